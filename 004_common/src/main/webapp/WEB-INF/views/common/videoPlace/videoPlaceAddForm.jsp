<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>新增视频位置</title></head><body><h3>新增视频位置</h3>
<form:form modelAttribute="videoPlace" action="save" data-back="query">
上级id <input name="parentId" value="<c:out value='${parentId}'/>"><br>
编码 <form:input path="code"/><br>
名称 <form:input path="name"/><br>
排序 <form:input path="orderIndex"/><br>
<button>保存</button> <a href="query">返回</a>
</form:form>
</body></html>
