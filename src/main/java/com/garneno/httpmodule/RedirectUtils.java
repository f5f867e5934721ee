package com.garneno.httpmodule;

/**
 * Leads to the login screen for the older modules: the one support RedirectUtils.
 */
public class RedirectUtils {

    public static com.garneno.support.http.RedirectUtils get() {
        return com.garneno.support.http.RedirectUtils.get();
    }
}
