package com.evdevik.sso.facade.login;

import com.evdevik.common.web.model.BaseResult;

import org.springframework.web.bind.annotation.GetMapping;

/**
 * SSO服务端定制url接口
 */
public interface GetSpecialUrlService {

    /**
     * 客户端页面url的正则
     */
    @GetMapping("/sso/url/clientHtml")
    BaseResult<String> getClientHtmlUrl();

    /**
     * 默认不校验的url
     */
    @GetMapping("/sso/url/default")
    BaseResult<String> getDefaultUrl();
}
