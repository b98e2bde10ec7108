package com.melreria.apportal.common.flow.service;

import com.melreria.apportal.common.flow.json.StyleParam;

import java.util.List;

/**
 * helper interface for organization tree view 
 *
 */
public interface IOrgViewHelper {
	/**
	 * return the json string of organization tree 
	 * @param lstOrg organization list 
	 * @param style style of organization tree
	 * @return
	 */
	public String getTreeJson(List lstOrg, StyleParam style);
}
