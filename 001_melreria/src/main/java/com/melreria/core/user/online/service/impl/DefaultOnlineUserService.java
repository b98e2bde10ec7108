/*
 * Keeps the online-user register in one static Hashtable keyed by user ID, so every instance of
 * this service reads and writes the same map. addUser builds an entry from a profile and stores
 * it. removeUser drops an entry, and getUser, getUserCount and getUsers read the map. A
 * per-instance enabled flag gates getUser, addUser and removeUser: when it is false they do
 * nothing or return null, while getUserCount and getUsers still report the shared map.
 */
package com.melreria.core.user.online.service.impl;

import com.melreria.core.user.IUserProfile;
import com.melreria.core.user.online.domain.OnlineUser;
import com.melreria.core.user.online.service.IOnlineUserService;

import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <ul>
 * <li>业务名称：系统在线用户列表服务</li>
 * <li>子系统名：系统超级管理组件/用户管理功能</li>
 * <li>模块名称：核心组件-用户和组织机构管理</li>
 * <li>功能说明：实现各子系统之间在线用户数据的共享和获取</li>
 * <li>功能描述：当前在线用户数/在线用户列表数据获取和更新，其他辅助功能，如使用策略 配置和获取等</li>
 * </ul>
 * 
 */
public class DefaultOnlineUserService implements IOnlineUserService,
        Serializable {

    /**
     * 默认序列化ID
     */
    private static final long serialVersionUID = 8290817833296791022L;

    /**
     * 系统当前在线用户列表
     */
    private static Map onLineUsers = new Hashtable();

    /**
     * 在线用户功能使能，是否开启；缺省：开启；
     */
    private boolean enabled = true;

    // Log
    private static final Log log = LogFactory
            .getLog(DefaultOnlineUserService.class);

    // constructor
    public DefaultOnlineUserService() {
        super();
    }

    // 获取当前系统在线人数
    @Override
    public int getUserCount() {
        return onLineUsers.size();
    }

    // 获取指定Key（用户ID）在线用户
    @Override
    public OnlineUser getUser(String key) throws ClassCastException {
        // 是否开启，默认是开启；
        if (!this.enabled) {
            return null;
        }

        // Hashtable rejects a null key, so a null key throws NullPointerException here instead of
        // returning null.
        Object usrObj = onLineUsers.get(key);
        OnlineUser onLineUser = null;
        if (usrObj != null) {
            try {
                // A stored value that is not an OnlineUser makes this cast fail; the catch logs
                // the key and rethrows a ClassCastException whose message names the key.
                onLineUser = (OnlineUser) usrObj;
            } catch (Exception e) {
                log.error("从在线用户列表，根据Key获取的对象转换OnLineUser失败！key:"
                        + key);
                throw new ClassCastException(
                        "从在线用户列表，根据Key获取的对象转换OnLineUser失败！key:" + key);
            }
            return onLineUser;
        } else {
            return null;
        }
    }

    // 追加在线用户列表
    @Override
    public synchronized void addUser(IUserProfile usr) {
        if (!this.enabled) {
            return;
        }

        // Only the ID and the current time are set on the new entry.
        OnlineUser onLineUser = new OnlineUser();
        onLineUser.setUserId(usr.getUserID());
        onLineUser.setLoginTime(new Date());

        String key = usr.getUserID();
        // If the user is already present, the first entry is kept, so logging in twice does not
        // refresh the login time.
        if (!onLineUsers.containsKey(key)) {
            onLineUsers.put(key, onLineUser);
        }
    }

    // 根据Key（用户ID）删除在线用户列表
    @Override
    public synchronized void removeUser(String key) {
        if (!this.enabled) {
            return;
        }

        if (onLineUsers.containsKey(key)) {
            onLineUsers.remove(key);
        }
    }

    // 开启使能（True 使能，False 不使能）
    public boolean getEnabled() {
        return this.enabled;
    }

    /**
     * Changes only this instance's flag; the map is static, so other instances keep their own flag
     * while still sharing the entries.
     */
    public void setEnabled(boolean isEnabled) {
        this.enabled = isEnabled;
    }

    // 获取在线用户列表
    @Override
    public Map getUsers() {
        // Returns the shared map itself, not a copy, so callers see later adds and removes, and
        // writes made through it change the register.
        return onLineUsers;
    }
}
