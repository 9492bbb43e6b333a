/*
 * Generic result envelope carrying a success flag, a code, a desc and a data payload. success()
 * sets the flag and data and leaves code and desc null. fail() sets data, code and desc but never
 * touches success, so it stays at its default of false. The tests read this shape back as the JSON
 * body the client writes.
 */
package com.evdevik.common.web.model;

/**
 * 接口统一返回结果
 */
public class BaseResult<T> {
    private boolean success;
    private String code;
    private String desc;
    private T data;

    public static <T> BaseResult<T> success(T data) {
        BaseResult<T> result = new BaseResult<>();
        result.setSuccess(true);
        result.setData(data);
        return result;
    }

    public static <T> BaseResult<T> fail(T data, String code, String desc) {
        BaseResult<T> result = new BaseResult<>();
        result.setData(data);
        result.setCode(code);
        result.setDesc(desc);
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
