package com.teldanix.shopmodule.model;

/**
 * Envelope of the Ody mall endpoints: {"code":"0","message":...,"data":...}; a code other than "0"
 * is an error.
 */
public class OdyBaseModel<T> {
    public String code;
    public String message;
    public T data;

    public boolean isSuccess() {
        return "0".equals(code);
    }
}
