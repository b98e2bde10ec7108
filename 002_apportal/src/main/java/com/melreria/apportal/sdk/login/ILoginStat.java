package com.melreria.apportal.sdk.login;

/**
 * 系统登录统计接口
 */
public interface ILoginStat {

    /**
     * 获取登录统计ID
     * 
     * @return
     */
    public String getStatId();

    /**
     * 获取登录统计名称
     * 
     * @return
     */
    public String getStatName();

    /**
     * 获取登录统计代码
     * 
     * @return
     */
    public String getStatCode();

    /**
     * 获取登录统计描述
     * 
     * @return
     */
    public String getStatDesc();

    /**
     * 获取登录统计次数
     * 
     * @return
     */
    public Integer getStatTimes();

    /**
     * 获取最后登录时间
     * 
     * @return
     */
    public String getUpdateTime();

}
