/*
 * Keeps per-system login counters in HM_LOGIN_STAT and fetches validate codes from the SSO
 * gateway. Reads go through JdbcTemplate.find with STAT_FILEDS and STAT_CLASSNAME. setLoginStat
 * works differently: it takes a connection from JdbcUtil, reads the current count, and then
 * updates or inserts on that same connection. getValidateCode is independent of the database; it
 * posts the session id to the configured gateway and returns the validateCode response header.
 */
package com.melreria.apportal.sdk.login.dao.impl;

import com.melreria.apportal.common.configuration.ConfigureManager;
import com.melreria.apportal.common.jdbc.JdbcUtil;
import com.melreria.apportal.common.jdbc.core.JdbcTemplate;
import com.melreria.apportal.common.util.DBConnectException;
import com.melreria.apportal.common.util.StringUtil;
import com.melreria.apportal.common.util.UUID;
import com.melreria.apportal.sdk.common.SdkCommonConstants;
import com.melreria.apportal.sdk.login.ILoginStat;
import com.melreria.apportal.sdk.login.dao.ILoginStatDAO;
import com.melreria.apportal.sdk.login.domain.LoginStat;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpVersion;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 登录统计功能DAO实现类
 */
public class LoginStatDAO implements ILoginStatDAO {

    Log                log = LogFactory.getLog(LoginStatDAO.class);

    private JdbcTemplate jt  = new JdbcTemplate();

    public ILoginStat getLoginStat(String systemCode) {
        Object[] args = new Object[] { systemCode
                                      };
        List list = jt.find(this.getLoginStatSQL(), args, SdkCommonConstants.STAT_FILEDS,
                SdkCommonConstants.STAT_CLASSNAME);
        // One matching row is returned; none or several give an empty LoginStat whose fields are
        // all null.
        if (list.size() == 1) {
            return (LoginStat) list.get(0);
        } else {
            return new LoginStat();
        }
    }

    public void setLoginStat(String systemCode, String systemName) {
        Connection conn = null;
        PreparedStatement ps = null;
        String sql = this.getLoginStatTimesSQL();
        // Stays 0 when no row matches, which selects the insert branch below.
        int statTimes = 0;
        try {
            conn = JdbcUtil.getConnection();
            ps = conn.prepareStatement(sql);
            ps.setString(1, systemCode);
            ResultSet rs = ps.executeQuery();
            // If several rows share the code, the count from the last row read is the one kept.
            while (rs.next()) {
                statTimes = rs.getInt("statTimes");
            }
            // Example: a stored count of 4 builds an UPDATE that writes 5, while no row builds an
            // INSERT with count 1; a row holding 0 also takes the insert path.
            sql = this.setLoginStatSQL(statTimes);
            ps.close();
            ps = conn.prepareStatement(sql);
            // 更新语句只绑定系统代码，插入语句依次绑定系统名称和系统代码
            if (statTimes > 0) {
                ps.setString(1, systemCode);
            } else {
                ps.setString(1, systemName);
                ps.setString(2, systemCode);
            }
            ps.executeUpdate();
            ps.close();
            rs.close();
        } catch (DBConnectException e) {
            log.error("SDK获得数据库数据库连接出错：" + e.getMessage());
        } catch (SQLException e) {
            log.error("SDK执行sql语句出错：" + e.getMessage());
        } finally {

            if (conn != null) {
                try {
                    if (ps != null) {
                        ps.close();
                    }
                    // A connection left with auto-commit off is rolled back and switched back to
                    // auto-commit before it is released.
                    if (!conn.getAutoCommit()) {
                        conn.rollback();
                        conn.setAutoCommit(true);
                    }
                    if (!conn.isClosed()) {
                        JdbcUtil.closeConnection();
                    }
                } catch (SQLException sqle) {
                    log.error("SDK关闭数据库数据库连接出错：" + sqle.getMessage());
                }
            }
        }

    }

    public List getAllLoginStat() {
        // Binds no values, so every row of the table is returned.
        Object[] args = new Object[] {};
        List list = jt.find(this.getAllLoginStatSQL(), args, SdkCommonConstants.STAT_FILEDS,
                SdkCommonConstants.STAT_CLASSNAME);
        return list;
    }

    private String getLoginStatSQL() {
        String sql = "SELECT STAT_ID AS statId ,STAT_NAME AS statName,STAT_CODE AS  "
                     + "statCode,STAT_TIMES AS statTimes, STAT_DESC AS statDesc FROM HM_LOGIN_STAT  WHERE STAT_CODE =?";
        return sql;
    }

    private String getAllLoginStatSQL() {
        String sql = "SELECT STAT_ID AS statId ,STAT_NAME AS statName,STAT_CODE AS  "
                     + "statCode,STAT_TIMES AS statTimes, STAT_DESC AS statDesc FROM HM_LOGIN_STAT";
        return sql;
    }

    private String setLoginStatSQL(int statTimes) {
        // A fresh id is made on every call but appears only in the INSERT text.
        UUID uid = new UUID();
        String statId = uid.toString();
        String sql = "";
        if (statTimes > 0) {
            statTimes = statTimes + 1;
            // The incremented count is written into the SQL as a literal, so only STAT_CODE is
            // bound.
            sql = "UPDATE HM_LOGIN_STAT SET STAT_TIMES = " + statTimes + " WHERE STAT_CODE =?";
        } else {
            // The id is embedded as a quoted literal; name and then code are bound, in the order
            // setLoginStat sets them.
            sql = "INSERT INTO HM_LOGIN_STAT(STAT_ID,STAT_NAME,STAT_CODE,STAT_TIMES) VALUES('" + statId
                  + "',?,?,1)";
        }
        return sql;
    }

    private String getLoginStatTimesSQL() {
        String sql = "SELECT STAT_TIMES AS statTimes FROM HM_LOGIN_STAT WHERE STAT_CODE =?";
        return sql;
    }

    public String getValidateCode(String sessionId) {
        // Null or blank session ids return null without making any HTTP call.
        if (!StringUtil.hasText(sessionId)) {
            return null;
        }
        HttpClient client = new HttpClient();
        // The base address comes from the SSO section of ConfigureManager's configuration.
        String gateWay = ConfigureManager.getInstance().getSsoConfig().getSsoGateWaySite();
        PostMethod method = new PostMethod(gateWay + "/GateWayService?sessionId=" + sessionId);

        // Thirty-second socket read timeout; a retry handler with count 0 and resending disabled
        // means a failed request is never retried.
        method.getParams().setSoTimeout(30000);
        method.getParams().setParameter(HttpMethodParams.RETRY_HANDLER,
                new DefaultHttpMethodRetryHandler(0, false));
        // Cookies are neither stored nor sent.
        method.getParams().setCookiePolicy(CookiePolicy.IGNORE_COOKIES);
        method.getParams().setVersion(HttpVersion.HTTP_1_1);
        try {
            // The status code is not checked; only whether the validateCode header is present
            // decides the result.
            client.executeMethod(method);
            Header head = method.getResponseHeader("validateCode");
            if (head != null) {
                return head.getValue();
            } else {
                log.debug("根据sessionId 无法获取服务端的验证码值！");
            }

        } catch (Exception e) {
            log.error("获取验证码失败" + e.getMessage());

        } finally {
            // Releases the HTTP connection whether the call succeeded or threw.
            method.releaseConnection();
        }
        // Reached when the header is missing or any exception occurs; both cases only log.
        return null;
    }
}
