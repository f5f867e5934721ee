/*
 * Third frame-animation guide page on the shared fragment_guide_1 layout, with frames from the
 * guide_3 array. Nothing starts in initView; the adapter's playAnimation() builds the
 * FrameAnimation over iv_anim, and clearAnimation() releases it.
 */
package com.garneno.kingpharmacist.appguide;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;

public class GuideFragment_3 extends BaseFragment {
    private FrameAnimation frameAnimation;

    public GuideFragment_3() {
    }

    public static GuideFragment_3 newInstance() {
        return new GuideFragment_3();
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
        // Each call builds a new FrameAnimation and replaces the field, so clearAnimation()
        // releases only the most recent one.
        int[] res = GuideAnimaionUtil.getRes(getContext(), R.array.guide_3);
        frameAnimation = new FrameAnimation(iv_anim, res, 100, false);
    }

    public void clearAnimation() {
        frameAnimation.release();
    }


}
