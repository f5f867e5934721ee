/*
 * Sends a broadcast with no extras and action BROADACTION_STEP_LOGOUT through the application
 * instance to receivers registered for that action.
 */
package com.ixretec.service;

import android.content.Intent;

import com.garneno.kingpharmacist.ui.QmyApplication;

public class ClearStepBroUtil {

    public static void sendClearBro() {
        Intent lIntent = new Intent();
        lIntent.setAction("BROADACTION_STEP_LOGOUT");
        QmyApplication.getInstance().sendBroadcast(lIntent);
    }

}
