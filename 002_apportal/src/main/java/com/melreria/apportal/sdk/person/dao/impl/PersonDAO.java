/*
 * Loads person records by joining the person, person-base and org-person tables, and checks and
 * updates MD5-hashed login passwords. Each lookup method builds a bind-argument array, picks a SQL
 * string from a private builder, and passes both to findPerson. findPerson opens a connection
 * through JdbcUtil and copies each row's aliased columns into a Person by the names in
 * SdkCommonConstants.PERSON_FILEDS. It then runs a second query per row to attach that person's
 * extended attributes. The password methods go through the shared JdbcTemplate field instead of
 * findPerson.
 */
package com.melreria.apportal.sdk.person.dao.impl;

import com.melreria.apportal.common.jdbc.DataAccessException;
import com.melreria.apportal.common.jdbc.JdbcUtil;
import com.melreria.apportal.common.jdbc.core.JdbcTemplate;
import com.melreria.apportal.common.util.Md5;
import com.melreria.apportal.sdk.common.SdkCommonConstants;
import com.melreria.apportal.sdk.person.IPerson;
import com.melreria.apportal.sdk.person.dao.IPersonDAO;
import com.melreria.apportal.sdk.person.domain.Person;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 人员dao
 */
public class PersonDAO implements IPersonDAO {

	/**
	 * Used only to record password-hashing failures in validateLoginUser and updateUserPassword.
	 */
	Log log = LogFactory.getLog(PersonDAO.class);

	private Connection conn = null;

	/**
	 * One template per DAO instance, used only by the two password methods; the person lookups
	 * manage their own JDBC resources in findPerson.
	 */
	private JdbcTemplate jt = new JdbcTemplate();

	/**
	 * Looks up by PERSON_ID through a LEFT JOIN on HM_ORG_PERSON, so a person with no org row
	 * still matches, with a null orgId. A person in two orgs yields two rows, so list.size() is 2
	 * and a new empty Person is returned. An empty Person is also returned when nothing matches.
	 */
	public IPerson getPerson(String personId) {
		Object[] args = new Object[1];
		args[0] = personId;
		List list = findPerson(getPersonSQL(),args);
		if (list.size() == 1)
			return (Person) list.get(0);
		else
			return new Person();
	}

	/**
	 * Inner join on HM_ORG_PERSON filtered by ORG_ID, ordered by CNNAME; an empty list, not null,
	 * when the org has no members.
	 */
	public List getPersonByOrgId(String orgId) {
		Object[] args = new Object[1];
		args[0] = orgId;

		List list = findPerson(getPersonByOrgSQL(),args);
		return list;
	}

	/**
	 * Same single-result rule as getPerson, but this query uses an inner join on HM_ORG_PERSON. A
	 * person with no org row is therefore not found, and one with two org rows gives the empty
	 * Person.
	 */
	public IPerson getPersonByIdCode(String idCode) {
		Object[] args = new Object[1];
		args[0] = idCode;

		List list = findPerson(getPersonByIdCodeSQL(),args);
		if (list.size() == 1)
			return (Person) list.get(0);
		else
			return new Person();
	}

	/**
	 * Reaches persons through HM_SYSORG_SHORTCUT, which maps orgs to the system id. A person
	 * appears once for each org membership that maps to that system.
	 */
	public List getAllPersonBySysId(String sysId) {
		Object[] args = new Object[1];
		args[0] = sysId;
		List list = findPerson(getPersonBySysId(),args);
		return list;
	}

	/**
	 * Builds one placeholder per id and binds the ids in the same order. For ids [a, b, c] the IN
	 * list becomes "?,?,?" with args {a, b, c}. An empty list returns null before any SQL is
	 * built, since an empty IN () list is not valid SQL. Every element must be a String because of
	 * the cast.
	 */
	public List getAllPersonByPersonIds(List personIdList) {
		if (personIdList.size() == 0)
			return null;
		String personIds = "";
		// one bind placeholder per id
		Object[] args = new Object[personIdList.size()];
		for (int i = 0; i < personIdList.size(); i++) {
			String personId = (String) personIdList.get(i);
			args[i] = personId;
			// Only the last placeholder omits the trailing comma.
			if (i != (personIdList.size() - 1))
				personIds += "?,";
			else
				personIds += "?";
		}

		List list = findPerson(getPersonByPersonIds(personIds),args);
		return list;
	}

