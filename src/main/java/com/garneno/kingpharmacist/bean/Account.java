/*
 * Holds an account's user name, level, mobile number, sid and name, with plain getters and setters
 * and no checks.
 */
package com.garneno.kingpharmacist.bean;

import java.util.List;
import java.util.ArrayList;


public class Account extends SerializableI {

    /**
     * Changing this value makes instances serialized with the old value unreadable.
     */
    private static final long serialVersionUID = 1L;

    private String username;
    private String level;
    private String mobile;
    private String sid;
    private String name;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
