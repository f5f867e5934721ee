/*
 * A generic reply envelope in which T is the type of data, for example Account extends
 * BaseModel<Account.DataBean>.
 */
package com.garneno.support.constants;

import java.io.Serializable;

/**
 * The server's reply envelope: {"status":0,"msg":"...","data":...}; status 0 is success.
 */
public class BaseModel<T> implements Serializable {

    protected int status;
    protected String msg;
    protected T data;

    /**
     * The no-argument form leaves status at 0, which the class comment treats as success, so an
     * empty envelope reads as a success.
     */
    public BaseModel() {
    }

    /**
     * Sets only the status; msg and data stay null.
     */
    public BaseModel(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
