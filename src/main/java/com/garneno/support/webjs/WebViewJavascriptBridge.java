package com.garneno.support.webjs;

import java.util.List;

public interface WebViewJavascriptBridge {
    /**
     * 向js发送一个消息
     * @param data
     */
    void send(String data);

    /**
     * 向js发送一个消息，他的回调类：responseCallback
     * @param data
     * @param responseCallback
     */
    void send(String data, WJCallbacks responseCallback);

    /**
     * l加载一个URL;js端有注册的程序来处理这条信息
     * @param jsUrl
     * @param returnCallback
     */
    void loadUrl(String jsUrl, WJCallbacks returnCallback);

    /**
     * 执行一条指令处理消息；handleName是被用来js处理的处理
     * @param handlerName
     * @param data
     * @param callBack
     */
    void callHandler(String handlerName, String data, WJCallbacks callBack);

    /**
     * Registers an handler, can be called from javascript.
     * @param handlerName
     * @param handler
     */
    void registerHandler(String handlerName, WJBridgeHandler handler);

    /**
     * Registers a default handler, can maniplate messages from javascript without handlerName.
     * @param handler
     */
    void setDefaultHandler(WJBridgeHandler handler);

    /**
     * Set a startup messages that will deliver immediately to javascript when page Finished
     *
     * @param messages
     */
    void setStartupMessages(List<WJMessage> messages);

}
