<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>新增视频设备</title></head><body><h3>新增视频设备</h3>
<form:form modelAttribute="videoDevice" action="save" data-back="query">
位置 <select name="videoPlaceId" data-src="../videoPlace/pageList?rows=1000"><option></option></select><br>
设备编码 <form:input path="deviceCode"/><br>
名称 <form:input path="name"/><br>
编号 <form:input path="billId"/><br>
通道数 <form:input path="deviceNum"/><br>
限制留存视频(小时) <form:input path="limitResidue"/><br>
排序 <form:input path="orderIndex"/><br>
<button>保存</button> <a href="query">返回</a>
</form:form>
</body></html>
