/*
 * Keeps one shared instance that maps each listener to the BroadcastReceiver wrapping it.
 * registerAction registers that receiver with LocalBroadcastManager for ACTION, and unRegister
 * removes it and unregisters it. A listener that is already registered is ignored. Nothing is
 * registered until the module's application context is set, so screens should pair each
 * registration with unRegister.
 */
package com.garneno.utilsmodule;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's own in-process broadcast (action ACTION): a screen registers a listener while it shows
 * and is told of each intent sent with that action (e.g. the video call ending: "isCallingFinish").
 */
public class CustomBroadCast {

    public static final String ACTION = "com.garneno.custom.broadcast";

    public interface OnCustomBroadCastListener {
        void onIntentListener(Intent intent);
    }

    private static final CustomBroadCast INSTANCE = new CustomBroadCast();

    /**
     * Keyed by the listener object, so unRegister must be passed the same instance that was
     * registered.
     */
    private final Map<OnCustomBroadCastListener, BroadcastReceiver> receivers = new HashMap<>();

    public static CustomBroadCast newInstance() {
        return INSTANCE;
    }

    public void registerAction(final OnCustomBroadCastListener listener) {
        // A null listener, a second registration of the same listener, or a missing application
        // context makes this call do nothing.
        if (listener == null || receivers.containsKey(listener) || ApplicationForModule.appContext == null) return;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // LocalBroadcastManager delivers sendBroadcast intents on the main thread, so the
                // listener can touch views.
                listener.onIntentListener(intent);
            }
        };
        receivers.put(listener, receiver);
        LocalBroadcastManager.getInstance(ApplicationForModule.appContext).registerReceiver(receiver, new IntentFilter(ACTION));
    }

    public void unRegister(OnCustomBroadCastListener listener) {
        // For a listener that was never registered, remove returns null and nothing is
        // unregistered.
        BroadcastReceiver receiver = receivers.remove(listener);
        if (receiver != null && ApplicationForModule.appContext != null) {
            LocalBroadcastManager.getInstance(ApplicationForModule.appContext).unregisterReceiver(receiver);
        }
    }
}
