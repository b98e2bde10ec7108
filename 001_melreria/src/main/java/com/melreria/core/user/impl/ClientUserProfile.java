/*
 * Keeps two online-user records in step with the servlet session. When this profile is bound into
 * a session, it is added to UserStatusTable and the online-user service. When it is unbound, it is
 * removed from both.
 */
package com.melreria.core.user.impl;

import com.melreria.apportal.common.util.UserStatusTable;
import com.melreria.core.user.online.service.IOnlineUserService;
import com.melreria.core.user.online.service.impl.DefaultOnlineUserService;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Description:应用客户端用户信息</p>
 */

public class ClientUserProfile extends UserProfile implements HttpSessionBindingListener
{
  Log log = LogFactory.getLog(ClientUserProfile.class);
  
  private IOnlineUserService online = new DefaultOnlineUserService();

  public void valueUnbound(HttpSessionBindingEvent event)
  {
    // The same "userID|sysId|sessionId" string as valueBound is passed to removeUser. The online
    // service, however, is cleared by user ID alone, whereas valueBound hands it the whole
    // profile.
    String msg = this.getUserID()+"|"+this.getSysId()+"|"+this.getSessionId();
    log.debug("应用客户端用户登出：" + this.getUserID());
    // 从用户在线列表中删除
    UserStatusTable.removeUser(msg);
    online.removeUser(this.getUserID());
  }

  public void valueBound(HttpSessionBindingEvent event)
  {
     String msg =  this.getUserID()+"|"+this.getSysId()+"|"+this.getSessionId();
     log.debug("应用客户端用户登录成功：" + this.getUserID());

    UserStatusTable.addUser(msg);
    online.addUser(this);

  }

}
