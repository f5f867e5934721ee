package com.garneno.kingpharmacist.ui;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDexApplication;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garneno.kingpharmacist.UrlsType;
import com.garneno.kingpharmacist.data.listener.OnLoadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The application object of the older (Gen B) code: its managers, object file cache, background
 * and UI runners, screen size and one-shot Baidu location. The live HealthApplication extends it,
 * so the one running application serves every caller.
 */
public class QmyApplication extends MultiDexApplication {

    /** Server environment of the Gen B code (Urls.WEB_DOMAIN falls back to its url). */
    public static UrlsType type = UrlsType.ADMIN;
    public static boolean appBackground;
    /** The app's version name, e.g. "6.3.1". */
    public static String mVersionCode = "0";

    private static final String PREFS = "melralia";
    private static final String KEY_STEP_WEIGHT = "stepWeight";

    private static QmyApplication instance;

    private final List<Object> managers = new ArrayList<>();
    /** One per process: callers compare it by identity to tell a new session. */
    private final Long sessionID = System.currentTimeMillis();
    private final ExecutorService background = Executors.newSingleThreadExecutor();
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private String wxToken;
    private LocationClient locationClient;

    public BDReceiveCallback mBDReceiveCallback;

    public interface BDReceiveCallback {
        void bdCallback(BDLocation bdLocation);

        void bdCallbackFail();
    }

    public static QmyApplication getInstance() {
        return instance;
    }

