/*
 * Downloads an updated APK in the background, reports progress by broadcast, and hands the
 * finished file to the system installer. onStartCommand picks a target file: under external
 * storage when it is mounted, or in the app's private files otherwise. If a cached APK with
 * matching signatures is already there, it installs it at once; if not, it builds a progress
 * notification and starts updateRunnable on a new thread. The worker calls download, verifies the
 * file with checkApkFile, and posts DOWNLOAD_COMPLETE or DOWNLOAD_FAIL to MyHandler, which
 * installs or shows a toast, broadcasts the end and stops the service. onStartCommand sets
 * updateDir and updateFile before the worker and handler read them.
 */
package com.garneno.support.version;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.garneno.support.R;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * app升级service
 * 
 * 
 */
@SuppressLint("NewApi")
public class QmyUpgradeService extends Service implements ConstantsValue {

    /**
     * Every broadcast this service sends uses this action, with extra "isStart" when the worker
     * begins, "rate" holding a percentage during the download, and "isEnd" after success or
     * failure.
     */
    public static final String ACTION_NAME = "com.garneno.support.version.QmyUpgradeService.COUNTER_ACTION";

    /** 下载保存路径 */
    public static String mDownloadPath = "/MelraLia/download";

    /** 创建目录用 */
    private File updateDir = null;
    /** 下载创建的临时文件用 */
    private File updateFile = null;
    /**
     * Read from the DOWNLOAD_URL extra of the start intent; if reading the intent throws, the
     * previous value is kept.
     */
    private String mDownloadUrl = null;

    /** 通知栏 */
    private NotificationManager updateNotificationManager = null;

    /**
     * Built in onStartCommand, on a channel on API 26 and later, and given the progress
     * RemoteViews and the click intent.
     */
    private Notification updateNotification = null;

    /** 执行下载过程 */
    private static final int DOWNLOAD_COMPLETE = 0;
    /** 执行下载失败 */
    private static final int DOWNLOAD_FAIL = 1;
    /**
     * Milliseconds allowed for the HTTP connection to be established.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    /**
     * Socket read timeout in milliseconds while waiting for response data.
     */
    private static final int DATA_TIMEOUT = 40000;
    /**
     * Size in bytes of the buffer used to copy the response body to disk.
     */
    private static final int DATA_BUFFER = 8192;
    /** 通知要跳转到的Activity */
    private Intent updateIntent = null;
    /**
     * Opens the home page route when the notification is tapped.
     */
    private PendingIntent updatePendingIntent = null;
    /**
     * Progress layout used as the notification's content view; its bar starts at 0 of 100 with
     * text "0%".
     */
    private RemoteViews rv = null;

    /** 消息处理 */
    static class MyHandler extends Handler {

        /**
         * Set once in the constructor; every branch of handleMessage acts on this service and ends
         * by stopping it.
         */
        private QmyUpgradeService mService;

        public MyHandler(QmyUpgradeService service) {
            this.mService = service;
        }

        @Override
        public void handleMessage(Message msg) {
            // Each branch calls stopSelf, so the first result message ends the service.
            switch (msg.what) {
            case DOWNLOAD_COMPLETE:
                // 自动安装新版本
                mService.install(mService.updateFile);
                // isEnd goes out after the installer has been launched, so listeners can close
                // their progress UI.
                mService.sendBroadcast(new Intent().setAction(ACTION_NAME).putExtra("isEnd", true));
                // 停止服务
                mService.stopSelf();
                break;
            case DOWNLOAD_FAIL:
                Toast.makeText(mService, "下载失败", Toast.LENGTH_SHORT).show();
                mService.sendBroadcast(new Intent().setAction(ACTION_NAME).putExtra("isEnd", true));
                // 停止服务
                mService.stopSelf();
                break;
            // Any other what value stops the service without a broadcast.
            default:
                // 停止服务
                mService.stopSelf();
                break;
            }
        }
    }

