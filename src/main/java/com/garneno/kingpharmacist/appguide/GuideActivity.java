package com.garneno.kingpharmacist.appguide;

import android.support.v4.view.ViewPager;

import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;

/**
 * 引导页: the four guide pages in a ViewPager, each playing its frame animation when selected.
 * A tap on the last page returns RESULT_OK to the main screen.
 */
public class GuideActivity extends BaseActivity {

    private ViewPager viewPager;
    private GuideFragmentPagerAdapter adapter;

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        viewPager = (ViewPager) findViewById(R.id.vp_guide);
        adapter = new GuideFragmentPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                adapter.playAnimation(position);
            }
        });
    }

    @Override
    protected void initPresenter() {
    }

    public void goHome() {
        setResult(RESULT_OK);
        finish();
    }
}
