package com.evdevik.sso.facade.model;

/**
 * App信息：appId与env对应的doMain
 */
public class AppDomainModel {
    private String appId;
    private String env;
    private String doMain;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getEnv() {
        return env;
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }
}
