/*
 * On servlet start-up, opens the agent's configuration file from the web application and places it
 * in shared globals, then obtains the ConfigureManager instance.
 */
package com.melreria.apportal.sso.agent;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.util.Globals;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * ClassName: InitAgentServlet
 * Describe: 初始化Agent的配置信息
 */
public class InitAgentServlet extends HttpServlet{
	private static Log log=LogFactory.getLog(InitAgentServlet.class);
	@Override
	public void init(ServletConfig _config) throws ServletException {
		super.init(_config);
		initConfigPath(_config);
	}
	private void initConfigPath(ServletConfig config) {
		log.debug("初始化agent配置参数");
		String strPath="/WEB-INF/APPortalConfig.xml";
		// Stores an open stream rather than a path; getResourceAsStream gives null if the file is
		// absent, and the stream is set before ConfigureManager.getInstance is called.
		Globals.APPortalConfigPath=config.getServletContext().getResourceAsStream(strPath);
		ConfigureManager.getInstance();
	}
	public void destroy() {
	}
}
