/*
 * Read-only view of a logged-in user's identity fields and context map; J2EE_USER_NAME keys where
 * profiles are stored in session and thread attributes.
 */
package com.melreria.core.user;

import java.util.Map;

public interface IUserProfile {
	public final static String J2EE_USER_NAME = "harmony_j2ee_user";
	String getUserID();

	String getUserName();

	String getPersonId();

	String getPersonBaseId();

	String getSysId();

	String getUserType();

	String getOrgId();

	String getIdCode();

	String getSessionId();
	
	Map getUserContext();
}
