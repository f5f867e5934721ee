package com.jk.libbase.utils;

import android.app.Activity;

import com.jk.libbase.listener.MsgListener;

/**
 * Goes on as the certified doctor, in the screen it is given: once that screen is set, the success listener is told
 * (on the screen's thread, while it is open).
 */
public class SynchronizedPartner {
    private static final SynchronizedPartner INSTANCE = new SynchronizedPartner();

    private Activity activity;

    public static SynchronizedPartner getInstance() {
        return INSTANCE;
    }

    public SynchronizedPartner setActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public void setOnSuccessListener(final MsgListener listener) {
        final Activity screen = activity;
        activity = null;
        if (screen != null && !screen.isFinishing()) {
            screen.runOnUiThread(listener::onMsg);
        }
    }
}
