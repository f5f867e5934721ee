/*
 * Single no-argument callback that implementers are notified through.
 */
package com.garneno.kingpharmacist.ui.intenface;

public interface RouteCustomServiceCallback {
    void customServiceCallback();
}
