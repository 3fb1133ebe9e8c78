/*
 * Shared by the pages under WEB-INF/views (URLs are relative to the page):
 * grid(cols, acts) fills table#grid from pageList (DataStore {total, rows}) with the filter fields of form#q;
 * a form with data-back posts its fields to its action, shows the answer and then opens data-back;
 * a select with data-src gets its options from that handler ([{id, text}] or a DataStore);
 * tree(url, el) draws the tree JSON of a load...Tree handler as nested lists.
 */
function post(url, body, json) {
	return fetch(url, {method: 'POST', body: body,
		headers: {'Content-Type': json ? 'application/json' : 'application/x-www-form-urlencoded'}})
		.then(function (r) { return r.text(); })
		.then(function (t) { try { return JSON.parse(t); } catch (e) { return t; } });
}

function say(m) {
	var p = document.getElementById('msg') || document.body.appendChild(document.createElement('p'));
	p.id = 'msg';
	p.textContent = m;
}

function val(row, path) {
	return path.split('.').reduce(function (o, k) { return o == null ? o : o[k]; }, row);
}

function act(cell, text, href, click) {
	var a = cell.appendChild(document.createElement('a'));
	a.textContent = text;
	a.href = href || '#';
	if (click) a.onclick = function (e) { e.preventDefault(); click(); };
	cell.append(' ');
}

// The answer of a save, update or delete handler: OperateInfo, or {message} / a plain "success".
function answer(d) {
	say(d.operateMessage || d.message || d);
	return d.operateSuccess || d.message == 'success' || d == 'success';
}

function grid(cols, acts) {
	var t = document.getElementById('grid'), q = document.getElementById('q'), page = 1, pages = 1;
	var nav = t.parentNode.insertBefore(document.createElement('p'), t.nextSibling);
	function load() {
		var p = new URLSearchParams(q ? new FormData(q) : undefined);
		p.set('page', page);
		p.set('rows', 20);
		post('pageList', p).then(function (ds) {
			while (t.rows.length > 1) t.deleteRow(1);
			ds.rows.forEach(function (r) {
				var tr = t.insertRow();
				cols.forEach(function (c) { var v = val(r, c); tr.insertCell().textContent = v == null ? '' : v; });
				var cell = tr.insertCell();
				act(cell, '查看', 'view/' + r.id);
				act(cell, '修改', 'update/' + r.id);
				act(cell, '删除', null, function () {
					if (confirm('删除?')) post('delete/' + r.id).then(function (d) { answer(d); load(); });
				});
				if (acts) acts(r, cell);
			});
			pages = Math.max(1, Math.ceil(ds.total / 20));
			nav.textContent = '共 ' + ds.total + ' 条, 第 ' + page + '/' + pages + ' 页 ';
			act(nav, '上一页', null, function () { if (page > 1) { page--; load(); } });
			act(nav, '下一页', null, function () { if (page < pages) { page++; load(); } });
		});
	}
	if (q) q.onsubmit = function (e) { e.preventDefault(); page = 1; load(); };
	grid.load = load;
	load();
}

function tree(url, el) {
	function list(nodes) {
		var ul = document.createElement('ul');
		(nodes || []).forEach(function (n) {
			var li = ul.appendChild(document.createElement('li'));
			li.textContent = n.text;
			if (n.children && n.children.length) li.appendChild(list(n.children));
		});
		return ul;
	}
	post(url).then(function (nodes) { el.appendChild(list(nodes)); });
}

document.addEventListener('DOMContentLoaded', function () {
	document.querySelectorAll('form[data-back]').forEach(function (f) {
		f.onsubmit = function (e) {
			e.preventDefault();
			post(f.action, new URLSearchParams(new FormData(f))).then(function (d) {
				if (answer(d)) setTimeout(function () { location.href = f.dataset.back; }, 500);
			});
		};
	});
	document.querySelectorAll('select[data-src]').forEach(function (s) {
		post(s.dataset.src).then(function (d) {
			(d.rows || d).forEach(function (o) {
				s.add(new Option(o.text || o.name, o.id, false, o.id == s.dataset.value));
			});
		});
	});
});
