/*
 * Finds the current IUserProfile in one of two places, both keyed by IUserProfile.J2EE_USER_NAME.
 * One is the HTTP session, read by getUserProfile(request) and validateLoginOut. The other is
 * SystemUtil's current-thread attributes, written by setUserProfile and clearUserProfile and read
 * by getUserProfile(). Nothing here copies a session profile into the thread attribute.
 */
package com.melreria.core.user;

import com.melreria.apportal.common.util.StringUtil;
import com.melreria.apportal.common.util.SystemUtil;
import com.melreria.apportal.common.util.UserStatusTable;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class UserProfileAccessor {
	private final static Log logger = LogFactory
			.getLog(UserProfileAccessor.class);

	public UserProfileAccessor() {
		super();
	}

	/**
	 * 获得对象
	 * 
	 * @param request
	 *            httpRequest
	 * @return IUserProfile
	 */
	public static IUserProfile getUserProfile(HttpServletRequest request) {
		// 防止产生大量session
		HttpSession session = request.getSession(false);

		if (session == null) {
			return null;
		}

		Object userObj = session.getAttribute(IUserProfile.J2EE_USER_NAME);
		if (userObj != null)
			return (IUserProfile) userObj;
		else
			return null;
	}

	/**
	 * 清除用户变量
	 */
	public static void clearUserProfile() {
		SystemUtil
				.removeCurThreadAttribute(IUserProfile.J2EE_USER_NAME);
		logger.info("UserProfileAccessorr clearUserProfile");
	}
	/**
	 * 保存用户对象
	 * 
	 * @param userProfile
	 *            userProfile
	 */
	public static void setUserProfile(IUserProfile userProfile) {
		SystemUtil.setCurThreadAttribute(IUserProfile.J2EE_USER_NAME,
				userProfile);
		// A null profile is still passed to SystemUtil; only the log text changes to a
		// placeholder.
		logger.info("UserProfileAccessorr setUserProfile！"
				+ (userProfile != null ? userProfile.getUserName()
						: "userProfile.getLoginId is null"));
	}

	/**
	 * 从当前线程变量中取到对象
	 * 
	 * @return IUserProfile
	 */
	public static IUserProfile getUserProfile() {
		if (SystemUtil.getCurThreadAttribute(IUserProfile.J2EE_USER_NAME) == null) {
			logger.error("从UserProfileAccessor的SystemUtil.getCurThreadAttribute属性中获取IUserProfile为空！");
			return null;
		}
		return (IUserProfile) SystemUtil
				.getCurThreadAttribute(IUserProfile.J2EE_USER_NAME);
	}
	/**
	 * Returns true only when a session exists, the session holds a profile, that profile's session
	 * ID has text, and UserStatusTable.userExist accepts its user ID, sysid and session ID.
	 */
	public static boolean validateLoginOut(HttpServletRequest request){
		// 防止产生大量session
		HttpSession session = request.getSession(false);
		if (session == null) {
			return false;
		}
		IUserProfile userObj = (IUserProfile)session.getAttribute(IUserProfile.J2EE_USER_NAME);
		if (userObj == null) {
			return false;
		}
		String sessionId = userObj.getSessionId();
		String userId = userObj.getUserID();
		String sysId = userObj.getSysId();
		// A blank session ID returns false without consulting the table.
		if (StringUtil.hasText(sessionId)) {
			return UserStatusTable.userExist(userId, sysId, sessionId);
		}
		return false;
	}
}
