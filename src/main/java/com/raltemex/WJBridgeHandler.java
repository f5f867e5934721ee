/*
 * Handles an incoming bridge message and replies through the supplied callback.
 */
package com.raltemex;

public interface WJBridgeHandler {
    void handler(String data, WJCallbacks callBacks);
}
