/*
 * A single callback that takes a user profile and may throw any Exception.
 */
package com.melreria.core.user.logout;

import com.melreria.core.user.IUserProfile;

/**注销listener
 **/
public interface ILogoutListener {
	
	void onUnboundUserProfile(IUserProfile userprofile) throws Exception;
}
