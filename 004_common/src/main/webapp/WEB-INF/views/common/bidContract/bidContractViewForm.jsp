<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>查看标段招标情况</title></head><body><h3>查看标段招标情况</h3>
<table border="1">
<tr><th>工程编号</th><td><c:out value="${bidContract.code}"/></td></tr>
<tr><th>标段</th><td><c:out value="${bidContract.section.name}"/></td></tr>
<tr><th>创建时间</th><td><c:out value="${bidContract.createTime}"/></td></tr>
</table>
<a href="../update/${bidContract.id}">修改</a> <a href="../query">返回</a>
</body></html>
