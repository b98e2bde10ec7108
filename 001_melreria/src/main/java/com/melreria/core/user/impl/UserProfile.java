/*
 * Holds the data of one logged-in user as a plain serializable bean: identity, the system logged
 * into, the systems the user may reach, login details and a free-form context map. Each getter
 * returns the field as stored and each setter replaces it, with no checks, defaults or copying, so
 * a null set here reads back as null. Raw List and Map types are used, so element types are not
 * checked by the compiler.
 */
package com.melreria.core.user.impl;

import com.melreria.core.user.IUserProfile;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户信息实现
 */
public class UserProfile implements IUserProfile, Serializable
{

    /**
     * Fixed serialization version; changing it makes profiles serialized under the old value fail
     * to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 3317648975305532371L;

    /**
     * 当前登录的用户可以访问的应用系统列表
     */
    private List curAppList;

    /**
     * 当前登录的用户可以访问的应用系统名称
     */
    private String curAppName;

    /**
     * 当前登录的用户可以访问的应用系统ID
     */
    private String curAppId;

    /**
     * 登录用户名
     */
    private String userName;

    /**
     * 最后修改用户信息的时间
     */
    private Date accoutUpdateTime;

    /**
     * 用户状态
     */
    private String userStat;

    /**
     * 用户的登录IP地址
     */
    private String loginIP;

    /**
     * 用户登录的URL
     */
    private String LoginUrl;

    /**
     * 用户登录成的时间
     */
    private Date loginTime;

    /**
     * 用户工号
     */
    private String personCode;
    /**
     * 人员ID
     */
    private String personId;

    /**
     * 登录的应用系统ID
     */
    private String sysId;

    /**
     * 登录用户可以访问的应用系统列表
     */
    private List sysList;

    /**
     * 登录的应用系统名称
     */
    private String sysName;

    /**
     * 用户登录ID
     */
    private String userID;

    /**
     * 用户类型
     */
    private String userType;

    /** 用户用户上下文环境 */
    private Map userContext = new HashMap();

    private String personBaseId;

    private String orgId;

    private String idCode;

    private String sessionId;

    private String validateCode;//验证码
    /**
     * @return the curAppId
     */
    public String getCurAppId()
    {
        return curAppId;
    }

    /**
     * @param curAppId the curAppId to set
     */
    public void setCurAppId(String curAppId)
    {
        this.curAppId = curAppId;
    }

    /**
     * @return the curAppList
     */
    public List getCurAppList()
    {
        // Returns the stored list itself, so a caller that modifies it changes this profile's list
        // too.
        return curAppList;
    }

    /**
     * @param curAppList the curAppList to set
     */
    public void setCurAppList(List curAppList)
    {
        // Keeps the caller's list reference, not a copy; this list and sysList must be
        // serializable and hold serializable elements, or serializing the profile throws
        // NotSerializableException.
        this.curAppList = curAppList;
    }

    /**
     * @return the curAppName
     */
    public String getCurAppName()
    {
        return curAppName;
    }

    /**
     * @param curAppName the curAppName to set
     */
    public void setCurAppName(String curAppName)
    {
        this.curAppName = curAppName;
    }

    public String getIdCode()
    {
        return idCode;
    }

    public void setIdCode(String idCode)
    {
        this.idCode = idCode;
    }

    public String getOrgId()
    {
        return orgId;
    }

    public void setOrgId(String orgId)
    {
        this.orgId = orgId;
    }

    public String getPersonBaseId()
    {
        return personBaseId;
    }

    public void setPersonBaseId(String personBaseId)
    {
        this.personBaseId = personBaseId;
    }

    public String getPersonCode()
    {
        return personCode;
    }

    public void setPersonCode(String personCode)
    {
        this.personCode = personCode;
    }

    public String getPersonId()
    {
        return personId;
    }

    public void setPersonId(String personId)
    {
        this.personId = personId;
    }

    /**
     * ClientUserProfile joins this with the user ID and system ID to form its status-table entry,
     * so set all three before the profile is put into a session.
     */
    public String getSessionId()
    {
        return sessionId;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public String getSysId()
    {
        return sysId;
    }

    public void setSysId(String sysId)
    {
        this.sysId = sysId;
    }

    public List getSysList()
    {
        return sysList;
    }

    public void setSysList(List sysList)
    {
        this.sysList = sysList;
    }

    public String getSysName()
    {
        return sysName;
    }

    public void setSysName(String sysName)
    {
        this.sysName = sysName;
    }

    public Map getUserContext()
    {
        // Starts as an empty HashMap, so it is non-null unless setUserContext is given null; the
        // returned map is the live one, and its values must be serializable for the profile to
        // serialize.
        return userContext;
    }

    public void setUserContext(Map userContext)
    {
        this.userContext = userContext;
    }

    public String getUserID()
    {
        return userID;
    }

    public void setUserID(String userID)
    {
        this.userID = userID;
    }

    public String getUserName()
    {
        return userName;
    }

    public void setUserName(String userName)
    {
        this.userName = userName;
    }

    public String getUserType()
    {
        return userType;
    }

    public void setUserType(String userType)
    {
        this.userType = userType;
    }

    public String getLoginIP()
    {
        return loginIP;
    }

    public void setLoginIP(String loginIP)
    {
        this.loginIP = loginIP;
    }

    public String getLoginUrl()
    {
        return LoginUrl;
    }

    public void setLoginUrl(String loginUrl)
    {
        // The field is spelled LoginUrl while the parameter is loginUrl, so the unqualified name
        // on the left is the field; renaming either to match the other would make this assign the
        // parameter to itself.
        LoginUrl = loginUrl;
    }

    /**
     * @return the loginTime
     */
    public Date getLoginTime()
    {
        return loginTime;
    }

    /**
     * @param loginTime the loginTime to set
     */
    public void setLoginTime(Date loginTime)
    {
        // Date is mutable and stored by reference, so later changes to the caller's Date object
        // show up here as well.
        this.loginTime = loginTime;
    }

    /**
     * @return the accoutUpdateTime
     */
    public Date getAccoutUpdateTime()
    {
        return accoutUpdateTime;
    }

    /**
     * @param accoutUpdateTime the accoutUpdateTime to set
     */
    public void setAccoutUpdateTime(Date accoutUpdateTime)
    {
        this.accoutUpdateTime = accoutUpdateTime;
    }

    /**
     * @return the userStat
     */
    public String getUserStat()
    {
        return userStat;
    }

    /**
     * @param userStat the userStat to set
     */
    public void setUserStat(String userStat)
    {
        this.userStat = userStat;
    }

    public String getValidateCode() {
        return validateCode;
    }

    public void setValidateCode(String validateCode) {
        this.validateCode = validateCode;
    }
    


}
