<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>工区类型</title></head><body><h3>工区类型</h3>
<div id="tree"></div> <a href="list">工区</a>
<script>tree('loadWorkZoneType', document.getElementById('tree'));</script>
</body></html>
