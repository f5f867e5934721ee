/*
 * Bounce animation for a view, with its height read from a dimension resource.
 */
package com.garneno.basemodule.share;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.daimajia.androidanimations.library.BaseViewAnimator;
import com.garneno.basemodule.R;

public class QMYBounceAnimator extends BaseViewAnimator {
    private float bounce;

    public QMYBounceAnimator(Context cxt){
        Resources resources = cxt.getResources();
        bounce = resources.getDimension(R.dimen.pop_share_item_text_bounce_length);
    }
    @Override
    public void prepare(View target) {
        // Keyframes are spread evenly over the duration: with a bounce of 10px the view rises
        // 20px, lands, rises 10px, lands, then holds.
        getAnimatorAgent().playTogether(
                ObjectAnimator.ofFloat(target,"translationY",0.0F,0.0F,-2*bounce,0,-bounce,0.0F,0.0F)
        );
    }
}
