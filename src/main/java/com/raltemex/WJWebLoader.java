/*
 * Abstracts a web view: loads URLs, optionally with extra HTTP headers, and exposes its Context.
 */
package com.raltemex;

import android.content.Context;

import java.util.Map;

/**
 * webview 适配抽象接口
 */
public interface WJWebLoader {
	void loadUrl(String url);
	void loadUrl(String url, Map<String, String> additionalHttpHeaders);
	Context getContext();
}
