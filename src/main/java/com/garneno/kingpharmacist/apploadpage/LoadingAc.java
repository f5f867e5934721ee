/*
 * Runs the splash screen: it walks the user through consent and permissions, starts background
 * setup, checks the app version, and then leaves for home, optionally after a timed ad. On a first
 * launch, initPresenter shows the privacy dialog and then the permission description dialog; later
 * launches go straight to getPermission. getPermission builds the presenter in oldInitPresenter,
 * then requests permissions, and permissionGranted starts location, push registration, device
 * binding and the version check. Version callbacks post message 1 to the handler, which waits
 * until the logo animation has run ANIM_TIME ms before calling goActivity. Ad display shares the
 * countdown timer with onClick and onDestroy, which cancel it.
 */
package com.garneno.kingpharmacist.apploadpage;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.PermissionUtils;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.basemodule.jpush.JPushHttpApi;
import com.garneno.basemodule.jpush.Utils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.support.constants.Account;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.RedirectUtils;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.http.netexecute.LoginExecute;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.manager.AppManager;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.support.version.VersionModel;
import com.garneno.utilsmodule.TimeUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.Arrays;
import java.util.Date;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 启动页
 */

public class LoadingAc  extends BaseActivity implements LoadContract.View, LoadContract.VersionCallback {

