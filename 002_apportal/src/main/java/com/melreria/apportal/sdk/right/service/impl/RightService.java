/*
 * Implements IRightService by passing every call, with its arguments unchanged, to a RightDAO that
 * the service creates itself. It adds no caching, checks or conversion. Results, nulls and
 * exceptions are therefore whatever the DAO produces.
 */
package com.melreria.apportal.sdk.right.service.impl;

import com.melreria.apportal.sdk.right.dao.IRightDAO;
import com.melreria.apportal.sdk.right.dao.impl.RightDAO;
import com.melreria.apportal.sdk.right.service.IRightService;

import java.util.List;

public class RightService implements IRightService {
	/**
	 * Created with new for each RightService instead of being supplied from outside, so a
	 * different DAO can't be put in without editing this line.
	 */
	private IRightDAO rightDAO = new RightDAO();
	
	/**
	 * The DAO's list is returned directly; this layer makes no copy of it.
	 */
	public List getHeightRightByPersonId(String personId) {
		return this.rightDAO.getHeightRightByPersonId(personId);
	}

	public List getHeightRightByRoleId(String roleId) {
		return this.rightDAO.getHeightRightByRoleId(roleId);
	}

	public List getHeightRightByTypeAndPersonId(String typeCode, String personId) {
		return this.rightDAO.getHeightRightByTypeAndPersonId(typeCode, personId);
	}

	public List getHeightRightByTypeAndRoleId(String typeCode, String roleId) {
		return this.rightDAO.getHeightRightByTypeAndRoleId(typeCode, roleId);
	}

	public List getNormalRightByPersonId(String personId) {
		return this.rightDAO.getNormalRightByPersonId(personId);
	}

	public List getNormalRightByRoleId(String roleId) {
		return this.rightDAO.getNormalRightByRoleId(roleId);
	}

	public List getNormalRightByTypeAndPersonId(String typeCode, String personId) {
		return this.rightDAO.getNormalRightByTypeAndPersonId(typeCode, personId);
	}

	public List getNormalRightByTypeAndRoleId(String typeCode, String roleId) {
		return this.rightDAO.getNormalRightByTypeAndRoleId(typeCode, roleId);
	}

	/**
	 * These method names must match IRightService character for character, spelling included, or
	 * the class stops implementing the interface.
	 */
	public boolean validateHightRightByResCodeAndRoleId(String resCode,
			String roleId, String actCode) {
		return this.rightDAO.validateHightRightByResCodeAndRoleId(resCode, roleId, actCode);
	}

	public boolean validateHightRihgtByResCodeAndPersonId(String resCode,
			String personId, String actCode) {
		return this.rightDAO.validateHightRihgtByResCodeAndPersonId(resCode, personId, actCode);
	}

	public boolean validateNormalRightByResCodeAndRoleId(String resCode,
			String roleId) {
		return this.rightDAO.validateNormalRightByResCodeAndRoleId(resCode, roleId);
	}

	public boolean validateNormalRihgtByResCodeAndPersonId(String resCode,
			String personId) {
		return this.rightDAO.validateNormalRihgtByResCodeAndPersonId(resCode, personId);
	}

}
