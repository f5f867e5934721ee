package com.jk.modulelogin.server.model;

/**
 * Body of the token login (auth/login/register/token). Nothing builds one yet.
 */
public class LoginTokenInfo {
}
