/*
 * Callback fired when the short pre-test countdown finishes.
 */
package com.garneno.a998game;

public interface HealthTestListener3Interface {
    void onFinishTime3Listener();
}
