package com.garneno.kingpharmacist.healthcare;

/**
 * The answer envelope of the Omron blood pressure service: code 0 is success, msg the reason
 * otherwise, data the payload.
 */
public class BaseOmronResult<T> {
    public int code = -1;
    public String msg;
    public T data;

    public boolean isSuccess() {
        return code == 0;
    }

    public T getData() {
        return data;
    }
}
