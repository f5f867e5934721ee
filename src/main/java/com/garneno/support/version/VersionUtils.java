/*
 * Static helpers that show update prompts and start the download. There are three dialogs: a
 * download confirmation, a non-cancelable forced-update AlertDialog whose cancel button finishes
 * the calling Activity, and an image dialog whose behaviour depends on the bean's isUpdate flag.
 * Every download path ends in toUpgradeService, which starts QmyUpgradeService with the URL under
 * "DOWNLOAD_URL". The paths that check the network call it only for states 1 and 2.
 * getCurrentVersionCode and isVersionNew read the installed versionCode.
 */
package com.garneno.support.version;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import com.garneno.support.ApplicationForModule;
import com.garneno.support.R;
import com.garneno.support.constants.ConstantsValue;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

/**
 * 版本更新工具类
 */
public class VersionUtils implements ConstantsValue {

    /**
     * This dialog does not check the network: the positive button starts the download at once and
     * the negative button only dismisses. versionBean must be non-null, because its message is
     * read at once.
     */
    public static void showNetworkStatus(final VersionModel.VersionBean versionBean,final Context c) {
        AlertDialog.Builder b = new AlertDialog.Builder(c);
        b.setTitle("检测到新版本,您当前使用的是2G/3G/4G网络环境,确认下载?");
        b.setMessage(versionBean.getMsg());
        b.setPositiveButton("继续下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                toUpgradeService(c,versionBean.getUrl());
            }
        }).setNegativeButton("取消下载", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        b.show();
    }

    public static void showMustUpdateDialog(final VersionModel.VersionBean versionBean, final Context c) {
         AlertDialog.Builder b = new AlertDialog.Builder(c);

        b.create().requestWindowFeature(Window.FEATURE_NO_TITLE);
        b.setMessage("当前版本过低，请使用新版查看");
        b.setPositiveButton("升级新版",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // State 0 only shows a toast, and states 1 and 2 start the download;
                        // because the dialog is already dismissed, any other value leaves the user
                        // with nothing.
                        int netStats = NetworkUtils.getNetworkState(c);
                        switch (netStats) {
                            case 0:
                                ToastUtil.showToast("当前网络不可用", Toast.LENGTH_SHORT);
                                break;

                            case 1:
                            case 2:

                                toUpgradeService(c,versionBean.getUrl());
                                break;
                        }
                    }
                }).setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The calling screen is finished only when the context is an Activity; any
                        // other context just sees the dialog close.
                        if(c instanceof Activity)
                            ((Activity)c).finish();
                    }
                });
        // With setCancelable(false), neither back nor an outside tap can close the dialog, so the
        // user must pick a button.
        b.setCancelable(false);
        b.create().show();
    }
    public static void showfinadUpdateDialog(final VersionModel.VersionBean versionBean,
                                             final Context c) {

            // Only an isUpdate of exactly 1 makes the update forced; any other value, including 0,
            // makes it optional.
            final boolean mustUpdate=(versionBean.getIsUpdate()==1);
          final DialogPlus dialogPlus=  DialogPlus.newDialog(c)
               .setContentHolder(new ViewHolder(R.layout.dialog_version_img))
               .setGravity(Gravity.CENTER)
               .setContentBackgroundResource(R.color.trans)
                .setCancelable(mustUpdate?false:true)
               .create();

        View dialogView=dialogPlus.getHolderView();
        ImageView iv_img_version= (ImageView) dialogView.findViewById(R.id.iv_img_version);
        ImageView iv_close= (ImageView) dialogView.findViewById(R.id.iv_close);
        GlideHelper.loadVersionImg(versionBean.getUpdateImgPath(),iv_img_version);
        iv_img_version.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For a forced update the dialog stays open after the image is tapped, so the user
                // can tap again, for example once the network is back.
                if(!mustUpdate&&dialogPlus.isShowing())
                    dialogPlus.dismiss();
                int netStats = NetworkUtils.getNetworkState(c);
                switch (netStats) {
                    case 0:
                        ToastUtil.showToast("当前网络不可用", Toast.LENGTH_SHORT);
                        // For a forced update with state 0, the whole process exits right after
                        // the toast is queued.
                        if(mustUpdate)
                            System.exit(0);
                        break;
                    case 1:
                    case 2:
                        toUpgradeService(c,versionBean.getUrl());
                        break;
                }

            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button always dismisses the dialog; for a forced update it also
                // finishes the host Activity.
                if(dialogPlus.isShowing())
                    dialogPlus.dismiss();
                if(mustUpdate&&c instanceof Activity)
                    ((Activity) c).finish();
            }
        });

      dialogPlus.show();
    }
    /** 获取当前版本号 */
    public static int getCurrentVersionCode(Context context) {
        // 0 stays the result whenever the lookup fails, since both catch blocks swallow the error.
        int versionCode = 0;
        try {
            try {
                PackageInfo pinfo = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(),
                                16384);
                versionCode = pinfo.versionCode;

            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return versionCode;
    }
    // 当前版本号是否不低于 515
    public static boolean isVersionNew() {
        // This reads the version code through the static application context; a failed lookup
        // returns 0, so the method gives false.
        return getCurrentVersionCode(ApplicationForModule.appContext) >= 515;
    }
    public static void toUpgradeService(Context context,String url){
        // An explicit intent to the service; the URL is put into the extra as given, even when it
        // is null.
        Intent server = new Intent(context, QmyUpgradeService.class);
        server.putExtra("DOWNLOAD_URL", url);
        context.startService(server);
    }
}
