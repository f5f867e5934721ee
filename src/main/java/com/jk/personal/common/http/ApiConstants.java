/*
 * Logout and account-closure paths, kept as compile-time constants so annotations can use them.
 */
package com.jk.personal.common.http;

public class ApiConstants {

    //注销
    public static final String LOGOUT = "auth/login/logout";
    //注销账户
    public static final String WRITE_OFF = "auth/login/closeAccount";
}
