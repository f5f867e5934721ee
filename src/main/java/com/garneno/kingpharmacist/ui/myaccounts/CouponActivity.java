/*
 * Runs the coupon screen. A three-page ViewPager of CouponFragment instances is switched by
 * tapping the three tab labels, and a cursor image slides under the selected tab. On start it
 * requests the coupon count and total value under key 1; the activate button sends the entered
 * code under key 0. Both replies come back through result, which switches on the key.
 * InitImageView must run before InitViewPager, because MyOnPageChangeListener reads offset and
 * bmpW in its field initializers.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.fragment.CouponFragment;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * 我的优惠劵<br/>控制优惠劵界面的切换
 * 
 */
@InjectLayer(value = R.layout.ac_coupon, parent = R.id.body)
public class CouponActivity extends BaseActivity  implements CouponFragment.UpdateInfo {
	
	@InjectView(binders=@InjectBinder(listeners={OnClick.class},method="click"))
	Button btn_coupon_act;
	
	@InjectView(binders=@InjectBinder(listeners={OnClick.class},method="click"))
	ImageView iv_coupon_cursor;
	
	@InjectView
	TextView tv_coupon_nused,tv_coupon_used,tv_coupon_past,tv_coupon_count,tv_coupon_money;
	
	@InjectView
	ViewPager vp_coupon_pager;
	
	@InjectView
	EditText et_coupon_number;
	
	/**
	 * Left margin, in pixels, that centres the cursor image within one third of the screen width.
	 */
	private int offset = 0;// 动画图片偏移量
	/**
	 * Index of the page the cursor currently sits under; it is the start point of the next slide
	 * animation.
	 */
	private int currIndex = 0;// 当前页卡编号
	private int bmpW;// 动画图片宽度
	
	/**
	 * Order matters here: the cursor geometry is computed before the pager listener is created, so
	 * the listener's step sizes are not built from zeros.
	 */
	@InjectInit
	void init() {
		this.myActivity=this;
		getTotal();
		setLogoHide();
		// 设置游标图片
		InitImageView();
		// 文字点击事件
		InitTextView();
		// 切换页面viewpage
		InitViewPager();
		setRightHide();
		setTitle(getString(R.string.coupon_title));
	}
	
	
	/**
	 * Only the activate button has a case; clicks on the cursor image reach this method but do
	 * nothing.
	 */
	private void click(View v){
		switch (v.getId()) {
		case R.id.btn_coupon_act:
			activeCoupons();
			break;
		}
	}
	
	/**激活优惠券代码*/
	public void activeCoupons() {
		String couponNumber = et_coupon_number.getText().toString();
		// An empty code is never sent; the user gets a prompt and focus moves back to the input
		// field.
		if (TextUtils.isEmpty(couponNumber)) {
			showToast("请输入激活码");
			et_coupon_number.requestFocus();
		} else {
			LinkedHashMap<String, String> data = new LinkedHashMap<String, String>();
			data.put("accountid", PreferencesUtil.getUsername(this));
			data.put("couponId", couponNumber);
			// Key 0 sends the reply to the activation branch of result.
			connectUtil.connect(false, ConstantUrls.Coupons.ACTIVATE_COUPON, 0,
					data, true);
		}
	}
	
