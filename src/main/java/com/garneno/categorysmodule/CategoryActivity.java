/*
 * Hosts the category screen: it sets the activity layout and, in initView, adds a new
 * CategoryFragment into the fl_content container; the other lifecycle hooks do nothing.
 */
package com.garneno.categorysmodule;

import com.garneno.basemodule.BaseActivity;

public class CategoryActivity extends BaseActivity {

    @Override
    protected int setContentLayout() {
        return R.layout.activity_category;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, new CategoryFragment()).commit();
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected void initListener() {

    }
}
