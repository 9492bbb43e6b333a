/*
 * Feign proxy for AppDomainControllerService calls to the SSO server; its distinct contextId lets
 * it share the sso-server client name.
 */
package com.evdevik.client.feign;

import com.evdevik.sso.facade.app.AppDomainControllerService;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;

@Component
@FeignClient(value = "sso-server", contextId = "appDomainFeign", url = "${sso.client.server}")
public interface AppDomainFeign extends AppDomainControllerService {
}
