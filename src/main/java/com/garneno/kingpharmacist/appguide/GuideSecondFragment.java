/*
 * Guide page with three doctor images and a caption, animated through the shared GuideAnimaionUtil
 * once playAnimation() is called from outside; initView only looks the views up. The side doctors
 * fade from 0.3 to full opacity while sliding 13dp toward the center, the center one drops 9dp,
 * and the caption repeats the first page's fade and slide. clearAnimation() is the counterpart
 * that acts on the same four views.
 */
package com.garneno.kingpharmacist.appguide;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.kingpharmacist.R;
import com.garneno.widgetmodule.widget.DensityUtil;

public class GuideSecondFragment extends BaseFragment {


    private ImageView iv_guide_doctor_left;
    private ImageView iv_guide_doctor_center;
    private ImageView iv_guide_doctor_right;
    private ImageView iv_guide_text2;

    public GuideSecondFragment() {
    }

    public static GuideSecondFragment newInstance() {
        return new GuideSecondFragment();
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_guide_second;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View pParentView) {
        iv_guide_doctor_left = (ImageView) pParentView.findViewById(R.id.iv_guide_doctor_left);
        iv_guide_doctor_center = (ImageView) pParentView.findViewById(R.id.iv_guide_doctor_center);
        iv_guide_doctor_right = (ImageView) pParentView.findViewById(R.id.iv_guide_doctor_right);
        iv_guide_text2 = (ImageView) pParentView.findViewById(R.id.iv_guide_text2);
    }

    @Override
    public FragmentActivity getBaseAct() {
        return getActivity();
    }

    public void playAnimation() {
        // Left moves +13dp and right -13dp on X, so both slide inward, and all five animators
        // share the set's 833 ms duration.
        GuideAnimaionUtil.getInstance().guideSecondDoctorAnim(iv_guide_doctor_left, iv_guide_doctor_center, iv_guide_doctor_right,
                0.3f, 1.0f,
                DensityUtil.dip2px(13), DensityUtil.dip2px(9), -DensityUtil.dip2px(13), 833);
        // This caption call goes through animSet2, the same set the first and third pages use for
        // their captions.
        GuideAnimaionUtil.getInstance().alphaMoveVertical(iv_guide_text2, 0.3f, 0.7f, 1.0f,
                DensityUtil.dip2px(6), 833, 500, 667);
    }

    public void clearAnimation() {
        iv_guide_doctor_left.clearAnimation();
        iv_guide_doctor_center.clearAnimation();
        iv_guide_doctor_right.clearAnimation();
        iv_guide_text2.clearAnimation();
    }


}
