/*
 * Holds a message: a date as text, a name, a numeric type and the message text, with plain getters
 * and setters.
 */
package com.garneno.kingpharmacist.bean;

import java.util.List;
import java.util.ArrayList;


public class Msg extends SerializableI {

    private static final long serialVersionUID = 1L;

    private String date;
    private String name;
    /**
     * Kept as an int; no type values are defined or checked here.
     */
    private int msgType;
    private String message;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
