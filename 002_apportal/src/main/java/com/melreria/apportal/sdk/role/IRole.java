/*
 * Read-only view of a role: its id, code, name, description and organisation id.
 */
package com.melreria.apportal.sdk.role;

public interface IRole {

	
	//ROLE_ID角色Id
	public String getRoleId();
	public String getRoleCode();
    public String getRoleName();
    //ROLE_DESC角色描述
    public String getRoleDesc();
    public String getOrgId();
    
}
