package com.evdevik.client.intergration;

import com.evdevik.sso.facade.model.SsoUserModel;

/**
 * 用户登陆情况校验
 */
public interface LoginService {

    /**
     * 校验用户登陆，取用户信息；
     * 返回null标识未登录，非null标识成功
     * @return
     */
    SsoUserModel checkUser(String cookieId);

    /**
     * 用户登出成功与否
     * @param cookieId
     * @return
     */
    boolean loginout(String cookieId);
}
