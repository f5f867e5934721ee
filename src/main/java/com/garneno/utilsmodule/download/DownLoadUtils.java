/*
 * Downloads one file from a URL to local storage and reports progress through a listener with the
 * START, SUCCESS and FAILED codes. Callers take the shared instance from getUtils, set URL,
 * folder, file name and listener through the chained setters, then call startDownLoad, which runs
 * the copy on a new thread. The URL, folder and file name are static fields, so every instance and
 * every download reads the values set most recently. The volatile finish flag lets other threads
 * poll through isFinish whether the last copy completed. DownloadAsyncTask repeats the same steps
 * but sends the final status from onPostExecute.
 */
package com.garneno.utilsmodule.download;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class DownLoadUtils {
    //下载成功
    public static final int DOWNLOAD_SUCCESS = 1;
    //下载失败
    public static final int DOWNLOAD_FAILED = 2;
    //下载开始
    public static final int DOWNLOAD_START = 0;
    //下载工具单例
    private static DownLoadUtils dUtils;
    //下载状态回调
    private DownloadStatusListener dListener;
    //下载链接
    private static String dUrl = "";
    //保存路径
    private static String sPath = "";
    //文件名称
    private static String fName = "";

    private static volatile boolean finish = false;

    //获取下载实例
    public static DownLoadUtils getUtils() {
        if (dUtils == null) {
            dUtils = new DownLoadUtils();
        }
        return dUtils;
    }

    //下载监听
    public DownLoadUtils setdListener(DownloadStatusListener dListener) {
        this.dListener = dListener;
        // Each setter returns the instance held in dUtils rather than this, so chaining relies on
        // getUtils having created it.
        return dUtils;
    }

    //文件保存路径
    public DownLoadUtils setsPath(String p) {
        sPath = p;
        return dUtils;
    }

    /**
     * Goes false when a download begins and true once every byte has been written, so a failed run
     * leaves it false.
     */
    public static boolean isFinish() {
        return finish;
    }

    //文件名称
    public DownLoadUtils setFileName(String n) {
        fName = n;
        return dUtils;
    }

    //url
    public DownLoadUtils setDownUrl(String u) {
        dUrl = u;
        return dUtils;
    }

    //方法1：文件下载
    public void startDownLoad() {
        doDownLoad().start();
    }

    private Thread doDownLoad() {
        return new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    finish = false;
                    if (dListener != null) {
                        dListener.downloadStatus(DOWNLOAD_START);
                    }
                    URL url = new URL(dUrl);
                    URLConnection conn = url.openConnection();
                    InputStream is = conn.getInputStream();
                    File file = new File(sPath);

                    if (!file.exists()) {
                        // mkdir creates only the last folder in sPath, so its parent folders must
                        // already exist.
                        file.mkdir();
                    }

                    // The path is joined by plain concatenation, so sPath needs a trailing
                    // separator: "/data/dl/" plus "a.apk" gives "/data/dl/a.apk", while "/data/dl"
                    // would give "/data/dla.apk".
                    String fileName = sPath + fName;
                    File targetFile = new File(fileName);
                    if (targetFile.exists()) {
                        targetFile.delete();
                    }

                    byte[] bs = new byte[1024];
                    int len;
                    // The resource list closes both the network stream and the file stream, even
                    // when read or write throws.
                    try (is; OutputStream os = new FileOutputStream(fileName)) {

                        while ((len = is.read(bs)) != -1) {
                            // Writes only the len bytes filled by this read, because the last read
                            // of a file often fills less than the 1024-byte buffer.
                            os.write(bs, 0, len);
                        }
                    }
                    finish = true;

                    try {
                        File f = new File(sPath + fName);
                    } catch (Exception e) {

                    }

                    if (dListener != null) {
                        dListener.downloadStatus(DOWNLOAD_SUCCESS);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (dListener != null) {
                        dListener.downloadStatus(DOWNLOAD_FAILED);
                    }
                }
            }
        });
    }

    /**
     * As an inner class it reads the listener of the enclosing instance, and it takes the URL and
     * paths from the static fields, not from its execute arguments.
     */
    class DownloadAsyncTask extends AsyncTask<String, Integer, Boolean> {


        public DownloadAsyncTask() {
        }

        @Override
        protected Boolean doInBackground(String... params) {
            Boolean b;
            try {
                finish = false;
                if (dListener != null) {
                    dListener.downloadStatus(DOWNLOAD_START);
                }
                URL url = new URL(dUrl);

                Log.e("fileTest", "url = " + dUrl);
                URLConnection conn = url.openConnection();

                // Asking for identity encoding keeps the server from compressing the body, so the
                // logged content length is the raw file size, or -1 when the server omits it.
                conn.setRequestProperty("Accept-Encoding", "identity");
                conn.connect();

                InputStream is = conn.getInputStream();
                int contentLength = conn.getContentLength();
                Log.e("fileTest", "contentLength = " + contentLength);
                File file = new File(sPath);

                if (!file.exists()) {
                    file.mkdir();
                }

                String fileName = sPath + fName;
                File targetFile = new File(fileName);
                if (targetFile.exists()) {
                    targetFile.delete();
                }

                byte[] bs = new byte[1024];
                int len;
                try (is; OutputStream os = new FileOutputStream(fileName)) {

                    while ((len = is.read(bs)) != -1) {
                        os.write(bs, 0, len);
                    }
                }
                finish = true;

                try {
                    File f = new File(sPath + fName);
                    Log.e("fileTest", f.exists() + "----fileName:" + f.getName());
                } catch (Exception e) {
                    Log.e("fileTest", "出错");
                }
                b = true;
            } catch (Exception e) {
                e.printStackTrace();
                b = false;

            }
            return b;
        }

        @Override
        protected void onPostExecute(Boolean s) {

            if (s) {

                if (dListener != null) {
                    dListener.downloadStatus(DOWNLOAD_SUCCESS);
                }
            } else {
                if (dListener != null) {
                    dListener.downloadStatus(DOWNLOAD_FAILED);
                }
            }

            if (!isCancelled()) {
                cancel(true);
            }

        }
    }

    //定义下载状态回调接口
    public interface DownloadStatusListener {
        public void downloading(long l);

        /**
         * Receives one of DOWNLOAD_START, DOWNLOAD_SUCCESS or DOWNLOAD_FAILED.
         */
        public void downloadStatus(int status);
    }
}
