/*
 * Shows a modal ad on top of the current screen. A small copy of the drawable flies from
 * start_location to the centre of the screen and fades, and then a full-width ad image with a
 * close icon appears over a dimmed layer. Tapping the image removes the layer and opens the ad's
 * link through LinkManager. Tapping the close icon or the dim area plays the flight in reverse and
 * then removes the layer through myHandler. button stays hidden from the start of the flight until
 * the layer is removed.
 */
package com.garneno.kingpharmacist.mainhomepage.utils;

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

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.support.http.api.homepage_api.MainAdMode;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.AddShoppingCartAnims;
import com.garneno.widgetmodule.widget.DensityUtil;

@SuppressWarnings("deprecation")
public class ShowMaskAd extends AddShoppingCartAnims {
	/**
	 * iview is the flying copy of the drawable; maxImg is the enlarged ad image shown once the
	 * flight ends.
	 */
	private ImageView iview, maxImg;
	/**
	 * Pixel offset {dx, dy} from start_location to the centred end point. setAnim sets it and
	 * packUp reads it, so packUp must not run before setAnim.
	 */
	private int[] gap;
	/**
	 * Preloaded ad image; when null, AddShowImg loads adMode's image path instead.
	 */
	private Bitmap bitmap;
	private MainAdMode adMode;
	/**
	 * Called only when the reverse animation in packUp ends; may be null, in which case nothing is
	 * notified.
	 */
	private ShowMaskAdCallBack showMaskAdCallBack;

	public interface ShowMaskAdCallBack {
		void showMAdFinish();
	}

	/**
	 * The four constructors differ only in whether a preloaded bitmap and a finish callback are
	 * passed; anything not passed stays null.
	 */
	public ShowMaskAd(Activity activity, View button, Drawable drawable,
					  int[] start_location, MainAdMode mainAdMode) {
		super(activity, button, drawable, start_location);
		adMode = mainAdMode;
	}

	public ShowMaskAd(Activity activity, View button, Drawable drawable,
					  int[] start_location, MainAdMode mainAdMode, Bitmap bitmap) {
		super(activity, button, drawable, start_location);
		adMode = mainAdMode;
		this.bitmap = bitmap;
	}

	public ShowMaskAd(Activity activity, View button, Drawable drawable,
					  int[] start_location, MainAdMode mainAdMode, Bitmap bitmap,
					  ShowMaskAdCallBack showMaskAdCallBack) {
		super(activity, button, drawable, start_location);
		adMode = mainAdMode;
		this.bitmap = bitmap;
		this.showMaskAdCallBack = showMaskAdCallBack;
	}

	public ShowMaskAd(Activity activity, View button, Drawable drawable,
					  int[] start_location, MainAdMode mainAdMode,
					  ShowMaskAdCallBack showMaskAdCallBack) {
		super(activity, button, drawable, start_location);
		adMode = mainAdMode;
		this.showMaskAdCallBack = showMaskAdCallBack;
	}

