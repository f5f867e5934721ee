/*
 * Runs the loading screen. It builds the intent that opens MainActivity, requests the opening ad,
 * reports a headline event, checks the server version and, for a forced update, downloads,
 * verifies and installs the new APK. Each Retrofit call adds its hash to callingList when enqueued
 * and removes it in every callback branch, so isCallingNet tells the screen whether a request is
 * still out. The update path runs showMustUpdateDialog, then beginUpdate, which either reuses a
 * verified cached APK or starts a worker thread. That thread calls download and reports through
 * the hand Handler with what = 2 (progress), 1 (install) or 0 (failure, then exit). Extras collect
 * on mainIntent and are sent only when goHome starts the home screen.
 */
package com.garneno.kingpharmacist.apploadpage;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArraySet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;

import com.garneno.basemodule.AdAutoUtils;
import com.garneno.basemodule.VersionUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.MainActivity;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.api.load_api.LoadHttpApi;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.location.locate.LocateManage;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.MLSPUtil;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.version.NetworkUtils;
import com.garneno.support.version.VersionModel;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 加载页 处理类
 */
public class LoadPresenter extends LoadContract.Presenter {

    /**
     * A single intent shared by every navigation path. The fromHx, openAd and NEED_UPDATA extras
     * build up on it until goHome fires it.
     */
    private Intent mainIntent;

    /**
     * The order matters: the model must be set and callingList created before any request can
     * record itself, and initIntent needs the view to read its launch intent.
     */
    LoadPresenter(LoadContract.View baseView) {
        super(baseView);
        setModelImpl(new LoadModelImpl());
        callingList = new ArraySet<>();
        initIntent();
    }

