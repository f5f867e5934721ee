/*
 * Runs the app's bottom navigation bar of five buttons plus a cart badge, a swappable "to top"
 * image and a background image. The constructor finds every view in the given ViewGroup and wires
 * clicks. Taps on the four tab buttons go through onClick, which moves the checked state, records
 * the selected view id in mCurrentPosition and notifies the registered BottomButtonCallBack once
 * per actual tab change; the consult button instead opens a chat list activity. While the home tab
 * is current, showToTop slides the home button out and the to-top image in, or back.
 * changeButtonImg downloads per-button checked and unchecked icons with Glide, and a
 * CountDownLatch shared with BottomButtonTarget lets a background thread restore default drawables
 * when both icons were not obtained.
 */
package com.garneno.kingpharmacist.mainhomepage.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.doctorlist.ChatTabLIstActivity;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.api.homepage_api.BottomButton;
import com.garneno.support.http.api.homepage_api.ButtonImgs;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.BottomRadioButton;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.concurrent.CountDownLatch;

/**
 * 底部按钮管理类
 */
public class BottomButtonManager implements View.OnClickListener {

    /**
     * View id of the current tab, or -1 before any tab was chosen; onClick compares against it so
     * the callback fires only on a real change, and showToTop, hasFrgment and getTrackerPageType
     * all read it.
     */
    private int mCurrentPosition = -1;
    /**
     * 底部按钮
     */
    private View mFlHome;
    private View mFlFind;
    private View mFlCart;
    private View mFlProfile;
    private View mFlSeekMedical;

    private BottomRadioButton mRadioHome;
    private BottomRadioButton mRadioFind;
    private BottomRadioButton mRadioCart;
    private BottomRadioButton mRadioProfile;
    private BottomRadioButton mRadioSeekMedical;
    private ImageView mIvToTop;
    private TextView mTvCardNum;
    private ImageView mIvBottomBg;
    /**
     * Pixel height given to the to-top image and passed to each BottomButtonTarget, where it is
     * the width downloaded icons are scaled to.
     */
    private int height;

    // 被点击的按钮名称
    private String selectBottonStr = "首页";
    /**
     * Root of the bar; every child view is looked up in it, and its context starts the consult
     * activity and loads the background image.
     */
    private ViewGroup viewGroup;
    private BottomButtonCallBack bottomButtonCallBack;

