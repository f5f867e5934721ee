/*
 * Keeps cookies in a map from host to list; add merges by cookie name into the host's list, and
 * getCookies copies every host's list into one.
 */
package com.garneno.support.http;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies kept in memory, by host. get() returns the live list of the host.
 */
public class MemoryCookieStore implements CookieStore {

    private final Map<String, List<Cookie>> allCookies = new HashMap<>();

    @Override
    public synchronized void add(HttpUrl httpUrl, List<Cookie> list) {
        // Works on the live list, so changes here show up in lists already handed out by get.
        List<Cookie> cookies = get(httpUrl);
        for (Cookie cookie : list) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                // Matching is by name only, ignoring domain and path: with [a=1, b=2] stored,
                // adding [a=3] leaves [b=2, a=3].
                if (it.next().name().equals(cookie.name())) {
                    it.remove();
                }
            }
            cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> get(HttpUrl httpUrl) {
        // Keyed by host alone, so every port and path of one host shares a list; even a lookup
        // stores an empty list for a new host.
        List<Cookie> cookies = allCookies.get(httpUrl.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            allCookies.put(httpUrl.host(), cookies);
        }
        return cookies;
    }

    @Override
    public synchronized boolean removeAll() {
        allCookies.clear();
        return true;
    }

    @Override
    public synchronized boolean remove(HttpUrl httpUrl, Cookie cookie) {
        return get(httpUrl).remove(cookie);
    }

    @Override
    public synchronized List<Cookie> getCookies() {
        // A new list each call, so callers can change it without touching the store.
        List<Cookie> all = new ArrayList<>();
        for (List<Cookie> cookies : allCookies.values()) {
            all.addAll(cookies);
        }
        return all;
    }
}
