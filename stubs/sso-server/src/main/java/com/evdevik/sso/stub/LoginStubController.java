/*
 * Stand-in for the SSO sign-in server: sessions and special urls, in memory.
 */
package com.evdevik.sso.stub;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.sso.facade.login.GetSpecialUrlService;
import com.evdevik.sso.facade.login.LoginControllerService;
import com.evdevik.sso.facade.model.SsoUserModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class LoginStubController implements LoginControllerService, GetSpecialUrlService {
    //cookieId -> username
    private final Map<String, String> sessions;
    //cookieId -> last time the cookie was written again
    private final Map<String, Long> refreshed = new ConcurrentHashMap<>();
    @Value("${stub.user-domain}")
    private String userDomain;
    @Value("${stub.refresh-seconds}")
    private long refreshSeconds;
    @Value("${stub.client-html-url}")
    private String clientHtmlUrl;
    @Value("${stub.default-url}")
    private String defaultUrl;

    public LoginStubController(Environment environment) {
        sessions = SsoServerStub.seeded(environment, "stub.sessions");
    }

    @Override
    public BaseResult<SsoUserModel> check(String cookieId) {
        String username = sessions.get(cookieId);
        if (username == null) {
            return BaseResult.success(null);
        }
        SsoUserModel user = new SsoUserModel();
        user.setUsername(username);
        user.setDoMain(userDomain);
        long now = System.currentTimeMillis();
        Long last = refreshed.get(cookieId);
        if (last == null || now - last > refreshSeconds * 1000) {
            refreshed.put(cookieId, now);
            user.setUpdateCookie(true);
        }
        return BaseResult.success(user);
    }

    @Override
    public BaseResult<Boolean> loginout(String cookieId) {
        refreshed.remove(cookieId);
        return BaseResult.success(sessions.remove(cookieId) != null);
    }

    @Override
    public BaseResult<String> getClientHtmlUrl() {
        return BaseResult.success(clientHtmlUrl);
    }

    @Override
    public BaseResult<String> getDefaultUrl() {
        return BaseResult.success(defaultUrl);
    }
}