	/**
	 * Matches persons with a non-stopped shortcut row (STOPED = 0) for the role and DEL_FLAG = 0.
	 * DISTINCT removes exact duplicates, but because orgId is selected, a person in two orgs still
	 * appears twice.
	 */
	public List getPersonByRoleId(String roleId) {
		Object args[] = new Object[1];
		args[0] = roleId;
		List list = findPerson(getPersonByRoleIdSQL(),args);
		return list;
	}

	/**
	 * Same placeholder building as getAllPersonByPersonIds, applied to org ids. An empty list
	 * returns null, and a person in several listed orgs appears once per org.
	 */
	public List getAllPersonByOrgIds(List orgIdList) {
		if (orgIdList.size() == 0)
			return null;
		String orgIds = "";
		// one bind placeholder per id
		Object[] args = new Object[orgIdList.size()];
		for (int i = 0; i < orgIdList.size(); i++) {
			String orgId = (String) orgIdList.get(i);
			args[i] = orgId;
			if (i != (orgIdList.size() - 1))
				orgIds += "?,";
			else
				orgIds += "?";
		}

		List list = findPerson(getPersonByOrgIds(orgIds),args);
		return list;
	}

	/**
	 * Hashes the plain password with Md5 and compares it against the stored PASSWORD column, so
	 * stored values must use the same stringified digest format that updateUserPassword writes.
	 * The result is true only when exactly one row matches user id and hash; zero rows or several
	 * rows give false. A hashing failure is logged and also gives false.
	 */
	public Boolean validateLoginUser(String userid, String password) {
		Md5 md5 = new Md5(password);
		try {
		    password = md5.stringify(md5.getDigest());
		} catch (IOException e1) {
		    log.error("密码加密错误：" + e1.getMessage());
		    return false;
		}
		Object args[] = new Object[2];
		args[0] = userid;
		args[1] = password;
		// Uses the template rather than findPerson because only the presence of a PERSON_ID row
		// matters, not a mapped Person.
		List list = jt.find(getUserPasswordSQL(),args);
		if (list.size() == 1)
			return true;
		else
			return false;
	}

	/**
	 * Hashes the new password the same way validateLoginUser does and writes it. If hashing fails,
	 * the error is logged and the method returns without updating, and the caller receives no
	 * signal.
	 */
	public void updateUserPassword(String userid, String password) {
	    Md5 md5 = new Md5(password);
	    try {
		password = md5.stringify(md5.getDigest());
	    } catch (IOException e1) {
		log.error("密码加密错误：" + e1.getMessage());
		return;
	    }
	    // Argument order follows the placeholders: the hash for SET first, then the user id for
	    // WHERE.
	    Object args[] = new Object[2];
	    args[0] = password;
	    args[1] = userid;
	    jt.update(getUpdateUserPasswordSQL(),args);
	}

	/**
	 * Updates every HM_PERSON row with the given USER_ID.
	 */
	private String getUpdateUserPasswordSQL() {
		String sql = "UPDATE  HM_PERSON SET PASSWORD = ? WHERE USER_ID = ?";
		return sql;
	}

	/**
	 * The EXISTS subquery keeps a person only if some HM_RIGHT_SHORTCUT row links their PERSON_ID
	 * (FROM_ID) to the role.
	 */
	private String getPersonByRoleIdSQL() {
		String sql = "SELECT DISTINCT PB.PERSON_BASE_ID as personBaseId,PB.CNNAME as userName,PB.PERSON_CODE as personCode,PB.ID_NUM as idNum,PB.ID_TYPE as idType,PB.SEX as sex , "
				+ "P.PERSON_ID as personId,P.USER_TYPE as userType,P.USER_ID as userId,P.USER_STAT as userStat,P.DEL_FLAG as delFlag, "
				+ " PB.HOME_FAX as homeFax,PB.OFFICE_FAX as officeFax,PB.MOBILE as mobile,PB.POSTCODE as postcode,PB.EDU_CODE as eduCode,PB.NATION as nation, "
				+ "PB.DEGREE_CODE as degreeCode,PB.PCODE as pcode,PB.MARRY_CODE as marryCode,PB.CONNECT_ADDR as connectAddr,PB.JOB as job,PB.OTHER_INFO as otherInfo, "
				+ "PB.ID_CODE as idCode,PB.EMAIL as email,PB.OFFICE_TEL as officeTel,PB.HOME_TEL as homeTel,OP.ORG_ID as orgId "
				+ "FROM  HM_PERSON P ,HM_PERSON_BASE PB ,HM_ORG_PERSON OP  "
				+ "WHERE P.PERSON_BASE_ID = PB.PERSON_BASE_ID AND OP.PERSON_ID = P.PERSON_ID  "
				+ "AND EXISTS(  SELECT RS.FROM_ID FROM HM_RIGHT_SHORTCUT RS WHERE RS.FROM_ID = P.PERSON_ID  AND RS.STOPED = 0 AND RS.ROLE_ID = ? ) AND P.DEL_FLAG = 0";
		return sql;
	}

