<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>视频设备</title></head><body><h3>视频设备</h3>
<form id="q">名称 <input name="filter_LIKE_videoDevice.name"> 设备编码 <input name="filter_LIKE_videoDevice.deviceCode"> <button>查询</button> <a href="add">新增</a></form>
<table id="grid" border="1"><tr><th>设备编码</th><th>名称</th><th>编号</th><th>位置</th><th>通道数</th><th>排序</th><th></th></tr></table>
<script>grid(['deviceCode', 'name', 'billId', 'videoPlace.name', 'deviceNum', 'orderIndex'], function (r, cell) { act(cell, '通道', '../videoChannel/query?videoDeviceId=' + r.id); });</script>
</body></html>
