/*
 * Exposes an organisation record as read-only getters, each annotated with the HM_ORG column it
 * mirrors, plus two views of the organisation's extended attributes, one as a map and one as a
 * string array.
 */
package com.melreria.apportal.sdk.org;

import java.util.Map;

public interface IOrg {

	/** ORG_ID */
	public String getOrgId();

	/** ORG_VERSION */
	public String getOrgVersion();

	/** ORG_NAME */
	public String getOrgName();

	/** ORG_CODE */
	public String getOrgCode();

	/** CONTACT */
	public String getContact();

	/** ORG_GRADE */
	public String getOrgGrade();

	/** ORG_LEVEL */
	public Long getOrgLevel();

	/** SERIAL_INDEX */
	public Double getSerialIndex();

	/** ORGD_ESC */
	public String getOrgdEsc();

	/** PAREN_ID */
	public String getParentId();

	/** ORG_STATUS */
	public String getOrgStatus();

	/** ORG_LEVEL_CODE */
	public String getOrgLevelCode();

	/** DELTAG */
	public String getDeltag();

	/** ORG_MAIL */
	public String getOrgMail();
	
	public Map getExtattrMap();
	
	public String[] getExtattrArry();


}
