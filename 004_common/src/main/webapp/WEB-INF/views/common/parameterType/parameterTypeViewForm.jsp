<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>查看参数类型</title></head><body><h3>查看参数类型</h3>
<table border="1">
<tr><th>编码</th><td><c:out value="${parameterType.code}"/></td></tr>
<tr><th>名称</th><td><c:out value="${parameterType.name}"/></td></tr>
<tr><th>分组</th><td><c:out value="${parameterType.parameterTypeGroup.name}"/></td></tr>
</table>
<a href="../update/${parameterType.id}">修改</a> <a href="../query">返回</a>
</body></html>
