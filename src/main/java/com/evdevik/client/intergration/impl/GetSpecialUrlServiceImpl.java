/*
 * Fetches two URLs from a remote Feign client, the client permission page and the default target,
 * each through ClientTemplate with an empty check step. Each method returns the string on success
 * and null otherwise.
 */
package com.evdevik.client.intergration.impl;

import com.evdevik.client.feign.GetSpecialUrlServiceFeign;
import com.evdevik.client.intergration.GetSpecialUrlService;
import com.evdevik.common.web.model.BaseResult;
import com.evdevik.common.web.template.client.ClientCallback;
import com.evdevik.common.web.template.client.ClientTemplate;

import org.springframework.beans.factory.annotation.Autowired;

public class GetSpecialUrlServiceImpl implements GetSpecialUrlService {


    @Autowired
    private ClientTemplate clientTemplate;

    @Autowired
    private GetSpecialUrlServiceFeign getSpecialUrlServiceFeign;

    @Override
    public String getClientHtmlUrl() {
        // Nothing is passed to the Feign call, so the result depends only on the remote reply.
        BaseResult<String> result=clientTemplate.execute(new ClientCallback<String>() {
            @Override
            public void check() {
            }

            @Override
            public BaseResult<String> executeService() {
                return getSpecialUrlServiceFeign.getClientHtmlUrl();
            }
        });
        // A reply not marked success gives null; a successful reply whose data is null is also
        // returned as null.
        if(!result.isSuccess()){
            return null;
        }
        return result.getData();
    }

    @Override
    public String getDefaultUrl() {
        BaseResult<String> result=clientTemplate.execute(new ClientCallback<String>() {
            @Override
            public void check() {
            }

            @Override
            public BaseResult<String> executeService() {
                return getSpecialUrlServiceFeign.getDefaultUrl();
            }
        });
        // Same rule as getClientHtmlUrl: null when not successful, otherwise the data unchanged.
        if(!result.isSuccess()){
            return null;
        }
        return result.getData();
    }
}
