/*
 * Last guide page: like the other numbered pages it shows frames, here from guide_4, on the shared
 * layout, and it also reveals the tv_go view and makes the whole page clickable. A tap anywhere on
 * the page leaves the guide through GuideActivity.goHome(). Animation start and release follow the
 * same adapter-driven pattern as GuideFragment_2 and GuideFragment_3.
 */
package com.garneno.kingpharmacist.appguide;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;

public class GuideFragment_4 extends BaseFragment {
    private FrameAnimation frameAnimation;

    public GuideFragment_4() {
    }

    public static GuideFragment_4 newInstance() {
        return new GuideFragment_4();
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
    private View tv_go;

    @Override
    protected void initView(View pParentView) {
        iv_anim = (ImageView) pParentView.findViewById(R.id.iv_anim);
        tv_go = pParentView.findViewById(R.id.tv_go);
        // tv_go comes from the shared layout, and only this page sets it visible.
        tv_go.setVisibility(View.VISIBLE);
        pParentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // instanceof is false when the fragment has no activity, so a tap after detaching,
                // or under another host, does nothing.
                if (getActivity() instanceof GuideActivity) {
                    GuideActivity activity = (GuideActivity) GuideFragment_4.this.getActivity();
                    activity.goHome();
                }

            }
        });
    }

    @Override
    public FragmentActivity getBaseAct() {
        return getActivity();
    }

    public void playAnimation() {
        int[] res = GuideAnimaionUtil.getRes(getContext(), R.array.guide_4);
        frameAnimation = new FrameAnimation(iv_anim, res, 100, false);
    }

    public void clearAnimation() {
        frameAnimation.release();
    }


}
