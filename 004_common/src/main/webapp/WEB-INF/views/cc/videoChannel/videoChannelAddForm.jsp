<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>新增视频通道</title></head><body><h3>新增视频通道</h3>
<form:form modelAttribute="videoChannel" action="save" data-back="query?videoDeviceId=${param.videoDeviceId}">
设备 <select name="videoDevice.id" data-src="../videoDevice/pageList?rows=1000" data-value="<c:out value='${param.videoDeviceId}'/>"></select><br>
通道名称 <form:input path="channelName"/><br>
通道号 <form:input path="channelNum"/><br>
通道编码 <form:input path="channelCode"/><br>
平台统一编号 <form:input path="channelId"/><br>
云台类型 <form:input path="ptzType"/><br>
是否录像 <form:input path="beenHasVideo"/><br>
经度 <form:input path="longitude"/> 纬度 <form:input path="latitude"/><br>
监控点经度 <form:input path="longitudeDone"/> 纬度 <form:input path="latitudeDone"/><br>
排序 <form:input path="orderIndex"/><br>
备注 <form:input path="memo"/><br>
<button>保存</button> <a href="query">返回</a>
</form:form>
</body></html>
