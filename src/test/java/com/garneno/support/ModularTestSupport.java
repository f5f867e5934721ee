package com.garneno.support;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.provider.Settings;

import com.garneno.basemodule.ModularStartup;

import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/** Test start of the modular layer: the stand-in server, its address in the kept setting, the layer's start. */
public final class ModularTestSupport {
    private ModularTestSupport() {}

    public static StandInServer start() {
        androidCallbacks();
        StandInServer server = StandInServer.running();
        server.reset();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718"); // a device has one
        app.getSharedPreferences("melralia", 0).edit().clear().putString("webUrl", server.baseUrl()).commit();
        ModularStartup.start(app);
        return server;
    }

    /**
     * Retrofit delivers answers on the main thread on Android (it tells Android by java.vm.name "Dalvik");
     * under the JVM it would use the network thread. Its platform is chosen once, here, as on a device.
     */
    private static void androidCallbacks() {
        String vm = System.getProperty("java.vm.name");
        try {
            System.setProperty("java.vm.name", "Dalvik");
            Class.forName("retrofit2.Platform", true, retrofit2.Retrofit.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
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
}
