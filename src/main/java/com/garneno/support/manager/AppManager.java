/*
 * Queries the application context for version, screen size, device and network ids, connection
 * type and manifest meta-data, plus first-start flags kept by SettingsManager. Each device query
 * reads the platform service fresh on every call; the only state held here is the cached saved
 * version that firstStart compares with the installed versionCode. setFirstStart and firstStart
 * work as a pair: the first writes the current versionCode, and the second reports true until that
 * write has happened.
 */
package com.garneno.support.manager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garneno.support.ApplicationForModule;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

/**
 * The app and the device: version, screen, device ids, network; first-start flags.
 */
public class AppManager {
    /**
     * Created eagerly when the class loads; the instance has no fields of its own, so every caller
     * shares only the static savedVersion.
     */
    private final static AppManager instance = new AppManager();

    public static AppManager getInstance() {
        return instance;
    }

    /**
     * Cache of the stored version: null means not read yet or cleared after an upgrade was seen,
     * so the next firstStart reads SettingsManager again.
     */
    private static volatile Integer savedVersion;

    private static Context context() {
        return ApplicationForModule.appContext;
    }

    /**
     * True when no version is saved or the installed versionCode is higher than the saved one.
     */
    public boolean firstStart() {
        if (savedVersion == null) {
            int ver = SettingsManager.getInstance().firstStart();
            // 0 means nothing was stored; the cache stays null, so later calls keep asking
            // SettingsManager until setFirstStart has run.
            if (ver == 0) {
                return true;
            }
            savedVersion = ver;
        }
        // Example: stored 12 and installed 13 give true and clear the cache; once setFirstStart
        // writes 13, the next call reads 13 and returns false.
        if (getVersionCode() > savedVersion) {
            savedVersion = null;
            return true;
        }
        return false;
    }

    public void setFirstStart() {
        SettingsManager.getInstance().setFirstStart(getVersionCode());
    }

    public void setFirstStartMain(boolean firstStart) {
        SettingsManager.getInstance().setFirstStartMain(firstStart);
    }

    public boolean firstStartBody() {
        return SettingsManager.getInstance().fisrstStartBody();
    }

    public void setFirstStartBody(boolean firstStart) {
        SettingsManager.getInstance().setFirstStartBody(firstStart);
    }

    public String getVersionName() {
        String versionName = "";
        try {
            PackageManager pm = context().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public int getVersionCode() {
        // Stays 0 when the lookup fails, and 0 is not greater than any positive stored version, so
        // firstStart then returns false.
        int versionCode = 0;
        try {
            PackageManager pm = context().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public String getResolutionStr() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // Width then height of the default display in pixels, joined by '*', e.g. "1080*1920".
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public String getDeviceId() {
        // These TelephonyManager reads need the phone-state permission; without it the platform
        // throws a SecurityException, which is not caught here.
        TelephonyManager telephonyManager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public String getSimSerialNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimSerialNumber();
    }

    public String getIMSI() {
        TelephonyManager telephonyManager = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    public String getAndroidId() {
        return Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public String getMacAddress() {
        WifiManager wifiManager = (WifiManager) context().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // Returns "" rather than null when there is no connection info or no address.
        if (wifiInfo != null && wifiInfo.getMacAddress() != null) {
            return wifiInfo.getMacAddress();
        }
        return "";
    }

    /** The first IPv4 address of the device that is not a loopback one, or "". */
    public String getIPAddress() {
        try {
            // getNetworkInterfaces can return null; the resulting exception is caught below and ""
            // comes back, the same as when no address matches.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                for (Enumeration<InetAddress> addrs = en.nextElement().getInetAddresses(); addrs.hasMoreElements(); ) {
                    InetAddress a = addrs.nextElement();
                    if (!a.isLoopbackAddress() && a instanceof Inet4Address) {
                        return a.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /** How the device is connected: "wifi", "mobile", "none" (or the type name of another network). */
    public String getNetworkState() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated like no network and yields "none".
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return "mobile";
        }
        return info.getTypeName();
    }

    /** A meta-data value of the application in the manifest, or "". */
    public String getAppMetaData(String key) {
        try {
            ApplicationInfo ai = context().getPackageManager().getApplicationInfo(context().getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get(key) != null) {
                // String.valueOf turns non-string values into text, so an integer entry 100 comes
                // back as "100".
                return String.valueOf(ai.metaData.get(key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
