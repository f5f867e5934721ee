/*
 * Plays a mask-ad sequence on the overlay layer inherited from AddShoppingCartAnims. A copy of the
 * drawable flies from start_location to the screen centre while fading. A full-width square ad
 * image with a close icon is then laid over a dimmed background. Closing by the icon or the
 * background reverses the flight, tears the layer down through myHandler and notifies
 * ShowMaskAdCallBack; tapping the image tears down at once and follows the ad link. gap carries
 * the flight offset from setAnim to packUp, so packUp depends on setAnim having run first.
 */
package com.garneno.basemodule;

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

import com.garneno.support.http.api.load_api.AdAutoModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.AddShoppingCartAnims;
import com.garneno.widgetmodule.widget.DensityUtil;

/**
 * 遮罩广告动画效果类：图标移至屏幕中央后展示大图广告，关闭时收回
 */
public class ShowMaskAd extends AddShoppingCartAnims {

    private ImageView iview;
    private ImageView maxImg;
    /**
     * Link whose image is shown large and followed on tap; its image URL is used only when no
     * bitmap was passed in.
     */
    private AdAutoModel.DataBean.AdverListBean.AdvertLinksBean adMode;
    /**
     * Preloaded image; when non-null it is shown directly instead of loading adMode's URL.
     */
    private Bitmap bitmap;
    /**
     * Offset from start_location to the centred end point. setAnim sets it and packUp runs it in
     * reverse.
     */
    private int[] gap;
    /**
     * Optional listener, null in constructors that omit it; packUp then skips the finish
     * notification.
     */
    private ShowMaskAdCallBack showMaskAdCallBack;

    /**
     * The constructors differ only in whether a preloaded bitmap and a finish callback are kept;
     * any omitted one stays null.
     */
    public ShowMaskAd(Activity activity, View button, Drawable drawable, int[] start_location, AdAutoModel.DataBean.AdverListBean.AdvertLinksBean adMode) {
        super(activity, button, drawable, start_location);
        this.adMode = adMode;
    }

    public ShowMaskAd(Activity activity, View button, Drawable drawable, int[] start_location, AdAutoModel.DataBean.AdverListBean.AdvertLinksBean adMode, Bitmap bitmap) {
        super(activity, button, drawable, start_location);
        this.adMode = adMode;
        this.bitmap = bitmap;
    }

    public ShowMaskAd(Activity activity, View button, Drawable drawable, int[] start_location, AdAutoModel.DataBean.AdverListBean.AdvertLinksBean adMode, ShowMaskAdCallBack showMaskAdCallBack) {
        super(activity, button, drawable, start_location);
        this.adMode = adMode;
        this.showMaskAdCallBack = showMaskAdCallBack;
    }

    public ShowMaskAd(Activity activity, View button, Drawable drawable, int[] start_location, AdAutoModel.DataBean.AdverListBean.AdvertLinksBean adMode, Bitmap bitmap, ShowMaskAdCallBack showMaskAdCallBack) {
        super(activity, button, drawable, start_location);
        this.adMode = adMode;
        this.bitmap = bitmap;
        this.showMaskAdCallBack = showMaskAdCallBack;
    }


