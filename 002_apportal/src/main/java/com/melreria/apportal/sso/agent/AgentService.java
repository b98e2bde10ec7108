/*
 * Receives login and logout notices for users and applies them to local user caches. Every HTTP
 * method goes through service to performTask, which first rejects callers that are not at the
 * configured gateway host. It then splits a msg parameter into a one-character type and its
 * content. On type 1 it adds the entry to UserStatusTable, and on any other type it removes the
 * entry from UserStatusTable and the online user service.
 */
package com.melreria.apportal.sso.agent;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.util.ParamUtils;
import com.melreria.apportal.common.util.StringUtil;
import com.melreria.apportal.common.util.UserStatusTable;
import com.melreria.core.user.online.service.IOnlineUserService;
import com.melreria.core.user.online.service.impl.DefaultOnlineUserService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.util.Arrays;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * ClassName: AgentService
 * Describe: 应用客户端Agent提供的服务
 */
public class AgentService extends HttpServlet {
	Log log = LogFactory.getLog(AgentService.class);
	private IOnlineUserService online = new DefaultOnlineUserService();
	public AgentService() { super(); }
	/**
	 * 获取用户在其他机器发出的登录和登出请求
	 * @param _request
	 * @param _response
	 * @throws javax.servlet.ServletException
	 */
	public void performTask(HttpServletRequest _request, HttpServletResponse _response) throws ServletException {
		String context=_request.getContextPath();
		String type=ParamUtils.getParameter(_request, "type");
		// A test request returns before the source check, leaving the response status at its
		// default.
		if (type!=null&&type.equals("test"))
			return;
		if (!fromGateWay(_request)) {
			log.error(context + "拒绝非认证中心发来的通知，来源：" + _request.getRemoteAddr());
			_response.setStatus(HttpServletResponse.SC_FORBIDDEN);
			return;
		}
		String msg = _request.getParameter("msg");
		if (msg != null && !msg.equals("")) {
			//消息的第一个字符为消息类型，其余为消息内容
			type = String.valueOf(msg.charAt(0));
			msg = msg.substring(1);
		}
		//1，用户登录，其他，用户登出
		if ("1".equals(type)) {
			//将用户加入缓存
			//这里传入的消息是loginName|sessionid
			UserStatusTable.addUser(msg);
			log.debug(context + "应用客户端登录" + msg);
		} else {
			//将用户从缓存中去除
			UserStatusTable.removeUser(msg);
			String[] arry=StringUtil.split(msg, "|");
			// The online service is keyed by the part before the first bar, the login name;
			// content that splits into fewer than two parts skips it.
			if (arry!=null&&arry.length>=2){
				online.removeUser(arry[0]);
			}
			log.debug(context + "应用客户端登出" + msg);
		}
	}

	/**
	 * 通知只接受来自认证中心（SSOGateWaySite 所在主机）的请求
	 */
	private boolean fromGateWay(HttpServletRequest _request) {
		try {
			String host = new URL(ConfigureManager.getInstance().getSsoConfig().getSsoGateWaySite()).getHost();
			// The caller's address must equal one of the addresses the gateway host name resolves
			// to; a malformed URL or unresolvable name throws IOException and yields false, which
			// leads to a 403 response.
			return Arrays.asList(InetAddress.getAllByName(host)).contains(InetAddress.getByName(_request.getRemoteAddr()));
		} catch (IOException e) {
			log.error("解析认证中心地址失败：" + e.getMessage());
			return false;
		}
	}

	protected void service(HttpServletRequest _request, HttpServletResponse _response) throws ServletException, IOException {
		this.performTask(_request, _response);
	}
}
