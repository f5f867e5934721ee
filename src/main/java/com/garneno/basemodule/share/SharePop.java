/*
 * Shows a bottom popup of share targets over an activity and passes the chosen platform to a
 * ShareFactory, which performs the share with an umeng listener. A caller takes the singleton from
 * getInstance and calls a startShare overload. That call sets isWxMini, stores the activity,
 * factory and listeners, and checks them. initPopupWindows then inflates the board, wires the
 * buttons to onClick, shows the popup and dims the activity. A click closes the popup, and its
 * dismiss listener restores opacity and clears the singleton; the click then picks a platform,
 * starts the share and notifies the optional listeners. startShareWx skips the popup and shares
 * straight to WeChat, while the mini-program button builds a WeChat request by hand.
 */
package com.garneno.basemodule.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.daimajia.androidanimations.library.YoYo;
import com.garneno.basemodule.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.lang.ref.WeakReference;

/**
 * 分享弹窗
 */
public class SharePop implements View.OnClickListener {

    /**
     * One shared instance, created by getInstance and dropped when its popup closes or startShareWx
     * has handed the share on, so no finished activity stays reachable through it. Every startShare
     * overload overwrites the activity, factory and listeners, so only the latest caller's setup is
     * active.
     */
    private static SharePop sharePop;
    private ShareFactory shareFactory;
    private UMShareListener umShareListener;
    private PopupWindow popupWindow;
    private Activity act;
    /**
     * When true, the mini-program button is shown. Each overload sets it before calling the
     * five-argument startShare, which leaves it as it was.
     */
    private boolean isWxMini;
    /**
     * Optional. It is told about the chosen platform right after the share starts.
     */
    private ShareListener shareListener;
    /**
     * Optional. It receives every popup click except those on the background area and the cancel
     * button.
     */
    private View.OnClickListener otherEventsListener;


    /**
     * Creates a new instance whenever none exists, which includes after a popup has closed or
     * startShareWx has finished. Each new flow therefore starts from fresh fields.
     */
    public static SharePop getInstance() {
        if (sharePop == null) {
            sharePop = new SharePop();
        }
        return sharePop;
    }

    /**
     * Returns the shared instance, which is null until getInstance has run and again once the
     * popup has closed.
     */
    public SharePop showPop() {
        return sharePop;
    }


    /**
     * 显示PopupWindows
     */
    public void showPopupWindows() {
        // Focusable lets the popup take touches and the back key. Outside touches dismiss a
        // PopupWindow only when a background drawable is set, which is why an empty ColorDrawable
        // is given.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.showAtLocation(act.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        //设置背景半透明
        if (popupWindow.isShowing()) {
            // Dims the activity's window only if the popup actually appeared. The dismiss listener
            // sets the alpha back to 1.
            backgroundAlpha(0.5f);
        }
    }

    /**
     * 开启分享
     *
     * @param uMShareListener 分享监听器
     */
    public void startShare(ShareFactory shareFactory, Activity vAct, UMShareListener uMShareListener) {
        // A plain share never shows the mini-program button.
        isWxMini = false;
        startShare(shareFactory, vAct, uMShareListener, null, null);
    }

    /**
     * 开启分享至微信小程序
     *
     * @param uMShareListener 分享监听器
     */
    public void startShareWxMini(ShareFactory shareFactory, Activity vAct, UMShareListener uMShareListener) {
        // This is the only entry that shows the mini-program button.
        isWxMini = true;
        startShare(shareFactory, vAct, uMShareListener, null, null);
    }

    public void startShare(ShareFactory shareFactory, Activity vAct, UMShareListener uMShareListener, ShareListener shareListener) {
        isWxMini = false;
        startShare(shareFactory, vAct, uMShareListener, shareListener, null);
    }

    /**
     * Keeps only the other-events listener; the share listener is cleared.
     */
    public void startShare(ShareFactory shareFactory, Activity vAct, UMShareListener uMShareListener, View.OnClickListener otherEventsListener) {
        isWxMini = false;
        startShare(shareFactory, vAct, uMShareListener, null, otherEventsListener);
    }

    /**
     * 开启分享
     *
     * @param umShareListener 分享监听器
     */
    public void startShare(ShareFactory shareFactory, Activity vAct, UMShareListener umShareListener, ShareListener shareListener, View.OnClickListener otherEventsListener) {

        WeakReference<Activity> weakReference = new WeakReference<>(vAct);
        act = weakReference.get();
        // The fields are overwritten before the check, so a call that throws still replaces the
        // previous setup.
        this.shareFactory = shareFactory;
        this.umShareListener = umShareListener;
        this.shareListener = shareListener;
        this.otherEventsListener = otherEventsListener;
        // triggerException is a NullPointerException, so callers that catch NPE also catch this
        // configuration failure.
        if (act == null || shareFactory == null || umShareListener == null) {
            throw new triggerException("\u5206\u4eab\u914d\u7f6e\u6709\u95ee\u9898");
        }
        initPopupWindows();
    }

