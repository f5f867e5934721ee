package com.garneno.kingpharmacist.ui.activity.order;

import com.garneno.kingpharmacist.R;
import com.jk.libbase.ui.activity.HealthBaseActivity;

/**
 * "二次诊疗" order list: hosts the list fragment for all of the user's second-opinion orders
 * (tab 0). The fragment loads its pages, sets the title with the order count
 * ("二次诊疗（n）") and drives this activity's loading dialog.
 *
 * Started without extras (the upload-message link when an order is not waiting for materials).
 */
public class SecondaryTreatmentOrderListActivity extends HealthBaseActivity {

    private static final String TAG_LIST = "secondary_treatment_order_list";

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_secondary_treatment_order_list;
    }

    @Override
    public int getHeaderTitle() {
        return R.string.kp_secondary_treatment_order_list;
    }

    @Override
    public void initView() {
        SecondaryTreatmentOrderListChildFragment fragment = (SecondaryTreatmentOrderListChildFragment)
                getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        if (fragment == null) {
            fragment = SecondaryTreatmentOrderListChildFragment.newInstance(0);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.frame_secondary_treatment_list, fragment, TAG_LIST)
                    .commitNow();
        }
        // The list loads lazily once it is marked visible; it is the only page here.
        fragment.setUserVisibleHint(true);
    }

    @Override
    public void setDataToView() {
    }
}
