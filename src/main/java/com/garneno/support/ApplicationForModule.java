/*
 * Static holder of app-wide state. It keeps public fields for the context and flags, and the
 * session id and token behind accessors. The step weight is not held here; it is read from and
 * written to SettingsManager.
 */
package com.garneno.support;

import android.content.Context;

import com.garneno.support.manager.SettingsManager;

/**
 * What the modules share of the running application: its context and a few app-wide states.
 * The application sets them at start (see com.garneno.basemodule.ModularStartup).
 */
public class ApplicationForModule {

    public static Context appContext;
    public static boolean hasNet;
    public static String wxAppId;
    public static boolean isRefreshScenes;
    public static boolean isHigouActShow;
    public static boolean isAvChatDoing;

    /**
     * Boxed Long, so getSessionID returns null until a session id is set.
     */
    private static Long sessionID;
    private static String wxToken;

    public static Long getSessionID() {
        return sessionID;
    }

    public static void setSessionID(Long sessionID) {
        ApplicationForModule.sessionID = sessionID;
    }

    public static String getWxToken() {
        return wxToken;
    }

    public static void setWxToken(String wxToken) {
        ApplicationForModule.wxToken = wxToken;
    }

    public static int getStepWeight() {
        return SettingsManager.getInstance().getStepWeight();
    }

    public static void setStepWeight(Integer weight) {
        // A null weight is saved as 60 instead.
        if (weight == null) {
            weight = 60;
        }
        SettingsManager.getInstance().setStepWeight(weight);
    }
}
