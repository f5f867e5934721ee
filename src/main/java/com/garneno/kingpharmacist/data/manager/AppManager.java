/*
 * Singleton registered with QmyApplication that answers first-run questions and reads device and
 * package facts. The guide and "new item" flags are thin wrappers over SettingsManager. firstStart
 * and setFirstStart also bring in the installed version code, and firstStart caches the stored
 * value in a static field. The remaining methods query the package manager, window manager,
 * telephony, settings and Wi-Fi services through the application context on each call, keeping no
 * results.
 */
package com.garneno.kingpharmacist.data.manager;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.garneno.kingpharmacist.data.listener.OnInitializedListener;
import com.garneno.kingpharmacist.ui.QmyApplication;

public class AppManager implements OnInitializedListener {
    /**
     * Declared before the static block so the instance exists when it is registered.
     */
    private final static AppManager instance = new AppManager();

    static {
        QmyApplication.getInstance().addManager(instance);
    }

    public static AppManager getInstance() {
        return instance;
    }

    @Override
    public void onInitialized() {
    }

    /**
     * Null means the stored version has not been read yet or must be read again. Static and
     * volatile so every caller sees the same cached value.
     */
    private static volatile Integer savedVersion;

    /**
     * Returns true when nothing is stored or the installed version code is higher than the stored
     * one. For example, stored 5 and installed 6: 5 is cached, 6 > 5 gives true and the cache is
     * cleared. After setFirstStart stores 6, the next call reads 6 and returns false.
     */
    public boolean firstStart() {
        if (savedVersion == null) {
            // prior fast check
            int ver = SettingsManager.firstStart();
            // A zero from settings is taken as never started. It is not cached, so each call reads
            // settings again until setFirstStart runs.
            if (ver == 0) {
                return true;
            }
            savedVersion = ver;
        }
        if (getVersionCode() > savedVersion) {
            // reset for next start
            savedVersion = null;
            return true;
        }
        return false;
    }

    /**
     * Stores the installed version code, which ends the first-start state reported by firstStart.
     */
    public void setFirstStart() {
        SettingsManager.setFirstStart(getVersionCode());
    }

    public boolean firstStartMain() {
        return SettingsManager.firstStartMain();
    }

    public void setFirstStartMain(boolean firstStart) {
        SettingsManager.setFirstStartMain(firstStart);
    }

    public boolean firstStartBody() {
        return SettingsManager.fisrstStartBody();
    }

    public void setFirstStartBody(boolean firstStart) {
        SettingsManager.setFirstStartBody(firstStart);
    }

    public boolean firstStartGuidePrepareOrder() {
        return SettingsManager.firstStartGuidePrepareOrder();
    }

    public void setFirstStartGuidePrepareOrder(boolean firstStart) {
        SettingsManager.setFirstStartGuidePrepareOrder(firstStart);
    }

    public boolean firstStartGuideGoodDetail() {
        return SettingsManager.firstStartGuideGoodDetail();
    }

    public void setFirstStartGuideGoodDetail(boolean firstStart) {
        SettingsManager.setFirstStartGuideGoodDetail(firstStart);
    }

    public void setFirstStartGuideAddress(boolean firstStart) {
        SettingsManager.setFirstStartGuideAddress(firstStart);
    }

    public boolean hasNewItemInFind() {
        return SettingsManager.hasNewItemInFind();
    }

    public void setHasNewItemInFind(boolean hasNewItem) {
        SettingsManager.setHasNewItemInFind(hasNewItem);
    }

    public boolean hasNewPromotionInFind() {
        return SettingsManager.hasNewPromotionInFind();
    }

    public void setHasNewPromotionInFind(boolean hasNewPromotion) {
        SettingsManager.setHasNewPromotionInFind(hasNewPromotion);
    }

    /**
     * Returns an empty string if the package lookup throws.
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageManager pm = QmyApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(QmyApplication.getInstance().getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Returns 0 if the lookup throws. firstStart then finds 0 no higher than a positive stored
     * version and reports false.
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager pm = QmyApplication.getInstance().getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(QmyApplication.getInstance().getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * Joins width and height in pixels with an asterisk, for example "1080*1920".
     */
    public String getResolutionStr() {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) QmyApplication.getInstance().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeight = dm.heightPixels;
        return screenWidth + "*" + screenHeight;
    }

    public String getDeviceId() {
        TelephonyManager telephonyManager = (TelephonyManager) QmyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    public String getSimSerialNumber() {
        TelephonyManager telephonyManager = (TelephonyManager) QmyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSimSerialNumber();
    }

    public String getIMSI() {
        TelephonyManager telephonyManager = (TelephonyManager) QmyApplication.getInstance().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    public String getAndroidId() {
        return Settings.Secure.getString(QmyApplication.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * When Wi-Fi reports no MAC address, callers get an empty string rather than null.
     */
    public String getMacAddress() {
        WifiManager wifiManager = (WifiManager) QmyApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        if ((wifiInfo.getMacAddress()) != null) {
            return wifiInfo.getMacAddress();
        }
        return "";
    }
}
