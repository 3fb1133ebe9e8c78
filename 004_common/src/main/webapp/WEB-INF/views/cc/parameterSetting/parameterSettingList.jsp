<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>参数设置</title></head><body><h3>参数设置</h3>
<form id="q">显示值 <input name="filter_LIKE_parameterSetting.displayValue"> <button>查询</button> <a href="add">新增</a></form>
<table id="grid" border="1"><tr><th>值</th><th>显示值</th><th>参数类型</th><th>排序</th><th></th></tr></table>
<script>grid(['value', 'displayValue', 'parameterType.name', 'orderIndex']);</script>
</body></html>
