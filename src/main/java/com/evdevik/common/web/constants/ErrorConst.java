/*
 * Fixed error codes whose code and desc go into a failed BaseResult: SSO_401 for a timed-out
 * login, SSO_500 for a failed call.
 */
package com.evdevik.common.web.constants;

/**
 * 错误码
 */
public enum ErrorConst {
    SESSION_TIME_OUT("SSO_401", "登录已超时，请重新登录"),
    SYSTEM_ERROR("SSO_500", "系统异常");

    private final String code;
    private final String desc;

    ErrorConst(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public String getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
