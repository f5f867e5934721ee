/*
 * Shared base for the guide pages; getBaseAct casts the hosting activity to BaseActivity.
 */
package com.garneno.kingpharmacist.appguide;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;

public abstract class GuideFragment extends BaseFragment<BaseActivity> {

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

}
