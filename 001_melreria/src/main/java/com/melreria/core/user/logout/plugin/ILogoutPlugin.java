/*
 * One logout step, given the request, response and profile of the user logging out; it may throw
 * any Exception.
 */
package com.melreria.core.user.logout.plugin;

import com.melreria.core.user.IUserProfile;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**注销插件
 **/
public interface ILogoutPlugin {
    	void onLogout(HttpServletRequest request, HttpServletResponse response, IUserProfile userprofile) throws Exception;
}