	/**
	 * HM_PERSON is LEFT JOINed to HM_ORG_PERSON, unlike the other lookups, so org membership is
	 * optional here.
	 */
	private String getPersonSQL() {
		String sql = "SELECT PB.PERSON_BASE_ID as personBaseId,PB.CNNAME as userName,PB.PERSON_CODE as personCode,PB.ID_NUM as idNum,PB.ID_TYPE as idType,PB.SEX as sex , "
				+ "P.PERSON_ID as personId,P.USER_TYPE as userType,P.USER_ID as userId,P.USER_STAT as userStat,P.DEL_FLAG as delFlag, "
				+ " PB.HOME_FAX as homeFax,PB.OFFICE_FAX as officeFax,PB.MOBILE as mobile,PB.POSTCODE as postcode,PB.EDU_CODE as eduCode,PB.NATION as nation, "
				+ "PB.DEGREE_CODE as degreeCode,PB.PCODE as pcode,PB.MARRY_CODE as marryCode,PB.CONNECT_ADDR as connectAddr,PB.JOB as job,PB.OTHER_INFO as otherInfo, "
				+ "PB.ID_CODE as idCode,PB.EMAIL as email,PB.OFFICE_TEL as officeTel,PB.HOME_TEL as homeTel,OP.ORG_ID as orgId "
				+ "FROM  HM_PERSON_BASE PB,HM_PERSON P  LEFT JOIN HM_ORG_PERSON OP ON OP.PERSON_ID = P.PERSON_ID   "
				+ "WHERE P.PERSON_BASE_ID = PB.PERSON_BASE_ID   AND P.PERSON_ID = ?";
		return sql;
	}

	/**
	 * Column aliases match the Person property names read in findPerson; keep them in step when
	 * editing any of these SELECTs.
	 */
	private String getPersonByOrgSQL() {
		String sql = "SELECT PB.PERSON_BASE_ID as personBaseId,PB.CNNAME as userName,PB.PERSON_CODE as personCode,PB.ID_NUM as idNum,PB.ID_TYPE as idType,PB.SEX as sex , "
				+ "P.PERSON_ID as personId,P.USER_TYPE as userType,P.USER_ID as userId,P.USER_STAT as userStat,P.DEL_FLAG as delFlag, "
				+ " PB.HOME_FAX as homeFax,PB.OFFICE_FAX as officeFax,PB.MOBILE as mobile,PB.POSTCODE as postcode,PB.EDU_CODE as eduCode,PB.NATION as nation, "
				+ "PB.DEGREE_CODE as degreeCode,PB.PCODE as pcode,PB.MARRY_CODE as marryCode,PB.CONNECT_ADDR as connectAddr,PB.JOB as job,PB.OTHER_INFO as otherInfo, "
				+ "PB.ID_CODE as idCode,PB.EMAIL as email,PB.OFFICE_TEL as officeTel,PB.HOME_TEL as homeTel,OP.ORG_ID as orgId "
				+ "FROM  HM_PERSON P ,HM_PERSON_BASE PB ,HM_ORG_PERSON OP  "
				+ "WHERE P.PERSON_BASE_ID = PB.PERSON_BASE_ID AND OP.PERSON_ID = P.PERSON_ID  " + "AND OP.ORG_ID = ? ORDER BY PB.CNNAME";
		return sql;
	}

	private String getPersonByIdCodeSQL() {
		String sql = "SELECT PB.PERSON_BASE_ID as personBaseId,PB.CNNAME as userName,PB.PERSON_CODE as personCode,PB.ID_NUM as idNum,PB.ID_TYPE as idType,PB.SEX as sex , "
				+ "P.PERSON_ID as personId,P.USER_TYPE as userType,P.USER_ID as userId,P.USER_STAT as userStat,P.DEL_FLAG as delFlag, "
				+ " PB.HOME_FAX as homeFax,PB.OFFICE_FAX as officeFax,PB.MOBILE as mobile,PB.POSTCODE as postcode,PB.EDU_CODE as eduCode,PB.NATION as nation, "
				+ "PB.DEGREE_CODE as degreeCode,PB.PCODE as pcode,PB.MARRY_CODE as marryCode,PB.CONNECT_ADDR as connectAddr,PB.JOB as job,PB.OTHER_INFO as otherInfo, "
				+ "PB.ID_CODE as idCode,PB.EMAIL as email,PB.OFFICE_TEL as officeTel,PB.HOME_TEL as homeTel,OP.ORG_ID as orgId "
				+ "FROM   HM_PERSON P ,HM_PERSON_BASE PB ,HM_ORG_PERSON OP  "
				+ "WHERE P.PERSON_BASE_ID = PB.PERSON_BASE_ID AND OP.PERSON_ID = P.PERSON_ID  " + "AND PB.ID_CODE = ?";
		return sql;
	}

