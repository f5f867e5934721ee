/*
 * WJCallbacks implementation that ignores the data it receives.
 */
package com.garneno.support.webjs;

/**
 * 普通的Callbacks
 * 
 */
public class SimpleCallbacks implements WJCallbacks {

    @Override
    public void onCallback(String data) {
    }

}