    /**
     * The layout must contain every id below with the cast type, since the views are used directly
     * without null checks.
     */
    public BottomButtonManager(ViewGroup viewGroup, int height) {
        this.viewGroup = viewGroup;
        this.height = height;

        mFlHome = viewGroup.findViewById(R.id.fl_main_home);
        mFlFind = viewGroup.findViewById(R.id.fl_radio_find);
        mFlCart = viewGroup.findViewById(R.id.fl_radio_cart);
        mFlProfile = viewGroup.findViewById(R.id.fl_radio_profile);
        mFlSeekMedical = viewGroup.findViewById(R.id.fl_seek_medical);

        mRadioHome = (BottomRadioButton) viewGroup.findViewById(R.id.radio_home);
        mRadioFind = (BottomRadioButton) viewGroup.findViewById(R.id.radio_find);
        mRadioCart = (BottomRadioButton) viewGroup.findViewById(R.id.radio_cart);
        mRadioProfile = (BottomRadioButton) viewGroup.findViewById(R.id.radio_profile);
        mRadioSeekMedical = (BottomRadioButton) viewGroup.findViewById(R.id.radio_seek_medical);
        mIvToTop = (ImageView) viewGroup.findViewById(R.id.iv_to_top);
        // Only the existing params object is mutated, so requestLayout is needed for the new
        // height to apply.
        mIvToTop.getLayoutParams().height = height;
        mIvToTop.requestLayout();
        mTvCardNum = (TextView) viewGroup.findViewById(R.id.cart_icon);
        // The badge stays hidden until setCardNum receives a positive count.
        mTvCardNum.setVisibility(View.GONE);
        mIvBottomBg = (ImageView) viewGroup.findViewById(R.id.iv_bottom_bg);

        // The four tabs share this class's onClick; the consult button gets its own listener
        // because it opens another activity instead of switching tabs.
        mRadioHome.setOnClickListener(this);
        mRadioFind.setOnClickListener(this);
        mRadioCart.setOnClickListener(this);
        mRadioProfile.setOnClickListener(this);
        mRadioSeekMedical.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking is sent only when the tracker singleton exists; the activity starts
                // either way.
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("1028", "-1", "-1", "-1", "200088"));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", "问好药师","-1"));
                }
                viewGroup.getContext().startActivity(new Intent(viewGroup.getContext(), ChatTabLIstActivity.class));
                // Unchecking after the launch leaves the consult button unselected, because it
                // never becomes the current tab.
                mRadioSeekMedical.setChecked(false);
            }
        });
    }

    /**
     * The width change is posted to the view's queue and no requestLayout is issued, so it shows
     * on the next layout pass.
     */
    private void setRadioWidth(final View view, final int width) {
        view.post(new Runnable() {
            @Override
            public void run() {
                view.getLayoutParams().width = width;
            }
        });
    }

    /**
     * Switches to home through setClick and returns true; returns false and does nothing when home
     * is already current.
     */
    public boolean goToMainFg() {
        boolean result = true;
        if (mCurrentPosition != R.id.radio_home) {
            setClick(BottomButtonCallBack.RadioHome);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Routing through onClick gives the same checked states and callback as a real tap; RadioSeek
     * and unknown ids match no case and do nothing.
     */
    public void setClick(int bottonId) {
        switch (bottonId) {
            case BottomButtonCallBack.RadioCart:
                onClick(mRadioCart);
                break;
            case BottomButtonCallBack.RadioFind:
                onClick(mRadioFind);
                break;
            case BottomButtonCallBack.RadioHome:
                onClick(mRadioHome);
                break;
            case BottomButtonCallBack.RadioProfile:
                onClick(mRadioProfile);
                break;
        }
    }

    /**
     * True once any tab has been selected through onClick, since mCurrentPosition starts at -1.
     */
    public boolean hasFrgment() {
        return mCurrentPosition != -1;
    }

    /**
     * Y values are fractions of the view's own height: 0 to -1 slides it up by its full height, 1
     * to 0 brings it in from one height below. Each runs 300 ms and decelerates.
     */
    private Animation newAnimation(float fromY, float toY) {
        Animation anim = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY,
                Animation.RELATIVE_TO_SELF, toY);
        anim.setDuration(300);
        anim.setInterpolator(new DecelerateInterpolator());
        return anim;
    }

    /**
     * Ignored unless home is the current tab, so the to-top image only appears on home, and from
     * here the swap is always animated.
     */
    public void showToTop(boolean isShow) {
        if(mCurrentPosition == R.id.radio_home) {
            showToTop(isShow, true);
        }
    }

    /**
     * Acts only on a real change: showing needs the home button visible and hiding needs it gone,
     * so repeated calls with the same flag do nothing.
     */
    private void showToTop(boolean isShow, boolean needAnimation) {
        if (isShow && mRadioHome.getVisibility() == View.VISIBLE) {
            if (needAnimation) {
                // Home slides up and out while the to-top image slides up into its place from
                // below; both start together.
                Animation anim_out = newAnimation(0, -1f);
                Animation anim_in = newAnimation(1f, 0);
                anim_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Set by the incoming animation's listener; while true, later animated
                        // calls start no new pair.
                        isAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Visibility is switched only when the incoming slide ends, since an
                        // animation alone moves only the drawn image.
                        mRadioHome.setVisibility(View.GONE);
                        mIvToTop.setVisibility(View.VISIBLE);
                        isAnimation = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // A call made during a running swap builds the animations but starts neither,
                // leaving the running pair to finish.
                if (!isAnimation) {
                    mRadioHome.startAnimation(anim_out);
                    mIvToTop.startAnimation(anim_in);
                }
            } else {
                // Without animation the swap is immediate; onClick takes this path when leaving
                // home.
                mRadioHome.setVisibility(View.GONE);
                mIvToTop.setVisibility(View.VISIBLE);
            }
        } else if (!isShow && mRadioHome.getVisibility() == View.GONE) {
            if (needAnimation) {
                // Reverse direction: the to-top image slides down and out while the home button
                // drops in from one height above.
                Animation anim_out = newAnimation(0, 1f);
                Animation anim_in = newAnimation(-1f, 0);
                anim_in.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        isAnimation = true;
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        mRadioHome.setVisibility(View.VISIBLE);
                        // The to-top image becomes INVISIBLE rather than GONE, so it keeps its
                        // layout space, while the home button uses GONE when hidden.
                        mIvToTop.setVisibility(View.INVISIBLE);
                        isAnimation = false;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                if (!isAnimation) {
                    mIvToTop.startAnimation(anim_out);
                    mRadioHome.startAnimation(anim_in);
                }
            } else {
                mRadioHome.setVisibility(View.VISIBLE);
                mIvToTop.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Volatile flag shared by showToTop and the animation listeners, guarding against overlapping
     * swap animations.
     */
    private volatile boolean isAnimation = false;

    /**
     * The given listener replaces any earlier one on the to-top image.
     */
    public void setToTopListent(View.OnClickListener listent){
        mIvToTop.setOnClickListener(listent);
    }

    /**
     * Each call unchecks all five buttons and then checks only the tapped one. mCurrentPosition,
     * the label and the callback change only when the tapped tab differs from the current one; for
     * example, tapping find while home is current stores radio_find, sets "分类", fires RadioFind
     * and restores the home button in place of the to-top image.
     */
    @Override
    public void onClick(View v) {
        mRadioHome.setChecked(false);
        mRadioFind.setChecked(false);
        mRadioCart.setChecked(false);
        mRadioProfile.setChecked(false);
        mRadioSeekMedical.setChecked(false);
        switch (v.getId()) {
            case R.id.radio_home:
                mRadioHome.setChecked(true);
                // A repeated tap on home re-checks the button but fires no second callback.
                if (mCurrentPosition != v.getId()) {
                    mCurrentPosition = v.getId();
                    selectBottonStr = "首页";
                    toCallBackButton(BottomButtonCallBack.RadioHome);
                }
                break;
            case R.id.radio_find:
                mRadioFind.setChecked(true);
                if (mCurrentPosition != v.getId()) {
                    mCurrentPosition = v.getId();
                    selectBottonStr = "分类";
                    toCallBackButton(BottomButtonCallBack.RadioFind);
                    // Leaving home, the home button must be shown again; no animation is used
                    // because the tab is switching.
                    showToTop(false, false);
                }
                break;
            case R.id.radio_cart:
                mRadioCart.setChecked(true);
                if (mCurrentPosition != v.getId()) {
                    mCurrentPosition = v.getId();
                    selectBottonStr = "清单";
                    toCallBackButton(BottomButtonCallBack.RadioCart);
                    showToTop(false, false);
                }
                break;
            case R.id.radio_profile:
                mRadioProfile.setChecked(true);
                if (mCurrentPosition != v.getId()) {
                    mCurrentPosition = v.getId();
                    selectBottonStr = "我的";
                    toCallBackButton(BottomButtonCallBack.RadioProfile);
                    showToTop(false, false);
                }
                break;
            // This case changes only the checked state and label; mCurrentPosition and the
            // callback stay untouched.
            case R.id.radio_seek_medical:
                mRadioSeekMedical.setChecked(true);
                selectBottonStr = "问好药师";
                break;
        }
    }

    /**
     * Example: 5 gives a 15 dp badge showing "5", 120 gives a 20 dp badge showing "99+", and 0 or
     * any negative number hides it.
     */
    public void setCardNum(int num) {
        if (num > 0) {
            mTvCardNum.setVisibility(View.VISIBLE);
            // The cast requires the badge to sit in a LinearLayout; the wider size fits the
            // three-character "99+".
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTvCardNum.getLayoutParams();
            if (num >= 99) {
                lp.width = DensityUtil.dip2px(20);
            } else {
                lp.width = DensityUtil.dip2px(15);
            }
            mTvCardNum.setLayoutParams(lp);
            // For counts under 99 the text is the number converted by string concatenation.
            String numCart = "";
            if (num >= 99) {
                numCart = "99+";
            } else {
                numCart += num;
            }
            mTvCardNum.setText(numCart);
        } else {
            mTvCardNum.setVisibility(View.GONE);
        }
    }

    /**
     * With no callback registered, clicks only update the buttons.
     */
    private void toCallBackButton(int buttonId) {
        if (bottomButtonCallBack != null) {
            bottomButtonCallBack.onBottomButtonClick(buttonId);
        }
    }

    /**
     * Only the existing params are changed, with no requestLayout, so the margin applies on the
     * next layout pass; the cast requires a RelativeLayout parent.
     */
    private void setMatginBottom(View view, int bottonHeight) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
        params.setMargins(0, 0, 0, bottonHeight);
    }

    /**
     * A null config only paints the background black and leaves icons as they are. Otherwise
     * getButton1 to getButton5 map to home, find, consult, cart and profile; a null entry keeps
     * that button's current icons. The background loads from IMAGE_DOMAIN plus the relative url,
     * or becomes plain white when the url is empty.
     */
    public void changeButtonImg(BottomButton bottomButton) {
        if (bottomButton == null) {
            mIvBottomBg.setBackgroundColor(Color.BLACK);
        } else {
            if (bottomButton.getButton1() != null) {
                loadImgtoButton(mRadioHome, bottomButton.getButton1(), BottomButtonCallBack.RadioHome);
            }
            if (bottomButton.getButton2() != null) {
                loadImgtoButton(mRadioFind, bottomButton.getButton2(), BottomButtonCallBack.RadioFind);
            }
            if (bottomButton.getButton3() != null) {
                loadImgtoButton(mRadioSeekMedical, bottomButton.getButton3(), BottomButtonCallBack.RadioSeek);
            }
            if (bottomButton.getButton4() != null) {
                loadImgtoButton(mRadioCart, bottomButton.getButton4(), BottomButtonCallBack.RadioCart);
            }

            if (bottomButton.getButton5() != null) {
                loadImgtoButton(mRadioProfile, bottomButton.getButton5(), BottomButtonCallBack.RadioProfile);
            }
            if (!TextUtils.isEmpty(bottomButton.getBgImageUrl())) {
                GlideHelper.loadmainNoPlaceholderImg(viewGroup.getContext(), Urls.IMAGE_DOMAIN + bottomButton.getBgImageUrl(), mIvBottomBg);

            } else {
                mIvBottomBg.setImageDrawable(new ColorDrawable(Color.WHITE));
            }
        }
    }

    /**
     * Both urls must be non-empty or the button keeps its icons. MaxAfter is loaded as the checked
     * image and MaxBefore as the unchecked one, each into its own target.
     */
    private void loadImgtoButton(final BottomRadioButton bottomRadioButton, ButtonImgs buttonImgs, final int BottomId) {
        if (TextUtils.isEmpty(buttonImgs.getMaxAfter())
                || TextUtils.isEmpty(buttonImgs.getMaxBefore()))
            return;
        // Count of 2 matches the two Glide requests; each target counts down once whether it
        // loads, fails or is cleared.
        final CountDownLatch countDownLatch = new CountDownLatch(2);
        Glide.with(ApplicationForModule.appContext).load(Urls.IMAGE_DOMAIN + buttonImgs.getMaxAfter()).asBitmap().into(new BottomButtonTarget(bottomRadioButton, true, height, countDownLatch));
        Glide.with(ApplicationForModule.appContext).load(Urls.IMAGE_DOMAIN + buttonImgs.getMaxBefore()).asBitmap().into(new BottomButtonTarget(bottomRadioButton, false, height, countDownLatch));

        // 两张图都回调后，若未全部取到则还原默认图标
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Blocks only this worker thread, never the UI thread, until both targets have
                    // reported.
                    countDownLatch.await();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } finally {
                    // Runs even after an interrupt; when isAllGet reports false the defaults are
                    // restored on the UI thread, which requires the button's context to be an
                    // Activity.
                    if (!bottomRadioButton.isAllGet()) {
                        ((Activity) bottomRadioButton.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                reductionDra(bottomRadioButton, BottomId);
                            }
                        });
                    }
                }
            }
        }).start();
    }

    /**
     * Clears the downloaded drawables and sets the packaged drawable for that position; an unknown
     * id leaves the button as it is.
     */
    private void reductionDra(BottomRadioButton mRadioButton, int BottomId) {
        switch (BottomId) {
            case BottomButtonCallBack.RadioHome:
                mRadioButton.clearDra();
                mRadioButton.setButtonDrawable(R.drawable.bg_main_home);
                break;
            case BottomButtonCallBack.RadioFind:
                mRadioButton.clearDra();
                mRadioButton.setButtonDrawable(R.drawable.bg_main_find);
                break;
            case BottomButtonCallBack.RadioSeek:
                mRadioButton.clearDra();
                mRadioButton.setButtonDrawable(R.drawable.bg_main_seek);
                break;
            case BottomButtonCallBack.RadioCart:
                mRadioButton.clearDra();
                mRadioButton.setButtonDrawable(R.drawable.bg_main_cart);
                break;
            case BottomButtonCallBack.RadioProfile:
                mRadioButton.clearDra();
                mRadioButton.setButtonDrawable(R.drawable.bg_main_profile);
                break;
        }
    }


    public BottomButtonCallBack getBottomButtonCallBack() {
        return bottomButtonCallBack;
    }

    /**
     * Only one callback is held; a new one replaces the old, and null stops notifications.
     */
    public void setBottomButtonCallBack(BottomButtonCallBack bottomButtonCallBack) {
        this.bottomButtonCallBack = bottomButtonCallBack;
    }

    /**
     * Values 1 to 5 match getButton1 to getButton5 in changeButtonImg; onClick reports only 1, 2,
     * 4 and 5, never RadioSeek.
     */
    public interface BottomButtonCallBack {
        /**
         * 首页
         */
        int RadioHome = 1;
        /**
         * 分类
         */
        int RadioFind = 2;
        /**
         * 问好药师
         */
        int RadioSeek = 3;
        /**
         * 清单
         */
        int RadioCart = 4;
        /**
         * 我的
         */
        int RadioProfile = 5;

        /**
         * 点击了bottom button
         */
        void onBottomButtonClick(int bottomId);
    }

    /**
     * 获取当前页面的页面唯一编号
     */

    public String getTrackerPageType() {
        // Returns an empty string before any tab is selected, when mCurrentPosition is still -1.
        String pagetype = "";
        switch (mCurrentPosition) {
            case R.id.radio_cart:
                pagetype = "200003";
                break;
            case R.id.radio_find:
                pagetype = "200002";
                break;
            case R.id.radio_home:
                pagetype = "200001";
                break;
            case R.id.radio_profile:
                pagetype = "200004";
                break;
            case R.id.radio_seek_medical:
                pagetype = "200015";
                break;
        }
        return pagetype;
    }

    /**
     * Label of the last tapped button, starting as "首页" before any tap.
     */
    public String getSelectBotton() {
        return selectBottonStr;
    }

    /**
     * Handles one downloaded bitmap for one button: scales it, fits the button's height to it,
     * stores it as the checked or unchecked image, and always counts down the shared latch.
     */
    public static class BottomButtonTarget extends SimpleTarget<Bitmap> {

        private BottomRadioButton bottomRadioButton;
        private int height;
        private boolean isCheckStats;
        private CountDownLatch countDownLatch;

        public BottomButtonTarget(BottomRadioButton bottomRadioButton, boolean isCheckStats, int height, CountDownLatch countDownLatch) {
            this.bottomRadioButton = bottomRadioButton;
            this.isCheckStats = isCheckStats;
            this.height = height;
            this.countDownLatch = countDownLatch;
        }

        @Override
        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
            // The bitmap is scaled so its width equals height: with height 150 and a 100x80
            // bitmap, scale is 1.5, giving 150x120, and the button height becomes 120.
            float scale = (float) height / resource.getWidth();
            Matrix matrix = new Matrix();
            matrix.postScale(scale, scale);
            final Bitmap changedBitmap = Bitmap.createBitmap(resource, 0, 0, resource.getWidth(), resource.getHeight(), matrix, true);
            // The resize is posted to the button's queue with requestLayout, and skipped when the
            // height already matches.
            if (bottomRadioButton.getLayoutParams().height != changedBitmap.getHeight()) {
                bottomRadioButton.post(new Runnable() {
                    @Override
                    public void run() {
                        bottomRadioButton.getLayoutParams().height = changedBitmap.getHeight();
                        bottomRadioButton.requestLayout();
                    }
                });
            }
            // isCheckStats marks the checked image. It is shown at once only if the button is
            // checked now; the unchecked image is shown at once only if it is unchecked. Otherwise
            // the image is just stored.
            if (isCheckStats) {
                if (bottomRadioButton.isChecked()) {
                    bottomRadioButton.setButtonDrawable(new BitmapDrawable(bottomRadioButton.getContext().getResources(), changedBitmap));
                    bottomRadioButton.setCheckedDra(new BitmapDrawable(bottomRadioButton.getContext().getResources(), changedBitmap));
                } else {
                    bottomRadioButton.setCheckedDra(new BitmapDrawable(bottomRadioButton.getContext().getResources(), changedBitmap));
                }
            } else {
                if (bottomRadioButton.isChecked()) {
                    bottomRadioButton.setUnCheckDra(new BitmapDrawable(bottomRadioButton.getContext().getResources(), changedBitmap));
                } else {
                    bottomRadioButton.setButtonDrawable(new BitmapDrawable(bottomRadioButton.getContext().getResources(), changedBitmap));
                    bottomRadioButton.setUnCheckDra(new BitmapDrawable(bottomRadioButton.getContext().getResources(), changedBitmap));
                }
            }
            // Counting down after the drawables are set lets the waiting thread's isAllGet check
            // see them.
            countDownLatch.countDown();
        }

        @Override
        public void onLoadFailed(Exception e, Drawable errorDrawable) {
            super.onLoadFailed(e, errorDrawable);
            // A failed download still counts down, so the waiting thread always wakes and can
            // restore the defaults.
            countDownLatch.countDown();
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            super.onLoadCleared(placeholder);
            // A cleared request counts down as well, keeping the latch from waiting forever.
            countDownLatch.countDown();
        }
    }

}
