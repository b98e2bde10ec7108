/*
 * Declares login status operations: a lookup by system code, recording a system's code and name,
 * listing all entries, and a validate code fetched by session id.
 */
package com.melreria.apportal.sdk.login.service;

import com.melreria.apportal.sdk.login.ILoginStat;

import java.util.List;

public interface ILoginStatService {

	public ILoginStat getLoginStatBySystemCode(String systemCode);

	public void setLoginStat(String systemCode, String systemName);

	public List getAllLoginStat();
	
	public String getValidateCode(String sessionId);
}
