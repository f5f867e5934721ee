package com.garneno.kingpharmacist.mainhomepage.recommendGoods;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.util.AttributeSet;
import android.widget.OverScroller;

import java.lang.reflect.Field;

/**
 * The app bar's behavior of the home page, which can stop a fling still moving the bar (so a new
 * touch does not fight it). The fling's scroller is the base behavior's own field.
 */
public class FixedBehavior extends AppBarLayout.Behavior {

    public FixedBehavior() {
    }

    public FixedBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopFling() {
        for (Class<?> c = getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField("scroller");
                f.setAccessible(true);
                Object scroller = f.get(this);
                if (scroller instanceof OverScroller && !((OverScroller) scroller).isFinished()) {
                    ((OverScroller) scroller).abortAnimation();
                }
                return;
            } catch (NoSuchFieldException e) {
                // the field sits on a base class
            } catch (IllegalAccessException e) {
                return;
            }
        }
    }
}
