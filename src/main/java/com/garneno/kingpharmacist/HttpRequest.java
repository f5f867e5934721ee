/*
 * Builds one HTTP request step by step and sends it over a single HttpURLConnection that opens
 * lazily. The first call to code(), location() or body() opens the connection with the method,
 * redirect rule, timeouts and headers set so far, then writes the form, so every builder call must
 * come before it; later builder calls do not reach the connection. code() caches the status, while
 * location() and body() each read their part and then disconnect. An IOException surfaces as the
 * unchecked HttpRequestException.
 */
package com.garneno.kingpharmacist;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The older code's HTTP request: one connection per request, form POST or GET, status code, body and
 * Location header. Base64 and the trusted TLS factory come from support's HttpRequest.
 */
public class HttpRequest extends com.garneno.support.http.HttpRequest {

    /** Thrown when the connection fails (no network, refused, timed out). */
    public static class HttpRequestException extends RuntimeException {
        public HttpRequestException(IOException cause) {
            super(cause);
        }
    }

    private final String url;
    private final String method;
    private final Map<String, String> headers = new LinkedHashMap<>();
    private String form;
    private boolean followRedirects = true;
    private int connectTimeout;
    private int readTimeout;
    private HttpURLConnection connection;
    /**
     * -1 means the status has not been read yet; code() fills it once.
     */
    private int code = -1;

    private HttpRequest(String url, String method) {
        this.url = url;
        this.method = method;
    }

    /** encode: the address's path and query are percent-encoded first (non-ASCII words a caller put in its query). */
    public static HttpRequest post(String url, boolean encode) {
        // The multi-argument URI constructor quotes characters that are illegal in a URI, and
        // toASCIIString percent-encodes non-ASCII ones, so a query of "q=a b" becomes "q=a%20b".
        // Any fragment is dropped because null is passed for it.
        if (encode) {
            try {
                URL u = new URL(url);
                url = new java.net.URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null).toASCIIString();
            } catch (IOException | java.net.URISyntaxException e) {
                throw new HttpRequestException(new IOException(e));
            }
        }
        return new HttpRequest(url, "POST");
    }

    public static HttpRequest get(String url) {
        return new HttpRequest(url, "GET");
    }

    public HttpRequest header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public HttpRequest form(Map<?, ?> values) {
        StringBuilder sb = new StringBuilder();
        try {
            for (Map.Entry<?, ?> e : values.entrySet()) {
                // Entries with null values are left out, and keys and values are encoded as UTF-8
                // form text: {a=1, b=null, c=x y} gives "a=1&c=x+y".
                if (e.getValue() == null) {
                    continue;
                }
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            throw new HttpRequestException(e);
        }
        form = sb.toString();
        return this;
    }

    public HttpRequest followRedirects(boolean follow) {
        followRedirects = follow;
        return this;
    }

    /**
     * 0, the default, means no timeout for HttpURLConnection.
     */
    public HttpRequest connectTimeout(int millis) {
        connectTimeout = millis;
        return this;
    }

    public HttpRequest readTimeout(int millis) {
        readTimeout = millis;
        return this;
    }

    private HttpURLConnection connection() {
        // Opening, header setup and the form write happen only once, and the form body is sent
        // here before any response is asked for.
        if (connection == null) {
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setRequestMethod(method);
                connection.setInstanceFollowRedirects(followRedirects);
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    connection.setRequestProperty(h.getKey(), h.getValue());
                }
                if (form != null) {
                    connection.setDoOutput(true);
                    // This is set after the caller's headers, so it replaces any Content-Type the
                    // caller gave.
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(form.getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (IOException e) {
                throw new HttpRequestException(e);
            }
        }
        return connection;
    }

    public int code() {
        if (code == -1) {
            try {
                code = connection().getResponseCode();
            } catch (IOException e) {
                throw new HttpRequestException(e);
            }
        }
        return code;
    }

    /**
     * This is useful mainly with followRedirects(false); otherwise the connection follows the
     * redirect and the reply read is from its target. The connection is closed afterwards.
     */
    public String location() {
        HttpURLConnection c = connection();
        try {
            code();
            return c.getHeaderField("Location");
        } finally {
            c.disconnect();
        }
    }

    public String body() {
        HttpURLConnection c = connection();
        try {
            // A status of 400 or above has its body on the error stream, which may be null; in
            // that case the empty string is returned.
            InputStream in = code() < 400 ? c.getInputStream() : c.getErrorStream();
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            try (InputStream s = in) {
                while ((n = s.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            throw new HttpRequestException(e);
        } finally {
            c.disconnect();
        }
    }

    @Override
    public String toString() {
        return method + ' ' + url;
    }
}
