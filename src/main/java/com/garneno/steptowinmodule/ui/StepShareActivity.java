/*
 * Shows the invite web page for the current member and lets the user share it in two ways. The
 * toolbar share button shares the page link with its icon, description and title. The page's
 * "invite" bridge call shares a poster: a bundled background image with a QR code of an encoded
 * member link drawn on it. Both paths open SharePop with this activity as the listener, so
 * onStart, onResult, onError and onCancel receive the outcome. A successful share is reported to
 * the server, and onActivityResult forwards results to the share SDK so these callbacks can be
 * delivered.
 */
package com.garneno.steptowinmodule.ui;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.zxing.WriterException;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.steptowinmodule.R;
import com.garneno.steptowinmodule.ui.stepinvite.StepInviteDetailActivity;
import com.garneno.steptowinmodule.utils.Base64Utils;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.IJztInterceptor;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.steptowin_api.ShareResponse;
import com.garneno.support.http.api.steptowin_api.StepHttpApi;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.webjs.WJBridgeHandler;
import com.garneno.support.webjs.WJCallbacks;
import com.garneno.utilsmodule.ToolPicture;
import com.garneno.webviewjsmodule.raltemex.JsWebViewActivity;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class StepShareActivity extends JsWebViewActivity implements UMShareListener {

    @Override
    protected void initData() throws NullPointerException {
        // Runs first, so the url, tag and isShareShow values set below replace whatever the parent
        // set; the url carries the member id.
        super.initData();
        isShareShow = false;
        url = getUrl();
        tag = "";
    }

    @Override
    protected void initListener() {
        super.initListener();
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is shared while url is empty; titleTemp, ivShare and mWebView are
                // inherited from the web view activity.
                if (!TextUtils.isEmpty(url)) {
                    String shareTitle = titleTemp;
                    UMImage umImage = null;
                    // The icon is attached only when the page provides one; otherwise the share
                    // carries no image.
                    if (mWebView.getIcon() != null) {
                        umImage = new UMImage(StepShareActivity.this, mWebView.getIcon());//分享图标
                    }
                    // Falls back from the page description to the title, then to a single space;
                    // e.g. with no description and title "Invite", the text is "Invite".
                    String shareText = " ";
                    if (mWebView.getDescription() != null) {
                        shareText = mWebView.getDescription();//分享内容
                    } else if (!TextUtils.isEmpty(shareTitle)) {
                        shareText = shareTitle;
                    }

                    ShareFactory shareFactory = ShareFactory.getShareFactory()
                            .setActContext(StepShareActivity.this)
                            .getShareModel(true)
                            .setShareTitle(shareTitle)
                            .setShareText(shareText)
                            .setShareUrl(url)
                            .setShareMedia(umImage);
                    SharePop.getInstance().startShare(shareFactory, StepShareActivity.this, StepShareActivity.this,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The extra listener tells the page through its navShare
                                    // handler with "1"; the page's reply is ignored.
                                    mWebView.callHandler("navShare", "1", new WJCallbacks() {
                                        @Override
                                        public void onCallback(String data) {

                                        }
                                    });
                                }
                            });
                    // Tracking happens only when a tracker instance exists; it records the page
                    // title as the source and leaves the share method blank.
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("分享", Arrays.asList("来源界面", "分享方式"), Arrays.asList(mWebView.getTitle(), ""));
                    }
                }
            }
        });
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_web;
    }

    @Override
    protected void initView() {
        super.initView();
        titleView.setText(R.string.step_invite);
    }

    @Override
    protected void registerJsFunctions() {
        mWebView.registerHandler("invite", new WJBridgeHandler() {
            @Override
            public void handler(final String data, WJCallbacks callback) {
                // Posted with runOnUiThread so the poster bitmap and popup are built on the main
                // thread, whatever thread the bridge calls from.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShareFactory shareFactory = ShareFactory.getShareFactory()
                                .setActContext(StepShareActivity.this)
                                .getShareModel(true)
                                .setShareMedia(getShareBitmap());
                        // Unlike the toolbar share, no extra listener is passed here.
                        SharePop.getInstance().startShare(shareFactory, StepShareActivity.this, StepShareActivity.this);
                    }
                });

            }
        });

        mWebView.registerHandler("inviteList", new WJBridgeHandler() {
            @Override
            public void handler(String data, WJCallbacks callback) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Opens the invite detail list; the bridge data and callback are not used.
                        startActivity(new Intent(StepShareActivity.this, StepInviteDetailActivity.class));
                    }
                });
            }
        });
    }

    /**
     * 短信分享
     */
    public void doSendSMSTo(String message) {
        // smsto: with no number opens a messaging app with the body filled in and the recipient
        // left to the user.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        startActivity(intent);
    }

    private String getUrl() {
        return Urls.getWebDomain() + "user/v1/stepToWin/invitePageRule.html?userId=" + AccountManager.getInstance().getMemberId();
    }

    /**
     * 需要被编码的url
     */
    private String getSmsEncodeUrl() {
        // The member id is turned into a string and Base64-encoded before it goes into the query;
        // this link is what the poster's QR code holds.
        return Urls.getWebDomain() + "user/v1/stepToWin/inviteUser.json?memberId=" + Base64Utils.encodeStr(AccountManager.getInstance().getMemberId() + "");
    }

    private Bitmap getImageFromAssetsFile(String fileName) {
        Bitmap image = null;
        AssetManager am = getResources().getAssets();
        try {
            InputStream is = am.open(fileName);
            image = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            // The IOException is only printed, so the method returns null when the asset cannot be
            // opened.
            e.printStackTrace();
        }
        return image;
    }

    private Bitmap getShareBitmap() {
        Bitmap bg = getImageFromAssetsFile("step_share.jpg");
        // A new mutable ARGB_8888 bitmap the size of the background is needed, because a bitmap
        // decoded by BitmapFactory cannot be drawn on directly.
        Bitmap bitmap = Bitmap.createBitmap(bg.getWidth(), bg.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(bg, 0, 0, null);

        try {
            // Draws a 229 by 229 QR code with its top-left corner at (171, 374) in background
            // pixels; if encoding fails, the poster is returned without a code.
            Bitmap code = ToolPicture.makeQRImage(getSmsEncodeUrl(), 229, 229);
            canvas.drawBitmap(code, 171, 374, null);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // On a reported success, tells the server that this member shared, using the shared
        // Retrofit instance and an asynchronous enqueue.
        StepHttpApi shareSuccessApi = HttpUtils.getInstance().getRetrofit().create(StepHttpApi.class);
        Call<ShareResponse> shareSuccess = shareSuccessApi.stepShareSuccessLoder(AccountManager.getInstance().getMemberId() + "");
        shareSuccess.enqueue(new JztNetCallback<ShareResponse>().setInterceptor(new IJztInterceptor<ShareResponse>() {
            @Override
            public void setCallback(JztNetExecute callback, int successCode, String message) {

            }

            @Override
            public void executeResponse(retrofit2.Callback<ShareResponse> mCallback, Call<ShareResponse> call, Response<ShareResponse> response, int successCode, boolean isException) {
                // The server message is shown only when the response, its body and its msg are all
                // present; failures are ignored.
                if (response != null && response.body() != null && response.body().getMsg() != null) {
                    ToastUtil.showToast(response.body().getMsg(), Toast.LENGTH_LONG);
                }
            }

            @Override
            public void executeFailure(Call call, Throwable t, int errCode, boolean httpSuccess) {

            }
        }).setHideToast(true).build());
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // getMessage() may be null; appending "" turns that into the text "null", and the toast
        // prefixes the message with the platform name.
        PrintLog.e("onError", throwable.getMessage() + "");
        ToastUtil.showToast(share_media + throwable.getMessage(), Toast.LENGTH_LONG);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        // Logs which platform was cancelled and tells the user with a long toast.
        PrintLog.e("onCancel", share_media + "");
        ToastUtil.showToast("分享取消", Toast.LENGTH_LONG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to the share SDK after the parent has handled it, so the SDK receives
        // results from the app it launched and can call this listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
