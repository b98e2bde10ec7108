/*
 * Holder for one login statistic with id, name, code, count, description and update time,
 * implementing ILoginStat with plain getters and setters.
 */
package com.melreria.apportal.sdk.login.domain;

import com.melreria.apportal.sdk.login.ILoginStat;

/**
 * 系统登录统计实现
 */
public class LoginStat implements ILoginStat {

    private String statId;
    private String statName;
    private String statCode;
    /**
     * A boxed Integer, so it is null until set, and unboxing it then throws NullPointerException.
     */
    private Integer statTimes;
    private String statDesc;
    /**
     * Kept as a String; nothing here parses or checks its format.
     */
    private String updateTime;

    public String getStatId() {
        return statId;
    }

    public void setStatId(String statId) {
        this.statId = statId;
    }

    public String getStatName() {
        return statName;
    }

    public void setStatName(String statName) {
        this.statName = statName;
    }

    public String getStatCode() {
        return statCode;
    }

    public void setStatCode(String statCode) {
        this.statCode = statCode;
    }

    public Integer getStatTimes() {
        return statTimes;
    }

    public void setStatTimes(Integer statTimes) {
        this.statTimes = statTimes;
    }

    public String getStatDesc() {
        return statDesc;
    }

    public void setStatDesc(String statDesc) {
        this.statDesc = statDesc;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

}
