/*
 * No-op WJCallbacks implementation that ignores the callback data.
 */
package com.raltemex;

public class SimpleCallbacks implements WJCallbacks {

    public void onCallback(String data) {
    }
}
