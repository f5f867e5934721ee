/*
 * Contract for storing cookies per request URL, reading them back, and removing one or all.
 */
package com.garneno.support.http;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public interface CookieStore {
    void add(HttpUrl httpUrl, List<Cookie> list);

    List<Cookie> get(HttpUrl httpUrl);

    boolean removeAll();

    boolean remove(HttpUrl httpUrl, Cookie cookie);

    List<Cookie> getCookies();
}
