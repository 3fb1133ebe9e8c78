<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>新增参数类型</title></head><body><h3>新增参数类型</h3>
<form:form modelAttribute="parameterType" action="save" data-back="query">
分组id <input name="parentId" value="<c:out value='${parentId}'/>"><br>
编码 <form:input path="code"/><br>
名称 <form:input path="name"/><br>
<button>保存</button> <a href="query">返回</a>
</form:form>
</body></html>
