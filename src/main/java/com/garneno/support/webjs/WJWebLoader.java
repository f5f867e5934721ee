/*
 * Minimal loading surface the bridge needs: two loadUrl forms, one of them with extra headers,
 * plus a Context.
 */
package com.garneno.support.webjs;

import android.content.Context;

import java.util.Map;

/** 封装了WebView的LoadUrl  */
public interface WJWebLoader {

    void loadUrl(String url);

    void loadUrl(String url, Map<String, String> divHeaderField);

    Context getContext();
}
