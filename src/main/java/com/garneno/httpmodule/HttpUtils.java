package com.garneno.httpmodule;

/**
 * The HTTP client, for the older modules that name it here: the app's one client (support HttpUtils).
 */
public class HttpUtils {

    public static com.garneno.support.http.HttpUtils getInstance() {
        return com.garneno.support.http.HttpUtils.getInstance();
    }
}
