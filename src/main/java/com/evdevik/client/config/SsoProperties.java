/*
 * Holds settings bound from properties prefixed with sso.client. SsoConfiguration copies server,
 * excludedUrls, redisUrl and sendRedirectURL into the filter's init parameters.
 */
package com.evdevik.client.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties(prefix = "sso.client")
public class SsoProperties {
    /**
     * Has no default; the Feign clients also read it directly through ${sso.client.server} as
     * their base URL.
     */
    private String server;
    /**
     * The empty-string defaults here and on appId and redisUrl mean an unset property yields an
     * empty value rather than null.
     */
    private String excludedUrls = "";
    private String appId = "";
    private String redisUrl = "";
    /**
     * The login page the filter redirects to or reports, with the app domain appended as the
     * redirectURL query parameter.
     */
    private String sendRedirectURL;
    private String doMain;
    private String sessionDate;

    public String getSessionDate() {
        return sessionDate;
    }

    public void setSessionDate(String sessionDate) {
        this.sessionDate = sessionDate;
    }

    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public String getSendRedirectURL() {
        return sendRedirectURL;
    }

    public void setSendRedirectURL(String sendRedirectURL) {
        this.sendRedirectURL = sendRedirectURL;
    }

    public String getRedisUrl() {
        return redisUrl;
    }

    public void setRedisUrl(String redisUrl) {
        this.redisUrl = redisUrl;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getExcludedUrls() {
        return excludedUrls;
    }

    public void setExcludedUrls(String excludedUrls) {
        this.excludedUrls = excludedUrls;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