	@InjectHttp
	public void result(ResponseEntity r) {
		// When soonLogin returns true the response is not handled any further.
		if (soonLogin(r)) {
			return;
		}
		switch (r.getKey()) {
		case 0: // 激活优惠卷返回结果
			connectUtil.validateResponseContent(r, true);
			break;
		case 1:
			if(connectUtil.validateResponseContent(r,false)){
				try {
				// The reply's "data" object must hold "total" and "cost" as strings. A missing
				// object or a wrong type throws, and the catch block leaves both labels unchanged.
				HashMap<String, Object> map = (HashMap) connectUtil.parseJsonFinal(r.getContentAsString()).get("data");
				String number = (String) map.get("total");
				String totalMoney = (String) map.get("cost");
				tv_coupon_count.setText(String.format(getString(R.string.coupon_cost), number));
				tv_coupon_money.setText(String.format(getString(R.string.coupon_totals), totalMoney));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	/**初始化ViewPager*/
	private void InitViewPager() {
		adapter = new TabFragmentPagerAdapter(getSupportFragmentManager());
		vp_coupon_pager.setAdapter(adapter);
		vp_coupon_pager.setCurrentItem(0);
		vp_coupon_pager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	/**初始化TextView*/
	private void InitTextView() {
		tv_coupon_nused.setOnClickListener(new MyOnClickListener(0));
		tv_coupon_used.setOnClickListener(new MyOnClickListener(1));
		tv_coupon_past.setOnClickListener(new MyOnClickListener(2));
	}

	/**初始化ImageView*/
	private void InitImageView() {
		// 获取图片宽度
		bmpW = BitmapFactory.decodeResource(getResources(), R.drawable.line_blues).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);// 获取分辨率宽度
		int screenW = dm.widthPixels;
		// Integer arithmetic, for example a 1080 px screen and a 120 px image gives (360 - 120) /
		// 2 = 120.
		offset = (screenW / 3 - bmpW) / 2;// 计算偏移量
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		iv_coupon_cursor.setImageMatrix(matrix);// 设置动画起始位置
	}
	
	/**获取总额和数量*/
	private void getTotal() { 
		// Key 1 sends the reply to the totals branch of result; no parameters are attached.
		connectUtil.connect(ConstantUrls.Coupons.GETCOUPON_COST, 1, null);
	}
	
	//监听
	@Override
	public void updates(Bundle bundle) {
		
	}
	
	private class MyOnClickListener implements View.OnClickListener {
		private int index = 0;

		/**
		 * index is the page number, 0 to 2, given in InitTextView. Calling setCurrentItem with it
		 * also fires onPageSelected, which moves the cursor.
		 */
		public MyOnClickListener(int i) {
			index = i;
		}

		public void onClick(View v) {
			vp_coupon_pager.setCurrentItem(index);
		}
	};

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between the cursor positions of two adjacent tabs, roughly one third of the
		 * screen: with offset 120 and bmpW 120 this gives 360.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 页卡2 偏移量
		int two = one * 2;// 页卡1 -> 页卡3 偏移量

		public void onPageScrollStateChanged(int arg0) {
		}

		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		public void onPageSelected(int arg0) {
			// The animation moves from the old tab's position to the new one, for example from 0
			// to 720 when jumping from page 0 to page 2. It is built before currIndex changes so
			// that it starts from the old index.
			Animation animation = new TranslateAnimation(one * currIndex, one * arg0, 0, 0);
			currIndex = arg0;
			// setFillAfter(true) keeps the cursor at the end position, so it stays under the
			// selected tab after the 300 ms slide.
			animation.setFillAfter(true);
			animation.setDuration(300);
			iv_coupon_cursor.startAnimation(animation);
		}

	}
	
	TabFragmentPagerAdapter adapter;
	public class TabFragmentPagerAdapter extends FragmentPagerAdapter {
		public TabFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}
		@Override
		public Fragment getItem(int arg0) {
			// Each page gets a new CouponFragment whose "PT" argument is its page index as a
			// string ("0", "1" or "2"). Because getCount returns 3, only those three cases are
			// ever asked for.
			CouponFragment ft = null;
			Bundle bundle = new Bundle();
			bundle.putString("PT", String.valueOf(arg0));
			switch (arg0) {
			case 0:
				ft = new CouponFragment();
				ft.setArguments(bundle);
				break;
			case 1:
				ft = new CouponFragment();
				ft.setArguments(bundle);
				break;
			case 2:
				ft = new CouponFragment();
				ft.setArguments(bundle);
				break;
			}
			return ft;
		}
		@Override
		public int getCount() {
			return 3;
		}
	}
}
