package com.garneno.support;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.garneno.basemodule.ModularStartup;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test start of the modular layer (the stand-in server, its address in the kept setting, the layer's start), of the live
 * version, and the helpers the tests share. */
public final class ModularTestSupport {
    private ModularTestSupport() {}

    public static StandInServer start() {
        StandInServer server = StandInServer.running();
        earlierCallsDone();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718"); // a device has one
        app.getSharedPreferences("melralia", 0).edit().clear().putString("webUrl", server.baseUrl())
                .putString("imageUrl", server.baseUrl()).commit();
        // The layer's location holders live as long as the process: start as a fresh one, with no fix or delivery
        // place that an earlier test chose (the app's own clearing), and a location helper that has not located yet.
        com.garneno.support.manager.AddressLocationManager.getInstance().clearCaching();
        com.garneno.support.location.LocationUtils.init();
        ModularStartup.start(app);
        androidCallbacks(); // after the start: rebuilding the client reads the settings it sets up
        toastsInPlace(app);
        return server;
    }

    /** The live version against the stand-in afresh: its server-address setting, member 1 signed in with the seed's session. */
    public static standin.Store liveVersionSignedIn() {
        earlierCallsDone();
        StandInServer.running().reset(); // the store as seeded: a test before may have signed out, changed or closed the account
        com.blankj.utilcode.util.SPUtils.getInstance("appUrl").put("baseUrl", StandInServer.running().baseUrl(), true);
        com.jk.libbase.utils.AppTokenKt.saveToken("test-token-user-1", "");
        return StandInServer.running().store();
    }

    /** Gen B against the stand-in afresh: its server address, member 1 signed in with a session the stand-in issued. */
    public static StandInServer genBSignedIn() {
        StandInServer server = StandInServer.running();
        earlierCallsDone();
        server.reset();
        com.garneno.kingpharmacist.data.manager.SettingsManager.setUrl(server.baseUrl().replaceAll("/$", ""));
        com.garneno.kingpharmacist.data.manager.SettingsManager.setChatUrl(server.baseUrl().replaceAll("/$", ""));
        com.garneno.kingpharmacist.data.manager.SettingsManager.setSid(server.store().issueToken(1));
        return server;
    }

    /** The oldest version against the stand-in afresh: its server address, member 1 signed in with a token the stand-in issued. */
    public static StandInServer genASignedIn() {
        StandInServer server = StandInServer.running();
        server.reset();
        com.garneno.kingpharmacist.utils.ConstantUrls.app_url = server.baseUrl().replaceAll("/$", "") + "/mobile/";
        com.garneno.kingpharmacist.preferences.PreferencesUtil.setTokenId(server.store().issueToken(1), RuntimeEnvironment.getApplication());
        com.garneno.kingpharmacist.preferences.PreferencesUtil.setLogin(true, RuntimeEnvironment.getApplication());
        return server;
    }

    /**
     * Lets the modular layer's calls an earlier test left running end before the store is reset: refused by the reset
     * store, they sign in again with (or drop) the account this test keeps, which every version keeps under the same keys.
     */
    private static void earlierCallsDone() {
        try {
            java.lang.reflect.Field f = com.garneno.support.http.HttpUtils.class.getDeclaredField("lOkHttpClient");
            f.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) f.get(null);
            for (long end = System.currentTimeMillis() + 5_000; client != null && client.dispatcher().runningCallsCount() > 0
                    && System.currentTimeMillis() < end; ) Thread.sleep(10);
        } catch (ReflectiveOperationException | InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Member n (mobile 1380000000n) signed in to the modular layer as its login screen saves the account, with a session
     *  the stand-in issued. */
    public static String signIn(StandInServer server, int member) {
        String sid = server.store().issueToken(member), mobile = "1380000000" + member;
        com.garneno.support.manager.AccountManager.getInstance().saveAccountInfo(new com.google.gson.Gson().fromJson(
                "{\"status\":0,\"data\":{\"username\":\"" + mobile + "\",\"mobile\":\"" + mobile + "\",\"memberId\":"
                        + member + ",\"sid\":\"" + sid + "\"}}", com.garneno.support.constants.Account.class));
        return sid;
    }

    /** The device located at 湖滨路18号, by pharmacy 101 (the AMap location stand-in's fix); a test's @After clears it. */
    public static AMapLocation locateAtHubinRoad() {
        AMapLocation fix = new AMapLocation("lbs");
        fix.setLatitude(30.5515);
        fix.setLongitude(114.3425);
        fix.setProvince("示例省");
        fix.setCity("示例市");
        fix.setCityCode("900100");
        fix.setAdCode("900102");
        fix.setAddress("示例省示例市东湖区湖滨路18号");
        AMapLocationClient.setTestFix(fix);
        return fix;
    }

    /**
     * The layer's ToastUtils make their one toast with makeText(context, null, ...) and set the text after;
     * Robolectric's makeText can't take a null text. Give them their toast made with an empty text instead.
     */
    private static void toastsInPlace(Application app) {
        for (Class<?> util : new Class<?>[] {com.garneno.support.utils.ToastUtil.class, com.garneno.utilsmodule.ToastUtil.class}) {
            try {
                java.lang.reflect.Field f = util.getDeclaredField("toastInstance");
                f.setAccessible(true);
                f.set(null, android.widget.Toast.makeText(app, "", android.widget.Toast.LENGTH_SHORT));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Retrofit answers on the main thread on Android; under the JVM it picks its platform once per class
     * loader, and a test run before may have had it pick the plain JVM (answers on the network thread).
     * Put the Android platform in place and rebuild the client.
     */
    public static void androidCallbacks() {
        try {
            ClassLoader cl = retrofit2.Retrofit.class.getClassLoader();
            java.lang.reflect.Field field = Class.forName("retrofit2.Platform", true, cl).getDeclaredField("PLATFORM");
            field.setAccessible(true);
            if (field.get(null).getClass().getSimpleName().equals("Android")) return;
            java.lang.reflect.Constructor<?> android = Class.forName("retrofit2.Platform$Android", true, cl).getDeclaredConstructor();
            android.setAccessible(true);
            java.lang.reflect.Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            unsafe.putObject(unsafe.staticFieldBase(field), unsafe.staticFieldOffset(field), android.newInstance());
            com.garneno.support.http.HttpUtils.setConnectTimeout(false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Text of the latest toast (a plain toast, or one shown with its own TextView), or null. */
    public static String latestToastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text == null && toast.getView() instanceof android.widget.TextView) {
            text = ((android.widget.TextView) toast.getView()).getText().toString();
        }
        return text;
    }

    /** Runs the main looper until the condition holds (answers of calls arrive there), at most 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of a view and the views in it, in their order. */
    public static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }

    /** The first view in v (or v) that shows the text. */
    public static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
