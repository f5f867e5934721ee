/*
 * Keeps one shared set of ad display inputs (button, drawable, start position, ad and cached
 * bitmap) and creates ShowMaskAd from them. toGetBitmap preloads the ad image through Glide. If
 * isNeedShow is set by the time the load finishes, the load callback shows the ad itself;
 * otherwise a loaded bitmap is cached for a later initToShow or showMaskAd. isLoading is true
 * while a load is in progress.
 */
package com.garneno.kingpharmacist.mainhomepage.utils;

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
import com.garneno.support.http.api.homepage_api.MainAdMode;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.GlideHelper;

public class ShowMaskAdManager {

	/**
	 * Created eagerly, so every caller shares the same fields.
	 */
	private static final ShowMaskAdManager instance = new ShowMaskAdManager();

	public static ShowMaskAdManager getInstance() {
		return instance;
	}

	private ShowMaskAdManager() {
	}
	private View button;
	private int[] start_location;
	private Drawable drawable;
	private MainAdMode adMode;
	private ImageView imageView;
	/**
	 * Public flags read and written by callers and by Glide callbacks. isNeedShow asks a pending
	 * load to show the ad when it completes; showMaskAd and the load-failure path reset it.
	 */
	public volatile boolean isNeedShow = false;
	public volatile boolean isLoading = false;
	private Bitmap bitmap;

	public void initToShow(Activity activity, View button, Drawable drawable,
			int[] start_location, MainAdMode mainAdMode) {
		this.button = button;
		this.drawable = drawable;
		this.start_location = start_location;
		// The cached bitmap belongs to the previous ad and is dropped when a different MainAdMode
		// instance arrives; the comparison is by reference, not equals.
		if (adMode != mainAdMode) {
			bitmap = null;
		}
		adMode = mainAdMode;
		new ShowMaskAd(activity, button, drawable, start_location, mainAdMode, bitmap);
	}
	
	public void initToShow4BySelf(Activity activity, View button, Drawable drawable,
			int[] start_location, MainAdMode mainAdMode) {
		this.button = button;
		this.drawable = drawable;
		this.start_location = start_location;
		adMode = mainAdMode;
		showMaskAd(activity);
	}

    /**
     * Unlike the other initToShow, this one keeps the cached bitmap even when the ad changes.
     */
    public void initToShow(Activity activity, View button, Drawable drawable,
                           int[] start_location, MainAdMode mainAdMode, ShowMaskAd.ShowMaskAdCallBack showMaskAdCallBack) {
        this.button = button;
        this.drawable = drawable;
        this.start_location = start_location;
        adMode = mainAdMode;
        new ShowMaskAd(activity, button, drawable,
                start_location, mainAdMode, bitmap, showMaskAdCallBack);
    }
	public void initManager(View button, Drawable drawable,
			int[] start_location, MainAdMode mainAdMode) {
		this.button = button;
		this.drawable = drawable;
		this.start_location = start_location;
		if (adMode != mainAdMode) {
			bitmap = null;
		}
		adMode = mainAdMode;
	}


	public void toGetBitmap(final Activity activity, ImageView img) {
		isLoading = true;
		imageView = img;
		// The target view stays hidden until the load either succeeds or fails.
		imageView.setVisibility(View.INVISIBLE);
		SimpleTarget<Bitmap> targets = new SimpleTarget<Bitmap>() {

			@Override
			public void onResourceReady(Bitmap resource,
					GlideAnimation<? super Bitmap> glideAnimation) {
				synchronized (ShowMaskAdManager.this) {
					imageView.setVisibility(View.VISIBLE);
					bitmap = resource;
					if (isNeedShow) {
						// The start point comes from imageView's current position on screen rather
						// than the stored start_location.
						start_location = new int[2];
						imageView.getLocationOnScreen(start_location);
						showMaskAd(activity);
					}
					isLoading = false;
				}
			}

			@Override
			public void onLoadFailed(Exception e, Drawable errorDrawable) {
				super.onLoadFailed(e, errorDrawable);
				synchronized (ShowMaskAdManager.this) {
					imageView.setVisibility(View.VISIBLE);
					if (isNeedShow) {
						// On failure the ad is shown without a bitmap, so ShowMaskAd loads the
						// image from adMode itself; start_location stays as last stored.
						bitmap = null;
						new ShowMaskAd(activity, button, drawable,
								start_location, adMode);
						isNeedShow = false;
					}
					isLoading = false;
				}

			}
		};
		
		Glide.with(ApplicationForModule.appContext)
				.load(GlideHelper.getImageUrl(adMode.getImgPath()))
				.asBitmap()
				.into(targets);
	}

	public void showMaskAd(final Activity activity) {
		// When the settings flag is set, the ad is created 1000 ms later on the main thread. In
		// both branches isNeedShow is cleared only after the ad has been created.
		if(SettingsManager.getInstance().isFirstMeetFunctionItme()){
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				@Override
				public void run() {
					new ShowMaskAd(activity, button, drawable, start_location,
							adMode, bitmap);
					isNeedShow = false;
				}
			}, 1000);
		}else{
			new ShowMaskAd(activity, button, drawable, start_location,
					adMode, bitmap);
			isNeedShow = false;
		}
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
