<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>修改参数设置</title></head><body><h3>修改参数设置</h3>
<form:form modelAttribute="parameterSetting" action="../save/${parameterSetting.id}" data-back="../query">
<form:hidden path="id"/>
参数类型 <select name="parameterType.id" data-src="../../parameterType/pageList?rows=1000" data-value="${parameterSetting.parameterType.id}"></select><br>
值 <form:input path="value"/><br>
显示值 <form:input path="displayValue"/><br>
值类型 <form:input path="parameterValueType"/><br>
排序 <form:input path="orderIndex"/><br>
<button>保存</button> <a href="../query">返回</a>
</form:form>
</body></html>
