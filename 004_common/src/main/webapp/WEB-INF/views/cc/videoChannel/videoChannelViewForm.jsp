<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>查看视频通道</title></head><body><h3>查看视频通道</h3>
<table border="1">
<tr><th>设备</th><td><c:out value="${videoChannel.videoDevice.name}"/></td></tr>
<tr><th>通道名称</th><td><c:out value="${videoChannel.channelName}"/></td></tr>
<tr><th>通道号</th><td><c:out value="${videoChannel.channelNum}"/></td></tr>
<tr><th>通道编码</th><td><c:out value="${videoChannel.channelCode}"/></td></tr>
<tr><th>平台统一编号</th><td><c:out value="${videoChannel.channelId}"/></td></tr>
<tr><th>云台类型</th><td><c:out value="${videoChannel.ptzType}"/></td></tr>
<tr><th>是否录像</th><td><c:out value="${videoChannel.beenHasVideo}"/></td></tr>
<tr><th>经度/纬度</th><td><c:out value="${videoChannel.longitude}"/> <c:out value="${videoChannel.latitude}"/></td></tr>
<tr><th>监控点经度/纬度</th><td><c:out value="${videoChannel.longitudeDone}"/> <c:out value="${videoChannel.latitudeDone}"/></td></tr>
<tr><th>排序</th><td><c:out value="${videoChannel.orderIndex}"/></td></tr>
<tr><th>备注</th><td><c:out value="${videoChannel.memo}"/></td></tr>
</table>
<a href="../update/${videoChannel.id}">修改</a> <a href="../query?videoDeviceId=${videoChannel.videoDevice.id}">返回</a>
</body></html>
