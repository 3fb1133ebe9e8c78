<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>查看视频设备</title></head><body><h3>查看视频设备</h3>
<table border="1">
<tr><th>设备编码</th><td><c:out value="${videoDevice.deviceCode}"/></td></tr>
<tr><th>名称</th><td><c:out value="${videoDevice.name}"/></td></tr>
<tr><th>编号</th><td><c:out value="${videoDevice.billId}"/></td></tr>
<tr><th>位置</th><td><c:out value="${videoDevice.videoPlace.name}"/></td></tr>
<tr><th>通道数</th><td><c:out value="${videoDevice.deviceNum}"/></td></tr>
<tr><th>留存视频</th><td><c:out value="${videoDevice.residue}"/></td></tr>
<tr><th>限制留存视频(小时)</th><td><c:out value="${videoDevice.limitResidue}"/></td></tr>
<tr><th>token</th><td><c:out value="${videoDevice.token}"/> <c:out value="${videoDevice.lastTokenTime}"/></td></tr>
<tr><th>排序</th><td><c:out value="${videoDevice.orderIndex}"/></td></tr>
</table>
<a href="../update/${videoDevice.id}">修改</a> <a href="../../videoChannel/query?videoDeviceId=${videoDevice.id}">通道</a> <a href="../query">返回</a>
</body></html>
