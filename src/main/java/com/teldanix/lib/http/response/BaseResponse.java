package com.teldanix.lib.http.response;

/**
 * Envelope of the Gen-D backend: {"code":"200","msg":"...","success":true,"data":...}.
 */
public class BaseResponse<T> {

    public String code;
    public String msg;
    public String message;
    public boolean success;
    public T data;

    public BaseResponse() {
    }

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg != null ? msg : message;
    }

    public boolean isSuccess() {
        return success;
    }

    public T getData() {
        return data;
    }
}
