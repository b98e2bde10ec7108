/*
 * Serves a password-gated page for viewing and editing the application's runtime configuration,
 * and its list of SSO agents. toConfig checks the submitted password against the value from the
 * properties reader and marks the HTTP session. getConfig, updateConfig, updateAgent, deleteAgent
 * and addAgent each call configPassed first and stop if that mark is absent. An edit changes two
 * things together: the dom4j document held by the ConfigureManager singleton and the matching
 * in-memory configure objects. The whole document is then written back to
 * /WEB-INF/APPortalConfig.xml. Form values arrive through the bean setters, and agent fields
 * through the map property.
 */
package com.melreria.core.user.systemconfig.web.action;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.configuration.configure.AgentConfigure;
import com.melreria.apportal.common.configuration.configure.BasicConfigure;
import com.melreria.apportal.common.configuration.configure.DataSourceConfigure;
import com.melreria.apportal.common.configuration.configure.LogInConfigure;
import com.melreria.apportal.common.configuration.configure.SSOConfigure;
import com.melreria.apportal.common.jdbc.conn.POOLConnectionLocator;
import com.melreria.apportal.common.util.Globals;
import com.melreria.apportal.common.util.StringUtil;
import com.melreria.core.user.systemconfig.domain.ConfigInfo;
import com.melreria.framework.dao.impl.DefaultPage;
import com.melreria.framework.dao.support.Page;
import com.melreria.framework.engine.SystemContext;
import com.melreria.framework.resource.properties.service.IResourceReader;
import com.melreria.framework.resource.properties.service.impl.ClassPathPropertiesReader;
import com.melreria.framework.util.properties.PropertiesUtil;
import com.melreria.framework.util.web.param.ParamUtil;
import com.melreria.framework.util.web.servlet.ServletUtil;
import com.melreria.framework.util.xml.XmlWriter;
import com.melreria.framework.web.ext.convert.JsonUtils;
import com.melreria.framework.web.ext.gird.convert.GridConvertor;
import com.melreria.framework.web.ext.msg.SuccessMessage;
import com.melreria.framework.web.struts2.action.BaseAction;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.dom4j.Document;
import org.dom4j.Element;
import org.springframework.util.StringUtils;

/**
 * The String and Integer fields below the two service references hold the values of a single form
 * submission, which updateConfig passes on to the private set*Config helpers. String flags use "1"
 * for on, and any other non-null value counts as off. A null field means the submission left that
 * setting unchanged, except in the data source section.
 */
public class SystemConfigAction extends BaseAction {

	private static final long serialVersionUID = 5011803138468171346L;
	
	/**
	 * 配置页面路径信息。
	 */
	private String configPath = "config";
	
	/**
	 * 应用系统配置状态键值。
	 */
	private String configStatusKey = "system.config.status";
	
	/**
	 * 应用系统配置口令键值。
	 */
	private String configPassKey = "system.config.password";
	
	/**
	 * 配置口令校验通过后会话中的标记键值。
	 */
	private String configPassedKey = "system.config.passed";
	
	/**
	 * 资源文件读取。
	 */
	private IResourceReader propertiesFileReader = (IResourceReader) SystemContext.getBean("propertiesFileReader");
	
	/**
	 * 配置管理器。
	 */
	private ConfigureManager configureManager = ConfigureManager.getInstance();
	
	/* 基本配置 */
	
	/**
	 * 域部署信息。
	 */
	private String domainDeploy;
	
	/**
	 * 版本号。
	 */
	private String versionCode;
	
	/**
	 * 版本描述信息。
	 */
	private String versionDesc;
	
	/* 单点登录配置 */
	
	/**
	 * 单点登录是否可用。
	 */
	private String ssoEnable;
	
	/**
	 * SSO中心Web站点路径：http://ip:port/context 。
	 */
	private String ssoGateWaySite;
	
	/**
	 * SSO中心访问路径。
	 */
	private String ssoGateWayURL;
	
	/**
	 * 本系统应用SSO中心配置的正式域名。
	 */
	private String ssoDomain;
	
	/**
	 * 系统登录页面。
	 */
	private String ssoLoginPage;
	
	/**
	 * 系统注销页面。
	 */
	private String ssoLogoutPage;
	
	/**
	 * SSO中心安全使能。
	 */
	private String ssoSecureEnable;
	
	/**
	 * SSO票据验证模式。
	 */
	private String ssoValidateMode;
	
	/**
	 * SSO登录加密。
	 */
	private String ssoEncrypt;
	
	/**
	 * SSO登录超时控制，单位：秒。
	 */
	private Integer ssoTimeOut;
	
	/* 普通登录配置 */
	
	/**
	 * 账号策略(用户名和密码长度是否相同)。
	 */
	private String accountPolicy;
	
	/**
	 * IP策略，只有位于IP白名单中的客户端才能登录系统。
	 */
	private String ipPolicy;
	
	/**
	 * 登录模式。
	 */
	private String loginMode;
	
	/**
	 * 登录失败转向页面。
	 */
	private String loginFailurePage;
	
	/**
	 * 登录成功转向页面。
	 */
	private String loginSuccessPage;
	
	/**
	 * 最大登录错误次数，单位：次。
	 */
	private Integer maxLoginFailNum;
	
	/**
	 * 最大允许用户登录数，单位：个。
	 */
	private Integer maxOnLineUserCount;
	
	/**
	 * 登录阀值，表示允许同时登录用户数，当登录并发数低于这个阀值时允许用户登录。
	 */
	private Integer concurrentNum;
	
	/**
	 * 等待间隔，当并发登录达到阀值时，用户需等待的时长，单位：秒。
	 */
	private Integer waitInterval;
	
	
	/* 数据源配置 */
	
	
	/**
	 * 数据源参数配置文件。
	 */
	private String dbConfigurePathFile;
	
	/**
	 * 数据源连接方式。
	 */
	private String dbConnectionType;
	
	/**
	 * 数据库驱动。
	 */
	private String dbDriverClassName;
	
	/**
	 * 数据库连接地址。
	 */
	private String dbUrl;
	
	/**
	 * 数据库连接用户名。
	 */
	private String dbUsername;
	
	/**
	 * 数据库连接口令。
	 */
	private String dbPassword;
	
