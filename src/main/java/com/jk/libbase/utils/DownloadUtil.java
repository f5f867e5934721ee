/*
 * Downloads a URL with one shared OkHttpClient into a "download" folder under the app's cache
 * directory. The file is named after the URL's last path segment, and the call returns its path,
 * with "" for any failure. The call blocks until the whole body is written.
 */
package com.jk.libbase.utils;

import com.teldanix.lib.HealthApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking file download into the app's cache (callers run it on the io scheduler).
 */
public class DownloadUtil {

    private static DownloadUtil instance;
    /**
     * A single client reused by every download through the one shared instance.
     */
    private final OkHttpClient client = new OkHttpClient();

    /**
     * synchronized makes sure only one instance is created, even when threads first call this at
     * the same time.
     */
    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /** Downloads url and returns the local file's path, or "" when it fails. */
    public String download2(String url) {
        if (url == null || url.isEmpty()) {
            return "";
        }
        // Lives in the cache directory, so DataCleanManager.clearAllCache deletes these files too.
        File dir = new File(HealthApplication.getContext().getCacheDir(), "download");
        dir.mkdirs();
        // Keeps the text after the last "/" and cuts off any query: "…/files/report.pdf?v=2"
        // becomes "report.pdf". A URL ending in "/" gives "", which is replaced by the URL's hash.
        String name = url.substring(url.lastIndexOf('/') + 1);
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        if (name.isEmpty()) {
            name = String.valueOf(url.hashCode());
        }
        // A later download with the same name overwrites the earlier file.
        File file = new File(dir, name);
        // execute blocks the calling thread, and try-with-resources closes the response on every
        // path out.
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return "";
            }
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            }
            return file.getAbsolutePath();
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }
}
