/*
 * Spring Boot host app that imports SsoConfiguration and serves two GET endpoints. /hello answers
 * with the username of the SSO login user of the current request. /public/hello answers with a
 * fixed string.
 */
package com.evdevik.example;

import com.evdevik.client.config.SsoConfiguration;
import com.evdevik.client.util.LoginUserUtil;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.Import;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Example host: every path but /public/** needs an SSO session.
 */
@SpringBootApplication
@Import(SsoConfiguration.class)
@RestController
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }

    @GetMapping("/hello")
    public String hello() {
        return LoginUserUtil.getLoginUser().getUsername();
    }

    @GetMapping("/public/hello")
    public String publicHello() {
        return "open to all";
    }
}
