/*
 * Feign proxy that sends the declared GetSpecialUrlService calls to the SSO server at the
 * sso.client.server URL.
 */
package com.evdevik.client.feign;

import com.evdevik.sso.facade.login.GetSpecialUrlService;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;

@Component
@FeignClient(value = "sso-server", contextId = "getSpecialUrlServiceFeign", url = "${sso.client.server}")
public interface GetSpecialUrlServiceFeign extends GetSpecialUrlService {
}
