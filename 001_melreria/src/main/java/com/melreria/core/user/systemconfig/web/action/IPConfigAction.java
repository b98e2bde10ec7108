/*
 * Lets an administrator re-point the portal's configured host to a new IP address once a
 * configuration password is entered. The password is checked against a properties value, and
 * toConfig marks the session as passed. updateConfig then rewrites the host part of the SSO
 * gateway, login, logout and login-failure URLs in this application's WEB-INF/APPortalConfig.xml.
 * It does the same in the themis application's copy, reached through the container's webapps
 * folder. It also updates the in-memory SSOConfigure and LogInConfigure objects and stores a
 * configured status of "1". The themis document and its two parsed configure objects are held in
 * instance fields between these steps.
 */
package com.melreria.core.user.systemconfig.web.action;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.configuration.configure.LogInConfigure;
import com.melreria.apportal.common.configuration.configure.SSOConfigure;
import com.melreria.apportal.common.util.Globals;
import com.melreria.apportal.common.util.StringUtil;
import com.melreria.core.user.systemconfig.domain.IPConfigInfo;
import com.melreria.framework.engine.SystemContext;
import com.melreria.framework.resource.properties.service.IResourceReader;
import com.melreria.framework.resource.properties.service.impl.ClassPathPropertiesReader;
import com.melreria.framework.util.properties.PropertiesUtil;
import com.melreria.framework.util.web.param.ParamUtil;
import com.melreria.framework.util.web.servlet.ServletUtil;
import com.melreria.framework.util.xml.XmlWriter;
import com.melreria.framework.web.ext.convert.JsonUtils;
import com.melreria.framework.web.ext.msg.SuccessMessage;
import com.melreria.framework.web.struts2.action.BaseAction;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class IPConfigAction extends BaseAction {
	private static final long serialVersionUID = -7547556134979604722L;
	/**
	 * Result name returned by toConfig once the password matches.
	 */
	private String configPath = "config";
	private String configStatusKey = "system.config.status";
	private String configPassKey = "system.config.password";
	private String configPassedKey = "system.config.passed";
	/**
	 * Source of the password (configPassKey) read by validatePass and toConfig.
	 */
	private IResourceReader propertiesFileReader = 
		(IResourceReader)SystemContext.getBean("propertiesFileReader");
	private ConfigureManager configureManager = ConfigureManager.getInstance();
	/**
	 * Stream opened on the themis config file by updateConfig and closed right after initThemisDoc
	 * parses it.
	 */
	private InputStream themisConfig = null;
	/**
	 * Parsed themis document, kept once set: initThemisDoc only reads a new one while this is
	 * still null.
	 */
	private Document themis_doc = null;
	private SSOConfigure themis_ssoConfig;
	private LogInConfigure themis_loginConfig;
	
	/**
	 * Builds a fresh SSOConfigure from the parsed themis document, one XPath lookup per setting.
	 * For SSOEnable and SSOSecureEnable, a present element whose text is not exactly "true" leaves
	 * the setter uncalled. An absent element sets them to false. SSOEncrypt works the other way
	 * round: it is set both ways when the element is present and left alone when absent. String
	 * settings are copied only when the element has text.
	 */
	private void initThemisSSOConfig(Document doc) {
		themis_ssoConfig = new SSOConfigure();
		Element node = (Element) doc.selectSingleNode("//SSOConfigure/SSOEnable");
		if (node != null) {
			if ("true".equals(node.getText())) {
				themis_ssoConfig.setSsoEnable(true);
			}
		} else {
			themis_ssoConfig.setSsoEnable(false);
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOGateWaySite");
		if (node != null && StringUtil.hasText(node.getText())) {
			themis_ssoConfig.setSsoGateWaySite(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOSecureEnable");
		// 默认为false
		if (node != null) {
			if ("true".equals(node.getText())) {
				themis_ssoConfig.setSsoSecureEnable(true);
			}
		} else {
			themis_ssoConfig.setSsoSecureEnable(false);
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOValidateMode");
		if (node != null && StringUtil.hasText(node.getText())) {
			themis_ssoConfig.setSsoValidateMode(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOTimeOut");
		if (node != null && StringUtil.hasText(node.getText())) {
			// Integer.valueOf throws NumberFormatException on non-numeric text, which propagates
			// to updateConfig's catch.
			themis_ssoConfig.setSsoTimeOut(Integer.valueOf(node.getText()));
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOGateWayURL");
		if (node != null && StringUtil.hasText(node.getText())) {
			themis_ssoConfig.setSsoGateWayURL(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOLoginPage");
		if (node != null && StringUtil.hasText(node.getText())) {
			themis_ssoConfig.setSsoLoginPage(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSODomain");
		if (node != null && StringUtil.hasText(node.getText())) {
			themis_ssoConfig.setSsoDomain(node.getText());
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOEncrypt");
		if (node != null) {
			if ("true".equals(node.getText())) {
				themis_ssoConfig.setSsoEncrypt(true);
			} else {
				themis_ssoConfig.setSsoEncrypt(false);
			}
		}

		node = (Element) doc.selectSingleNode("//SSOConfigure/SSOLogoutPage");
		if (node != null && StringUtil.hasText(node.getText())) {
			themis_ssoConfig.setSsoLogoutPage(node.getText());
		}
	}
	
	/**
	 * Builds a fresh LogInConfigure from the themis document in the same way. AccountPolicy and
	 * IpPolicy become false only when their element is missing. Numeric elements
	 * (MaxOnLineUserCount, ConcurrentNum, MaxLoginFailNum, WaitInterval) go through
	 * Integer.valueOf, so non-numeric text throws.
	 */
	private void initThemisLogInConfig(Document doc) {
		themis_loginConfig = new LogInConfigure();
		Element node = (Element) doc.selectSingleNode("//LogInConfigure/LoginMode");
		if (node != null) {
			if (StringUtil.hasText(node.getText())) {
				themis_loginConfig.setLoginMode(node.getText());
			}
		}
		
		node = (Element) doc.selectSingleNode("//LogInConfigure/LoginFailurePage");
		if (node != null) {
			if (StringUtil.hasText(node.getText())) {
				themis_loginConfig.setLoginFailurePage(node.getText());
			}
		}
		
		node = (Element) doc.selectSingleNode("//LogInConfigure/LoginSuccessPage");
		if(node != null) {
			if (StringUtil.hasText(node.getText())) {
				themis_loginConfig.setLoginSuccessPage(node.getText());
			}
		}
		
		node = (Element) doc.selectSingleNode("//LogInConfigure/MaxOnLineUserCount");
		if(node != null) {
			if (StringUtil.hasText(node.getText())) {
				themis_loginConfig.setMaxOnlineUserCount(Integer.valueOf(node.getText()));
			}
		}
		
		node = (Element) doc.selectSingleNode("//LogInConfigure/AccountPolicy");
		if(node != null) {
			if ("true".equals(node.getText())) {
				themis_loginConfig.setAccountPolicy(true);
			}
		} else {
			themis_loginConfig.setAccountPolicy(false);
		}
		
		node = (Element) doc.selectSingleNode("//LogInConfigure/IpPolicy");
		if(node != null) {
			if ("true".equals(node.getText())) {
				themis_loginConfig.setIpPolicy(true);
			}
		} else {
			themis_loginConfig.setIpPolicy(false);
		}
		
		node = (Element) doc.selectSingleNode("//LogInConfigure/ConcurrentNum");
		if(node != null) {
			if (StringUtil.hasText(node.getText())) {
				themis_loginConfig.setConcurrentThreshold(Integer.valueOf(node.getText()));
			}
		}
		
		node = (Element) doc.selectSingleNode("//LogInConfigure/MaxLoginFailNum");
		if(node != null) {
			if (StringUtil.hasText(node.getText())) {
				themis_loginConfig.setMaxLoginFailNum(Integer.valueOf(node.getText()));
			}
		}
		
		node = (Element) doc.selectSingleNode("//LogInConfigure/WaitInterval");
		if(node != null) {
			if (StringUtil.hasText(node.getText())) {
				themis_loginConfig.setWaitInterval(Integer.valueOf(node.getText()));
			}
		}
	}

	/**
	 * Parses the themis stream and fills themis_loginConfig and themis_ssoConfig, but only on the
	 * first successful parse. On a null stream or a parse failure it prints a message and returns,
	 * leaving themis_doc null.
	 */
	private void initThemisDoc(InputStream themisConfig) {
		if (themisConfig == null) {
			System.out.println("未找到配置文件themis下的 WEB-INF/APPortalConfig.xml ，请重新检查！");
			return;
		}
		if (themis_doc == null) {
			SAXReader saxReader = new SAXReader();
			try {
				themis_doc = saxReader.read(themisConfig);
			} catch (DocumentException e) {
				System.out.println("读取配置文件themis下的 WEB-INF/APPortalConfig.xml出错！");
				System.out.println("请检查应用安装的绝对路径是否有空格！");
				e.printStackTrace();
			}

			if (themis_doc == null) {
				System.out.println("读取不到配置文件themis下的 WEB-INF/APPortalConfig.xml，请重新检查！");
				return;
			}
			// Both configure objects are rebuilt only here, so they always come from the same
			// document held in themis_doc.
			initThemisLogInConfig(themis_doc);
			initThemisSSOConfig(themis_doc);
		}
	}
	
	/**
	 * 校验初始化配置密码
	 * @return
	 * @throws Exception
	 */
	public String validatePass() throws Exception{
		// A null stored password never matches, so the check then always fails. This method only
		// answers true/false and does not set the session flag.
		String password = propertiesFileReader.getValue(configPassKey);
		String configPassword = ParamUtil.getString(getRequest(), "configPassword");
		if (password != null && password.equals(configPassword)) {
			ServletUtil.sendJson(getResponse(), SystemContext.charset,
					new SuccessMessage("true").toString());
		} else {
			ServletUtil.sendJson(getResponse(), SystemContext.charset,
					new SuccessMessage(false, "false").toString());
		}
		return null;
	}
	/**
	 * 跳转 至初始化配置界面
	 * @return
	 * @throws Exception
	 */
	public String toConfig() throws Exception{
		String configPassword = ParamUtil.getString(getRequest(), "configPassword");
		String password = propertiesFileReader.getValue(configPassKey);
		if (password != null && password.equals(configPassword)) {
			// This session attribute is what configPassed later checks before updateConfig may
			// write anything.
			getRequest().getSession().setAttribute(configPassedKey, Boolean.TRUE);
			return configPath;
		}else{
			// On a wrong password the response is redirected to the SSO login page, and null is
			// returned so no result view is rendered.
			getResponse().sendRedirect(configureManager.getSsoConfig().getSsoLoginPage());
		}
		return null;
		
	}
	/**
	 * 当前会话是否已通过配置口令校验，未通过时返回失败信息
	 * @return
	 * @throws Exception
	 */
	private boolean configPassed() throws Exception{
		// When the flag is missing, the failure JSON is sent here, so callers need only return
		// null.
		if (getRequest().getSession().getAttribute(configPassedKey) != null) {
			return true;
		}
		ServletUtil.sendJson(getResponse(), SystemContext.charset,
				new SuccessMessage(false, "请先输入配置口令!").toString());
		return false;
	}
	/**
	 * 测试
	 * @param args
	 */
	public static void main(String[] args){
		// The JDBC URL also splits on "/" so that index 2 is "localhost:3306", giving host
		// "localhost" and port "3306".
		String url = "http://127.0.0.1/apportal/layout/default/error/error.jsp";
		String dburl = "jdbc:mysql://localhost:3306/apportals?useUnicode=true&amp;characterEncoding=utf-8";
		getIpPortByUrl(url);
		getIpPortByUrl(dburl);
	}
	/**
	 * 将字符串数组合并为 IP:PORT字符串
	 * @param ipPort
	 * @return
	 */
	private static String mergeIpPort(String[] ipPort){
		String ip_port = "";
		if(ipPort[0] != null && !"".equals(ipPort[0]))
			ip_port = ip_port + ipPort[0];
		if(ipPort[1] != null && !"".equals(ipPort[1]))
			ip_port = ip_port + ":" + ipPort[1];
		return ip_port;
	}
	/**
	 * 分割URL，生成IP地址、端口
	 * @param url
	 * @return
	 */
	private static String[] getIpPortByUrl(String url){
		String[] ipPort = new String[2];
		String[] ip_port = url.split("/")[2].split(":");
		ipPort[0] = ip_port[0];
		ipPort[1] = "";
		if(ip_port.length > 1)
			ipPort[1] = ip_port[1];
		return ipPort;
	}
	/**
	 * 只替换URL中 // 之后的主机部分
	 * @param url
	 * @param oldHost
	 * @param ip
	 * @return
	 */
	private static String replaceHost(String url, String oldHost, String ip){
		return url.replaceFirst("//" + Pattern.quote(oldHost), Matcher.quoteReplacement("//" + ip));
	}
	/**
	 * 读取配置中的IP参数
	 * @return
	 * @throws Exception
	 */
	public String getConfig()  throws Exception{
		// Reports only the host of the current SSO gateway site. Any exception, such as a null or
		// short URL, sends a null JSON body and logs the message.
		try {
			IPConfigInfo ipConfigInfo = new IPConfigInfo();
			SSOConfigure ssoConfig = configureManager.getSsoConfig();
			String[] ip_port = getIpPortByUrl(ssoConfig.getSsoGateWaySite());
			ipConfigInfo.setIp(ip_port[0]);
			ServletUtil.sendJson(getResponse(), SystemContext.charset, JsonUtils.getRecordJson( ipConfigInfo));
		} catch (Exception e) {
			ServletUtil.sendJson(getResponse(), SystemContext.charset, null);
			getLogger().error(new StringBuilder("获取系统配置参数时出错:").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return null;
	}
	/**
	 * 初始化，默认配置加载
	 * @return
	 * @throws Exception
	 */
	public String updateConfig() throws Exception{
		// Nothing is written unless this session passed toConfig first.
		if (!configPassed()) {
			return null;
		}
		try {
			String cancle = ParamUtil.getString(getRequest(), "cancle");
			// Cancelling only marks the configuration as done, in both the properties file and
			// Globals, and leaves both XML files untouched.
			if(cancle != null && cancle.equals("true")){
				PropertiesUtil.store(
						ClassPathPropertiesReader.defaultFile,
						configStatusKey, "1");
				Globals.configStatus = "1";
				ServletUtil.sendJson(getResponse(), SystemContext.charset,
						new SuccessMessage("初始化配置已设为默认值!").toString());
				return null;
			}
			Document doc = configureManager.getDoc();
			SSOConfigure ssoConfig = configureManager.getSsoConfig();
			LogInConfigure loginConfig = configureManager.getLoginConfig();
			// The in-memory configure objects and the shared document are changed before the
			// write. If the write fails, memory and file differ.
			setSsoConfig(doc, ssoConfig, ip);
			setLoginConfig(doc, loginConfig, ip);
			String configPath = getRequest().getRealPath("/WEB-INF/APPortalConfig.xml");
			XmlWriter writer = new XmlWriter(configPath);
			writer.write(doc);
			
			// themis
			String containerPath = getRequest().getRealPath("/");
			// Cuts the real path just after "webapps" and appends the themis path. For example,
			// "/srv/tomcat/webapps/apportal/" becomes
			// "/srv/tomcat/webapps/themis/WEB-INF/APPortalConfig.xml".
			String themisPath = containerPath.substring(0, containerPath.indexOf("webapps") + "webapps".length()) + "/themis/WEB-INF/APPortalConfig.xml";
			themisConfig = new FileInputStream(themisPath);
			initThemisDoc(themisConfig);
			themisConfig.close();
			// Depends on initThemisDoc having filled themis_doc and the themis configure objects.
			// If parsing failed, these are still null, and the resulting exception reaches the
			// catch after the portal file was already written.
			setSsoConfig(themis_doc, themis_ssoConfig, ip);
			setLoginConfig(themis_doc, themis_loginConfig, ip);
			writer = new XmlWriter(themisPath);
			writer.write(themis_doc);
			
			// The status is stored only after both files are written, so a failure on either
			// leaves the previous status in place.
			PropertiesUtil.store(ClassPathPropertiesReader.defaultFile, configStatusKey, "1");
			Globals.configStatus = "1";
			ServletUtil.sendJson(getResponse(), SystemContext.charset,
					new SuccessMessage("初始化配置更新成功!").toString());
		} catch (Exception e) {
			ServletUtil.sendJson(getResponse(), SystemContext.charset,
					new SuccessMessage(false, "初始化配置更新失败!").toString());
			getLogger().error(new StringBuilder("初始化配置更新错误! 错误信息: ").append(e.getMessage()).toString());
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Does nothing when ip is null. It rewrites LoginFailurePage only when both the in-memory URL
	 * and the document element have text, keeping the document and the configure object in step.
	 */
	private void setLoginConfig(Document doc, LogInConfigure loginConfig, String ip) {
		if (ip != null) {
			String url = loginConfig.getLoginFailurePage();
			Element node = (Element) doc.selectSingleNode("//LogInConfigure/LoginFailurePage");
			if(url != null && node != null && StringUtil.hasText(node.getText())) {
				String[] old_ipPort = getIpPortByUrl(url);
				String new_url = replaceHost(url, old_ipPort[0], ip);
				node.setText(new_url);
				loginConfig.setLoginFailurePage(new_url);
			}
		}
	}

	/**
	 * Does nothing when ip is null. For each of the gateway site, the login page and the logout
	 * page, it replaces the host taken from the in-memory URL. The new URL is written both to the
	 * XML element and back to the configure object. A setting is skipped when either side is
	 * empty.
	 */
	private void setSsoConfig(Document doc, SSOConfigure ssoConfig, String ip) {
		if (ip != null) {
			String url = ssoConfig.getSsoGateWaySite();
			Element gatewayNode = (Element) doc.selectSingleNode("//SSOConfigure/SSOGateWaySite");
			if(url != null && gatewayNode != null && StringUtil.hasText(gatewayNode.getText())) {
				String[] old_ipPort = getIpPortByUrl(url);
				String new_url = replaceHost(url, old_ipPort[0], ip);
				gatewayNode.setText(new_url);
				ssoConfig.setSsoGateWaySite(new_url);
			}
			
			url = ssoConfig.getSsoLoginPage();
			Element loginPageNode = (Element) doc.selectSingleNode("//SSOConfigure/SSOLoginPage");
			if(url != null && loginPageNode != null && StringUtil.hasText(loginPageNode.getText())) {
				String[] old_ipPort = getIpPortByUrl(url);
				String new_url = replaceHost(url, old_ipPort[0], ip);
				loginPageNode.setText(new_url);
				ssoConfig.setSsoLoginPage(new_url);
			}
			
			url = ssoConfig.getSsoLogoutPage();
			Element logoutPageNode = (Element) doc.selectSingleNode("//SSOConfigure/SSOLogoutPage");
			if(url != null && logoutPageNode != null && StringUtil.hasText(logoutPageNode.getText())) {
				String[] old_ipPort = getIpPortByUrl(url);
				String new_url = replaceHost(url, old_ipPort[0], ip);
				logoutPageNode.setText(new_url);
				ssoConfig.setSsoLogoutPage(new_url);
			}
		}
	}
	public String getIp() {
		return ip;
	}
	public void setIp(String ip) {
		this.ip = ip;
	}
	/**
	 * Target IP for updateConfig. A null value makes both setter methods no-ops, so the files are
	 * rewritten unchanged.
	 */
	private String ip;
}
