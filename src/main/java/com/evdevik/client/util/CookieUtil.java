/*
 * Adds a cookie whose path is "/", so the browser sends it back on every path of the host.
 */
package com.evdevik.client.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;

/**
 * cookie写入
 */
public class CookieUtil {

    public static void set(HttpServletResponse response, String name, String value, String domain, boolean httpOnly) {
        Cookie cookie = new Cookie(name, value);
        cookie.setPath("/");
        // A null or empty domain is skipped, and the cookie then stays host-only.
        if (StringUtils.isNotEmpty(domain)) {
            cookie.setDomain(domain);
        }
        cookie.setHttpOnly(httpOnly);
        response.addCookie(cookie);
    }
}
