/*
 * Runs a ClientCallback and hands back the service's BaseResult unchanged, even when that result
 * is itself a failure.
 */
package com.evdevik.common.web.template.client;

import com.evdevik.common.web.constants.ErrorConst;
import com.evdevik.common.web.model.BaseResult;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 远程调用模板：校验或调用抛出异常时返回SYSTEM_ERROR失败结果
 */
public class ClientTemplate {
    private static final Logger LOGGER = LoggerFactory.getLogger(ClientTemplate.class);

    public <T> BaseResult<T> execute(ClientCallback<T> callback) {
        try {
            callback.check();
            return callback.executeService();
        } catch (Exception e) {
            LOGGER.error("client call failed", e);
            return BaseResult.fail(null, ErrorConst.SYSTEM_ERROR.getCode(), ErrorConst.SYSTEM_ERROR.getDesc());
        }
    }
}
