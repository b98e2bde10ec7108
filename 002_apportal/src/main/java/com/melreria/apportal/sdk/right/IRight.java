package com.melreria.apportal.sdk.right;

/**
 * Codes exposed for one granted right: resource type, action and resource.
 */
public interface IRight {
	/**
	 * 获取资源类型代码
	 * @return
	 */
	public String getTypeCode(); 

	/**
	 * 获取操作代码
	 * @return
	 */
	public String getActCode();
	
	/**
	 * 获取资源代码
	 * @return
	 */
	public String getResCode();
}