	/**
	 * personIds is concatenated into the IN clause as is, so it must be only the placeholder
	 * string built by the caller; the ids themselves are bound separately.
	 */
	private String getPersonByPersonIds(String personIds) {
		String sql = "SELECT PB.PERSON_BASE_ID as personBaseId,PB.CNNAME as userName,PB.PERSON_CODE as personCode,PB.ID_NUM as idNum,PB.ID_TYPE as idType,PB.SEX as sex , "
				+ "P.PERSON_ID as personId,P.USER_TYPE as userType,P.USER_ID as userId,P.USER_STAT as userStat,P.DEL_FLAG as delFlag, "
				+ " PB.HOME_FAX as homeFax,PB.OFFICE_FAX as officeFax,PB.MOBILE as mobile,PB.POSTCODE as postcode,PB.EDU_CODE as eduCode,PB.NATION as nation, "
				+ "PB.DEGREE_CODE as degreeCode,PB.PCODE as pcode,PB.MARRY_CODE as marryCode,PB.CONNECT_ADDR as connectAddr,PB.JOB as job,PB.OTHER_INFO as otherInfo, "
				+ "PB.ID_CODE as idCode,PB.EMAIL as email,PB.OFFICE_TEL as officeTel,PB.HOME_TEL as homeTel,OP.ORG_ID as orgId  "
				+ "FROM HM_PERSON P ,HM_PERSON_BASE PB ,HM_ORG_PERSON OP WHERE P.PERSON_BASE_ID = PB.PERSON_BASE_ID AND OP.PERSON_ID=P.PERSON_ID AND OP.PERSON_ID IN ("
				+ personIds + ")";
		return sql;
	}

	/**
	 * Same shape as getPersonByPersonIds, but it filters on OP.ORG_ID instead of OP.PERSON_ID.
	 */
	private String getPersonByOrgIds(String orgIds) {
		String sql = "SELECT PB.PERSON_BASE_ID as personBaseId,PB.CNNAME as userName,PB.PERSON_CODE as personCode,PB.ID_NUM as idNum,PB.ID_TYPE as idType,PB.SEX as sex , "
				+ "P.PERSON_ID as personId,P.USER_TYPE as userType,P.USER_ID as userId,P.USER_STAT as userStat,P.DEL_FLAG as delFlag, "
				+ " PB.HOME_FAX as homeFax,PB.OFFICE_FAX as officeFax,PB.MOBILE as mobile,PB.POSTCODE as postcode,PB.EDU_CODE as eduCode,PB.NATION as nation, "
				+ "PB.DEGREE_CODE as degreeCode,PB.PCODE as pcode,PB.MARRY_CODE as marryCode,PB.CONNECT_ADDR as connectAddr,PB.JOB as job,PB.OTHER_INFO as otherInfo, "
				+ "PB.ID_CODE as idCode,PB.EMAIL as email,PB.OFFICE_TEL as officeTel,PB.HOME_TEL as homeTel,OP.ORG_ID as orgId  "
				+ "FROM HM_PERSON P ,HM_PERSON_BASE PB ,HM_ORG_PERSON OP WHERE P.PERSON_BASE_ID = PB.PERSON_BASE_ID AND OP.PERSON_ID=P.PERSON_ID AND OP.ORG_ID IN ("
				+ orgIds + ")";
		return sql;
	}

