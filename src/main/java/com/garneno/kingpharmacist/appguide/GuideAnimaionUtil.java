/*
 * Holds the property animations for the guide pages in one shared instance, plus a helper that
 * turns an array resource into drawable IDs. Pages call getInstance() and then one method per
 * effect; each method builds ObjectAnimators on the given views and starts them at once. Four
 * AnimatorSet fields are shared by every caller, so two pages that use the same method drive the
 * same set, and cancel() ends whatever those sets hold. rotateYAnim keeps no reference to its
 * animator, so cancel() does not reach it.
 */
package com.garneno.kingpharmacist.appguide;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.View;

/**
 * 引导页面动画工具类
 */

public class GuideAnimaionUtil {

    /**
     * Reads each entry of the array resource as a resource ID, using -1 for an entry that has
     * none, so an array of three drawables yields an int[3] in declaration order. recycle() hands
     * the TypedArray back to the resources and must come after the last read.
     */
    public static int[] getRes(Context context, int resId) {
        TypedArray ta = context.getResources().obtainTypedArray(resId);
        int N = ta.length();
        int[] resIds = new int[N];
        for (int i = 0; i < N; i++) {
            resIds[i] = ta.getResourceId(i, -1);
        }
        ta.recycle();
        return resIds;
    }

    public static GuideAnimaionUtil getInstance() {
        return MyAnimaionUtilHolder.instance;
    }

    private AnimatorSet animSet1;
    private AnimatorSet animSet2;
    private AnimatorSet animSet3;
    private AnimatorSet animSet4;

    /**
     * The JVM initializes this holder on its first access from getInstance(), so the one instance
     * is created lazily and only once.
     */
    private static class MyAnimaionUtilHolder {
        private final static GuideAnimaionUtil instance = new GuideAnimaionUtil();
    }

    /**
     * 上下循环移动
     */
    public void repeatedMoveVertical(View mView, int translationY, int duration) {
        // A new set is created on each call and kept for cancel().
        if (animSet1 != null) {
            // Stopping the previous set first keeps two infinite animators from writing
            // translationY on the same view at once.
            animSet1.cancel();
        }
        animSet1 = new AnimatorSet();
        ObjectAnimator translation1 = ObjectAnimator.ofFloat(mView, "translationY", 0, translationY);
        translation1.setDuration(duration);
        // REVERSE with INFINITE runs from 0 to translationY and back without end; with -14dp and
        // 733 ms, the view rises 14dp over 733 ms and then sinks back over the next 733 ms.
        translation1.setRepeatMode(ValueAnimator.REVERSE);
        translation1.setRepeatCount(ValueAnimator.INFINITE);
        animSet1.play(translation1);
        animSet1.start();
    }


    /**
     * 透明度、移动动画
     */
    public void alphaMoveVertical(final View mView, final float start, final float middle, final float end,
                                  int distance, int alphaOneDuration, int alphaTwoDuration, int delayTime) {
        // The set is made once and reused by every later call, so each play() below adds to that
        // same set before start().
        if (animSet2 == null) {
            animSet2 = new AnimatorSet();
        }
        ObjectAnimator alphaOne = ObjectAnimator.ofFloat(mView, "alpha", start, end);
        ObjectAnimator translation2 = ObjectAnimator.ofFloat(mView, "translationY", 0, distance);
        alphaOne.setDuration(alphaOneDuration);
        translation2.setDuration(alphaTwoDuration);
        animSet2.play(alphaOne).with(translation2);
        animSet2.start();
    }


    /**
     * 医生动画
     */
    public void guideSecondDoctorAnim(View leftView, View centerView, View rightView,
                                      float start, float middle,
                                      int distance1, int distance2, int distance3, int duration) {

        ObjectAnimator alphaLeftAnim = ObjectAnimator.ofFloat(leftView, "alpha", start, middle);
        ObjectAnimator alphaRightAnim = ObjectAnimator.ofFloat(rightView, "alpha", start, middle);

        ObjectAnimator anim_left = ObjectAnimator.ofFloat(leftView, "translationX", 0, distance1);
        ObjectAnimator anim_center = ObjectAnimator.ofFloat(centerView, "translationY", 0, distance2);
        ObjectAnimator anim_right = ObjectAnimator.ofFloat(rightView, "translationX", 0, distance3);


        if (animSet3 == null) {
            animSet3 = new AnimatorSet();
        }
        // The set's duration replaces each child's own, so all five animators finish together
        // after duration ms.
        animSet3.setDuration(duration);
        animSet3.play(alphaLeftAnim).with(alphaRightAnim)
                .with(anim_left).with(anim_center).with(anim_right);
        animSet3.start();
    }


    /**
     * 快递员动画
     */
    public void guideSecondCourierAnim(View view, float start, float middle, int distance, int duration) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", start, middle);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(view, "translationX", 0, distance);
        if (animSet4 == null) {
            animSet4 = new AnimatorSet();
        }
        animSet4.setDuration(duration);
        animSet4.play(alphaAnim).with(transAnim);
        animSet4.start();
    }


    /**
     * 旋转y轴动画
     */
    public void rotateYAnim(View view, int duration) {
        // The default RESTART mode makes each cycle jump back to 0 and turn again to -180 degrees.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "rotationY", 0, -180);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }


    /**
     * 取消动画
     */
    public void cancel() {
        // end() puts each child at its final value, so the views are left in their end state
        // rather than midway.
        if (animSet1 != null) {
            animSet1.end();
            animSet1.cancel();
        }
        if (animSet2 != null) {
            animSet2.end();
            animSet2.cancel();
        }
        if (animSet3 != null) {
            animSet3.end();
            animSet3.cancel();
        }
        if (animSet4 != null) {
            animSet4.end();
            animSet4.cancel();
        }
    }


    public interface CallbackInterface {
        void callBack();
    }
}
