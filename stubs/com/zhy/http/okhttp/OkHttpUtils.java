// Stand-in for hongyang okhttputils' OkHttpUtils (com.zhy.http.okhttp): form posts over OkHttp 3, answers
// delivered on the main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static volatile OkHttpUtils instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils(OkHttpClient client) { this.client = client; }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) instance = new OkHttpUtils(new OkHttpClient());
            }
        }
        return instance;
    }

    /** Makes the requests go through this client (its cookie jar, ...): call it before the first request. */
    public static OkHttpUtils initClient(OkHttpClient client) {
        synchronized (OkHttpUtils.class) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static PostFormBuilder post() { return new PostFormBuilder(); }

    public OkHttpClient getOkHttpClient() { return client; }

    public void runOnMain(Runnable r) { mainHandler.post(r); }
}
