/*
 * Static entry points for permission queries and checks, each forwarding its arguments unchanged
 * to one RightService held in a static field shared by all callers. Results are the lists and
 * booleans that service returns, with no caching or conversion here.
 */
package com.melreria.apportal.sdk.right;

import com.melreria.apportal.sdk.right.service.IRightService;
import com.melreria.apportal.sdk.right.service.impl.RightService;

import java.util.List;

public class RightServiceUtil {
	
	/**
	 * Created once when the class loads; every method below uses this same instance.
	 */
	private static IRightService rightService = new RightService();
	
	public static List getHeightRightByPersonId(String personId) {
		return rightService.getHeightRightByPersonId(personId);
	}

	public static List getHeightRightByRoleId(String roleId) {
		return rightService.getHeightRightByRoleId(roleId);
	}

	public static List getHeightRightByTypeAndPersonId(String typeCode,
			String personId) {
		return rightService.getHeightRightByTypeAndPersonId(typeCode, personId);
	}

	public static List getHeightRightByTypeAndRoleId(String typeCode,
			String roleId) {
		return rightService.getHeightRightByTypeAndRoleId(typeCode, roleId);
	}

	public static List getNormalRightByPersonId(String personId) {
		return rightService.getNormalRightByPersonId(personId);
	}

	/**
	 * Unlike the other methods this one is an instance method, so it is called on a
	 * RightServiceUtil object, yet it still uses the shared static service.
	 */
	public List getNormalRightByRoleId(String roleId) {
		return rightService.getNormalRightByRoleId(roleId);
	}

	public static List getNormalRightByTypeAndPersonId(String typeCode,
			String personId) {
		return rightService.getNormalRightByTypeAndPersonId(typeCode, personId);
	}

	public static List getNormalRightByTypeAndRoleId(String typeCode,
			String roleId) {
		return rightService.getNormalRightByTypeAndRoleId(typeCode, roleId);
	}

	/**
	 * Argument order is resource code, role id, action code, matching the service signature.
	 */
	public static boolean validateHightRightByResCodeAndRoleId(String resCode,
			String roleId, String actCode) {
		return rightService.validateHightRightByResCodeAndRoleId(resCode, roleId,
				actCode);
	}

	public static boolean validateHightRihgtByResCodeAndPersonId(String resCode,
			String personId, String actCode) {
		return rightService.validateHightRihgtByResCodeAndPersonId(resCode, personId,
				actCode);
	}

	public static boolean validateNormalRightByResCodeAndRoleId(String resCode,
			String roleId) {
		return rightService.validateNormalRightByResCodeAndRoleId(resCode, roleId);
	}

	public static boolean validateNormalRihgtByResCodeAndPersonId(
			String resCode, String personId) {
		return rightService.validateNormalRihgtByResCodeAndPersonId(resCode,
				personId);
	}

}
