package com.evdevik.client.intergration;

/**
 * 定制url接口
 */
public interface GetSpecialUrlService {

    /***
     * 根据appId和登陆用户取客户端权限页面url
     * @return
     */
    String getClientHtmlUrl();

    /***
     * 获取默认去向url
     * @return
     */
    String getDefaultUrl();
}
