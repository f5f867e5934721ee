/*
 * An order-list screen with four tabs, each an OrderListFragment created with its own ARG_PARAMS
 * int and the matching title in tabTitles. initData reads the starting tab from the
 * "orderListItemId" extra and keeps the display metrics used for the dp conversions in
 * setTabsValue. initView builds the pager and tab strip and selects the starting tab when it is in
 * range. Each page selection refreshes that page and records a tracker event. onActivityResult
 * refreshes a set of pages after a successful return with request code 0.
 */
package com.garneno.ordermodule.orderlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.ordermodule.R;
import com.garneno.widgetmodule.widget.PagerSlidingTabStrip;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 我的订单
 */
public class OrderListActivity extends BaseActivity {
    /**
     * Boxed from getIntExtra, which returns 0 when the extra is absent, so the first tab is the
     * default.
     */
    private Integer item;
    private PagerSlidingTabStrip tabs;
    private DisplayMetrics dm;
    private ViewPager pager;
    private FragmentPagerItemAdapter mPagerAdapter;
    private String[] tabTitles = {"全部", "待支付", "待收货", "待评价"};

    @Override
    protected void initData() throws NullPointerException {
        // item and dm must be set before initView runs, because initView unboxes item and
        // setTabsValue reads dm.
        item = getIntent().getIntExtra("orderListItemId", 0);
        dm = getResources().getDisplayMetrics();
        // tag is declared outside this class. This screen's value is sent with every page-change
        // tracker event.
        tag = "200053";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title);
        dividerLine.setVisibility(View.GONE);
        setTitleText("全部清单");
        titlePLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabs = (PagerSlidingTabStrip) findViewById(R.id.orders_list_tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        // Pages are added at indexes 0 to 3 in tabTitles order, with ARG_PARAMS 0, -1, 2 and 3.
        // onActivityResult refreshes pages by these indexes, so the order must stay the same.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        Bundle bundle0 = new Bundle();
        bundle0.putInt("ARG_PARAMS", 0);
        pages.add(FragmentPagerItem.of(tabTitles[0], OrderListFragment.class, bundle0));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("ARG_PARAMS", -1);
        pages.add(FragmentPagerItem.of(tabTitles[1], OrderListFragment.class, bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putInt("ARG_PARAMS", 2);
        pages.add(FragmentPagerItem.of(tabTitles[2], OrderListFragment.class, bundle2));
        Bundle bundle3 = new Bundle();
        bundle3.putInt("ARG_PARAMS", 3);
        pages.add(FragmentPagerItem.of(tabTitles[3], OrderListFragment.class, bundle3));
        mPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(mPagerAdapter);
        // A limit equal to the page count (4) keeps every tab's fragment alive, which the getPage
        // casts in onPageSelected and onActivityResult rely on.
        pager.setOffscreenPageLimit(pages.size());
        tabs.setViewPager(pager);
        // An out-of-range extra such as 7 or -1 is ignored, and the pager stays on tab 0.
        if (item >= 0 && item < pages.size()) {
            pager.setCurrentItem(item);
        }
        // Added after setCurrentItem, so selecting the starting tab does not trigger a refresh or
        // a tracker event.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Refreshes the fragment at the selected index, then records the tab title. For
            // example, position 2 sends "待收货" in the TC.
            @Override
            public void onPageSelected(int position) {
                ((OrderListFragment) mPagerAdapter.getPage(position)).refreshPage();
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", "-1", "-1", tag));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("9", tabTitles[position], "-1"));
                    TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", tag, false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        setTabsValue();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    /**
     * Only RESULT_OK with request code 0 triggers refreshes. Page 0 is always refreshed, then the
     * current tab and the tabs to its right, with one exception. Tab 0 current refreshes pages 1,
     * 2 and 3. Tab 1 refreshes 1 and 2 only. Tab 2 refreshes 2 and 3. Tab 3 refreshes 3.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) { //返回后刷新
                //全部刷新
                ((OrderListFragment) mPagerAdapter.getPage(0)).refreshPage();
                switch (pager.getCurrentItem()) {
                    case 0:
                        //刷新待支付
                        ((OrderListFragment) mPagerAdapter.getPage(1)).refreshPage();
                        //刷新待收货
                        ((OrderListFragment) mPagerAdapter.getPage(2)).refreshPage();
                        //刷新待评价
                        ((OrderListFragment) mPagerAdapter.getPage(3)).refreshPage();
                        break;
                    case 1:
                        //刷新待支付
                        ((OrderListFragment) mPagerAdapter.getPage(1)).refreshPage();
                        //刷新待收货
                        ((OrderListFragment) mPagerAdapter.getPage(2)).refreshPage();
                        break;
                    case 2:
                        //刷新待收货
                        ((OrderListFragment) mPagerAdapter.getPage(2)).refreshPage();
                        //刷新待评价
                        ((OrderListFragment) mPagerAdapter.getPage(3)).refreshPage();
                        break;
                    case 3:
                        //刷新待评价
                        ((OrderListFragment) mPagerAdapter.getPage(3)).refreshPage();
                        break;
                }
            }
        }
    }

    /**
     * The dp values become pixels through dm. At density 2.0, the 1dp underline is 2px, the 3dp
     * indicator is 6px, and the 14dp text size is 28. The padding value 50 is passed without
     * conversion.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
        // 设置Tab 底部线的颜色
        tabs.setUnderlineColorResource(R.color.base_color_line);
        // 设置Tab的padding
        tabs.setPadding(50);
        // 设置指示器的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 14, dm));
        // The indicator and the selected title use the same colour. Unselected titles use the hint
        // colour.
        tabs.setIndicatorColorResource(R.color.base_color_button_bg_stroke);
        tabs.setSelectedTextColorResource(R.color.base_color_button_bg_stroke);
        tabs.setTextColorResource(R.color.base_color_title_hint_text);
        tabs.setTabBackground(R.color.trans);
    }
}
