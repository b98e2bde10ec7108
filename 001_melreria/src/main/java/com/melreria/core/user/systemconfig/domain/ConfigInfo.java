/*
 * Holds the system configuration as a serializable bean. It covers version details, single sign-on
 * switches and pages, account and IP policies, login pages and limits, queue settings, default
 * data source settings and a list of AgentConfigure entries. Every field is private, with a getter
 * and setter that read or assign it unchanged. No validation, defaults or conversion happen here,
 * so any rule on the values is up to the code that fills or reads the object.
 */
package com.melreria.core.user.systemconfig.domain;

import com.melreria.apportal.common.configuration.configure.AgentConfigure;

import java.io.Serializable;
import java.util.List;

/**
 * <ul>
 * <li>业务名称：系统配置-信息实体域对象</li>
 * <li>子系统名：系统超级管理组件/系统配置管理功能</li>
 * <li>模块名称：核心组件</li>
 * <li>功能说明：系统配置-信息实体域对象</li>
 * <li>功能描述：系统配置信息实体表-对象</li>
 * </ul>
 * 
 */
public class ConfigInfo implements Serializable {

    /**
	 * 默认序列化ID
	 */
    private static final long serialVersionUID = 2338434545260015869L;

    private String domainDeploy; // 系统配置描述

    private String versionCode; // 系统版本代码

    private String versionDesc; // 系统版本描述

    /**
     * This switch is kept as text rather than a boolean, so readers decide on or off by comparing
     * strings, and it is null until set.
     */
    private String ssoEnable; // 单点登录开关（0:关闭 非0：开启）

    private String ssoGateWaySite; // 单点网关站点名称

    private String ssoGateWayURL; // 单点请求网关地址

    private String ssoDomain; // 单点登录域

    private String ssoLoginPage; // 登录页面

    private String ssoLogoutPage; // 退出页面

    private String ssoSecureEnable; // 认证安全开关

    private String ssoValidateMode; // 单点登录用户凭证校验方式

    private String ssoEncrypt;      // 单点登录用户凭证加密方式

    /**
     * This is a boxed Integer, so it stays null until set, and unboxing it to int while unset
     * throws NullPointerException.
     */
    private Integer ssoTimeOut; // 单点登录用户凭证超时时间（min）

    /**
     * Policy codes are stored as text, and nothing in this class checks that a value is one of the
     * listed codes.
     */
    private String accountPolicy; // 账户管理策略（1:主账户 2：部门账户（允许多个）0：禁止账户操作）

    private String ipPolicy; // IP策略（0：不启用 1：可登录IP地址 2：禁止登录IP地址）

    private String loginMode; // 用户登录模式

    private String loginFailurePage; // 用户登录失败处理Jsp页面

    private String loginSuccessPage; // 用户登录成功处理Jsp页面

    /**
     * This and the following Integer limits are null until set; no range or sign check is made on
     * them.
     */
    private Integer maxLoginFailNum; // 允许登录失败次数

    private Integer maxOnLineUserCount; // 最大在线用户限制数

    private Integer concurrentNum; // 队列服务并发数量

    private Integer waitInterval; // 相邻任务等待时间间隔

    /**
     * Only the path string is held; this class never opens or reads the file.
     */
    private String dbConfigurePathFile; // dbcp.properties全路径文件名

    private String dbConnectionType; // 连接池类型

    private String dbDriverClassName; // 默认数据源驱动名

    private String dbUrl; // 数据源Url

    private String dbUsername; // 数据源用户名

    private String dbPassword; // 数据源密码

    /**
     * The list is held by reference, and serializing this object succeeds only if the list and
     * every AgentConfigure in it are serializable.
     */
    private List<AgentConfigure> agentConfigureAgents;

    /**
     * get:默认数据源驱动名
     */
    public String getDbDriverClassName() {
        return dbDriverClassName;
    }

    /**
     * set:默认数据源驱动名
     */
    public void setDbDriverClassName(String dbDriverClassName) {
        this.dbDriverClassName = dbDriverClassName;
    }

    /**
     * get:数据源Url
     */
    public String getDbUrl() {
        return dbUrl;
    }

    /**
     * set:数据源Url
     */
    public void setDbUrl(String dbUrl) {
        this.dbUrl = dbUrl;
    }

    /**
     * get:数据源用户名
     */
    public String getDbUsername() {
        return dbUsername;
    }

    /**
     * set:数据源用户名
     */
    public void setDbUsername(String dbUsername) {
        this.dbUsername = dbUsername;
    }

    /**
     * get:数据源密码
     */
    public String getDbPassword() {
        return dbPassword;
    }

