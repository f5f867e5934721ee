/*
 * Plays an ad over the current screen. A copy of the tapped button's icon flies to the screen
 * centre while fading, then a screen-wide square ad with a close button appears in the overlay.
 * Tapping the ad follows its link at once. Tapping the close button or the dimmed backdrop flies
 * the icon back, then a handler message clears the overlay, the button is shown again and the
 * optional callback fires. gap is written by setAnim and read by packUp, so the return path
 * mirrors the outward one.
 */
package com.garneno.kingpharmacist.utils;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.LinkType;
import com.garneno.kingpharmacist.data.MainAdMode;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.ui.QmyApplication;

/**
 * 将图标以动画移动到屏幕中央并显示广告素材，关闭后图标恢复原有状态
 * 
 */
public class ShowMaskAd extends AnimUtils {
	/**
	 * Supplies the image path when no bitmap was given, and the link type and target used when the
	 * ad is tapped.
	 */
	private MainAdMode adMode;
	private ImageView maxImg;
	/**
	 * Pixel offset from the start location to the centred position, x then y.
	 */
	private int[] gap;
	private ImageView iview;
	/**
	 * Preloaded ad image; when it is null, AddShowImg loads the image from the remote path
	 * instead.
	 */
	private Bitmap bitmap;
	/**
	 * Optional; it stays null for the constructors without a callback and is checked before use.
	 */
	private ShowMaskAdCallBack showMaskAdCallBack;

	public ShowMaskAd(Activity activity, View button, Drawable drawable,
                      int[] start_location, MainAdMode mainAdMode) {
		super(activity, button, drawable, start_location);
		adMode = mainAdMode;
	}
    public ShowMaskAd(Activity activity, View button, Drawable drawable,
                      int[] start_location, MainAdMode mainAdMode,Bitmap bitmap) {
        super(activity, button, drawable, start_location);
        adMode = mainAdMode;
        this.bitmap = bitmap;
    }
	public ShowMaskAd(Activity activity, View button, Drawable drawable,
                      int[] start_location, MainAdMode mainAdMode,Bitmap bitmap,ShowMaskAdCallBack showMaskAdCallBack) {
		super(activity, button, drawable, start_location);
		adMode = mainAdMode;
        this.bitmap = bitmap;
        this.showMaskAdCallBack = showMaskAdCallBack;
	}
    public ShowMaskAd(Activity activity, View button, Drawable drawable,
                      int[] start_location, MainAdMode mainAdMode,ShowMaskAdCallBack showMaskAdCallBack) {
        super(activity, button, drawable, start_location);
        adMode = mainAdMode;
        this.showMaskAdCallBack = showMaskAdCallBack;
    }

	/**
	 * Message 0 empties the overlay and detaches it from the decor view; an error during removal
	 * is ignored, so isClean is still reset. The handler binds to the Looper of the thread that
	 * builds this object.
	 */
	protected Handler myHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

				case 0:
					try{
						animation_viewGroup.removeAllViews();
						ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
						rootView.removeView(animation_viewGroup);
					}catch (Exception e){
						
					}

					isClean = false;
					break;

