/*
 * Starts a host app on a random port with SsoConfiguration imported and drives it over real HTTP.
 * Each test stubs the SSO server's answers on the mocks, then sends requests with or without the
 * evdevik_sso_cookieid cookie. The tests check the handler's output, the JSON BaseResult written
 * on refusal, redirects, Set-Cookie headers and which server calls were made. The properties give
 * the client appId host, env test, the login page, and /public/.* as excluded.
 */
package com.evdevik.host;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.ArgumentMatchers.argThat;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.alibaba.fastjson.JSONObject;
import com.evdevik.client.config.SsoConfiguration;
import com.evdevik.client.feign.AppDomainFeign;
import com.evdevik.client.feign.GetSpecialUrlServiceFeign;
import com.evdevik.client.feign.LoginServiceFeign;
import com.evdevik.client.intergration.AppDomainService;
import com.evdevik.client.util.LoginUserUtil;
import com.evdevik.common.web.constants.ErrorConst;
import com.evdevik.common.web.model.BaseResult;
import com.evdevik.sso.facade.model.AppDomainModel;
import com.evdevik.sso.facade.model.SsoUserModel;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.mock.mockito.MockBean;
import org.springframework.boot.web.server.LocalServerPort;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Runs the jobs of shared/JOBS.md through a host app that imports SsoConfiguration; only the
 * three Feign clients (the SSO server's side) are mocks. One Tomcat thread, so a user left behind
 * by one request would show in the next.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT, properties = {
        "spring.application.name=host", "env=test", "sso.client.server=http://localhost:1",
        "sso.client.sendRedirectURL=http://sso.test/login", "sso.client.excludedUrls=/public/.*",
        "server.tomcat.threads.max=1", "server.tomcat.threads.min-spare=1"})
class SsoClientTest {
    private static final String LOGIN_URL = "http://sso.test/login?redirectURL=http://app.test";

    @SpringBootApplication
    @Import(SsoConfiguration.class)
    @RestController
    static class Host {
        /**
         * One handler serves three paths. /api/me is guarded, /public/me matches the excludedUrls
         * regex, and /health is the default url the mocked server returns.
         */
        @GetMapping({"/api/me", "/public/me", "/health"})
        String me() {
            SsoUserModel user = LoginUserUtil.getLoginUser();
            // Null becomes none, so the body alone shows whether a login user was set for this
            // request.
            return user == null ? "none" : user.getUsername();
        }
    }

    @LocalServerPort
    private int port;
    // Spring replaces these beans in the context with Mockito mocks and resets them after each
    // test; an unstubbed call returns null.
    @MockBean
    private LoginServiceFeign loginFeign;
    @MockBean
    private AppDomainFeign appDomainFeign;
    @MockBean
    private GetSpecialUrlServiceFeign urlFeign;
    @Autowired
    private AppDomainService appDomainService;

    @BeforeEach
    void server() {
        AppDomainModel app = new AppDomainModel();
        app.setDoMain("http://app.test");
        // argThat makes findById answer only for appId host and env test, the values of
        // spring.application.name and env; any other pair gets null.
        when(appDomainFeign.findById(argThat(m -> "host".equals(m.getAppId()) && "test".equals(m.getEnv()))))
                .thenReturn(BaseResult.success(app));
        when(urlFeign.getDefaultUrl()).thenReturn(BaseResult.success("/health"));
        when(urlFeign.getClientHtmlUrl()).thenReturn(BaseResult.success("/page/.*"));
        // Only cookie id live is known by default, and other ids get null unless a test stubs
        // them.
        when(loginFeign.check("live")).thenReturn(BaseResult.success(user(true)));
    }

    private static SsoUserModel user(boolean updateCookie) {
        SsoUserModel user = new SsoUserModel();
        user.setUsername("alice");
        user.setDoMain("app.test");
        user.setUpdateCookie(updateCookie);
        return user;
    }