    private void initIntent() {
        mainIntent = new Intent(getPView(), MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, an existing MainActivity in the task has the activities
        // above it cleared and receives this intent instead of a new instance being stacked.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // Forwards the fromHx launch flag to the home screen and also saves it under app_shared so
        // other code can read it after this screen finishes.
        boolean isFromHx = getPView().getIntent().getBooleanExtra("fromHx", false);
        if (isFromHx) {
            mainIntent.putExtra("fromHx", true);
            //存入共用变量
            MLSPUtil.put("app_shared", "fromHx", true);
        }
    }

    public void clearData() {
        LocateManage.getLocateManage().clearDate();
    }

    @Override
    public void getLocationInfo() {
        // 得到外卖的位置
        AddressLocationManager.getInstance().getLocalDeliveryLocation();
        // 请求系统定位权限之类的功能
        LocationUtils.getInstance().initGps();
    }

    @Override
    public void getOpenAdData() {
        // 请求广告
        HttpUtils.setConnectTimeout(true);
        AdAutoUtils.getInstance().getShowAd(16, -1, new AdAutoUtils.AdCallback() {
            @Override
            public void showAd(AdAutoModel.DataBean adData) {
                // Both this line and the next take element 0 of the ad list and of its link list,
                // so the callback needs at least one of each. The same link is shown now and
                // stored so goHomeWithAData can pass it on.
                getPView().showAD(adData.getAdverList().get(0).getAdvertLinks().get(0));
                getPModelImpl().setMainAdMode(adData.getAdverList().get(0).getAdvertLinks().get(0));
            }

            @Override
            public void showAdFail() {
                // When no ad is available the user goes straight home, and no openAd extra is
                // attached.
                goHome();
            }
        });
    }

    @Override
    public void todayHeadline() {
        // Creates the Retrofit service again and keeps it in the shared field, which getNewVersion
        // also overwrites.
        loadHttpApi = HttpUtils.getInstance().getRetrofit().create(LoadHttpApi.class);
        Call<BaseModel> call = loadHttpApi.todayHeadline(PublicHeaderParamsUtils.getPublicMap(
                Arrays.asList("eventType"),
                Arrays.asList("0")
        ));
        // Registers the call by hash so isCallingNet stays true until one of the three callbacks
        // below removes it.
        callingList.add(call.hashCode());
        // The headline reply is not used; every outcome only clears the tracking entry.
        call.enqueue(new JztNetCallback<BaseModel>().setJztNetExecute(new JztNetExecute<BaseModel>() {
            @Override
            public void onSuccess(Call call, Response<BaseModel> response, int code) {
                callingList.remove(call.hashCode());
            }

            @Override
            public void onFailure(Call call, Throwable t, int code) {
                callingList.remove(call.hashCode());
            }

            @Override
            public void onSpecial(Response<BaseModel> response, int code, int specialCode) {
                callingList.remove(call.hashCode());
            }
        }).setHideToast(true).build());
    }

    @Override
    public void goHome() {
        // Finishing right after the start takes the loading screen off the back stack, so Back
        // from home does not return here.
        getPView().startActivity(mainIntent);
        getPView().finish();
    }

    @Override
    public void goHomeWithAData() {
        // The ad link is attached only if the ad callback stored one; otherwise home opens without
        // openAd.
        if (getPModelImpl().getMainAdMode() != null) {
            mainIntent.putExtra("openAd", getPModelImpl().getMainAdMode());
        }
        goHome();
    }

    private ArraySet<Integer> callingList;
    private LoadHttpApi loadHttpApi;

    @Override
    public void getNewVersion(final LoadContract.VersionCallback versionCallback) {
        HttpUtils.setConnectTimeout(true);
        // Like todayHeadline, this tracks the call by hash so isCallingNet reflects the pending
        // version request.
        loadHttpApi = HttpUtils.getInstance().getRetrofit().create(LoadHttpApi.class);
        Call<VersionModel> call = loadHttpApi.getNewVersion(PublicHeaderParamsUtils.getPublicMap());
        callingList.add(call.hashCode());
        call.enqueue(new JztNetCallback<VersionModel>().setJztNetExecute(new JztNetExecute<VersionModel>() {
            @Override
            public void onSuccess(Call call, Response<VersionModel> response, int code) {
                // An invalid or empty reply is treated as no update rather than as an error. Of
                // the callback's four methods, this method only ever uses needUpdate, noNeedUpdate
                // and versionServerError.
                if (getPModelImpl().saveVersionData(response.body())) {
                    //版本存入
                    SettingsManager.getInstance().setNewVersion(String.format("%s", getPModelImpl().getVersionData().getVersion()));
                    //当前版本和最新版本比较
                    if (VersionUtils.getCurrentVersionCode(getPView()) < getPModelImpl().getVersionData().getVersion()) {
                        versionCallback.needUpdate(getPModelImpl().getVersionData());
                    } else {
                        versionCallback.noNeedUpdate();
                    }
                } else {
                    versionCallback.noNeedUpdate();
                }
                // Removal comes after the callback, so isCallingNet still reports true while the
                // caller handles the result.
                callingList.remove(call.hashCode());
            }

            @Override
            public void onFailure(Call call, Throwable t, int code) {
                // Transport failures and special server codes are both reported as a server error.
                versionCallback.versionServerError();
                callingList.remove(call.hashCode());
            }

            @Override
            public void onSpecial(Response<VersionModel> response, int code, int specialCode) {
                versionCallback.versionServerError();
                callingList.remove(call.hashCode());
            }
        }).setHideToast(true).build());
    }

    @Override
    public void needToUpdata(VersionModel.VersionBean verModel) {
        // Nothing is shown here. The record rides on mainIntent as NEED_UPDATA and reaches the
        // home screen when goHome runs.
        mainIntent.putExtra("NEED_UPDATA", verModel);
    }

    @Override
    public void mustToUpdata(VersionModel.VersionBean verModel) {
        // Routes the forced update into the image dialog, which leads to beginUpdate or closes the
        // app.
        showMustUpdateDialog(verModel);
    }

    @Override
    public boolean isCallingNet() {
        // The null check guards calls made before the constructor has created the set.
        return callingList != null && !callingList.isEmpty();
    }

    /**
     * 网络类型提示
     *
     * @param verModel
     */
    private void showNetworkStatus(final VersionModel.VersionBean verModel) {
        // Asks for confirmation before downloading on a mobile connection. Continue starts
        // beginUpdate, and cancel ends the whole process with System.exit(0).
        AlertDialog.Builder builder = new AlertDialog.Builder(getPView());
        builder.setTitle("检测到新版本,您当前使用的是2G/3G/4G网络环境,确认下载?");
        builder.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                beginUpdate(verModel);
            }
        }).setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                System.exit(0);
            }
        });
        builder.show();
    }


    /**
     * 必须更新版本对话框
     *
     * @param verModel
     */
    private void showMustUpdateDialog(final VersionModel.VersionBean verModel) {
        // The dialog is not cancelable, so the user has to tap either the update image or the
        // close icon.
        final DialogPlus dialogPlus = DialogPlus.newDialog(getPView())
                .setContentHolder(new ViewHolder(R.layout.dialog_version_img))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.color.trans)
                .setCancelable(false)
                .create();
        final View dialogView = dialogPlus.getHolderView();
        ImageView iv_img_version = (ImageView) dialogView.findViewById(R.id.iv_img_version);
        ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);

        // The update artwork comes from the version record's image path.
        GlideHelper.loadVersionImg(verModel.getUpdateImgPath(), iv_img_version);
        iv_img_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                // A network state of 0 (the toast reports no network) shows a message and exits
                // the process. States 1 and 2 both start the download. Any other value only
                // dismisses the dialog.
                int netStats = NetworkUtils.getNetworkState(getPView());
                switch (netStats) {
                    case 0:
                        ToastUtil.showToast("当前网络不可用,请联网重试", Toast.LENGTH_SHORT);
                        System.exit(0);
                        break;
                    case 1:
                        beginUpdate(verModel);
                        break;
                    case 2:
                        beginUpdate(verModel);
                        break;
                }
            }
        });
        // Closing the forced-update dialog finishes the loading screen without going home, so the
        // app cannot continue on the old version from here.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                if (getPView() instanceof Activity) {
                    getPView().finish();
                }
            }
        });
        dialogPlus.show();
    }

    private ProgressDialog pDialog;

    /**
     * Progress runs on a 0–100 scale. The worker's what = 2 messages move it, and the dialog
     * cannot be cancelled by the user.
     */
    private void showProgress() {
        pDialog = new ProgressDialog(getPView());
        pDialog.setTitle("努力下载中...");
        pDialog.setMax(100);
        pDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        pDialog.setProgress(0);// 设置默认进度条为空
        pDialog.setCancelable(false);
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
    }

    /**
     * The buffer is 8192 bytes per read. The connect timeout is 10 s and the socket read timeout
     * is 40 s, both given in milliseconds to HttpConnectionParams.
     */
    private static final int DATA_BUFFER = 8192;
    private static final int CONNECT_TIMEOUT = 10000;
    private static final int DATA_TIMEOUT = 40000;
    // 下载远程服务器APK文件
    private File updateDir = null;
    private File updateFile = null;
    private String mDownloadUrl = null;
    //NotificationManager管理通知
    private NotificationManager updateNotificationManager = null;
    private Notification updateNotification = null;

    //检测内存卡是否存在，不存在则使用内存存储
    private void beginUpdate(final VersionModel.VersionBean verModel) {
        // The file goes under /MelraLia/download on external storage when it is mounted, or under
        // the app's files directory otherwise. It is named MELRALIA plus the saved version plus
        // .apk, so a saved version of 13 gives MELRALIA13.apk.
        mDownloadUrl = verModel.getUrl();
        String mDownloadPath = "/MelraLia/download";
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {// 判断是否有SD卡挂载
            updateDir = new File(Environment.getExternalStorageDirectory()
                    .getPath() + mDownloadPath);// 创建SD上存储文件的目录
            updateFile = new File(updateDir.getPath() + "/MELRALIA"
                    + SettingsManager.getInstance().getNewVersion() + ".apk");
        } else {
            updateDir = new File(getPView().getFilesDir() + mDownloadPath);
            updateFile = new File(updateDir.getPath() + "/MELRALIA"
                    + SettingsManager.getInstance().getNewVersion() + ".apk");
        }

        // A cached file that passes the package and signature check is installed at once with no
        // network use. Any other existing file is deleted so the download starts from an empty
        // file.
        if (updateDir.exists()) {
            if (updateFile.exists()) {
                //检查文件并校验
                if (updateFile.isFile() && checkApkFile(updateFile.getPath())) {
                    install(updateFile);
                    return;
                } else {
                    updateFile.delete();
                }
            }
        }
        // The notification and progress dialog are created here on the calling thread before the
        // worker starts.
        show();
        new Thread() {
            @Override
            @TargetApi(16)
            public void run() {
                // download either returns a non-negative size or throws, so every failure,
                // including a failed APK check, ends in the catch and posts what = 0.
                Message msg = new Message();
                try {
                    if (!updateDir.exists()) {
                        updateDir.mkdirs();
                    }
                    if (!updateFile.exists()) {
                        updateFile.createNewFile();
                    }

                    if (download(mDownloadUrl, updateFile) >= 0) {
                        //校验，出错删除文件
                        if (checkApkFile(updateFile.getPath()) == false) {
                            updateFile.delete();
                            throw new Exception("check apk file fail");
                        }
                        // 下载成功，安装软件
                        msg.what = 1;
                        // hand is bound to the looper of the thread that built the presenter, so
                        // the install and the UI updates run there and not on this worker.
                        hand.sendMessage(msg);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    msg.what = 0;
                    hand.sendMessage(msg);
                }
            }
        }.start();
    }

    //处理包含有进度条的通知
    private void show() {
        // Android O and later require a notification channel before notify. This one uses channel
        // id 0, and the notification id 0 is reused by the progress updates and by cancel in hand.
        updateNotificationManager = (NotificationManager) getPView().getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel("0", " 更新", NotificationManager.IMPORTANCE_DEFAULT);
            updateNotificationManager.createNotificationChannel(mChannel);
            updateNotification = new Notification.Builder(getPView(), "0").setSmallIcon(R.drawable.logoicon).build();
        } else {
            updateNotification = new Notification.Builder(getPView()).setSmallIcon(R.drawable.logoicon).build();
        }
        // The custom layout starts at 0 of 100 and 0%; download updates these same views as bytes
        // arrive.
        updateNotification.contentView = new RemoteViews(getPView().getPackageName(), R.layout.qmy_upgrade_notification);
        updateNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, 0, false);
        updateNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, "0%");
        updateNotificationManager.notify(0, updateNotification);
        showProgress();
    }

    @SuppressLint("NewApi")
    private Handler hand = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1) {
                pDialog.cancel();
                install(updateFile);
                updateNotificationManager.cancel(0);
            } else if (msg.what == 0) {
                pDialog.cancel();
                ToastUtil.showToast("下载失败", Toast.LENGTH_SHORT);
                updateNotificationManager.cancel(0);
                if (updateDir.exists()) {
                    if (updateFile.exists()) {
                        updateFile.delete();
                    }
                }
                System.exit(0);
            } else if (msg.what == 2) {
                pDialog.setProgress((int) msg.obj);
            }
            return false;
        }
    });

    // 安装下载后的apk
    private void install(File apkFile) {
        // A VIEW intent with the APK MIME type hands the file to the system package installer.
        // NEW_TASK is set so it starts in its own task.
        Uri uri = Uri.fromFile(apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        getPView().startActivity(intent);
    }

    //检测本地的apk版本是否可用
    private boolean checkApkFile(String apkFilePath) {
        boolean result;
        try {
            PackageManager pManager = getPView().getPackageManager();
            PackageInfo pInfo = pManager.getPackageArchiveInfo(apkFilePath,
                    PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            String packageName = getPView().getPackageName();
            result = pInfo != null
                    && packageName.equals(pInfo.packageName)
                    && sameSignatures(pInfo.signatures,
                    pManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures);
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    private boolean sameSignatures(Signature[] apkSignatures, Signature[] appSignatures) {
        // Missing or empty signature arrays on either side are rejected, so an unsigned archive
        // never matches.
        if (apkSignatures == null || appSignatures == null
                || apkSignatures.length == 0 || appSignatures.length == 0) {
            return false;
        }
        // Comparing as sets ignores order and duplicates; Signature equality compares the raw
        // signature bytes.
        return new HashSet<>(Arrays.asList(apkSignatures)).equals(new HashSet<>(Arrays.asList(appSignatures)));
    }

    // 下载apk 写文件
    private long download(String downloadUrl, File saveFile) throws Exception {
        // 已通知的下载进度(百分比)
        int downloadCount = 0;
        int currentSize = 0;
        long totalSize = -1;

        // 判断文件是否已存在本地
        if (saveFile.exists()) {
            if (saveFile.exists()) {
                FileInputStream fis = null;
                try {
                    fis = new FileInputStream(saveFile);
                    // The existing file's length is taken from available(), and any non-zero value
                    // is sent as a Range start below.
                    currentSize = fis.available();
                } finally {
                    if (fis != null) {
                        fis.close();
                    }
                }
            }
        }
        //进行断点续传，并记录状态
        HttpGet request = new HttpGet(downloadUrl);
        if (currentSize > 0) {
            request.addHeader("RANGE", "bytes=" + currentSize + "-");
        }

        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECT_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, DATA_TIMEOUT);
        HttpClient httpClient = new DefaultHttpClient(params);
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            HttpResponse response = httpClient.execute(request);
            if (response.getStatusLine().getStatusCode() == 200) {
                is = response.getEntity().getContent();
                long updateTotalSize = response.getEntity().getContentLength();
                Header contentEncoding = response.getFirstHeader("Content-Encoding");
                // A gzip-encoded body is unwrapped so the file holds the raw APK bytes.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    is = new GZIPInputStream(is);
                }
                // The stream is opened without append, so the file is rewritten from the first
                // byte.
                fos = new FileOutputStream(saveFile);
                totalSize = 0;
                byte[] buffer = new byte[DATA_BUFFER];
                int readsize = 0;
                while ((readsize = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, readsize);
                    totalSize += readsize;
                    // 为了防止频繁的通知导致应用吃紧，百分比增加3才通知一次
                    if (downloadCount == 0 || (int) (totalSize * 100 / updateTotalSize) - 3 >= downloadCount) {
                        downloadCount += 3;

                        Message msg = new Message();
                        msg.what = 2;
                        msg.obj = downloadCount;
                        hand.sendMessage(msg);

                        // The notification shows the true percentage, while the dialog shows the
                        // stepped downloadCount.
                        int rate = (int) (totalSize * 100 / updateTotalSize);
                        //下载进度
                        updateNotification.contentView.setProgressBar(R.id.app_upgrade_progressbar, 100, rate, false);
                        updateNotification.contentView.setTextViewText(R.id.app_upgrade_progresstext, rate + "%");
                        updateNotificationManager.notify(0, updateNotification);
                    }
                }
                if (totalSize < 0) totalSize = 0;
            }
        } finally {
            if (fos != null) {
                fos.close();
            }
            if (is != null) {
                is.close();
            }
            // Shutting down the connection manager releases the connection even when reading
            // threw.
            httpClient.getConnectionManager().shutdown();
        }

        if (totalSize < 0) {
            throw new Exception("Download file fail: " + downloadUrl);
        }
        return totalSize;
    }


    /**
     * Narrows the base view to LoadingAc so activity methods like getIntent, startActivity and
     * finish can be called directly.
     */
    public LoadingAc getPView() {
        return (LoadingAc) super.getPView();
    }
}
