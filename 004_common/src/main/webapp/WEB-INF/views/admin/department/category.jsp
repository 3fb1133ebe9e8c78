<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>作业单位分类</title></head><body><h3>作业单位分类</h3>
<button onclick="addRow()">新增行</button> <button onclick="save()">保存</button> <button onclick="deleteRows()">删除选中</button>
<table id="grid" border="1"><tr><th></th><th>编码</th><th>名称</th><th>排序</th></tr></table>
<script>
var t = document.getElementById('grid'), n = 0;
function row(r) {
	var tr = t.insertRow();
	tr.dataset.id = r.id;
	tr.insertCell().innerHTML = '<input type="checkbox">';
	['code', 'name', 'orderIndex'].forEach(function (k) {
		var i = tr.insertCell().appendChild(document.createElement('input'));
		i.name = k;
		i.value = r[k] == null ? '' : r[k];
	});
	tr.oninput = function () { tr.dataset.dirty = 1; };
	return tr;
}
function load() {
	while (t.rows.length > 1) t.deleteRow(1);
	post('pageList').then(function (ds) { ds.rows.forEach(row); });
}
function rows(key) {
	return [].slice.call(t.rows, 1).filter(function (tr) { return key(tr); });
}
function addRow() { row({id: 'new-category-' + (++n)}).dataset.dirty = 1; }
function save() {
	var list = rows(function (tr) { return tr.dataset.dirty; }).map(function (tr) {
		var o = {id: tr.dataset.id};
		tr.querySelectorAll('input[name]').forEach(function (i) { o[i.name] = i.value; });
		return o;
	});
	post('batchUpdate', JSON.stringify(list), true).then(function (d) { answer(d); load(); });
}
function deleteRows() {
	var ids = rows(function (tr) { return tr.cells[0].firstChild.checked && !/^new-category-/.test(tr.dataset.id); })
		.map(function (tr) { return tr.dataset.id; });
	post('batchDelete', JSON.stringify(ids), true).then(function (d) { answer(d); load(); });
}
load();
</script>
</body></html>
