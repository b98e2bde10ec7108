/*
 * Mutable bean for single sign-on settings: an enable switch, a gateway site and URL, a validate
 * mode, a timeout, login and logout pages, a domain, and secure and encrypt switches. Values pass
 * through the setters and getters untouched, with no checks and no defaults beyond Java's own.
 */
package com.melreria.apportal.common.configuration.configure;

public class SSOConfigure {
	/**
	 * The three boolean switches default to false, so single sign-on, its secure mode and its
	 * encryption all read as off until set.
	 */
	private boolean ssoEnable;
	private String  ssoGateWaySite;
	private boolean ssoSecureEnable;
	private String  ssoValidateMode;
	/**
	 * Boxed, so an unset timeout stays null; a caller unboxing it to int before it is set gets a
	 * NullPointerException.
	 */
	private Integer ssoTimeOut;
	private String  ssoGateWayURL;
	private String  ssoLoginPage;
	private String  ssoLogoutPage;
	private String  ssoDomain;
	private boolean ssoEncrypt;
	
	public boolean isSsoEnable() {
		return ssoEnable;
	}
	public void setSsoEnable(boolean ssoEnable) {
		this.ssoEnable = ssoEnable;
	}
	public String getSsoGateWaySite() {
		return ssoGateWaySite;
	}
	public void setSsoGateWaySite(String ssoGateWaySite) {
		this.ssoGateWaySite = ssoGateWaySite;
	}
	public String getSsoLoginPage() {
		return ssoLoginPage;
	}
	public void setSsoLoginPage(String ssoLoginPage) {
		this.ssoLoginPage = ssoLoginPage;
	}
	public Integer getSsoTimeOut() {
		return ssoTimeOut;
	}
	public void setSsoTimeOut(Integer ssoTimeOut) {
		this.ssoTimeOut = ssoTimeOut;
	}
	public String getSsoValidateMode() {
		return ssoValidateMode;
	}
	public void setSsoValidateMode(String ssoValidateMode) {
		this.ssoValidateMode = ssoValidateMode;
	}
	public String getSsoGateWayURL() {
		return ssoGateWayURL;
	}
	public void setSsoGateWayURL(String ssoGateWayURL) {
		this.ssoGateWayURL = ssoGateWayURL;
	}
	public boolean isSsoSecureEnable() {
		return ssoSecureEnable;
	}
	public void setSsoSecureEnable(boolean ssoSecureEnable) {
		this.ssoSecureEnable = ssoSecureEnable;
	}
	public String getSsoLogoutPage() {
		return ssoLogoutPage;
	}
	public void setSsoLogoutPage(String ssoLogoutPage) {
		this.ssoLogoutPage = ssoLogoutPage;
	}
	public boolean isSsoEncrypt() {
		return ssoEncrypt;
	}
	public void setSsoEncrypt(boolean ssoEncrypt) {
		this.ssoEncrypt = ssoEncrypt;
	}
	public String getSsoDomain() {
		return ssoDomain;
	}
	public void setSsoDomain(String ssoDomain) {
		this.ssoDomain = ssoDomain;
	}
}
