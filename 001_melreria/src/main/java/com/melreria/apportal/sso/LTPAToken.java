/*
 * Carries a single-sign-on identity (user ID, person UUID, sysid, session ID, user type and an
 * optional node) between applications in two encoded forms. toUrl joins the fields with "*", and
 * getInstance(String) splits them back. toCookie wraps all of them except node in an LTPAToken XML
 * element, and getInstance(HttpServletRequest) parses that element from a cookie named LTPAToken.
 * Both directions read the SSO config's isSsoEncrypt flag: when it is set, the text goes through
 * EncryptProcessor and then Base64, otherwise only Base64, so encoder and decoder must run with
 * the same setting.
 */
package com.melreria.apportal.sso;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.encrypt.EncryptProcessor;
import com.melreria.apportal.common.message.Message;
import com.melreria.apportal.common.util.Base64;
import com.melreria.apportal.common.util.StringUtil;

import java.io.StringReader;
import java.nio.charset.StandardCharsets;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

/**
 * 单点登录的 Token.<br>
 * 在LTPAToken前实现了cookie与url-token的相互转换.
 */
public class LTPAToken 
{
	/**
	 * Filled either by the getInstance factories or through the setters before toUrl or toCookie
	 * encodes them.
	 */
	private String userID ;
	private String sysID ;
	private String personUUID;
	private String sessionId;
	private String userType;
	
	private String node;

	//是否在url中加密标记符号
	private static final String ENCRYPT_PREFIX = "#*#";
	/**
	 * 根据URL地址信息获取 LTPAToken 实例.
	 * @param url 在URL中的跨应用传送的参数
	 * @return LTPAToken 实例,当URL为空时返回 null.
	 * @throws SSOException
	 */
	public static LTPAToken getInstance( String url ) throws SSOException
	{
		// A null or empty url yields null rather than an exception.
		if (!"".equals(url) && url != null)
		{
			try
			{
				LTPAToken token = new LTPAToken();
				String tokenUrl = "";
				// Reverses toUrl: Base64-decode first, then decrypt when encryption is on.
				if ( ConfigureManager.getInstance().getSsoConfig().isSsoEncrypt() )
				{
					EncryptProcessor encryptProcessor =  EncryptProcessor.getInstance();
					byte[] deBase64 = Base64.decode(url.getBytes());
					tokenUrl = encryptProcessor.decrypt( deBase64 );
				}
				else
				{
					tokenUrl = StringUtil.decodeBase64(url);
				}
				
				// Fields come in toUrl order; fewer than five causes an index error, which the
				// catch below turns into an SSOException carrying its message.
				String[] params = StringUtil.split(tokenUrl, "*");
				
				token.userID = params[0];
				token.personUUID = params[1] ;
				token.sysID = params[2] ;
				
				token.sessionId = params[3] ;
				token.userType = params[4] ;
				
				// A sixth field, node, is optional.
				if(params.length>5){
					token.node=params[5];
				}

				return token;
			}
			catch(Exception e )
			{
				e.printStackTrace();
				throw new SSOException("获取TOKEN失败，"+e.getMessage());
			}

		}
		else
		{
			return null;
		}
	}
	/**
	 * 根据cookie中的参数创建 LTPAToken 对象.
	 * @return LTPAToken 
	 * @throws SSOException
	 */
	 public static LTPAToken getInstance(HttpServletRequest request)
	    	throws SSOException
	    {
	    	String lTPAToken = null;
	        Cookie[] myCookies = request.getCookies();
	        // Scans every cookie without stopping, so when several are named LTPAToken the last
	        // one wins.
	        for (int i = 0; myCookies != null && i < myCookies.length; i++)
	        {
	            Cookie newCookie = myCookies[i];
	            String tempName = newCookie.getName();
	            if (tempName != null && tempName.equals("LTPAToken"))
	            {
	            	lTPAToken = newCookie.getValue();
	            }
	        }
	        // A missing or empty cookie falls through to the SSOException at the end.
	        if(lTPAToken!=null && !lTPAToken.equals(""))
	        {
	        	boolean isSsoEncrypt = ConfigureManager.getInstance().getSsoConfig().isSsoEncrypt();
    		   	if ( isSsoEncrypt )
    			{
    				EncryptProcessor encryptProcessor = EncryptProcessor.getInstance();
    				byte[] deBase64 = Base64.decode(lTPAToken.getBytes());
    				lTPAToken = encryptProcessor.decrypt( deBase64 );
    			}
    			else
    			{
    				lTPAToken = StringUtil.decodeBase64(lTPAToken);
    			}
	        	LTPAToken token = new LTPAToken();
	        	// toCookie writes no XML declaration, so one is prepended before parsing.
	        	lTPAToken = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"+lTPAToken;
	    		StringReader reader = new StringReader(lTPAToken);
	    		Document doc;
	    		SAXReader saxReader = new SAXReader();
	    		Element node;
	    		try {
	    			// 禁止DOCTYPE，防止外部实体注入
	    			saxReader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
	    			doc = saxReader.read(reader);
	    		} catch (DocumentException e) {
	    			e.printStackTrace();
	    			// Parse failures surface as LoginException, not SSOException.
	    			throw new LoginException(new Message("message.system.error","error","获取配置文件出错！"));
	    		} catch (SAXException e) {
	    			e.printStackTrace();
	    			throw new LoginException(new Message("message.system.error","error","获取配置文件出错！"));
	    		}
	    		// Each lookup expects an element written by toCookie; node is never in the cookie,
	    		// so it stays null on tokens read here.
	    		node = (Element)doc.selectSingleNode("//LTPAToken/name");
	    		token.setUserID(node.getText());
	    		node = (Element)doc.selectSingleNode("//LTPAToken/sysid");
	    		token.setSysID(node.getText());
	    		node = (Element)doc.selectSingleNode("//LTPAToken/personuuid");
	    		token.setPersonUUID(node.getText());
	    		node = (Element)doc.selectSingleNode("//LTPAToken/sessionid");
	    		token.setSessionId(node.getText());
	    		node = (Element)doc.selectSingleNode("//LTPAToken/usertype");
	    		token.setUserType(node.getText());
	    		return token;
	        }
	        throw new SSOException(new Message("message.system.error","error","获取token出错！"));
	    
	    }
	    
