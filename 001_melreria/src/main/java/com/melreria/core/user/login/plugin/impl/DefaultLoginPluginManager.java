/*
 * Runs a configured array of login plugins in turn, as though they were one plugin. onLogin hands
 * the same request and response to each entry in array order. The array comes from setLoginPlugins
 * and must be non-null before onLogin is called, because the length check reads it directly.
 */
package com.melreria.core.user.login.plugin.impl;

import com.melreria.core.user.login.plugin.ILoginPlugin;
import com.melreria.core.user.login.plugin.ILoginPluginManager;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**默认登录插件管理类
 **/
public class DefaultLoginPluginManager implements ILoginPluginManager {
	
    private static Log logger=LogFactory.getLog(DefaultLoginPluginManager.class);
    public ILoginPlugin[] loginPlugins;
    
	public ILoginPlugin[] getLoginPlugins() {
		return loginPlugins;
	}
	
	public void setLoginPlugins(ILoginPlugin[] loginPlugins) {
		this.loginPlugins = loginPlugins;
	}
	
	public void onLogin(HttpServletRequest request, HttpServletResponse response) throws IOException {
		runLoginPlugin(request, response);
	}
	
	/**循环调用每个注册的加载插件
	 * @param request
	 * @param response
	 */
	private void runLoginPlugin(HttpServletRequest request, HttpServletResponse response) throws IOException
	{
		if(loginPlugins.length>0){
		    for(int i=0;i<loginPlugins.length;i++){
			    // An IOException from one plugin ends the loop, so the plugins after it are not
			    // run.
			    loginPlugins[i].onLogin(request,response);
		    }
		}
	}

}
