/*
 * Runs the startup screen. onCreate clears several location and address caches and starts a city
 * list refresh. On any start except the first, it also asks OpenAdManager for an opening ad, with
 * this activity as the callback. reqSucc loads the ad image into target through Glide; once it
 * shows, a one-second timer counts down from 5 and leaves through fromAdgoHome, while a failed
 * request, an empty image path or a failed image load goes to goHome instead. On the first start
 * onResume calls goHome directly, and both exits pick their route from the "fromHx" intent extra.
 */
package com.garneno.kingpharmacist.ui.loading;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.MainAdMode;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.OpenAdMD;
import com.garneno.kingpharmacist.data.manager.AddressListPopinViewManager;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.OpenAdManager;
import com.garneno.kingpharmacist.locate.LocateManage;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.chat.chatting.MLSPUtil;
import com.garneno.kingpharmacist.ui.main.CityListTask;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * loading 动画页面
 *
 */
public class LoadingActivity extends BaseActivity implements
        OpenAdManager.OpenAdCallBack,View.OnClickListener {

    private ImageView img_ad;
    private TextView tv_adCountDown;
    /**
     * Created only when the ad bitmap is ready, so it stays null on the first start or when no ad
     * is shown; onDestroy checks for that.
     */
    private Timer countdownTimer;
    /**
     * Ad returned by reqSucc, passed to MainActivity as the "openAd" extra when the image is
     * tapped.
     */
    private MainAdMode openAd;
    private SimpleTarget<Bitmap> target;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatisticsUtil.setStatistics("启动app","app");
        setContentView(R.layout.activity_loading);
        if (getIntent().getBooleanExtra("fromHx", false)) {
            MLSPUtil.put(LoadingActivity.this, "deskHx", true);
        }
        tv_adCountDown = (TextView) findViewById(R.id.tv_ad_countdown);
        img_ad = (ImageView) findViewById(R.id.img_ad);
        target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap,
                                        GlideAnimation<? super Bitmap> glideAnimation) {
                // Click listeners and the countdown are attached only here, so the ad can't be
                // tapped or skipped before its image is showing.
                img_ad.setScaleType(ImageView.ScaleType.FIT_XY);
                img_ad.setImageBitmap(bitmap);
                tv_adCountDown.setVisibility(View.VISIBLE);
                img_ad.setOnClickListener(LoadingActivity.this);
                tv_adCountDown.setOnClickListener(LoadingActivity.this);
                countdownTimer = new Timer();
                countdownTimer.schedule(new TimerTask() {
                    // Ticks run at 0, 1000, 2000, 3000 and 4000 ms and show 5, 4, 3, 2, 1; the
                    // fifth tick drops count to 0, which leaves for home and cancels the timer,
                    // about four seconds after the image appears.
                    int count = 5;

                    @Override
                    public void run() {
                        // count is copied before the decrement below because the Runnable runs
                        // later on the UI thread and would otherwise read the already-changed
                        // value.
                        final int shown = count;
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                tv_adCountDown.setText("跳过:" + shown);
                            }
                        });
                        if (--count == 0) {
                            fromAdgoHome();
                            countdownTimer.cancel();
                        }
                    }
                }, 0, 1000);
            }

            @Override
            public void onLoadFailed(Exception e,
                                     Drawable errorDrawable) {
                // A failed image load skips the countdown and goes home through fromAdgoHome,
                // without the 1000 ms delay that goHome adds.
                super.onLoadFailed(e, errorDrawable);
                fromAdgoHome();
            };
        };
        // Caches are cleared before the new delivery location lookup and the city list task start.
        AddressListPopinViewManager.getInstance().clearCaching();
        AddressLocationManager.getInstance().clearCaching();
        com.garneno.kingpharmacist.mvpbase.BaseActivity.clearCaching();
        LocateManage.getLocateManage().clearDate();
        AddressLocationManager.getInstance().getLocalDeliveryLocation();
        new CityListTask(getBaseContext()).execute();
        // The ad is only requested after the first start; on the first start onResume sends the
        // user home instead.
        if (!AppManager.getInstance().firstStart()) {
            OpenAdManager.getInstance().getOpenAdData(LoadingActivity.this);
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further ticks from redirecting after the activity is gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On the first start no ad was requested, so this is the only way out of the screen; it
        // runs on every resume while firstStart() returns true.
        if (AppManager.getInstance().firstStart()) {
            goHome();
        } else {
            Log.v("zc","onResume else");
        }
    }

    // 去首页
    public void goHome() {
        // Normal launches wait 1000 ms through QmyApplication before redirecting; a "fromHx"
        // launch stores the flag and opens MainActivity at once with the same extra.
        if (!getIntent().getBooleanExtra("fromHx", false)) {
            QmyApplication.getInstance().runOnUiThreadDelay(new Runnable() {

                @Override
                public void run() {
                    RedirectUtils.redirectToHome(LoadingActivity.this);
                }
            }, 1000);
        } else {
            MLSPUtil.put(LoadingActivity.this, "fromHx", true);
            Intent pIntent = new Intent(LoadingActivity.this, MainActivity.class);
            pIntent.putExtra("fromHx", true);
            RedirectUtils.redirectToHome(LoadingActivity.this, pIntent);
        }
    }

    // ad跳过去首页
    public void fromAdgoHome() {
        // Same two routes as goHome, but the normal route redirects without the 1000 ms delay.
        if (!getIntent().getBooleanExtra("fromHx", false)) {
            RedirectUtils.redirectToHome(LoadingActivity.this);
        } else {
            MLSPUtil.put(LoadingActivity.this, "fromHx", true);
            Intent pIntent = new Intent(LoadingActivity.this, MainActivity.class);
            pIntent.putExtra("fromHx", true);
            RedirectUtils.redirectToHome(LoadingActivity.this, pIntent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed and the task moved to the background rather than finishing this
                // activity.
                moveTaskToBack(true);
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void reqSucc(MainAdMode OpenAdMD) {

        // TextUtils.isEmpty treats null like an empty path, and either means there is no ad, so
        // the normal home route is taken.
        if (!TextUtils.isEmpty(OpenAdMD.getImgPath())) {
            // The application context ties the Glide request to the application lifecycle, not to
            // this activity; the relative path is joined to Urls.IMAGE_DOMAIN.
            Glide.with(getApplicationContext()).load(Urls.IMAGE_DOMAIN + OpenAdMD.getImgPath()).asBitmap()
                    .into(target);
            this.openAd = OpenAdMD;
        } else {
            goHome();
        }
    }

    @Override
    public void reqFila(ObjectResult<OpenAdMD> resOpenAD) {
        // A failed ad request falls back to the delayed home route.
        goHome();
        return;

    }


    @Override
    public void onClick(View v) {
        // Tapping the image opens MainActivity with the ad attached; tapping the countdown text
        // skips to the usual route.
        switch (v.getId()) {
            case R.id.img_ad:
                countdownTimer.cancel();
                Intent pIntent = new Intent(LoadingActivity.this,
                        MainActivity.class);
                pIntent.putExtra("openAd", openAd);
                RedirectUtils.redirectToHome(LoadingActivity.this, pIntent);
                break;
            case R.id.tv_ad_countdown:
                countdownTimer.cancel();
                fromAdgoHome();
                break;
            default:
                break;
        }

    }
}
