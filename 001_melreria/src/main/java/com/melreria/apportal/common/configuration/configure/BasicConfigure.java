/*
 * Plain holder for three string settings: a version code, a version description and a deploy
 * domain. Setters store values as given and getters return them unchanged, with no checks or
 * defaults, so each getter returns null until its setter runs.
 */
package com.melreria.apportal.common.configuration.configure;

public class BasicConfigure 
{
	private String VersionCode;
	private String versionDesc;
	private String domainDeploy;
	public String getVersionCode() {
		return VersionCode;
	}
	public void setVersionCode(String versionCode) {
		VersionCode = versionCode;
	}
	public String getVersionDesc() {
		return versionDesc;
	}
	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}
	public String getDomainDeploy() {
		return domainDeploy;
	}
	public void setDomainDeploy(String domainDeploy) {
		this.domainDeploy = domainDeploy;
	}
}
