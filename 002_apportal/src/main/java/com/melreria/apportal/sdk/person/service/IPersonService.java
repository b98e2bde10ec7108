package com.melreria.apportal.sdk.person.service;

import com.melreria.apportal.sdk.person.IPerson;

import java.util.List;

/**
 * @Description: 应用接口：人员接口
 */
public interface IPersonService {

	/**
	  * @Description: 根据机构标识查询人员
	  * @param orgId
	  * @return List<IPerson>
	 */
	public List getPersonByOrgId(String orgId);
	/**
	 * @Description 根据人员标识查询人员
	 * @param personId
	 * @return IPerson
	 */
	public IPerson getPersonByPersonId(String personId);
	
	/**
	  * @Description: 根据人员编码获取人员信息
	  * @param idCode
	  * @return IPerson
	 */
	public IPerson getPersonByIdCode(String idCode);
	/**
	 * @Description 根据系统标识查询人员
	 * @param sysId
	 * @return List<IPerson>
	 */	
	public List getAllPersonBySysId(String sysId);
	
	/**
	 * @Description  根据人员标识集合查询人员
	 * @param personIdList
	 * @return List<IPerson>
	 */
	public List getAllPersonByPersonIds(List personIdList);
	
	/**
	 * @Description: 通过机构ID列表获取人员集合
	 * @param orgIdList
	 * @return List<IPerson>
	 */
	public List getAllPersonByOrgIds(List orgIdList);

	  /**
	  * @Description:  根据角色标识查询人员
	  * @param roleId
	  * @return List<IPerson>
	  */	
	public List getPersonByRoleId(String roleId);
	
	/**
	 * @Description 修改用户密码
	 * @param userId   userPassword
	 * @return void
	 */
	public void updateUserPassword(String userId, String userPassword);
	
	/**
	 * @Description 验证用户密码是否正确
	 * @param userId userPassword
	 * @return Boolean
	 */
	public Boolean validateUserPassword(String userId,String userPassword);	

}
