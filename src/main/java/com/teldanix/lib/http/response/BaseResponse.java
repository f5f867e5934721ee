/*
 * Holds the backend's response envelope. The observers treat success alone as the outcome and read
 * msg before message for error text.
 */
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

    public boolean isSuccess() {
        return success;
    }
}
