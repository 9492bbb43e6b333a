/*
 * Contract for validating a session cookie id and for logging that session out.
 */
package com.evdevik.client.biz;

import com.evdevik.sso.facade.model.SsoUserModel;

public interface LoginBizService {
    SsoUserModel check(String cookieId);
    Boolean loginout(String cookieId);
}
