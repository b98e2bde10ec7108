/*
 * Passes each login status call straight to a LoginStatDAO that each service instance creates for
 * itself, and adds no logic of its own.
 */
package com.melreria.apportal.sdk.login.service.impl;

import com.melreria.apportal.sdk.login.ILoginStat;
import com.melreria.apportal.sdk.login.dao.ILoginStatDAO;
import com.melreria.apportal.sdk.login.dao.impl.LoginStatDAO;
import com.melreria.apportal.sdk.login.service.ILoginStatService;

import java.util.List;

public class LoginStatService implements ILoginStatService {

	ILoginStatDAO loginStatDAO = new LoginStatDAO();
	public ILoginStat getLoginStatBySystemCode(String systemCode) {
	
		return loginStatDAO.getLoginStat(systemCode);
	}

	/**
	 * Synchronized on this service object, so concurrent setLoginStat calls through one instance
	 * reach the DAO one at a time; the read methods are not synchronized.
	 */
	public synchronized void setLoginStat(String systemCode, String systemName) {
		loginStatDAO.setLoginStat(systemCode, systemName);
	}

	public List getAllLoginStat(){
		return loginStatDAO.getAllLoginStat();
	}
	
	public String getValidateCode(String sessionId){
		return loginStatDAO.getValidateCode(sessionId);
	}
}
