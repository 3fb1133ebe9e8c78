<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>查看视频位置</title></head><body><h3>查看视频位置</h3>
<table border="1">
<tr><th>编码</th><td><c:out value="${videoPlace.code}"/></td></tr>
<tr><th>名称</th><td><c:out value="${videoPlace.name}"/></td></tr>
<tr><th>上级id</th><td><c:out value="${videoPlace.parentId}"/></td></tr>
<tr><th>排序</th><td><c:out value="${videoPlace.orderIndex}"/></td></tr>
</table>
<a href="../update/${videoPlace.id}">修改</a> <a href="../query">返回</a>
</body></html>
