/*
 * Contract for exchanging string messages with page script: send data, call or register named
 * handlers, set a default handler, queue startup messages, and load a URL with a callback.
 */
package com.raltemex;

import java.util.List;

public interface WebViewJavascriptBridge {
	public void send(String data);
	public void send(String data, WJCallbacks responseCallback);
	public void callHandler(String handlerName, String data, WJCallbacks responseCallback);
	public void registerHandler(String handlerName, WJBridgeHandler handler);
	public void setDefaultHandler(WJBridgeHandler handler);
	public void setStartupMessages(List<WJMessage> messages);
	public void loadUrl(String url, WJCallbacks loadedCallback);
}
