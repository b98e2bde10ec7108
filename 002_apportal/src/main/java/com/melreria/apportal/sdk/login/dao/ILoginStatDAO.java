package com.melreria.apportal.sdk.login.dao;

import com.melreria.apportal.sdk.login.ILoginStat;

import java.util.List;

/**
 * 登录统计功能接口
 */
public interface ILoginStatDAO {

    /**
     * 根据系统代码统计用户登录次数
     * 
     * @param systemCode
     * @return
     */
    public ILoginStat getLoginStat(String systemCode);

    /**
     * 根据系统代码和名称，记录用户登录次数
     * 
     * @param systemCode
     * @param systemName
     */
    public void setLoginStat(String systemCode, String systemName);

    /**
     * 获取所有系统代码的登录统计
     * 
     * @return
     */
    public List getAllLoginStat();

    /**
     * 向GATEWAY获取验证码
     * 
     * @param sessionId
     * @return
     */
    public String getValidateCode(String sessionId);

}
