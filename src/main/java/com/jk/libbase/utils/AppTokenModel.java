package com.jk.libbase.utils;

/**
 * The signed-in user's tokens (empty strings when signed out).
 */
public class AppTokenModel {

    private String jkToken;
    private String refreshToken;

    public AppTokenModel(String jkToken, String refreshToken) {
        this.jkToken = jkToken;
        this.refreshToken = refreshToken;
    }

    public String getJkToken() {
        return jkToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