    /**
     * Called by the modular main screen once phone-state permission is granted: makes sure the
     * area-selection data is at hand, loading it from the saved file and fetching it from the
     * server when nothing usable is saved.
     */
    public void initAddrSelectFileModel() {
        new com.garneno.userinfo.address.newaddress.b2c.AddrSelectDialogUtil(new com.garneno.userinfo.address.newaddress.b2c.AddrSelectFileModelImpl.Callback() {
            @Override
            public void loadDataBySpSuccess() {
            }

            @Override
            public void loadDataBySpFail() {
                new com.garneno.userinfo.address.newaddress.b2c.AddrSelectFileUtil().getAddrSelectBeanModel(new com.garneno.userinfo.address.newaddress.b2c.AddrSelectFileUtil.GetAddrCallback() {
                    @Override
                    public void getAddrSuccess() {
                    }

                    @Override
                    public void getAddrFail() {
                    }
                });
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        instance = this;
    }

    @Override
    public void onCreate() {
        instance = this;
        super.onCreate();
        // The oldest screens (@InjectLayer/@InjectView) are laid out and bound by the IOC framework once it knows the app.
        com.android.pc.ioc.app.Ioc.getIoc().init(this);
        // and they show pictures through Universal Image Loader, which must be set up before its first use.
        com.nostra13.universalimageloader.core.ImageLoader.getInstance().init(
                com.nostra13.universalimageloader.core.ImageLoaderConfiguration.createDefault(this));
        // The page statistics (StatisticsUtil) are kept in the app's settings.
        com.garneno.kingpharmacist.ui.utils.StatisticsUtil.setContext(this);
        // The step screens' toasts (ixretec ToastUtil) are made with the app's context.
        com.ixretec.utils.ToastUtil.setContext(this);
        // The OkHttp requests keep the server's cookies, the session's sid among them (setOkHttpCookie); a member
        // signed in on an earlier start carries the kept session again, as the modular HttpUtils does.
        com.zhy.http.okhttp.OkHttpUtils.initClient(new okhttp3.OkHttpClient.Builder().cookieJar(
                new com.garneno.support.http.CookieJarImpl(new com.garneno.support.http.MemoryCookieStore()) {
                    private boolean restored;

                    @Override
                    public synchronized java.util.List<okhttp3.Cookie> loadForRequest(okhttp3.HttpUrl url) {
                        if (!restored) {
                            restored = true;
                            if (!android.text.TextUtils.isEmpty(com.garneno.kingpharmacist.data.manager.SettingsManager.sid())) {
                                setOkHttpCookie();
                            }
                        }
                        return super.loadForRequest(url);
                    }
                }).build());
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
            if (info.versionName != null) {
                mVersionCode = info.versionName;
            }
        } catch (Exception ignored) {
        }
    }

    /** Keeps a manager singleton alive for the life of the process; one that loads its state (OnLoadListener) loads it now. */
    public void addManager(Object manager) {
        synchronized (managers) {
            if (!managers.contains(manager)) {
                managers.add(manager);
                if (manager instanceof OnLoadListener) ((OnLoadListener) manager).onLoad();
            }
        }
    }

    public Long getSessionID() {
        return sessionID;
    }

    public String getWxToken() {
        return wxToken;
    }

    public void setWxToken(String wxToken) {
        this.wxToken = wxToken;
    }

    // ---- object cache: serialized objects in the app's files folder

    public boolean saveObject(Serializable object, String file) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), file)))) {
            out.writeObject(object);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public Object readObject(String file) {
        File f = new File(getFilesDir(), file);
        if (!f.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
            return in.readObject();
        } catch (Exception e) {
            f.delete();
            return null;
        }
    }

    public boolean deleteObject(String file) {
        return new File(getFilesDir(), file).delete();
    }

    public boolean saveListObject(List<?> list, String file) {
        return list != null && saveObject(new ArrayList<>(list), file);
    }

    public List<?> readListObject(String file) {
        Object o = readObject(file);
        return o instanceof List ? (List<?>) o : null;
    }

    // ---- runners

    public void runInBackground(Runnable runnable) {
        background.execute(runnable);
    }

    public void runOnUiThread(Runnable runnable) {
        uiHandler.post(runnable);
    }

    public void runOnUiThreadDelay(Runnable runnable, long delayMillis) {
        uiHandler.postDelayed(runnable, delayMillis);
    }

    // ---- screen

    public static int getWidth() {
        DisplayMetrics dm = instance.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getHeight() {
        DisplayMetrics dm = instance.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    // ---- the user's weight for the step counter (kg, 60 until set)

    public static int getStepWeight() {
        return prefs().getInt(KEY_STEP_WEIGHT, 60);
    }

    public static void setStepWeight(Integer weight) {
        prefs().edit().putInt(KEY_STEP_WEIGHT, weight == null ? 60 : weight).apply();
    }

    private static SharedPreferences prefs() {
        return instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- one location fix, handed to mBDReceiveCallback

    public void startBDLocationClient(Application application) {
        if (locationClient == null) {
            locationClient = new LocationClient(application);
            LocationClientOption option = new LocationClientOption();
            option.setCoorType("bd09ll");
            option.setOpenGps(true);
            locationClient.setLocOption(option);
            locationClient.registerLocationListener(new BDLocationListener() {
                @Override
                public void onReceiveLocation(BDLocation location) {
                    locationClient.stop();
                    BDReceiveCallback callback = mBDReceiveCallback;
                    if (callback == null) {
                        return;
                    }
                    if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation
                            || location.getLocType() == BDLocation.TypeNetWorkLocation)) {
                        callback.bdCallback(location);
                    } else {
                        callback.bdCallbackFail();
                    }
                }
            });
        }
        locationClient.start();
    }

    // ---- the session cookie of the OkHttp requests (the form posts send it themselves)

    /** After login: the OkHttp requests to the server carry the session's sid cookie. */
    public static void setOkHttpCookie() {
        putSidCookie(com.garneno.kingpharmacist.data.manager.SettingsManager.sid(), false);
    }

    /** After logout: the sid cookie is dropped. */
    public static void removeOkHttpCookie() {
        putSidCookie("", true);
    }

    private static void putSidCookie(String sid, boolean expired) {
        okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(com.garneno.kingpharmacist.Urls.WEB_DOMAIN + "/");
        if (url == null) {
            return;
        }
        okhttp3.Cookie cookie = new okhttp3.Cookie.Builder().name("sid").value(sid == null ? "" : sid)
                .domain(url.host()).path("/").expiresAt(expired ? 0 : Long.MAX_VALUE).build();
        com.zhy.http.okhttp.OkHttpUtils.getInstance().getOkHttpClient().cookieJar()
                .saveFromResponse(url, java.util.Collections.singletonList(cookie));
    }
}
