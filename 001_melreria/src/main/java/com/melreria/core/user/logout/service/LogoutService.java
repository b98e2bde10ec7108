/*
 * Acts as one logout plugin that runs every configured plugin in array order and then ends the
 * HTTP session. A failure in one plugin is logged and skipped, so the remaining plugins and the
 * teardown still run. The array must be set before onLogout. The listener callback does nothing.
 */
package com.melreria.core.user.logout.service;

import com.melreria.core.user.IUserProfile;
import com.melreria.core.user.logout.ILogoutListener;
import com.melreria.core.user.logout.plugin.ILogoutPlugin;
import com.melreria.framework.log.Logger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**注销插件集合
 **/
public class LogoutService implements ILogoutPlugin,ILogoutListener { 
   
	public ILogoutPlugin[] logoutPlugins;
	
	public void onLogout(HttpServletRequest request, HttpServletResponse response, IUserProfile userprofile) throws Exception {
		if(logoutPlugins.length>0){
		    for(int i=0;i<logoutPlugins.length;i++){
			    try{
			    	logoutPlugins[i].onLogout(request,response,userprofile);
			    }
			    catch(Exception e){
				    Logger.error(logoutPlugins[i].getClass(), "执行注销操作运行logoutPlugin时错误：" + e.getMessage());
			    }
		    }
		}
		// Runs after all plugins, so each plugin still has the live session.
		destroySession(request, response, userprofile);
	}

	public void onUnboundUserProfile(IUserProfile userprofile) {
	}	

	public ILogoutPlugin[] getLogoutPlugins() {
		return logoutPlugins;
	}
	public void setLogoutPlugins(ILogoutPlugin[] logoutPlugins) {
		this.logoutPlugins = logoutPlugins;
	}
		
	public void destroySession(HttpServletRequest request, HttpServletResponse response, IUserProfile userprofile){
		if(request!=null){
			Logger.info(this.getClass(),"执行注销或退出操作，清除Session中IUserProfile，userLoginId:"+userprofile.getUserID());		
			HttpSession session=request.getSession();
			// When the stored object is a ClientUserProfile, removing it calls its valueUnbound,
			// which takes the user off the online records before invalidation.
			session.removeAttribute(IUserProfile.J2EE_USER_NAME);
			session.invalidate();
			session = null;				
		}			
	}
	
}
