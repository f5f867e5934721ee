// Stand-in for the NIM UIKit module's user settings: the notification toggle and the status-bar
// notification config, kept in SharedPreferences.
package com.netease.nim.uikit.custom.preference;

import android.content.Context;
import android.content.SharedPreferences;

import com.netease.nim.uikit.custom.utils.DemoCache;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class UserPreferences {
    private static final String KEY_NOTIFICATION_TOGGLE = "notification_toggle";
    private static final String KEY_STATUS_BAR_CONFIG = "status_bar_config";

    public static boolean getNotificationToggle() {
        return prefs().getBoolean(KEY_NOTIFICATION_TOGGLE, true);
    }

    public static void setNotificationToggle(boolean on) {
        prefs().edit().putBoolean(KEY_NOTIFICATION_TOGGLE, on).apply();
    }

    /** The stored config, or null when none was stored. */
    public static StatusBarNotificationConfig getStatusConfig() {
        String json = prefs().getString(KEY_STATUS_BAR_CONFIG, null);
        if (json == null) return null;
        try {
            JSONObject o = new JSONObject(json);
            StatusBarNotificationConfig c = new StatusBarNotificationConfig();
            c.ring = o.optBoolean("ring", c.ring);
            c.vibrate = o.optBoolean("vibrate", c.vibrate);
            c.notificationSound = o.optString("notificationSound", null);
            c.ledARGB = o.optInt("ledARGB", c.ledARGB);
            c.ledOnMs = o.optInt("ledOnMs", c.ledOnMs);
            c.ledOffMs = o.optInt("ledOffMs", c.ledOffMs);
            c.hideContent = o.optBoolean("hideContent", c.hideContent);
            c.downTimeToggle = o.optBoolean("downTimeToggle", c.downTimeToggle);
            c.downTimeBegin = o.optString("downTimeBegin", null);
            c.downTimeEnd = o.optString("downTimeEnd", null);
            c.titleOnlyShowAppName = o.optBoolean("titleOnlyShowAppName", c.titleOnlyShowAppName);
            return c;
        } catch (JSONException e) {
            return null;
        }
    }

    public static void setStatusConfig(StatusBarNotificationConfig c) {
        JSONObject o = new JSONObject();
        try {
            o.put("ring", c.ring);
            o.put("vibrate", c.vibrate);
            o.putOpt("notificationSound", c.notificationSound);
            o.put("ledARGB", c.ledARGB);
            o.put("ledOnMs", c.ledOnMs);
            o.put("ledOffMs", c.ledOffMs);
            o.put("hideContent", c.hideContent);
            o.put("downTimeToggle", c.downTimeToggle);
            o.putOpt("downTimeBegin", c.downTimeBegin);
            o.putOpt("downTimeEnd", c.downTimeEnd);
            o.put("titleOnlyShowAppName", c.titleOnlyShowAppName);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        prefs().edit().putString(KEY_STATUS_BAR_CONFIG, o.toString()).apply();
    }

    private static SharedPreferences prefs() {
        return DemoCache.getContext().getSharedPreferences("nim_uikit_user", Context.MODE_PRIVATE);
    }
}
