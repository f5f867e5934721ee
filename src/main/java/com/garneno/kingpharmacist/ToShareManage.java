/*
 * Shares a title, text, link and image through the Umeng social SDK to WeChat, WeChat Moments or
 * Sina Weibo. toShare first builds the image, then starts a ShareSuccTask for logged-in users,
 * then prefixes the link with Urls.WEB_DOMAIN. It then records a target code in the ShareManager
 * singleton and fires a ShareAction. initShare sets the SDK-wide progress dialog that later shares
 * use.
 */
package com.garneno.kingpharmacist;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.mode.ShareMode;
import com.example.fanjiamei.a998_mds_project.com.example.fanjiamei.a998_mds_project.impl.ShareInterface;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.ShareManager;
import com.garneno.kingpharmacist.ui.share.ShareFailTask;
import com.garneno.kingpharmacist.ui.share.ShareSuccTask;
import com.umeng.socialize.Config;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ToShareManage implements ShareInterface, Constant{

    /**
     * Supplies the fallback app icon and the context for every UMImage.
     */
    private Context context;

    public ToShareManage(Context context)
    {
        this.context = context;
    }

    @Override
    public void toShare(final Activity ac, ShareType type, ShareMode shareMode) {

        UMImage umImage;

        if (shareMode.getShareDrawable() != null) {
            // The cast requires a BitmapDrawable; any other drawable type throws
            // ClassCastException here.
            umImage = new UMImage(context, ((BitmapDrawable)shareMode.getShareDrawable()).getBitmap());
        }
        else
        {
            // Without a supplied drawable, the app's launcher icon is used instead, under the same
            // BitmapDrawable requirement.
            umImage = new UMImage(context,((BitmapDrawable)context.getApplicationInfo().loadIcon(context.getPackageManager())).getBitmap());
        }

        // The success task starts before sharing, whatever the outcome. Only the Weibo branch
        // reacts afterwards to errors or cancels, by starting a ShareFailTask.
        if (AccountManager.getInstance().hasLogin())
        {
            final ShareSuccTask shareSuccTask = new ShareSuccTask();
            shareSuccTask.start();
        }

        // The prefixed URL is written back into shareMode, so passing the same ShareMode again
        // prepends the domain a second time.
        shareMode.setShareUrl(Urls.WEB_DOMAIN+shareMode.getShareUrl());

        switch (type){
            case WeiXin:
                // The code stored in ShareManager differs per platform: 4 here, 1 for Moments and
                // 3 for Weibo.
                ShareManager.getInstance().setShareTo(4);
                new ShareAction(ac).setPlatform(SHARE_MEDIA.WEIXIN)
                        .withText(shareMode.getShareText())
                        .withTitle(shareMode.getShareTitle())
                        .withTargetUrl(shareMode.getShareUrl())
                        .withMedia(umImage)
                        .share();
                break;
            case PengYouQuan:
                ShareManager.getInstance().setShareTo(1);
                new ShareAction(ac).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                        .withText(shareMode.getShareText())
                        .withTitle(shareMode.getShareTitle())
                        .withTargetUrl(shareMode.getShareUrl())
                        .withMedia(umImage)
                        .share();
                break;
            case Weibo:
                ShareManager.getInstance().setShareTo(3);
                // Only Weibo registers a listener; its onResult is empty, so a successful share
                // adds nothing beyond the success task already started.
                new ShareAction(ac).setPlatform(SHARE_MEDIA.SINA).setCallback(new UMShareListener() {
                        @Override
                        public void onResult(SHARE_MEDIA platform) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA platform, Throwable t) {
                            if (AccountManager.getInstance().hasLogin())
                            {
                                final ShareFailTask shareFailTask = new ShareFailTask();
                                shareFailTask.start();
                            }
                            t.printStackTrace();
                            Toaster.showShort(ac, "分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA platform) {
                            if (AccountManager.getInstance().hasLogin())
                            {
                                final ShareFailTask shareFailTask = new ShareFailTask();
                                shareFailTask.start();
                            }
                            Toaster.showShort(ac, "分享取消");
                        }
                    })
                        .withMedia(umImage)
                        .withText(shareMode.getShareTitle()+"\n"+shareMode.getShareText())
                        .withTargetUrl(shareMode.getShareUrl())
                        .share();
                break;
        }
    }

    @Override
    public void initShare(ProgressDialog progressDialog) {
        // Config.dialog is a static SDK setting, so the dialog applies to every share made after
        // this call.
        Config.dialog = progressDialog;
    }
}
