<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>视频位置</title></head><body><h3>视频位置</h3>
<form id="q">名称 <input name="filter_LIKE_videoPlace.name"> 上级id <input name="filter_EQ_videoPlace.parentId"> <button>查询</button> <a href="add?parentId=-1">新增</a></form>
<table id="grid" border="1"><tr><th>编码</th><th>名称</th><th>上级id</th><th>排序</th><th></th></tr></table>
<script>grid(['code', 'name', 'parentId', 'orderIndex'], function (r, cell) { act(cell, '新增下级', 'add?parentId=' + r.id); });</script>
</body></html>
