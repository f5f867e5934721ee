/*
 * Holds, in one singleton, the activity, views, drawable, start coordinates and ad model needed to
 * build a ShowMaskAd, plus the ad image loaded as a bitmap with Glide. initManager records that
 * context and drops the cached bitmap when the ad changes. toGetBitmap starts the image load and,
 * when the load ends, shows the ad itself if isNeedShow was set in the meantime. initToShow builds
 * a ShowMaskAd immediately with whatever bitmap is cached, which may be null. The two volatile
 * flags and the synchronized callbacks coordinate the load with code that reads or sets them while
 * it runs.
 */
package com.garneno.kingpharmacist.data.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.MainAdMode;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.utils.ShowMaskAd;

public class ShowMaskAdManager {

    private Activity activity;
    private View button;
    private int[] start_location;//起始位置的坐标
    public volatile boolean isNeedShow = false; //是否需要展示
    public volatile boolean isLoading = false;  //是否存在需要等待的位图或page
    private Drawable drawable;
    private MainAdMode adMode;
    private Bitmap bitmap;
    private ImageView imageView;
    private static final ShowMaskAdManager instance = new ShowMaskAdManager();
    private ShowMaskAdManager() {}
    public static ShowMaskAdManager getInstance(){return instance;}

    public void initToShow(Activity activity, View button, Drawable drawable, int[] start_location, MainAdMode mainAdMode){
        this.activity = activity;
        this.button = button;
        this.drawable = drawable;
        this.start_location = start_location;
        this.adMode = mainAdMode;
        // bitmap is the one cached by toGetBitmap; it is null if no load has finished yet or if
        // initManager switched to a different ad.
        new ShowMaskAd(activity, button, drawable, start_location, mainAdMode, bitmap);
    }
    public void initToShow(Activity activity, View button, Drawable drawable, int[] start_location, MainAdMode mainAdMode, ShowMaskAd.ShowMaskAdCallBack showMaskAdCallBack){
        this.activity = activity;
        this.button = button;
        this.drawable = drawable;
        this.start_location = start_location;
        this.adMode = mainAdMode;
        new ShowMaskAd(activity, button, drawable, start_location, mainAdMode, bitmap, showMaskAdCallBack);
    }


    /**
     * Must run before toGetBitmap, which reads adMode to build the image URL.
     */
    public void initManager(Activity activity, View button, Drawable drawable,int[] start_location, MainAdMode mainAdMode){
        this.activity = activity;
        this.button = button;
        this.drawable = drawable;
        this.start_location = start_location;
        // This is a reference comparison: passing a different MainAdMode object, even one with
        // equal content, discards the cached bitmap so an old image is not shown for the new ad.
        if (adMode != mainAdMode) {
            bitmap = null;
        }
        this.adMode = mainAdMode;

    }

    public void toGetBitmap(ImageView img){
        isLoading = true;
        this.imageView = img;
        // Kept invisible until the load finishes, whether it succeeds or fails; both callbacks
        // make it visible again.
        img.setVisibility(View.INVISIBLE);
        SimpleTarget<Bitmap> simpleTarget =  new SimpleTarget<Bitmap>(){
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                Log.v("Zc","onResourceReady");
                // Locks the manager so the flag check, the ShowMaskAd creation and the flag resets
                // happen as one step relative to other code synchronizing on this instance.
                synchronized (ShowMaskAdManager.this){
                    imageView.setVisibility(View.VISIBLE);
                    bitmap = resource;
                    Log.v("Zc","isNeedShow = " + isNeedShow);
                    if (isNeedShow){
                        //主动执行
                        int[] start_location = new int[2];
                        // Takes the position of the image view at the moment the bitmap arrives,
                        // rather than the stored start_location.
                        imageView.getLocationOnScreen(start_location);
                        new ShowMaskAd(activity, button, drawable, start_location, adMode, resource);
                        isNeedShow = false;
                    }
                    isLoading = false;
                }
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                super.onLoadFailed(e, errorDrawable);
                Log.v("Zc","onLoadFailed");
                synchronized (ShowMaskAdManager.this){
                    imageView.setVisibility(View.VISIBLE);
                    if (isNeedShow){
                        //主动执行
                        bitmap = null;
                        // Falls back to the constructor without a bitmap and uses the
                        // start_location stored by initManager or initToShow.
                        new ShowMaskAd(activity, button, drawable, start_location, adMode);
                        isNeedShow = false;
                    }
                    isLoading = false;
                }
            }
        };
        // Uses the application context, so the request is not tied to the activity's lifecycle.
        // The callbacks read activity, button and drawable from the fields when they fire, so an
        // initManager call made during the load changes what gets shown.
        Glide.with(QmyApplication.getInstance().getApplicationContext()).load(Urls.IMAGE_DOMAIN + adMode.getImgPath()).asBitmap().into(simpleTarget);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public View getButton() {
        return button;
    }

    public void setButton(View button) {
        this.button = button;
    }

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

    public MainAdMode getAdMode() {
        return adMode;
    }

    public void setAdMode(MainAdMode adMode) {
        this.adMode = adMode;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }
}
