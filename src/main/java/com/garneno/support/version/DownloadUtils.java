/*
 * Downloads one file from a URL into a directory and reports status to a listener. Callers set the
 * URL, directory, file name and listener through chained setters on the shared instance, then call
 * startDownLoad. The URL, directory, name and finish flag are static, so all callers share them.
 * download first checks the address for one redirect, then streams the body asynchronously through
 * a Retrofit service and writes it in 4 KB chunks. A separate thread path copies the stream with a
 * plain URLConnection.
 */
package com.garneno.support.version;

import com.garneno.support.http.HttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public class DownloadUtils {

    /**
     * An instance field, while the setters return dUtils, so the listener reaches callbacks only
     * when set on the instance that download runs on.
     */
    private DownloadStatusListener dListener;

    private static DownloadUtils dUtils;

    private static String dUrl = "";
    private static String sPath = "";
    private static String fName = "";

    /**
     * Volatile because the Retrofit callback or the worker thread sets it while other threads may
     * poll isFinish.
     */
    private static volatile boolean finish = false;

    /**
     * Status codes passed to downloadStatus.
     */
    public static final int DOWNLOAD_START = 0;
    public static final int DOWNLOAD_SUCCESS = 1;
    public static final int DOWNLOAD_FAILED = 2;

    /**
     * Created on first call and then reused; each setter returns it so chains continue on it.
     */
    public static DownloadUtils getUtils() {

        if (dUtils == null)
            dUtils = new DownloadUtils();

        return dUtils;
    }



    /**
     * 下载状态监听
     */
    public interface DownloadStatusListener {

        void downloadStatus(int status);

        void downloading(long percent);
    }

    public DownloadUtils setdListener(DownloadStatusListener dListener) {

        this.dListener = dListener;
        return dUtils;
    }

    interface DownloadHttpApi {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String fileUrl);
    }

    public void download() {

        // 创建URLConnection，若有重定向则跟随重定向地址
        URLConnection conn = null;
        try {

            conn = new URL(dUrl).openConnection();
            // Reading a header sends the request. If the reply has a Location header, a new
            // connection is opened on that address, and its URL is what gets downloaded. Only one
            // hop is checked.
            String redirect = conn.getHeaderField("Location");
            if (conn instanceof HttpURLConnection) {
                ((HttpURLConnection) conn).disconnect();
            }

            if (redirect != null) {

                // openConnection does not connect here; it only fixes the address used below.
                conn = new URL(redirect).openConnection();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        // Reset before the request so isFinish reports false during this download.
        finish = false;

        if (dListener != null) {
            dListener.downloadStatus(DOWNLOAD_START);
        }

        HttpUtils httpUtils = HttpUtils.getInstance();

        DownloadHttpApi service = httpUtils.getRetrofit().create(DownloadHttpApi.class);
        // Either the redirect target or the original address.
        Call<ResponseBody> call = service.download(conn.getURL().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {

                // A non-2xx reply arrives here rather than in onFailure, so it too reports
                // DOWNLOAD_FAILED.
                if (null != response && response.isSuccessful()) {

                    boolean writtenToDisk = writeResponseBodyToDisk(response.body());

                    if (writtenToDisk) {

                        // Set only after the whole body is on disk.
                        finish = true;
                        if (dListener != null) {
                            dListener.downloadStatus(DOWNLOAD_SUCCESS);
                        }
                        System.out.println("下载成功请查看");
                    } else {
                        if (dListener != null) {
                            dListener.downloadStatus(DOWNLOAD_FAILED);
                        }
                        System.out.println("下载失败,请稍后重试");
                    }
                } else {
                    if (dListener != null) {
                        dListener.downloadStatus(DOWNLOAD_FAILED);
                    }
                    System.out.println("服务器返回错误");
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Covers network errors and other failures before any response exists.
                System.out.println("网络不可用");
                if (dListener != null) {
                    dListener.downloadStatus(DOWNLOAD_FAILED);
                }
            }
        });
    }

    private boolean writeResponseBodyToDisk(ResponseBody body) {
        try {

            // sPath is both the directory to create and the prefix of the file path, so it must
            // end with a separator. "/data/dl/" plus "a.apk" gives "/data/dl/a.apk", but
            // "/data/dl" gives "/data/dla.apk".
            File fs = new File(sPath);

            if (!fs.exists())
                fs.mkdirs();

            String filePath = sPath + fName;
            File targetFile = new File(filePath);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] fileReader = new byte[4096];

                body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                // Opening the stream truncates any existing file at that path.
                outputStream = new FileOutputStream(targetFile);

                while (true) {
                    int read = inputStream.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    fileSizeDownloaded += read;
                }

                outputStream.flush();

                return true;
            } catch (IOException e) {
                e.printStackTrace();

                // A read or write failure returns false, which onResponse reports as
                // DOWNLOAD_FAILED; a partial file may remain.
                return false;
            } finally {
                // An exception from close here replaces the return value and reaches the outer
                // catch, which returns false.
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

    public DownloadUtils setsPath(String sPath) {
        // Writes the static field, so the value is shared by every caller.
        this.sPath = sPath;
        return dUtils;
    }

    /**
     * 是否下载完毕
     *
     * @return
     */
    public static boolean isFinish() {
        return finish;
    }

    public DownloadUtils setFileName(String fName) {
        this.fName = fName;
        return dUtils;
    }

    public DownloadUtils setDownUrl(String dUrl) {
        this.dUrl = dUrl;
        return dUtils;
    }

    public void startDownLoad() {

        // Takes the Retrofit path, not the thread path.
        download();
    }

    /**
     * 创建通过URLConnection直接下载文件的线程
     */
    private Thread doDownLoad() {

        // The thread is built but not started; the caller must call start(). The static fields are
        // read when run executes, not when the thread is created.
        return new Thread(new Runnable() {

            @Override
            public void run() {
                // 下载方法
                // 连接地址
                String urlLink = DownloadUtils.dUrl;
                String saveFilePath = DownloadUtils.sPath;
                String fileName = DownloadUtils.fName;
                try {
                    finish = false;
                    if (dListener != null) {
                        dListener.downloadStatus(DOWNLOAD_START);
                    }
                    // 创建URL对象
                    URL url = new URL(urlLink);
                    // 创建URLConnection
                    URLConnection conn = url.openConnection();
                    // 得到输入流
                    InputStream is = conn.getInputStream();
                    // 新建文件夹
                    File spf = new File(saveFilePath);
                    if (!spf.exists()) {
                        // mkdir creates only the last directory. If a parent is missing, opening
                        // the file fails and is reported as DOWNLOAD_FAILED.
                        spf.mkdir();
                    }
                    // 新建文件
                    File sf = new File(saveFilePath + fileName);
                    if (sf.exists()) {
                        // A stale file is removed before the new copy is written.
                        sf.delete();
                    }
                    byte[] bs = new byte[1024];
                    // 文件保存路径
                    int len;
                    // Try-with-resources on an existing variable needs Java 9 or later; both
                    // streams close even if copying fails.
                    try (is; OutputStream os = new FileOutputStream(saveFilePath
                                + fileName)) {
                        while ((len = is.read(bs)) != -1) {
                            os.write(bs, 0, len);
                        }
                    }
                    finish = true;
                    try {
                        new File(saveFilePath + fileName);
                    } catch (Exception e) {
                    }
                    if (dListener != null) {
                        dListener.downloadStatus(DOWNLOAD_SUCCESS);
                    }
                } catch (Exception e) {
                    // Any exception, including a malformed URL, ends in DOWNLOAD_FAILED with
                    // finish left false.
                    e.printStackTrace();
                    if (dListener != null) {
                        dListener.downloadStatus(DOWNLOAD_FAILED);
                    }
                }
            }
        });
    }
}
