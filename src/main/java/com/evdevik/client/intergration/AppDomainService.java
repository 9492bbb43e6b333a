package com.evdevik.client.intergration;

import com.evdevik.sso.facade.model.AppDomainModel;

/**
 * App信息维护接口
 */
public interface AppDomainService {

    /**
     * 获取app信息
     * @return
     */
    AppDomainModel  findById(String appId,String env);

    /**
     * 新增app信息
     * @param appDomain
     * @return
     */
    boolean addAppDomain(AppDomainModel appDomain);

    /**
     * 更新app信息
     * @param appDomain
     * @return
     */
    boolean updateAppDomain(AppDomainModel appDomain);

    /**
     * delete app信息
     * @param appId
     * @param env
     * @return
     */
    boolean deleteAppDomain(String appId, String env);
}
