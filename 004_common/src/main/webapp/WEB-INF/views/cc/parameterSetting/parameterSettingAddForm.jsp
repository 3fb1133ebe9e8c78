<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>新增参数设置</title></head><body><h3>新增参数设置</h3>
<form:form modelAttribute="parameterSetting" action="save" data-back="query">
参数类型 <select name="parameterType.id" data-src="../parameterType/pageList?rows=1000"></select><br>
值 <form:input path="value"/><br>
显示值 <form:input path="displayValue"/><br>
值类型 <form:input path="parameterValueType"/><br>
排序 <form:input path="orderIndex"/><br>
<button>保存</button> <a href="query">返回</a>
</form:form>
</body></html>
