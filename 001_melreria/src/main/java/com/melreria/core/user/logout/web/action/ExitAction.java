/*
 * Handles the exit request by reading the user profile from the session. If one is there, it is
 * passed with the request and response to the logout plugin, which is the defaultLogoutService
 * bean looked up when the action is created. Logout errors are logged, not rethrown. The result is
 * success whether or not a profile was found.
 */
package com.melreria.core.user.logout.web.action;

import com.melreria.core.user.IUserProfile;
import com.melreria.core.user.logout.plugin.ILogoutPlugin;
import com.melreria.framework.context.DefaultBeanFactory;
import com.melreria.framework.web.struts2.action.BaseAction;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**退出操作
 **/

public class ExitAction extends BaseAction {

	protected ILogoutPlugin logoutPlugin=(ILogoutPlugin)DefaultBeanFactory.getBean("defaultLogoutService");
	private static Log logger=LogFactory.getLog(ExitAction.class);
	
	public String execute() throws Exception {
		IUserProfile userprofile=null;
		HttpSession session = getRequest().getSession();
		Object obj=session.getAttribute(IUserProfile.J2EE_USER_NAME);
		if(obj!=null){
			try {
		        // A stored object that is not an IUserProfile throws ClassCastException here,
		        // which the catch below logs like any logout failure.
		        userprofile=(IUserProfile)obj;
		        logger.debug("提示：用户"+userprofile.getUserID()+" 退出系统");
		        logoutPlugin.onLogout(this.getRequest(),this.getResponse(),userprofile);
		    } 
		    catch (Exception e) {
	            logger.error("提示：logoutPlugin.onLogout异常!", e);
		    }
		}
		else{
			logger.info("提示：退出时,session中没有用户登录信息!");		
		}
		
 		return "success";
	}
	
	public ILogoutPlugin getLogoutPlugin() {
		return logoutPlugin;
	}
	public void setLogoutPlugin(ILogoutPlugin logoutPlugin) {
		this.logoutPlugin = logoutPlugin;
	}
	
	
}
