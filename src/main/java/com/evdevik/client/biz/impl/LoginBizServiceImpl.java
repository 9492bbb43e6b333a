/*
 * A thin pass-through: each method hands the cookie id unchanged to the injected LoginService and
 * returns its result, so any null or failure handling lives there.
 */
package com.evdevik.client.biz.impl;

import com.evdevik.client.biz.LoginBizService;
import com.evdevik.client.intergration.LoginService;
import com.evdevik.sso.facade.model.SsoUserModel;

import org.springframework.beans.factory.annotation.Autowired;

public class LoginBizServiceImpl implements LoginBizService {

    @Autowired
    private LoginService loginService;

    @Override
    public SsoUserModel check(String cookieId) {
        return loginService.checkUser(cookieId);
    }

    @Override
    public Boolean loginout(String cookieId) {
        return loginService.loginout(cookieId);
    }
}