    /**
     * set:数据源密码
     */
    public void setDbPassword(String dbPassword) {
        // The value is stored exactly as passed, with no encoding or trimming in this class.
        this.dbPassword = dbPassword;
    }

    /**
     * getter: 系统配置描述
     */
    public String getDomainDeploy() {
        return domainDeploy;
    }

    /**
     * setter: 系统配置描述
     */
    public void setDomainDeploy(String domainDeploy) {
        this.domainDeploy = domainDeploy;
    }

    /**
     * getter: 系统版本代码
     */
    public String getVersionCode() {
        return versionCode;
    }

    /**
     * setter: 系统版本代码
     */
    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    /**
     * getter: 系统版本描述
     */
    public String getVersionDesc() {
        return versionDesc;
    }

    /**
     * setter: 系统版本描述
     */
    public void setVersionDesc(String versionDesc) {
        this.versionDesc = versionDesc;
    }

    /**
     * getter:单点登录开关（0:关闭 非0：开启）
     */
    public String getSsoEnable() {
        return ssoEnable;
    }

    /**
     * setter:单点登录开关（0:关闭 非0：开启）
     */
    public void setSsoEnable(String ssoEnable) {
        // Any string is accepted unchanged; the field's note treats 0 as off and every other value
        // as on.
        this.ssoEnable = ssoEnable;
    }

    /**
     * getter:单点网关站点
     */
    public String getSsoGateWaySite() {
        return ssoGateWaySite;
    }

    /**
     * setter:单点网关站点
     */
    public void setSsoGateWaySite(String ssoGateWaySite) {
        this.ssoGateWaySite = ssoGateWaySite;
    }

    /**
     * getter:单点网关地址
     */
    public String getSsoGateWayURL() {
        return ssoGateWayURL;
    }

    /**
     * setter:单点网关地址
     */
    public void setSsoGateWayURL(String ssoGateWayURL) {
        this.ssoGateWayURL = ssoGateWayURL;
    }

    /**
     * getter:单点登录域
     */
    public String getSsoDomain() {
        return ssoDomain;
    }

    /**
     * setter:单点登录域
     */
    public void setSsoDomain(String ssoDomain) {
        this.ssoDomain = ssoDomain;
    }

    /**
     * getter:登录页面
     */
    public String getSsoLoginPage() {
        return ssoLoginPage;
    }

    /**
     * setter:登录页面
     */
    public void setSsoLoginPage(String ssoLoginPage) {
        this.ssoLoginPage = ssoLoginPage;
    }

    /**
     * getter:退出页面
     */
    public String getSsoLogoutPage() {
        return ssoLogoutPage;
    }

    /**
     * setter:退出页面
     */
    public void setSsoLogoutPage(String ssoLogoutPage) {
        this.ssoLogoutPage = ssoLogoutPage;
    }

    /**
     * getter:认证安全开关
     */
    public String getSsoSecureEnable() {
        return ssoSecureEnable;
    }

    /**
     * setter:认证安全开关
     */
    public void setSsoSecureEnable(String ssoSecureEnable) {
        this.ssoSecureEnable = ssoSecureEnable;
    }

    /**
     * getter:单点登录用户凭证校验方式
     */
    public String getSsoValidateMode() {
        return ssoValidateMode;
    }

    /**
     * setter:单点登录用户凭证校验方式
     */
    public void setSsoValidateMode(String ssoValidateMode) {
        this.ssoValidateMode = ssoValidateMode;
    }

    /**
     * getter:单点登录用户凭证超时时间（min）
     */
    public Integer getSsoTimeOut() {
        // Returns null when never set; the value is in minutes, so 30 means 30 × 60 × 1000 =
        // 1800000 milliseconds.
        return ssoTimeOut;
    }

    /**
     * setter:单点登录用户凭证超时时间（min）
     */
    public void setSsoTimeOut(Integer ssoTimeOut) {
        this.ssoTimeOut = ssoTimeOut;
    }

    /**
     * getter:账户管理策略（1:主账户 2：部门账户（允许多个）0：禁止账户操作）
     */
    public String getAccountPolicy() {
        return accountPolicy;
    }

    /**
     * setter:账户管理策略（1:主账户 2：部门账户（允许多个）0：禁止账户操作）
     */
    public void setAccountPolicy(String accountPolicy) {
        // No check ties this value to the codes 0, 1 or 2, so an unknown code is stored as given.
        this.accountPolicy = accountPolicy;
    }

    /**
     * getter:IP策略（0：不启用 1：可登录IP地址 2：禁止登录IP地址）
     */
    public String getIpPolicy() {
        return ipPolicy;
    }

