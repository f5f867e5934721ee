/*
 * A caller makes one instance per screen with newInstance, sets the listeners it needs and calls
 * checkUpdate. Every listener call happens on the main thread, after the server's answer or a
 * button tap. The put-off version and the last dialog live on the instance, so a fresh instance
 * offers a put-off version again. A forced update gives no onUpdateFinish from its buttons and
 * re-checks after a failed download.
 */
package com.jk.modulelogin.versionupdate;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.AppUtils;
import com.jk.libbase.utils.DownloadUtil;
import com.jk.libbase.utils.ToastUtil;
import com.jk.modulelogin.model.UpdateModel;
import com.jk.modulelogin.server.ApiFactory;
import com.teldanix.lib.http.HttpResponse;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 版本更新: asks the server for the version in effect; when it is newer than this app, offers it in a
 * dialog. An optional update can be put off; a forced one leaves only "update" or "quit". The package is
 * downloaded and handed to the installer.
 */
public class VersionUpdateUtil {

    /** The update step is over (no update, put off, or the download runs in the background). */
    public interface OnUpdateFinishListener {
        /**
         * Fired by finish() in four cases: on a server error, when no newer version is offered,
         * when the user puts off an optional update, or right after an optional download starts.
         */
        void onUpdateFinish();
    }

    /** The forced-update dialog (which only lets the user update or quit) appears or goes. */
    public interface OnExitDialogChangeListener {
        /**
         * Called with true right after the forced dialog shows, and with false when either of its
         * buttons is tapped.
         */
        void onExitDialogChange(boolean visible);
    }

    /** An optional update's download has started. */
    public interface OnNoMustStartListener {
        void onNoMustStart();
    }

    private final Activity activity;
    private OnUpdateFinishListener onUpdateFinishListener;
    private OnExitDialogChangeListener onExitDialogChangeListener;
    private OnNoMustStartListener onNoMustStartListener;
    /**
     * The last dialog shown; checkUpdate skips its request while this dialog is still on screen,
     * so dialogs don't stack.
     */
    private AlertDialog dialog;
    /** The optional version the user put off ("以后再说"): this instance's later checks don't offer it again. */
    private String putOff;

    private VersionUpdateUtil(Activity activity) {
        this.activity = activity;
    }

    public static VersionUpdateUtil newInstance(Activity activity) {
        return new VersionUpdateUtil(activity);
    }

    public void setOnUpdateFinishListener(OnUpdateFinishListener listener) {
        this.onUpdateFinishListener = listener;
    }

    public void setOnExitDialogChangeListener(OnExitDialogChangeListener listener) {
        this.onExitDialogChangeListener = listener;
    }

    public void setOnNoMustStartListener(OnNoMustStartListener listener) {
        this.onNoMustStartListener = listener;
    }

    /** True when version (dotted numbers, e.g. "6.3.1") is newer than this app's version name. */
    public static boolean checkVersion(String version) {
        // Example: "6.3.1" against an app at "6.3" compares part by part: 6=6, 3=3, then 1 > 0, so
        // it is newer.
        return compare(version, AppUtils.getAppVersionName()) > 0;
    }

    private static int compare(String a, String b) {
        // A null or empty string has no parts and so compares equal to "0"; an empty server
        // version is never newer.
        String[] x = TextUtils.isEmpty(a) ? new String[0] : a.trim().split("\\.");
        String[] y = TextUtils.isEmpty(b) ? new String[0] : b.trim().split("\\.");
        // Missing parts count as 0, so "6.3" and "6.3.0" are equal.
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(part(x, i), part(y, i));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        // Non-digits are stripped, so "2beta" becomes 2 and a part with no digits counts as 0. A
        // part with more digits than an int holds makes parseInt throw.
        String digits = parts[i].replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    public void checkUpdate() {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        ApiFactory.LOGIN_API_SERVICE.updateVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<UpdateModel>() {
                    @Override
                    public void onSuccess(UpdateModel result) {
                        // The server's answer can arrive after the screen is gone; then no dialog
                        // is shown and no listener is called.
                        if (activity.isFinishing() || activity.isDestroyed()) {
                            return;
                        }
                        // A forced update is shown even if that version was put off; the put-off
                        // check matches the exact version string.
                        if (result != null && checkVersion(result.getCurrentVersion())
                                && (result.isForceUpdate() || !result.getCurrentVersion().equals(putOff))) {
                            showUpdateDialog(result);
                        } else {
                            finish();
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        finish();
                    }
                });
    }

    private void showUpdateDialog(UpdateModel model) {
        boolean force = model.isForceUpdate();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 V" + model.getCurrentVersion())
                .setMessage(TextUtils.isEmpty(model.getVersionDesc()) ? "新版本已发布，快来体验吧" : model.getVersionDesc())
                .setCancelable(false)
                .setPositiveButton("立即更新", (d, which) -> {
                    if (force) {
                        // A forced update does not call finish(), so the host keeps waiting while
                        // the package downloads.
                        exitDialogChange(false);
                    } else {
                        if (onNoMustStartListener != null) {
                            onNoMustStartListener.onNoMustStart();
                        }
                        finish();
                    }
                    // The AlertDialog closes itself on any button tap, which lets a failed forced
                    // download show it again through checkUpdate.
                    download(model.getDownloadUrl(), force);
                });
        if (force) {
            builder.setNegativeButton("退出应用", (d, which) -> {
                exitDialogChange(false);
                // finishAffinity ends the host and the activities below it in its task that share
                // its affinity.
                activity.finishAffinity();
            });
        } else {
            builder.setNegativeButton("以后再说", (d, which) -> {
                putOff = model.getCurrentVersion();
                finish();
            });
        }
        dialog = builder.show();
        if (force) {
            exitDialogChange(true);
        }
    }

    /** Downloads the package in the background, then opens the installer; a forced update waits for it. */
    private void download(String url, boolean force) {
        ToastUtil.showCenterText("正在下载新版本…");
        // download2 runs on an io thread and its path is handled on the main thread. An empty path
        // means failure, and a null one reaches the error branch, since RxJava 2 does not pass
        // null values.
        Observable.fromCallable(() -> DownloadUtil.get().download2(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(path -> {
                    if (TextUtils.isEmpty(path)) {
                        ToastUtil.showCenterText("下载失败，请稍后重试");
                        if (force) {
                            // The dialog is gone by now, so this asks the server again and shows
                            // the dialog again if the update is still forced.
                            checkUpdate();
                        }
                        return;
                    }
                    install(new File(path));
                }, e -> {
                    e.printStackTrace();
                    ToastUtil.showCenterText("下载失败，请稍后重试");
                    if (force) {
                        checkUpdate();
                    }
                });
    }

    private void install(File apk) {
        // The authority is the package name plus ".versionupdate". It must match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".versionupdate", apk);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    private void exitDialogChange(boolean visible) {
        if (onExitDialogChangeListener != null) {
            onExitDialogChangeListener.onExitDialogChange(visible);
        }
    }

    private void finish() {
        if (onUpdateFinishListener != null) {
            onUpdateFinishListener.onUpdateFinish();
        }
    }
}
