<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>视频通道</title></head><body><h3>视频通道</h3>
<form id="q"><input type="hidden" name="filter_EQ_videoDevice.id" value="<c:out value='${videoDeviceId}'/>">
名称 <input name="filter_LIKE_videoChannel.channelName"> <button>查询</button> <a href="add?videoDeviceId=<c:out value='${videoDeviceId}'/>">新增</a></form>
<table id="grid" border="1"><tr><th>通道名称</th><th>通道号</th><th>通道编码</th><th>设备</th><th>排序</th><th></th></tr></table>
<script>grid(['channelName', 'channelNum', 'channelCode', 'videoDevice.name', 'orderIndex']);</script>
</body></html>
