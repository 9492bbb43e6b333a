/*
 * Wires the SSO client into a Spring Boot application. It binds the sso.client properties, creates
 * Feign proxies from the feign package, and registers the service beans the filter depends on. The
 * SsoFilter bean is wrapped in a servlet filter registration that maps it to every URL and passes
 * it configuration as init parameters. The registration also places the filter first in the chain,
 * so each request is checked before any other filter runs.
 */
package com.evdevik.client.config;

import com.evdevik.client.biz.LoginBizService;
import com.evdevik.client.biz.impl.LoginBizServiceImpl;
import com.evdevik.client.filter.SsoFilter;
import com.evdevik.client.intergration.AppDomainService;
import com.evdevik.client.intergration.GetSpecialUrlService;
import com.evdevik.client.intergration.LoginService;
import com.evdevik.client.intergration.impl.AppDomainServiceImpl;
import com.evdevik.client.intergration.impl.GetSpecialUrlServiceImpl;
import com.evdevik.client.intergration.impl.LoginServiceImpl;
import com.evdevik.common.web.template.client.ClientTemplate;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.cloud.openfeign.EnableFeignClients;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.Ordered;
import org.springframework.core.env.Environment;

@Configuration
@EnableConfigurationProperties(SsoProperties.class)
@EnableFeignClients("com.evdevik.client.feign")
public class SsoConfiguration {
    @Autowired
    private Environment env;

    @Bean
    public SsoFilter ssoFilter() {
        return new SsoFilter();
    }

    @Bean
    public FilterRegistrationBean filterRegistrationBean(SsoProperties properties, SsoFilter ssoFilter) {
        FilterRegistrationBean registrationBean = new FilterRegistrationBean();
        registrationBean.setFilter(ssoFilter);
        registrationBean.addUrlPatterns("/*");
        // These init parameter names must match what AbstractAuthFilter.init reads: sso_server,
        // redisServer and sendRedirectURL.
        registrationBean.addInitParameter("excludedUrls", properties.getExcludedUrls());
        registrationBean.addInitParameter("sso_server", properties.getServer());
        registrationBean.addInitParameter("redisServer", properties.getRedisUrl());
        registrationBean.addInitParameter("sendRedirectURL", properties.getSendRedirectURL());
        registrationBean.setName("ssoFilter");
        // Highest precedence puts the SSO check ahead of every other registered filter.
        registrationBean.setOrder(Ordered.HIGHEST_PRECEDENCE);
        return registrationBean;
    }

    @Bean
    public AppDomainService appDomainService(){
        return new AppDomainServiceImpl();
    }

    @Bean
    public LoginService loginService(){
        return new LoginServiceImpl();
    }

    @Bean
    public LoginBizService loginBizService(){
        return new LoginBizServiceImpl();
    }

    @Bean
    public GetSpecialUrlService getSpecialUrlService(){
        return new GetSpecialUrlServiceImpl();
    }

    @Bean
    public ClientTemplate clientTemplate(){
        return new ClientTemplate();
    }

}
