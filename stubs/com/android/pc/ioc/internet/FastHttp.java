// Stand-in for AndroidIOC's HTTP client: form POSTs (or multipart with files) on a background thread,
// the answer delivered on the main thread. Cookies are kept between requests when the config asks.
package com.android.pc.ioc.internet;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FastHttp {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final CookieManager COOKIES = new CookieManager();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void ajax(String url, LinkedHashMap<String, String> params, InternetConfig config, final AjaxCallBack callBack) {
        request(url, params, null, config, r -> {
            if (!callBack.stop()) callBack.callBack(r);
        });
    }

    interface Result {
        void deliver(ResponseEntity r);
    }

    static void request(final String url, LinkedHashMap<String, String> params, final HashMap<String, File> files,
                        InternetConfig config, final Result result) {
        final LinkedHashMap<String, String> p = params != null ? params : new LinkedHashMap<>();
        final InternetConfig c = config != null ? config : new InternetConfig();
        final ResponseEntity r = new ResponseEntity(url, c.key, p); // the key as asked: callers reuse one config
        EXECUTOR.execute(() -> {
            try {
                post(url, p, files, c, r);
            } catch (IOException | RuntimeException e) {
                r.setResult(0, null);
            }
            MAIN.post(() -> result.deliver(r));
        });
    }

    private static void post(String url, Map<String, String> params, Map<String, File> files, InternetConfig c,
                             ResponseEntity r) throws IOException {
        URI uri = URI.create(url);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setInstanceFollowRedirects(false);
        conn.setConnectTimeout(c.time * 1000);
        conn.setReadTimeout(c.time * 1000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        if (c.head != null)
            for (Map.Entry<String, Object> h : c.head.entrySet())
                if (h.getValue() != null) conn.setRequestProperty(h.getKey(), String.valueOf(h.getValue()));
        if (c.cookies) {
            List<HttpCookie> stored = COOKIES.getCookieStore().get(uri);
            if (!stored.isEmpty()) {
                StringBuilder sb = new StringBuilder();
                for (HttpCookie k : stored) sb.append(sb.length() > 0 ? "; " : "").append(k.getName()).append('=').append(k.getValue());
                conn.setRequestProperty("Cookie", sb.toString());
            }
        }
        byte[] body;
        if (files == null || files.isEmpty()) {
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            body = formBody(params);
        } else {
            String boundary = "----ioc" + System.nanoTime();
            conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            body = multipartBody(params, files, boundary);
        }
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body);
        }
        int code = conn.getResponseCode();
        Map<String, List<String>> headers = conn.getHeaderFields();
        if (c.cookies) COOKIES.put(uri, headers);
        for (Map.Entry<String, List<String>> h : headers.entrySet())
            if ("Set-Cookie".equalsIgnoreCase(h.getKey()))
                for (String sc : h.getValue())
                    for (HttpCookie k : HttpCookie.parse(sc)) r.cookieMap().put(k.getName(), k.getValue());
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        r.setResult(code, in == null ? null : readAll(in));
    }

    private static byte[] formBody(Map<String, String> params) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(e.getValue() == null ? "" : e.getValue(), "UTF-8"));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] multipartBody(Map<String, String> params, Map<String, File> files, String boundary) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Map.Entry<String, String> e : params.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"\r\n\r\n"
                    + (e.getValue() == null ? "" : e.getValue()) + "\r\n").getBytes(StandardCharsets.UTF_8));
        }
        for (Map.Entry<String, File> e : files.entrySet()) {
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey() + "\"; filename=\""
                    + e.getValue().getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
            out.write(Files.readAllBytes(e.getValue().toPath()));
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        return bytes.toByteArray();
    }

    private static String readAll(InputStream in) throws IOException {
        try (InputStream i = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toString("UTF-8");
        }
    }
}
