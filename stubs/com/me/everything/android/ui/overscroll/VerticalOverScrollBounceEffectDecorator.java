// Stand-in for the vertical bounce decorator of the overscroll-decor library (its copy here lacks it): a drag
// past the top or bottom of the view moves the view by a third of the drag; letting go springs it back. The
// listeners hear each state change and each offset.
package com.me.everything.android.ui.overscroll;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import com.me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class VerticalOverScrollBounceEffectDecorator implements IOverScrollDecor, View.OnTouchListener {

    /**
     * One ratio serves both directions, so the view moves a third of the finger's travel when
     * pulling out and also when easing back. The overscroll-decor library defaults to 3 outward
     * and 1 back.
     */
    private static final float DRAG_RATIO = 3f;

    private final IOverScrollDecoratorAdapter adapter;
    private IOverScrollStateListener stateListener = new ListenerStubs.OverScrollStateListenerStub();
    private IOverScrollUpdateListener updateListener = new ListenerStubs.OverScrollUpdateListenerStub();
    private int state = IOverScrollState.STATE_IDLE;
    private float lastY = Float.NaN;

    public VerticalOverScrollBounceEffectDecorator(IOverScrollDecoratorAdapter adapter) {
        this.adapter = adapter;
        adapter.getView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        adapter.getView().setOnTouchListener(this);
    }

    @Override
    public View getView() {
        return adapter.getView();
    }

    @Override
    public void setOverScrollStateListener(IOverScrollStateListener listener) {
        stateListener = listener != null ? listener : new ListenerStubs.OverScrollStateListenerStub();
    }

    @Override
    public void setOverScrollUpdateListener(IOverScrollUpdateListener listener) {
        updateListener = listener != null ? listener : new ListenerStubs.OverScrollUpdateListenerStub();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (Float.isNaN(lastY)) {
                    lastY = event.getY();
                    return false;
                }
                float dy = event.getY() - lastY;
                lastY = event.getY();
                float offset = v.getTranslationY() + dy / DRAG_RATIO;
                if (state == IOverScrollState.STATE_IDLE) {
                    if (dy > 0 && adapter.isInAbsoluteStart()) {
                        setState(IOverScrollState.STATE_DRAG_START_SIDE);
                    } else if (dy < 0 && adapter.isInAbsoluteEnd()) {
                        setState(IOverScrollState.STATE_DRAG_END_SIDE);
                    } else {
                        return false;
                    }
                }
                // a drag back past the resting place ends the overscroll
                if ((state == IOverScrollState.STATE_DRAG_START_SIDE && offset <= 0)
                        || (state == IOverScrollState.STATE_DRAG_END_SIDE && offset >= 0)) {
                    moveTo(0);
                    setState(IOverScrollState.STATE_IDLE);
                    return false;
                }
                moveTo(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                lastY = Float.NaN;
                if (state == IOverScrollState.STATE_DRAG_START_SIDE || state == IOverScrollState.STATE_DRAG_END_SIDE) {
                    bounceBack(v);
                    return true;
                }
                return false;
            default:
                lastY = event.getY();
                return false;
        }
    }

    private void bounceBack(View v) {
        setState(IOverScrollState.STATE_BOUNCE_BACK);
        ValueAnimator back = ValueAnimator.ofFloat(v.getTranslationY(), 0f);
        back.setDuration(200);
        back.addUpdateListener(a -> moveTo((Float) a.getAnimatedValue()));
        back.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                setState(IOverScrollState.STATE_IDLE);
            }
        });
        back.start();
    }

    private void moveTo(float offset) {
        adapter.getView().setTranslationY(offset);
        updateListener.onOverScrollUpdate(this, state, offset);
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        stateListener.onOverScrollStateChange(this, old, newState);
    }
}
