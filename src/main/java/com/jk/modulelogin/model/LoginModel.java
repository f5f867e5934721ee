/*
 * Holds one login response's fields for reading only. No setters are declared, so the values are
 * whatever the object was built with, and any field never filled stays null.
 */
package com.jk.modulelogin.model;

/**
 * A login's answer (auth/login/register/sms): the tokens and the user fields the app keeps while signed in.
 */
public class LoginModel {
    /**
     * token and refreshToken are separate fields; the getters return each as stored, with no check
     * or refresh here.
     */
    private String token;
    private String refreshToken;
    private String userId;
    private String phone;
    private String userName;
    private String userType;
    private String ut;
    private String odyUserId;
    private String sid;
    private String uid;

    public String getToken() {
        return token;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUt() {
        return ut;
    }

    public String getOdyUserId() {
        return odyUserId;
    }

    public String getSid() {
        return sid;
    }

    public String getUid() {
        return uid;
    }
}
