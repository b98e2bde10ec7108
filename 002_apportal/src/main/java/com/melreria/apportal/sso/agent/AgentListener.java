/*
 * Keeps the session's user profile in step with person records: whenever the session attribute
 * named IUserProfile.J2EE_USER_NAME is added or replaced, the profile stored under it is fetched,
 * its person id is looked up through PersonServiceUtil, and the person's user type, id code, org
 * id and user name are copied onto it. Both handlers run the same steps, while session creation,
 * destruction and attribute removal do nothing.
 */
package com.melreria.apportal.sso.agent;

import com.melreria.apportal.common.util.StringUtil;
import com.melreria.apportal.sdk.person.IPerson;
import com.melreria.apportal.sdk.person.PersonServiceUtil;
import com.melreria.core.user.IUserProfile;
import com.melreria.core.user.impl.UserProfile;

import javax.servlet.http.HttpSessionAttributeListener;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/***
 * ClassName: AgentListener
 * Describe: 应用客户端Listener
 */
public class AgentListener implements HttpSessionListener,HttpSessionAttributeListener {
	Log log = LogFactory.getLog(AgentListener.class);

	public AgentListener() {
	}      
	/**
	 * Fires for every attribute bound to any session, so the name check lets through only the user
	 * profile attribute.
	 */
	public void attributeAdded(HttpSessionBindingEvent _sessionBindEvent) {
		if (_sessionBindEvent.getName().equals(IUserProfile.J2EE_USER_NAME))
		{
			UserProfile user=(UserProfile)_sessionBindEvent.getSession().getAttribute(IUserProfile.J2EE_USER_NAME);
			if (user!=null){
				String personId=user.getPersonId();
				IPerson person=PersonServiceUtil.getPerson(personId);
				// When no person is found for the id, the profile is left unchanged.
				if (person!=null){
					//把人员的信息设进Myportal的用户变量中.
					if (StringUtil.hasText(person.getUserType()))
						user.setUserType(person.getUserType());
					// Each field is overwritten only when the person's value has text, so an empty
					// value from the person record keeps what the profile already held.
					if (StringUtil.hasText(person.getIdCode()))
						user.setIdCode(person.getIdCode());
					if (StringUtil.hasText(person.getOrgId()))
						user.setOrgId(person.getOrgId());
					if (StringUtil.hasText(person.getUserName()))
						user.setUserName(person.getUserName());
				}
			}
		}
	}
	public void sessionCreated(HttpSessionEvent event) {
	}
	public void sessionDestroyed(HttpSessionEvent event) {
	}
	public void attributeRemoved(HttpSessionBindingEvent event) {
	}
	public void attributeReplaced(HttpSessionBindingEvent _sessionBindEvent) {
		if (_sessionBindEvent.getName().equals(IUserProfile.J2EE_USER_NAME))
		{
			// For a replacement the event's own value is the old one, so the new profile is read
			// back from the session instead.
			UserProfile user=(UserProfile)_sessionBindEvent.getSession().getAttribute(IUserProfile.J2EE_USER_NAME);
			if (user!=null){
				String personId=user.getPersonId();
				IPerson person=PersonServiceUtil.getPerson(personId);
				if (person!=null){
					//把人员的信息设进Myportal的用户变量中.
					if (StringUtil.hasText(person.getUserType()))
						user.setUserType(person.getUserType());
					if (StringUtil.hasText(person.getIdCode()))
						user.setIdCode(person.getIdCode());
					if (StringUtil.hasText(person.getOrgId()))
						user.setOrgId(person.getOrgId());
					if (StringUtil.hasText(person.getUserName()))
						user.setUserName(person.getUserName());
				}
			}
		}
	}
}