	@Override
	protected void setAnim(Drawable drawable, int[] start_location) {
		iview = new ImageView(activity);
		iview.setImageDrawable(drawable);
		iview = (ImageView) addViewToAnimLayout(animation_viewGroup, iview, start_location,
				new int[]{70, 70});
		int[] end_location = new int[2];
		end_location[0] = (int) Math.round((QmyApplication.getWidth() - DensityUtil
				.dip2px(70)) / 2.0);
		end_location[1] = (int) Math.round((QmyApplication.getHeight() - DensityUtil
				.dip2px(70)) / 2.0);
		gap = new int[2];
		gap[0] = end_location[0] - start_location[0];
		gap[1] = end_location[1] - start_location[1];
		ObjectAnimator mAnimatorTranX = ObjectAnimator.ofFloat(iview,
				"translationX", 0.0f, gap[0]);
		// X accelerates while Y decelerates, so the path curves rather than running straight.
		mAnimatorTranX.setInterpolator(new AccelerateInterpolator());
		ObjectAnimator mAnimatorTranY = ObjectAnimator.ofFloat(iview,
				"translationY", 0.0f, gap[1]);
		mAnimatorTranY.setInterpolator(new DecelerateInterpolator());
		ObjectAnimator mAnimatorAlpha = ObjectAnimator.ofFloat(iview, "alpha",
				1.0F, 0.2F);
		AnimatorSet mAnimatorSet = new AnimatorSet();
		mAnimatorSet.play(mAnimatorTranX).with(mAnimatorTranY)
				.with(mAnimatorAlpha);
		mAnimatorSet.setDuration(500);
		mAnimatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {
				// Dims the layer as the flight starts. The empty click listener makes the layer
				// clickable, so taps are swallowed instead of reaching the screen beneath.
				animation_viewGroup.setBackgroundColor(Color
						.parseColor("#4d000000"));
				animation_viewGroup.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

					}
				});
				button.setVisibility(View.INVISIBLE);

			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// The full ad is added only after the flight animation ends.
				AddShowImg();

			}

			@Override
			public void onAnimationCancel(Animator animation) {

			}
		});
		mAnimatorSet.start();
	}

	/**
	 * Builds a full-width block centred vertically in the layer. It holds a 132 px close icon at
	 * the top right and, below it, a square image whose side is the screen width. The icon's right
	 * margin is 18% of the layer's measured width, e.g. round(1080 * 0.18) = 194.
	 */
	private void AddShowImg() {

		final RelativeLayout relativeLayout = new RelativeLayout(activity);
		FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		rlp.gravity = Gravity.CENTER_VERTICAL;
		relativeLayout.setLayoutParams(rlp);

		final ImageView close_Img = new ImageView(activity);
		close_Img.setImageResource(R.mipmap.close_win);
		close_Img.setId(R.id.image);
		RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(132,
				132);
		clp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		clp.rightMargin = Math
				.round(animation_viewGroup.getMeasuredWidth() * 0.18f);
		close_Img.setLayoutParams(clp);
		relativeLayout.addView(close_Img);

		maxImg = new ImageView(activity);
		maxImg.setScaleType(ImageView.ScaleType.FIT_XY);
		RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(QmyApplication.getWidth(),
				QmyApplication.getWidth());
		mlp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		// The id set on close_Img is what lets this rule place the image below the icon.
		mlp.addRule(RelativeLayout.BELOW, close_Img.getId());
		maxImg.setLayoutParams(mlp);
		relativeLayout.addView(maxImg);

		animation_viewGroup.addView(relativeLayout);
		if (this.bitmap != null) {
			maxImg.setImageBitmap(this.bitmap);
		} else {
			GlideHelper.loadmainImg(activity, adMode.getImgPath(), maxImg);
		}

		maxImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the ad skips the return animation and posts the teardown message
				// directly. showMaskAdCallBack is not called on this path.
				isClean = true;
				myHandler.sendEmptyMessage(0);
				button.setVisibility(View.VISIBLE);
				if (TrackerUtils.getInstance() != null) {
					TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1018", "-1", "-1", "-1", "200001"));
				}
				LinkManager.linkProcess(activity, adMode, "9", "", false);
			}
		});

		// Replaces the swallow-all listener set in setAnim, so a tap anywhere on the dim layer
		// outside the ad dismisses it the same way the close icon does.
		animation_viewGroup.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				animation_viewGroup.removeView(relativeLayout);
				packUp();
			}
		});

		close_Img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				animation_viewGroup.removeView(relativeLayout);
				packUp();

			}
		});

	}

	/**
	 * Reverses the flight using the gap saved by setAnim, with the interpolators swapped so the
	 * return retraces the outward curve, and fades the copy back to full opacity. Removing the
	 * layer, showing button again and calling the callback all wait until this animation ends.
	 */
	private void packUp() {
		// Drops the dismiss listener so that another tap during the return cannot start packUp a
		// second time.
		animation_viewGroup.setOnClickListener(null);
		ObjectAnimator mAnimatorTranX = ObjectAnimator.ofFloat(iview,
				"translationX", gap[0], 0.0f);
		mAnimatorTranX.setInterpolator(new DecelerateInterpolator());
		ObjectAnimator mAnimatorTranY = ObjectAnimator.ofFloat(iview,
				"translationY", gap[1], 0.0f);
		mAnimatorTranY.setInterpolator(new AccelerateInterpolator());
		ObjectAnimator mAnimatorAlpha = ObjectAnimator.ofFloat(iview, "alpha",
				0.2F, 1.0F);
		AnimatorSet mAnimatorSet = new AnimatorSet();
		mAnimatorSet.play(mAnimatorTranX).with(mAnimatorTranY)
				.with(mAnimatorAlpha);
		mAnimatorSet.setDuration(500);
		mAnimatorSet.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animation) {

			}

			@Override
			public void onAnimationRepeat(Animator animation) {
			}

			@Override
			public void onAnimationEnd(Animator animation) {

				isClean = true;
				myHandler.sendEmptyMessage(0);
				button.setVisibility(View.VISIBLE);
				if (showMaskAdCallBack != null) {
					showMaskAdCallBack.showMAdFinish();
				}
			}

			@Override
			public void onAnimationCancel(Animator animation) {
			}
		});
		mAnimatorSet.start();
	}

	/**
	 * Message 0 removes the overlay from the window's decor view and clears activity. Any
	 * exception during this is ignored, and isClean is reset to false either way.
	 */
	protected Handler myHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0:
					try {
						animation_viewGroup.removeAllViews();
						ViewGroup view = (ViewGroup) activity.getWindow()
								.getDecorView();
						view.removeView(animation_viewGroup);
						activity = null;
					} catch (Exception e) {
					}
					isClean = false;
					break;

				default:

					break;
			}
		}
	};
}
