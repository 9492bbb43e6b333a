/*
 * Checks a login cookie id and logs it out by calling a remote Feign client through
 * ClientTemplate. checkUser returns the user model or null, so null means not logged in, while
 * loginout turns the reply into a boolean.
 */
package com.evdevik.client.intergration.impl;

import com.evdevik.client.feign.LoginServiceFeign;
import com.evdevik.client.intergration.LoginService;
import com.evdevik.common.web.model.BaseResult;
import com.evdevik.common.web.template.client.ClientCallback;
import com.evdevik.common.web.template.client.ClientTemplate;
import com.evdevik.sso.facade.model.SsoUserModel;

import org.springframework.beans.factory.annotation.Autowired;

public class LoginServiceImpl implements LoginService {

    @Autowired
    private ClientTemplate clientTemplate;

    @Autowired
    private LoginServiceFeign loginServiceFeign;

    @Override
    public SsoUserModel checkUser(final String cookieId) {
        BaseResult<SsoUserModel> result = clientTemplate.execute(new ClientCallback<SsoUserModel>() {
            @Override
            public void check() {
            }

            @Override
            public BaseResult<SsoUserModel> executeService() {
                // The cookie id is forwarded unchanged; a null or empty id is not filtered here.
                return loginServiceFeign.check(cookieId);
            }
        });
        // Any reply not marked success is treated as not logged in, whatever its data holds.
        if(!result.isSuccess()){
            return null;
        }
        return result.getData();
    }

    @Override
    public boolean loginout(final String cookieId) {
        BaseResult<Boolean> result = clientTemplate.execute(new ClientCallback<Boolean>() {
            @Override
            public void check() {
            }

            @Override
            public BaseResult<Boolean> executeService() {
                return loginServiceFeign.loginout(cookieId);
            }
        });
        // True only when the data is Boolean.TRUE; null or false data gives false, and isSuccess
        // is not read.
        return Boolean.TRUE.equals(result.getData());
    }
}
