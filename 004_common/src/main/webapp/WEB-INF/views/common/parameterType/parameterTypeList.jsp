<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>参数类型</title></head><body><h3>参数类型</h3>
<form id="q">名称 <input name="filter_LIKE_parameterType.name"> <button>查询</button> <a href="add?parentId=">新增</a></form>
<table id="grid" border="1"><tr><th>编码</th><th>名称</th><th>分组</th><th></th></tr></table>
<script>grid(['code', 'name', 'parameterTypeGroup.name']);</script>
</body></html>
