/*
 * Stand-in for the SSO sign-in server: app domains (appId and env to doMain), in memory.
 */
package com.evdevik.sso.stub;

import com.evdevik.common.web.model.BaseResult;
import com.evdevik.sso.facade.app.AppDomainControllerService;
import com.evdevik.sso.facade.model.AppDomainModel;

import java.util.Map;

import org.springframework.core.env.Environment;
import org.springframework.web.bind.annotation.RestController;

@RestController
public class AppDomainStubController implements AppDomainControllerService {
    //appId.env -> doMain
    private final Map<String, String> apps;

    public AppDomainStubController(Environment environment) {
        apps = SsoServerStub.seeded(environment, "stub.apps");
    }

    private static String key(String appId, String env) {
        return appId + "." + env;
    }

    @Override
    public BaseResult<AppDomainModel> findById(AppDomainModel appDomain) {
        String doMain = apps.get(key(appDomain.getAppId(), appDomain.getEnv()));
        if (doMain == null) {
            return BaseResult.success(null);
        }
        appDomain.setDoMain(doMain);
        return BaseResult.success(appDomain);
    }

    @Override
    public BaseResult<Boolean> addAppDomain(AppDomainModel appDomain) {
        return BaseResult.success(apps.putIfAbsent(key(appDomain.getAppId(), appDomain.getEnv()), appDomain.getDoMain()) == null);
    }

    @Override
    public BaseResult<Boolean> updateAppDomain(AppDomainModel appDomain) {
        return BaseResult.success(apps.replace(key(appDomain.getAppId(), appDomain.getEnv()), appDomain.getDoMain()) != null);
    }

    @Override
    public BaseResult<Boolean> deleteAppDomain(String appId, String env) {
        return BaseResult.success(apps.remove(key(appId, env)) != null);
    }
}