				default:
					break;
			}
		}

	};

	@Override
	protected void setAnim(Drawable drawable, int[] start_location) {
		iview = new ImageView(activity);
		// The measured size of the view returned by addViewToAnimLayout drives the centring below.
		int[] size = new int[] { 70, 70 };
		iview.setImageDrawable(drawable);
		iview = (ImageView) addViewToAnimLayout(animation_viewGroup, iview,
				start_location, size);
		// The centre target is half the screen size minus half the view size, rounded. For
		// example, a 1080-wide screen and a 70-wide view give x = round(1010 / 2) = 505.
		int[] end_location = new int[] {
				(int) Math
						.round((QmyApplication.getInstance().getResources().getDisplayMetrics().widthPixels - iview.getMeasuredWidth()) / 2.0),
				(int) Math
						.round((QmyApplication.getInstance().getResources().getDisplayMetrics().heightPixels - iview.getMeasuredHeight()) / 2.0) };
		gap = new int[2];
		// For example, a start x of 900 gives gap[0] = 505 - 900 = -395, so translationX runs from
		// 0 to -395.
		gap[0] = end_location[0] - start_location[0];
		gap[1] = end_location[1] - start_location[1];
		ObjectAnimator moveX = ObjectAnimator.ofFloat(iview, "translationX",
				new float[] { 0, gap[0] });
		moveX.setInterpolator(new AccelerateInterpolator());
		ObjectAnimator moveY = ObjectAnimator.ofFloat(iview, "translationY",
				new float[] { 0, gap[1] });
		moveY.setInterpolator(new DecelerateInterpolator());

		ObjectAnimator alphaAr = ObjectAnimator.ofFloat(iview, "alpha",
				new float[] { 1f, 0.2f });

		AnimatorSet animatorSet = new AnimatorSet();
		// The three animators run together for 500 ms, and their end triggers AddShowImg.
		animatorSet.play(moveX).with(moveY).with(alphaAr);

		animatorSet.setDuration(500);

		animatorSet.addListener(new Animator.AnimatorListener() {

			// 动画结束
			@Override
			public void onAnimationEnd(Animator arg0) {
				AddShowImg();
			}

			@Override
			public void onAnimationCancel(Animator arg0) {

			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationStart(Animator arg0) {
				// 动画开始时阻挡有点击事件
				animation_viewGroup.setBackgroundColor(Color
						.parseColor("#4d000000"));
				animation_viewGroup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {

					}
				});
				// The real button stays hidden while its copy is in the overlay. It is shown again
				// when the overlay is cleared or the ad is tapped.
				button.setVisibility(View.INVISIBLE);
			}

		});

		animatorSet.start();

	}

	private void AddShowImg() {
		RelativeLayout.LayoutParams rlp;
		final RelativeLayout relativeLayout = new RelativeLayout(activity);
		android.widget.FrameLayout.LayoutParams rlp1 = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		rlp1.gravity = Gravity.CENTER_VERTICAL;
		relativeLayout.setLayoutParams(rlp1);
		final ImageView close_Img = new ImageView(activity);
		close_Img.setImageResource(R.drawable.close_win);
		close_Img.setId(R.id.img);
		rlp = new RelativeLayout.LayoutParams(132, 132);
		// Places the close button 18% of the overlay width in from the right edge, for example 194
		// px on a 1080-wide overlay.
		int x = Math.round(animation_viewGroup.getMeasuredWidth() * 0.18f);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.rightMargin = x;
		close_Img.setLayoutParams(rlp);
		relativeLayout.addView(close_Img);
		maxImg = new ImageView(activity);
		maxImg.setScaleType(ImageView.ScaleType.FIT_XY);
		// The ad image is a square as wide as the screen, placed under the close button.
		rlp = new RelativeLayout.LayoutParams(
				QmyApplication.getInstance().getResources().getDisplayMetrics().widthPixels,
                QmyApplication.getInstance().getResources().getDisplayMetrics().widthPixels);
		rlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		rlp.addRule(RelativeLayout.BELOW, close_Img.getId());
		maxImg.setLayoutParams(rlp);
		relativeLayout.addView(maxImg);
		animation_viewGroup.addView(relativeLayout);
		 // A supplied bitmap is shown directly; otherwise the image loads from IMAGE_DOMAIN plus
		 // the ad's path.
		 if(bitmap!=null){
			 maxImg.setImageBitmap(bitmap);
         	}else{
         	ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + adMode.getImgPath(), maxImg);
        }
		maxImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				isClean = true; // 广告图片点击进入淡出不需要等待
				// The ad tap skips the return animation: the overlay is cleared at once and the
				// link is processed, and the callback is not notified on this path.
				myHandler.sendEmptyMessage(0);
				button.setVisibility(View.VISIBLE);
				LinkManager.linkProcess(activity,LinkType.getLinkType(adMode.getLinkType()), adMode, activity);
			}
		});
		// Replaces the do-nothing listener set when the animation started, so a tap on the
		// backdrop now closes the ad the same way as the close button.
		animation_viewGroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				animation_viewGroup.removeView(relativeLayout);
				packUp();
			}
		});
		close_Img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				animation_viewGroup.removeView(relativeLayout);
				packUp();
			}
		});

	}
	 
	 

	private void packUp() {
		// Clearing the backdrop listener first means further taps cannot start a second return
		// animation.
		animation_viewGroup.setOnClickListener(null);

		// Runs the outward animation in reverse, from gap back to 0 and from alpha 0.2 back to 1,
		// with the interpolators swapped.
		ObjectAnimator moveX = ObjectAnimator.ofFloat(iview, "translationX",
				new float[] { gap[0], 0 });
		moveX.setInterpolator(new DecelerateInterpolator());

		ObjectAnimator moveY = ObjectAnimator.ofFloat(iview, "translationY",
				new float[] { gap[1], 0 });
		moveY.setInterpolator(new AccelerateInterpolator());
		ObjectAnimator alphaAr = ObjectAnimator.ofFloat(iview, "alpha",
				new float[] { 0.2f, 1f });

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.play(moveX).with(moveY).with(alphaAr);
		
		animatorSet.setDuration(500);
		
		animatorSet.addListener(new Animator.AnimatorListener() {
			
			@Override
			public void onAnimationEnd(Animator arg0) {
				// The overlay is cleared, the button shown and the callback fired only after the
				// icon has returned.
				isClean = true;
				myHandler.sendEmptyMessage(0);
				button.setVisibility(View.VISIBLE);
				if(showMaskAdCallBack!=null){
					showMaskAdCallBack.showMAdFinish();
				}
			}
			
			@Override
			public void onAnimationCancel(Animator arg0) {
				
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {
				
			}

			@Override
			public void onAnimationStart(Animator arg0) {
				
			}

		});

		animatorSet.start();

	}
	/**
	 * Tells a caller when the ad was closed through the close button or the backdrop.
	 */
	public interface ShowMaskAdCallBack{
		public void showMAdFinish();
	}

}
