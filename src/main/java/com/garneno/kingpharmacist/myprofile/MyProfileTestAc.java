/*
 * A screen with the mian_test layout whose view, data, listener and presenter setup hooks are all
 * empty.
 */
package com.garneno.kingpharmacist.myprofile;

import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;

public class MyProfileTestAc extends BaseActivity {
    @Override
    protected int setContentLayout() {
        return R.layout.mian_test;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }
}
