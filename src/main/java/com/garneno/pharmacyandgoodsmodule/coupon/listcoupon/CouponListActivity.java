/*
 * Coupon list screen with two tabs. Each tab is a CouponListFragment that receives its tab index
 * as the pageIndex argument. The right title text opens ActivateCouponActivity, but only through
 * the login check. A SmartTabLayout is inflated into a container, given a custom tab view that
 * shows the labels from tabs, and bound to the ViewPager after the adapter is set.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.listcoupon;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.coupon.activate.ActivateCouponActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class CouponListActivity extends BaseActivity {
    private ViewGroup fl_coupon_tab;
    private ViewPager vp_coupon_pager;
    private SmartTabLayout stl_coupon;

    /**
     * The order matters: index 0 and 1 become each fragment's pageIndex and the tab label at the
     * same position.
     */
    private static final String[] tabs = new String[] {"药急送优惠券", "商城优惠券"};
    private FragmentPagerItemAdapter mAdapter;

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() throws NullPointerException {
        tag = "200034";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView() {
        //统一标题配置
        initTitle(2, R.string.title_CouponListActivity, new titleClick(){

            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        startActivity(new Intent(getViewSelf(), ActivateCouponActivity.class));
                    }
                });
            }
        },R.string.title_ActivateCouponActivity);

        // Hides the base title's divider line.
        dividerLine.setVisibility(View.GONE);

        // Colours the right title text with the main colour; the -1 is passed through to the base
        // method as it stands.
        setRightText(-1, getResources().getColor(R.color.main_color));

        fl_coupon_tab = (ViewGroup) findViewById(R.id.fl_coupon_tab);
        vp_coupon_pager = (ViewPager) findViewById(R.id.vp_coupon_pager);
        // The strip must be added to the container before the findViewById below, or the lookup
        // would find nothing.
        fl_coupon_tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_stl_list_coupon, fl_coupon_tab, false));
        stl_coupon = (SmartTabLayout) findViewById(R.id.stl_coupon);
        // The limit equals the tab count, so both fragments stay alive when the user swipes
        // between tabs.
        vp_coupon_pager.setOffscreenPageLimit(tabs.length);
        stl_coupon.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View v = LayoutInflater.from(CouponListActivity.this).inflate(R.layout.layout_stl_coupon_item, container, false);
                ((TextView)v.findViewById(R.id.tv_tab)).setText(tabs[position]);
                return v;
            }
        });
        final FragmentPagerItems pages = new FragmentPagerItems(this);
        for(int i = 0; i < tabs.length; i++){
            Bundle bundle = new Bundle();
            bundle.putInt("pageIndex", i);
            // The page title is left empty because the custom tab view sets the label from tabs.
            pages.add(FragmentPagerItem.of("", CouponListFragment.class, bundle));
        }
        mAdapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(),
                pages);
        vp_coupon_pager.setAdapter(mAdapter);
        // Must come after setAdapter, since the tab layout builds its tabs from the pager's
        // adapter.
        stl_coupon.setViewPager(vp_coupon_pager);
    }

    @Override
    protected void initListener() {
    }

    public Context getViewSelf() {
        return this;
    }

}
