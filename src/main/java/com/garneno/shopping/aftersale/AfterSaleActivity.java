/*
 * Hosts three after-sale list pages in a swipeable tab pager. Each page is an
 * AfterSaleListFragment told its page type (0, 1 or 2) through an argument bundle. initData reads
 * the starting tab from the launching intent and reads the display metrics; initView then builds
 * the pager, selects that tab and styles the tab strip. Selecting a tab asks the newly shown page
 * to drop any active search, and a successful result for request code 0 refreshes the first page.
 */
package com.garneno.shopping.aftersale;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.PagerSlidingTabStrip;
import com.garneno.widgetmodule.widget.viewpager.CustomViewPager;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class AfterSaleActivity extends BaseActivity {

    private String[] tabTitles ={"售后申请","处理中","申请记录"};
    /**
     * Starting tab index from the "orderListItemId" extra, 0 when the extra is absent; initView
     * unboxes it, so initData must have run first.
     */
    private Integer item;
    /**
     * Screen metrics used by setTabsValue to convert dp sizes to pixels.
     */
    private DisplayMetrics dm;
    private PagerSlidingTabStrip tabs;
    private CustomViewPager pager;
    private FragmentPagerItemAdapter mPagerAdapter;

    @Override
    protected void initData() throws NullPointerException {
        Intent intent = getIntent();
        item = intent.getIntExtra("orderListItemId",0);
        dm = getResources().getDisplayMetrics();
        tag = "200053";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_after_sale_list;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title);
        setTitleText("退货/售后");
        dividerLine.setVisibility(View.GONE);
        titlePLayout.setBackgroundColor(getResources().getColor(R.color.white));
        tabs = (PagerSlidingTabStrip) this.findViewById(R.id.orders_list_tabs);
        pager = (CustomViewPager) this.findViewById(R.id.pager);
        findViewById(R.id.v_tab_line).setVisibility(View.VISIBLE);

        // The page type stored under ARG_PARAMS equals the tab position, so the fragment at
        // position n shows list type n.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        Bundle bundle0 = new Bundle();
        bundle0.putInt(AfterSaleListFragment.ARG_PARAMS,0);
        pages.add(FragmentPagerItem.of(tabTitles[0], AfterSaleListFragment.class,bundle0));
        Bundle bundle1 = new Bundle();
        bundle1.putInt(AfterSaleListFragment.ARG_PARAMS,1);
        pages.add(FragmentPagerItem.of(tabTitles[1], AfterSaleListFragment.class,bundle1));
        Bundle bundle2 = new Bundle();
        bundle2.putInt(AfterSaleListFragment.ARG_PARAMS,2);
        pages.add(FragmentPagerItem.of(tabTitles[2], AfterSaleListFragment.class,bundle2));

        mPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(mPagerAdapter);
        // A limit equal to the page count (3) keeps every page alive once it is created, so
        // switching tabs does not rebuild the fragments or reload their lists.
        pager.setOffscreenPageLimit(pages.size());
        tabs.setViewPager(pager);
        // An out-of-range index is ignored and the pager stays on tab 0; for example, an extra of
        // 5 is skipped.
        if(item>=0 && item<pages.size()) {
            pager.setCurrentItem(item);
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Resets a running search on the page just selected. If the page or its views are
                // not available yet, the NullPointerException is swallowed so tab switching
                // carries on.
                try {
                    AfterSaleListFragment fragment = (AfterSaleListFragment) mPagerAdapter.getPage(position);
                    fragment.refreshPageIfSearching();
                } catch (NullPointerException e) {

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setTabsValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 together with RESULT_OK triggers a refresh, and only of the first
        // tab (position 0).
        if (resultCode == RESULT_OK && requestCode == 0) {
            refreshPage((AfterSaleListFragment) mPagerAdapter.getPage(0));
        }
    }

    /**
     * Puts the page's swipe layout into its refreshing state; does nothing when the adapter has no
     * fragment at that position.
     */
    private void refreshPage(AfterSaleListFragment fragment) {
        if (null != fragment) {
            fragment.refreshPage();
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    private void setTabsValue() {
        tabs.setShouldExpand(true);
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setPadding(DensityUtil.dip2px(50));
        // Converts dp to pixels with the screen density: at density 3.0, 2 dp gives a 6 px
        // indicator and 14 dp gives a 42 px text size below.
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, dm));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm));
        tabs.setIndicatorColorResource(R.color.base_color_button_bg_stroke);
        tabs.setSelectedTextColorResource(R.color.base_color_title_hint_text);
        tabs.setSelectedTextBlod(true);
        tabs.setTextColorResource(R.color.base_color_title_hint_text);
        tabs.setTabBackground(R.color.trans);
    }
}
