/*
 * Implements the native end of a WebViewJavascriptBridge over a WJBridgeWebView. send and
 * callHandler go through doSend, which records the response callback under a fresh callbackId.
 * doSend then either holds the message in startupMessages or injects it with dispatchMessage, and
 * onPageFinished drains the held messages and switches to direct dispatch. Incoming traffic
 * arrives through shouldOverrideUrlLoading, which calls flushMessageQueue to pull the page's
 * queue. Each message goes to handleMessage, where answers resolve stored callbacks and calls
 * reach a registered or default handler. Every WebView call is run on the main thread through
 * runOnMain.
 */
package com.garneno.support.webjs;

import android.os.Handler;
import android.os.Looper;
import android.webkit.ValueCallback;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The native side of the JS bridge ("wvjbscheme" protocol). The page queues its messages and loads
 * wvjbscheme://__WVJB_QUEUE_MESSAGE__; the native side then fetches the queue
 * (WebViewJavascriptBridge._fetchQueue()) and hands each message to its handler, answering through the
 * message's callbackId. Native messages go to the page with WebViewJavascriptBridge._handleMessageFromObjC.
 */
public class WJBridgeProvider implements WebViewJavascriptBridge {

    private static final String SCHEME = "wvjbscheme";
    private static final String QUEUE_HAS_MESSAGE = "__WVJB_QUEUE_MESSAGE__";
    private static final String FETCH_QUEUE = "WebViewJavascriptBridge._fetchQueue();";
    private static final String HANDLE_MESSAGE = "WebViewJavascriptBridge._handleMessageFromObjC(%s);";

    private final WJBridgeWebView webView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Callbacks waiting for the page's answer, keyed by the callbackId sent out. handleMessage
     * removes an entry when its answer arrives, so each callback fires at most once.
     */
    private final Map<String, WJCallbacks> responseCallbacks = new HashMap<>();
    private final Map<String, WJBridgeHandler> messageHandlers = new HashMap<>();
    private WJBridgeHandler defaultHandler;
    /**
     * While non-null, doSend appends here instead of dispatching. onPageFinished sends the held
     * messages and sets it to null, after which every message goes straight out.
     */
    private List<WJMessage> startupMessages = new ArrayList<>();
    private WJBridgeWebView.LoadProcesss loadProcess;
    /**
     * Counter that keeps callbackIds distinct within this provider; the third one is "java_cb_3_"
     * followed by the millisecond clock.
     */
    private long uniqueId = 0;

    /** Set when the page's tracking parameters should be read at the next navigation. */
    public boolean isGetPtAndPc;

    private WJBridgeProvider(WJBridgeWebView webView) {
        this.webView = webView;
    }

    public static WJBridgeProvider newInstance(WJBridgeWebView webView) {
        return new WJBridgeProvider(webView);
    }

    public WJWebLoader getLoader() {
        return webView;
    }

    public void setLoadProcess(WJBridgeWebView.LoadProcesss loadProcess) {
        this.loadProcess = loadProcess;
    }

    @Override
    public void send(String data) {
        send(data, null);
    }

    @Override
    public void send(String data, WJCallbacks responseCallback) {
        doSend(null, data, responseCallback);
    }

    @Override
    public void callHandler(String handlerName, String data, WJCallbacks callBack) {
        doSend(handlerName, data, callBack);
    }

    @Override
    public void registerHandler(String handlerName, WJBridgeHandler handler) {
        // A null handler is ignored rather than removing an existing registration; registering the
        // same name again replaces the earlier handler.
        if (handler != null) {
            messageHandlers.put(handlerName, handler);
        }
    }

    @Override
    public void setDefaultHandler(WJBridgeHandler handler) {
        defaultHandler = handler;
    }

    @Override
    public void setStartupMessages(List<WJMessage> messages) {
        // Passing null turns queueing off, so later messages are dispatched at once, even before
        // the page finishes.
        startupMessages = messages;
    }

