/*
 * Declares a public class with no fields or methods, relying on Java's implicit default
 * constructor.
 */
package com.jk.modulelogin.model;

public class LoginUserRespHelper {
}