    /**
     * Stays null until oldInitPresenter runs, and it is never set when the launch is handed to the
     * customer-service page, so later steps guard against null.
     */
    private LoadContract.Presenter presenter;
    /**
     * Minimum time, in milliseconds, that the splash animation must run before the screen may
     * leave.
     */
    private long ANIM_TIME = 800;
    /**
     * Set in setAnimaition, which runs in onResume; the handler reads it, so it must be set before
     * message 1 arrives.
     */
    private Date animStartTime;
    /**
     * The first two entries are location permissions; the i > 1 checks further down skip them, so
     * only the last three decide those results.
     */
    final String[] permission = {
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1 comes from the version callbacks. Example: if 300 ms of the 800 ms
            // animation have passed, the message is re-sent after 500 ms, and it then goes through
            // because the elapsed time is at least ANIM_TIME.
            if (1 == msg.what) {

                long last_time  = new Date().getTime() - animStartTime.getTime();
                if (last_time >= ANIM_TIME) {
                    goActivity();
                }else{
                    handler.sendEmptyMessageDelayed(1,ANIM_TIME - last_time);
                }

            }
            super.handleMessage(msg);
        }
    };
    private AnimationDrawable animaition,animaition1;
    private TextView tv_des;

    @Override
    protected void initData() throws NullPointerException {
        // Prepares location lookup here, before the presenter's getLocationInfo uses it in
        // permissionGranted.
        LocationUtils.getInstance().initType();
        LocationUtils.getInstance().initGps();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_loading;
    }

    @Override
    protected void initView() {
        // The launch event is tracked only when the tracker instance exists, and it is tagged with
        // whether an account is logged in.
        if (ZhugeUtils.getInstance()!=null)
        ZhugeUtils.eventTrack("启动app", Arrays.asList("用户类型"), Arrays.asList(AccountManager.getInstance().hasLogin()?"已登录":"未登录"));
        tv_des = (TextView) findViewById(R.id.tv_des);
        mImgAd = (ImageView)findViewById(R.id.img_ad);
        mTvAdCountdown = (TextView)findViewById(R.id.tv_ad_countdown);
        mImgTop = (ImageView) findViewById(R.id.img_top);
        mImgTop1 = (ImageView) findViewById(R.id.img_top_two);
        mImgLogo = (ImageView) findViewById(R.id.img_logo);
        tv_des.setText("@2003-" + TimeUtils.getYear() + " Example Corp .All rights reserved");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {
        // The flag stays true until the user agrees in showPrivacyDialog, so only launches before
        // that agreement show the dialog.
        if(SettingsManager.getInstance().isAgreePrivacyShow()){
            //显示隐私协议弹框
            showPrivacyDialog();
        }else{
            getPermission();//Android6.0以上 需要在此方法请求runtime权限
        }
    }


    private void oldInitPresenter(){
        // A launch that carries this customer-service notification extra opens the
        // customer-service page and returns early, so no presenter is created.
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) { //客服消息推送
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 2-second delay runs on the main thread. The check stops the page from
                    // opening if the activity was closed in the meantime, and the intent is
                    // replaced so the extra is not handled again.
                    if(!isFinishing()){
                        HlyjManager.getInstance().toHlyjH5(LoadingAc.this);
                        setIntent(new Intent());
                        finish();
                    }
                }
            },2000);
            return;
        }
        // For a stored login, the account is refreshed in the background. The special-response
        // path clears the stored account and sends the user to the login screen.
        if (AccountManager.getInstance().hasLogin()) {//已登录,后台自动登录
            //设置登录回调监听
            AccountManager.getInstance().autoLogin(new LoginExecute() {
                @Override
                public void onSuccess(Call call, Response<Account> response, int flag) {
                    super.onSuccess(call, response, flag);
                }

                @Override
                public void onFailure(Call call, Throwable t, int flag) {
                    super.onFailure(call, t, flag);
                }

                @Override
                public void onSpecial(Response response, int type, int flag) {
                    super.onSpecial(response, type, flag);
                    AccountManager.getInstance().removeAccountInfo();
                    RedirectUtils.get().toLoginAc();
                }
            });
            AccountManager.getInstance().getUserName();
            AccountManager.getInstance().getMobile();
            if (!TextUtils.isEmpty(AccountManager.getInstance().getUcenterMemberId())) {
                AccountManager.getInstance().getUcenterMemberId();
            } else {
                String s = "" + AccountManager.getInstance().getMemberId();
            }
        }
        // Created here, before permissions are requested, so that permissionGranted finds a
        // presenter.
        presenter = new LoadPresenter(this);
    }

    /**
     * Builds a dialog that cannot be dismissed by back or outside taps, so the user must either
     * agree or quit.
     */
    public void showPrivacyDialog(){//弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_privacy, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialogPlus = builder.create();
        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
        TextView view = dialogView.findViewById(R.id.tv_title);
        TextView tv_content = dialogView.findViewById(R.id.tv_content);
        // LinkMovementMethod is required for the ClickableSpans in the text to receive taps.
        tv_content.setText(getClickableSpan());
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogPlus.isShowing()){
                    dialogPlus.dismiss();
                }
                // Clearing the flag means later launches skip this dialog and go straight to
                // getPermission.
                SettingsManager.getInstance().setIsAgreePrivacyShow(false);
                showPermissionDesDialog();//显示权限弹框
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogPlus.isShowing()){
                    dialogPlus.dismiss();
                }
                // Declining ends the whole process, not only this activity.
                System.exit(0);//关闭应用
            }
        });

        dialogPlus.show();

        // The width is applied after show(), once the dialog's window is in use.
        dialogPlus.getWindow().setLayout(DensityUtil.dip2px(300),WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Explains the permissions before the system prompts appear; its only button goes on to
     * getPermission, and it cannot be cancelled.
     */
    public void showPermissionDesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_permission_des, null);
        builder.setView(dialogView);
        builder.setCancelable(false);
        final AlertDialog dialogPlus_permission = builder.create();
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus_permission.isShowing()) {
                    dialogPlus_permission.dismiss();
                }
                //请求权限
                getPermission();
            }
        });

        dialogPlus_permission.show();

        dialogPlus_permission.getWindow().setLayout(DensityUtil.dip2px(360), WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private SpannableString getClickableSpan() {//富文本显示字体颜色设置
        // The span offsets below are fixed character positions in this text; if the wording
        // changes, the offsets 98–104 and 105–111 must be moved to match.
        SpannableString spanStr = new SpannableString("请您务必审慎阅读、充分理解\"用户协议\"和\"隐私政策\"各项条款，包括但不限于：为了向您提供视频问诊、周边药店等服务，我们需要开启您的定位、拍照等权限。您可以在\"设置\"中查看、变更您的授权。\n" +
                "您可阅读《用户协议》和《隐私政策》了解详细信息。如您同意，请点击\"同意\"开始接受我们的服务。");
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Router.invoke returns an Intent for the web page route, which is then given the
                // page URL and display flags.
                startActivity(((Intent) Router.invoke(LoadingAc.this, "melralia://jzt.jump.com/web"))
                        .putExtra("url", Urls.WEB_DOMAIN + "agreement.html")
                        .putExtra("title", "用户协议")
                        .putExtra("hideLfteBtn", false)
                        .putExtra("showDownloadBtn", true));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Skipping super leaves out the default link colour and underline, so the red
                // ForegroundColorSpan on the same range sets the colour.
                ds.setUnderlineText(false);
            }
        }, 98, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the first clickable span, so that link is shown in red.
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), 98, 104, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The second link opens the privacy page and sends fewer extras than the first
                // link.
                startActivity(((Intent) Router.invoke(LoadingAc.this, "melralia://jzt.jump.com/web"))
                        .putExtra("url", Urls.WEB_DOMAIN + "privacy.html").putExtra("hideLfteBtn", false));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setUnderlineText(false);
            }
        }, 105, 111, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Uses the same range as the second clickable span.
        spanStr.setSpan(new ForegroundColorSpan(Color.RED), 105, 111, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanStr;
    }

    /**
     * oldInitPresenter runs first so the presenter exists before any permission result arrives.
     * Below API 23 the permissions are granted at install time, so startup goes on at once.
     */
    public void getPermission() {
        oldInitPresenter();
        if (Build.VERSION.SDK_INT < 23) {
            permissionGranted();
        } else {
            getmPermissionUtils(new PermissionUtils.OnPermissionListener() {

                @Override
                public void onPermissionGranted() {
                    permissionGranted();
                }

                @Override
                public void onPermissionDenied() {
                    // A denial goes on into startup the same way a grant does.
                    permissionGranted();
                }
            }).requestPermissions(this, 1, permission);
        }
    }

    /**
     * Because of the i > 1 guard, only the phone-state and storage permissions affect the result;
     * the loop keeps going after a miss, but ok never goes back to true.
     */
    private boolean hasPermission() {
        boolean ok = true;
        if (Build.VERSION.SDK_INT < 23) {
            ok = true;
        } else {
            for (int i = 0; i < permission.length; i++) {
                if (i > 1 && !PermissionUtils.isPermissionGranted(permission[i], this)) {
                    ok = false;
                }
            }
        }
        return ok;

    }

    /**
     * Does nothing without a presenter, so the customer-service launch path skips all of this
     * setup.
     */
    private void permissionGranted() {
        if (presenter != null) {
            presenter.clearData();
            presenter.getLocationInfo();
            JPushInterface.setDebugMode(true); 	// 设置开启日志,发布时请关闭日志
            JPushInterface.init(QmyApplication.appContext);
            // The push registration id is stored through SettingsManager and logged.
            String regId = JPushInterface.getRegistrationID(this);//得到registrationId发送至服务器，推消息需要用。
            SettingsManager.getInstance().setUserId(regId);
            Log.e("RegistrationId", regId);
            bindAppDeviceTask(QmyApplication.appContext);
            // Passing this activity as VersionCallback means one of the four version callbacks
            // below moves the screen on.
            presenter.getNewVersion(this);
        }
    }

    /**
     * Registers this device for push with the shared public header parameters. Only success has an
     * effect, marking the device as bound, and error toasts are hidden.
     */
    private void bindAppDeviceTask(final Context context) {
        JPushHttpApi jPushHttpApi = HttpUtils.getInstance().getRetrofit().create(JPushHttpApi.class);
        Call<EmptyDataModel> call = jPushHttpApi.bindDevMessage(PublicHeaderParamsUtils.getPublicMap());
        retrofit2.Callback<EmptyDataModel> callback = new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response response, int flag) {
                Utils.setBind(context, true);
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {

            }

            @Override
            public void onSpecial(Response response, int type, int flag) {

            }
        }).setHideToast(true).build();
        call.enqueue(callback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        // Request code 386 re-checks three permissions after coming back; the i > 1 guard means
        // only READ_EXTERNAL_STORAGE, at index 2, decides.
        if (requestCode == 386) {
            boolean ok = true;
            String[] p = {
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };
            for (int i = 0; i < p.length; i++) {
                if (i > 1 && !PermissionUtils.isPermissionGranted(p[i], this)) {
                    ok = false;
                }
            }
            // finish() comes before the toast, but the toast still shows because it does not need
            // this activity to be visible.
            if (!ok) {
                finish();
                ToastUtil.showToast("请前往设置允许相关权限");
            } else {
                permissionGranted();
            }
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While the presenter has a network call running, Back sends the whole task to the
                // background instead of closing the splash, so the call is not cut off.
                if (presenter != null && presenter.isCallingNet()) {
                    moveTaskToBack(true);
                    return true;
                }
                // Otherwise the default Back handling runs, but true is returned either way.
                super.onKeyDown(keyCode, event);
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private ImageView mImgAd;
    private TextView mTvAdCountdown;
    /**
     * Created only when an ad image has loaded; each click path cancels it before navigating, so
     * the countdown cannot call goHome a second time.
     */
    private Timer countdownTimer;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the ad goes home with the ad's data, while tapping the countdown label goes
            // home without it.
            case R.id.img_ad:
                countdownTimer.cancel();
                if (presenter != null)
                    presenter.goHomeWithAData();
                break;
            case R.id.tv_ad_countdown:
                countdownTimer.cancel();
                if (presenter != null)
                    presenter.goHome();
                break;
        }
    }

    @Override
    public void showAD(final AdAutoModel.DataBean.AdverListBean.AdvertLinksBean mainAdMode) {
        // The path taken depends on the URL's ending, and a failed load in either branch also goes
        // home.
        if (!TextUtils.isEmpty(mainAdMode.getAdImgUrl())) {
            // A URL ending in ".gif" is loaded as an animated GifDrawable. Anything else loads as
            // a bitmap. An empty URL goes home at once.
            if (mainAdMode.getAdImgUrl().endsWith(".gif")) {
                String url = mainAdMode.getAdImgUrl();
                Glide.with(this)
                        .load(GlideHelper.getImageUrl(url))
                        .asGif()
                        .into(new SimpleTarget<GifDrawable>() {
                            @Override
                            public void onResourceReady(final GifDrawable resource, GlideAnimation<?
                                    super GifDrawable> glideAnimation) {
                                // The GIF branch uses FIT_CENTER and each of its exits stops and
                                // recycles the drawable; the bitmap branch below uses FIT_XY
                                // instead.
                                mImgAd.setScaleType(ImageView.ScaleType.FIT_CENTER);
                                mImgAd.setImageDrawable(resource);
                                resource.start();
                                mTvAdCountdown.setVisibility(View.VISIBLE);
                                mImgAd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The GIF is released before routing to the shared
                                        // onClick, which cancels the timer and leaves.
                                        resource.stop();
                                        resource.recycle();
                                        System.gc();
                                        LoadingAc.this.onClick(mImgAd);
                                        if (ZhugeUtils.getInstance()!=null)
                                        ZhugeUtils.eventTrack("app启动页广告（点击）", Arrays.asList("链接地址","图片链接"), Arrays.asList(mainAdMode.getLinkContent(),GlideHelper.getImageUrl(mainAdMode.getAdImgUrl())));

                                    }
                                });
                                mTvAdCountdown.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        resource.stop();
                                        resource.recycle();
                                        System.gc();
                                        LoadingAc.this.onClick(mTvAdCountdown);
                                    }
                                });
                                // Runs every 1000 ms starting at once: labels 5, 4, 3, 2, 1 appear
                                // at 0 to 4 seconds, and at the fifth tick count reaches 0, so
                                // goHome is called.
                                countdownTimer = new Timer();
                                countdownTimer.schedule(new TimerTask() {
                                    int count = 5;

                                    @Override
                                    public void run() {
                                        // The value is copied before posting, because the timer
                                        // thread decrements count before the UI thread shows it.
                                        final int shown = count;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvAdCountdown.setText("跳过:" + shown);
                                            }
                                        });
                                        count--;
                                        if (count == 0) {
                                            if (presenter != null)
                                                presenter.goHome();
                                            countdownTimer.cancel();
                                            // The timer runs on its own thread, so the GIF shown
                                            // in the view is stopped and recycled on the UI
                                            // thread.
                                            LoadingAc.this.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    resource.stop();
                                                    resource.recycle();
                                                    System.gc();
                                                }
                                            });
                                        }
                                    }
                                }, 0, 1000);
                            }


                            // If the ad cannot load, the user goes home instead of waiting on the
                            // splash.
                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (presenter != null)
                                    presenter.goHome();
                            }
                        });

            } else {
                Glide.with(this).load(GlideHelper.getImageUrl(mainAdMode.getAdImgUrl()))
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                mImgAd.setScaleType(ImageView.ScaleType.FIT_XY);
                                mImgAd.setImageBitmap(resource);
                                mTvAdCountdown.setVisibility(View.VISIBLE);

                                Log.e("闪屏", "view");
                                mImgAd.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Log.e("闪屏", "click");
                                        LoadingAc.this.onClick(mImgAd);
                                        if (ZhugeUtils.getInstance()!=null)
                                        ZhugeUtils.eventTrack("app启动页广告（点击）", Arrays.asList("链接地址","图片链接"), Arrays.asList(mainAdMode.getLinkContent(),GlideHelper.getImageUrl(mainAdMode.getAdImgUrl())));



                                    }
                                });
                                Log.e("闪屏", "clicklistener");
                                // In this branch, the countdown label sends its tap straight to
                                // the activity's onClick.
                                mTvAdCountdown.setOnClickListener(LoadingAc.this);
                                countdownTimer = new Timer();
                                // Uses the same 5-tick countdown as the GIF branch, but there is
                                // no drawable to release when it ends.
                                countdownTimer.schedule(new TimerTask() {
                                    int count = 5;

                                    @Override
                                    public void run() {
                                        final int shown = count;
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                mTvAdCountdown.setText(String.format("跳过:%d", shown));
                                            }
                                        });
                                        count--;
                                        if (count == 0) {
                                            if (presenter != null)
                                                presenter.goHome();
                                            countdownTimer.cancel();
                                        }
                                    }
                                }, 0, 1000);
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                if (presenter != null)
                                    presenter.goHome();
                            }
                        });
            }
        } else if (presenter != null) {
            presenter.goHome();
        }

    }

    /**
     * Reached only through the handler after a version callback, so the presenter is already set.
     * A first start skips the ad and goes home, and any other start asks the presenter for open-ad
     * data.
     */
    private void goActivity() {
        if (!AppManager.getInstance().firstStart()){
             presenter.getOpenAdData();

        } else {
            presenter.todayHeadline();
            presenter.goHome();
        }


    }

    @Override
    public void versionServerError() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void noNeedUpdate() {
        handler.sendEmptyMessage(1);
    }

    @Override
    public void needUpdate(VersionModel.VersionBean versionBean) {
        // The presenter handles an optional update, and the splash then moves on as usual.
        presenter.needToUpdata(versionBean);
        handler.sendEmptyMessage(1);
    }

    @Override
    public void mustUpdate(VersionModel.VersionBean versionBean) {
        presenter.mustToUpdata(versionBean);
    }

    private ImageView mImgLogo,mImgTop,mImgTop1;

    @Override
    protected void onResume() {
        super.onResume();
        setAnimaition();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops a pending countdown from calling goHome after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * One LayoutParams object sizes all three images as squares with sides of
     * QmyApplication.getWidth(), so a change to it affects all three.
     */
    private void setAnimaition() {
        ViewGroup.LayoutParams params = mImgLogo.getLayoutParams();
        params.width = params.height = QmyApplication.getWidth();
        mImgLogo.setLayoutParams(params);
        mImgTop.setLayoutParams(params);
        mImgTop1.setLayoutParams(params);
        Date date = new Date();
        mImgTop.setBackgroundResource(R.drawable.loadback);
        animaition = (AnimationDrawable) mImgTop.getBackground();
        // One-shot makes the frames play once and stop on the last one; animStartTime is taken
        // just after the animation starts.
        animaition.setOneShot(true);
        animaition.start();
        animStartTime = new Date();
    }
    /**
     * Frees the frames of a frame animation; a null argument is ignored.
     */
    private void tryRecycleAnimationDrawable(AnimationDrawable animationDrawable)
    {
        if(null == animationDrawable)
        {
            return;
        }
        //必须先stop。否则recycle() 后如果animation被重新start动画的时候有可能回收了的Bitmap 被调用，引发异常。
        animationDrawable.stop();
        //释放每一帧的动画。因为这里将每一帧的动画都是设置成了Bitmap
        for(int i = 0 ; i < animationDrawable.getNumberOfFrames() ; i++)
        {
            Drawable frame = animationDrawable.getFrame(i);
            if(frame instanceof BitmapDrawable)
            {
                if (null != ((BitmapDrawable) frame).getBitmap() &&
                        !((BitmapDrawable) frame).getBitmap().isRecycled()) {
                    ((BitmapDrawable) frame).getBitmap().recycle();
                }
            }
            // Detaching each frame's callback means the frames stop invalidating the view they
            // were drawn in.
            frame.setCallback(null);
        }
        // The drawable itself is detached last, after all of its frames.
        animationDrawable.setCallback(null);
    }
}
