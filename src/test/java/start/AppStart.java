package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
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
import org.robolectric.annotation.Config;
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
 * or the activity named by -Dstart.activity (extras from -Dstart.extras=k=v,n:int=1,l:long=1,b:bool=true), or a plain host
 * of the fragment named by -Dstart.fragment (the extras its arguments), with the stand-in
 * server running;
 * it follows the screens the app starts and writes a screenshot and the visible text of each under target/start/.
 * -Dstart.click=step,... goes through the user's steps in turn, writing the screen again after each: "text" or "@id_name"
 * taps a shown view with that text or id with a finger, "hint=text" or "@id_name=text" types into a shown edit field
 * ({code}: the SMS code the stand-in last sent); a step this screen doesn't show waits for the next screen, and a
 * screen that finishes goes back to the one below.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi") // a usual phone (1080×1920 px), whose size the app's layout formulas take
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
        // The older versions' own settings: Gen B's SettingsManager.setUrl and setChatUrl (read once when Urls loads) and
        // Gen A's ConstantUrls.app_url (read when its nested classes load).
        String host = StandInServer.running().baseUrl().replaceAll("/$", "");
        com.garneno.kingpharmacist.data.manager.SettingsManager.setUrl(host);
        com.garneno.kingpharmacist.data.manager.SettingsManager.setChatUrl(host);
        com.garneno.kingpharmacist.utils.ConstantUrls.app_url = host + "/mobile/";
        // -Dstart.prefs=file/key:type=value,... : settings kept from earlier runs (a returning user), e.g.
        // melralia/show_privacy_dialog:bool=false (type bool, int, long or, without one, a string).
        for (String kv : System.getProperty("start.prefs", "").split(",")) {
            if (!kv.contains("=") || !kv.contains("/")) continue;
            String file = kv.substring(0, kv.indexOf('/')), key = kv.substring(kv.indexOf('/') + 1, kv.indexOf('='));
            String value = kv.substring(kv.indexOf('=') + 1);
            android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences(file, android.content.Context.MODE_PRIVATE).edit();
            if (key.endsWith(":bool")) e.putBoolean(key.substring(0, key.length() - 5), Boolean.parseBoolean(value));
            else if (key.endsWith(":int")) e.putInt(key.substring(0, key.length() - 4), Integer.parseInt(value));
            else if (key.endsWith(":long")) e.putLong(key.substring(0, key.length() - 5), Long.parseLong(value));
            else e.putString(key, value);
            e.commit();
        }
        // -Dstart.location=lat,lon,province,city,cityCode,adCode,address: where the device is (the AMap location
        // stand-in's fix, and Android's last known position), e.g. 30.5515,114.3425,示例省,示例市,900100,900102,示例省示例市东湖区湖滨路18号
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
            android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
            here.setLatitude(fix.getLatitude());
            here.setLongitude(fix.getLongitude());
            here.setTime(System.currentTimeMillis());
            shadowOf((android.location.LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(here); // and Android's (the Baidu stand-in's)
        }
        File out = new File("target/start");
        out.mkdirs();
        String name = System.getProperty("start.activity", ""), fragment = System.getProperty("start.fragment", "");
        if (!fragment.isEmpty()) name = hostOf(Class.forName(fragment)).getName(); // the extras are the fragment's arguments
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
                else if (key.endsWith(":from")) intent.putExtra(key.substring(0, key.length() - 5), fetched(value));
                else intent.putExtra(key, value);
            }
        }
        // Gen B's main screen (ui.main.MainActivity) binds and starts its step service and talks to it by Messenger:
        // as on a device, that bind reaches the service's own binder.
        if (name.startsWith("com.garneno.kingpharmacist.ui.")) bindReachesService(com.ixretec.service.StepService.class);
        Robolectric.setupContentProvider(MediaScan.class, android.provider.MediaStore.AUTHORITY); // as the device's media store
        // As on a device, the app's running task names its top screen (the last one opened that is not closing).
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new android.app.Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity s, Bundle b) { live.add(s); }
            public void onActivityDestroyed(Activity s) { live.remove(s); }
            public void onActivityStarted(Activity s) {}
            public void onActivityResumed(Activity s) {}
            public void onActivityPaused(Activity s) {}
            public void onActivityStopped(Activity s) {}
            public void onActivitySaveInstanceState(Activity s, Bundle b) {}
        });
        int max = Integer.getInteger("start.screens", 4), next = 0;
        String[] steps = System.getProperty("start.click", "").split(",");
        java.util.Deque<ActivityController<? extends Activity>> under = new java.util.ArrayDeque<>(); // the back stack
        java.util.Deque<Intent> opened = new java.util.ArrayDeque<>(); // what each screen below opened
        ActivityController<? extends Activity> c = null;
        for (int i = 1; intent != null && i <= max; i++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (c != null && !c.get().isFinishing()) { // the screen it leaves stays below
                under.push(c.pause().stop());
                opened.push(intent);
            }
            c = Robolectric.buildActivity(type, intent).setup();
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
            // The steps in the user's order: a step whose view this screen doesn't show waits for the next screen.
            for (; intent == null && next < steps.length; next++) {
                String step = steps[next], key = step.contains("=") ? step.substring(0, step.indexOf('=')) : step;
                View v = step.isEmpty() ? null : findShown(root, key, step.contains("="));
                if (v == null && !step.isEmpty()) break;
                if (v == null) continue;
                if (step.contains("=")) { // typing, as a user types into the field
                    String text = step.substring(step.indexOf('=') + 1);
                    java.util.List<com.google.gson.JsonObject> sent = StandInServer.running().store().all("smsCodes");
                    if (!sent.isEmpty()) text = text.replace("{code}", sent.get(sent.size() - 1).get("code").getAsString());
                    v.requestFocus();
                    ((TextView) v).setText(text);
                    System.out.println("-> typed " + text + " into " + key);
                } else {
                    System.out.println("-> tapped " + step);
                    tap(v);
                }
                settle();
                grantRequested(a);
                capture(root, out, base + "-" + step.replace('/', '_'), a.getClass().getName() + " after " + step);
                intent = camera(a, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
                while (intent == null && a.isFinishing() && !under.isEmpty()) { // it went back: the screen below shows again (and may close in turn)
                    c.pause().stop().destroy();
                    Intent result = shadowOf(a).getResultIntent();
                    int code = shadowOf(a).getResultCode();
                    c = under.pop();
                    try { // a screen it opened for a result gets it
                        shadowOf(c.get()).receiveResult(opened.pop(), code, result);
                    } catch (RuntimeException notForResult) { /* opened without asking for one */ }
                    c = c.restart().resume();
                    settle();
                    a = c.get();
                    root = a.getWindow().getDecorView();
                    base = String.format("%02d-%s", ++i, a.getClass().getSimpleName());
                    capture(root, out, base, a.getClass().getName() + " (back)");
                    intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            if (intent != null) System.out.println("-> started " + intent);
            if (intent != null && intent.getComponent() == null) break;
        }
    }

    /** A photo asked of the camera into a file (EXTRA_OUTPUT): as the device's camera app, a plain picture there,
     *  which the screen gets (RESULT_OK); then what the screen opened next. */
    static Intent camera(Activity a, Intent intent) throws Exception {
        if (intent == null || !android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) return intent;
        android.net.Uri out = intent.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff8899aa);
        try (FileOutputStream o = new FileOutputStream(out.getPath())) { photo.compress(Bitmap.CompressFormat.JPEG, 90, o); }
        System.out.println("-> took a photo into " + out);
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, new Intent());
        settle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The media store's scan of a file a screen hands the camera (Android does it for an app of target SDK 28 before
     *  the camera starts): the file as it is. */
    public static class MediaScan extends android.content.ContentProvider {
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new File(arg))); // scan_file of the path
            return out;
        }
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return null; }
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    /** -Dstart.fragment's plain host of the fragment's kind. */
    static Class<? extends Activity> hostOf(Class<?> fragment) {
        return androidx.fragment.app.Fragment.class.isAssignableFrom(fragment) ? FragmentHost.class
                : android.support.v4.app.Fragment.class.isAssignableFrom(fragment) ? SupportFragmentHost.class : PlainFragmentHost.class;
    }

    /** The fragment named by -Dstart.fragment, with the screen's extras as its arguments. */
    static Object hosted(Activity host) throws Exception {
        Object fragment = Class.forName(System.getProperty("start.fragment")).getDeclaredConstructor().newInstance();
        Bundle args = host.getIntent().getExtras() != null ? host.getIntent().getExtras() : new Bundle();
        fragment.getClass().getMethod("setArguments", Bundle.class).invoke(fragment, args);
        return fragment;
    }

    /** Plain hosts for -Dstart.fragment (some fragments have no screen of their own): androidx, support library, android.app. */
    public static class FragmentHost extends androidx.appcompat.app.AppCompatActivity {
        @Override protected void onCreate(Bundle state) {
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(state);
            try {
                Object fragment = hosted(this);
                if (fragment instanceof androidx.fragment.app.DialogFragment) { // a dialog shows over the host, as its callers show it
                    ((androidx.fragment.app.DialogFragment) fragment).showNow(getSupportFragmentManager(), fragment.getClass().getSimpleName());
                } else {
                    getSupportFragmentManager().beginTransaction().add(android.R.id.content, (androidx.fragment.app.Fragment) fragment).commitNow();
                }
            } catch (Exception e) { throw new RuntimeException(e); }
        }
    }

    public static class SupportFragmentHost extends android.support.v4.app.FragmentActivity {
        @Override protected void onCreate(Bundle state) {
            super.onCreate(state);
            try {
                getSupportFragmentManager().beginTransaction().add(android.R.id.content, (android.support.v4.app.Fragment) hosted(this)).commitNow();
            } catch (Exception e) { throw new RuntimeException(e); }
        }
    }

    public static class PlainFragmentHost extends Activity {
        @Override protected void onCreate(Bundle state) {
            super.onCreate(state);
            try {
                getFragmentManager().beginTransaction().add(android.R.id.content, (android.app.Fragment) hosted(this)).commitNow();
            } catch (Exception e) { throw new RuntimeException(e); }
        }
    }

    /** A finger's tap: down and up at the view's centre, dispatched through its window to whatever takes the touch (scrolled to first, as a user scrolls to it). */
    static void tap(View v) {
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the scroll's layout pass
        int[] at = new int[2];
        v.getLocationInWindow(at);
        long t = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent e = android.view.MotionEvent.obtain(t, t, action,
                    at[0] + v.getWidth() / 2f, at[1] + v.getHeight() / 2f, 0);
            v.getRootView().dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /**
     * name:from=Class@path (e.g. SingleDosageRegimenEntity:from=com.garneno.kingpharmacist.models.SingleDosageRegimenEntity@
     * health/treatEvaluation/querySingleDosageRegimen?patientId=11&medicineId=201): the entity a caller loads from
     * the server and hands on, as the stand-in answers a POST of that path (its "data", as that class).
     */
    static java.io.Serializable fetched(String value) throws Exception {
        java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(StandInServer.running().baseUrl()
                + value.substring(value.indexOf('@') + 1)).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        http.getOutputStream().close();
        try (java.io.Reader in = new java.io.InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
            com.google.gson.JsonElement data = com.google.gson.JsonParser.parseReader(in).getAsJsonObject().get("data");
            return (java.io.Serializable) new com.google.gson.Gson().fromJson(data, Class.forName(value.substring(0, value.indexOf('@'))));
        }
    }

    /** The dialogs shown over the screen, the one on top first. */
    static java.util.List<View> dialogs() {
        java.util.List<View> shown = new java.util.ArrayList<>();
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            android.content.Context owner = d.getContext(); // a dialog left open by a closed screen went with its window
            while (owner instanceof android.content.ContextWrapper && !(owner instanceof Activity)) owner = ((android.content.ContextWrapper) owner).getBaseContext();
            if (owner instanceof Activity && ((Activity) owner).isDestroyed()) continue;
            if (d.isShowing() && d.getWindow() != null) shown.add(0, d.getWindow().getDecorView());
        }
        android.widget.PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (menu != null && menu.isShowing()) shown.add(0, menu.getContentView().getRootView()); // a row's menu over the screen
        return shown;
    }

    /**
     * A shown view (in a dialog or popup menu over the screen, the top one first, else on the screen, within its width and
     * not covered first) with the id name "@name", else
     * an edit field with that hint (typing) or a view with that text.
     */
    static View findShown(View root, String key, boolean typing) {
        int id = key.startsWith("@") ? root.getResources().getIdentifier(key.substring(1), "id", root.getContext().getPackageName()) : 0;
        java.util.function.Predicate<View> match = id != 0 ? v -> v.getId() == id
                : typing ? v -> v instanceof android.widget.EditText && key.equals(String.valueOf(((TextView) v).getHint()))
                : v -> v instanceof TextView && key.contentEquals(((TextView) v).getText());
        for (View d : dialogs()) {
            View found = find(d, match);
            if (found != null) return found;
        }
        java.util.function.Predicate<View> across = v -> { // the pager's shown page first, not a page beside it
            int[] at = new int[2];
            v.getLocationInWindow(at);
            return at[0] + v.getWidth() > 0 && at[0] < root.getWidth();
        };
        View top = find(root, match.and(across).and(AppStart::onTop)), shown = top != null ? top : find(root, match.and(across));
        return shown != null ? shown : find(root, match);
    }

    /** Whether a touch at the view's centre reaches it: no shown view drawn over it (a later child of a group it is in) lies there. */
    static boolean onTop(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        for (View c = v; c.getParent() instanceof ViewGroup; c = (View) c.getParent()) {
            ViewGroup g = (ViewGroup) c.getParent();
            for (int i = g.indexOfChild(c) + 1; i < g.getChildCount(); i++) {
                View over = g.getChildAt(i);
                over.getLocationInWindow(at);
                if (over.getVisibility() == View.VISIBLE && x >= at[0] && x < at[0] + over.getWidth() && y >= at[1] && y < at[1] + over.getHeight()) return false;
            }
        }
        return true;
    }

    static android.widget.Toast lastToast;

    /** Writes the screen's visible text, that of the dialogs over it and a toast shown since (and prints it) and a screenshot. */
    static void capture(View root, File out, String base, String title) throws Exception {
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bmp));
            try (FileOutputStream f = new FileOutputStream(new File(out, base + ".png"))) {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, f);
            }
        }
        StringBuilder text = new StringBuilder(); // after the drawing, which ends a pager's scroll to the page shown
        collectText(root, text);
        for (View d : dialogs()) {
            StringBuilder shown = new StringBuilder();
            collectText(d, shown);
            if (shown.length() > 0) text.append("[dialog]\n").append(shown);
        }
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast != null && toast != lastToast && org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null) {
            text.append("[toast] ").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('\n');
        } else if (toast != null && toast != lastToast && toast.getView() != null) {
            text.append("[toast]\n");
            collectText(toast.getView(), text);
        }
        lastToast = toast;
        Files.write(new File(out, base + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("== " + title + "\n" + text);
    }

    static Object answered;

    /** A bindService for the service's class is answered with the binder of a created (and started) instance of it. */
    static void bindReachesService(Class<? extends android.app.Service> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        android.app.Service service = Robolectric.buildService(type, intent).create().startCommand(0, 1).get();
        shadowOf(RuntimeEnvironment.getApplication())
                .setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(), service.onBind(intent));
    }

    /** The runtime permissions the screen asks for are allowed, as a user taps "allow"; as on Android, only those the
     *  manifest declares (the others are refused without asking). */
    static void grantRequested(Activity a) throws Exception {
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(a).getLastRequestedPermission();
        if (r == null || r == answered) return;
        answered = r;
        String[] declared = a.getPackageManager().getPackageInfo(a.getPackageName(), android.content.pm.PackageManager.GET_PERMISSIONS).requestedPermissions;
        java.util.List<String> known = java.util.Arrays.asList(declared == null ? new String[0] : declared), allowed = new java.util.ArrayList<>(), refused = new java.util.ArrayList<>();
        int[] granted = new int[r.requestedPermissions.length];
        for (int i = 0; i < granted.length; i++) {
            if (known.contains(r.requestedPermissions[i])) {
                allowed.add(r.requestedPermissions[i]);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions[i]);
            } else {
                refused.add(r.requestedPermissions[i]);
                granted[i] = android.content.pm.PackageManager.PERMISSION_DENIED;
            }
        }
        Intent asked = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        if (asked != null && android.content.pm.PackageManager.ACTION_REQUEST_PERMISSIONS.equals(asked.getAction())) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(); // the system's permission screen, answered here
        }
        System.out.println("-> allowed " + allowed + (refused.isEmpty() ? "" : ", refused (undeclared) " + refused));
        a.onRequestPermissionsResult(r.requestCode, r.requestedPermissions, granted);
        settle();
    }

    static void settle() throws InterruptedException {
        settle(30);
    }

    /** Lets the screen's server calls come back: runs the main looper until it has been quiet for a while. */
    static void settle(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            topTask();
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // delayed messages fall due as time passes
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static final java.util.List<Activity> live = new java.util.ArrayList<>();

    /** The running task as ActivityManager.getRunningTasks reports it: the top screen that is not closing. */
    static void topTask() {
        for (int k = live.size() - 1; k >= 0; k--) {
            if (live.get(k).isFinishing()) continue;
            android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
            task.topActivity = live.get(k).getComponentName();
            shadowOf((android.app.ActivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                    .setTasks(java.util.List.of(task));
            return;
        }
    }

    static View find(View v, java.util.function.Predicate<View> match) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (match.test(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void collectText(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (v.getWidth() > 0 && (at[0] + v.getWidth() <= 0 || at[0] >= v.getRootView().getWidth())) return; // beside the window (a pager's page next to the shown one)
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
