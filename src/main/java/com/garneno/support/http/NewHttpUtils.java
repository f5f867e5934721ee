/*
 * Builds one shared OkHttp client and Retrofit instance for the backend, and decorates every
 * outgoing request with shared headers and form parameters. init, which getInstance reaches
 * lazily, fills the header map and builds the client with a re-login interceptor,
 * ServiceCodeInterceptor and a body logger. It then wraps that client in a Gson/RxJava2 Retrofit
 * rooted at WEB_DOMAIN, so setBaseUrl must run before the first init. The static header map,
 * parameter map and noPublicParams flag are written through the instance setters and read by
 * ServiceCodeInterceptor on each request. Other helpers stream response bodies to files, manage a
 * sid cookie and build a signed member-info URL.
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

@SuppressWarnings({"ResultOfMethodCallIgnored", "unused"})
public class NewHttpUtils {
    // Base URL root. initOkHttp reads it once for the Retrofit base URL, and the cookie helpers
    // read it again to build the domain-root HttpUrl, so changing it after init affects cookies
    // but not the Retrofit already built.
    private static String WEB_DOMAIN;

    /**
     * okhttp 拦截器
     */
    private static ServiceCodeInterceptor sInterceptor;
    // Single client built in initOkHttp and null until init runs, so getCookieStore and
    // getlOkHttpClient depend on init having happened.
    private static OkHttpClient lOkHttpClient;
    private static Retrofit retrofit;
    private static Retrofit omronRetrofit;
    // volatile so that the double-checked read in getInstance sees a fully constructed instance
    // published by another thread.
    private static volatile NewHttpUtils sHttpUtils;
    private static ExecutorService sExecutorService;
    // 网络请求公共头
    private static HashMap<String, String> headerParamsMap;
    // 网络请求公共参数
    private static HashMap<String, String> publicParamsMap;

    // Upper bound on concurrent worker threads in sExecutorService.
    private static final int THREAD_AMOUNT = 10;

    // One-shot flag: while it is true, ServiceCodeInterceptor skips merging public form
    // parameters, and it resets the flag to false after each request it handles.
    private static boolean noPublicParams = false;

    private NewHttpUtils() {}

    // Order matters: initOkHttp creates the maps and client that the setters and the interceptor
    // lock on, and only then is the instance published for getInstance's null check.
    public static void init() {
        initOkHttp();
        initExcutor();
        sHttpUtils = new NewHttpUtils();
    }

    private static void initExcutor() {
        // With core size 0 and a SynchronousQueue nothing is queued: each task gets an idle thread
        // or a new one up to 10, idle threads end after 60 seconds, and an eleventh concurrent
        // task is refused with RejectedExecutionException by the default policy.
        sExecutorService = new ThreadPoolExecutor(0, THREAD_AMOUNT,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<Runnable>());
    }

    public static NewHttpUtils getInstance() {
        if (sHttpUtils == null) {
            // Locks on SettingsManager.class; the second null check stops two threads that both
            // saw null from running init twice.
            synchronized (SettingsManager.class) {
                if (sHttpUtils == null) {
                    init();
                }
            }
        }
        return sHttpUtils;
    }

    /**
     * 设置cookie
     */
    public void setOkHttpCookie() {
        // the sid goes in the public Cookie header; a client with no cookie store has none to set
        if (!TextUtils.isEmpty(AccountManager.getInstance().getSid()) && getCookieStore() != null) {
            HttpUrl httpUrl = HttpUrl.parse(NewHttpUtils.getWebDomain() + "/");
            Cookie cookie = Cookie.parse(httpUrl, "sid=" + AccountManager.getInstance().getSid());
            // Clears whatever is held for the domain root and adds the single sid cookie, so
            // afterwards the list holds only the current sid.
            List<Cookie> cookieList = getCookieStore().get(httpUrl);
            cookieList.clear();
            cookieList.add(cookie);
        }
    }

    public static String getWebDomain() {
        return WEB_DOMAIN;
    }

    // Only clients built afterwards are affected, because the Retrofit base URL is read during
    // init.
    public static void setBaseUrl(String url) {
        WEB_DOMAIN = url;
    }


    /**
     * 设置公共头信息
     */
    public void setHttpPublicHeaderValue(Map<String, String> newParams) {
        // The interceptor copies this map under the same lock, so a request sees either the old or
        // the new header set, never a half-replaced one.
        synchronized (headerParamsMap) {
            headerParamsMap.clear();
            headerParamsMap.putAll(newParams);
        }

    }

    /**
     * 设置默认头信息
     */
    public void setHttpPublicHeaderDefault() {
        synchronized (headerParamsMap) {
            headerParamsMap.clear();
            headerParamsMap.putAll(PublicHeaderParamsUtils.getHeaderMap());
        }
    }

    /**
     * 外部动态设置公共参数
     */
    public void setHttpPublicParamsValue(Map<String, String> newParams) {
        // Replaces the public parameters wholesale; the interceptor merges them into each form
        // body while holding this same lock.
        synchronized (publicParamsMap) {
            publicParamsMap.clear();
            publicParamsMap.putAll(newParams);
        }
    }

    private static OkHttpClient getlOkHttpClient() {
        return lOkHttpClient;
    }

    // Applies to the next request that passes through ServiceCodeInterceptor, which clears the
    // flag afterwards.
    public void setNoPublicParams(boolean noPublicParams){
        NewHttpUtils.noPublicParams = noPublicParams;
    }

    public Retrofit getRetrofit() {
        // Each call restores the default headers, discarding any set through
        // setHttpPublicHeaderValue.
        setHttpPublicHeaderDefault();
        return retrofit;
    }

    public static Retrofit getOmronRetrofit() {
        return omronRetrofit;
    }

    private static void initOkHttp() {
        headerParamsMap = new HashMap<>();
        headerParamsMap.putAll(PublicHeaderParamsUtils.getHeaderMap());
        publicParamsMap = new HashMap<>();
        OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();

        MemoryCookieStore memoryCookieStore = new MemoryCookieStore();
        // Seeds a sid cookie for the domain root when a session id exists, using the same
        // clear-then-add steps as setOkHttpCookie.
        if (!TextUtils.isEmpty(AccountManager.getInstance().getSid())) {
            HttpUrl httpUrl = HttpUrl.parse(NewHttpUtils.getWebDomain() + "/");
            Cookie cookie = Cookie.parse(httpUrl, "sid=" + AccountManager.getInstance().getSid());
            List<Cookie> cookieList = memoryCookieStore.get(httpUrl);
            cookieList.clear();
            cookieList.add(cookie);
        }

        sInterceptor = new ServiceCodeInterceptor();

        JZTHttpLoggingInterceptor logInterceptor = new JZTHttpLoggingInterceptor(new JZTHttpLoggingInterceptor.Logger() {
            static final int size = 1000;// 每段字符串的长度，如果超过logcat打印控制台的日志，则输入看起来就是分行了，所以需要把字符串拆开

            @Override
            public void log(String message) {
                // Long messages are split into 1000-character pieces: a 2500-character body logs
                // as [0,1000), [1000,2000) and [2000,2500), with Math.min keeping the last
                // substring inside the string.
                int len = message.length();
                if (len > size) {
                    int i = 0;
                    int end = 0;
                    while (end < len) {
                        end = Math.min(i + size, len);
                        Log.e("cgi", message.substring(i, end));
                        i += size;
                    }

                } else {
                    Log.e("cgi", message);
                }
            }
        });
        // Full bodies are logged only when the build config DEBUG flag reads true; if it cannot be
        // read, the default FALSE turns logging off.
        logInterceptor.setLevel(BuildConfigUtils.getBuildConfigValue("DEBUG", Boolean.FALSE) ? JZTHttpLoggingInterceptor.Level.BODY : JZTHttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order added, so the logger sees the request after
        // ServiceCodeInterceptor has added headers and parameters. Redirects are not followed, so
        // a 302 reaches the caller as is.
        lOkHttpClient = okHttpClientBuilder.addInterceptor(new ReLoginInterceptor())
                .addInterceptor(sInterceptor)
                .addInterceptor(logInterceptor)
                .followRedirects(false)
                .connectTimeout(10, TimeUnit.SECONDS)     //设置连接超时
                .readTimeout(40, TimeUnit.SECONDS)  //设置读取超时
                .writeTimeout(40, TimeUnit.SECONDS)  //设置写入超时
                .retryOnConnectionFailure(true)
                .build();

        // Lenient Gson accepts slightly malformed JSON from the server instead of failing the
        // parse.
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(getlOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        // Retrofit rejects a null base URL, which is why WEB_DOMAIN must be set before init.
        retrofit = builder.baseUrl(NewHttpUtils.getWebDomain())
                .build();
    }


    public void removeOkHttpCookie() {
        HttpUrl httpUrl = HttpUrl.parse(NewHttpUtils.getWebDomain() + "/");
        CookieStore cookieStore = getCookieStore();
        // When the client's jar exposes no store, nothing is cleared.
        if (cookieStore != null) {
            cookieStore.get(httpUrl).clear();
        }
    }

    /**
     * 获取OkHttpClient中cookieJar对应的CookieStore，不支持时返回null
     */
    private CookieStore getCookieStore() {
        CookieJar cookieJar = lOkHttpClient.cookieJar();
        if (cookieJar == null)
            CookieJarImpl.Exceptions.illegalArgument("you should invoked okHttpClientBuilder.cookieJar() to set a cookieJar.");

        return cookieJar instanceof HasCookieStore ? ((HasCookieStore) cookieJar).getCookieStore() : null;
    }

    // Streams the body into the path from FileUtils.getAddrFilePath in 4096-byte chunks,
    // overwriting any existing file. It returns true only if every read, write and flush
    // succeeded, and false on any IOException, including one thrown while closing the streams.
    public static boolean writeResponseBodyToDisk(ResponseBody body) {
        boolean lRet;
        try {
            File targetFile = new File(FileUtils.getAddrFilePath());
            Log.d("file path", ": " + targetFile.getAbsolutePath());
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];
                // contentLength is -1 when the server sent no length, so the progress log can read
                // "n of -1"; it is not used to end the loop.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(targetFile);
                // The loop ends only when read returns -1 at end of stream.
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1)
                        break;

                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("file download", ": " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                lRet = true;
            } catch (IOException e) {
                lRet = false;
            } finally {
                // Closing happens in finally so that a failed copy still releases both streams; a
                // close failure jumps to the outer catch.
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            lRet = false;
        }
        return lRet;
    }

    // Performs the same copy as the one-argument overload, but to a caller-chosen path whose
    // parent directories and file are created first.
    public static boolean writeResponseBodyToDisk(ResponseBody body, String filepath) {
        boolean lRet;
        try {
            File targetFile = new File(filepath);
            Log.d("file path", ": " + filepath);
            InputStream inputStream = null;
            OutputStream outputStream = null;
            // filepath must contain File.separator, because the parent directory is the text
            // before its last occurrence, e.g. "/a/b/c.txt" gives "/a/b".
            File file = new File(filepath.substring(0, filepath.lastIndexOf(File.separator)));
            if (!file.exists()) {
                file.mkdirs();
            }
            if (!targetFile.exists()) {
                targetFile.createNewFile();

            }
            try {
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(targetFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1)
                        break;

                    outputStream.write(fileReader, 0, read);
                    fileSizeDownloaded += read;
                    Log.d("file download", ": " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();
                lRet = true;
            } catch (IOException e) {
                lRet = false;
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
            lRet = false;
        }
        return lRet;
    }


    /**
     * 命令字拦截器
     */
    public static class ServiceCodeInterceptor implements Interceptor {
        public static final int HTTP_CODE_MOVE = 302;
        public static final int HTTP_CODE_NOT_FOUND = 404;
        /**
         * http 202接受
         */
        public static final int HTTP_CODE_ACCEPT = 202;

        /**
         * http 503.Service Unavailable
         */
        public static final int HTTP_CODE_SERVICE_UNAVAILABLE = 503;

        public static final int HTTP_CODE_BAD_GATEWAY = 502;

        /**
         * Rebuilds each request with the shared headers and, for form bodies, the shared public
         * parameters, then logs every status other than 302 and 404.
         */
        @Override
        public Response intercept(Chain chain) throws IOException {

            Request original = chain.request();
            // Request customization: add request headers
            HashMap<String, String> params = new HashMap<String, String>();
            Request.Builder lBuilder = original.newBuilder();
            HashMap<String, String> headers;
            synchronized (headerParamsMap) {
                // Copying under the lock lets the network call run without holding it. addHeader
                // appends, so a header the request already has gains a second value.
                headers = new HashMap<>(headerParamsMap);
            }
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                lBuilder.addHeader(entry.getKey(), entry.getValue());
            }

            //拦截添加公共参数
            if (original.body() instanceof FormBody) {

                FormBody.Builder newFormBody = new FormBody.Builder();
                FormBody oidFormBody = (FormBody) original.body();
                // Only form bodies are rewritten; any other body, or no body, passes through
                // untouched.
                if(!noPublicParams){
                    //先添加公共参数,再添加原有的body里的参数
                    synchronized (publicParamsMap) {
                        try {
                            // The shared map is handed to PublicHeaderParamsUtils.addCommenParams
                            // under its lock. If that throws SecurityException, a toast asks for
                            // phone permission and the copy below still uses whatever the map
                            // holds.
                            PublicHeaderParamsUtils.addCommenParams(publicParamsMap);
                        } catch (SecurityException e) {
                            ToastUtil.showToast("请退出应用并授予电话相关权限");
                        }
                        for (Map.Entry<String, String> entry : publicParamsMap.entrySet()) {
                            params.put(entry.getKey(), entry.getValue());
                        }
                    }

                    // Original fields are put after the public ones, so a field with the same name
                    // keeps the request's own value: public {channel:1} plus form {channel:2}
                    // sends channel=2. Because params is a HashMap, field order is lost, and a
                    // name repeated in the form keeps only its last value.
                    final int oldParamsSize = oidFormBody.size();
                    for (int i = 0; i < oldParamsSize; i++) {
                        params.put(oidFormBody.name(i), oidFormBody.value(i));
                    }
                    // 添加新的参数
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        newFormBody.add(entry.getKey(), entry.getValue());
                    }
                    lBuilder.method(original.method(), newFormBody.build());
                }else {
                    //不添加公共参数
                    lBuilder.method(original.method(), oidFormBody);
                }

            }
            // Reset on every request, form or not, so setNoPublicParams(true) covers a single
            // request.
            noPublicParams = false;

            Response response = chain.proceed(lBuilder.build());

            // 302 and 404 skip the log; every other code, including 200, is printed through
            // PrintLog.
            switch (response.code()) {
                case HTTP_CODE_MOVE:
                case HTTP_CODE_NOT_FOUND: {
                    // 无需处理
                    break;
                }
                default: {
                    PrintLog.v("httpUtils", response.code() + "");
                    break;
                }
            }

            return response;
        }

    }

    // Returns null before init has run.
    public ExecutorService getExecutorService() {
        return sExecutorService;
    }

    /**
     * 获取web后台跳转路径url
     */
    public static String getCutUrlForMemberInfo(String url, long memberId) {
        // 设置实时时间戳s
        String wholeUrl = Urls.WEB_DOMAIN + url;
        // The URL is built on Urls.WEB_DOMAIN, not on the WEB_DOMAIN set through setBaseUrl.
        long nowSemdTime = System.currentTimeMillis() / 1000;
        // verify is epoch seconds times 3, and memberId is that value followed by memberId*97341.
        // At 1000 s with memberId 2, sign is 3000 and the string is "3000194682".
        long sign = nowSemdTime * 3;
        // 时间戳与memberId拼接
        String signForMemberId = String.valueOf(sign) + memberId * 97341L;
        StringBuffer sb = new StringBuffer();
        sb.append(signForMemberId);
        // UTF-8 编码
        String utf8Sign = "";
        try {
            // The string holds only digits and possibly a minus sign, which URLEncoder leaves
            // unchanged; on UnsupportedEncodingException it stays empty.
            utf8Sign = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");

            System.out.println("utf-8 编码：" + utf8Sign);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Base64 padding '=' is percent-encoded so it survives as a query value.
        String base64Sign = HttpRequest.Base64.encode(utf8Sign).replace("=", "%3D");
        return new String(wholeUrl + "?memberId=" + base64Sign + "&verify=" + sign);
    }
}
