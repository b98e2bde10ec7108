/*
 * Static entry point for login statistics and gateway validate codes. Every call forwards to one
 * LoginStatService that is created at class load.
 */
package com.melreria.apportal.sdk.login;

import com.melreria.apportal.sdk.login.service.ILoginStatService;
import com.melreria.apportal.sdk.login.service.impl.LoginStatService;

import java.util.List;

/**
 * 登录功能服务类接口外部调用入口
 */
public class LoginServiceUtil {

    private static ILoginStatService loginStatService = new LoginStatService();

    /**
     * 根据系统代码统计用户登录次数
     * 
     * @param systemCode
     * @return
     */
    public static ILoginStat getLoginStat(String systemCode) {
        return loginStatService.getLoginStatBySystemCode(systemCode);
    }

    /**
     * 根据系统代码和名称，记录用户登录次数
     * 
     * @param systemCode
     * @param systemName
     */
    public static void setLoginStat(String systemCode, String systemName) {
        // A null system code is dropped silently and no count is recorded; a null name is still
        // passed on.
        if (systemCode != null) {
            loginStatService.setLoginStat(systemCode, systemName);
        }
    }

    /**
     * 获取所有系统代码的登录统计
     * 
     * @return
     */
    public static List getAllLoginStat() {
        return loginStatService.getAllLoginStat();
    }

    /**
     * Forwarded without checks; null or blank session ids are left to the service to handle.
     */
    public static String getValidateCode(String sessionId) {
        return loginStatService.getValidateCode(sessionId);
    }
}
