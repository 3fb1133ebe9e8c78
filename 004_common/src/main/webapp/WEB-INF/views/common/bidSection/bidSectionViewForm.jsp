<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>查看标段</title></head><body><h3>查看标段</h3>
<table border="1">
<tr><th>名称</th><td><c:out value="${bidSection.name}"/></td></tr>
<tr><th>编码</th><td><c:out value="${bidSection.code}"/></td></tr>
<tr><th>行政区划</th><td><c:out value="${bidSection.xzqhId}"/></td></tr>
<tr><th>分类编码</th><td><c:out value="${bidSection.categoryCode}"/></td></tr>
<tr><th>排序</th><td><c:out value="${bidSection.orderIndex}"/></td></tr>
</table>
<a href="../update/${bidSection.id}">修改</a> <a href="../query">返回</a>
</body></html>
