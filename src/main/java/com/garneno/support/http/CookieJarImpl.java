/*
 * Adapts OkHttp's cookie callbacks to a CookieStore: cookies from each response go into the store,
 * and each request gets whatever the store returns for its URL.
 */
package com.garneno.support.http;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * An OkHttp cookie jar over a CookieStore.
 */
public class CookieJarImpl implements CookieJar, HasCookieStore {

    private final CookieStore cookieStore;

    public CookieJarImpl(CookieStore cookieStore) {
        if (cookieStore == null) {
            // Always throws, so a null store stops construction here.
            Exceptions.illegalArgument("cookieStore can not be null.");
        }
        this.cookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cookieStore.add(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return cookieStore.get(url);
    }

    @Override
    public CookieStore getCookieStore() {
        return cookieStore;
    }

    public static class Exceptions {
        public static void illegalArgument(String msg, Object... params) {
            // The message goes through String.format, so a literal % in it must be written as %%.
            throw new IllegalArgumentException(String.format(msg, params));
        }
    }
}
