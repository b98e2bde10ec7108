/*
 * Servlet filter for a client application under single sign-on. On a request where the static
 * config stream is unset it opens the portal configuration file; it then reloads the login and SSO
 * settings and decides whether the request may reach the application. URLs that match
 * _except_urlpattern pass straight through, as does every request when SSO is off, and the
 * gateway, AgentService and login-failure paths skip the login check. Other requests need either
 * an SToken parameter or a ClientUserProfile already in the session. isLogin parses the token, may
 * confirm it with the gateway through validateToGateWay, and stores the profile in the session.
 */
package com.melreria.apportal.sso.agent;

import com.melreria.apportal.common.LoginConstants;
import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.message.Message;
import com.melreria.apportal.common.util.Globals;
import com.melreria.apportal.common.util.SSOUtil;
import com.melreria.apportal.common.util.StringUtil;
import com.melreria.apportal.common.util.SystemUtil;
import com.melreria.apportal.common.util.UrlExpProcessor;
import com.melreria.apportal.sso.LTPAToken;
import com.melreria.apportal.sdk.login.LoginServiceUtil;
import com.melreria.apportal.sso.SSOException;
import com.melreria.core.user.IUserProfile;
import com.melreria.core.user.UserProfileAccessor;
import com.melreria.core.user.impl.ClientUserProfile;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AgentFilter implements Filter
{
	String falseflag = "";
    protected FilterConfig filterConfig=null;
    ConfigureManager sysmanager;
    
    //登录失败返回页面地址

    String loginFailurePage = null;
    //应用系统标识

    String systemCode = null;

    /**
     * Passed together with systemCode to LoginServiceUtil.setLoginStat when a user logs in for the
     * first time.
     */
    String systemName = null;
    
    //系统日志输出

    Log log = LogFactory.getLog(AgentFilter.class);
    
    //定义过滤的一些相对特殊url

    protected UrlExpProcessor _urlExpProcessor = null;
    
    private static final String EXCEPT_PATTERNS = "_except_urlpattern";
    
    /**
     * Appended directly to the apportalConfigPath init parameter, so that value needs a trailing
     * separator. For example, /etc/portal/ gives /etc/portal/APPortalConfig.xml.
     */
    private String systemconfig_fileName = "APPortalConfig.xml";
    
    private void contextFinalize(HttpServletRequest request)
    {
    	try{
    	    SystemUtil.removeCurThreadAllAttribute();
    	}catch(Exception ex)
        {
    	    log.error("线程垃圾回收失败:" + ex.toString());
        }
    }
	
	public void destroy()
	{
	}
	
	 /**
     * @see javax.servlet.Filter#doFilter(ServletRequest, ServletResponse, FilterChain)
     */
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
        throws java.io.IOException, javax.servlet.ServletException
    {

        // The stream is opened only while the static Globals.APPortalConfigPath is null, so the
        // first request to reach this point decides the source for every instance: the
        // apportalConfigPath init parameter if it has text, otherwise /WEB-INF/APPortalConfig.xml
        // from the web application.
        if(Globals.APPortalConfigPath==null)
        {
        	String configPath = filterConfig.getInitParameter("apportalConfigPath");
        	if(StringUtil.hasText(configPath))
        	{
        		Globals.APPortalConfigPath = new FileInputStream(new File(configPath+systemconfig_fileName));
        	}
        	else
        	{
        		Globals.APPortalConfigPath = ((HttpServletRequest) request).getSession().getServletContext().getResourceAsStream("/WEB-INF/APPortalConfig.xml");
        	}
        }
    	
    	// A read failure is only logged: sysmanager and loginFailurePage keep whatever they held
    	// before, which is null on the first request.
    	try{
	        sysmanager = ConfigureManager.getInstance();
	        loginFailurePage = sysmanager.getLoginConfig().getLoginFailurePage();
    	}catch(Exception e)
		{
    		log.error("读取配置文件"+systemconfig_fileName+"出错,请查看路径是否正确。"+e.toString());
    		e.fillInStackTrace();
		}

        // 已解码、不含路径参数的请求路径
        String pathInfo = ((HttpServletRequest) request).getPathInfo();
        String currentPath = ((HttpServletRequest) request).getServletPath() + (pathInfo == null ? "" : pathInfo);
        String currentURI = ((HttpServletRequest) request).getContextPath() + currentPath;
        systemCode = filterConfig.getInitParameter("systemCode");
        systemName = filterConfig.getInitParameter("systemName");


        
        String _except_urlpattern = filterConfig.getInitParameter(EXCEPT_PATTERNS);
        
        if (_except_urlpattern != null && !_except_urlpattern.equals(""))
        {
            // 过滤URL字符串
            if (_urlExpProcessor == null )
            {
                _urlExpProcessor = new UrlExpProcessor(_except_urlpattern);
            }
            // Excluded URLs call the chain directly instead of going through processFilter, so
            // they skip both the login check and the thread-attribute cleanup.
            if (_urlExpProcessor.match(currentURI))
            {
                // 忽略的URL
                chain.doFilter(request, response);
                return;
            }
        }
        
        // With SSO switched off, every remaining request passes through without a token check.
        if(!this.ifSSO((HttpServletRequest)request,(HttpServletResponse)response,chain)){
            processFilter(request,response,chain);
        	return;
        }
        
        //非单点登录的结点

        if(currentPath.equals("/auth/SSOGateWay") 
        		|| currentURI.equals("/SSOGateWay") 
        		|| currentURI.equals(loginFailurePage)
        		|| currentURI.indexOf(loginFailurePage) >=0 
        		|| currentPath.equals("/AgentService"))
        {
        	// The indexOf test also lets through any URI that merely contains the failure page.
        	// For example, with loginFailurePage /error.jsp, the URI /app/error.jsp fails equals
        	// but indexOf returns 4, so the request passes without a login check.
        	processFilter(request,response,chain);
        }else{
        	if(this.isLogin((HttpServletRequest)request,(HttpServletResponse)response)){
        		UserProfileAccessor.setUserProfile(UserProfileAccessor.getUserProfile((HttpServletRequest)request));
        		processFilter(request,response,chain);
        	}else{
        		// Clears the user from both the thread and the session, so a later request from
        		// this session is refused unless it again carries an SToken.
        		SystemUtil.removeCurThreadAttribute(IUserProfile.J2EE_USER_NAME);
        		((HttpServletRequest)request).getSession().removeAttribute(IUserProfile.J2EE_USER_NAME);
        		
        		this.showNotLoginMessage((HttpServletRequest)request,(HttpServletResponse)response);
        	}
        }
    }
    
    /**
     * Runs the rest of the chain. IO and servlet exceptions are logged and rethrown, an
     * IllegalStateException is logged and swallowed, and the thread-scoped attributes are always
     * cleared afterwards.
     */
    private void processFilter(ServletRequest request,ServletResponse response,FilterChain chain)
    throws java.io.IOException, javax.servlet.ServletException{
    try
    {
        chain.doFilter(request, response);
    }
    catch(java.io.IOException ie)
    {
    	log.error("SSOAgent do filter 处理发现异常IOException:"+ie.toString());
        throw ie;
    }
    catch(javax.servlet.ServletException se)
    {
    	log.error("SSOAgent do filter 处理发现异常ServletException:"+se.toString());
        throw se;
    }
    catch(java.lang.IllegalStateException ile )
    {
		log.error("SSOAgent do filter 处理发现异常IllegalStateException:"+ile.toString());
        
    }
    finally
    {
        this.contextFinalize((HttpServletRequest) request);
    }
	
    }
    
    
    private boolean ifSSO(HttpServletRequest request,HttpServletResponse response,FilterChain chain) throws ServletException, IOException
    {
        return sysmanager.getSsoConfig().isSsoEnable();
    }
    

	public void init(FilterConfig filterConfig) throws ServletException
	{
		this.filterConfig = filterConfig;
	}

	/**
	 * A non-empty SToken parameter takes precedence over the session profile. With no token, the
	 * result is true exactly when a session user exists. A token that cannot be parsed returns
	 * false even if a session user exists, and a parsed token returns true unless the gateway
	 * rejects a first login.
	 */
	private boolean isLogin(HttpServletRequest request,HttpServletResponse response){
    	
    	boolean islogin = false;
		
		// Calling getSession() without false creates a session if none exists yet.
		ClientUserProfile user = (ClientUserProfile)request.getSession().getAttribute(IUserProfile.J2EE_USER_NAME);
		
		String token = request.getParameter("SToken");
		
		if(StringUtil.hasText(token)){
			
			LTPAToken ltpatoken = null;
			
			try {
				ltpatoken = LTPAToken.getInstance(token);
			} catch (SSOException e) {
				log.error("认证中心获取token失败："+e.getMessage());
				System.out.println("token格式出错，解析失败！");
				return islogin;
			}
			
			String personId = ltpatoken.getPersonUUID();
			String userId = ltpatoken.getUserID();
			String sysId = ltpatoken.getSysID();
			String sessionId = ltpatoken.getSessionId();
			
			if(user==null)
			{  //登录用户第一次登录,以从认证中心解出的用户id和平台用户id是否一致作判断
				
				// On a first login the gateway is consulted only when SSOUtil.changeUser returns
				// true; when it returns false, the parsed token is accepted without a remote call.
				boolean changeuser = SSOUtil.changeUser(userId,sessionId,sysId);

				if(changeuser)
        		{
					log.debug("开始到认证中心验证登录信息");
					// The ids are joined with '|', so user u1, system s1 and session abc give
					// u1|s1|abc, which validateToGateWay sends as u1%7Cs1%7Cabc.
					String msg = userId+"|"+sysId+"|"+sessionId;
					
					if(!this.validateToGateWay(msg))
					{
						System.out.println("到认证中心验证验证登录信息失败");
						return islogin;
					}
				}
				
				islogin = true;
				user = new ClientUserProfile();
				user.setUserID(userId);
				user.setPersonId(personId);
				user.setSysId(sysId);
				user.setSessionId(sessionId);
				
				request.getSession().setAttribute(IUserProfile.J2EE_USER_NAME,user);
				// Login statistics are recorded only on this first-login path, never when an
				// existing session user is kept or replaced.
				LoginServiceUtil.setLoginStat(systemCode, systemName);
				log.debug("用户第一次登录应用客户端验证成功。");
				// Sends a P3P compact policy header, which some Internet Explorer versions check
				// before they accept cookies in a third-party context such as a frame.
				response.setHeader("P3P","CP=CAO PSA OUR");
			}
			else
			{  //根据SSOTOKEN中的平台用户id和应用是否发生切换重新进行验证
				
				// If the token's system, user or session id differs from the session profile, the
				// profile is replaced, with no gateway call and no login statistics; a matching
				// token keeps the existing profile. Either way, the result is true.
				if(!sysId.equals(user.getSysId()) || !userId.equals(user.getUserID()) || !sessionId.equals(user.getSessionId()))
				{
					//如果切换了应用或者平台用户，移除请求中与session变量同名的属性，然后重新设置用户
				    HttpSession session = request.getSession(false);
				    if(session !=null)
				    {
				    	Enumeration names = session.getAttributeNames();
				    	while (names.hasMoreElements()) 
				    	{
				    		String name = (String)names.nextElement(); 
				    		// Removes request attributes that share a name with a session
				    		// attribute, so values left from the previous user or system are not
				    		// seen downstream; the session attributes themselves stay.
				    		request.removeAttribute(name); 
				    	}			        	
				    }
				    else
				    {
				    	log.debug("session为空值！");
				    }
					
				   user = new ClientUserProfile();
				   user.setSysId(sysId);
				   user.setUserID(userId);
				   user.setPersonId(personId);
				   user.setSessionId(sessionId);
				    
				   request.getSession().setAttribute(IUserProfile.J2EE_USER_NAME,user);
				    
				   log.debug("切换应用或者平台用户重新登录进行验证成功。");
				    
				}
			    islogin = true;
			}
    	}
		else if(user ==null)
		{
			log.debug("用户登录应用客户端验证失败！");
			System.out.println("获取token值为空，并且session也为空！ token:"+token);
			islogin = false;
		}
		else
		{
			islogin = true;
		}
    	
    	return islogin;
    }
    
    /**
     * 提示没有登录的消息
     */
    private void showNotLoginMessage(HttpServletRequest request,HttpServletResponse response) {
    	
    	Message msg = new Message(
				"message.not.sso", 
				"error",
				"未能通过单点登录授权验证，拒绝访问！");
		msg.init(request, response);
		msg.show();
    }
    
    /**
     * Posts the message to the gateway site's /GateWayService path as a query parameter. It
     * returns true only when the response status equals LoginConstants.LOGIN_SUCCESS_STATUS; any
     * exception, including a timeout, yields false.
     */
    private boolean validateToGateWay(String msg)
    {
    	boolean flag = false;
    	HttpClient client = new HttpClient();

    	//创建GateWayService接口地址

    	String gateWay = sysmanager.getSsoConfig().getSsoGateWaySite();

    	PostMethod method = new PostMethod(gateWay+"/GateWayService?msg="+msg.replace("|", "%7C"));
    	// A 30-second socket timeout and a retry handler with zero retries mean a slow or failing
    	// gateway fails the login after a single attempt.
    	method.getParams().setSoTimeout(30000);
    	method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
    	new DefaultHttpMethodRetryHandler(0, false));
    	// With IGNORE_COOKIES, cookies from the gateway are neither stored nor sent back on this
    	// call.
    	method.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
    	method.getParams().setVersion(HttpVersion.HTTP_1_1);
    	
    	try
    	{
	    	client.executeMethod(method);
	    	
	    	// 认证中心以状态码10表示验证通过
	    	if(method.getStatusCode()== LoginConstants.LOGIN_SUCCESS_STATUS)
	    	{
	    		flag = true;
	        	log.debug("连接认证中心"+gateWay+"成功!StatusCode:"+method.getStatusCode());
	    	}
	    	else
	    	{
	        	log.debug("到认证中心"+gateWay+"验证失败!StatusCode:"+method.getStatusCode());
	    	}
    	}catch(Exception e)
    	{
    		log.error("连接认证中心"+gateWay+"失败："+e.getMessage());
    	}
    	finally
    	{
    		// Runs in finally so the connection is released even when executeMethod throws.
    		method.releaseConnection();
    	}
    	
    	return flag;
    }

}
