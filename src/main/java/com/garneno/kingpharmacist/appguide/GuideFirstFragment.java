/*
 * First guide page: once initView has found its phone and text images, it starts their effects
 * through the shared GuideAnimaionUtil. The phone bobs up and down without end, while the text
 * fades in and slides down once. clearAnimation() is the counterpart that acts on the same two
 * views.
 */
package com.garneno.kingpharmacist.appguide;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;
import com.garneno.widgetmodule.widget.DensityUtil;

public class GuideFirstFragment extends BaseFragment {


    private ImageView iv_guide_phone;
    private ImageView iv_guide_text;
    private int text_height;

    public GuideFirstFragment() {
    }

    public static GuideFirstFragment newInstance() {
        return new GuideFirstFragment();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_guide_first;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View pParentView) {
        iv_guide_phone = (ImageView) pParentView.findViewById(R.id.iv_guide_phone);
        iv_guide_text = (ImageView) pParentView.findViewById(R.id.iv_guide_text);
        playAnimation();
    }

    @Override
    public FragmentActivity getBaseAct() {
        return getActivity();
    }


    public void playAnimation() {
        // A negative translationY moves the view up, so the phone rises 14dp over 733 ms and falls
        // back over the next 733 ms.
        GuideAnimaionUtil.getInstance().repeatedMoveVertical(iv_guide_phone, -DensityUtil.dip2px(14), 733);
        GuideAnimaionUtil.getInstance().alphaMoveVertical(iv_guide_text, 0.3f, 0.7f, 1.0f,
                DensityUtil.dip2px(6), 833, 500, 667);
    }

    public void clearAnimation() {
        iv_guide_phone.clearAnimation();
        iv_guide_text.clearAnimation();
    }


}
