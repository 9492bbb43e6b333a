/*
 * Spring mapping annotations declare the SSO server's app-domain endpoints, and every one is a
 * POST. The calls that take an AppDomainModel send it as the JSON request body, while delete sends
 * appId and env as request parameters. Every call answers with a BaseResult, and add, update and
 * delete carry a Boolean.
 */
package com.evdevik.sso.facade.app;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.sso.facade.model.AppDomainModel;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * SSO服务端App信息接口
 */
public interface AppDomainControllerService {

    /**
     * 按appId和env取app信息
     */
    @PostMapping("/sso/app/findById")
    BaseResult<AppDomainModel> findById(@RequestBody AppDomainModel appDomain);

    @PostMapping("/sso/app/add")
    BaseResult<Boolean> addAppDomain(@RequestBody AppDomainModel appDomain);

    @PostMapping("/sso/app/update")
    BaseResult<Boolean> updateAppDomain(@RequestBody AppDomainModel appDomain);

    @PostMapping("/sso/app/delete")
    BaseResult<Boolean> deleteAppDomain(@RequestParam("appId") String appId, @RequestParam("env") String env);
}
