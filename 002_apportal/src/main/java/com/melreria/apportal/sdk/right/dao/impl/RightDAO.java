/*
 * Reads permission rights through a JdbcTemplate, answering each lookup with two queries, one on
 * the common right tables and one on the extension tables, whose rows are appended after the
 * common ones. Person lookups reach roles through HM_RIGHT_SHORTCUT, which links PERSON_ID to
 * ROLE_ID. The boolean checks run the common query first and query the extension tables only when
 * it returns no rows. Each SQL string comes from a private builder method, and parameters go in an
 * Object array whose order must match the ? placeholders.
 */
package com.melreria.apportal.sdk.right.dao.impl;

import com.melreria.apportal.common.jdbc.core.JdbcTemplate;
import com.melreria.apportal.sdk.common.SdkCommonConstants;
import com.melreria.apportal.sdk.right.dao.IRightDAO;

import java.util.List;

public class RightDAO implements IRightDAO {
	/**
	 * One template per DAO instance, used by every query with freshly built SQL and argument
	 * arrays.
	 */
	private JdbcTemplate jt = new JdbcTemplate();

	public List getHeightRightByPersonId(String personId) {
		// The same single-element array feeds both queries, since each SQL string has exactly one
		// placeholder, the person id.
		Object[] args = { personId };
		// 获取通用高级权限
		List commList = jt.find(getHeightRightByPersonIdSQL(), args,
				SdkCommonConstants.HEIGHT_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		// 获取扩展高级权限
		List extendList = jt.find(getHeightExtRightByPersonIdSQL(), args,
				SdkCommonConstants.HEIGHT_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		// Common rows come first, extension rows after; a row present in both lists appears twice,
		// because DISTINCT only works inside each query.
		return uniteRight(commList, extendList);
	}

	/**
	 * Same two-query pattern as the person variant, but the SQL filters on AR.ROLE_ID directly
	 * instead of going through HM_RIGHT_SHORTCUT.
	 */
	public List getHeightRightByRoleId(String roleId) {
		Object[] args = { roleId };
		List commList = jt.find(getHeightRightByRoleIdSQL(), args,
				SdkCommonConstants.HEIGHT_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		List extendList = jt.find(getHeightExtRightByRoleIdSQL(), args,
				SdkCommonConstants.HEIGHT_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		return uniteRight(commList, extendList);
	}

	public List getHeightRightByTypeAndPersonId(String typeCode, String personId) {
		// typeCode must come first: both SQL strings place RT.TYPE_CODE = ? before the person id
		// placeholder.
		Object[] args = { typeCode, personId };
		List commList = jt.find(getHeightRightByTypeAndPersonIdSQL(), args,
				SdkCommonConstants.HEIGHT_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		List extendList = jt.find(getHeightExtRightByTypeAndPersonIdSQL(),
				args, SdkCommonConstants.HEIGHT_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		return uniteRight(commList, extendList);
	}

	public List getHeightRightByTypeAndRoleId(String typeCode, String roleId) {
		// Type code then role id mirrors the placeholders RT.TYPE_CODE = ? AND AR.ROLE_ID = ? in
		// both queries.
		Object[] args = { typeCode, roleId };
		List commList = jt.find(getHeightRightByTypeAndRoleIdSQL(), args,
				SdkCommonConstants.HEIGHT_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		List extendList = jt.find(getHeightExtRightByTypeAndRoleIdSQL(), args,
				SdkCommonConstants.HEIGHT_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		return uniteRight(commList, extendList);
	}

	public boolean validateHightRightByResCodeAndRoleId(String resCode,
			String roleId, String actCode) {
		// Placeholders are resource code, role id, action code in that order, so this array serves
		// both queries.
		Object[] args = { resCode, roleId, actCode };
		// The two-argument find is used because only the row count matters here, not mapped right
		// objects.
		List commList = jt.find(getValHRByResCodeAndRoleIdSQL(), args);
		// Any matching common row grants the right without touching the extension tables; zero
		// common rows and one extension row still return true.
		if (commList.size() > 0) {
			return true;
		} else {
			List extendList = jt.find(getValExtHRByResCodeAndRoleIdSQL(), args);
			if (extendList.size() > 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	public boolean validateHightRihgtByResCodeAndPersonId(String resCode,
			String personId, String actCode) {
		// Order matches the SQL: RESOURCE_CODE, PERSON_ID, ACT_CODE.
		Object[] args = { resCode, personId, actCode };
		List commList = jt.find(getValHRByResCodeAndPersonIdSQL(), args);
		if (commList.size() > 0) {
			return true;
		} else {
			List extendList = jt.find(getValExtHRByResCodeAndPersonIdSQL(),
					args);
			if (extendList.size() > 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	/**
	 * Normal rights use the NORMAL_RIGHT_FILEDS field list; the common query selects resource id,
	 * parent id, name, description, URL, serial index and context value alongside the codes.
	 */
	public List getNormalRightByPersonId(String personId) {
		Object[] args = { personId };
		List commList = jt.find(getNormalRightByPersonIdSQL(), args,
				SdkCommonConstants.NORMAL_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		List extendList = jt.find(getNormalExtRightByPersonIdSQL(), args,
				SdkCommonConstants.NORMAL_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		// Each query sorts by MR.SERIAL_INDEX, but after appending the combined list is ordered
		// only within each part, not across both.
		return uniteRight(commList, extendList);
	}

	public List getNormalRightByRoleId(String roleId) {
		Object[] args = { roleId };
		List commList = jt.find(getNormalRightByRoleIdSQL(), args,
				SdkCommonConstants.NORMAL_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		List extendList = jt.find(getNormalExtRightByRoleIdSQL(), args,
				SdkCommonConstants.NORMAL_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		return uniteRight(commList, extendList);
	}

	/**
	 * Args order typeCode then personId matches RT.TYPE_CODE = ? AND RS.PERSON_ID = ? in both SQL
	 * strings.
	 */
	public List getNormalRightByTypeAndPersonId(String typeCode, String personId) {
		Object[] args = { typeCode, personId };
		List commList = jt.find(getNormalRightByTypeAndPersonIdSQL(), args,
				SdkCommonConstants.NORMAL_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		List extendList = jt.find(getNormalExtRightByTypeAndPersonIdSQL(), args,
				SdkCommonConstants.NORMAL_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		return uniteRight(commList, extendList);
	}

	public List getNormalRightByTypeAndRoleId(String typeCode, String roleId) {
		Object[] args = { typeCode, roleId };
		List commList = jt.find(getNormalRightByTypeAndRoleIdSQL(), args,
				SdkCommonConstants.NORMAL_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		List extendList = jt.find(getNormalExtRightByTypeAndRoleIdSQL(), args,
				SdkCommonConstants.NORMAL_RIGHT_FILEDS,
				SdkCommonConstants.RIGHT_CLASSNAME);
		return uniteRight(commList, extendList);
	}

	public boolean validateNormalRightByResCodeAndRoleId(String resCode,
			String roleId) {
		Object[] args = { resCode, roleId };
		// Common check first; the extension query runs only when it finds nothing, and its row
		// count alone decides the result.
		List commList = jt.find(getValNRByResCodeAndRoleIdSQL(), args);
		if (commList.size() > 0) {
			return true;
		} else {
			List extendList = jt.find(getValExtNRByResCodeAndRoleIdSQL(), args);
			return extendList.size() > 0;
		}
	}

	public boolean validateNormalRihgtByResCodeAndPersonId(String resCode,
			String personId) {
		Object[] args = { resCode, personId };
		// Same short-circuit as the role check, with resource code then person id as parameters.
		List commList = jt.find(getValNRByResCodeAndPersonIdSQL(), args);
		if (commList.size() > 0) {
			return true;
		} else {
			List extendList = jt.find(getValExtNRByResCodeAndPersonIdSQL(), args);
			return extendList.size() > 0;
		}
	}

	/**
	 * 合并权限
	 * 
	 * @param commList
	 * @param extendList
	 * @return
	 */
	private List uniteRight(List commList, List extendList) {
		// Copies extension rows onto the end of commList and returns that same list, so the first
		// query's list is changed in place; 3 common and 2 extension rows give 5 entries, the
		// common ones at indexes 0 to 2.
		for (int i = 0; i < extendList.size(); i++) {
			commList.add(extendList.get(i));
		}
		return commList;
	}

	/**
	 * 通过用户获取 高级权限 通用权限
	 * 
	 * @return sql
	 */
	private String getHeightRightByPersonIdSQL() {
		// Joins the shortcut table to action rights by role, to module resources by RES_ID, to
		// actions by ACT_ID and to types by TYPE_ID, giving resource, action and type codes per
		// person.
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ACT_RIGHT AR ,HM_RES_ACT RA ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = AR.ROLE_ID AND AR.RES_ID = MR.RES_ID AND AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND RS.PERSON_ID = ?";
		return sql;
	}

	/**
	 * 通过用户获取 高级权限 扩展权限
	 * 
	 * @return sql
	 */
	private String getHeightExtRightByPersonIdSQL() {
		// Extension action rights carry their own RESOURCE_CODE, so HM_MODULE_RES is not joined
		// and the codes need not exist as module resources.
		String sql = "SELECT DISTINCT AR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ACT_RIGHT_EXTEND AR ,HM_RES_ACT RA ,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = AR.ROLE_ID "
				+ " AND AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND RS.PERSON_ID = ?";
		return sql;
	}

	/**
	 * 通过用户获取 普通权限 通用权限
	 * 
	 * @return sql
	 */
	private String getNormalRightByPersonIdSQL() {
		// The context table is LEFT JOINed, so resources without a context row still appear with a
		// null contextValue.
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE ,MR.RES_ID AS resId,MR.RES_PARENT_ID AS resParentId, RT.TYPE_CODE AS typeCode ,MR.RES_NAME AS resName,"
				+ "MR.RES_DESC AS resDesc,MR.RES_URL AS resUrl ,MR.SERIAL_INDEX AS serialIndex , CC.CONTEXT_VALUE  AS contextValue"
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT RR ,HM_RES_TYPE RT ,HM_MODULE_RES MR LEFT JOIN HM_CONTEXT_CONFIG CC ON MR.CONTEXT_ID = CC.CONTEXT_ID WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.RES_ID = MR.RES_ID AND RR.TYPE_ID = RT.TYPE_ID AND RS.PERSON_ID = ?"
				+ " ORDER BY MR.SERIAL_INDEX ASC";
		return sql;
	}

	/**
	 * 通过用户获取 普通权限 扩展权限
	 * 
	 * @return sql
	 */
	private String getNormalExtRightByPersonIdSQL() {
		// Here the context table is an inner join and resources match by RESOURCE_CODE, so an
		// extension right appears only when a module resource with that code has a matching
		// context row; resId and resParentId are not selected.
		String sql = "SELECT DISTINCT RR.RESOURCE_CODE AS resCODE , RT.TYPE_CODE AS typeCode ,MR.RES_NAME AS resName,"
				+ "MR.RES_DESC AS resDesc,MR.RES_URL AS resUrl ,MR.SERIAL_INDEX AS serialIndex , CC.CONTEXT_VALUE  AS contextValue"
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT_EXTEND RR ,HM_MODULE_RES MR,HM_RES_TYPE RT ,HM_CONTEXT_CONFIG CC WHERE "
				+ "MR.CONTEXT_ID = CC.CONTEXT_ID AND RR.RESOURCE_CODE = MR.RESOURCE_CODE AND RS.ROLE_ID = RR.ROLE_ID AND RR.TYPE_ID = RT.TYPE_ID AND RS.PERSON_ID = ?"
				+ " ORDER BY MR.SERIAL_INDEX ASC";
		return sql;
	}

	/**
	 * 通过角色获取 高级权限 通用权限
	 * 
	 * @return sql
	 */
	private String getHeightRightByRoleIdSQL() {
		// No HM_RIGHT_SHORTCUT join: the role is matched on HM_ACT_RIGHT.ROLE_ID itself.
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_ACT_RIGHT AR ,HM_RES_ACT RA ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ " AR.RES_ID = MR.RES_ID AND AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND AR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 通过角色获取 高级权限 扩展权限
	 * 
	 * @return sql
	 */
	private String getHeightExtRightByRoleIdSQL() {
		String sql = "SELECT DISTINCT AR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_ACT_RIGHT_EXTEND AR ,HM_RES_ACT RA ,HM_RES_TYPE RT WHERE "
				+ "AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND AR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 通过角色获取 普通权限 通用权限
	 * 
	 * @return sql
	 */
	private String getNormalRightByRoleIdSQL() {
		// Unlike the high-right role query, this joins HM_RIGHT_SHORTCUT on ROLE_ID, so a role's
		// rights are found only if some shortcut row references that role; only resource and type
		// codes are selected.
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE  , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT RR ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.RES_ID = MR.RES_ID AND RR.TYPE_ID = RT.TYPE_ID AND RR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 通过角色获取 普通权限 扩展权限
	 * 
	 * @return sql
	 */
	private String getNormalExtRightByRoleIdSQL() {
		// Selects only resource and type codes from the extension table; HM_MODULE_RES is not
		// joined.
		String sql = "SELECT DISTINCT RR.RESOURCE_CODE AS resCODE , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT_EXTEND RR ,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.TYPE_ID = RT.TYPE_ID AND RR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 通过资源类型 和用户代码 获取高级权限 通用权限
	 * 
	 * @return
	 */
	private String getHeightRightByTypeAndPersonIdSQL() {
		// Same joins as the person query with an added type filter placed before the person id.
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ACT_RIGHT AR ,HM_RES_ACT RA ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = AR.ROLE_ID AND AR.RES_ID = MR.RES_ID AND AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND RT.TYPE_CODE = ? AND RS.PERSON_ID = ?";
		return sql;
	}

	/**
	 * 通过资源类型 和用户代码 获取高级权限 扩展权限
	 * 
	 * @return
	 */
	private String getHeightExtRightByTypeAndPersonIdSQL() {
		String sql = "SELECT DISTINCT AR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ACT_RIGHT_EXTEND AR ,HM_RES_ACT RA ,HM_RES_TYPE RT "
				+ "WHERE RS.ROLE_ID = AR.ROLE_ID  AND AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND RT.TYPE_CODE = ? AND RS.PERSON_ID = ?";
		return sql;
	}

	/**
	 * 通过资源类型 和角色代码 获取高级权限 通用权限
	 * 
	 * @return
	 */
	private String getHeightRightByTypeAndRoleIdSQL() {
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_ACT_RIGHT AR ,HM_RES_ACT RA ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ " AR.RES_ID = MR.RES_ID AND AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND RT.TYPE_CODE = ? AND AR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 通过资源类型 和角色代码 获取高级权限 扩展权限
	 * 
	 * @return
	 */
	private String getHeightExtRightByTypeAndRoleIdSQL() {
		String sql = "SELECT DISTINCT AR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_ACT_RIGHT_EXTEND AR ,HM_RES_ACT RA ,HM_RES_TYPE RT WHERE "
				+ "AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND RT.TYPE_CODE = ? AND AR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 根据 资源代码，人员代码，动作代码 验证 高级权限 通用权限
	 * 
	 * @return
	 */
	private String getValHRByResCodeAndPersonIdSQL() {
		// Selects one column without DISTINCT; several matching rows may come back, which the
		// caller treats the same as one.
		String sql = "SELECT  MR.RESOURCE_CODE "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ACT_RIGHT AR ,HM_RES_ACT RA ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = AR.ROLE_ID AND AR.RES_ID = MR.RES_ID AND AR.ACT_ID = RA.ACT_ID "
				+ "AND RA.TYPE_ID = RT.TYPE_ID AND MR.RESOURCE_CODE = ? AND RS.PERSON_ID = ? AND RA.ACT_CODE = ?";
		return sql;
	}

	/**
	 * 根据 资源代码，人员代码，动作代码 验证 高级权限 扩展权限
	 * 
	 * @return
	 */
	private String getValExtHRByResCodeAndPersonIdSQL() {
		String sql = "SELECT  AR.RESOURCE_CODE "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ACT_RIGHT_EXTEND AR ,HM_RES_ACT RA ,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = AR.ROLE_ID  AND AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND AR.RESOURCE_CODE = ? AND RS.PERSON_ID = ? AND RA.ACT_CODE = ?";
		return sql;
	}

	/**
	 * 通过 资源代码，角色代码，动作代码 验证 高级权限 通用权限
	 * 
	 * @return
	 */
	private String getValHRByResCodeAndRoleIdSQL() {
		// Although only the row count is read, this check selects the full code triple with
		// DISTINCT, like the listing queries.
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_ACT_RIGHT AR ,HM_RES_ACT RA ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ " AR.RES_ID = MR.RES_ID AND AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND MR.RESOURCE_CODE = ? AND AR.ROLE_ID = ? AND RA.ACT_CODE = ?";
		return sql;
	}

	/**
	 * 通过 资源代码，角色代码，动作代码 验证 高级权限 扩展权限
	 * 
	 * @return
	 */
	private String getValExtHRByResCodeAndRoleIdSQL() {
		String sql = "SELECT DISTINCT AR.RESOURCE_CODE AS resCODE ,RA.ACT_CODE AS actCode , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_ACT_RIGHT_EXTEND AR ,HM_RES_ACT RA ,HM_RES_TYPE RT WHERE "
				+ "AR.ACT_ID = RA.ACT_ID AND RA.TYPE_ID = RT.TYPE_ID AND AR.RESOURCE_CODE = ? AND AR.ROLE_ID = ? AND RA.ACT_CODE = ?";
		return sql;
	}

	/**
	 * 通过资源类型 和用户代码 获取普通权限 通用权限
	 * 
	 * @return sql
	 */
	private String getNormalRightByTypeAndPersonIdSQL() {
		// Type-filtered copy of the normal person query, keeping its LEFT JOIN on the context
		// table and SERIAL_INDEX ordering.
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE ,MR.RES_ID AS resId,MR.RES_PARENT_ID AS resParentId, RT.TYPE_CODE AS typeCode ,MR.RES_NAME AS resName,"
				+ "MR.RES_DESC AS resDesc,MR.RES_URL AS resUrl ,MR.SERIAL_INDEX AS serialIndex , CC.CONTEXT_VALUE  AS contextValue"
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT RR ,HM_RES_TYPE RT ,HM_MODULE_RES MR LEFT JOIN HM_CONTEXT_CONFIG CC ON MR.CONTEXT_ID = CC.CONTEXT_ID WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.RES_ID = MR.RES_ID AND RR.TYPE_ID = RT.TYPE_ID AND RT.TYPE_CODE = ? AND RS.PERSON_ID = ?"
				+ " ORDER BY MR.SERIAL_INDEX ASC";
		return sql;
	}

	/**
	 * 通过资源类型 和用户代码 获取普通权限 扩展权限
	 * 
	 * @return sql
	 */
	private String getNormalExtRightByTypeAndPersonIdSQL() {
		// Type-filtered copy of the extension normal person query with the same inner joins.
		String sql = "SELECT DISTINCT RR.RESOURCE_CODE AS resCODE , RT.TYPE_CODE AS typeCode ,MR.RES_NAME AS resName,"
				+ "MR.RES_DESC AS resDesc,MR.RES_URL AS resUrl ,MR.SERIAL_INDEX AS serialIndex , CC.CONTEXT_VALUE  AS contextValue"
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT_EXTEND RR ,HM_MODULE_RES MR,HM_RES_TYPE RT ,HM_CONTEXT_CONFIG CC WHERE "
				+ "MR.CONTEXT_ID = CC.CONTEXT_ID AND RR.RESOURCE_CODE = MR.RESOURCE_CODE AND RS.ROLE_ID = RR.ROLE_ID AND RR.TYPE_ID = RT.TYPE_ID AND RT.TYPE_CODE = ? AND RS.PERSON_ID = ?"
				+ " ORDER BY MR.SERIAL_INDEX ASC";
		return sql;
	}

	/**
	 * 通过资源类型 和角色代码 获取普通权限 通用权限
	 * 
	 * @return sql
	 */
	private String getNormalRightByTypeAndRoleIdSQL() {
		// Also requires a HM_RIGHT_SHORTCUT row for the role, as in the unfiltered role query.
		String sql = "SELECT DISTINCT MR.RESOURCE_CODE AS resCODE  , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT RR ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.RES_ID = MR.RES_ID AND RR.TYPE_ID = RT.TYPE_ID AND RT.TYPE_CODE = ? AND RR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 通过资源类型 和角色代码 获取普通权限 扩展权限
	 * 
	 * @return sql
	 */
	private String getNormalExtRightByTypeAndRoleIdSQL() {
		String sql = "SELECT DISTINCT RR.RESOURCE_CODE AS resCODE , RT.TYPE_CODE AS typeCode "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT_EXTEND RR ,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.TYPE_ID = RT.TYPE_ID AND RT.TYPE_CODE = ? AND RR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 根据 资源代码，人员代码 验证 普通权限 通用权限
	 * 
	 * @return sql
	 */
	private String getValNRByResCodeAndPersonIdSQL() {
		// Needs a role linked to the person through the shortcut table and a module resource with
		// the given code; HM_RES_TYPE only requires the right's TYPE_ID to exist.
		String sql = "SELECT  MR.RESOURCE_CODE "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT RR ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.RES_ID = MR.RES_ID AND RR.TYPE_ID = RT.TYPE_ID AND MR.RESOURCE_CODE = ? AND RS.PERSON_ID = ?";
		return sql;
	}

	/**
	 * 根据 资源代码，人员代码 验证 普通权限 扩展权限
	 * 
	 * @return sql
	 */
	private String getValExtNRByResCodeAndPersonIdSQL() {
		// Matches the code stored on the extension right itself, without HM_MODULE_RES.
		String sql = "SELECT  RR.RESOURCE_CODE "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT_EXTEND RR ,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.TYPE_ID = RT.TYPE_ID AND RR.RESOURCE_CODE = ? AND RS.PERSON_ID = ?";
		return sql;
	}

	/**
	 * 根据 资源代码，角色代码 验证 普通权限 通用权限
	 * 
	 * @return sql
	 */
	private String getValNRByResCodeAndRoleIdSQL() {
		// Joins HM_RIGHT_SHORTCUT on role, so the check also needs a shortcut row for that role.
		String sql = "SELECT  MR.RESOURCE_CODE "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT RR ,HM_MODULE_RES MR,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.RES_ID = MR.RES_ID AND RR.TYPE_ID = RT.TYPE_ID AND MR.RESOURCE_CODE = ? AND RR.ROLE_ID = ?";
		return sql;
	}

	/**
	 * 根据 资源代码，角色代码 验证 普通权限 扩展权限
	 * 
	 * @return sql
	 */
	private String getValExtNRByResCodeAndRoleIdSQL() {
		// Extension variant with the same shortcut requirement, matching the resource code on the
		// extension right.
		String sql = "SELECT  RR.RESOURCE_CODE "
				+ " FROM HM_RIGHT_SHORTCUT RS ,HM_ROLE_RIGHT_EXTEND RR ,HM_RES_TYPE RT WHERE "
				+ "RS.ROLE_ID = RR.ROLE_ID AND RR.TYPE_ID = RT.TYPE_ID AND RR.RESOURCE_CODE = ? AND RR.ROLE_ID = ?";
		return sql;
	}
}