    private HttpResponse<String> get(String path, String cookie) throws Exception {
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + port + path));
        if (cookie != null) {
            // Sends the session id under the cookie name the client reads; a null cookie sends no
            // Cookie header at all.
            request.header("Cookie", "evdevik_sso_cookieid=" + cookie);
        }
        // A client built by newHttpClient does not follow redirects, so the 302 and its Location
        // header reach the test.
        return HttpClient.newHttpClient().send(request.build(), HttpResponse.BodyHandlers.ofString());
    }

    private static void assertResult(HttpResponse<String> response, boolean success, ErrorConst error) {
        // With a null error, code and desc must be absent, as BaseResult.success leaves them.
        // Every caller expects data to be the login URL, on refusal and on logout alike.
        JSONObject json = JSONObject.parseObject(response.body());
        assertEquals(success, json.getBooleanValue("success"));
        assertEquals(error == null ? null : error.getCode(), json.getString("code"));
        assertEquals(error == null ? null : error.getDesc(), json.getString("desc"));
        assertEquals(LOGIN_URL, json.getString("data"));
    }

    @Test
    void noSessionGetsJsonOnApiAndRedirectOnPages() throws Exception {
        assertResult(get("/api/me", null), false, ErrorConst.SESSION_TIME_OUT);
        // /page/home matches the client html regex stubbed in server(), and the root is expected
        // to redirect as well.
        for (String page : new String[] {"/", "/page/home"}) {
            HttpResponse<String> response = get(page, null);
            assertEquals(302, response.statusCode());
            assertEquals(LOGIN_URL, response.headers().firstValue("Location").orElse(null));
        }
    }

    @Test
    void liveSessionReachesHandlerAndRenewsCookieWhenAsked() throws Exception {
        HttpResponse<String> response = get("/api/me", "live");
        assertEquals("alice", response.body());
        String cookie = response.headers().firstValue("Set-Cookie").orElse("");
        // With updateCookie true, the same id must be written back, scoped to the user's doMain,
        // with path / and HttpOnly, as CookieUtil.set produces with httpOnly true.
        assertTrue(cookie.startsWith("evdevik_sso_cookieid=live;"), cookie);
        assertTrue(cookie.contains("Domain=app.test") && cookie.contains("Path=/") && cookie.contains("HttpOnly"), cookie);

        when(loginFeign.check("quiet")).thenReturn(BaseResult.success(user(false)));
        response = get("/api/me", "quiet");
        assertEquals("alice", response.body());
        // With updateCookie false, the user still passes, but no Set-Cookie may appear.
        assertFalse(response.headers().firstValue("Set-Cookie").isPresent());
    }

    @Test
    void unknownSessionOrUnreachableServerAnswersAsNoSession() throws Exception {
        // A success with null data stands for an ended session, and a thrown exception for an
        // unreachable server. Both must be answered like a missing cookie.
        when(loginFeign.check("ended")).thenReturn(BaseResult.success(null));
        when(loginFeign.check("down")).thenThrow(new IllegalStateException("connection refused"));
        assertResult(get("/api/me", "ended"), false, ErrorConst.SESSION_TIME_OUT);
        assertResult(get("/api/me", "down"), false, ErrorConst.SESSION_TIME_OUT);
    }

    @Test
    void excludedUrlsPassWithoutCheckAndSeeNoEarlierUser() throws Exception {
        assertEquals("none", get("/public/me", null).body());
        assertEquals("none", get("/health", null).body());
        // Excluded and default paths must not consult the server at all.
        verify(loginFeign, never()).check(anyString());

        // This request sets a user on the only Tomcat thread, and the next request runs on that
        // same thread.
        assertEquals("alice", get("/api/me", "live").body());
        assertEquals("none", get("/public/me", null).body());
    }

    @Test
    void logoutEndsSessionAtServerOrAnswersSystemError() throws Exception {
        when(loginFeign.loginout("live")).thenReturn(BaseResult.success(true));
        // /logout must succeed, with code and desc null and the login URL as data.
        assertResult(get("/logout", "live"), true, null);
        verify(loginFeign).loginout("live");

        // Re-stubbing the same argument replaces the earlier answer, so /user/loginout must now
        // give SYSTEM_ERROR, the result ClientTemplate gives when a call throws.
        when(loginFeign.loginout("live")).thenThrow(new IllegalStateException("connection refused"));
        assertResult(get("/user/loginout", "live"), false, ErrorConst.SYSTEM_ERROR);
    }

    @Test
    void appDomainsReachServerAndReturnItsAnswer() {
        assertEquals("http://app.test", appDomainService.findById("host", "test").getDoMain());

        AppDomainModel app = new AppDomainModel();
        // AppDomainModel does not override equals, so these stubs match only this same instance.
        when(appDomainFeign.addAppDomain(app)).thenReturn(BaseResult.success(true));
        when(appDomainFeign.updateAppDomain(app)).thenReturn(BaseResult.success(false));
        when(appDomainFeign.deleteAppDomain("host", "test")).thenReturn(BaseResult.success(true));
        // Each Boolean the server returns must reach the caller unchanged, false included.
        assertTrue(appDomainService.addAppDomain(app));
        assertFalse(appDomainService.updateAppDomain(app));
        assertTrue(appDomainService.deleteAppDomain("host", "test"));

        when(appDomainFeign.deleteAppDomain("host", "test")).thenThrow(new IllegalStateException("connection refused"));
        // When the server call throws, delete answers false instead of propagating.
        assertFalse(appDomainService.deleteAppDomain("host", "test"));
    }
}