	  public String getNode() {
		return node;
	}
	
	public void setNode(String node) {
		this.node = node;
	}

	/**
	 * 获取用户UUID
	 * @return String personUUID
	 */
	public String getPersonUUID()
	{
		return personUUID;
	}

	/**
	 * 设置用户UUID
	 * @param personUUID 用户 UUID
	 */
	public void setPersonUUID(String personUUID)
	{
		this.personUUID = personUUID;
	}

	/**
	 * 获取SysID
	 * @return String sysid
	 */
	public String getSysID()
	{
		return sysID;
	}

	/**
	 * 设置 sysid 
	 * @param sysid sysid 
	 */
	public void setSysID(String sysid)
	{
		this.sysID = sysid;
	}

	/**
	 * 获取 UserID
	 * @return String UserID
	 */
	public String getUserID()
	{
		return userID;
	}

	/**
	 * 设置 UserID
	 * @param userID UserID
	 */
	public void setUserID(String userID)
	{
		this.userID = userID;
	}

	/**
	 * 获取URL,用于URL传送在各应用间跳转用.
	 * @return
	 */
	public String toUrl()
	{
		// Field order must match the indexes read in getInstance(String), and a null field is
		// appended as the text "null": userID u1, personUUID p1, sysID s1, sessionId abc, userType
		// 1 and no node give "u1*p1*s1*abc*1*null".
		StringBuffer buffer = new StringBuffer();
		buffer.append(userID).append("*")
			.append(personUUID).append("*")
			.append(sysID).append("*")
			.append(sessionId).append("*")
			.append(userType).append("*")
			.append(node);
		String url = buffer.toString();
		boolean isSsoEncrypt = ConfigureManager.getInstance().getSsoConfig().isSsoEncrypt();
		if ( isSsoEncrypt )
		{
			EncryptProcessor encryptProcessor =  EncryptProcessor.getInstance();
			// encrypt returns a String, and ISO-8859-1 turns each of its chars into one byte for
			// Base64; getInstance(String) hands the decoded bytes back to decrypt.
			byte[] en = encryptProcessor.encrypt( buffer.toString().getBytes() ).getBytes(StandardCharsets.ISO_8859_1);
			byte[] base64En = Base64.encode( en );
			url = new String( base64En );
		}
		else
		{
			// Without encryption the text bytes come from the platform default charset.
			url = new String(Base64.encode(buffer.toString().getBytes()));
		}
		return url;
	}
	
	/**
	 * 转换成cookie字符串
	 * @return
	 */
	public String toCookie()
	{
		// Leaves node out, because the cookie format has no element for it.
		return toCookie(getUserID(),getSysID(),getPersonUUID(),getSessionId(),getUserType());
	}
	
	/**
	 * 转换成cookie字符串
	 * @param userID
	 * @param sysID
	 * @param personUUID
	 * @param sessionid
	 * @return
	 */
	public static String toCookie(String userID,String sysID,String personUUID,String sessionid,String userType){
		// Escaping keeps values containing <, > or & from breaking the XML that
		// getInstance(HttpServletRequest) parses back.
		StringBuffer token = new StringBuffer();
		token.append("<LTPAToken>")
			.append("<name>").append(StringEscapeUtils.escapeXml(userID)).append("</name>")
			.append("<sysid>").append(StringEscapeUtils.escapeXml(sysID)).append("</sysid>")
			.append("<personuuid>").append(StringEscapeUtils.escapeXml(personUUID)).append("</personuuid>")
			.append("<sessionid>").append(StringEscapeUtils.escapeXml(sessionid)).append("</sessionid>")
			.append("<usertype>").append(StringEscapeUtils.escapeXml(userType)).append("</usertype>")
		.append("</LTPAToken>");
		String cookie = null;
		boolean isSsoEncrypt = ConfigureManager.getInstance().getSsoConfig().isSsoEncrypt();
		// Same encoding path as toUrl, so the cookie decodes only under the same isSsoEncrypt
		// setting.
		if ( isSsoEncrypt )
		{
			EncryptProcessor encryptProcessor =  EncryptProcessor.getInstance();
			byte[] en = encryptProcessor.encrypt( token.toString().getBytes() ).getBytes(StandardCharsets.ISO_8859_1);
			byte[] base64En = Base64.encode( en );
			cookie = new String( base64En );
		}
		else
		{
			cookie = new String(Base64.encode(token.toString().getBytes()));
		}
		return cookie;
	}
	
	
	/**
	 * Debug form listing all six fields, node included.
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("LTPAToken={")
			.append(userID).append(",")
			.append(sysID).append(",")
			.append(personUUID).append(",")
			.append(sessionId).append(",")
			.append(userType).append(",")
			.append(node).append(")");
		return  sb.toString();
	}
	public String getSessionId() {
		return sessionId;
	}
	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
	public String getUserType() {
		return userType;
	}
	public void setUserType(String userType) {
		this.userType = userType;
	}

	
	
}
