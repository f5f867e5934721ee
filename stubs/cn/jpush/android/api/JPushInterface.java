// Stand-in for the JPush Android SDK entry class. There is no push service here, so the device never
// gets a registration id ("" is what JPush answers before registration).
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
