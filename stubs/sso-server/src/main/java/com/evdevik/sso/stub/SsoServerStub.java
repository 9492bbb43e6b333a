/*
 * Stand-in for the SSO sign-in server: a small in-memory server for trying the client library,
 * not the real server. State is seeded from application.properties.
 */
package com.evdevik.sso.stub;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.context.properties.bind.Bindable;
import org.springframework.boot.context.properties.bind.Binder;
import org.springframework.core.env.Environment;

@SpringBootApplication
public class SsoServerStub {

    public static void main(String[] args) {
        SpringApplication.run(SsoServerStub.class, args);
    }

    /**
     * A map seeded from the properties under the given name, e.g. stub.sessions[id]=user.
     */
    static Map<String, String> seeded(Environment environment, String name) {
        return new ConcurrentHashMap<>(Binder.get(environment)
                .bind(name, Bindable.mapOf(String.class, String.class)).orElse(Map.of()));
    }
}
