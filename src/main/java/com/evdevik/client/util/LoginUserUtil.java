/*
 * Keeps the current user per thread in a static ThreadLocal, so code on one thread can set, read
 * and clear it without passing it along.
 */
package com.evdevik.client.util;

import com.evdevik.sso.facade.model.SsoUserModel;

/**
 * 用户信息保存，根据实际场景判断用threadlocal或其他
 */
public class LoginUserUtil {

    private static final ThreadLocal<SsoUserModel> threadLocal = new ThreadLocal<SsoUserModel>();
    /***
     * 设置当前用户信息
     * @param user
     */
    public static void setLoginUser(SsoUserModel user) {
        threadLocal.set(user);
    }

    /***
     * 获取当用户信息
     */
    public static SsoUserModel getLoginUser() {
        return threadLocal.get();
    }

    /**
     * 清理
     */
    public static void clean() {
        // Afterwards getLoginUser on this thread returns null until the user is set again.
        threadLocal.set(null);
    }
}
