/*
 * Shows the order lists as five swipeable tabs: all, awaiting payment, awaiting handling, awaiting
 * pickup and awaiting review. Each tab is an OrderListItemFragment built with its own "status"
 * value. MyPagerAdapter creates the fragments, and PagerSlidingTabStrip draws their titles above
 * the ViewPager. The "ORDER_SLIP_LIST_ID" extra picks the tab shown first. setTabsValue styles the
 * strip once, after it is bound to the pager.
 */
package com.garneno.kingpharmacist.ui.order;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import com.garneno.widgetmodule.widget.PagerSlidingTabStrip;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class OrderListSlipActivity extends BaseActivity implements Constant {
	
	
	private OrderListItemFragment OrderListItemFragmentAll; //全部
	private OrderListItemFragment OrderListItemFragmentWaitPay;//待付款
	private OrderListItemFragment OrderListItemFragmentWaitHandle;//待处理
	private OrderListItemFragment OrderListItemFragmentWaitTaken;//待提货
	private OrderListItemFragment OrderListItemFragmentWaitEvaluate;//待评价
	private PagerSlidingTabStrip tabs;
	private DisplayMetrics dm;
	/**
	 * Tab number from the extra, counted from 1. A value of 0, or anything outside 1 to 5, leaves
	 * the pager on its first page.
	 */
	private Integer item;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.legacys_order_list);
		
		item =getIntent().getIntExtra("ORDER_SLIP_LIST_ID", 0);
		
		// These display metrics convert dip sizes into pixels for the tab strip.
		dm = getResources().getDisplayMetrics();
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));

         tabs = (PagerSlidingTabStrip) findViewById(R.id.orders_list_tabs);
        tabs.setViewPager(pager);
        
        // Tab number n selects page n - 1; for example, 3 selects page 2, the awaiting-handling
        // list.
        if(item==1){
        	pager.setCurrentItem(0);
        }
        if(item==2){
        	pager.setCurrentItem(1);
        }
        if(item==3){
        	pager.setCurrentItem(2);
        }
        if(item==4){
        	pager.setCurrentItem(3);
        }
        if(item==5){
        	pager.setCurrentItem(4);
        }
        
        setTabsValue();
 
        System.out.println("Typed Value: " + TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 10, dm));
        
        setTitle(getResources().getString(R.string.f_profile_item_all_order));
	}
	
	 /**
	  * The underline (1), indicator (3) and text size (13) are given in dip and converted to
	  * pixels with the screen density, so they scale across screens. The padding of 50 is passed
	  * unconverted.
	  */
	 private void setTabsValue() {
	        // 设置Tab是自动填充满屏幕的
	        tabs.setShouldExpand(true);
	        // 设置Tab的分割线是透明的(可选)
	        tabs.setDividerColor(Color.TRANSPARENT);
	        // 设置Tab下划线的高度(可选)
	        tabs.setUnderlineHeight((int) TypedValue.applyDimension(
	                TypedValue.COMPLEX_UNIT_DIP, 1, dm));
	        // 设置Tab下划线颜色(可选)
	        tabs.setUnderlineColor(Color.parseColor("#e1e1e1"));
	        // 设置Tab间的左右间隔大小(可选)
	        tabs.setPadding(50);
	         // 设置Tab indicator的高度(可选)
	        tabs.setIndicatorHeight((int) TypedValue.applyDimension(
	                TypedValue.COMPLEX_UNIT_DIP, 3, dm));
	        // 设置Tab标题文字的大小(可选)
	        tabs.setTextSize((int) TypedValue.applyDimension(
	                TypedValue.COMPLEX_UNIT_DIP, 13, dm));
	         // 设置Tab Indicator的颜色(可选)
	        tabs.setIndicatorColorResource(R.color.tab);
	        // 设置选中Tab文字的颜色(可选)
	        tabs.setSelectedTextColorResource(R.color.tab);
	        // 设置Tab标题文字的颜色
	        tabs.setTextColor(Color.parseColor("#a0a0a0"));
	        // 设置Tab背景色(可选)
	        tabs.setTabBackground(R.color.transparent);
	    }



	/**
	 * Serves five fixed pages; the titles array and the getItem positions must stay in the same
	 * order.
	 */
	public class MyPagerAdapter extends FragmentPagerAdapter {

        private final String[] titles = { "全部", "待付款", "待处理", "待提货", "待评价" };

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        /**
         * Each call builds a new fragment and overwrites the matching field. The status values are
         * boxed as Integer, so the 0 for position 0 makes that fragment use the all-orders
         * address. The values -1, 1, 2 and 3 go to the ordinary list address as filters.
         */
        @Override
        public Fragment getItem(int position) {
        	OrderListItemFragment f=null;
            switch (position) {
                case 0:
                	Map<String, Object> params = new HashMap<String, Object>();
                	params.put("status", 0);
                    OrderListItemFragmentAll = OrderListItemFragment.newInstance(params);
                    f = OrderListItemFragmentAll;
                    break;
                case 1:
                	Map<String, Object> params2 = new HashMap<String, Object>();
                	params2.put("status", -1);
                    OrderListItemFragmentWaitPay = OrderListItemFragment.newInstance(params2);
                    f = OrderListItemFragmentWaitPay;
                    break;
                case 2:
            		Map<String, Object> params3 = new HashMap<String, Object>();
            		params3.put("status", 1);
                   	OrderListItemFragmentWaitHandle = OrderListItemFragment.newInstance(params3);
                   	f = OrderListItemFragmentWaitHandle;
                    break;
                case 3:
                	Map<String, Object> params4 = new HashMap<String, Object>();
                	params4.put("status", 2);
                	OrderListItemFragmentWaitTaken = OrderListItemFragment.newInstance(params4);
                	f = OrderListItemFragmentWaitTaken;
                    break;
                case 4:
                	Map<String, Object> params5 = new HashMap<String, Object>();
                	params5.put("status", 3);
                	OrderListItemFragmentWaitEvaluate = OrderListItemFragment.newInstance(params5);
                	f = OrderListItemFragmentWaitEvaluate;
                    break;
            }
            return f;
        }

    }
}
