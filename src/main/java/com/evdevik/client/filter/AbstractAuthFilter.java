/*
 * Base servlet filter that decides, per request, whether SSO checking is needed. init reads the
 * server, Redis and redirect addresses from init parameters. On every request, doFilter fetches
 * the app's domain and the default and special page URLs from remote services, then rebuilds the
 * exclusion list in shared instance fields. It then passes excluded paths straight down the chain,
 * or hands the request to the subclass's ssoDoFilter, which reads those same fields.
 */
package com.evdevik.client.filter;

import com.evdevik.client.intergration.AppDomainService;
import com.evdevik.client.intergration.GetSpecialUrlService;
import com.evdevik.sso.facade.model.AppDomainModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.util.CollectionUtils;

/**
 * filter
 *
 */
public abstract class AbstractAuthFilter implements Filter {
    //日志
    private Logger logger = LoggerFactory.getLogger(AbstractAuthFilter.class);
    //不需要SSO校验的地址列表
    protected List<String> excludedUrlList = new ArrayList<>();
    // SSO Sever地址
    protected String server;
    //当前应用Id
    @Value("${spring.application.name}")
    protected String appId;
    //回调地址
    protected String sendRedirectUrl;
    /**
     * Read from the redisServer init parameter in init.
     */
    protected String redisUrl;
    //doMain
    protected String redirectURL;
    /**
     * The environment name, passed together with appId when looking up this app's domain.
     */
    @Value("${env}")
    private String env;
    @Autowired
    private AppDomainService appDomainService;
    //跳转页面页面，根据需求修改 默认值“/”
    protected String specialUrl = "/";
    //默认过滤的Url
    protected String defaultUrl;
    //项目中特殊页面
    protected String htmlURL;
    @Autowired
    private GetSpecialUrlService getSpecialUrlService;
    /**
     * Comma-separated exclusions from sso.client.excludedUrls, empty when unset; the default URL
     * is appended to them on each request.
     */
    @Value("${sso.client.excludedUrls:}")
    private String excludedUrl;

    /**
     * 初始化过滤器参数
     */
    @Override
    public void init(FilterConfig filterConfig) throws ServletException {
        //SSO服务地址
        server = filterConfig.getInitParameter("sso_server");
        logger.info("server url : " + server);
        redisUrl = filterConfig.getInitParameter("redisServer");
        //重定向地址
        sendRedirectUrl = filterConfig.getInitParameter("sendRedirectURL");
    }


    @Override
    public void doFilter(ServletRequest servletRequest, ServletResponse servletResponse, FilterChain filterChain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) servletRequest;
        HttpServletResponse response = (HttpServletResponse) servletResponse;

        String path = request.getServletPath();

        // When no model is found, redirectURL keeps its previous value, which is null until a
        // lookup succeeds.
        AppDomainModel appDomainModel = appDomainService.findById(appId, env);

        //默认url
        defaultUrl = getSpecialUrlService.getDefaultUrl();
        htmlURL = getSpecialUrlService.getClientHtmlUrl();
        // Example: excludedUrl "" and defaultUrl "/login" give ",/login", which splits into an
        // empty entry and "/login"; isInExcludeUrls skips the empty one.
        String excludedUrls = excludedUrl + "," + defaultUrl;
        //不需要校验的url
        excludedUrlList = Arrays.asList(excludedUrls.split(","));

        if (appDomainModel != null) {
            redirectURL = appDomainModel.getDoMain();
        }

        // The special page "/" always goes through SSO handling, even when an exclusion entry
        // matches it.
        if (isInExcludeUrls(path) && !StringUtils.equals(path, specialUrl)) {
            filterChain.doFilter(servletRequest, servletResponse);
        } else {
            ssoDoFilter(request, response, filterChain, path);
        }
    }

    @Override
    public void destroy() {

    }

    /**
     * 判断请求路径是否在排除url列表中
     */
    private boolean isInExcludeUrls(String path) {
        if (CollectionUtils.isEmpty(excludedUrlList)) {
            return false;
        }
        for (String url : excludedUrlList) {
            // Blank entries must be skipped, because every path starts with an empty string and
            // would otherwise be excluded.
            if (url == null || url.isEmpty()) {
                continue;
            }
            // An entry excludes a path by exact match, by matching the whole path as a regex, or
            // as a prefix. For example, "/static" excludes "/static/app.js" and "/api/.*" excludes
            // "/api/x". An entry that is not valid regex syntax throws PatternSyntaxException
            // before the prefix test runs.
            if (StringUtils.equals(url, path) || Pattern.compile(url).matcher(path).matches() || path.startsWith(url)) {
                return true;
            }
        }
        return false;

    }


    /**
     * 对需要登录校验的请求进行SSO处理
     */
    public abstract void ssoDoFilter(HttpServletRequest servletRequest, HttpServletResponse servletResponse, FilterChain filterChain, String servletPath) throws IOException, ServletException;

}
