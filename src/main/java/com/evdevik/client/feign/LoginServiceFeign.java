/*
 * Feign proxy that sends LoginControllerService calls to the SSO server configured by
 * sso.client.server.
 */
package com.evdevik.client.feign;

import com.evdevik.sso.facade.login.LoginControllerService;

import org.springframework.cloud.openfeign.FeignClient;
import org.springframework.stereotype.Component;

@Component
@FeignClient(value = "sso-server", contextId = "loginServiceFeign", url = "${sso.client.server}")
public interface LoginServiceFeign extends LoginControllerService {
}
