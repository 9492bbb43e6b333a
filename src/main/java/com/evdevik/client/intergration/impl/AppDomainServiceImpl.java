/*
 * Client-side wrapper that sends lookups and changes of app records, keyed by appId and env, to a
 * remote Feign client, each through ClientTemplate as a ClientCallback. The lookup returns the
 * data or null, and add, update and delete share one helper that turns the reply into a boolean.
 */
package com.evdevik.client.intergration.impl;

import com.evdevik.client.feign.AppDomainFeign;
import com.evdevik.client.intergration.AppDomainService;
import com.evdevik.common.web.model.BaseResult;
import com.evdevik.common.web.template.client.ClientCallback;
import com.evdevik.common.web.template.client.ClientTemplate;
import com.evdevik.sso.facade.model.AppDomainModel;

import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;

public class AppDomainServiceImpl implements AppDomainService {

    /**
     * Set by Spring injection; every method here calls it, so the class needs to be a managed
     * bean.
     */
    @Autowired
    private ClientTemplate clientTemplate;

    @Autowired
    private AppDomainFeign appDomainFeign;

    @Override
    public AppDomainModel findById(final String appId,final String env) {

        // check() is empty, so this callback tests neither appId nor env before the remote call.
        BaseResult<AppDomainModel> result = clientTemplate.execute(new ClientCallback<AppDomainModel>() {
            @Override
            public void check() {
            }

            @Override
            public BaseResult<AppDomainModel> executeService() {
                // The Feign lookup takes a whole model, so both keys go into a fresh
                // AppDomainModel whose other fields stay unset.
                AppDomainModel appDomainModel = new AppDomainModel();
                appDomainModel.setAppId(appId);
                appDomainModel.setEnv(env);
                return appDomainFeign.findById(appDomainModel);
            }
        });
        // A reply not marked success gives null, so callers see a failed call and a missing record
        // alike.
        if(!result.isSuccess()){
            return null;
        }
        return result.getData();
    }

    @Override
    public boolean addAppDomain(final AppDomainModel appDomain) {
        return execute(() -> appDomainFeign.addAppDomain(appDomain));
    }

    @Override
    public boolean updateAppDomain(final AppDomainModel appDomain) {
        return execute(() -> appDomainFeign.updateAppDomain(appDomain));
    }

    @Override
    public boolean deleteAppDomain(final String appId, final String env) {
        return execute(() -> appDomainFeign.deleteAppDomain(appId, env));
    }

    /**
     * Runs one remote change through ClientTemplate; true only when the server answers true.
     */
    private boolean execute(final Supplier<BaseResult<Boolean>> service) {
        BaseResult<Boolean> result = clientTemplate.execute(new ClientCallback<Boolean>() {
            @Override
            public void check() {
            }

            @Override
            public BaseResult<Boolean> executeService() {
                return service.get();
            }
        });
        // Null data and false data both give false, and isSuccess is not read here.
        return Boolean.TRUE.equals(result.getData());
    }
}