    /**
     * Created during field initialization, so it binds to the looper of the thread that constructs
     * the service; this lets the worker thread post results back to that thread.
     */
    private Handler updateHandler = new MyHandler(this);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            // A null intent makes this call throw; the empty catch leaves mDownloadUrl as it was.
            mDownloadUrl = intent.getStringExtra("DOWNLOAD_URL");
        } catch (Exception e) {

        }
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            updateDir = new File(Environment.getExternalStorageDirectory().getPath() + mDownloadPath);
            // The name joins a fixed prefix and the version from SettingsManager, so each version
            // gets its own file; for example, version 3.2 gives .../MELRALIA3.2.apk.
            updateFile = new File(updateDir.getPath() + "/MELRALIA" + SettingsManager.getInstance().getNewVersion() + ".apk");
        } else {
            // Without mounted external storage, the same relative path is placed under the app's
            // private files directory.
            updateDir = new File(getFilesDir() + mDownloadPath);
            updateFile = new File(updateDir.getPath() + "/MELRALIA" + SettingsManager.getInstance().getNewVersion() + ".apk");
        }
        // 如果下载目录已存在
        if (updateDir.exists()) {
            // 判断存储的文件是否存在，存在直接安装
            if (updateFile.exists() && updateFile.isFile() && checkApkFile(updateFile.getPath())) {
                // A cached file that passes the signature check is installed directly, and no
                // download starts.
                install(updateFile);
                // 停止服务
                stopSelf();
                // Early return after stopSelf; the notification setup and the worker below are
                // skipped.
                return super.onStartCommand(intent, flags, startId);
            } else {
                // A cached file that fails the check is deleted so the download can write a new
                // one.
                updateFile.delete();
            }
        }

        updateNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // 兼容8.0
        if (Build.VERSION.SDK_INT >= 26) {
            // Android 8.0 and later require a channel for each notification; creating a channel
            // that already exists has no effect.
            String CHANNEL_ONE_ID = "hys_channel_id";
            String CHANNEL_ONE_NAME = "好药师";
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ONE_ID, CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            updateNotificationManager.createNotificationChannel(notificationChannel);
            updateNotification = new Notification.Builder(this, CHANNEL_ONE_ID).setSmallIcon(R.drawable.logoicon).build();
        } else {
            updateNotification = new Notification.Builder(this).setSmallIcon(R.drawable.logoicon).build();
        }

        // 点击通知回到首页
        updateIntent = (Intent) Router.invoke(this, "melralia://jzt.jump.com/homepageVC");
        updatePendingIntent = PendingIntent.getActivity(this, 0, updateIntent, 0);
        // 设置通知栏显示内容

        rv = new RemoteViews(getApplication().getPackageName(), R.layout.qmy_upgrade_notification);
        updateNotification.contentView = rv;
        // Max 100, current 0, not indeterminate, to match the percentage text.
        updateNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
        updateNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");
        updateNotification.contentIntent = updatePendingIntent;

        // 开始下载
        new Thread(new updateRunnable()).start();// 这个是下载的重点，是下载的过程

        // The worker thread keeps running after this returns; the service stops when MyHandler
        // gets the result.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Streams downloadUrl into saveFile and returns the number of bytes written. A non-200 status
     * leaves totalSize at -1 and ends in an exception. A 200 response with an empty body returns
     * 0, which the worker treats as a failure.
     */
    public long download(String downloadUrl, File saveFile) throws Exception {
        int currentSize = 0;
        long totalSize = -1;
        int downloadCount = 0;

        if (saveFile.exists()) {
            if (saveFile.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(saveFile);
                    // The existing file's byte count, as reported by available(), becomes the
                    // start offset for the Range header.
                    currentSize = fis.available();
                } catch (IOException e) {
                    throw e;
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }

            }
        }

        HttpGet httpget = new HttpGet(downloadUrl);

        if (currentSize > 0) {
            // For example, a file already holding 5000 bytes sends "bytes=5000-".
            httpget.addHeader("RANGE", "bytes=" + currentSize + "-");
        }
        HttpParams httpParameters = new BasicHttpParams();
        // Set the timeout in milliseconds until a connection is established.
        HttpConnectionParams.setConnectionTimeout(httpParameters, CONNECT_TIMEOUT);
        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        HttpConnectionParams.setSoTimeout(httpParameters, DATA_TIMEOUT);
        HttpClient client = new DefaultHttpClient(httpParameters);
        HttpResponse response;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            response = client.execute(httpget);
            // Only status 200 is read; any other code, 206 included, skips the body.
            if (response.getStatusLine().getStatusCode() == 200) {
                is = response.getEntity().getContent();
                // Total length from the response entity, used as the divisor of the progress
                // percentage.
                long updateTotalSize = response.getEntity().getContentLength();

                Header header = response.getFirstHeader("Content-Encoding");
                // A gzip Content-Encoding wraps the stream so that the file receives decoded
                // bytes.
                if (header != null && header.getValue().equalsIgnoreCase("gzip")) {
                    is = new GZIPInputStream(is);
                }

                // Opened without append, so writing starts at the beginning of the file.
                fos = new FileOutputStream(saveFile);
                // Reset from -1 to 0, so a 200 response with an empty body returns 0 instead of
                // throwing below.
                totalSize = 0;
                byte[] buffer = new byte[DATA_BUFFER];
                while (true) {
                    int readsize = is.read(buffer);
                    // read returns -1 at end of stream; a 0 result also ends the loop.
                    if (readsize <= 0) {
                        break;
                    }
                    fos.write(buffer, 0, readsize);
                    totalSize += readsize;
                    // 为了防止频繁的通知导致应用吃紧，百分比增加3才通知一次
                    if (downloadCount == 0 || (int) (totalSize * 100 / updateTotalSize) - 3 > downloadCount) {

                        downloadCount += 3;
                        int rate = (int) (100L * totalSize / updateTotalSize);
                        sendBroadcast(new Intent().setAction(ACTION_NAME).putExtra("rate", rate));

                    }
                }
                if (totalSize < 0) {
                    totalSize = 0;
                }
            }

        } finally {
            if (fos != null) {
                fos.close();
            }

            if (is != null) {
                is.close();
            }
            // Releases the client's connections whether the transfer succeeded or threw.
            client.getConnectionManager().shutdown();

        }

        // The value is still -1 only when no 200 response was read, because the status branch is
        // the only place it is reset.
        if (totalSize < 0) {
            throw new Exception("Download file fail: " + downloadUrl);
        }

        return totalSize;
    }

    /** 下载线程 */
    class updateRunnable implements Runnable {

        /**
         * Obtained once, when the runnable is created; run sets its what field and sends it
         * exactly once on each path.
         */
        Message message = updateHandler.obtainMessage();

        public void run() {

            // Sent before any file work, so listeners can show progress right away.
            sendBroadcast(new Intent().setAction(ACTION_NAME).putExtra("isStart", true));
            message.what = DOWNLOAD_COMPLETE;
            try {
                if (!updateDir.exists()) {
                    // The directory and an empty file are created first so that download has a
                    // file to measure and open.
                    updateDir.mkdirs();
                }
                if (!updateFile.exists()) {
                    updateFile.createNewFile();
                }
                long readsize = download(mDownloadUrl, updateFile);
                // 下载完了，开始安装
                if (readsize > 0) {
                    // The download counts as complete only if the APK parses and its signatures
                    // equal the running app's; if not, the file is deleted and the failure path
                    // runs.
                    if (checkApkFile(updateFile.getPath()))
                        updateHandler.sendMessage(message);
                    else {
                        updateFile.delete();
                        throw new Exception("check apk file fail");
                    }
                } else {
                    throw new Exception("download file empty");
                }

            } catch (Exception ex) {
                ex.printStackTrace();
                // Every exception, including the two thrown above, turns into one DOWNLOAD_FAIL
                // message.
                message.what = DOWNLOAD_FAIL;
                updateHandler.sendMessage(message);
            }
        }
    }

    /**
     * 校验apk安装包是否有效
     * 
     * @param apkFilePath
     * @return
     */
    public boolean checkApkFile(String apkFilePath) {
        boolean result = false;
        try {
            PackageManager pm = getPackageManager();
            // Parses the archive and compares its signature array with that of the installed
            // package using Arrays.equals, which needs the same signatures in the same order.
            // Returns false if parsing yields null or if anything throws.
            PackageInfo pInfo = pm.getPackageArchiveInfo(apkFilePath, PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (pInfo != null && Arrays.equals(pInfo.signatures, pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES).signatures)) {
                result = true;
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        return result;
    }

    /** 安装apk */
    public void install(File pathFile) {
        try {
            Uri packageUri = Uri.fromFile(pathFile);
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Uri apkUri = FileProvider.getUriForFile(QmyUpgradeService.this, "com.garneno.kingpharmacist.fileprovider", pathFile);// 与manifest中provider中的authorities保持一致
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(packageUri, "application/vnd.android.package-archive");
            }
            startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure to build the URI or start the installer tells the user to update from an
            // app store instead.
            ToastUtil.showToast("打开apk文件异常，请从应用商店下载更新");
        }

    }

}
