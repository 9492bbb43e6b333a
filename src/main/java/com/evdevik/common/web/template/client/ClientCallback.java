/*
 * ClientTemplate calls check() first, and executeService() only when check() returns without
 * throwing.
 */
package com.evdevik.common.web.template.client;

import com.evdevik.common.web.model.BaseResult;

/**
 * 远程调用回调：先本地校验，再调用服务
 */
public interface ClientCallback<T> {

    void check();

    BaseResult<T> executeService();
}