    /**
     * Shares directly to WeChat with code 4 and shows no popup. Because no dismiss listener will
     * run, the singleton is cleared at the end of this method instead.
     */
    public void startShareWx(ShareFactory shareFactory, Activity vAct, UMShareListener umShareListener, View.OnClickListener otherEventsListener) {
        isWxMini = false;
        WeakReference<Activity> weakReference = new WeakReference<>(vAct);
        act = weakReference.get();

        this.shareFactory = shareFactory;
        this.umShareListener = umShareListener;
        this.shareListener = null;
        this.otherEventsListener = otherEventsListener;
        if (act == null || shareFactory == null || umShareListener == null) {
            throw new triggerException("\u5206\u4eab\u914d\u7f6e\u6709\u95ee\u9898");
        }
        //微信平台
        shareFactory.setSharePlatForm(SHARE_MEDIA.WEIXIN).setShareTo(4);
        // Starts the share right away; the umeng listener reports how it ends.
        shareFactory.startShare(umShareListener);

        if (shareListener != null) {
            shareListener.shareSucc(shareFactory.getShareUuid(), shareFactory.getShareKey(), shareFactory.getShareTo());
        }
        sharePop = null;
    }

    /**
     * 初始化弹窗
     */
    public void initPopupWindows() {
        View view = act.getLayoutInflater().inflate(R.layout.pop_share_board, (ViewGroup) act.findViewById(R.id.popup_group));
        // MATCH_PARENT in both directions makes the popup fill the window. The area around the
        // board is then part of the popup view and closes it through the touch listener below.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.AnimationBottom);
        initButton(view);
        //点击屏幕其他区域关闭
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Fires for touches that no clickable child consumes. Returning false lets the
                // event continue.
                closePopupWindows();
                return false;
            }
        });
        //窗口消失时的背景处理
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //设置背景不透明(恢复原状)
                backgroundAlpha(1f);
                // Once the singleton is dropped here, the next getInstance builds a fresh
                // SharePop. This instance stays in use as the click handler until onClick returns.
                sharePop = null;
            }
        });
        showPopupWindows();
    }

    private void startAnimations(ViewGroup viewGroup) {
        if (viewGroup != null) {
            int time = 180;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                time = time + i * 75;
                View childAt = viewGroup.getChildAt(i);
                YoYo.with(new QMYBounceAnimator(viewGroup.getContext()))
                        .delay(time)
                        .duration(500)
                        .playOn(childAt);
            }
        }
    }


    /**
     * @param view 初始化控件的点击事件
     */
    private void initButton(View view) {
        view.findViewById(R.id.ll_wx_mini_program).setOnClickListener(this);
        view.findViewById(R.id.ll_wx_mini_program).setVisibility(isWxMini ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.weixin).setOnClickListener(this);
        view.findViewById(R.id.content).setOnClickListener(this);
        view.findViewById(R.id.qq).setOnClickListener(this);
        view.findViewById(R.id.qqkj).setOnClickListener(this);
        view.findViewById(R.id.weibo).setOnClickListener(this);
        view.findViewById(R.id.sms).setOnClickListener(this);
        view.findViewById(R.id.email).setOnClickListener(this);
        view.findViewById(R.id.copy).setOnClickListener(this);
        // In onClick, popup_group and button only close the popup; every other button chooses a
        // share target.
        view.findViewById(R.id.popup_group).setOnClickListener(this);
        view.findViewById(R.id.button).setOnClickListener(this);
    }

    /**
     * 分享至微信小程序的方法
     */
    private void shareWeixinMini() {
        String APP_ID = "YOUR_WX_APP_ID";
        IWXAPI api = WXAPIFactory.createWXAPI(act, APP_ID, false);
        WXMiniProgramObject miniProgramObj = new WXMiniProgramObject();
        miniProgramObj.webpageUrl = "https://m.shop.example"; // 兼容低版本的网页链接
        // A non-empty share link replaces the fixed fallback page.
        if (!TextUtils.isEmpty(shareFactory.getShareModelValue().getShareUrl())) {
            miniProgramObj.webpageUrl = shareFactory.getShareModelValue().getShareUrl(); // 兼容低版本的网页链接
        }

        miniProgramObj.miniprogramType = WXMiniProgramObject.MINIPTOGRAM_TYPE_RELEASE;// 正式版:0，测试版:1，体验版:2
        miniProgramObj.userName = "YOUR_MINI_PROGRAM_ID";     // 小程序原始id
        if (!TextUtils.isEmpty(shareFactory.getShareModelValue().getShareWxMiniPath())) {
            miniProgramObj.path = shareFactory.getShareModelValue().getShareWxMiniPath();            //小程序页面路径;对于小游戏，可以只传入 query 部分，来实现传参效果，如：传入 "?foo=bar"
        }
        WXMediaMessage msg = new WXMediaMessage(miniProgramObj);
        msg.title = shareFactory.getShareModelValue().getShareTitle();                    // 小程序消息title
        msg.description = shareFactory.getShareModelValue().getShareText();            // 小程序消息desc
        Bitmap shareBitmap = shareFactory.getShareModelValue().getShareBitmap();
        // When the model has no bitmap, the app logo resource becomes the card image.
        if (shareBitmap == null) {
            shareBitmap = BitmapFactory.decodeResource(act.getResources(), R.drawable.ic_logo);
        }
        Bitmap bmp = shareBitmap;
        // Scaled to 200 by 160 with filtering. bmpToByteArray encodes this copy as PNG and then
        // recycles it.
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bmp, 200, 160, true);
        msg.thumbData = bmpToByteArray(thumbBmp, true);  // 小程序消息封面图片，小于128k

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request a distinct tag: "miniProgramObj" followed by the current
        // milliseconds.
        req.transaction = buildTransaction("miniProgramObj");
        req.message = msg;
        req.scene = SendMessageToWX.Req.WXSceneSession;  //好友会话  SendMessageToWX.Req.WXSceneSession(好友会话) 、SendMessageToWX.Req.WXSceneTimeline(朋友圈)、SendMessageToWX.Req.WXSceneFavorite(收藏);
        // Hands the request straight to the WeChat client. The factory and the umeng listener take
        // no part in this path.
        api.sendReq(req);
    }

    /**
     * Encodes the bitmap as PNG and returns the bytes; PNG is lossless, so the quality of 100 has
     * no effect. With needRecycle the bitmap is recycled after encoding and must not be used
     * again.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            // Closing a ByteArrayOutputStream does nothing. The try exists only because close
            // declares IOException.
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the type followed by the current millisecond count, or only the count when the type
     * is null.
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    @Override
    public void onClick(View v) {
        // Closing first fires the dismiss listener, which restores opacity and clears the
        // singleton before any share starts.
        closePopupWindows();
        int i = v.getId();
        // The background area and the cancel button only close the popup. No share starts and no
        // listener is called.
        if (i == R.id.popup_group || i == R.id.button) {
            return;
        } else if (i == R.id.ll_wx_mini_program) {
            shareWeixinMini();
        } else if (i == R.id.weixin) {
            //微信平台
            shareFactory.setSharePlatForm(SHARE_MEDIA.WEIXIN).setShareTo(4);
        } else if (i == R.id.content) {
            //微信朋友圈
            shareFactory.setSharePlatForm(SHARE_MEDIA.WEIXIN_CIRCLE).setShareTo(1);
        } else if (i == R.id.weixin) {
            //微信朋友圈
            shareFactory.setSharePlatForm(SHARE_MEDIA.WEIXIN_CIRCLE).setShareTo(1);
        } else if (i == R.id.qq) {
            //QQ
            shareFactory.setSharePlatForm(SHARE_MEDIA.QQ).setShareTo(2);
        } else if (i == R.id.qqkj) {
            //QQ空间
            shareFactory.setSharePlatForm(SHARE_MEDIA.QZONE).setShareTo(5);
        } else if (i == R.id.weibo) {
            //微博
            shareFactory.setSharePlatForm(SHARE_MEDIA.SINA).setShareTo(3);
        } else if (i == R.id.sms) {
            //短信
            umShareListener = null;
            // SMS and email clear the field, so the factory's startShare below receives a null
            // listener.
            shareFactory.setSharePlatForm(SHARE_MEDIA.SMS).setShareTo(6);
        } else if (i == R.id.email) {
            //邮箱
            umShareListener = null;
            shareFactory.setSharePlatForm(SHARE_MEDIA.EMAIL).setShareTo(7);
        } else if (i == R.id.copy) {
            // 复制链接
            shareFactory.setShareTo(8);
        }
        // Copy sets only code 8 and names no platform here. Every button except the mini program
        // sends through the factory at this point.
        if (i != R.id.ll_wx_mini_program) { // the mini program was shared above, through WeChat's API
            shareFactory.startShare(umShareListener);
        }

        // Called as soon as the share has started, not after it finishes, with the factory's uuid,
        // key and platform code. For the mini program this is whatever code the factory already
        // held.
        if (shareListener != null) {
            shareListener.shareSucc(shareFactory.getShareUuid(), shareFactory.getShareKey(), shareFactory.getShareTo());
        }
        // Runs for every button that got past the early return, after the share.
        if (otherEventsListener != null) {
            otherEventsListener.onClick(v);
        }
    }

    /**
     * 关闭弹窗
     */
    private void closePopupWindows() {
        // Checking for a missing or already closed popup lets this be called repeatedly.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * 设置背景透明参数
     *
     * @param bdAlpha 窗口透明度
     */
    public void backgroundAlpha(float bdAlpha) {
        // Changes the alpha of the whole activity window, not of the popup, so everything behind
        // the board is dimmed.
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = bdAlpha;
        act.getWindow().setAttributes(lp);
    }

    /**
     * Thrown by startShare and startShareWx when the activity, factory or umeng listener is null.
     */
    private static class triggerException extends NullPointerException {
        public triggerException(String detailMessage) {
            super(detailMessage);
        }
    }

}
