/*
 * Order list screen with four tabs. Each tab is an OrderListFragment that receives its tab index
 * as ARG_PARAMS and sits in a ViewPager the tab strip follows. The starting tab comes from the
 * orderListItemId intent extra. The first tab is refreshed whenever it is selected. The static
 * isRefresh flag lets other code ask for a refresh of the current tab, which onResume performs
 * once and then clears.
 */
package com.garneno.shopping.order.orderlist;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.shopping.order.search.OrderSearchActivity;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.PagerSlidingTabStrip;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class OrderListActivity extends BaseActivity {
    /**
     * The title order matches the ARG_PARAMS values 0 to 3 given to the pages below, index for
     * index.
     */
    private String[] tabTitles = {"全部", "待付款", "待收货", "待评价"};
    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private DisplayMetrics dm;
    private FragmentPagerItemAdapter mPagerAdapter;
    /**
     * Static, so it is shared across instances and can be set before this screen resumes. It is
     * reset only after a refresh succeeds.
     */
    public static boolean isRefresh = false;
    private Integer item;

    @Override
    protected void initData() throws NullPointerException {
        // Defaults to 0, the first tab, when the extra is absent.
        item = getIntent().getIntExtra("orderListItemId", 0);
        dm = getResources().getDisplayMetrics();
        tag = "200053";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_list;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void initView() {
        initTitle(3, R.string.default_title, new titleClick() {
            @Override
            public void leftClick() {
                OrderListActivity.this.onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                startActivity(new Intent(OrderListActivity.this, OrderSearchActivity.class));
                // Moving the pager to tab 0 fires onPageSelected and so refreshes that tab. If tab
                // 0 is already current, no selection event and no refresh happen.
                pager.setCurrentItem(0);
            }
        }, -1, R.drawable.ic_order_search);
        setTitleText("我的订单");
        titlePLayout.setBackgroundColor(getResources().getColor(R.color.white));

        tabs = (PagerSlidingTabStrip) findViewById(R.id.orders_list_tabs);
        pager = (ViewPager) findViewById(R.id.pager);
        FragmentPagerItems pages = new FragmentPagerItems(this);
        // A fresh Bundle is made for each page, so every fragment gets its own ARG_PARAMS value.
        Bundle bundle = new Bundle();
        bundle.putInt("ARG_PARAMS", 0);
        pages.add(FragmentPagerItem.of(tabTitles[0], OrderListFragment.class, bundle));
        bundle = new Bundle();
        bundle.putInt("ARG_PARAMS", 1);
        pages.add(FragmentPagerItem.of(tabTitles[1], OrderListFragment.class, bundle));
        bundle = new Bundle();
        bundle.putInt("ARG_PARAMS", 2);
        pages.add(FragmentPagerItem.of(tabTitles[2], OrderListFragment.class, bundle));
        bundle = new Bundle();
        bundle.putInt("ARG_PARAMS", 3);
        pages.add(FragmentPagerItem.of(tabTitles[3], OrderListFragment.class, bundle));

        mPagerAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        pager.setAdapter(mPagerAdapter);
        // The limit equals the page count (4), so no created page is destroyed for being off
        // screen.
        pager.setOffscreenPageLimit(pages.size());
        tabs.setViewPager(pager);
        // Out-of-range values such as -1 or 4 are ignored, and the pager stays on the first tab.
        if (item >= 0 && item < pages.size()) pager.setCurrentItem(item);

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the "全部" tab is refreshed on selection; the other tabs are not.
                if (position == 0) {
                    try{
                        // getPage may return null before the fragment exists; refreshPage skips
                        // null, and an NPE thrown inside is ignored.
                        refreshPage((OrderListFragment) mPagerAdapter.getPage(position));
                    }catch (NullPointerException ignore){}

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
    }


    private void refreshPage(OrderListFragment orderListFragment) {

        if (orderListFragment != null) orderListFragment.refreshPage();
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }


    @Override
    protected void onResume() {
        super.onResume();
        try {
            // For example, another screen sets isRefresh to true and finishes; on return here, the
            // current tab refreshes and the flag is cleared. If the cast or refresh throws, the
            // flag stays true and the next onResume tries again.
            if (isRefresh) {
                ((OrderListFragment) mPagerAdapter.getPage(pager.getCurrentItem())).refreshPage();
                isRefresh = false;
            }
        } catch (Exception ignore) {
            //重新进入界面  此行数据还没有加载  如果刷新页面  mPagerAdapter.getPage(pager.getCurrentItem()) 就会出现空指针
        }

    }

    /**
     * DIP values are converted to pixels with the metrics taken in initData. At density 2.0 the
     * 3dp indicator becomes 6 px and the 14dp text becomes 28.
     */
    private void setTabsValue() {
        // 设置Tab是自动填充满屏幕的
        tabs.setShouldExpand(true);
        // 设置Tab的分割线颜色
        tabs.setDividerColor(Color.TRANSPARENT);
        // 设置Tab的内边距
        tabs.setPadding(DensityUtil.dip2px(40));
        // 设置Tab Indicator的高度
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, dm));
        // 设置Tab标题文字的大小
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, dm));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.base_color_button_bg_stroke);
        // 设置选中Tab文字的颜色
        tabs.setSelectedTextColorResource(R.color.base_color_title_hint_text);
        // 设置选中Tab文字是否加粗
        tabs.setSelectedTextBlod(true);
        // 设置正常Tab文字的颜色
        tabs.setTextColorResource(R.color.base_color_title_hint_text);

        // A transparent tab background leaves only the indicator and the text colour to mark the
        // selected tab.
        tabs.setTabBackground(R.color.trans);
    }

}
