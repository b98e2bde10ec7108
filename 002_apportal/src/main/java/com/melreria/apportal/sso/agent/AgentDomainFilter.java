/*
 * Servlet filter that decides, for each request, whether the caller may reach the application
 * under single sign-on. doFilter reloads the SSO settings from ConfigureManager on every call. It
 * passes through URLs that match the _except_urlpattern init parameter, every request when SSO is
 * disabled, and the gateway, login page and AgentService paths. Any other request needs an LTPA
 * token, which isLogin turns into a session UserProfile before the chain runs; otherwise an HTML
 * page pointing to the login page is written. processFilter wraps each chain call it makes and
 * clears the thread's SystemUtil attributes afterwards.
 */
package com.melreria.apportal.sso.agent;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.util.SSOUtil;
import com.melreria.apportal.common.util.StringUtil;
import com.melreria.apportal.common.util.SystemUtil;
import com.melreria.apportal.common.util.UrlExpProcessor;
import com.melreria.apportal.sso.LTPAToken;
import com.melreria.apportal.sso.SSOException;
import com.melreria.core.user.IUserProfile;
import com.melreria.core.user.UserProfileAccessor;
import com.melreria.core.user.impl.UserProfile;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AgentDomainFilter implements Filter
{
	String falseflag = "";
    protected FilterConfig filterConfig=null;
    /**
     * Reassigned on each doFilter call and read by ifSSO, so doFilter must set it before ifSSO
     * runs.
     */
    ConfigureManager sysmanager;
    
    //登录页面地址

    String loginpage = null;
    //应用系统标识

    String systemCode = null;

    //系统日志输出

    Log log = LogFactory.getLog(AgentDomainFilter.class);
    
    //定义过滤的一些相对特殊url

    protected UrlExpProcessor _urlExpProcessor = null;
    
    /**
     * Name of the init parameter that holds the URL patterns that skip every check.
     */
    private static final String EXCEPT_PATTERNS = "_except_urlpattern";
    
    /**
     * Runs from processFilter's finally block, so thread-scoped attributes set while handling one
     * request are not seen by a later request on the same thread. A failure here is only logged,
     * so it cannot replace the outcome of the chain.
     */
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

    	// A failure is only logged: sysmanager and loginpage keep whatever they held before, which
    	// is null on the first request.
    	try{
	        sysmanager = ConfigureManager.getInstance();
	        loginpage = sysmanager.getSsoConfig().getSsoLoginPage();
    	}catch(Exception e)
		{
    		log.error("agent过滤器进行初始化参数失败:" + e.getMessage());
		}
        // 已解码、不含路径参数的请求路径
        String pathInfo = ((HttpServletRequest) request).getPathInfo();
        // Example: context /portal, servlet path /app and path info /x.do give currentPath
        // /app/x.do and currentURI /portal/app/x.do.
        String currentPath = ((HttpServletRequest) request).getServletPath() + (pathInfo == null ? "" : pathInfo);
        String currentURI = ((HttpServletRequest) request).getContextPath() + currentPath;
        String _except_urlpattern = filterConfig.getInitParameter(EXCEPT_PATTERNS);
        systemCode = filterConfig.getInitParameter("systemCode");
        
        if (_except_urlpattern != null && !_except_urlpattern.equals(""))
        {
            // 过滤URL字符串
            if (_urlExpProcessor == null )
            {
                // Built on the first request that has patterns and then reused for the rest of the
                // filter's life.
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
        		|| currentURI.equals(loginpage)
        		|| currentPath.equals("/AgentService"))
        {
        	// These paths need no token, so a user who is not logged in can still reach the login
        	// page and the gateway. The /SSOGateWay test compares the full URI, so it matches only
        	// when the context path is empty.
        	processFilter(request,response,chain);
        }else{
        	if(this.isLogin((HttpServletRequest)request,(HttpServletResponse)response)){
        		UserProfileAccessor.setUserProfile(UserProfileAccessor.getUserProfile((HttpServletRequest)request));
        		processFilter(request,response,chain);
        	}else{
        		// Removes the thread-scoped user entry before the refusal page is written.
        		SystemUtil.removeCurThreadAttribute(IUserProfile.J2EE_USER_NAME);
        		this.showNotLoginMessage((HttpServletResponse)response);
        	}
        }
    }
    
    /**
     * Returns true only when a token can be built from the request and SSOUtil.changeUser returns
     * false for its user, session and system ids; a token error is logged and counts as not logged
     * in. On success, a new UserProfile is stored in the session on every request, replacing any
     * earlier one.
     */
    private boolean isLogin(HttpServletRequest request,HttpServletResponse response){
    	
        String subSysId = request.getParameter("subSysId");
    	
        boolean islogin = false;
        LTPAToken token = null;
        try{
		    token = LTPAToken.getInstance(request);
        }catch(SSOException e){
		    log.error("认证中心获取token失败："+e.getMessage());
        }
        
        
        if(token !=null)
        {
            String personId = token.getPersonUUID();
        	String userId = token.getUserID();
        	String sysId = token.getSysID();
        	String sessionId = token.getSessionId();
            boolean changeuser = SSOUtil.changeUser(userId,sessionId,sysId);
        	if(changeuser) return false;
        	islogin = true;
        	UserProfile user = new UserProfile();
        	user.setUserID(userId);
        	user.setPersonId(personId);
        	
			// A non-empty subSysId request parameter replaces the token's system id. For example,
			// token sysId A with subSysId=B stores B, while an empty subSysId or one equal to A
			// keeps A.
			if(StringUtil.hasText(subSysId) && !subSysId.equals(sysId))
			{
				sysId = subSysId;
			}
        	user.setSysId(sysId);
        	
        	request.getSession().setAttribute(IUserProfile.J2EE_USER_NAME,user);
        }else{
             islogin = false;
        }
    	
    	return islogin;
    }
    
    /**
     * Runs the rest of the chain. IO and servlet exceptions are logged and rethrown. An
     * IllegalStateException, such as one raised when writing to a response that is already
     * committed, is logged and swallowed, so the request ends normally.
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
    
    
    /**
     * Reads only the configured SSO switch, taken from the configuration that doFilter loaded.
     */
    private boolean ifSSO(HttpServletRequest request,HttpServletResponse response,FilterChain chain) throws ServletException, IOException
    {
        return sysmanager.getSsoConfig().isSsoEnable();
    }
    

	/**
	 * The stored config supplies the systemCode and exclusion-pattern init parameters, which
	 * doFilter reads again on every request.
	 */
	public void init(FilterConfig filterConfig) throws ServletException
	{
		this.filterConfig = filterConfig;
	}

	/**
     * 提示没有登录的消息
     */
    private void showNotLoginMessage(HttpServletResponse response) {
    	
    	PrintWriter out = null;
    	try{
	    	// If the writer cannot be obtained, for example because getOutputStream was already
	    	// used on this response, the error is logged and nothing is written.
	    	response.setContentType("text/html;charset=utf-8");
	    	out = response.getWriter();	    
    	}catch(Exception e){
    		log.error("SSOAgent error:"+e.toString());
    		e.fillInStackTrace();
    		return;
    	}
    	out.println("<html>");
	    out.println("<head>");
	    out.println("<title>登录出错</title>");
	    out.println("<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\">");
	    out.println("</head>");
	    out.println("<body>");
	    out.println("<p align=center><font color=red>未能通过授权验证拒绝访问</font></p>");
	    out.println("<p align=center>请重新登录</p>");
	
	    out.print("<div align=center>");
	    // The login button uses the loginpage value that this request's doFilter call read.
	    out.println("<input type=button onclick='window.location.replace(\""+loginpage+"\")' value=登录>");
	    out.println("<input type=button onclick='window.close()' value=关闭>");
	    out.println("</div>");
	    out.println("</body>");
	    out.println("</html>");
    }


}
