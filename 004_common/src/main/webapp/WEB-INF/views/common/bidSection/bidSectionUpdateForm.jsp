<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>修改标段</title></head><body><h3>修改标段</h3>
<form:form modelAttribute="bidSection" action="../update" data-back="../query">
<form:hidden path="id"/>
名称 <form:input path="name"/><br>
编码 <form:input path="code"/><br>
行政区划 <form:input path="xzqhId"/><br>
分类编码 <form:input path="categoryCode"/><br>
排序 <form:input path="orderIndex"/><br>
<button>保存</button> <a href="../query">返回</a>
</form:form>
</body></html>
