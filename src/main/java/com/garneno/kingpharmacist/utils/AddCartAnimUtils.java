/*
 * Flies a translucent copy of a drawable from a start point toward the cart button, shrinking it
 * along a parabolic arc. setAnim places an ImageView in the animation layer inherited from
 * AnimUtils. It then drives that view with a ValueAnimator whose evaluator computes both position
 * and scale from the fraction. The inherited counter number tracks animations in flight; when the
 * last one ends, isClean is set and myHandler gets message 0.
 */
package com.garneno.kingpharmacist.utils;

import android.animation.Animator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;

public class AddCartAnimUtils extends AnimUtils {

    public AddCartAnimUtils(Activity activity, View button, Drawable drawable, int[] start_location) {
        super(activity, button, drawable, start_location);
    }

    @Override
    protected void setAnim(Drawable drawable, int[] start_location) {
        ImageView iview = new ImageView(activity);
        iview.setImageDrawable(drawable);
        final View view = addViewToAnimLayout(animation_viewGroup, iview, start_location);
        view.setAlpha(0.6f);
        int[] end_location = new int[2];// 这是用来存储动画结束位置的X、Y坐标
        button.getLocationOnScreen(end_location);// 购物车在屏幕中的位置

        // 小球运动的轨迹
        final int endX = end_location[0] - start_location[0];// 动画位移的X坐标
        // 计算位移
        ValueAnimator valueAnimator = new ValueAnimator();
        valueAnimator.setDuration(1000);
        // This value only gives the animator an object type; the evaluator ignores the start and
        // end values.
        valueAnimator.setObjectValues(new PointF(0, 0));
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.setEvaluator(new TypeEvaluator() {
            @Override
            public Object evaluate(float fraction, Object startValue, Object endValue) {
                ChangeBean changeBean = new ChangeBean();
                PointF point = new PointF();
                // Only the X offset to the cart shapes the path. x runs linearly from 0 to endX,
                // and y = 3.5·endX·f·(1−f), which peaks at f=0.5 with 0.875·endX. For example,
                // endX=200 dips 175 px at the midpoint. y is back to 0 at the end, so the flight
                // finishes level with its start.
                point.x = endX * fraction;
                point.y = 3.5f * endX * (1 - fraction) * fraction;// y方向抛物线运动
                changeBean.point = point;
                changeBean.fraction = fraction;
                return changeBean;
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ChangeBean changeBean = (ChangeBean) animation.getAnimatedValue();
                view.setTranslationX(changeBean.point.x);
                view.setTranslationY(changeBean.point.y);
                // Scale falls linearly from 1 to 0 with the raw fraction, so the view vanishes as
                // it arrives.
                view.setScaleX(1 - changeBean.fraction);
                view.setScaleY(1 - changeBean.fraction);
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                number++;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                number--;
                if (number == 0) {
                    isClean = true;
                    myHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        valueAnimator.start();
    }

    class ChangeBean {
        public PointF point;
        public float fraction;
    }
}
