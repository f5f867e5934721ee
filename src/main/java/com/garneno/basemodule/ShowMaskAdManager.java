/*
 * Holds, in one shared instance, everything needed to build a ShowMaskAd overlay: the button,
 * drawable, start location, ad entry and a preloaded ad bitmap. Callers first store this state
 * with initManager or one of the initToShow variants. toGetBitmap then loads the ad image through
 * Glide, and its callbacks read isNeedShow to decide whether to show the overlay as soon as the
 * image arrives. The volatile flags isNeedShow and isLoading are the state shared between callers
 * and those callbacks, and every show path clears isNeedShow.
 */
package com.garneno.basemodule;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.GlideHelper;

public class ShowMaskAdManager {
    /**
     * Eager singleton, created when the class loads; the private constructor below keeps it the
     * only instance.
     */
    private static final ShowMaskAdManager instance = new ShowMaskAdManager();

    private ShowMaskAdManager() {
    }

    public static ShowMaskAdManager getInstance() {
        return instance;
    }

    private View button;
    private int[] start_location;
    /**
     * Set by callers to ask for the overlay once loading ends; both Glide callbacks and showMaskAd
     * reset it to false after building an overlay.
     */
    public volatile boolean isNeedShow = false;
    /**
     * True from the start of toGetBitmap until either Glide callback finishes.
     */
    public volatile boolean isLoading = false;
    private Drawable drawable;
    /**
     * Last successfully loaded ad image; initManager drops it when the ad entry changes, and each
     * ShowMaskAd built with a bitmap receives it, possibly null.
     */
    private Bitmap bitmap;
    private ImageView imageView;
    private AdAutoModel.DataBean.AdverListBean.AdvertLinksBean adMode;


    /**
     * Builds the overlay at once with whatever bitmap is cached, which is null if no load has
     * finished; unlike initManager it keeps the cached bitmap even when the ad entry differs.
     */
    public void initToShow(Activity activity, View button, Drawable drawable, int[] start_location, AdAutoModel.DataBean.AdverListBean.AdvertLinksBean mainAdMode) {
        this.button = button;
        this.drawable = drawable;
        this.start_location = start_location;
        this.adMode = mainAdMode;
        ShowMaskAd showMaskAd = new ShowMaskAd(activity, button, drawable, start_location, mainAdMode, bitmap);
    }

    /**
     * Same state update, but routed through showMaskAd, so it gets the optional one-second delay
     * and clears isNeedShow.
     */
    public void initToShow4BySelf(Activity activity, View button, Drawable drawable, int[] start_location, AdAutoModel.DataBean.AdverListBean.AdvertLinksBean mainAdMode) {
        this.button = button;
        this.drawable = drawable;
        this.start_location = start_location;
        this.adMode = mainAdMode;
        showMaskAd(activity);
    }


    public void initToShow(Activity activity, View button, Drawable drawable, int[] start_location, AdAutoModel.DataBean.AdverListBean.AdvertLinksBean mainAdMode, ShowMaskAd.ShowMaskAdCallBack showMaskAdCallBack) {
        this.button = button;
        this.drawable = drawable;
        this.start_location = start_location;
        this.adMode = mainAdMode;
        ShowMaskAd showMaskAd = new ShowMaskAd(activity, button, drawable, start_location, mainAdMode, bitmap, showMaskAdCallBack);
    }

    /**
     * Stores state without showing anything; the ad entries are compared by reference, so a
     * different object, even with equal content, discards the cached bitmap.
     */
    public void initManager(View button, Drawable drawable, int[] start_location, AdAutoModel.DataBean.AdverListBean.AdvertLinksBean mainAdMode) {
        this.button = button;
        this.drawable = drawable;
        this.start_location = start_location;
        if (adMode != mainAdMode) {
            bitmap = null;
        }
        this.adMode = mainAdMode;
    }

    /**
     * Needs adMode already set, because the image URL is read from it; the image view stays
     * invisible until loading succeeds or fails.
     */
    public void toGetBitmap(final Activity activity, ImageView img) {
        isLoading = true;
        imageView = img;
        imageView.setVisibility(View.INVISIBLE);
        SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                // Holds the manager's lock while the shared fields are updated, so this update and
                // the failure path never interleave.
                synchronized (ShowMaskAdManager.this) {
                    imageView.setVisibility(View.VISIBLE);
                    ShowMaskAdManager.this.bitmap = bitmap;
                    if (isNeedShow) {
                        // A fresh array is filled from the now-visible image view, so the overlay
                        // starts where the loaded image sits on screen, replacing any location
                        // passed earlier.
                        ShowMaskAdManager.this.start_location = new int[2];
                        imageView.getLocationOnScreen(ShowMaskAdManager.this.start_location);
                        showMaskAd(activity);
                    }
                    isLoading = false;
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                // On failure the bitmap is cleared only if a show was pending; the overlay is then
                // built without a bitmap, and isNeedShow is cleared here because showMaskAd is not
                // called.
                synchronized (ShowMaskAdManager.this) {
                    imageView.setVisibility(View.VISIBLE);
                    if (isNeedShow) {
                        ShowMaskAdManager.this.bitmap = null;
                        ShowMaskAd showMaskAd = new ShowMaskAd(activity, button, drawable, start_location, adMode);
                        isNeedShow = false;
                    }
                    isLoading = false;
                }
            }

        };
        //预处理,并非get获取。
        Glide.with(ApplicationForModule.appContext).load(GlideHelper.getImageUrl(adMode.getAdImgUrl())).asBitmap().into(target);
    }


    /**
     * When isFirstMeetFunctionItme is true the overlay is built on the main thread after 1000 ms;
     * otherwise it is built at once on the calling thread.
     */
    public void showMaskAd(Activity activity) {
        if (SettingsManager.getInstance().isFirstMeetFunctionItme()) {
            Handler handler = new Handler(Looper.getMainLooper());
            final Activity temActivty = activity;
            Runnable t = new Runnable() {
                @Override
                public void run() {
                    // Fields are read when the runnable runs, not when it is posted, so changes
                    // made within that second are the ones used.
                    ShowMaskAd showMaskAd = new ShowMaskAd(temActivty, button, drawable, start_location, adMode, bitmap);
                    isNeedShow = false;
                }
            };
            handler.postDelayed(t, 1000);
        } else {
            ShowMaskAd showMaskAd = new ShowMaskAd(activity, button, drawable, start_location, adMode, bitmap);
            isNeedShow = false;
        }

    }

    public View getButton() {
        return button;
    }

    public void setButton(View button) {
        this.button = button;
    }

    /**
     * Returns the stored array itself, so a caller writing into it changes the location used by
     * later shows.
     */
    public int[] getStart_location() {
        return start_location;
    }

    public void setStart_location(int[] start_location) {
        this.start_location = start_location;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public AdAutoModel.DataBean.AdverListBean.AdvertLinksBean getAdMode() {
        return adMode;
    }

    public void setAdMode(AdAutoModel.DataBean.AdverListBean.AdvertLinksBean adMode) {
        this.adMode = adMode;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
