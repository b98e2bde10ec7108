/*
 * Loads the portal's XML configuration from the path in Globals.APPortalConfigPath into basic,
 * login, SSO, data-source and agent settings, and shares one instance through getInstance. The
 * constructor runs init, which parses the file with dom4j's SAXReader and then fills each section
 * from XPath lookups in a fixed order; the data-source step hands off to DataSourceManager. If the
 * path is unset or parsing fails, init returns early, so every section getter yields null and the
 * agent map stays empty. reload swaps in a freshly built instance instead of re-running init,
 * because init does nothing once doc is set.
 */
package com.melreria.apportal.common.configuration;

import com.melreria.apportal.common.configuration.configure.AgentConfigure;
import com.melreria.apportal.common.configuration.configure.BasicConfigure;
import com.melreria.apportal.common.configuration.configure.DataSourceConfigure;
import com.melreria.apportal.common.configuration.configure.LogInConfigure;
import com.melreria.apportal.common.configuration.configure.SSOConfigure;
import com.melreria.apportal.common.util.Globals;
import com.melreria.apportal.common.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class ConfigureManager {

	// =========== 日志记录 ===========
	protected static Log log = LogFactory.getLog(ConfigureManager.class);

	private BasicConfigure basicConfig;
	private SSOConfigure ssoConfig;
	private LogInConfigure loginConfig;
	private DataSourceConfigure dataSourceConfig;
	private String systemconfig_fileName = "APPortalConfig.xml";
	/**
	 * Parsed document; once it is non-null, further init calls do nothing.
	 */
	private Document doc;

	/**
	 * Agents keyed by their Integer id; a later Agent with the same id replaces the earlier one.
	 */
	private Map map_agents = new HashMap();
	private static ConfigureManager sysConfigManager; // 系统参数服务类共享实例对象

	public ConfigureManager() {
		init();
	}

	/**
	 * 初始化基本配置信息
	 */
	private void initBasicConfig() {
		// Each lookup uses a descendant XPath, so the elements may sit anywhere under a
		// BasicConfigure node; an absent or blank element leaves that BasicConfigure field as
		// constructed.
		this.basicConfig = new BasicConfigure();
		Element node = (Element) doc
				.selectSingleNode("//BasicConfigure/DomainDeploy");
		if (node != null && StringUtil.hasText(node.getText())) {
			basicConfig.setDomainDeploy(node.getText());
		}
		node = (Element) doc.selectSingleNode("//BasicConfigure/VersionCode");
		if (node != null && StringUtil.hasText(node.getText())) {
			basicConfig.setVersionCode(node.getText());
		}
		node = (Element) doc.selectSingleNode("//BasicConfigure/VersionDesc");
		if (node != null && StringUtil.hasText(node.getText())) {
			basicConfig.setVersionDesc(node.getText());
		}

	}
	
	/**
	 * 初始化本地代理
	 */
	private void initAgentConfig() {				
		List list=doc.selectNodes("//AgentConfigure/Agent");
		Iterator iter=list.iterator();
		while(iter.hasNext()){
			AgentConfigure agentConfig=new AgentConfigure();
			Element agent = (Element)iter.next();
			// A missing or blank Id falls back to the object's identity hash so the entry still
			// gets a key; a non-numeric Id makes new Integer throw NumberFormatException.
			if((agent.selectSingleNode("Id")!=null)&&(StringUtil.hasText(agent.selectSingleNode("Id").getText())))
				agentConfig.setId(new Integer(agent.selectSingleNode("Id").getText()));
			else
				agentConfig.setId(System.identityHashCode(agentConfig));
			// Name, Host, Context and Port must exist: selectSingleNode returns null for an absent
			// child, getText on it throws, and the exception leaves the constructor.
			agentConfig.setName(agent.selectSingleNode("Name").getText());
			agentConfig.setHost(agent.selectSingleNode("Host").getText());
			agentConfig.setContext(agent.selectSingleNode("Context").getText());
			agentConfig.setPort(agent.selectSingleNode("Port").getText());
			map_agents.put(agentConfig.getId(), agentConfig);
		}
		

	}

	/**
	 * 初始化SSO相关配置
	 */
	private void initSSOConfig() {

		this.ssoConfig = new SSOConfigure();
		Element node = (Element) doc
				.selectSingleNode("//SSOConfigure/SSOEnable");
		// Only the exact text "true" turns SSO on; a present element with any other text, such as
		// "TRUE", leaves the SSOConfigure default, and an absent element sets false.
		if (node != null) {
			if ("true".equals(node.getText())) {
				ssoConfig.setSsoEnable(true);
			}
		}else{
			ssoConfig.setSsoEnable(false);
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOGateWaySite");
		if (node != null && StringUtil.hasText(node.getText())) {
			ssoConfig.setSsoGateWaySite(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOSecureEnable");
		if (node != null) {
			if ("true".equals(node.getText())) {
				ssoConfig.setSsoSecureEnable(true);
			}
		}else{
			ssoConfig.setSsoSecureEnable(false);
		}

		node = (Element) doc
				.selectSingleNode("//SSOConfigure/SSOValidateMode");
		if (node != null && StringUtil.hasText(node.getText())) {
			ssoConfig.setSsoValidateMode(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOTimeOut");
		if (node != null && StringUtil.hasText(node.getText())) {
			// Integer.valueOf throws NumberFormatException for non-numeric text, and init catches
			// only DocumentException, so a bad timeout aborts construction.
			ssoConfig.setSsoTimeOut(Integer.valueOf(node.getText()));
		}



		/*
		 * sso单点配置信息
		 */
		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOGateWayURL");
		if (node != null && StringUtil.hasText(node.getText())) {
			ssoConfig.setSsoGateWayURL(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOLoginPage");
		if (node != null && StringUtil.hasText(node.getText())) {
			ssoConfig.setSsoLoginPage(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSODomain");
		if (node != null && StringUtil.hasText(node.getText())) {
			ssoConfig.setSsoDomain(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOEncrypt");
		// Unlike the other flags, a present element whose text is not "true" sets false
		// explicitly, while an absent element leaves the default.
		if (node != null) {
			if ("true".equals(node.getText())) {
				ssoConfig.setSsoEncrypt(true);
			}else{
				ssoConfig.setSsoEncrypt(false);
			}
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOLogoutPage");
		if (node != null && StringUtil.hasText(node.getText())) {
			ssoConfig.setSsoLogoutPage(node.getText());
		}

	}

	/**
	 * 初始化系统服务DAO对应的数据库数据源
	 */
	private void initDataSourceConfig() {
		dataSourceConfig = new DataSourceConfigure();
		/*
		 * DAO层与外界接口访问的方式可配置
		 */
		 String DBConfigPathFile = null;
		 String ConnectionType = null;
		Element node = (Element) doc
				.selectSingleNode("//DataSourceConfigure/DBConfigurePathFile");
		if (node != null && StringUtil.hasText(node.getText())) {
			DBConfigPathFile = node.getText();
		}

		node = (Element) doc
				.selectSingleNode("//DataSourceConfigure/DBConnectionType");
		if (node != null && StringUtil.hasText(node.getText())) {
			ConnectionType = node.getText();
		}

		// Replaces the object created above with the one DataSourceManager builds; either argument
		// is still null when its element is absent or blank.
		this.dataSourceConfig = DataSourceManager.getDataSourceConfig(DBConfigPathFile, ConnectionType);

	}

	/**
	 * 初始化登录配置
	 */
	private void initLogInConfig() {

		loginConfig = new LogInConfigure();
		Element node = (Element) doc.selectSingleNode("//LogInConfigure/LoginMode");
		if (node != null && StringUtil.hasText(node.getText())) {
			loginConfig.setLoginMode(node.getText());
		}
		node = (Element) doc.selectSingleNode("//LogInConfigure/LoginFailurePage");
		if (node != null && StringUtil.hasText(node.getText())) {
			loginConfig.setLoginFailurePage(node.getText());
		}

		node = (Element) doc.selectSingleNode("//LogInConfigure/LoginSuccessPage");
		if (node != null && StringUtil.hasText(node.getText())) {
			loginConfig.setLoginSuccessPage(node.getText());
		}

		node = (Element) doc.selectSingleNode("//LogInConfigure/MaxOnLineUserCount");
		if (node != null && StringUtil.hasText(node.getText())) {
			// MaxOnLineUserCount, ConcurrentNum, MaxLoginFailNum and WaitInterval are parsed the
			// same way, so each must be integer text such as "50".
			loginConfig.setMaxOnlineUserCount(Integer.valueOf(node
					.getText()));
		}

		node = (Element) doc.selectSingleNode("//LogInConfigure/AccountPolicy");
		// AccountPolicy and IpPolicy follow the SSOEnable rule: exact "true" enables, an absent
		// element disables, and other text keeps the default.
		if (node != null) {
			if ("true".equals(node.getText())) {
				loginConfig.setAccountPolicy(true);
			}
		}else{
			loginConfig.setAccountPolicy(false);
		}
		node = (Element) doc.selectSingleNode("//LogInConfigure/IpPolicy");
		if (node != null) {
			if ("true".equals(node.getText())) {
				loginConfig.setIpPolicy(true);
			}
		}else{
			loginConfig.setIpPolicy(false);
		}

		node = (Element) doc.selectSingleNode("//LogInConfigure/ConcurrentNum");
		if (node != null && StringUtil.hasText(node.getText())) {
			loginConfig.setConcurrentThreshold(Integer.valueOf(node
					.getText()));
		}

		node = (Element) doc.selectSingleNode("//LogInConfigure/MaxLoginFailNum");
		if (node != null && StringUtil.hasText(node.getText())) {
			loginConfig.setMaxLoginFailNum(Integer.valueOf(node
					.getText()));
		}

		node = (Element) doc
				.selectSingleNode("//LogInConfigure/WaitInterval");
		if (node != null && StringUtil.hasText(node.getText())) {
			loginConfig.setWaitInterval(Integer.valueOf(node
					.getText()));
		}

	}
	
	/**
	 * Builds the shared instance lazily on the first call; because the method is synchronized,
	 * concurrent first calls through it create only one instance.
	 */
	public static synchronized ConfigureManager getInstance() {
		if (sysConfigManager == null)
			sysConfigManager = new ConfigureManager();
		return sysConfigManager;
	}

	/**
	 * 读取配置文件
	 */
	public void init() {

		// Without a path the method only prints a message, so doc and every section stay null.
		if (Globals.APPortalConfigPath == null) {
			System.out.println("未找到配置文件" + systemconfig_fileName
					+ "，请重新检查！");
			return;
		}

		if (doc == null) {
			SAXReader saxReader = new SAXReader();
			/*
			 * 取得配置文件位置
			 */

			try {
				// A DocumentException is printed rather than rethrown, which leaves doc null for
				// the check below.
				doc = saxReader.read(Globals.APPortalConfigPath);
			} catch (DocumentException e) {
				System.out.println("读取配置文件" + systemconfig_fileName
						+ "出错！");
				System.out.println("请检查应用安装的绝对路径是否有空格！");
				e.printStackTrace();
			}
			if (doc == null) {
				System.out.println("读取不到配置文件" + systemconfig_fileName
						+ "，请重新检查！");
				return;
			}
			// Sections are read in this order, with data source and agents last; a runtime
			// exception in one section stops the sections after it.
			initBasicConfig();
			initLogInConfig();
			initSSOConfig();
			initDataSourceConfig();
			initAgentConfig();
			log.debug("成功进行初始化参数配置。");
		}

	}

	/**
	 * 重新加载配置
	 */
	public static void reload() {
		// Builds a new instance, which re-reads the file from scratch; code that still holds the
		// previous instance keeps its old values.
		ConfigureManager.sysConfigManager = new ConfigureManager();
	}

	public DataSourceConfigure getDataSourceConfig() {
		return dataSourceConfig;
	}

	public LogInConfigure getLoginConfig() {
		return loginConfig;
	}

	public SSOConfigure getSsoConfig() {
		return ssoConfig;
	}

	public BasicConfigure getBasicConfig() {
		return basicConfig;
	}

	public Document getDoc() {
		return doc;
	}

	/**
	 * Returns the live map, so a change made by any caller is seen by every user of this instance.
	 */
	public Map getMap_agents() {
		return map_agents;
	}
}
