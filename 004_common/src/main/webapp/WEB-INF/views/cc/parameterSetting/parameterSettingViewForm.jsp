<%@ page pageEncoding="UTF-8" %><%@ include file="/WEB-INF/views/include/head.jspf" %>
<title>查看参数设置</title></head><body><h3>查看参数设置</h3>
<table border="1">
<tr><th>参数类型</th><td><c:out value="${parameterSetting.parameterType.name}"/></td></tr>
<tr><th>值</th><td><c:out value="${parameterSetting.value}"/></td></tr>
<tr><th>显示值</th><td><c:out value="${parameterSetting.displayValue}"/></td></tr>
<tr><th>值类型</th><td><c:out value="${parameterSetting.parameterValueType}"/></td></tr>
<tr><th>排序</th><td><c:out value="${parameterSetting.orderIndex}"/></td></tr>
</table>
<a href="../update/${parameterSetting.id}">修改</a> <a href="../query">返回</a>
</body></html>
