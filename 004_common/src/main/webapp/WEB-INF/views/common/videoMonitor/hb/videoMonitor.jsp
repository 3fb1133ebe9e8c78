<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>视频监控</title></head><body><h3>视频监控</h3>
<div id="tree"></div>
<script>tree('loadVideoTree', document.getElementById('tree'));</script>
</body></html>
