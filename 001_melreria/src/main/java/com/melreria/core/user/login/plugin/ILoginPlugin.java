/*
 * A single callback run after login, given the request and response so it can read or write
 * either.
 */
package com.melreria.core.user.login.plugin;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**登录插件
 *  登录后需要处理的动作可以通过扩展此接口来实现
 **/
public interface ILoginPlugin {
    void onLogin(HttpServletRequest request, HttpServletResponse response) throws IOException;
}
