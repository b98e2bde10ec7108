<%@ page contentType="text/html;charset=UTF-8" import="com.melreria.core.user.IUserProfile,org.apache.commons.lang3.StringEscapeUtils" %>
<%
	IUserProfile user = (IUserProfile) session.getAttribute(IUserProfile.J2EE_USER_NAME);
%>
<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>APPortal</title>
</head>
<body>
	<h1>APPortal</h1>
<% if (user != null) { %>
	<table>
		<tr><th>用户</th><td id="userID"><%= StringEscapeUtils.escapeHtml4(user.getUserID()) %></td></tr>
		<tr><th>姓名</th><td id="userName"><%= StringEscapeUtils.escapeHtml4(user.getUserName()) %></td></tr>
		<tr><th>组织</th><td id="orgId"><%= StringEscapeUtils.escapeHtml4(user.getOrgId()) %></td></tr>
		<tr><th>类型</th><td id="userType"><%= StringEscapeUtils.escapeHtml4(user.getUserType()) %></td></tr>
	</table>
	<p><a href="<%= request.getContextPath() %>/logout.action">注销</a> <a href="<%= request.getContextPath() %>/exit.action">退出</a></p>
<% } %>
</body>
</html>
