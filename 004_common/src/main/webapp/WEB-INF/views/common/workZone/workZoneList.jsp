<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>工区</title></head><body><h3>工区</h3>
<form id="q">名称 <input name="filter_LIKE_workZone.name"> <button>查询</button> <a href="zoneType">工区类型</a></form>
<table id="grid" border="1"><tr><th>编码</th><th>名称</th><th>类型</th><th>参数</th><th></th></tr></table>
<form id="f" action="save" data-back="list">
<input type="hidden" name="id">
编码 <input name="code"> 名称 <input name="name">
类型 <select name="zoneType" data-src="loadWorkZoneType"></select><br>
参数 <textarea name="params"></textarea> <button>保存</button> <a href="list">新增</a>
</form>
<script>
var f = document.getElementById('f');
grid(['code', 'name', 'workZoneType.name', 'params'], function (r, cell) {
	cell.innerHTML = '';
	act(cell, '修改', null, function () {
		f.action = 'update';
		['id', 'code', 'name', 'params'].forEach(function (k) { f.elements[k].value = r[k] == null ? '' : r[k]; });
	});
	act(cell, '删除', null, function () {
		if (confirm('删除?')) post('delete', 'id=' + encodeURIComponent(r.id)).then(function (d) { answer(d); grid.load(); });
	});
});
</script>
</body></html>