    /** Runs a script in the page; its result (as text) goes to the callback. */
    @Override
    public void loadUrl(String jsUrl, final WJCallbacks returnCallback) {
        // evaluateJavascript takes bare script, so a javascript: prefix is stripped; FETCH_QUEUE
        // has no prefix and passes through unchanged.
        final String script = jsUrl.startsWith("javascript:") ? jsUrl.substring("javascript:".length()) : jsUrl;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                webView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                        if (returnCallback != null) {
                            returnCallback.onCallback(unquote(value));
                        }
                    }
                });
            }
        });
    }

    /** A navigation of the page: bridge urls are taken here, others go to the screen's load process. */
    public boolean shouldOverrideUrlLoading(WJWebLoader loader, String url) {
        if (url != null && url.startsWith(SCHEME + "://")) {
            if (url.contains(QUEUE_HAS_MESSAGE)) {
                flushMessageQueue();
            }
            // Every bridge-scheme url is consumed, even one without the queue marker, so the
            // WebView never navigates to it.
            return true;
        }
        // Without a load process, ordinary urls are left to the WebView.
        return loadProcess != null && loadProcess.shouldOverrideUrlLoading(loader, url);
    }

    /** The page has loaded: the messages kept until now are sent, then the screen is told. */
    public void onPageFinished() {
        if (startupMessages != null) {
            for (WJMessage m : startupMessages) {
                dispatchMessage(m);
            }
            // Clearing the list makes later sends dispatch directly, and a second page finish does
            // not resend these messages.
            startupMessages = null;
        }
        if (loadProcess != null) {
            loadProcess.onPageFinish();
        }
    }

    public void destroy() {
        // Once these are dropped, answers or calls arriving afterwards find no callback or handler
        // and are ignored; the WebView itself is not released here.
        responseCallbacks.clear();
        messageHandlers.clear();
        defaultHandler = null;
        loadProcess = null;
    }

    private void doSend(String handlerName, String data, WJCallbacks responseCallback) {
        WJMessage m = new WJMessage();
        m.setHandlerName(handlerName);
        m.setData(data);
        if (responseCallback != null) {
            // The callback is stored before the message leaves, so the answer can always find it.
            String callbackId = "java_cb_" + (++uniqueId) + "_" + System.currentTimeMillis();
            responseCallbacks.put(callbackId, responseCallback);
            m.setCallbackId(callbackId);
        }
        if (startupMessages != null) {
            startupMessages.add(m);
        } else {
            dispatchMessage(m);
        }
    }

    private void dispatchMessage(WJMessage m) {
        // The message is serialized twice. toJson gives its JSON object text, and Gson wraps that
        // text as a quoted, escaped string literal, so {"data":"x"} is passed to the page as
        // "{\"data\":\"x\"}".
        final String js = "javascript:" + String.format(HANDLE_MESSAGE, new Gson().toJson(m.toJson()));
        runOnMain(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }

    private void flushMessageQueue() {
        loadUrl(FETCH_QUEUE, new WJCallbacks() {
            @Override
            public void onCallback(String data) {
                // An empty or unparsable queue yields an empty list, so nothing is handled.
                for (WJMessage m : WJMessage.toArrayList(data)) {
                    handleMessage(m);
                }
            }
        });
    }

    /** One message from the page: the answer to a native call, or a call of a native handler. */
    void handleMessage(WJMessage m) {
        // A responseId marks the answer to a native call; an unknown or already used id finds no
        // callback and is ignored.
        if (m.getResponseId() != null) {
            WJCallbacks callback = responseCallbacks.remove(m.getResponseId());
            if (callback != null) {
                callback.onCallback(m.getResponseData());
            }
            return;
        }
        final String callbackId = m.getCallbackId();
        WJCallbacks responder = new WJCallbacks() {
            @Override
            public void onCallback(String data) {
                // A page call without a callbackId expects no answer, so responding does nothing.
                if (callbackId == null) {
                    return;
                }
                WJMessage answer = new WJMessage();
                answer.setResponseId(callbackId);
                answer.setResponseData(data);
                dispatchMessage(answer);
            }
        };
        // A named handler that is not registered does not fall back to the default handler, so the
        // message is dropped.
        WJBridgeHandler handler = m.getHandlerName() != null ? messageHandlers.get(m.getHandlerName()) : defaultHandler;
        if (handler != null) {
            handler.handler(m.getData(), responder);
        }
    }

    private void runOnMain(Runnable r) {
        // Runs inline on the main thread and is posted from any other thread, so WebView calls
        // always happen on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            mainHandler.post(r);
        }
    }

    /** evaluateJavascript gives a JSON value: a string result comes quoted. */
    private static String unquote(String value) {
        // A script returning undefined or null comes back as the text null and becomes Java null.
        if (value == null || "null".equals(value)) {
            return null;
        }
        // A quoted result such as "\"ok\"" is decoded by Gson to ok with its escapes resolved,
        // while numbers, booleans and objects come back as raw JSON text.
        if (value.startsWith("\"")) {
            try {
                return new Gson().fromJson(value, String.class);
            } catch (RuntimeException e) {
                // If decoding fails, the raw quoted text is returned.
                return value;
            }
        }
        return value;
    }
}
