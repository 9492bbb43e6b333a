package com.evdevik.client.intergration.impl;

import com.evdevik.client.feign.AppDomainFeign;
import com.evdevik.client.intergration.AppDomainService;
import com.evdevik.common.web.model.BaseResult;
import com.evdevik.common.web.template.client.ClientCallback;
import com.evdevik.common.web.template.client.ClientTemplate;
import com.evdevik.sso.facade.model.AppDomainModel;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * Reaches the app domain service remotely; each call is wrapped in ClientTemplate with an empty
 * local check step.
 */
public class AppDomainServiceImpl implements AppDomainService {

    @Autowired
    private ClientTemplate clientTemplate;

    @Autowired
    private AppDomainFeign appDomainFeign;

    @Override
    public AppDomainModel findById(final String appId,final String env) {

        BaseResult<AppDomainModel> result = clientTemplate.execute(new ClientCallback<AppDomainModel>() {
            @Override
            public void check() {
            }

            @Override
            public BaseResult<AppDomainModel> executeService() {
                // The lookup key is sent as a model carrying only appId and env; all other fields
                // stay unset.
                AppDomainModel appDomainModel = new AppDomainModel();
                appDomainModel.setAppId(appId);
                appDomainModel.setEnv(env);
                return appDomainFeign.findById(appDomainModel);
            }
        });
        if(!result.isSuccess()){
        }
        // The data is returned without looking at the success flag, so callers get whatever the
        // result holds.
        return (AppDomainModel)result.getData();
    }

    @Override
    public boolean addAppDomain(AppDomainModel appDomain) {
        return false;
    }

    @Override
    public boolean updateAppDomain(AppDomainModel appDomain) {
        return false;
    }

    @Override
    public boolean deleteAppDomain(String appId, String env) {
        return false;
    }
}
