/*
 * User returned by the SSO login check; its fields are plain properties that default to null and
 * false until set. Unlike AppDomainModel.doMain, which the tests fill with a URL, this doMain is a
 * bare host such as app.test, as a cookie Domain needs.
 */
package com.evdevik.sso.facade.model;

/**
 * 登录用户信息
 */
public class SsoUserModel {
    private String username;
    //cookie所属域
    private String doMain;
    //是否需要重写cookie
    private boolean updateCookie;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getDoMain() {
        return doMain;
    }

    public void setDoMain(String doMain) {
        this.doMain = doMain;
    }

    public boolean isUpdateCookie() {
        return updateCookie;
    }

    public void setUpdateCookie(boolean updateCookie) {
        this.updateCookie = updateCookie;
    }
}