	private String getPersonBySysId() {
		String sql = "SELECT PB.PERSON_BASE_ID as personBaseId,PB.CNNAME as userName,PB.PERSON_CODE as personCode,PB.ID_NUM as idNum,PB.ID_TYPE as idType,PB.SEX as sex , "
				+ "P.PERSON_ID as personId,P.USER_TYPE as userType,P.USER_ID as userId,P.USER_STAT as userStat,P.DEL_FLAG as delFlag, "
				+ " PB.HOME_FAX as homeFax,PB.OFFICE_FAX as officeFax,PB.MOBILE as mobile,PB.POSTCODE as postcode,PB.EDU_CODE as eduCode,PB.NATION as nation, "
				+ "PB.DEGREE_CODE as degreeCode,PB.PCODE as pcode,PB.MARRY_CODE as marryCode,PB.CONNECT_ADDR as connectAddr,PB.JOB as job,PB.OTHER_INFO as otherInfo, "
				+ "PB.ID_CODE as idCode,PB.EMAIL as email,PB.OFFICE_TEL as officeTel,PB.HOME_TEL as homeTel,OP.ORG_ID as orgId  "
				+ "FROM HM_PERSON P ,HM_PERSON_BASE PB ,HM_ORG_PERSON OP,HM_SYSORG_SHORTCUT OS WHERE P.PERSON_BASE_ID = PB.PERSON_BASE_ID AND "
				+ "OP.PERSON_ID = P.PERSON_ID  AND OP.ORG_ID = OS.ORG_ID AND OS.SYS_ID=?";
		return sql;
	}

	/**
	 * Selects only PERSON_ID; the row count decides the login result.
	 */
	private String getUserPasswordSQL() {
		String sql = "select HM_PERSON.PERSON_ID FROM HM_PERSON WHERE  HM_PERSON.USER_ID = ? AND HM_PERSON.PASSWORD = ?";
		return sql;
	}

	/**
	 * Binds args to positions 1..n in array order, then maps every result row into a Person.
	 * rs.getObject is called with each name in PERSON_FILEDS, so every name must exist as a column
	 * alias in the given SQL. For each row, a second prepared query on the same connection loads
	 * the extended attributes. Five rows therefore cost six queries.
	 */
	private List findPerson(String sql, Object[] args) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List list = new ArrayList();
		try {
			con = JdbcUtil.getConnection();
			pstmt = con.prepareStatement(sql);
			for (int i = 0; i < args.length; i++) {
				pstmt.setObject(i + 1, args[i]);
			}
			rs = pstmt.executeQuery();
			while (rs.next()) {
				Person person = new Person();
				int i = 0;
				for (i = 0; i < SdkCommonConstants.PERSON_FILEDS.length; i++) {
					String fieldname = SdkCommonConstants.PERSON_FILEDS[i];
					// BeanUtils converts the column value to the bean property's type while
					// copying.
					BeanUtils.copyProperty(person, fieldname, rs.getObject(fieldname));
				}

				String personId = person.getPersonId();
				PreparedStatement attrStmt = con.prepareStatement(getAttrSQL());
				attrStmt.setObject(1, personId);
				ResultSet rs1 = attrStmt.executeQuery();
				Map map = new HashMap();
				while (rs1.next()) {
					// If a person has two instances with the same attribute code, the later row
					// overwrites the earlier value in the map.
					map.put(rs1.getString("code"), rs1.getString("value"));
				}
				rs1.close();
				attrStmt.close();
				person.setExtattrMap(map);
				person.convertToExtAttrArry();
				list.add(person);
			}
			return list;
		} catch (SQLException e) {
			try {
				con.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			throw new DataAccessException(e);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			throw new DataAccessException(e);
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			throw new DataAccessException(e);
		} finally {
			// Runs after the return as well as after any exception.
			close(rs, pstmt, con);
		}
	}

	/**
	 * Closes the result set, then the statement, and only then the connection. The connection is
	 * released through JdbcUtil.closeConnection(), which takes no argument, and only when
	 * auto-commit is on. With auto-commit off, the connection stays open for the surrounding
	 * transaction.
	 */
	private void close(ResultSet rs, Statement pstmt, Connection con) {
		if (rs != null) {
			try {
				rs.close();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new DataAccessException(e);
			}
		}
		if (pstmt != null) {
			try {
				pstmt.close();
			} catch (SQLException e) {
				e.printStackTrace();
				throw new DataAccessException(e);
			}
		}
		try {
			if (con != null && con.getAutoCommit())
				JdbcUtil.closeConnection();
		} catch (SQLException e) {
			e.printStackTrace();
			throw new DataAccessException(e);
		}
	}

	/**
	 * Returns code/value pairs for one person; the aliases code and value are the names findPerson
	 * reads.
	 */
	private String getAttrSQL() {
		String sql = "select t.attr_code as code,ti.person_attr_value as value from hm_person_extattr_inst ti ,hm_person_extattr t "
				+ "where t.person_attr_id = ti.person_attr_id and ti.person_id = ?";
		return sql;
	}
}
