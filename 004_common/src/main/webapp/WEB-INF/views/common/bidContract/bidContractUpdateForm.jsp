<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>修改标段招标情况</title></head><body><h3>修改标段招标情况</h3>
<form:form modelAttribute="bidContract" action="../update" data-back="../query">
<form:hidden path="id"/>
工程编号 <form:input path="code"/><br>
标段 <select name="sectionId" data-src="../../bidSection/loadBidSection" data-value="${bidContract.section.id}"><option></option></select><br>
<button>保存</button> <a href="../query">返回</a>
</form:form>
</body></html>