    /**
     * setter:IP策略（0：不启用 1：可登录IP地址 2：禁止登录IP地址）
     */
    public void setIpPolicy(String ipPolicy) {
        // The stored code decides, for readers, whether the IP address list is ignored, used as
        // allowed addresses or used as blocked addresses; no check is made here.
        this.ipPolicy = ipPolicy;
    }

    /**
     * getter:登录模式（0：直接 1：间接）
     */
    public String getLoginMode() {
        return loginMode;
    }

    /**
     * setter:登录模式（0：直接 1：间接）
     */
    public void setLoginMode(String loginMode) {
        this.loginMode = loginMode;
    }

    /**
     * getter:用户登录失败处理Jsp页面
     */
    public String getLoginFailurePage() {
        return loginFailurePage;
    }

    /**
     * setter:用户登录失败处理Jsp页面
     */
    public void setLoginFailurePage(String loginFailurePage) {
        this.loginFailurePage = loginFailurePage;
    }

    /**
     * getter:用户登录成功处理Jsp页面
     */
    public String getLoginSuccessPage() {
        return loginSuccessPage;
    }

    /**
     * setter:用户登录成功处理Jsp页面
     */
    public void setLoginSuccessPage(String loginSuccessPage) {
        this.loginSuccessPage = loginSuccessPage;
    }

    /**
     * getter:允许登录失败次数
     */
    public Integer getMaxLoginFailNum() {
        return maxLoginFailNum;
    }

    /**
     * setter:允许登录失败次数
     */
    public void setMaxLoginFailNum(Integer maxLoginFailNum) {
        // Accepts null or any integer, including zero or negatives; the meaning of such values is
        // left to the code that counts failures.
        this.maxLoginFailNum = maxLoginFailNum;
    }

    /**
     * getter:最大在线用户限制数
     */
    public Integer getMaxOnLineUserCount() {
        return maxOnLineUserCount;
    }

    /**
     * setter:最大在线用户限制数
     */
    public void setMaxOnLineUserCount(Integer maxOnLineUserCount) {
        // This limit is only stored; nothing in this class compares it with how many users are
        // registered online.
        this.maxOnLineUserCount = maxOnLineUserCount;
    }

    /**
     * getter:队列服务并发数
     */
    public Integer getConcurrentNum() {
        return concurrentNum;
    }

    /**
     * setter:队列服务并发数
     */
    public void setConcurrentNum(Integer concurrentNum) {
        // Stored as given, so a zero or negative count passes through to whichever queue service
        // reads it.
        this.concurrentNum = concurrentNum;
    }

    /**
     * getter:相邻任务等待时间间隔
     */
    public Integer getWaitInterval() {
        return waitInterval;
    }

    /**
     * setter:相邻任务等待时间间隔
     */
    public void setWaitInterval(Integer waitInterval) {
        // The unit of the interval is not fixed by this class; it holds whatever number the
        // configuration supplies.
        this.waitInterval = waitInterval;
    }

    /**
     * getter:dbcp.properties全路径文件名
     */
    public String getDbConfigurePathFile() {
        return dbConfigurePathFile;
    }

    /**
     * setter:dbcp.properties全路径文件名
     */
    public void setDbConfigurePathFile(String dbConfigurePathFile) {
        this.dbConfigurePathFile = dbConfigurePathFile;
    }

    /**
     * getter:默认数据源数据库连接类型
     */
    public String getDbConnectionType() {
        return dbConnectionType;
    }

    /**
     * setter:默认数据源数据库连接类型
     */
    public void setDbConnectionType(String dbConnectionType) {
        this.dbConnectionType = dbConnectionType;
    }

    /**
     * getter:Agent对应表（主要用作代理服务类名配置）
     */
    public List<AgentConfigure> getAgentConfigureAgents() {
        // Returns the stored list itself, so changes the caller makes to it show in this object.
        return agentConfigureAgents;
    }

    /**
     * setter:Agent对应表（主要用作代理服务类名配置）
     */
    public void setAgentConfigureAgents(
            List<AgentConfigure> agentConfigureAgents) {
        // Keeps the caller's list rather than a copy, so later changes to that list are seen here;
        // null is accepted.
        this.agentConfigureAgents = agentConfigureAgents;
    }

	/**
	 * This is the single sign-on credential encryption setting, returned exactly as it was set.
	 */
	public String getSsoEncrypt() {
		return ssoEncrypt;
	}

	/**
	 * Any string, including null, is stored unchanged.
	 */
	public void setSsoEncrypt(String ssoEncrypt) {
		this.ssoEncrypt = ssoEncrypt;
	}

}
