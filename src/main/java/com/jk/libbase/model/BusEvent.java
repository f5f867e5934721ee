/*
 * A generic payload carrier for EventBus posts: the poster sets a numeric code and message that
 * subscribers use to tell events apart, and getT() returns a payload of whatever type the poster
 * chose.
 */
package com.jk.libbase.model;

/**
 * An EventBus event: a code, a message and a payload.
 */
public class BusEvent<T> {
    private int code;
    private String message;
    private T t;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getT() {
        return t;
    }

    public void setT(T t) {
        this.t = t;
    }
}
