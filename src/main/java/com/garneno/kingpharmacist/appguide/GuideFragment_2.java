/*
 * Second frame-animation guide page, built on the same layout as GuideFragment_1 but fed from the
 * guide_2 array. Unlike the first page, initView only finds iv_anim; the animation starts when the
 * adapter calls playAnimation(), and clearAnimation() releases it.
 */
package com.garneno.kingpharmacist.appguide;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;

public class GuideFragment_2 extends BaseFragment {
    private FrameAnimation frameAnimation;

    public GuideFragment_2() {
    }

    public static GuideFragment_2 newInstance() {
        return new GuideFragment_2();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_guide_1;
    }

    @Override
    protected void initListener() {

    }

    ImageView iv_anim;

    @Override
    protected void initView(View pParentView) {
        iv_anim = (ImageView) pParentView.findViewById(R.id.iv_anim);
    }

    @Override
    public FragmentActivity getBaseAct() {
        return getActivity();
    }

    public void playAnimation() {
        int[] res = GuideAnimaionUtil.getRes(getContext(), R.array.guide_2);
        frameAnimation = new FrameAnimation(iv_anim, res, 100, false);
    }

    public void clearAnimation() {
        // frameAnimation is null until playAnimation() has run, so this call depends on the page
        // having been played at least once.
        frameAnimation.release();
    }


}
