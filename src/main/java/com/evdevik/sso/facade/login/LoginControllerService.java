package com.evdevik.sso.facade.login;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.sso.facade.model.SsoUserModel;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * SSO服务端登录接口
 */
public interface LoginControllerService {

    /**
     * 根据cookieId取登录用户，未登录时data为空
     */
    @GetMapping("/sso/login/check")
    BaseResult<SsoUserModel> check(@RequestParam("cookieId") String cookieId);

    /**
     * 登出
     */
    @PostMapping("/sso/login/loginout")
    BaseResult<Boolean> loginout(@RequestParam("cookieId") String cookieId);
}
