package com.melreria.core.user.login.plugin;

/**登录插件管理类
 **/

public interface ILoginPluginManager extends ILoginPlugin {
    
	/**
	 * 获取登录后插件列表
	 * @return ILoginPlugin
	 */
	public ILoginPlugin[] getLoginPlugins();
	
}
