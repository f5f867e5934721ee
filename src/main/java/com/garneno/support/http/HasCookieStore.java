/*
 * Lets an object expose the CookieStore it uses.
 */
package com.garneno.support.http;

public interface HasCookieStore {
    CookieStore getCookieStore();
}
