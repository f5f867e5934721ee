/*
 * Sends the logout action as an explicit broadcast to BatInfoReceiver, which passes it on to
 * StepService as the "flag" extra.
 */
package com.garneno.steptowinmodule.service;

import android.content.ComponentName;
import android.content.Intent;

import com.garneno.support.ApplicationForModule;

public class ClearStepBroUtil {
    public static void sendClearBro(){
        Intent intent = new Intent();
        intent.setAction("BROADACTION_STEP_LOGOUT");
        // The explicit component targets the receiver in this app's own package;
        // ApplicationForModule.appContext must be set before this call.
        intent.setComponent(new ComponentName(ApplicationForModule.appContext.getPackageName(),
                "com.garneno.steptowinmodule.service.BatInfoReceiver"));
        ApplicationForModule.appContext.sendBroadcast(intent);
    }
}
