/*
 * Shows the user's own coupons as three tabs, built once in initView, each a CouponListFragment
 * given pageIndex 1 to 3 and a source flag of 0. The activate button sits behind the login check
 * and opens the activation route with request code 0. An OK result for that request refreshes the
 * first tab's fragment through onActivityResult. A footer area opens the coupon-list route.
 */
package com.melralia.onehourdelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.ui.fragment.CouponListFragment;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.widgetmodule.widget.viewpager.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyCouponActivity extends BaseActivity {

    /**
     * Tab titles in display order; position i maps to pageIndex i + 1 in the fragment arguments.
     */
    private static final String[] tabs = new String[]{"未使用", "已使用", "已过期"};

    private ImageButton iv_back;
    private Button btn_activity_action;
    private FrameLayout fl_coupon_tab;
    private CustomViewPager vp_coupon_pager;
    private FrameLayout fl_get_more_coupon;

    private SmartTabLayout stl_coupon;

    private FragmentPagerItemAdapter mAdapter;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_my_coupon_o2o;
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected void initView() {
        iv_back = (ImageButton) findViewById(R.id.iv_back);
        // The field name differs from its view id, and onClick matches clicks against
        // R.id.btn_active.
        btn_activity_action = (Button) findViewById(R.id.btn_active);
        fl_coupon_tab = (FrameLayout) findViewById(R.id.fl_coupon_tab);
        vp_coupon_pager = (CustomViewPager) findViewById(R.id.vp_coupon_pager);
        fl_get_more_coupon = (FrameLayout) findViewById(R.id.fl_get_more_coupon);

        View vTemp = LayoutInflater.from(this).inflate(R.layout.item_coupon_tab, fl_coupon_tab, false);
        fl_coupon_tab.addView(vTemp);

        // viewpager和tab
        stl_coupon = (SmartTabLayout) findViewById(R.id.stl_coupon);
        // All three tabs stay alive off screen, so fragments are not destroyed as the user swipes
        // between them.
        vp_coupon_pager.setOffscreenPageLimit(tabs.length);
        stl_coupon.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View vTab = LayoutInflater.from(MyCouponActivity.this).inflate(R.layout.item_coupon_tab_text, container, false);
                TextView tv_tab = (TextView) vTab.findViewById(R.id.tv_tab);
                tv_tab.setText(tabs[position]);
                return vTab;
            }
        });
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < tabs.length; i++) {
            Bundle mbBundle = new Bundle();
            // Indexes start at 1 here, unlike the coupon center, which passes 0 to 3; for example,
            // the second tab gets pageIndex 2.
            mbBundle.putInt("pageIndex", i + 1);
            mbBundle.putInt("fromWhere", 0);
            pages.add(FragmentPagerItem.of("", CouponListFragment.class, mbBundle));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        vp_coupon_pager.setAdapter(mAdapter);
        stl_coupon.setViewPager(vp_coupon_pager);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        btn_activity_action.setOnClickListener(this);
        fl_get_more_coupon.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_active) {
            toDoSomethingWithLogin(new LoginOnResult() {
                @Override
                protected void todo() {
                    // Request code 0 is what onActivityResult checks; any other code would skip
                    // the refresh.
                    startActivityForResult(((Intent) Router.invoke(MyCouponActivity.this, "melralia://jzt.jump.com/activeCoupon")), 0);
                }
            });
        } else if (v.getId() == R.id.fl_get_more_coupon) {
            if (ZhugeUtils.getInstance() != null)
                ZhugeUtils.getInstance().eventTrack("点击进入【领更多好券】_我的优惠券页", null, null);
            startActivity((Intent) Router.invoke(this, "melralia://jzt.jump.com/getCouponList"));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both an OK result and request code 0 are required, so a cancelled activation or any
        // other returning screen leaves the list untouched.
        if (resultCode == RESULT_OK && requestCode == 0) {
            // getPage returns the fragment currently held for tab 0, if any; the instanceof test
            // also rejects null, so nothing happens when that fragment does not exist.
            Object obj = mAdapter.getPage(0);
            if (obj instanceof CouponListFragment) {
                ((CouponListFragment) obj).showSwipeRefreshView();
            }

        }

    }
}
