/*
 * First of four frame-animation guide pages: initView finds iv_anim and immediately calls
 * playAnimation(). That method loads the guide_1 drawable IDs and builds a FrameAnimation over the
 * view, and clearAnimation() releases it when the adapter moves to another page.
 */
package com.garneno.kingpharmacist.appguide;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;

public class GuideFragment_1 extends BaseFragment {
    private FrameAnimation frameAnimation;

    public GuideFragment_1() {
    }

    public static GuideFragment_1 newInstance() {
        return new GuideFragment_1();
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
        playAnimation();
    }

    @Override
    public FragmentActivity getBaseAct() {
        return getActivity();
    }

    public void playAnimation() {
        int[] res = GuideAnimaionUtil.getRes(getContext(), R.array.guide_1);
        frameAnimation = new FrameAnimation(iv_anim, res, 100, false);
    }

    public void clearAnimation() {
        // frameAnimation is assigned only in playAnimation(), so this call needs that method to
        // have run first.
        frameAnimation.release();
    }


}
