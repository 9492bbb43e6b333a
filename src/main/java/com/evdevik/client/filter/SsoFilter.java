/*
 * Runs the SSO check for every request the base filter does not exclude. It finds the session
 * cookie, validates it through LoginBizService, answers logout paths itself and may refresh the
 * cookie. Otherwise it exposes the user through LoginUserUtil while the rest of the chain runs.
 * Failures get a redirect for page requests or a JSON BaseResult for all others.
 */
package com.evdevik.client.filter;

import com.evdevik.client.biz.LoginBizService;
import com.evdevik.client.util.CookieUtil;
import com.evdevik.client.util.LoginUserUtil;
import com.evdevik.common.web.constants.ErrorConst;
import com.evdevik.common.web.model.BaseResult;
import com.evdevik.sso.facade.model.SsoUserModel;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.regex.Pattern;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;

public class SsoFilter extends AbstractAuthFilter {
    @Autowired
    private LoginBizService loginBizService;
    private static final String LOGOUT = "/logout";

    @Override
    public void ssoDoFilter(HttpServletRequest request, HttpServletResponse response, FilterChain chain, String servletPath) throws IOException, ServletException {
        Cookie[] cookies = request.getCookies();
        SsoUserModel userInfoModel = null;
        String cookieId = null;
        boolean isHtml = false;
        // Sent in failure results; with sendRedirectUrl "/login" and redirectURL "shop" it becomes
        // "/login?redirectURL=shop".
        String url = sendRedirectUrl + "?redirectURL=" + redirectURL;

        // Paths that match htmlURL as a whole-path regex, or that equal "/", count as pages and
        // get redirects instead of JSON.
        if (Pattern.compile(htmlURL).matcher(servletPath).matches() || StringUtils.equals(servletPath, specialUrl)) {
            isHtml = true;
        }

        //获取用户信息
        if (cookies == null || cookies.length == 0) {
            response(isHtml, response, BaseResult.fail(url, ErrorConst.SESSION_TIME_OUT.getCode(), ErrorConst.SESSION_TIME_OUT.getDesc()));
            return;
        }

        // Every cookie named evdevik_sso_cookieid is checked, and the last one decides both
        // cookieId and the user.
        for (Cookie c : cookies) {
            if (c == null) {
                continue;
            }
            if (StringUtils.equals(c.getName(), "evdevik_sso_cookieid")) {
                cookieId = c.getValue();
                userInfoModel = loginBizService.check(cookieId);
            }
        }


        // Covers both a missing session cookie and one the server rejected.
        if (userInfoModel == null) {
            response(isHtml, response, BaseResult.fail(url, ErrorConst.SESSION_TIME_OUT.getCode(), ErrorConst.SESSION_TIME_OUT.getDesc()));
            return;
        }

        //退出接口
        if (StringUtils.equals(servletPath, "/user/loginout") || StringUtils.equals(servletPath, LOGOUT)) {
            if (loginBizService.loginout(cookieId)) {
                response(isHtml, response, BaseResult.success(url));
            } else {
                response(isHtml, response, BaseResult.fail(url, ErrorConst.SYSTEM_ERROR.getCode(), ErrorConst.SYSTEM_ERROR.getDesc()));
            }
            return;
        }
        // Re-sends the same cookie id for the user's domain when the server asks for the cookie to
        // be updated.
        if (userInfoModel.isUpdateCookie()) {
            CookieUtil.set(response, "evdevik_sso_cookieid", cookieId, userInfoModel.getDoMain(), true);
        }

        LoginUserUtil.setLoginUser(userInfoModel);
        try {
            chain.doFilter(request, response);
        } finally {
            // Cleared in finally so the stored user does not outlive this request, even if the
            // chain throws.
            LoginUserUtil.clean();
        }
    }

    /**
     * Page requests are redirected to the login URL and all others get the result as JSON. Any I/O
     * failure is printed and swallowed, leaving the response as it stands.
     */
    private void response(boolean isHtml, HttpServletResponse response, BaseResult baseResult) {
        response.setContentType("text/html;charset=UTF-8");
        try (PrintWriter out = response.getWriter()) {
            if (isHtml) {
                response.sendRedirect(sendRedirectUrl + "?redirectURL=" + redirectURL);
            } else {
                out.write(JSONObject.toJSONString(baseResult));
                out.flush();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
