<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>修改参数类型</title></head><body><h3>修改参数类型</h3>
<form:form modelAttribute="parameterType" action="../update" data-back="../query">
<form:hidden path="id"/>
编码 <form:input path="code"/><br>
名称 <form:input path="name"/><br>
<button>保存</button> <a href="../query">返回</a>
</form:form>
</body></html>
