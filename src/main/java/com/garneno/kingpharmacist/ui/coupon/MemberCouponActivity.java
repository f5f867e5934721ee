/*
 * Shows the member's coupons on a three-page ViewPager, one MemberCouponListFragment per page,
 * with a RadioGroup of three buttons acting as the tab bar. Checking a button moves the pager, and
 * swiping the pager checks the matching button, so both always show the same position (0, 1 or 2).
 * The back view closes the screen and the add view opens MemberCouponReceiveListActivity.
 */
package com.garneno.kingpharmacist.ui.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class MemberCouponActivity extends BaseActivity implements Constant,View.OnClickListener {

	private Toolbar mToolbar;
	
	private View back;
	private View add;
	
	private RadioGroup title_group;
	private RadioButton unused;
	private RadioButton used;
	private RadioButton outdated;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coupons);
		
		final ViewPager pager = (ViewPager) findViewById(R.id.pager);
		
		back = findViewById(R.id.back);
		add = findViewById(R.id.add);
		
		back.setOnClickListener(this);
		add.setOnClickListener(this);
		
		title_group = (RadioGroup) findViewById(R.id.title_group);
		unused = (RadioButton) findViewById(R.id.unused);
		used = (RadioButton) findViewById(R.id.used);
		outdated = (RadioButton) findViewById(R.id.outdated);
		// The first button is checked before the listener is attached, so this does not move the
		// pager, which starts on page 0 anyway.
		unused.setChecked(true);
		
		title_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener(){

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Button ids map to page positions 0, 1 and 2. This order must match the adapter's
				// titles and type values.
				switch (checkedId) {
				case R.id.unused:
					pager.setCurrentItem(0);
					break;
				case R.id.used:
					pager.setCurrentItem(1);
					break;
				case R.id.outdated:
					pager.setCurrentItem(2);
					break;
				default:
					break;
				}
			}
		});
		
		pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
		pager.addOnPageChangeListener(new MemberPagerChangeListener());
	}

	public class MemberPagerChangeListener implements ViewPager.OnPageChangeListener{

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// Checking an already-checked RadioButton changes nothing. So when a button has just
			// moved the pager, this call does not fire the group listener again, and the two
			// listeners do not loop.
			switch (position) {
			case 0:
				unused.setChecked(true);
				break;
			case 1:
				used.setChecked(true);
				break;
			case 2:
				outdated.setChecked(true);
				break;
			default:
				break;
			}
		}

		@Override
		public void onPageScrollStateChanged(int state) {
		}

	}
	
	/**
	 * Both back and add register this activity as their listener in onCreate; any other id is
	 * ignored.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.add:
			startActivity(new Intent(this,MemberCouponReceiveListActivity.class));
			break;
		default:
			break;
		}
	}
	
	public class MyPagerAdapter extends FragmentPagerAdapter{

		/**
		 * The length of this array sets the page count at three, and its order matches the radio
		 * buttons.
		 */
		private final String[] titles = { "未使用", "已使用", "已过期"};
		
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
	     * Each page gets its own fragment whose params hold type = position + 1. For example, the
	     * page at position 1 requests type 2. A position outside 0 to 2 returns null.
	     */
	    @Override
	    public Fragment getItem(int position) {
	    	MemberCouponListFragment fragment = null;
	    	
	    	switch (position) {
			case 0:
				Map<String,Object> params1 = new HashMap<String,Object>();
				params1.put("type", 1);
				fragment = MemberCouponListFragment.newInstance(params1);
				break;
			case 1:
				Map<String,Object> params = new HashMap<String,Object>();
				params.put("type", 2);
				fragment = MemberCouponListFragment.newInstance(params);
				break;
			case 2:
				Map<String,Object> params2 = new HashMap<String,Object>();
				params2.put("type", 3);
				fragment = MemberCouponListFragment.newInstance(params2);
				break;
			default:
				break;
			}
	    	
	      return fragment;
	    }
	}
	
}
