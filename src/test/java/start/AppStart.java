package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): Robolectric creates the application from the manifest and starts the launcher activity,
 * or the activity named by -Dstart.activity (extras from -Dstart.extras=k=v,n:int=1,l:long=1,b:bool=true), with the stand-in
 * server running;
 * it follows the screens the app starts and writes a screenshot and the visible text of each under target/start/.
 * -Dstart.click=text1,text2 taps on each screen, in turn, a shown view with that text (as a user would), writing the
 * screen again after each tap, until a tap starts another screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
public class AppStart {
    public static void main(String[] args) {
        Result r = JUnitCore.runClasses(AppStart.class);
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        // Version D's one server-address setting (UrlConstants.kt) points every host at the stand-in.
        RuntimeEnvironment.getApplication().getSharedPreferences("appUrl", 0).edit()
                .putString("baseUrl", StandInServer.running().baseUrl()).commit();
        // The modular version's one (the Settings screen's "melralia"/"webUrl"); its layer re-reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("melralia", 0).edit()
                .putString("webUrl", StandInServer.running().baseUrl())
                .putString("imageUrl", StandInServer.running().baseUrl()).commit();
        // A device has an id (the modular layer sends it with each request).
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        com.garneno.basemodule.ModularStartup.start(RuntimeEnvironment.getApplication());
        com.garneno.support.ModularTestSupport.androidCallbacks(); // answers on the main thread, as on Android
        // The older versions' own settings: Gen B's SettingsManager.setUrl (read once when Urls loads) and
        // Gen A's ConstantUrls.app_url (read when its nested classes load).
        String host = StandInServer.running().baseUrl().replaceAll("/$", "");
        com.garneno.kingpharmacist.data.manager.SettingsManager.setUrl(host);
        com.garneno.kingpharmacist.utils.ConstantUrls.app_url = host + "/mobile/";
        // -Dstart.prefs=file/key:type=value,... : settings kept from earlier runs (a returning user), e.g.
        // melralia/show_privacy_dialog:bool=false (type bool, int or, without one, a string).
        for (String kv : System.getProperty("start.prefs", "").split(",")) {
            if (!kv.contains("=") || !kv.contains("/")) continue;
            String file = kv.substring(0, kv.indexOf('/')), key = kv.substring(kv.indexOf('/') + 1, kv.indexOf('='));
            String value = kv.substring(kv.indexOf('=') + 1);
            android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences(file, 0).edit();
            if (key.endsWith(":bool")) e.putBoolean(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else if (key.endsWith(":int")) e.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else e.putString(key, value);
            e.commit();
        }
        // -Dstart.location=lat,lon,province,city,cityCode,adCode,address: where the device is (the AMap location
        // stand-in's fix), e.g. 30.5515,114.3425,示例省,示例市,900100,900102,示例省示例市东湖区湖滨路18号
        String[] at = System.getProperty("start.location", "").split(",");
        if (at.length == 7) {
            com.amap.api.location.AMapLocation fix = new com.amap.api.location.AMapLocation("lbs");
            fix.setLatitude(Double.parseDouble(at[0]));
            fix.setLongitude(Double.parseDouble(at[1]));
            fix.setProvince(at[2]);
            fix.setCity(at[3]);
            fix.setCityCode(at[4]);
            fix.setAdCode(at[5]);
            fix.setAddress(at[6]);
            com.amap.api.location.AMapLocationClient.setTestFix(fix);
        }
        File out = new File("target/start");
        out.mkdirs();
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), name);
            for (String kv : System.getProperty("start.extras", "").split(",")) {
                // {server} stands for the stand-in's address, e.g. url={server}h5/about
                String value = kv.substring(kv.indexOf('=') + 1).replace("{server}", StandInServer.running().baseUrl());
                if (!kv.contains("=")) continue;
                String key = kv.substring(0, kv.indexOf('='));
                if (key.endsWith(":int")) intent.putExtra(key.substring(0, key.length() - 4), Integer.parseInt(value));
                else if (key.endsWith(":long")) intent.putExtra(key.substring(0, key.length() - 5), Long.parseLong(value));
                else if (key.endsWith(":bool")) intent.putExtra(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
                else intent.putExtra(key, value);
            }
        }
        // Gen B's main screen (ui.main.MainActivity) binds and starts its step service and talks to it by Messenger:
        // as on a device, that bind reaches the service's own binder.
        if (name.startsWith("com.garneno.kingpharmacist.ui.")) bindReachesService(com.ixretec.service.StepService.class);
        int max = Integer.getInteger("start.screens", 4);
        // The screens under the shown one, each with the intent it started; one that closes goes back to the one below.
        java.util.Deque<Object[]> below = new java.util.ArrayDeque<>();
        ActivityController<? extends Activity> back = null;
        for (int i = 1; (intent != null || back != null) && i <= max; i++) {
            ActivityController<? extends Activity> c = back != null ? back
                    : Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
            back = null;
            Class<? extends Activity> type = c.get().getClass();
            settle();
            Activity a = c.get();
            grantRequested(a);
            String base = String.format("%02d-%s", i, type.getSimpleName());
            View root = a.getWindow().getDecorView();
            capture(root, out, base, type.getName());
            // A screen that moves on by itself after a while (a splash ad's countdown) gets up to -Dstart.wait seconds.
            for (int w = Integer.getInteger("start.wait", 6); w > 0 && !a.isFinishing()
                    && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null; w--) {
                settle(10);
            }
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            for (String tap : System.getProperty("start.click", "").split(",")) {
                // hint=text types text into the shown field with that hint (as a user types), instead of a tap
                String label = tap.contains("=") ? tap.substring(0, tap.indexOf('=')) : tap;
                View v = intent != null || label.isEmpty() ? null : findShown(root, label);
                if (v == null) continue;
                if (tap.contains("=")) {
                    ((TextView) v).setText(tap.substring(tap.indexOf('=') + 1));
                    System.out.println("-> typed " + tap);
                    continue;
                }
                View item = v;
                while (!v.isClickable() && v.getParent() instanceof View) { item = v; v = (View) v.getParent(); } // the tap lands on the item
                System.out.println("-> tapped " + label);
                if (v instanceof android.widget.AdapterView) { // a list's or grid's row: the list reports the tap on it
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
                    int row = list.getPositionForView(item);
                    list.performItemClick(item, row, list.getItemIdAtPosition(row));
                } else v.performClick();
                settle();
                grantRequested(a);
                capture(root, out, base + "-" + label, type.getName() + " after tapping " + label);
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (intent != null) System.out.println("-> started " + intent);
            if (intent != null) below.push(new Object[]{c, intent});
            else if (a.isFinishing() && !below.isEmpty()) { // as the back key: the screen below gets the result and shows again
                Object[] under = below.pop();
                back = ((ActivityController<? extends Activity>) under[0]).pause().stop();
                try {
                    shadowOf(back.get()).receiveResult((Intent) under[1], shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                } catch (RuntimeException notForResult) { System.out.println("-> no result: " + notForResult); }
                back.start().resume();
                System.out.println("-> back to " + back.get().getClass().getName());
            }
            if (intent != null && intent.getComponent() == null) break;
        }
    }

    /** The dialogs shown over the screen, the one on top first. */
    static java.util.List<View> dialogs() {
        java.util.List<View> shown = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.getWindow() != null) shown.add(0, d.getWindow().getDecorView());
        }
        return shown;
    }

    /** A shown view with that text: in a dialog over the screen (the top one first), else on the screen. */
    static View findShown(View root, String text) {
        for (View d : dialogs()) {
            View found = findByText(d, text);
            if (found != null) return found;
        }
        return findByText(root, text);
    }

    /** Writes the screen's visible text and that of the dialogs over it (and prints it) and a screenshot. */
    static void capture(View root, File out, String base, String title) throws Exception {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        for (View d : dialogs()) {
            StringBuilder shown = new StringBuilder();
            collectText(d, shown);
            if (shown.length() > 0) text.append("[dialog]\n").append(shown);
        }
        Files.write(new File(out, base + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + title + "\n" + text);
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream f = new FileOutputStream(new File(out, base + ".png"))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
        }
    }

    static Object answered;

    /** The runtime permissions the screen asks for are allowed, as a user taps "allow". */
    /** A bindService for the service's class is answered with the binder of a created (and started) instance of it. */
    static void bindReachesService(Class<? extends android.app.Service> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        android.app.Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    static void grantRequested(Activity a) throws InterruptedException {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || r == answered) return;
        answered = r;
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (asked != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission screen, answered here
        }
        int[] granted = new int[r.requestedPermissions.length];
        System.out.println("-> allowed " + java.util.Arrays.toString(r.requestedPermissions));
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
        settle();
    }

    static void settle() throws InterruptedException {
        settle(30);
    }

    /** Lets the screen's server calls come back: runs the main looper until it has been quiet for a while. */
    static void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // delayed messages fall due as time passes
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static View findByText(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && (text.contentEquals(((TextView) v).getText())
                || v instanceof android.widget.EditText && text.contentEquals(((TextView) v).getHint()))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findByText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void collectText(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.webkit.WebView) { // Robolectric's web view renders nothing: name the page it loaded
            sb.append("[page ").append(shadowOf((android.webkit.WebView) v).getLastLoadedUrl()).append("]\n");
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.length() > 0) sb.append(t).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collectText(g.getChildAt(i), sb);
        }
    }
}
