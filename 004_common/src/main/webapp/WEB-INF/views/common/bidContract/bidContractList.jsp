<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>标段招标情况</title></head><body><h3>标段招标情况</h3>
<form id="q">工程编号 <input name="filter_LIKE_bidContract.code"> <button>查询</button> <a href="add">新增</a></form>
<table id="grid" border="1"><tr><th>工程编号</th><th>标段</th><th>创建时间</th><th></th></tr></table>
<script>grid(['code', 'sectionName', 'createTime']);</script>
</body></html>
