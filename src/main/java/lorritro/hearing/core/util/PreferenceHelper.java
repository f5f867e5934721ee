/*
 * Static access to the private "hearing" SharedPreferences file. It holds the SDK user's name, id,
 * age and gender, plus the test headset mode and Bluetooth MAC that the headset and test screens
 * pass between them. init must run before any getter or setter, because prefs and editor stay null
 * until it does.
 */
package lorritro.hearing.core.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {

    public final static String PREF_FILE = "hearing";
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    private static final String KEY_SDK_USE_NAME = "SDK_USE_NAME";
    private static final String KEY_SDK_USE_ID = "SDK_USE_ID";
    private static final String KEY_SDK_USE_AGE = "SDK_USE_AGE";
    private static final String KEY_SDK_USE_GENDER = "SDK_USE_GENDER";
    private static final String KEY_TEST_HEADSET_MODE = "TEST_HEADSET_MODE";
    private static final String KEY_BLUETOOTH_MAC = "BLUETOOTH_MAC";


    public static String getSdkUseName() {
        // A missing name yields an empty string, and whitespace around a stored name is trimmed.
        return prefs.getString(KEY_SDK_USE_NAME, "").trim();
    }

    /**
     * Every setter writes through the one shared editor and commits synchronously.
     */
    public static void setSdkUseAge(int age) {
        editor.putInt(KEY_SDK_USE_AGE, age);
        editor.commit();
    }

    /**
     * prefs is opened only once, but each call replaces the shared editor with a new one; the
     * immediate apply writes nothing because the new editor holds no changes.
     */
    public static void init(Context context) {
        if (prefs == null) {
            prefs = context.getSharedPreferences(PREF_FILE, Context.MODE_PRIVATE);
        }
        editor = prefs.edit();
        editor.apply();
    }

    public static void setSdkUseName(String name) {
        editor.putString(KEY_SDK_USE_NAME, name);
        editor.commit();
    }

    public static String getSdkUseId() {
        return prefs.getString(KEY_SDK_USE_ID, null);
    }

    public static void setSdkUseGender(int gender) {
        editor.putInt(KEY_SDK_USE_GENDER, gender);
        editor.commit();
    }

    public static void setSdkUseId(String idNumber) {
        editor.putString(KEY_SDK_USE_ID, idNumber);
        editor.commit();
    }

    public static int getSdkUseAge() {
        // Returns 26 when no age is stored.
        return prefs.getInt(KEY_SDK_USE_AGE, 26);
    }

    public static void setTestHeadsetMode(int mode) {
        editor.putInt(KEY_TEST_HEADSET_MODE, mode);
        editor.commit();
    }

    public static void setBluetoothMac(String mac) {
        editor.putString(KEY_BLUETOOTH_MAC, mac);
        editor.commit();
    }

    public static int getSdkUseGender() {
        return prefs.getInt(KEY_SDK_USE_GENDER, 0);
    }

    public static int getTestHeadsetMode() {
        // Returns 3 when no mode is stored, and the test screen handles mode 3 the same way as
        // mode 2.
        return prefs.getInt(KEY_TEST_HEADSET_MODE, 3);
    }

    public static String getBluetoothMac() {
        return prefs.getString(KEY_BLUETOOTH_MAC, null);
    }
}
