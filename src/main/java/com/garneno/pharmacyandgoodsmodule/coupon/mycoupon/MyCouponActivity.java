/*
 * Shows the user's coupons in three swipeable tabs (unused, used, expired), each hosting its own
 * MyCouponFragment that receives its tab position as the "pageIndex" argument. initView builds the
 * tab strip and pager, and initListener reports each tab switch to the tracker. The title's
 * right-hand action opens ActivateCouponActivity with request code 0. When that screen returns
 * RESULT_OK, onActivityResult asks the first tab's fragment to show its refresh indicator, which
 * relies on mAdapter having already been built in initView.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.mycoupon;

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
import com.garneno.pharmacyandgoodsmodule.coupon.mycoupon.pages.MyCouponFragment;
import com.garneno.support.tracker.ZhugeUtils;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

    /**
     * 我的优惠券
     */

public class MyCouponActivity extends BaseActivity {
    private ViewGroup fl_coupon_tab;
    private ViewPager vp_coupon_pager;
    private SmartTabLayout stl_coupon;

    private FragmentPagerItemAdapter mAdapter;
    /**
     * Tab labels in pager order. The index of each label is also the page's "pageIndex", so the
     * fragment at position 2 (expired) loads status 3.
     */
    private static final String[] tabs = {"未使用", "已使用", "已过期"};

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 matches the startActivityForResult call made from the title's right-hand
        // action.
        if (resultCode == RESULT_OK && requestCode == 0) {
            // instanceof is false for null, so nothing happens if the adapter holds no fragment
            // for page 0.
            if (mAdapter.getPage(0) instanceof MyCouponFragment)
                ((MyCouponFragment) mAdapter.getPage(0)).showSwipeRefreshView();
        }
    }

    @Override
    protected void initData() throws NullPointerException {
        // Only assigns the base class's tag field. This screen loads no data of its own.
        tag = "200034";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_my_coupon;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_MyCouponActivity, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击激活口令_我的优惠券页", null, null);
                }
                // The activation screen is opened from the LoginOnResult callback rather than
                // directly, and its result comes back to onActivityResult under code 0.
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // getViewSelf wraps this activity in a fresh WeakReference on each call,
                        // and get() is read at once here.
                        startActivityForResult(new Intent(getViewSelf().get(), ActivateCouponActivity.class)
                                , 0);
                    }
                });
            }
        }, R.string.title_ActivateCouponActivity);
        dividerLine.setVisibility(View.GONE);
        setRightText(-1, getResources().getColor(R.color.main_color));
        fl_coupon_tab = (ViewGroup) findViewById(R.id.fl_coupon_tab);
        vp_coupon_pager = (ViewPager) findViewById(R.id.vp_coupon_pager);
        // The tab strip layout is inflated with attachToRoot false and then added explicitly. It
        // must be in the hierarchy before the findViewById for stl_coupon on the next line, or
        // that lookup finds nothing.
        fl_coupon_tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_stl_coupon, fl_coupon_tab, false));
        stl_coupon = (SmartTabLayout) findViewById(R.id.stl_coupon);
        // A limit equal to the tab count keeps every page alive while swiping, so a page keeps its
        // loaded list and is not rebuilt.
        vp_coupon_pager.setOffscreenPageLimit(tabs.length);
        // The custom tab provider has to be set before setViewPager below, because the tab views
        // are created when the pager is attached.
        stl_coupon.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View v = LayoutInflater.from(MyCouponActivity.this).inflate(
                        R.layout.layout_stl_coupon_item, container, false);
                ((TextView) v.findViewById(R.id.tv_tab)).setText(tabs[position]);
                return v;
            }
        });
        FragmentPagerItems pages = new FragmentPagerItems(MyCouponActivity.this);
        for (int i = 0; i < tabs.length; i++) {
            Bundle bundle = new Bundle();
            bundle.putInt("pageIndex", i);
            // The page title is empty because the tab text comes from the custom tab provider
            // instead.
            pages.add(FragmentPagerItem.of("", MyCouponFragment.class, bundle));

        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        vp_coupon_pager.setAdapter(mAdapter);
        stl_coupon.setViewPager(vp_coupon_pager);
    }

    @Override
    protected void initListener() {
        vp_coupon_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (ZhugeUtils.getInstance() != null) {
                    // The event name ends with the selected tab's label, for example the second
                    // label when position is 1.
                    ZhugeUtils.getInstance().eventTrack("点击_我的优惠券页" + tabs[position], null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Returns a new weak reference on every call rather than a shared one.
     */
    public WeakReference<MyCouponActivity> getViewSelf() {
        return new WeakReference<>(this);
    }
}
