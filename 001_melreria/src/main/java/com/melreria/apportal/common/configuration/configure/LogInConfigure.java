/*
 * Mutable bean holding login settings: a failure limit, concurrency figures, a login mode, success
 * and failure pages, IP and account policy switches, a wait interval and an online-user cap. Each
 * setter stores its value as given and each getter returns it. Nothing is validated, and no field
 * depends on another.
 */
package com.melreria.apportal.common.configuration.configure;

public class LogInConfigure 
{
	/**
	 * Boxed counts start null rather than zero, so an unset limit differs from a limit of 0;
	 * unboxing either getter's result into an int while it is unset throws a NullPointerException.
	 */
	private Integer MaxLoginFailNum=null;
	private Integer concurrentNum=null;
	
	private String LoginMode=null;
	private String loginFailurePage = null;
	private String loginSuccessPage = null;
	
	/**
	 * These primitives default to false and 0 when never set, so an unset threshold, interval or
	 * user cap reads the same as one configured to 0.
	 */
	private boolean ipPolicy;
	private boolean AccountPolicy;
	private int concurrentThreshold;
	private int waitInterval;
	private int maxOnlineUserCount;
	
	public int getConcurrentThreshold() {
		return concurrentThreshold;
	}
	public void setConcurrentThreshold(int concurrentThreshold) {
		this.concurrentThreshold = concurrentThreshold;
	}
	public String getLoginFailurePage() {
		return loginFailurePage;
	}
	public void setLoginFailurePage(String loginFailurePage) {
		this.loginFailurePage = loginFailurePage;
	}
	public String getLoginMode() {
		return LoginMode;
	}
	public void setLoginMode(String loginMode) {
		LoginMode = loginMode;
	}
	
	public String getLoginSuccessPage() {
		return loginSuccessPage;
	}
	public void setLoginSuccessPage(String loginSuccessPage) {
		this.loginSuccessPage = loginSuccessPage;
	}
	
	public Integer getMaxLoginFailNum() {
		return MaxLoginFailNum;
	}
	public void setMaxLoginFailNum(Integer maxLoginFailNum) {
		MaxLoginFailNum = maxLoginFailNum;
	}
	public int getWaitInterval() {
		return waitInterval;
	}
	public void setWaitInterval(int waitInterval) {
		this.waitInterval = waitInterval;
	}
	public int getMaxOnlineUserCount() {
		return maxOnlineUserCount;
	}
	public void setMaxOnlineUserCount(int maxOnlineUserCount) {
		this.maxOnlineUserCount = maxOnlineUserCount;
	}
	public boolean isIpPolicy() {
		return ipPolicy;
	}
	public void setIpPolicy(boolean ipPolicy) {
		this.ipPolicy = ipPolicy;
	}
	public boolean isAccountPolicy() {
		return AccountPolicy;
	}
	public void setAccountPolicy(boolean accountPolicy) {
		AccountPolicy = accountPolicy;
	}
	public Integer getConcurrentNum() {
		return concurrentNum;
	}
	public void setConcurrentNum(Integer concurrentNum) {
		this.concurrentNum = concurrentNum;
	}
	
}