    @Override
    protected void setAnim(Drawable drawable, int[] start_location) {
        // The icon moves by translation only, so gap must be the offset between the centred end
        // point and start_location.
        iview = new ImageView(activity);
        iview.setImageDrawable(drawable);
        iview = (ImageView) addViewToAnimLayout(animation_viewGroup, iview, start_location, new int[]{70, 70});
        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        // The end point centres a box of dip2px(70). For example, if that returns 210 on a 1080 px
        // wide screen, x is (1080 - 210) / 2 = 435.
        end_location[0] = (int) Math.round((DensityUtil.getWidthInPx() - DensityUtil.dip2px(70)) / 2.0);
        end_location[1] = (int) Math.round((DensityUtil.getHeightInPx() - DensityUtil.dip2px(70)) / 2.0);
        gap = new int[2];// 计算动画结束后的X、Y的值
        // Example: an icon starting at x 900 with an end x of 435 gets gap[0] = -465, so it moves
        // left.
        gap[0] = end_location[0] - start_location[0];
        gap[1] = end_location[1] - start_location[1];
        // X accelerates while Y decelerates, so the icon follows a curve rather than a straight
        // line. Alpha falls to 0.2 over the same 500 ms.
        ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(iview, "translationX", 0, gap[0]);
        mAnimatorX.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator mAnimatorY = ObjectAnimator.ofFloat(iview, "translationY", 0, gap[1]);
        mAnimatorY.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator alphaAr = ObjectAnimator.ofFloat(iview, "alpha", 1, 0.2f);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(mAnimatorX).with(mAnimatorY).with(alphaAr);//动画的合并播放
        mAnimatorSet.setDuration(500);// 动画时间
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The layer is dimmed as the flight begins, and the source button is hidden so the
                // flying copy stands in for it.
                animation_viewGroup.setBackgroundColor(Color.parseColor("#4d000000"));
                // 拦截动画期间的背景点击
                animation_viewGroup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                button.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The large image is added only after the flight ends, when gap is set and the
                // icon sits at the centre.
                AddShowImg();
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });
        mAnimatorSet.start();
    }

    private void AddShowImg() {
        // Builds a vertically centred, full-width group: a 132 px close icon at the right, and
        // below it a square ad image.
        final RelativeLayout relativeLayout = new RelativeLayout(activity);
        FrameLayout.LayoutParams rlp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        rlp.gravity = Gravity.CENTER_VERTICAL;
        relativeLayout.setLayoutParams(rlp);

        ImageView close_Img = new ImageView(activity);
        close_Img.setImageResource(R.drawable.close_win);
        // The close icon needs an id so the image can be placed BELOW it.
        close_Img.setId(R.id.image);
        RelativeLayout.LayoutParams clp = new RelativeLayout.LayoutParams(132, 132);
        clp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Inset from the right edge is 18% of the layer's measured width; for example, a 1080 px
        // layer gives round(194.4) = 194 px.
        clp.rightMargin = Math.round(animation_viewGroup.getMeasuredWidth() * 0.18f);
        close_Img.setLayoutParams(clp);
        relativeLayout.addView(close_Img);

        maxImg = new ImageView(activity);
        maxImg.setScaleType(ImageView.ScaleType.FIT_XY);
        // Screen width is used for both sides, so the image is square and FIT_XY stretches any
        // source to fill it.
        RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams((int) DensityUtil.getWidthInPx(), (int) DensityUtil.getWidthInPx());
        mlp.addRule(RelativeLayout.CENTER_HORIZONTAL);// 水平居中
        mlp.addRule(RelativeLayout.BELOW, close_Img.getId());
        maxImg.setLayoutParams(mlp);
        relativeLayout.addView(maxImg);

        animation_viewGroup.addView(relativeLayout);
        if (bitmap != null) {
            maxImg.setImageBitmap(bitmap);
        } else {
            GlideHelper.loadmainImg(activity, adMode.getAdImgUrl(), maxImg);
        }
        maxImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An image tap skips the return flight. It marks isClean, tears the layer down
                // through myHandler, restores the button, then follows the link. Unlike packUp,
                // this path does not call showMAdFinish.
                isClean = true;
                myHandler.sendEmptyMessage(0);
                button.setVisibility(View.VISIBLE);
                LinkManager.linkProcess(activity, adMode, "9", "", false);
            }
        });
        //背景点击
        animation_viewGroup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Background tap replaces the no-op listener set during the flight, so it closes
                // the ad only once the image is up. The group is removed first, then packUp flies
                // the icon back.
                animation_viewGroup.removeView(relativeLayout);
                packUp();
            }
        });
        //关闭按钮点击
        close_Img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The close icon behaves the same as a background tap.
                animation_viewGroup.removeView(relativeLayout);
                packUp();
            }
        });


    }


    public interface ShowMaskAdCallBack {
        void showMAdFinish();
    }

    private void packUp() {
        // Clearing the background listener first means a second tap cannot start another return
        // flight.
        animation_viewGroup.setOnClickListener(null);
        // Reverses setAnim: translation runs from gap back to 0 with the interpolators swapped,
        // and alpha rises from 0.2 to 1. The icon therefore retraces its curve back to
        // start_location.
        ObjectAnimator mAnimatorX = ObjectAnimator.ofFloat(iview, "translationX", gap[0], 0);
        mAnimatorX.setInterpolator(new DecelerateInterpolator());
        ObjectAnimator mAnimatorY = ObjectAnimator.ofFloat(iview, "translationY", gap[1], 0);
        mAnimatorY.setInterpolator(new AccelerateInterpolator());
        ObjectAnimator alphaAr = ObjectAnimator.ofFloat(iview, "alpha", 0.2f, 1);
        AnimatorSet mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(mAnimatorX).with(mAnimatorY).with(alphaAr);//动画的合并播放
        mAnimatorSet.setDuration(500);// 动画时间
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Teardown and the button restore wait until the return flight ends; the optional
                // callback is told last.
                isClean = true;
                myHandler.sendEmptyMessage(0);
                button.setVisibility(View.VISIBLE);
                if (showMaskAdCallBack != null) {
                    showMaskAdCallBack.showMAdFinish();
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

        });
        mAnimatorSet.start();
    }

    /**
     * Message 0 is the only teardown signal. Both the image tap and the end of packUp send it
     * after setting isClean.
     */
    protected Handler myHandler = new Handler() {
        // 移除动画层并释放activity
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        // Removes every child, then removes the layer itself from the decor view,
                        // then nulls activity. Nothing in this instance should use activity after
                        // teardown.
                        animation_viewGroup.removeAllViews();
                        ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
                        rootView.removeView(animation_viewGroup);
                        activity = null;
                    } catch (Exception e) {
                    }
                    // isClean is cleared here even when teardown throws.
                    isClean = false;
                    break;
                default:
                    break;
            }//end switch
        }
    };
}
