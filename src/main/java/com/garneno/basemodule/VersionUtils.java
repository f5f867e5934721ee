/*
 * Static helpers for the app update flow: three update dialogs, reading the installed version
 * code, and starting the upgrade service with a download URL. showfinadUpdateDialog is the image
 * dialog opened by the version check; a non-zero network state there and in the must-update dialog
 * is checked before the download starts. dialogPlus is the only state shared across calls.
 */
package com.garneno.basemodule;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.garneno.support.R;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.utils.GlideHelper;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.version.NetworkUtils;
import com.garneno.support.version.QmyUpgradeService;
import com.garneno.support.version.VersionModel;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

public class VersionUtils implements ConstantsValue {
    /**
     * Holds the most recent dialog while it is showing; it is cleared when that dialog is dismissed.
     * Each dialog's click handlers act on their own dialog.
     */
    public static DialogPlus dialogPlus;

    /**
     * 网络状态检测
     *
     * @param versionBean
     * @param c
     */
    public static void showNetworkStatus(final VersionModel.VersionBean versionBean, final Context c) {
        // Confirmation dialog for downloading on a mobile network; the positive button starts the
        // download directly, with no further network check.
        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle("检测到新版本,您当前使用的是2G/3G/4G网络环境,确认下载?");
        builder.setMessage(versionBean.getMsg());
        builder.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                toUpgradeService(c, versionBean.getUrl());
            }
        }).setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 必须更新的弹窗
     *
     * @param versionBean
     * @param c
     */
    public static void showMustUpdateDialog(final VersionModel.VersionBean versionBean, final Context c) {

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        // 通过builder.create();方法生成dialog,而dialog默认是可以按返回键取消掉的
        final AlertDialog dialog = builder.create();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.setMessage("当前版本过低，请使用新版查看");
        builder.setPositiveButton("升级新版", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final int netStats = NetworkUtils.getNetworkState(c);
                switch (netStats) {
                    case -1:
                        break;
                    case 0:
                        ToastUtil.showToast("当前网络不可用", Toast.LENGTH_SHORT);
                        break;
                    case 1:
                    case 2:
                        toUpgradeService(c, versionBean.getUrl());
                        break;
                    default:
                        break;
                }
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Finishes the screen only when the context is an Activity; otherwise the dialog
                // just closes.
                if (c instanceof Activity) {
                    ((Activity) c).finish();
                }
            }
        });
        // Not cancelable, so back and outside taps cannot close it and the user must pick a
        // button; this is set before the create call that builds the dialog that is shown.
        builder.setCancelable(false);
        builder.create().show();
    }

    /**
     * 管理页面更新弹出dialog管理
     *
     * @param versionBean
     * @param c
     */
    public static void showfinadUpdateDialog(final VersionModel.VersionBean versionBean, final Context c) {
        // An isUpdate of 1 marks a mandatory update: the dialog cannot be cancelled, tapping the
        // image leaves it open, no network ends the process and closing finishes the activity.
        boolean isMustUpdate = versionBean.getIsUpdate() == 1 ? true : false;
        final DialogPlus dialog = DialogPlus.newDialog(c)
                .setContentHolder(new ViewHolder(R.layout.dialog_version_img))
                .setGravity(Gravity.CENTER)
                .setContentBackgroundResource(R.color.trans)
                .setCancelable(isMustUpdate ? false : true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus d) {
                        // Identity check, so dismissing an older dialog does not clear the
                        // reference to a newer one.
                        if (dialogPlus == d) {
                            dialogPlus = null;
                        }
                    }
                })
                .create();
        dialogPlus = dialog;
        final View dialogView = dialog.getHolderView();
        final ImageView iv_img_version = (ImageView) dialogView.findViewById(R.id.iv_img_version);
        final ImageView iv_close = (ImageView) dialogView.findViewById(R.id.iv_close);

        // The update picture itself is the tap target that starts the download.
        GlideHelper.loadVersionImg(versionBean.getUpdateImgPath(), iv_img_version);

        final boolean isMustUpdateCopy = isMustUpdate;
        iv_img_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An optional dialog closes before the network check, while a mandatory one stays
                // open so the user can tap again.
                if (!isMustUpdateCopy && dialog.isShowing()) {
                    dialog.dismiss();
                }
                final int netStats = NetworkUtils.getNetworkState(c);
                switch (netStats) {
                    case -1:
                        break;
                    case 0:
                        ToastUtil.showToast("当前网络不可用", Toast.LENGTH_SHORT);
                        if (isMustUpdateCopy) {
                            // With a mandatory update and network state 0 the whole process exits
                            // after the toast.
                            System.exit(0);
                        }
                        break;
                    case 1:
                    case 2:
                        toUpgradeService(c, versionBean.getUrl());
                        break;
                    default:
                        break;
                }
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Closing a mandatory update finishes the activity when the context is one, so the
                // old version cannot be used past this dialog.
                if (isMustUpdateCopy) {
                    if (c instanceof Activity) {
                        ((Activity) c).finish();
                    }
                }

            }
        });
        dialog.show();

    }

    /**
     * 获取当前应用的版本号
     */
    public static int getCurrentVersionCode(Context context) {
        // Stays 0 if the package lookup throws, so the version check treats any accepted server
        // version, which must be above 0, as newer.
        int versionCode = 0;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionCode = pinfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    public static boolean isVersion601() {
        return true;
    }

    public static void toUpgradeService(Context context, String url) {
        final Intent it = new Intent(context, QmyUpgradeService.class);
        // The upgrade service has to read the URL under this same extra key.
        it.putExtra("DOWNLOAD_URL", url);
        context.startService(it);
    }


}
