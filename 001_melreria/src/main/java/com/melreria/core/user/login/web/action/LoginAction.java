/*
 * Chooses the result after the login entry point from the global configuration status. "0" returns
 * configpass, and any other value, including null, returns success.
 */
package com.melreria.core.user.login.web.action;

import com.melreria.apportal.common.util.Globals;
import com.melreria.framework.web.struts2.action.BaseAction;

/**登录初始化
 **/
 
public class LoginAction extends BaseAction {
 
	private static final long serialVersionUID = -7101535933780560562L;
	private String loginPath = "success";
	private String configpassPath = "configpass";
	
	public String execute() throws Exception {
		String status = Globals.configStatus;
		if("0".equals(status)){
			return configpassPath;
		}else if("1".equals(status)){
			return loginPath;		
		}else{
			return loginPath;
		}
	}
}
