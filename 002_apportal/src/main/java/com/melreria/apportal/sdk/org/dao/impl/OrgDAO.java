/*
 * Reads organisations from HM_ORG and related join tables with parameterised JDBC queries, and
 * inserts new organisation rows. Every read goes through findOrg, which binds the arguments in
 * order and maps each row onto an Org by its column aliases. It then runs one further query per
 * org to attach that org's extended attributes. Single-org lookups accept a result only when
 * exactly one row comes back, and otherwise return an empty Org. Connections come from JdbcUtil:
 * reads release them only in auto-commit mode, while saveOrg turns auto-commit off for its insert
 * and restores it afterwards.
 */
package com.melreria.apportal.sdk.org.dao.impl;

import com.melreria.apportal.common.jdbc.DataAccessException;
import com.melreria.apportal.common.jdbc.JdbcUtil;
import com.melreria.apportal.common.util.DBConnectException;
import com.melreria.apportal.sdk.common.SdkCommonConstants;
import com.melreria.apportal.sdk.org.IOrg;
import com.melreria.apportal.sdk.org.dao.IOrgDAO;
import com.melreria.apportal.sdk.org.domain.Org;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class OrgDAO implements IOrgDAO {

	Log log = LogFactory.getLog(OrgDAO.class);
	/**
	 * Holds the connection that saveOrg opens; as an instance field it is overwritten by each
	 * saveOrg call on this DAO, and findOrg uses a local connection instead.
	 */
	private Connection conn = null;
	public List getAllOrg() {

		List list = null;
		// No bind arguments, so findOrg's binding loop does nothing; the query returns every
		// HM_ORG row ordered by SERIAL_INDEX, with no DELTAG filter.
		Object args[] = new Object[] {};
		list = findOrg(this.getAllOrgSQL(), args);

		return list;
	}

	public List getAllOrgBySysId(String sysId) {
		List list = null;
		Object args[] = new Object[] { sysId };
		// Only orgs linked to the system through HM_SYSORG_SHORTCUT are returned, ordered by
		// SERIAL_INDEX.
		list = findOrg(this.getAllOrgBySysIdSQL(), args);
		return list;
	}

	public IOrg getOrgByOrgId(String orgId) {

		Object args[] = new Object[] { orgId };
		List list = findOrg(this.getOrgSQL(), args);
		// Zero rows and more than one row both fall through to a blank Org, so callers always get
		// a non-null object and must check its fields rather than test for null.
		if (list.size() == 1) {
			return (Org) list.get(0);
		} else {
			return new Org();
		}
	}

	public IOrg getOrgByOrgCode(String orgCode) {
		Object args[] = new Object[] { orgCode };
		List list = findOrg(this.getOrgByOrgCodeSQL(), args);
		// ORG_CODE is not assumed unique here: two orgs sharing a code yield two rows and
		// therefore a blank Org.
		if (list.size() == 1) {
			return (Org) list.get(0);
		} else {
			return new Org();
		}

	}

	public IOrg getOrgByPersonId(String personId) {
		Object args[] = new Object[] { personId };
		List list = findOrg(this.getOrgByPersonIdSQL(), args);
		// A person linked to two orgs in HM_ORG_PERSON yields two rows and therefore a blank Org,
		// not either of the two.
		if (list.size() == 1) {
			return (Org) list.get(0);
		} else {
			return new Org();
		}
	}

	public IOrg getOrgByIdCode(String idCode) {
		Object args[] = new Object[] { idCode };
		List list = findOrg(this.getOrgByIdCodeSQL(), args);
		if (list.size() == 1) {
			return (Org) list.get(0);
		} else {
			return new Org();
		}
	}

	public List getOrgByRoleId(String roleId) {
		Object args[] = new Object[] { roleId };
		// Never null: findOrg either returns its list, possibly empty, or throws.
		List list = findOrg(this.getOrgByRoleIdSQL(), args);
		return list;
	}

	public List getOrgsByParentOrgId(String orgId) {
		Object args[] = new Object[] { orgId };
		// Only direct children whose PARENT_ID equals the argument are returned, in no stated
		// order, with no DELTAG filter.
		List list = findOrg(this.getOrgsByParentOrgIdSQL(), args);
		return list;

	}
	
	public List getALLOrgByOrgIds(List orgIdList){
		
		// An empty list returns null rather than an empty list, because an IN clause with no
		// placeholders would not be valid SQL.
		if (orgIdList.size()==0) {
			return null;
		}
		// one bind placeholder per org id
		String orgIds = "";
		// Builds one placeholder per id; for three ids the loop yields "?,?,?", giving WHERE
		// O.ORG_ID IN (?,?,?).
		for (int i = 0;i < orgIdList.size();i++) {
			if (i != orgIdList.size()-1) {
				orgIds += "?,";
			}else {
				orgIds += "?";
			}			
		}
		// toArray keeps the list order, so the i-th id binds to the i-th placeholder; the ids
		// themselves never enter the SQL text.
		return findOrg(this.getOrgsSQL(orgIds), orgIdList.toArray());
	}

	/**
	 * Unlike the other queries, this one also requires O.DELTAG = 0; the EXISTS subquery returns
	 * each org once, even when the role has several matching active (STOPED = 0) shortcut rows.
	 */
	private String getOrgByRoleIdSQL() {
		StringBuilder sb = new StringBuilder();
		sb
				.append(
						"SELECT O.ORG_ID as orgId,O.ORG_VERSION as " +
						"orgVersion,O.ORG_NAME as orgName ," +
						"O.ORG_CODE as orgCode," +
						"O.ORG_MAIL as orgMail," +
						"O.CONTACT as contact," +
						"O.ORG_GRADE as orgGrade, " +
						"O.ORG_LEVEL as orgLevel," +
						"O.SERIAL_INDEX as serialIndex," +
						"O.ORG_DESC as orgDesc," +
						"O.PARENT_ID as parentId," +
						"O.ORG_STATUS as orgStatus," +
						"O.ORG_LEVEL_CODE as orgLevelCode," +
						"O.DELTAG as deltag FROM HM_ORG O")
				.append(
						" WHERE EXISTS(  SELECT RS.FROM_ID FROM HM_RIGHT_SHORTCUT RS WHERE RS.FROM_ID = O.ORG_ID  AND RS.STOPED = 0")
				.append(" AND RS.ROLE_ID = ? ) AND O.DELTAG = 0");
		String sql = sb.toString();
		return sql;
	}

	/**
	 * Joins through HM_ORG_PERSON, so every org the person is linked to becomes a row.
	 */
	private String getOrgByPersonIdSQL() {
		StringBuilder sb = new StringBuilder();
		sb
						.append("SELECT O.ORG_ID as orgId,O.ORG_VERSION as orgVersion,O.ORG_NAME as orgName ,")
						.append("O.ORG_CODE as orgCode,O.ORG_MAIL as orgMail,O.CONTACT as contact,")
						.append("O.ORG_GRADE as orgGrade, O.ORG_LEVEL as orgLevel,O.SERIAL_INDEX as serialIndex,")
						.append("O.ORG_DESC as orgDesc,O.PARENT_ID as parentId,O.ORG_STATUS as orgStatus,")
						.append("O.ORG_LEVEL_CODE as orgLevelCode,O.DELTAG as deltag FROM HM_ORG O, HM_ORG_PERSON OP")
						.append(" WHERE O.ORG_ID = OP.ORG_ID AND OP.PERSON_ID = ?")
;
		String sql = sb.toString();

		return sql;
	}

	private String getAllOrgBySysIdSQL() {
		StringBuilder sb = new StringBuilder();
		sb
				.append("SELECT O.ORG_ID as orgId,O.ORG_VERSION as orgVersion,O.ORG_NAME as orgName ,")
				.append("O.ORG_CODE as orgCode,O.ORG_MAIL as orgMail,O.CONTACT as contact,")
				.append("O.ORG_GRADE as orgGrade, O.ORG_LEVEL as orgLevel,O.SERIAL_INDEX as serialIndex,")
				.append("O.ORG_DESC as orgDesc,O.PARENT_ID as parentId,O.ORG_STATUS as orgStatus,")
				.append("O.ORG_LEVEL_CODE as orgLevelCode,O.DELTAG as deltag FROM HM_ORG O,HM_SYSORG_SHORTCUT OS")
				.append(" WHERE O.ORG_ID = OS.ORG_ID AND OS.SYS_ID = ?")
				.append(" ORDER BY O.SERIAL_INDEX");
		String sql = sb.toString();
		return sql;
	}

	private String getOrgsByParentOrgIdSQL() {
		StringBuilder sb = new StringBuilder();
		sb
				.append("SELECT O.ORG_ID as orgId,O.ORG_VERSION as orgVersion,O.ORG_NAME as orgName ,")
			    .append("O.ORG_CODE as orgCode,O.ORG_MAIL as orgMail,O.CONTACT as contact,")
			    .append("O.ORG_GRADE as orgGrade, O.ORG_LEVEL as orgLevel,O.SERIAL_INDEX as serialIndex,")
				.append("O.ORG_DESC as orgDesc,O.PARENT_ID as parentId,O.ORG_STATUS as orgStatus,")
				.append("O.ORG_LEVEL_CODE as orgLevelCode,O.DELTAG as deltag FROM HM_ORG O ")
				.append("WHERE O.PARENT_ID = ?");
		String sql = sb.toString();
		return sql;

	}

	private String getAllOrgSQL() {
		StringBuilder sb = new StringBuilder();
		sb
				.append("SELECT O.ORG_ID as orgId,O.ORG_VERSION as orgVersion,O.ORG_NAME as orgName ,")
				.append("O.ORG_CODE as orgCode,O.ORG_MAIL as orgMail,O.CONTACT as contact,")
				.append("O.ORG_GRADE as orgGrade, O.ORG_LEVEL as orgLevel,O.SERIAL_INDEX as serialIndex,")
				.append("O.ORG_DESC as orgDesc,O.PARENT_ID as parentId,O.ORG_STATUS as orgStatus,")
				.append("O.ORG_LEVEL_CODE as orgLevelCode,O.DELTAG as deltag FROM HM_ORG O ")
				.append("ORDER BY O.SERIAL_INDEX");
		String sql = sb.toString();

		return sql;
	}

	/**
	 * The column aliases here and in the other query builders must be the names in
	 * SdkCommonConstants.ORG_FILEDS, because findOrg reads each column back by that name.
	 */
	private String getOrgSQL() {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT O.ORG_ID as orgId,O.ORG_VERSION as orgVersion,O.ORG_NAME as orgName ,")
						.append("O.ORG_CODE as orgCode,O.ORG_MAIL as orgMail,O.CONTACT as contact,")
						.append("O.ORG_GRADE as orgGrade, O.ORG_LEVEL as orgLevel,O.SERIAL_INDEX as serialIndex,")
						.append("O.ORG_DESC as orgDesc,O.PARENT_ID as parentId,O.ORG_STATUS as orgStatus,")
						.append("O.ORG_LEVEL_CODE as orgLevelCode,O.DELTAG as deltag FROM HM_ORG O ")
						.append("WHERE O.ORG_ID = ?");
		String sql = sb.toString();

		return sql;
	}

	private String getOrgByOrgCodeSQL() {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT O.ORG_ID as orgId,O.ORG_VERSION as orgVersion,O.ORG_NAME as orgName ,")
						.append("O.ORG_CODE as orgCode,O.ORG_MAIL as orgMail,O.CONTACT as contact,")
						.append("O.ORG_GRADE as orgGrade, O.ORG_LEVEL as orgLevel,O.SERIAL_INDEX as serialIndex,")
						.append("O.ORG_DESC as orgDesc,O.PARENT_ID as parentId,O.ORG_STATUS as orgStatus,")
						.append("O.ORG_LEVEL_CODE as orgLevelCode,O.DELTAG as deltag FROM HM_ORG O ")
						.append("WHERE O.ORG_CODE = ?");
		String sql = sb.toString();

		return sql;
	}


	/**
	 * orgsId must be the placeholder list built by getALLOrgByOrgIds; it is the only text
	 * concatenated into this SQL.
	 */
	private String getOrgsSQL(String orgsId) {
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT O.ORG_ID as orgId,O.ORG_VERSION as orgVersion,O.ORG_NAME as orgName ,")
						.append("O.ORG_CODE as orgCode,O.ORG_MAIL as orgMail,O.CONTACT as contact,")
						.append("O.ORG_GRADE as orgGrade, O.ORG_LEVEL as orgLevel,O.SERIAL_INDEX as serialIndex,")
						.append("O.ORG_DESC as orgDesc,O.PARENT_ID as parentId,O.ORG_STATUS as orgStatus,")
						.append("O.ORG_LEVEL_CODE as orgLevelCode,O.DELTAG as deltag FROM HM_ORG O ")
						.append("WHERE O.ORG_ID IN ("+orgsId+")");
		String sql = sb.toString();
		return sql;
	}

	/**
	 * Goes from ID_CODE to a PERSON_BASE_ID, then to every HM_PERSON with that base and each of
	 * their org links; more than one such link makes getOrgByIdCode return a blank Org.
	 */
	private String getOrgByIdCodeSQL() {
		StringBuilder sb = new StringBuilder();
		sb
						.append("SELECT O.ORG_ID as orgId,O.ORG_VERSION as orgVersion,O.ORG_NAME as orgName ,")
						.append("O.ORG_CODE as orgCode,O.ORG_MAIL as orgMail,O.CONTACT as contact,")
						.append("O.ORG_GRADE as orgGrade, O.ORG_LEVEL as orgLevel,O.SERIAL_INDEX as serialIndex,")
						.append("O.ORG_DESC as orgDesc,O.PARENT_ID as parentId,O.ORG_STATUS as orgStatus,")
						.append("O.ORG_LEVEL_CODE as orgLevelCode,O.DELTAG as deltag FROM HM_ORG O , HM_ORG_PERSON OP , HM_PERSON P")
						.append(" WHERE O.ORG_ID = OP.ORG_ID ").append(" AND OP.PERSON_ID = P.PERSON_ID")
						.append(" AND P.PERSON_BASE_ID =  (SELECT PERSON_BASE_ID FROM HM_PERSON_BASE WHERE ID_CODE=?)");
		String sql = sb.toString();

		return sql;
	}

	

	/**
	 * 执行查询并为每个组织加载扩展属性
	 */

	private List findOrg(String sql, Object[] args) {
		Connection con = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		List list = new ArrayList();

		try {
			con = JdbcUtil.getConnection();
			pstmt = con.prepareStatement(sql);

			// Arguments bind to placeholders 1 to n in array order, so the SQL must hold exactly
			// args.length placeholders.
			for (int i = 0; i < args.length; i++) {
				pstmt.setObject(i + 1, args[i]);
			}
			rs = pstmt.executeQuery();
			Org org;
			while (rs.next()) {
				org = new Org();
				// Each name in ORG_FILEDS is both the column label read and the Org property
				// written; BeanUtils.copyProperty converts the JDBC value to the property's type.
				for (int i = 0; i < SdkCommonConstants.ORG_FILEDS.length; i++) {
					String fieldname = SdkCommonConstants.ORG_FILEDS[i];
					BeanUtils.copyProperty(org, fieldname, rs
							.getObject(fieldname));
				}

				String orgId = org.getOrgId();
				// Runs on the same connection while rs is still open, one extra query per org row,
				// so a list of n orgs costs n+1 queries.
				PreparedStatement attrStmt = con.prepareStatement(this.getAttrSQL());
				attrStmt.setString(1, orgId);
				ResultSet rs1 = attrStmt.executeQuery();
				Map map = new HashMap();
				while (rs1.next()){
					String code = rs1.getString("code");
					String value = rs1.getString("value");
					// If an org carries the same attribute code twice, the later row's value
					// replaces the earlier one in the map.
					map.put(code, value);					
				}
				rs1.close();
				attrStmt.close();
				
				org.setExtattrMap(map);
				org.convertToExtAttrArry();
				list.add(org);
			}

			return list;
		} catch (SQLException e) {

			try {
				// A failure of the rollback itself is only printed, so the original SQLException
				// still reaches the caller wrapped in DataAccessException.
				con.rollback();
			} catch (SQLException e1) {

				e1.printStackTrace();
			}
			e.printStackTrace();
			throw new DataAccessException(e);
		} catch (IllegalAccessException e) {

			// A bean copy failure ends the read early: the orgs built so far are returned, and no
			// error reaches the caller.
			e.printStackTrace();
			return list;
		} catch (InvocationTargetException e) {

			e.printStackTrace();
			return list;
		} finally {
			// Runs on every exit path, including the early returns in the catch blocks above.
			close(rs, pstmt, con);
		}
	}

	/**
	 * Closes the result set, then the statement, then releases the connection through JdbcUtil;
	 * each close failure is rethrown as DataAccessException.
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
			// The connection is released only when auto-commit is on; a connection with
			// auto-commit off is left open.
			if (con != null && con.getAutoCommit()) {
				JdbcUtil.closeConnection();
			}
		} catch (SQLException e) {

			e.printStackTrace();
			throw new DataAccessException(e);
		}
	}
	
	
	public int saveOrg(Org org) {
		// A returned value is always executeUpdate's count, because every failure path throws
		// instead of returning.
		int saverows = -1;
		conn = null;
		PreparedStatement ps = null;
		try{
			try {
				conn = JdbcUtil.getConnection();
				// Auto-commit is turned off so the insert is committed explicitly; the finally
				// block uses this flag to find and undo an uncommitted insert.
				conn.setAutoCommit(false);
				
				ps = conn.prepareStatement(getSaveOrgSql());
				// Parameter numbers follow the column order in getSaveOrgSql, from 1 for ORG_ID to
				// 14 for SERIAL_INDEX; reordering either side puts values in the wrong columns.
				ps.setString(1,org.getOrgId());
				if(org.getContact()!=null){
					ps.setString(2,org.getContact());	
				}else{
					ps.setNull(2,Types.VARCHAR);
				}
				// A null or blank DELTAG is stored as "0"; for example "  " trims to empty and
				// becomes "0".
				if(org.getDeltag()!=null && !org.getDeltag().trim().equals("")){
					ps.setString(3,org.getDeltag());	
				}else{
					ps.setString(3, "0");			
				}
				if(org.getOrgCode()!=null){
					ps.setString(4, org.getOrgCode());	
				}else{
					ps.setNull(4,Types.VARCHAR);
				}
				// The value from getOrgdEsc is written to the ORG_DESC column.
				if(org.getOrgdEsc()!=null){
					ps.setString(5, org.getOrgdEsc());	
				}else{
					ps.setNull(5,Types.VARCHAR);
				}
				if(org.getOrgGrade()!=null){
					ps.setString(6, org.getOrgGrade());	
				}else{
					ps.setNull(6,Types.VARCHAR);
				}
				if(org.getOrgLevel()!=null){
					ps.setLong(7,org.getOrgLevel());	
				}else{
					// A null level is bound as SQL NULL of type INTEGER, while a present level is
					// bound with setLong.
					ps.setNull(7,Types.INTEGER);
				}
				if(org.getOrgLevelCode()!=null){
					ps.setString(8, org.getOrgLevelCode());
				}else{
					ps.setNull(8,Types.VARCHAR);
				}
				if(org.getOrgMail()!=null){
					ps.setString(9,org.getOrgMail());	
				}else{
					ps.setNull(9,Types.VARCHAR);
				}
				// ORG_NAME and PARENT_ID get no null check; a null value is passed straight to
				// setString.
				ps.setString(10,org.getOrgName());
				// A null or blank status defaults to "0", and in the same way a missing version
				// defaults to "v1".
				if(org.getOrgStatus()!=null && !org.getOrgStatus().trim().equals("")){
					ps.setString(11,org.getOrgStatus());	
				}else{
					ps.setString(11,"0");
				}
				if(org.getOrgVersion()!=null && !org.getOrgVersion().trim().equals("")){
					ps.setString(12,org.getOrgVersion());
				}else{
					ps.setString(12,"v1");
				}
				ps.setString(13,org.getParentId());
				if(org.getSerialIndex()!=null){
					ps.setDouble(14,org.getSerialIndex());
				}else{
					// A missing serial index is stored as 1.0.
					ps.setDouble(14,1.0);
				}
				saverows = ps.executeUpdate();
				// After this commit the rollback in the finally block has nothing pending; if
				// executeUpdate or commit throws, that same rollback undoes the insert.
				conn.commit();
				// Closed here and again in finally; closing a JDBC Statement that is already
				// closed has no effect.
				ps.close();
				log.info("保存组织的条数:"+saverows+"条，组织名称:"+org.getOrgName());
				
			} catch (DBConnectException e) {
				// Connection and SQL failures are logged and rethrown unchecked, so callers see a
				// RuntimeException that wraps the cause.
				log.error("SDK获得数据库数据库连接出错："+e.getMessage());
				throw new RuntimeException(e);
			} catch (SQLException e) {
				log.error("SDK执行sql语句出错："+e.getMessage());
				throw new RuntimeException(e);
			}
		}finally{
			try {
				if(ps != null){
					ps.close();
				}
				// Auto-commit is still off on every path that passed setAutoCommit(false), so this
				// rolls back any pending work and then restores auto-commit before the connection
				// is released.
				if(conn != null && !conn.getAutoCommit()){
					conn.rollback();
					conn.setAutoCommit(true);					
				}
				
				// Releases the connection through JdbcUtil only if it is still open.
				if(conn != null && !conn.isClosed()){
					JdbcUtil.closeConnection();
				}
			} catch (SQLException eg) {
				// A cleanup failure also becomes a RuntimeException; if it is thrown while an
				// earlier exception is leaving the try block, it replaces that exception.
				log.error("SDK关闭数据库数据库连接出错："+eg.getMessage());
				throw new RuntimeException(eg);
			} 					
		}
		return saverows;
	}
	
	/**
	 * The aliases code and value are the labels that findOrg reads from each attribute row.
	 */
	private String getAttrSQL(){
		StringBuilder sb = new StringBuilder();
		sb.append("select t.attr_code as code,ti.org_attr_value as value from hm_org_extattr_inst ti ,hm_org_extattr t ")
		  .append("where t.org_attr_id = ti.org_attr_id and ti.org_id = ?");
		String sql = sb.toString();
		return sql;

	}
	/**
	 * Fourteen columns and fourteen placeholders; saveOrg binds them by position in exactly this
	 * order.
	 */
	private String getSaveOrgSql(){
		StringBuilder sb = new StringBuilder();
		sb.append("insert into HM_ORG(ORG_ID,CONTACT,DELTAG,ORG_CODE,ORG_DESC,ORG_GRADE,ORG_LEVEL,")
		  .append( "ORG_LEVEL_CODE,ORG_MAIL,ORG_NAME,ORG_STATUS,ORG_VERSION," )  
		  .append("PARENT_ID,SERIAL_INDEX) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
		return sb.toString();
	}
	
}
