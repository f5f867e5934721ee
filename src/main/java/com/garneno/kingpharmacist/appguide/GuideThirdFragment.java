/*
 * Guide page with a shop, a courier and a caption, plus a button that ends the guide.
 * playAnimation(), called from outside, spins the shop around its Y axis without end, fades the
 * courier in while it slides 85dp left over 1000 ms, and runs the shared caption fade and slide.
 * The button records that the first start is done, returns RESULT_OK to the caller and finishes
 * the hosting activity.
 */
package com.garneno.kingpharmacist.appguide;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;
import com.garneno.support.manager.AppManager;
import com.garneno.widgetmodule.widget.DensityUtil;

public class GuideThirdFragment extends BaseFragment {


    private ImageView iv_guide_shop;
    private ImageView iv_guide_text3;
    private ImageView iv_guide_courier;
    private ImageView guide_btn_go;

    public GuideThirdFragment() {
    }

    public static GuideThirdFragment newInstance() {
        return new GuideThirdFragment();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_guide_third;
    }

    @Override
    protected void initListener() {
        // guide_btn_go is assigned in initView, so this listener needs initView to have run first
        // or it throws on null.
        guide_btn_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first-start flag is recorded before finish(), so it is kept even if the
                // caller ignores the result.
                AppManager.getInstance().setFirstStart();
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView(View pParentView) {
        iv_guide_shop = (ImageView) pParentView.findViewById(R.id.iv_guide_shop);
        iv_guide_text3 = (ImageView) pParentView.findViewById(R.id.iv_guide_text3);
        iv_guide_courier = (ImageView) pParentView.findViewById(R.id.iv_guide_courier);
        guide_btn_go = (ImageView) pParentView.findViewById(R.id.guide_btn_go);
    }

    @Override
    public FragmentActivity getBaseAct() {
        return getActivity();
    }

    public void playAnimation() {
        GuideAnimaionUtil.getInstance().rotateYAnim(iv_guide_shop, 866);
        GuideAnimaionUtil.getInstance().guideSecondCourierAnim(iv_guide_courier, 0.0f, 1.0f,
                -DensityUtil.dip2px(85), 1000);
        GuideAnimaionUtil.getInstance().alphaMoveVertical(iv_guide_text3, 0.3f, 0.7f, 1.0f,
                DensityUtil.dip2px(6), 833, 500, 667);
    }

    public void clearAnimation() {
        iv_guide_courier.clearAnimation();
        iv_guide_shop.clearAnimation();
        iv_guide_text3.clearAnimation();
    }

}