	/**
	 * 校验配置口令是否正确。
	 * @return {@link String} 返回校验结果。
	 * @throws Exception 抛出可能存在的异常。
	 */
	public String validatePass() throws Exception {
		// Reads the expected password on every call, so a change to the properties source applies
		// to the next attempt without a restart.
		String password = propertiesFileReader.getValue(configPassKey);
		String configPassword = ParamUtil.getString(getRequest(), "configPassword");
		// If no password is configured, the stored value is null and every attempt fails,
		// including one with an empty or missing configPassword parameter.
		if (password!= null && password.equals(configPassword)) {
			// Only reports the result to the client as a success flag with the text "true" or
			// "false". The session mark is not set here, so a positive answer alone does not
			// unlock getConfig or the update actions; toConfig does that.
			ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage("true").toString());
		} else {
			ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage(false,"false").toString());
		}
		// A null result makes Struts render no view, so the JSON already written is the whole
		// response. Every Ajax action in this class ends the same way.
		return null;
	}
	
	/**
	 * 跳转到配置页面。
	 * @return {@link String} 返回配置页面路径。
	 * @throws Exception 抛出可能存在的异常。
	 */
	public String toConfig() throws Exception {
		// Runs the same comparison as validatePass, and on success also records the session mark
		// that configPassed looks for.
		String configPassword = ParamUtil.getString(getRequest(), "configPassword");
		String password = propertiesFileReader.getValue(configPassKey);
		if (password != null && password.equals(configPassword)) {
			// configPassed only tests the attribute for non-null, so the mark lasts as long as the
			// session. Nothing in this class removes it.
			getRequest().getSession().setAttribute(configPassedKey, Boolean.TRUE);
			// Returns the field configPath ("config") as the Struts result name, which selects the
			// configuration page.
			return configPath;
		} else {
			// A wrong or missing password redirects to the login page named in the current SSO
			// configuration. The method then returns null, because the redirect has already
			// committed the response.
			getResponse().sendRedirect(configureManager.getSsoConfig().getSsoLoginPage());
		}
		return null;
	}
	
	/**
	 * 响应Ajax获取系统配置请求并返回查询结果。
	 * @return {@link String} 返回响应Ajax请求处理结果。
	 * @throws Exception 抛出可能存在的异常。
	 */
	public String getConfig() throws Exception {
		// configPassed has already written the failure JSON, so the method must return before
		// writing anything else to the response.
		if (!configPassed()) {
			return null;
		}
		try {
			// Reads the four live configure objects from the manager; updateConfig and its helpers
			// change these same objects.
			BasicConfigure basicConfigure = configureManager.getBasicConfig();
			SSOConfigure ssoConfig = configureManager.getSsoConfig();
			LogInConfigure loginConfig = configureManager.getLoginConfig();
			DataSourceConfigure dataSourceConfig = configureManager.getDataSourceConfig();
			// ConfigInfo flattens the four objects into one record for the page. Booleans become
			// "1" or "0", the same encoding that setSsoConfig and setLoginConfig read back, so a
			// round trip keeps each flag.
			ConfigInfo configInfo = new ConfigInfo();
			configInfo.setDomainDeploy(basicConfigure.getDomainDeploy());
			configInfo.setVersionCode(basicConfigure.getVersionCode());
			configInfo.setVersionDesc(basicConfigure.getVersionDesc());
			configInfo.setSsoDomain(ssoConfig.getSsoDomain());
			configInfo.setSsoEnable(ssoConfig.isSsoEnable() ? "1" : "0");
			configInfo.setSsoGateWaySite(ssoConfig.getSsoGateWaySite());
			configInfo.setSsoGateWayURL(ssoConfig.getSsoGateWayURL());
			configInfo.setSsoLoginPage(ssoConfig.getSsoLoginPage());
			configInfo.setSsoLogoutPage(ssoConfig.getSsoLogoutPage());
			configInfo.setSsoSecureEnable(ssoConfig.isSsoSecureEnable() ? "1" : "0");
			configInfo.setSsoEncrypt(ssoConfig.isSsoEncrypt() ? "1" : "0");
			configInfo.setSsoTimeOut(ssoConfig.getSsoTimeOut());
			configInfo.setSsoValidateMode(ssoConfig.getSsoValidateMode());
			configInfo.setLoginFailurePage(loginConfig.getLoginFailurePage());
			configInfo.setLoginMode(loginConfig.getLoginMode());
			configInfo.setLoginSuccessPage(loginConfig.getLoginSuccessPage());
			configInfo.setIpPolicy(loginConfig.isIpPolicy() ? "1" : "0");
			configInfo.setAccountPolicy(loginConfig.isAccountPolicy() ? "1" : "0");
			// The name differs between the two sides: the login object's concurrent threshold is
			// exposed as concurrentNum, the form field that setLoginConfig later writes back
			// through setConcurrentThreshold.
			configInfo.setConcurrentNum(loginConfig.getConcurrentThreshold());
			configInfo.setWaitInterval(loginConfig.getWaitInterval());
			configInfo.setMaxLoginFailNum(loginConfig.getMaxLoginFailNum());
			configInfo.setMaxOnLineUserCount(loginConfig.getMaxOnlineUserCount());
			// The data source values come from the in-memory object, which setDbConfig updates
			// together with the properties file it writes.
			configInfo.setDbConfigurePathFile(dataSourceConfig.getDBConfigPathFile());
			configInfo.setDbConnectionType(dataSourceConfig.getConnectionType());
			configInfo.setDbDriverClassName(dataSourceConfig.getJdbcDriver());
			configInfo.setDbUsername(dataSourceConfig.getUser());
			configInfo.setDbPassword(dataSourceConfig.getPassword());
			configInfo.setDbUrl(dataSourceConfig.getUrl());
			// JsonUtils.getRecordJson serialises the whole ConfigInfo record as the body of the
			// response.
			ServletUtil.sendJson(getResponse(), SystemContext.charset, JsonUtils.getRecordJson(configInfo));
		} catch (Exception e) {
			// On any exception, for example a null configure object, the client gets a null JSON
			// body. The message is logged and the stack trace printed.
			ServletUtil.sendJson(getResponse(), SystemContext.charset, null);
			getLogger().error(new StringBuilder("获取系统配置参数时出错:").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 响应Ajax获取SSO代理配置信息请求并返回查询结果。
	 * @return {@link String} 返回响应Ajax请求处理结果。
	 * @throws Exception 抛出可能存在的异常。
	 */
	@SuppressWarnings("unchecked")
	public String listAgent() throws Exception {
		try {
			// Copies every value of the shared agent map into a list, in the order of the map's
			// key set. The map itself is not changed here.
			List list_agents = new ArrayList();
			Map map_agents = configureManager.getMap_agents();
			Set set = map_agents.keySet();
			Iterator iter = set.iterator();
			while (iter.hasNext()) {
				AgentConfigure agentConfig = (AgentConfigure)map_agents.get(iter.next());
				list_agents.add(agentConfig); 
			}
			// Wraps all agents in one page of size Integer.MAX_VALUE, so the grid gets everything
			// at once. For example, 3 agents become page 1 with a total of 3 and no further pages.
			Page page = new DefaultPage(1, Integer.MAX_VALUE, list_agents, list_agents.size());
			// GridConvertor turns the page into the script the grid reads, formatting dates with
			// datePattern.
			ServletUtil.sendMessage(getResponse(), SystemContext.charset, GridConvertor.getPageScript(page, null, datePattern));
			return null;
		} catch (Exception e) {
			// On error the client still receives grid script, built from a null page, so the grid
			// gets a reply in place of the agent list.
			ServletUtil.sendMessage(getResponse(), SystemContext.charset, GridConvertor.getPageScript(null));
			getLogger().error(new StringBuilder("SSO代理配置查询错误! 错误信息: ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 响应Ajax更新系统配置请求并返回更新结果。
	 * @return {@link String} 返回响应Ajax请求处理结果。
	 * @throws Exception 抛出可能存在的异常。
	 */
	public String updateConfig() throws Exception {
		// Same session check as getConfig; without the mark, nothing is changed or written.
		if (!configPassed()) {
			return null;
		}
		try {
			// A cancle value of exactly "true" takes the early branch. No setting is edited; only
			// the configuration status is marked "1" in the default properties file and in
			// Globals.
			String cancle = ParamUtil.getString(getRequest(), "cancle");
			if (cancle != null && cancle.equals("true")) {
				/* 初始化配置参数状态更新 */
				PropertiesUtil.store(ClassPathPropertiesReader.defaultFile,configStatusKey,"1");
				/* 放入应用程序上下文 */
				Globals.configStatus = "1";
				ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage("初始化配置已设为默认值!").toString());
				return null;
			}
			// Fetches the live configure objects that the helpers below change in place, alongside
			// the nodes of the shared document.
			BasicConfigure basicConfigure = configureManager.getBasicConfig();
			SSOConfigure ssoConfig = configureManager.getSsoConfig();
			LogInConfigure loginConfig = configureManager.getLoginConfig();
			DataSourceConfigure dataSourceConfig = configureManager.getDataSourceConfig();
			/* 更新数据源配置 */
			setDbConfig(dataSourceConfig, dbConfigurePathFile, dbConnectionType, dbDriverClassName, dbUrl, dbUsername, dbPassword);
			/* 更新单点登录配置 */
			setSsoConfig(ssoConfig, ssoEnable, ssoGateWaySite, ssoGateWayURL, ssoDomain, ssoLoginPage, ssoLogoutPage, ssoSecureEnable, ssoValidateMode, ssoEncrypt, ssoTimeOut);
			/* 更新普通登录配置 */
			setLoginConfig(loginConfig, accountPolicy, ipPolicy, loginMode, loginFailurePage, loginSuccessPage, maxLoginFailNum, maxOnLineUserCount, concurrentNum, waitInterval);
			/* 更新基本配置 */
			setBasicConfig(basicConfigure, domainDeploy, versionCode, versionDesc);
			/* 更新配置文件 */
			/* 首先获取当前配置文档 */
			Document doc = configureManager.getDoc();
			// This local configPath shadows the field of the same name. It holds the real file
			// system path of the deployed config file, and the whole document is written over it.
			String configPath = getRequest().getRealPath("/WEB-INF/APPortalConfig.xml");
			XmlWriter writer = new XmlWriter(configPath);
			// The document is written before the status is stored, so a failed write leaves the
			// status and Globals unchanged and reports failure.
			writer.write(doc);
			/* 初始化配置参数状态更新 */
			PropertiesUtil.store(ClassPathPropertiesReader.defaultFile,configStatusKey,"1");
			/* 放入应用程序上下文 */
			Globals.configStatus = "1";
			// The pool locator is reloaded last, after the new data source values are both in
			// memory and on disk.
			POOLConnectionLocator.getInstance();
			POOLConnectionLocator.reload();
			// Success is reported only after every step has completed. An IllegalArgumentException
			// from the directory check in setDbConfig reaches the catch below as a failure
			// instead.
			ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage("初始化配置更新成功!").toString());
		} catch (Exception e) {
			ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage(false, "初始化配置更新失败!").toString());
			getLogger().error(new StringBuilder("初始化配置更新错误! 错误信息: ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 更新SSO代理配置信息。
	 * @return {@link String} 返回响应Ajax请求处理结果。
	 * @throws Exception 抛出可能存在的异常。
	 */
	public String updateAgent() throws Exception {
		// Same session check; the agent id comes from the request, and the new field values come
		// from the map property.
		if (!configPassed()) {
			return null;
		}
		String id = ParamUtil.getString(getRequest(), "id");
		// hasText rejects a null, empty or blank id and answers with the failure message without
		// touching the document.
		if (StringUtils.hasText(id)) {
			try {
				// A non-numeric id makes parseInt throw, which the catch reports as failure. An id
				// that matches no agent leaves both the document and the agent map unchanged.
				updateAgentConfig(Integer.parseInt(id),map);
				/* 更新配置文件 */
				/* 首先获取当前配置文档 */
				Document doc = configureManager.getDoc();
				// Writes the whole shared document, not just the changed agent, so any other
				// pending in-memory document changes are saved too.
				String configPath = getRequest().getRealPath("/WEB-INF/APPortalConfig.xml");
				XmlWriter writer = new XmlWriter(configPath);
				writer.write(doc);
				ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage("SSO代理配置更新成功!").toString());
			} catch (Exception e) {
				ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage(false,"SSO代理配置更新失败!").toString());
				getLogger().error(new StringBuilder("SSO代理配置更新错误! 错误信息: ").append(e.getMessage()).toString());
				e.printStackTrace();
			}
		} else {
			ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage(false,"SSO代理配置更新失败!").toString());
		}
		return null;
	}
	
	/**
	 * 删除SSO代理配置信息。
	 * @return {@link String} 返回响应Ajax请求处理结果。
	 * @throws Exception 抛出可能存在的异常。
	 */
	public String deleteAgent() throws Exception {
		if (!configPassed()) {
			return null;
		}
		// delData is a comma-separated list of agent ids. Spring's tokenizer trims each token and
		// drops empty ones, so "3, 7,,9" becomes the ids 3, 7 and 9.
		String idsParam = ParamUtil.getString(getRequest(), "delData");
		try {
			if (StringUtils.hasText(idsParam)){
				String[] ids = StringUtils.tokenizeToStringArray(idsParam, ",");
				for (int i = 0; i < ids.length; i++) {
					// Ids are removed one at a time. A non-numeric token throws part way through,
					// after the earlier ids have already left the in-memory document and map, but
					// before the file is written.
					deleteAgentConfig(Integer.parseInt(ids[i]));
				}
				/* 更新配置文件 */
				/* 首先获取当前配置文档 */
				Document doc = configureManager.getDoc();
				String configPath = getRequest().getRealPath("/WEB-INF/APPortalConfig.xml");
				XmlWriter writer = new XmlWriter(configPath);
				// The file is written once, after all deletions, not after each one.
				writer.write(doc);
				ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage("SSO代理配置删除成功!").toString());
			} else {
				// A missing or blank delData is answered with the failure message and changes
				// nothing.
				ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage(false,"SSO代理配置删除失败!").toString());
			}
		} catch (Exception e) {
			ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage(false,"SSO代理配置删除失败!").toString());
			getLogger().error(new StringBuilder("SSO代理配置删除错误! 错误信息: ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 添加SSO代理配置信息。
	 * @return {@link String} 返回响应Ajax请求处理结果。
	 * @throws Exception 抛出可能存在的异常。
	 */
	
	public String addAgent() throws Exception {
		if (!configPassed()) {
			return null;
		}
		try {
			// addAgentConfig reads name, host, port and context from the map. A missing key throws
			// NullPointerException, which the catch turns into the failure message.
			addAgentConfig(map);
			/* 更新配置文件 */
			/* 首先获取当前配置文档 */
			Document doc = configureManager.getDoc();
			String configPath = getRequest().getRealPath("/WEB-INF/APPortalConfig.xml");
			XmlWriter writer = new XmlWriter(configPath);
			writer.write(doc);
			ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage("SSO代理配置添加成功!").toString());
		} catch (Exception e) {
			ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage(false,"SSO代理配置添加失败!").toString());
			getLogger().error(new StringBuilder("SSO代理配置添加错误! 错误信息: ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 当前会话是否已通过配置口令校验，未通过时返回失败信息。
	 * @return boolean 是否已通过校验。
	 * @throws Exception 抛出可能存在的异常。
	 */
	private boolean configPassed() throws Exception {
		// Any non-null value under configPassedKey counts as passed. Only toConfig sets it in this
		// class, so the session must have gone through toConfig first.
		if (getRequest().getSession().getAttribute(configPassedKey) != null) {
			return true;
		}
		// Writes the rejection itself, so a caller that gets false must return without writing
		// another response.
		ServletUtil.sendJson(getResponse(), SystemContext.charset, new SuccessMessage(false,"请先输入配置口令!").toString());
		return false;
	}

	/**
	 * 设置基本配置。
	 * @param basicConfigure 要设置的基本配置。
	 * @param domainDeploy 域部署配置信息。
	 * @param versionCode 版本号信息。
	 * @param versionDesc 版本描述信息。
	 */
	@SuppressWarnings("unchecked")
	private void setBasicConfig(BasicConfigure basicConfigure, String domainDeploy, String versionCode, String versionDesc) {
		/* 更新域部署配置 */
		Document doc = configureManager.getDoc();
		// Each of the three settings changes only when the new value is non-null, the node exists,
		// and its current text passes StringUtil.hasText. For example, a VersionDesc element that
		// is empty in the file is never filled from this form.
		Element node1 = (Element) doc.selectSingleNode("//BasicConfigure/DomainDeploy");
		if (domainDeploy != null && node1 != null && StringUtil.hasText(node1.getText())) {
			// The node and the in-memory object are set in the same branch, so the document
			// written to disk and the live settings stay the same.
			node1.setText(domainDeploy);
			basicConfigure.setDomainDeploy(domainDeploy);
		}
		/* 更新版本号信息 */
		Element node2 = (Element) doc.selectSingleNode("//BasicConfigure/VersionCode");
		if (versionCode != null && node2 != null && StringUtil.hasText(node2.getText())) {
			node2.setText(versionCode);
			basicConfigure.setVersionCode(versionCode);
		}
		/* 更新版本描述信息 */
		Element node3 = (Element) doc.selectSingleNode("//BasicConfigure/VersionDesc");
		if (versionDesc != null && node3 != null && StringUtil.hasText(node3.getText())) {
			node3.setText(versionDesc);
			basicConfigure.setVersionDesc(versionDesc);
		}
	}

	/**
	 * 设置Db配置。
	 * @param dataSourceConfig 要设置的Db配置。
	 * @param dbConfigurePathFile 数据库参数配置。
	 * @param dbConnectionType 数据库连接类型。
	 * @param dbDriverClassName 数据驱动类。
	 * @param dbUrl 数据库连接URL。
	 * @param dbUsername 数据库连接用户名。
	 * @param dbPassword 数据库连接口令。
	 */
	@SuppressWarnings("unchecked")
	private void setDbConfig(DataSourceConfigure dataSourceConfig,
			String dbConfigurePathFile, String dbConnectionType,String dbDriverClassName, String dbUrl, String dbUsername,String dbPassword) {
		/* 更新数据源配置 */
		Document doc = configureManager.getDoc();
		/* 数据源参数配置文件只能位于当前配置文件所在的目录 */
		String dbConfigureFolder = new File(dataSourceConfig.getDBConfigPathFile()).getParent();
		// The new data source file must sit in the same parent directory as the current one.
		// Objects.equals also handles a bare file name, whose parent is null. File.getParent
		// compares path strings without normalising them, so "/a/WEB-INF/../WEB-INF/db.properties"
		// differs from "/a/WEB-INF" and is rejected. A null current path makes new File throw
		// NullPointerException.
		if (dbConfigurePathFile != null && !Objects.equals(dbConfigureFolder, new File(dbConfigurePathFile).getParent())) {
			// The check runs before anything else in updateConfig changes, so a rejected path
			// leaves the document and every configure object as they were.
			throw new IllegalArgumentException("数据源参数配置文件不在目录 " + dbConfigureFolder + " 中: " + dbConfigurePathFile);
		}
		/* 更新数据源参数配置文件 */
		Element node1 = (Element) doc.selectSingleNode("//DataSourceConfigure/DBConfigurePathFile");
		// Follows the same three-part condition as the other sections, but the in-memory object is
		// set before the node.
		if (dbConfigurePathFile != null && node1 != null && StringUtil.hasText(node1.getText())) {
			dataSourceConfig.setDBConfigPathFile(dbConfigurePathFile);
			node1.setText(dbConfigurePathFile);
		}
		/* 更新数据源连接方式 */
		Element node2 = (Element) doc.selectSingleNode("//DataSourceConfigure/DBConnectionType");
		if (dbConnectionType != null && node2 != null && StringUtil.hasText(node2.getText())) {
			dataSourceConfig.setConnectionType(dbConnectionType);
			node2.setText(dbConnectionType);
		}
		/* 更新数据源连接参数配置文件 */
		String[] keys = {"jdbc.url","jdbc.driverClassName","jdbc.username","jdbc.password"};
		String[] values = {dbUrl,dbDriverClassName,dbUsername,dbPassword};
		// Writes to the path from the form, not the stored one, and runs whether or not the path
		// node above was updated.
		PropertiesUtil.store(dbConfigurePathFile,keys, values);
		/* 更新应用程序内存中的数据 */
		dataSourceConfig.setUrl(dbUrl);
		dataSourceConfig.setPassword(dbPassword);
		dataSourceConfig.setUser(dbUsername);
		dataSourceConfig.setJdbcDriver(dbDriverClassName);
	}

	/**
	 * 设置普通登录配置。
	 * @param loginConfig 要设置的普通登录配置。
	 * @param accountPolicy 是否启用账号策略。
	 * @param ipPolicy 是否启用IP策略。
	 * @param loginMode 登录模式。
	 * @param loginFailurePage 登录失败转向页面。
	 * @param loginSuccessPage 登录成功转向页面。
	 * @param maxLoginFailNum 最大登录错误次数。
	 * @param maxOnLineUserCount 最大允许用户登录数。
	 * @param concurrentNum 并发登录阀值。
	 * @param waitInterval 等待间隔。
	 */
	@SuppressWarnings("unchecked")
	private void setLoginConfig(LogInConfigure loginConfig,String accountPolicy, String ipPolicy, String loginMode,
			String loginFailurePage, String loginSuccessPage,
			Integer maxLoginFailNum, Integer maxOnLineUserCount,Integer concurrentNum, Integer waitInterval) {
		// Every node here follows the same rule: update only when the value is non-null, the node
		// exists and its current text passes StringUtil.hasText. Otherwise both the node and the
		// object keep their old values.
		Document doc = configureManager.getDoc();
		/* 更新登录模式 */
		Element node1 = (Element) doc.selectSingleNode("//LogInConfigure/LoginMode");
		if (loginMode != null && node1 != null && StringUtil.hasText(node1.getText())) {
			node1.setText(loginMode);
			loginConfig.setLoginMode(loginMode);
		}
		/* 更新登录失败转向页面 */
		Element node2 = (Element) doc.selectSingleNode("//LogInConfigure/LoginFailurePage");
		if (loginFailurePage != null && node2 != null && StringUtil.hasText(node2.getText())) {
			node2.setText(loginFailurePage);
			loginConfig.setLoginFailurePage(loginFailurePage);
		}
		/* 更新登录成功转向页面 */
		Element node3 = (Element) doc.selectSingleNode("//LogInConfigure/LoginSuccessPage");
		if (loginSuccessPage != null && node3 != null && StringUtil.hasText(node3.getText())) {
			node3.setText(loginSuccessPage);
			loginConfig.setLoginSuccessPage(loginSuccessPage);
		}
		/* 更新最大允许用户登录数 */
		Element node4 = (Element) doc.selectSingleNode("//LogInConfigure/MaxOnLineUserCount");
		if (maxOnLineUserCount != null && node4 != null && StringUtil.hasText(node4.getText())) {
			// Integer settings are stored in the document as their decimal text, for example 5
			// becomes "5", and in the object as the Integer itself.
			node4.setText(maxOnLineUserCount.toString());
			loginConfig.setMaxOnlineUserCount(maxOnLineUserCount);
		}
		/* 更新账号策略 */
		Element node5 = (Element) doc.selectSingleNode("//LogInConfigure/AccountPolicy");
		if (accountPolicy != null && node5 != null && StringUtil.hasText(node5.getText())) {
			// The flag "1" becomes the text "true" and the boolean true. Any other non-null value,
			// such as "0" or "yes", becomes "false".
			node5.setText(accountPolicy.equals("1")?"true":"false");
			loginConfig.setAccountPolicy(accountPolicy.equals("1"));
		}
		/* 更新IP策略 */
		Element node6 = (Element) doc.selectSingleNode("//LogInConfigure/IpPolicy");
		if (ipPolicy != null && node6 != null && StringUtil.hasText(node6.getText())) {
			node6.setText(ipPolicy.equals("1")?"true":"false");
			loginConfig.setIpPolicy(ipPolicy.equals("1"));
		}
		/* 更新并发数 */
		Element node7 = (Element) doc.selectSingleNode("//LogInConfigure/ConcurrentNum");
		if (concurrentNum != null && node7 != null && StringUtil.hasText(node7.getText())) {
			// The ConcurrentNum node and the object's concurrent threshold hold the same value
			// under different names.
			node7.setText(concurrentNum.toString());
			loginConfig.setConcurrentThreshold(concurrentNum);
		}
		/* 更新最大登录失败数 */
		Element node8 = (Element) doc.selectSingleNode("//LogInConfigure/MaxLoginFailNum");
		if (maxLoginFailNum != null && node8 != null && StringUtil.hasText(node8.getText())) {
			node8.setText(maxLoginFailNum.toString());
			loginConfig.setMaxLoginFailNum(maxLoginFailNum);
		}
		/* 更新等待时间 */
		Element node9 = (Element) doc.selectSingleNode("//LogInConfigure/WaitInterval");
		if (waitInterval != null && node9 != null && StringUtil.hasText(node9.getText())) {
			node9.setText(waitInterval.toString());
			loginConfig.setWaitInterval(waitInterval);
		}
	}

	/**
	 * 设置SSO登录配置。
	 * @param ssoConfig 要设置的SSO登录配置。
	 * @param ssoEnable SSO是否可用。
	 * @param ssoGateWaySite SSO中心Web地址。
	 * @param ssoGateWayURL SSO中心访问路径。
	 * @param ssoDomain 所在域名。
	 * @param ssoLoginPage 登录页面。
	 * @param ssoLogoutPage 注销页面。
	 * @param ssoSecureEnable SSO客户端安全使能。
	 * @param ssoValidateMode SSO验证模式。
	 * @param ssoEncrypt 是否使用SSO安全校验使能。
	 * @param ssoTimeOut SSO超时控制时长。
	 */
	@SuppressWarnings("unchecked")
	private void setSsoConfig(SSOConfigure ssoConfig,String ssoEnable, String ssoGateWaySite, String ssoGateWayURL,
			String ssoDomain, String ssoLoginPage, String ssoLogoutPage,String ssoSecureEnable, String ssoValidateMode,String ssoEncrypt, Integer ssoTimeOut) {
		// Uses the same update rule as setLoginConfig. Each node is handled on its own, so their
		// order has no effect on the result.
		Document doc = configureManager.getDoc();
		/* 更新SSO可用使能 */
		Element node1 = (Element) doc.selectSingleNode("//SSOConfigure/SSOEnable");
		if (ssoEnable != null && node1 != null && StringUtil.hasText(node1.getText())) {
			// The same "1"-means-true conversion applies to SSOEnable, SSOSecureEnable and
			// SSOEncrypt.
			node1.setText(ssoEnable.equals("1")?"true":"false");
			ssoConfig.setSsoEnable(ssoEnable.equals("1"));
		}
		/* 更新SSO网关地址 */
		Element node2 = (Element) doc.selectSingleNode("//SSOConfigure/SSOGateWaySite");
		if (ssoGateWaySite != null && node2 != null && StringUtil.hasText(node2.getText())) {
			node2.setText(ssoGateWaySite);
			ssoConfig.setSsoGateWaySite(ssoGateWaySite);
		}
		/* 更新SSO安全校验使能 */
		Element node3 = (Element) doc.selectSingleNode("//SSOConfigure/SSOSecureEnable");
		if (ssoSecureEnable != null && node3 != null && StringUtil.hasText(node3.getText())) {
			node3.setText(ssoSecureEnable.equals("1")?"true":"false");
			ssoConfig.setSsoSecureEnable(ssoSecureEnable.equals("1"));
		}
		/* 更新SSO验证模式 */
		Element node4 = (Element) doc.selectSingleNode("//SSOConfigure/SSOValidateMode");
		if (ssoValidateMode != null && node4 != null && StringUtil.hasText(node4.getText())) {
			node4.setText(ssoValidateMode);
			ssoConfig.setSsoValidateMode(ssoValidateMode);
		}
		/* 更新SSO超时时间 */
		Element node5 = (Element) doc.selectSingleNode("//SSOConfigure/SSOTimeOut");
		if (ssoTimeOut != null && node5 != null && StringUtil.hasText(node5.getText())) {
			// The timeout is written as decimal text, for example 30 becomes "30", and set as an
			// Integer on the object.
			node5.setText(ssoTimeOut.toString());
			ssoConfig.setSsoTimeOut(ssoTimeOut);
		}
		/* 更新SSO网关访问路径 */
		Element node6 = (Element) doc.selectSingleNode("//SSOConfigure/SSOGateWayURL");
		if (ssoGateWayURL != null && node6 != null && StringUtil.hasText(node6.getText())) {
			node6.setText(ssoGateWayURL);
			ssoConfig.setSsoGateWayURL(ssoGateWayURL);
		}
		/* 更新SSO登录页面 */
		Element node7 = (Element) doc.selectSingleNode("//SSOConfigure/SSOLoginPage");
		if (ssoLoginPage != null && node7 != null && StringUtil.hasText(node7.getText())) {
			node7.setText(ssoLoginPage);
			ssoConfig.setSsoLoginPage(ssoLoginPage);
		}
		/* 更新SSO所在域名 */
		Element node8 = (Element) doc.selectSingleNode("//SSOConfigure/SSODomain");
		if (ssoDomain != null && node8 != null && StringUtil.hasText(node8.getText())) {
			node8.setText(ssoDomain);
			ssoConfig.setSsoDomain(ssoDomain);
		}
		/* 更新SSO注销页面 */
		Element node9 = (Element) doc.selectSingleNode("//SSOConfigure/SSOLogoutPage");
		if (ssoLogoutPage != null && node9 != null && StringUtil.hasText(node9.getText())) {
			node9.setText(ssoLogoutPage);
			ssoConfig.setSsoLogoutPage(ssoLogoutPage);
		}
		/* 更新SSO加密使能 */
		Element node10 = (Element) doc.selectSingleNode("//SSOConfigure/SSOEncrypt");
		if (ssoEncrypt != null && node10 != null && StringUtil.hasText(node10.getText())) {
			node10.setText(ssoEncrypt.equals("1")?"true":"false");
			ssoConfig.setSsoEncrypt(ssoEncrypt.equals("1"));
		}
		
	}

	/**
	 * 更新SSO代理配置信息。
	 * @param id 配置ID。
	 * @param map SSO代理配置信息。
	 */
	@SuppressWarnings("unchecked")
	private void updateAgentConfig(int id, Map map) {
		/* 首先更新配置文档 */
		Document doc = configureManager.getDoc();
		// Finds the first AgentConfigure element. If there is none, node is null and elements()
		// throws NullPointerException. Every child is expected to have an Id child holding an
		// integer; one without it throws before the search reaches later agents.
		Map map_agents = configureManager.getMap_agents();
		Element node = (Element)doc.selectSingleNode("//AgentConfigure");
		List list = node.elements();
		for (int i = 0; i < list.size(); i++) {
			Element agent = (Element) list.get(i);
			Element agent_id = (Element) agent.selectSingleNode("Id");
			// Compares ids as integers, so "007" in the file matches 7.
			if(Integer.parseInt(agent_id.getText()) == id) {
				/* 清空当前配置 */
				agent.clearContent();
				agent.addElement("Id").setText(String.valueOf(id));
				// The map must hold name, host, port and context. A missing key throws
				// NullPointerException on toString.
				agent.addElement("Name").setText(map.get("name").toString());
				agent.addElement("Host").setText(map.get("host").toString());
				agent.addElement("Port").setText(map.get("port").toString());
				agent.addElement("Context").setText(map.get("context").toString());
				/* 更新系统中SSO代理配置信息 */
				AgentConfigure agentConfig = new AgentConfigure();
				agentConfig.setId(id);
				agentConfig.setName(map.get("name").toString());
				agentConfig.setHost(map.get("host").toString());
				agentConfig.setPort(map.get("port").toString());
				agentConfig.setContext(map.get("context").toString());
				// The int id autoboxes to Integer, the same key type that deleteAgentConfig
				// removes by. The new object replaces any entry already under that key.
				map_agents.put(id, agentConfig);
				// Stops at the first match, so only the first agent with a given id is rewritten.
				break;
			}
		}
	}
	
	/**
	 * 删除SSO代理配置信息。
	 * @param id 配置ID。
	 */
	@SuppressWarnings("unchecked")
	private void deleteAgentConfig(int id) {
		/* 首先更新配置文档 */
		Document doc = configureManager.getDoc();
		// Searches the document the same way as updateAgentConfig, with the same need for an
		// AgentConfigure element and integer Id children.
		Map map_agents = configureManager.getMap_agents();
		Element node = (Element)doc.selectSingleNode("//AgentConfigure");
		List list = node.elements();
		for (int i = 0; i < list.size(); i++) {
			Element agent = (Element) list.get(i);
			Element agent_id = (Element) agent.selectSingleNode("Id");
			if(Integer.parseInt(agent_id.getText()) == id) {
				/* 移除当前配置 */
				node.remove(agent);
				/* 更新系统中SSO代理配置信息 */
				map_agents.remove(id);
				// The break ends the loop right after node.remove changes the element list, so the
				// index never runs over the shortened list.
				break;
			}
		}
	}
	
	/**
	 * 添加SSO代理配置信息。
	 * @param map SSO代理配置信息。
	 */
	@SuppressWarnings("unchecked")
	private void addAgentConfig(Map map) {
		/* 首先更新配置文档 */
		Document doc = configureManager.getDoc();
		Map map_agents = configureManager.getMap_agents();
		Element node = (Element)doc.selectSingleNode("//AgentConfigure");
		// Appends a new Agent element at the end of the first AgentConfigure element, which must
		// exist.
		Element agent = node.addElement("Agent");
		AgentConfigure agentConfig = new AgentConfigure();
		// The Id is the identity hash code of the new AgentConfigure object. Repeated calls on one
		// object return the same value, so the Id in the document and the map key agree.
		agent.addElement("Id").setText(String.valueOf(System.identityHashCode(agentConfig)));
		agent.addElement("Name").setText(map.get("name").toString());
		agent.addElement("Host").setText(map.get("host").toString());
		agent.addElement("Port").setText(map.get("port").toString());
		agent.addElement("Context").setText(map.get("context").toString());
		/* 更新系统中SSO代理配置信息 */
		agentConfig.setId(System.identityHashCode(agentConfig));
		agentConfig.setName(map.get("name").toString());
		agentConfig.setHost(map.get("host").toString());
		agentConfig.setPort(map.get("port").toString());
		agentConfig.setContext(map.get("context").toString());
		// The key is the int id autoboxed to Integer, matching the keys updateAgentConfig and
		// deleteAgentConfig use.
		map_agents.put(agentConfig.getId(), agentConfig);
	}

	/**
	 * 获取域部署信息。
	 * @return {@link String} 返回域部署信息。
	 */
	public String getDomainDeploy() {
		return domainDeploy;
	}

	/**
	 * 设置域部署信息。
	 * @param domainDeploy 域部署信息。
	 */
	public void setDomainDeploy(String domainDeploy) {
		this.domainDeploy = domainDeploy;
	}

	/**
	 * 获取版本号。
	 * @return {@link String} 返回版本号。
	 */
	public String getVersionCode() {
		return versionCode;
	}

	/**
	 * 设置版本号。
	 * @param versionCode 版本号。
	 */
	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	/**
	 * 获取版本描述信息。
	 * @return {@link String} 返回版本描述信息。
	 */
	public String getVersionDesc() {
		return versionDesc;
	}

	/**
	 * 设置版本描述信息。
	 * @param versionDesc 版本描述信息。
	 */
	public void setVersionDesc(String versionDesc) {
		this.versionDesc = versionDesc;
	}

	/**
	 * 获取单点登录是否可用。
	 * @return {@link String} 返回单点登录是否可用。
	 */
	public String getSsoEnable() {
		return ssoEnable;
	}

	/**
	 * 设置单点登录是否可用。
	 * @param ssoEnable 单点登录是否可用。
	 */
	public void setSsoEnable(String ssoEnable) {
		// "1" turns single sign-on on in setSsoConfig; null leaves the setting as it is.
		this.ssoEnable = ssoEnable;
	}

	/**
	 * 获取SSO中心Web站点路径：http://ip:port/context 。
	 * @return {@link String} 返回SSO中心Web站点路径：http://ip:port/context 。
	 */
	public String getSsoGateWaySite() {
		return ssoGateWaySite;
	}

	/**
	 * 设置SSO中心Web站点路径：http://ip:port/context 。
	 * @param ssoGateWaySite SSO中心Web站点路径：http://ip:port/context 。
	 */
	public void setSsoGateWaySite(String ssoGateWaySite) {
		this.ssoGateWaySite = ssoGateWaySite;
	}

	/**
	 * 获取SSO中心访问路径。
	 * @return {@link String} 返回SSO中心访问路径。
	 */
	public String getSsoGateWayURL() {
		return ssoGateWayURL;
	}

	/**
	 * 设置SSO中心访问路径。
	 * @param ssoGateWayURL SSO中心访问路径。
	 */
	public void setSsoGateWayURL(String ssoGateWayURL) {
		this.ssoGateWayURL = ssoGateWayURL;
	}

	/**
	 * 获取本系统应用SSO中心配置的正式域名。
	 * @return {@link String} 返回本系统应用SSO中心配置的正式域名。
	 */
	public String getSsoDomain() {
		return ssoDomain;
	}

	/**
	 * 设置本系统应用SSO中心配置的正式域名。
	 * @param ssoDomain 本系统应用SSO中心配置的正式域名。
	 */
	public void setSsoDomain(String ssoDomain) {
		this.ssoDomain = ssoDomain;
	}

	/**
	 * 获取系统登录页面。
	 * @return {@link String} 返回系统登录页面。
	 */
	public String getSsoLoginPage() {
		return ssoLoginPage;
	}

	/**
	 * 设置系统登录页面。
	 * @param ssoLoginPage 系统登录页面。
	 */
	public void setSsoLoginPage(String ssoLoginPage) {
		this.ssoLoginPage = ssoLoginPage;
	}

	/**
	 * 获取系统注销页面。
	 * @return {@link String} 返回系统注销页面。
	 */
	public String getSsoLogoutPage() {
		return ssoLogoutPage;
	}

	/**
	 * 设置系统注销页面。
	 * @param ssoLogoutPage 系统注销页面。
	 */
	public void setSsoLogoutPage(String ssoLogoutPage) {
		this.ssoLogoutPage = ssoLogoutPage;
	}

	/**
	 * 获取SSO中心安全使能。
	 * @return {@link String} 返回SSO中心安全使能。
	 */
	public String getSsoSecureEnable() {
		return ssoSecureEnable;
	}

	/**
	 * 设置SSO中心安全使能。
	 * @param ssoSecureEnable SSO中心安全使能。
	 */
	public void setSsoSecureEnable(String ssoSecureEnable) {
		this.ssoSecureEnable = ssoSecureEnable;
	}

	/**
	 * 获取SSO票据验证模式。
	 * @return {@link String} 返回SSO票据验证模式。
	 */
	public String getSsoValidateMode() {
		return ssoValidateMode;
	}

	/**
	 * 设置SSO票据验证模式。
	 * @param ssoValidateMode SSO票据验证模式。
	 */
	public void setSsoValidateMode(String ssoValidateMode) {
		this.ssoValidateMode = ssoValidateMode;
	}

	/**
	 * 获取SSO登录超时控制，单位：秒。
	 * @return {@link Integer} 返回SSO登录超时控制，单位：秒。
	 */
	public Integer getSsoTimeOut() {
		return ssoTimeOut;
	}

	/**
	 * 设置SSO登录超时控制，单位：秒。
	 * @param ssoTimeOut SSO登录超时控制，单位：秒。
	 */
	public void setSsoTimeOut(Integer ssoTimeOut) {
		// A null timeout leaves the stored SSO timeout unchanged; otherwise it is written in
		// seconds as decimal text.
		this.ssoTimeOut = ssoTimeOut;
	}

	/**
	 * 获取IP策略，只有位于IP白名单中的客户端才能登录系统。
	 * @return {@link String} 返回IP策略，只有位于IP白名单中的客户端才能登录系统。
	 */
	public String getIpPolicy() {
		return ipPolicy;
	}

	/**
	 * 设置IP策略，只有位于IP白名单中的客户端才能登录系统。
	 * @param ipPolicy IP策略，只有位于IP白名单中的客户端才能登录系统。
	 */
	public void setIpPolicy(String ipPolicy) {
		// "1" turns the IP policy on in setLoginConfig; any other non-null value turns it off.
		this.ipPolicy = ipPolicy;
	}

	/**
	 * 获取登录模式。
	 * @return {@link String} 返回登录模式。
	 */
	public String getLoginMode() {
		return loginMode;
	}

	/**
	 * 设置登录模式。
	 * @param loginMode 登录模式。
	 */
	public void setLoginMode(String loginMode) {
		this.loginMode = loginMode;
	}

	/**
	 * 获取登录失败转向页面。
	 * @return {@link String} 返回登录失败转向页面。
	 */
	public String getLoginFailurePage() {
		return loginFailurePage;
	}

	/**
	 * 设置登录失败转向页面。
	 * @param loginFailurePage 登录失败转向页面。
	 */
	public void setLoginFailurePage(String loginFailurePage) {
		this.loginFailurePage = loginFailurePage;
	}

	/**
	 * 获取登录成功转向页面。
	 * @return {@link String} 返回登录成功转向页面。
	 */
	public String getLoginSuccessPage() {
		return loginSuccessPage;
	}

	/**
	 * 设置登录成功转向页面。
	 * @param loginSuccessPage 登录成功转向页面。
	 */
	public void setLoginSuccessPage(String loginSuccessPage) {
		this.loginSuccessPage = loginSuccessPage;
	}

	/**
	 * 获取最大登录错误次数，单位：次。
	 * @return {@link Integer} 返回最大登录错误次数，单位：次。
	 */
	public Integer getMaxLoginFailNum() {
		return maxLoginFailNum;
	}

	/**
	 * 设置最大登录错误次数，单位：次。
	 * @param maxLoginFailNum 最大登录错误次数，单位：次。
	 */
	public void setMaxLoginFailNum(Integer maxLoginFailNum) {
		this.maxLoginFailNum = maxLoginFailNum;
	}

	/**
	 * 获取最大允许用户登录数，单位：个。
	 * @return {@link Integer} 返回最大允许用户登录数，单位：个。
	 */
	public Integer getMaxOnLineUserCount() {
		return maxOnLineUserCount;
	}

	/**
	 * 设置最大允许用户登录数，单位：个。
	 * @param maxOnLineUserCount 最大允许用户登录数，单位：个。
	 */
	public void setMaxOnLineUserCount(Integer maxOnLineUserCount) {
		this.maxOnLineUserCount = maxOnLineUserCount;
	}

	/**
	 * 获取等待间隔，当并发登录达到阀值时，用户需等待的时长，单位：秒。
	 * @return {@link Integer} 返回等待间隔，当并发登录达到阀值时，用户需等待的时长，单位：秒。
	 */
	public Integer getWaitInterval() {
		return waitInterval;
	}

	/**
	 * 设置等待间隔，当并发登录达到阀值时，用户需等待的时长，单位：秒。
	 * @param waitInterval 等待间隔，当并发登录达到阀值时，用户需等待的时长，单位：秒。
	 */
	public void setWaitInterval(Integer waitInterval) {
		this.waitInterval = waitInterval;
	}

	/**
	 * 获取数据源参数配置文件。
	 * @return {@link String} 返回数据源参数配置文件。
	 */
	public String getDbConfigurePathFile() {
		return dbConfigurePathFile;
	}

	/**
	 * 设置数据源参数配置文件。
	 * @param dbConfigurePathFile 数据源参数配置文件。
	 */
	public void setDbConfigurePathFile(String dbConfigurePathFile) {
		// setDbConfig accepts only a path whose parent directory equals that of the current data
		// source file.
		this.dbConfigurePathFile = dbConfigurePathFile;
	}

	/**
	 * 获取数据源连接方式。
	 * @return {@link String} 返回数据源连接方式。
	 */
	public String getDbConnectionType() {
		return dbConnectionType;
	}

	/**
	 * 设置数据源连接方式。
	 * @param dbConnectionType 数据源连接方式。
	 */
	public void setDbConnectionType(String dbConnectionType) {
		this.dbConnectionType = dbConnectionType;
	}

	/**
	 * 获取数据库驱动。
	 * @return {@link String} 返回数据库驱动。
	 */
	public String getDbDriverClassName() {
		return dbDriverClassName;
	}

	/**
	 * 设置数据库驱动。
	 * @param dbDriverClassName 数据库驱动。
	 */
	public void setDbDriverClassName(String dbDriverClassName) {
		this.dbDriverClassName = dbDriverClassName;
	}

	/**
	 * 获取数据库连接地址。
	 * @return {@link String} 返回数据库连接地址。
	 */
	public String getDbUrl() {
		return dbUrl;
	}

	/**
	 * 设置数据库连接地址。
	 * @param dbUrl 数据库连接地址。
	 */
	public void setDbUrl(String dbUrl) {
		// Together with the driver, user name and password, this value is written to the file
		// named by dbConfigurePathFile and then set on the live data source object even when it is
		// null.
		this.dbUrl = dbUrl;
	}

	/**
	 * 获取数据库连接用户名。
	 * @return {@link String} 返回数据库连接用户名。
	 */
	public String getDbUsername() {
		return dbUsername;
	}

	/**
	 * 设置数据库连接用户名。
	 * @param dbUsername 数据库连接用户名。
	 */
	public void setDbUsername(String dbUsername) {
		this.dbUsername = dbUsername;
	}

	/**
	 * 获取数据库连接口令。
	 * @return {@link String} 返回数据库连接口令。
	 */
	public String getDbPassword() {
		return dbPassword;
	}

	/**
	 * 设置数据库连接口令。
	 * @param dbPassword 数据库连接口令。
	 */
	public void setDbPassword(String dbPassword) {
		this.dbPassword = dbPassword;
	}

	/**
	 * SSO代理配置参数(name、host、port、context)。
	 */
	private Map<String, String> map = new HashMap<String, String>();
	
	/**
	 * addAgentConfig and updateAgentConfig read the keys name, host, port and context from this
	 * map and call toString on each, so all four must be set before addAgent or updateAgent runs.
	 */
	public Map<String, String> getMap() {
		return map;
	}

	public void setMap(Map<String, String> map) {
		this.map = map;
	}

	/**
	 * 获取账号策略(用户名和密码长度是否相同)。
	 * @return {@link String} 返回账号策略(用户名和密码长度是否相同)。
	 */
	public String getAccountPolicy() {
		return accountPolicy;
	}

	/**
	 * 设置账号策略(用户名和密码长度是否相同)。
	 * @param accountPolicy 账号策略(用户名和密码长度是否相同)。
	 */
	public void setAccountPolicy(String accountPolicy) {
		// "1" turns the account policy on in setLoginConfig; any other non-null value turns it
		// off.
		this.accountPolicy = accountPolicy;
	}

	/**
	 * @return {@link Integer} 返回登录阀值，表示允许同时登录用户数，当登录并发数低于这个阀值时允许用户登录。
	 */
	public Integer getConcurrentNum() {
		return concurrentNum;
	}

	/**
	 * @param concurrentNum 登录阀值，表示允许同时登录用户数，当登录并发数低于这个阀值时允许用户登录。
	 */
	public void setConcurrentNum(Integer concurrentNum) {
		// setLoginConfig stores this value in the ConcurrentNum node and passes it to
		// setConcurrentThreshold on the login object.
		this.concurrentNum = concurrentNum;
	}

	/**
	 * Holds "1" or "0". getConfig builds that string from the live setting, and setSsoConfig reads
	 * it back.
	 */
	public String getSsoEncrypt() {
		return ssoEncrypt;
	}

	/**
	 * "1" turns SSO encryption on; any other non-null value writes "false" to the SSOEncrypt node.
	 */
	public void setSsoEncrypt(String ssoEncrypt) {
		this.ssoEncrypt = ssoEncrypt;
	}
}
