/*
 * Shows the user's coupons as three swipeable pages with a tab strip, one MyCouponFragment per
 * status. Each fragment gets its page index (0 to 2) in a bundle. The title's right button opens
 * the activate-coupon screen once the login check passes. When that screen returns RESULT_OK for
 * request code 0, the first page's refresh indicator is shown.
 */
package com.garneno.couponmodule.mycoupon;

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
import com.garneno.couponmodule.R;
import com.garneno.couponmodule.activate.ActivateCouponActivity;
import com.garneno.couponmodule.mycoupon.pages.MyCouponFragment;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

public class MyCouponActivity extends BaseActivity {

	/**
	 * The order of the labels defines each page index, and the array length sets both the page
	 * count and the offscreen limit.
	 */
	private static final String[] tabs = {"未使用", "已使用", "已过期"};
	private ViewGroup fl_coupon_tab;
	private SmartTabLayout stl_coupon;
	private ViewPager vp_coupon_pager;
	private FragmentPagerItemAdapter mAdapter;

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
		initTitle(2,R.string.title_MyCouponActivity,new titleClick() {
			@Override
			public void leftClick() {
				onBackPressed();
			}

			@Override
			public void rightClick(View view) {
				toDoSomethingWithLogin(new LoginOnResult() {
					@Override
					protected void todo() {
						// Request code 0 is the one onActivityResult checks before refreshing the
						// first page.
						startActivityForResult(new Intent(getViewSelf().get(), ActivateCouponActivity.class), 0);
					}
				});

			}
		},R.string.title_ActivateCouponActivity);
		dividerLine.setVisibility(View.GONE);
		setRightText(-1,getResources().getColor(R.color.main_color));

		fl_coupon_tab = (ViewGroup) findViewById(R.id.fl_coupon_tab);
		vp_coupon_pager = (ViewPager) findViewById(R.id.vp_coupon_pager);
		// The tab strip is inflated without attaching and then added by hand. Only after this does
		// findViewById for stl_coupon find it.
		fl_coupon_tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_stl_coupon, fl_coupon_tab, false));
		stl_coupon = (SmartTabLayout) findViewById(R.id.stl_coupon);
		// With a limit equal to the tab count (3), every page stays alive, so each fragment keeps
		// its loaded list when the user switches tabs.
		vp_coupon_pager.setOffscreenPageLimit(tabs.length);

		// Each tab gets a custom view whose text comes from tabs[position]; this is why page
		// titles are left empty below.
		stl_coupon.setCustomTabView(new SmartTabLayout.TabProvider() {
			@Override
			public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
				View v = LayoutInflater.from(MyCouponActivity.this).inflate(R.layout.layout_stl_coupon_item, container, false);
				((TextView) v.findViewById(R.id.tv_tab)).setText(tabs[position]);
				return v;
			}
		});
		FragmentPagerItems pages = new FragmentPagerItems(this);
		for (int i = 0; i < tabs.length; i++) {
			Bundle bundle = new Bundle();
			bundle.putInt("pageIndex", i);//0 未使用 1 已使用 2 已过期
			// The page index is 0-based here; the fragment adds 1 before loading.
			pages.add(FragmentPagerItem.of("", MyCouponFragment.class, bundle));
		}
		mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
		vp_coupon_pager.setAdapter(mAdapter);
		// Binding the tab strip after the adapter is set lets it build one tab per page.
		stl_coupon.setViewPager(vp_coupon_pager);


	}

	@Override
	protected void initListener() {
	}

	@Override
	protected void initPresenter() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		//当优惠券领取成功时，自动刷新第一页-未使用
		if (resultCode == RESULT_OK && requestCode == 0) {
			// The instanceof check also covers a null page, because getPage returns a fragment
			// only once it has been created.
			if (mAdapter.getPage(0) instanceof MyCouponFragment) {
				((MyCouponFragment) mAdapter.getPage(0)).showSwipeRefreshView();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
	}

	/**
	 * Creates a new weak reference on every call.
	 */
	public WeakReference<MyCouponActivity> getViewSelf() {
		return new WeakReference<MyCouponActivity>(this);
	}

}
