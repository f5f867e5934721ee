/*
 * Wraps the support bridge web view so that callers work with this package's LoadProcesss,
 * WJBridgeHandler and WJCallbacks types. Listeners passed in are wrapped in support-package
 * anonymous classes that forward every call. Support callbacks handed back are wrapped in this
 * package's types. The view itself is passed on as the loader, since it implements this package's
 * WJWebLoader.
 */
package com.raltemex;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bridge web view of this copy of the JS bridge: the support bridge view, taking this copy's
 * handler, callback and load-process types.
 */
public class WJBridgeWebView extends com.garneno.support.webjs.WJBridgeWebView implements WJWebLoader {

    public WJBridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WJBridgeWebView(Context context) {
        super(context);
    }

    /** What the screen does when the page has loaded and when the page navigates. */
    public interface LoadProcesss {

        boolean shouldOverrideUrlLoading(WJWebLoader loader, String url);

        void onPageFinish();
    }

    public void setLoadProcess(final LoadProcesss loadProcess) {
        super.setLoadProcess(new com.garneno.support.webjs.WJBridgeWebView.LoadProcesss() {
            @Override
            public boolean shouldOverrideUrlLoading(com.garneno.support.webjs.WJWebLoader loader, String url) {
                // Passes this view rather than the support loader, so the caller receives this
                // package's WJWebLoader.
                return loadProcess.shouldOverrideUrlLoading(WJBridgeWebView.this, url);
            }

            @Override
            public void onPageFinish() {
                loadProcess.onPageFinish();
            }
        });
    }

    public void registerHandler(String handlerName, final WJBridgeHandler handler) {
        super.registerHandler(handlerName, new com.garneno.support.webjs.WJBridgeHandler() {
            @Override
            public void handler(String data, final com.garneno.support.webjs.WJCallbacks callBacks) {
                // The handler's answer goes back through the support callback that the bridge
                // supplied for this message.
                handler.handler(data, new WJCallbacks() {
                    @Override
                    public void onCallback(String answer) {
                        callBacks.onCallback(answer);
                    }
                });
            }
        });
    }

    public void callHandler(String handlerName, String data, final WJCallbacks callBack) {
        // A null callback is passed on as null rather than as a wrapper that would call through
        // it.
        super.callHandler(handlerName, data, callBack == null ? null : new com.garneno.support.webjs.WJCallbacks() {
            @Override
            public void onCallback(String answer) {
                callBack.onCallback(answer);
            }
        });
    }
}
