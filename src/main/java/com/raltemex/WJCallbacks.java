/*
 * Receives string data passed back through the bridge.
 */
package com.raltemex;

public interface WJCallbacks {
    void onCallback(String data);
}
