/*
 * Builds one shared OkHttp client, two Retrofit instances (one per base domain) and a bounded
 * thread pool, and adds common headers and form parameters to outgoing requests. Static maps hold
 * the public headers and parameters. The setters swap or refill those maps under a lock, and
 * ServiceCodeInterceptor reads them on every request. A static one-shot flag lets the next form
 * request skip the public parameters. Both domains must be set before the first getInstance or
 * init, and setConnectTimeout rebuilds everything. Helpers stream a response body to a file and
 * build a member-info URL with an encoded user token and a time value.
 */
package com.garneno.support.http;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garneno.support.constants.Urls;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.BuildConfigUtils;
import com.garneno.support.utils.FileUtils;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {

    private static ExecutorService sExecutorService;
    private static OkHttpClient lOkHttpClient;
    private static HashMap<String, String> headerParamsMap;
    private static HashMap<String, String> publicParamsMap;
    /**
     * Static even though an instance setter writes it. ServiceCodeInterceptor resets it to false
     * after each request, and getRetrofit resets it too, so it only covers the next request that
     * passes the interceptor.
     */
    private static boolean noPublicParams = false;
    /**
     * Timeouts are in seconds and are read only when initOkHttp builds the client;
     * setConnectTimeout changes them and then rebuilds.
     */
    private static int connectTimeout = 15;
    private static int readTimeout = 40;
    private static int writeTimeout = 40;
    private static ServiceCodeInterceptor sInterceptor;
    private static volatile HttpUtils sHttpUtils;
    /**
     * Base URL of retrofit; setBaseUrl must run before init, because initOkHttp builds the
     * Retrofit from this value.
     */
    private static String WEB_DOMAIN;
    /**
     * Base URL of omronRetrofit, needed before init for the same reason as WEB_DOMAIN.
     */
    private static String OMRON_DOMAIN;
    //最大线程数
    private static final int THREAD_AMOUNT = 10;
    private static Retrofit retrofit;
    private static Retrofit omronRetrofit;

    private HttpUtils() {
    }

    /**
     * init assigns sHttpUtils last, so a thread that sees the volatile instance as non-null also
     * sees the built client and executor. Every call rebuilds the client, both Retrofit instances
     * and the executor, and starts with empty public parameters.
     */
    public static void init() {
        initOkHttp();
        initExcutor();
        sHttpUtils = new HttpUtils();
    }

    private static void initExcutor() {
        // A SynchronousQueue holds no tasks, so each task needs an idle or a new thread, up to 10.
        // An eleventh concurrent task is refused by the default policy with
        // RejectedExecutionException. Idle threads end after 60 seconds, so the pool can shrink to
        // zero.
        sExecutorService = new ThreadPoolExecutor(0, THREAD_AMOUNT,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    public static HttpUtils getInstance() {
        if (sHttpUtils == null) {
            // Double-checked creation on the volatile sHttpUtils; all callers only need to lock
            // the same object.
            synchronized (SettingsManager.class) {
                if (sHttpUtils == null) {
                    init();
                }
            }
        }
        return sHttpUtils;
    }

    public void setNoPublicParams(boolean noPublicParams) {
        this.noPublicParams = noPublicParams;
    }

    public void setOkHttpCookie() {
        if (!TextUtils.isEmpty(AccountManager.getInstance().getSid())) {
        }
    }

    public static void setConnectTimeout(boolean isTest) {
        if (isTest) {
            // One-second timeouts make a test request fail fast instead of waiting 15 or 40
            // seconds.
            connectTimeout = 1;
            readTimeout = 1;
            writeTimeout = 1;
        } else {
            connectTimeout = 15;
            readTimeout = 40;
            writeTimeout = 40;
        }
        // Rebuilding replaces the client, so a Retrofit obtained earlier keeps the old timeouts,
        // and publicParamsMap starts empty again.
        init();
    }

    public static String getWebDomain() {
        return WEB_DOMAIN;
    }

    public static void setBaseUrl(String webDomain) {
        WEB_DOMAIN = webDomain;
    }

    public static String getOmronDomain() {
        return OMRON_DOMAIN;
    }

    public static void setOmronDomain(String omronDomain) {
        OMRON_DOMAIN = omronDomain;
    }

    public void setHttpPublicHeaderValue(Map<String, String> newParams) {
        // The copy keeps later edits of the caller's map out of requests. The next getRetrofit
        // call puts the default headers back.
        headerParamsMap = new HashMap<>(newParams);
    }

    public void setHttpPublicHeaderDefault() {
        headerParamsMap = new HashMap<>(PublicHeaderParamsUtils.getHeaderMap()); // a request being sent keeps the map it reads
    }

    public void setHttpPublicParamsValue(Map<String, String> newParams) {
        synchronized (HttpUtils.class) {
            // Cleared and refilled under the same lock ServiceCodeInterceptor holds while reading,
            // so a request never sees a half-filled map. Earlier values are dropped, not merged.
            publicParamsMap.clear();
            publicParamsMap.putAll(newParams);
        }
    }

    private static OkHttpClient getlOkHttpClient() {
        return lOkHttpClient;
    }

    public Retrofit getRetrofit() {
        // Each call restores the default headers and clears the skip flag. Custom headers or
        // notAddPublicParams must therefore come after this call to affect the request.
        setHttpPublicHeaderDefault();

        noPublicParams = false;
        return retrofit;
    }


    public static Retrofit getOmronRetrofit() {
        // Unlike getRetrofit, this resets neither headers nor the flag, and it returns null until
        // init has run.
        return omronRetrofit;
    }

    private static void initOkHttp() {
        // Fresh maps on every init, so whatever setHttpPublicParamsValue stored earlier is lost.
        headerParamsMap = new HashMap<>();
        headerParamsMap.putAll(PublicHeaderParamsUtils.getHeaderMap());
        publicParamsMap = new HashMap<>();

        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        MemoryCookieStore memoryCookieStore = new MemoryCookieStore();

        // Only runs when a sid is stored. The list memoryCookieStore returns for the web domain
        // root is emptied and given a cookie built from sid and member id. WEB_DOMAIN must already
        // be set here.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getSid())) {
            HttpUrl httpUrl = HttpUrl.parse(WEB_DOMAIN + "/");
            Cookie sidCookie = Cookie.parse(httpUrl, "sid=" + AccountManager.getInstance().getSid() + ";uid=" + AccountManager.getInstance().getMemberId());
            List<Cookie> cookieList = memoryCookieStore.get(httpUrl);
            cookieList.clear();
            cookieList.add(sidCookie);
        }

        sInterceptor = new ServiceCodeInterceptor();
        //okHttp添加打印拦截器
        JZTHttpLoggingInterceptor httpLoggingInterceptor = new JZTHttpLoggingInterceptor(new JZTHttpLoggingInterceptor.Logger() {
            final static int size = 1000;

            @Override
            public void log(String message) {
                // Long messages are split into 1000-character pieces. A 2500-character message
                // logs as [0,1000), [1000,2000) and [2000,2500), because end is capped at len.
                int len = message.length();
                if (len > size) {
                    int start = 0;
                    int end = 0;
                    while (end < len) {
                        end = Math.min(start + size, len);
                        Log.e("cgi", message.substring(start, end));
                        start += size;
                    }
                } else {
                    Log.e("cgi", message);
                }
            }
        });
        //仅在DEBUG构建中输出请求和响应数据
        httpLoggingInterceptor.setLevel(BuildConfigUtils.getBuildConfigValue("DEBUG", false) ? JZTHttpLoggingInterceptor.Level.BODY : JZTHttpLoggingInterceptor.Level.NONE);
        // Application interceptors run in the order added. ReLoginInterceptor sees the call first,
        // then ServiceCodeInterceptor adds headers and form parameters, so the logging interceptor
        // logs the final request. Responses pass back through them in reverse order.
        lOkHttpClient = okHttpClientBuilder
                .addInterceptor(new ReLoginInterceptor())
                //自定义通用拦截器
                .addInterceptor(sInterceptor)
                //添加日志拦截器
                .addInterceptor(httpLoggingInterceptor)
                //okhttp在拦截处理时不对重定向操作进行处理
                .followRedirects(false)
                //okhttp 超时处理
                .connectTimeout(connectTimeout, TimeUnit.SECONDS)
                .readTimeout(readTimeout, TimeUnit.SECONDS)
                .writeTimeout(writeTimeout, TimeUnit.SECONDS)
                .sslSocketFactory(HttpRequest.getTrustedFactory(), HttpRequest.getTrustedManager())
                .retryOnConnectionFailure(true)
                .build();

        // Lenient Gson accepts input that strict parsing rejects, such as unquoted names or
        // single-quoted strings.
        Gson gson = new GsonBuilder().setLenient().create();

        Retrofit.Builder builder = new Retrofit.Builder()
                // okHttpClient的构建方法
                .client(getlOkHttpClient())
                // 数据解析器
                .addConverterFactory(GsonConverterFactory.create(gson))
                // 网络请求适配器工厂
                //支持RxJava
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // One builder yields two base URLs, so both Retrofit instances share the client, converter
        // and RxJava adapter. Retrofit throws on a null base URL, so both domains must be set
        // first.
        retrofit = builder.baseUrl(WEB_DOMAIN).build();
        omronRetrofit = builder.baseUrl(OMRON_DOMAIN).build();
    }

    //删除cookie用（delete用）
    public void removeOkHttpCookie() {
        // Empties the cookie list held for the web domain root, and does nothing when the client's
        // cookie jar exposes no store.
        HttpUrl httpUrl = HttpUrl.parse(WEB_DOMAIN + "/");
        CookieStore cookieStore = getCookieStore();
        if (cookieStore != null) {// the sid goes in the public Cookie header, and the client keeps no cookie store
            cookieStore.get(httpUrl).clear();
        }
    }

    /**
     * Returns the jar's store only when the jar implements HasCookieStore, otherwise null.
     */
    private CookieStore getCookieStore() {
        CookieJar cookieJar = lOkHttpClient.cookieJar();
        if (cookieJar == null) {
            CookieJarImpl.Exceptions.illegalArgument("you should invoked okHttpClientBuilder.cookieJar() to set a cookieJar.");
        }
        if (cookieJar instanceof HasCookieStore) {
            return ((HasCookieStore) cookieJar).getCookieStore();
        } else {
            return null;
        }
    }

    public ExecutorService getExecutorService() {
        return sExecutorService;
    }

    /**
     * Writes to the path FileUtils.getAddrFilePath gives, overwriting any existing file. Unlike
     * the two-argument version it creates no folders, so a missing folder ends in false.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body) {
        try {
            File targetFile = new File(FileUtils.getAddrFilePath());
            Log.d("file path", ": " + targetFile.getAbsolutePath());
            InputStream inputStream = null;
            OutputStream outputStream = null;
            try {
                byte[] fileReader = new byte[4096];
                // contentLength is -1 when the length is unknown, so the progress log can read "n
                // of -1"; the value is only logged.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(targetFile);
                // Copies in 4096-byte blocks until read returns -1. For example, a 10000-byte body
                // goes as 4096, 4096 and 1808 bytes.
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("file download", ": " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                // The finally block still runs, and if a close throws, the outer catch turns this
                // true into false.
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Same copy as the other overload, but to filepath, creating its folders and an empty file
     * first.
     */
    public static boolean writeResponseBodyToDisk(ResponseBody body, String filepath) {
        try {
            File file = new File(filepath);
            Log.d("file path", ": " + filepath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            // filepath must contain File.separator. For dir/sub/file.bin the folder is dir/sub,
            // but with no separator substring(0, -1) throws StringIndexOutOfBoundsException, which
            // is not caught here.
            File fileDir = new File(filepath.substring(0, filepath.lastIndexOf(File.separator)));
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(file);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("file download", ": " + fileSizeDownloaded + " of " + fileSize);
                }
                outputStream.flush();
                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    //通用拦截器定义
    public static class ServiceCodeInterceptor implements Interceptor {

        /**
         * 302 and 404 are the codes the switch in intercept handles.
         */
        public final static int HTTP_CODE_MOVE = 302;
        public final static int HTTP_CODE_NOT_FOUND = 404;
        public final static int HTTP_CODE_ACCEPT = 202;
        public final static int HTTP_CODE_BAD_GATEWAY = 502;
        public final static int HTTP_CODE_SERVICE_UNAVAILABLE = 503;

        @Override
        public Response intercept(Chain chain) throws IOException {
            // Runs on every request of the shared client. It adds the public headers, merges
            // public parameters into form bodies, then proceeds and logs the status code.
            Request original = chain.request();
            HashMap<String, String> parmSet = new HashMap<>();
            Request.Builder lBuilder = original.newBuilder();
            // addHeader appends, so a header the request already has gets a second value. If the
            // map changes mid-loop, the caught ConcurrentModificationException ends the loop and
            // the request goes out with the headers added so far.
            try {
                // 添加为所有请求添加公共的Header的拦截器
                for (Map.Entry<String, String> entry : headerParamsMap.entrySet()) {
                    lBuilder.addHeader(entry.getKey(), entry.getValue());
                }
            } catch (ConcurrentModificationException e) {
            }

            // Only FormBody requests are rewritten; JSON, multipart and bodiless requests keep
            // their body and get only the headers.
            if (original.body() instanceof FormBody) {
                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) original.body();
                if (!noPublicParams) {
                    synchronized (HttpUtils.class) {
                        try {
                            // Receives the shared map while the HttpUtils.class lock is held. A
                            // SecurityException only shows a toast asking for phone permissions,
                            // and the request continues.
                            PublicHeaderParamsUtils.addCommenParams(publicParamsMap);
                        } catch (SecurityException e) {
                            ToastUtil.showToast("请退出应用并授予电话相关权限");
                        }
                        for (Map.Entry<String, String> entry : publicParamsMap.entrySet()) {
                            parmSet.put(entry.getKey(), entry.getValue());
                        }
                    }
                    for (int i = 0; i < oidFormBody.size(); i++) {//原请求参数后添加，覆盖同名公共参数
                        parmSet.put(oidFormBody.name(i), oidFormBody.value(i));
                    }
                    // parmSet is a HashMap, so field order is lost and repeated names collapse to
                    // one. Example: public {a=1, b=2} and form {b=9, c=3} send a=1, b=9, c=3.
                    for (Map.Entry<String, String> entry : parmSet.entrySet()) {
                        newFormBody.add(entry.getKey(), entry.getValue());
                    }
                    lBuilder.method(original.method(), newFormBody.build());
                } else {
                    // With the flag set, the original form body is sent untouched.
                    lBuilder.method(original.method(), oidFormBody);
                }
            }
            // Reset before proceeding so the skip covers one request only. Because the field is
            // static, that is whichever request reaches this point first.
            noPublicParams = false;
            Response response = chain.proceed(lBuilder.build());
            //服务代码拦截器
            switch (response.code()) {
                case HTTP_CODE_MOVE:
                case HTTP_CODE_NOT_FOUND:
                    break;
                default:
                    //如果你想统计哪部分接口，这里统一打印
                    PrintLog.v("httpUtils", "" + response.code());
                    break;
            }
            return response;
        }
    }

    public static String getCutUrlForMemberInfo(String cutUrl, long memberId) {
        // Prefixes Urls.WEB_DOMAIN, not the WEB_DOMAIN field, unless cutUrl already contains http.
        cutUrl = (cutUrl.contains("http") ? "" : Urls.WEB_DOMAIN) + cutUrl;
        // Epoch seconds times 3; the same value becomes the verify parameter and the start of the
        // userId token.
        long time = System.currentTimeMillis() / 1000 * 3;
        // This is string concatenation, not addition. Time 3000000 and memberId 2 give "3000000" +
        // 194682 = "3000000194682". The long product wraps on overflow.
        String url = String.valueOf(
                String.valueOf(time) +
                        memberId * 97341);

        StringBuffer sb = new StringBuffer();
        sb.append(url);
        String urlEncoded = "";
        try {
            // UTF-8 is a standard charset on every Java platform, so the catch does not run in
            // practice. The digits pass through URL encoding unchanged.
            urlEncoded = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
            System.out.println("utf-8 编码：" + urlEncoded);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Base64 "=" padding is written as %3D so that it stays part of the query value.
        String baseEncodeCut = HttpRequest.Base64.encode(urlEncoded).replace("=", "%3D");
        return new String(cutUrl + "?userId=" + baseEncodeCut + "&verify=" + time);
    }
}
