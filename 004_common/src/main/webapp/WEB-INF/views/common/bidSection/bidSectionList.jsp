<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>标段</title></head><body><h3>标段</h3>
<form id="q">名称 <input name="filter_LIKE_bidSection.name"> <button>查询</button> <a href="add">新增</a></form>
<table id="grid" border="1"><tr><th>名称</th><th>编码</th><th>行政区划</th><th>分类编码</th><th>排序</th><th></th></tr></table>
<script>grid(['name', 'code', 'xzqhId', 'categoryCode', 'orderIndex']);</script>
</body></html>
