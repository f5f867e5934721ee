/*
 * Runs the main screen as a TabActivity with three tabs backed by NearPharmacyActivity,
 * LeaveMsgConsultActivity and FindActivity, under a shared header. onCreate reads an isFromDetail
 * extra. loadView then wires the header, fills the static city list, adds the tabs in order,
 * prepares the popup menu and jumps to tab Two when the flag is set. Tapping the city link shows a
 * dialog over the city list. The right header icon shows a popup whose entries open the account or
 * login screen, coupons or the shopping cart.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.CityChooseAdapter;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.login.LoginActivity;
import com.garneno.kingpharmacist.ui.myaccounts.CouponActivity;
import com.garneno.kingpharmacist.ui.myaccounts.MyAccountsActivity;
import com.garneno.kingpharmacist.ui.myshoppingcar.ShoppingActivity;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("NewApi")
public class MainActivity extends TabActivity implements TabHost.OnTabChangeListener {

	/** TabHost */
	private TabHost mTabHost;

	/**
	 * alert and adapter are rebuilt on every city tap. dialog keeps the last shown instance so
	 * item selection can dismiss it.
	 */
	AlertDialog.Builder alert;
	CityChooseAdapter adapter;
	Dialog dialog;
	ImageView header_right;
	LinearLayout header_city;
	RelativeLayout header;
	TextView header_city_img;

	/**
	 * Recreated on each showWindow call around the single layout built by initPopupWindow.
	 */
	PopupWindow popupWindows;
	public View layout;
	MyClickListener myClickListener;

	/**
	 * Static, so it outlives this activity. setData clears it before adding the cities.
	 */
	public static List<HashMap<String, Object>> list;

	// 标记是否来自检测结果的点某种药品，有药品详情页跳转过来
	private boolean isFromDetail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.ac_mains);

		// 拿到TAbhost对象
		mTabHost = getTabHost();
		// Missing extras leave isFromDetail false, which also keeps addTwoTab from reading the
		// bundle.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			isFromDetail = bundle.getBoolean("isFromDetail");
		}
		loadView();
	}

	private void loadView() {

		header_right = (ImageView) findViewById(R.id.header_right);
		header_city_img = (TextView) findViewById(R.id.header_city_img);
		header = (RelativeLayout) findViewById(R.id.header);
		header_city = (LinearLayout) findViewById(R.id.header_city);

		header_city.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showCityChoose();
			}
		});
		header_right.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showWindow();
			}
		});

		// The order matters. setData fills list before a city tap reads it, tab Two must exist
		// before setCurrentTabByTag selects it, and initPopupWindow builds layout before
		// showWindow can use it.
		setData();
		addOneTab();
		addTwoTab();
		addThreeTab();
		initPopupWindow();

		if (isFromDetail) {
			mTabHost.setCurrentTabByTag("Two");
		}
	}

	/**
	 * Reuses the static list across instances; clearing first keeps a recreated activity from
	 * duplicating the four entries. Each map holds a display name and an open flag, and only the
	 * first entry is marked true.
	 */
	private void setData() {
		if (list == null) {
			list = new ArrayList<HashMap<String, Object>>();
		}
		list.clear();

		HashMap<String, Object> map1 = new HashMap<String, Object>();
		map1.put("name", "武汉站");
		map1.put("open", true);
		list.add(map1);

		map1 = new HashMap<String, Object>();
		map1.put("name", "北京站");
		map1.put("open", false);
		list.add(map1);

		map1 = new HashMap<String, Object>();
		map1.put("name", "上海站");
		map1.put("open", false);
		list.add(map1);

		map1 = new HashMap<String, Object>();
		map1.put("name", "广州站");
		map1.put("open", false);
		list.add(map1);
	}

	private void showCityChoose() {
		// The arrow turns up while the dialog is open and back down when an item is picked.
		header_city_img.setBackgroundResource(R.drawable.button_up);
		alert = new AlertDialog.Builder(this);

		adapter = new CityChooseAdapter(this, list);
		alert.setAdapter(adapter, new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				try {
					header_city_img.setBackgroundResource(R.drawable.button_down);
					if (dialog != null) {
						dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		alert.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				try {
					header_city_img.setBackgroundResource(R.drawable.button_down);
					if (dialog != null) {
						dialog.dismiss();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		dialog = alert.show();

	}

	/**
	 * 添加第一个tab
	 */
	public void addOneTab() {
		Intent mIntent = new Intent();
		mIntent.setClass(this, NearPharmacyActivity.class);
		TabHost.TabSpec one = mTabHost.newTabSpec("One");
		one.setIndicator(getString(R.string.main_near_drugstore), null);
		one.setContent(mIntent);
		// 向Tabhost中加入tab
		mTabHost.addTab(one);
	}

	/**
	 * 添加第二个tab
	 */
	public void addTwoTab() {
		Intent mIntent = new Intent();
		// When opened from a detail page, the activity's own extras are forwarded to tab Two with
		// isFromDetail set. The bundle is non-null here because the flag is only read from
		// existing extras.
		if (isFromDetail) {
			Bundle bundle = getIntent().getExtras();
			bundle.putBoolean("isFromDetail", true);
			mIntent.putExtras(bundle);
		}
		mIntent.setClass(this, LeaveMsgConsultActivity.class);
		TabHost.TabSpec two = mTabHost.newTabSpec("Two");
		two.setIndicator(getString(R.string.main_drug_counsel), null);
		two.setContent(mIntent);
		// 向Tabhost中加入tab
		mTabHost.addTab(two);
	}

	/**
	 * 添加第三个tab
	 */
	public void addThreeTab() {
		Intent mIntent = new Intent();
		mIntent.setClass(this, FindActivity.class);
		TabHost.TabSpec three = mTabHost.newTabSpec("Three");
		three.setIndicator(getString(R.string.main_find_drug), null);
		three.setContent(mIntent);
		// 向Tabhost中加入tab
		mTabHost.addTab(three);
	}



	private void showWindow() {
		// The popup sits 10 px from the right edge, directly below the header. Its y offset is the
		// header height plus the value from Utils.getStateHeight; for example, a 96 px header and
		// 48 px give y = 144.
		int pharHeight = header.getHeight();
		int stateHeight = Utils.getStateHeight(this);

		popupWindows = new PopupWindow(layout, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// A transparent background, together with the outside-touchable and focusable settings,
		// lets a tap outside the popup or the Back key close it.
		popupWindows.setBackgroundDrawable(new ColorDrawable(0));
		popupWindows.setOutsideTouchable(true);
		popupWindows.setFocusable(true);
		popupWindows.setAnimationStyle(android.R.style.Animation_Translucent);
		popupWindows.showAtLocation(header_right, Gravity.RIGHT | Gravity.TOP,
				10, pharHeight + stateHeight);
	}

	private void initPopupWindow() {
		myClickListener = new MyClickListener();
		layout = (LinearLayout) LayoutInflater.from(this).inflate(
				R.layout.layout_window, null);

		TextView tv_window_account = (TextView) layout
				.findViewById(R.id.tv_window_account);
		TextView tv_window_youhuis = (TextView) layout
				.findViewById(R.id.tv_window_youhuis);
		TextView tv_window_shopping = (TextView) layout
				.findViewById(R.id.tv_window_shopping);

		// Login state is read once here, so the labels reflect the state at creation. When the
		// user is logged out, the layout's own texts remain.
		boolean isLogin = PreferencesUtil.getLogin(MainActivity.this);
		if (isLogin) {// 登录后显示用户名
			// 我的账户
			tv_window_account.setText(PreferencesUtil
					.getUsername(MainActivity.this));
			// 查看优惠券张数
			tv_window_youhuis.setText("优惠券");
			// 查看购物车中药品数量
			tv_window_shopping.setText("（99）");
		}

		layout.findViewById(R.id.ll_window_account).setOnClickListener(
				myClickListener);
		layout.findViewById(R.id.rl_window_coupon).setOnClickListener(
				myClickListener);
		layout.findViewById(R.id.ll_window_shooping).setOnClickListener(
				myClickListener);

	}

	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Dismissed first so the popup closes whichever entry was tapped. popupWindows is set
			// because these views are reachable only inside a shown popup.
			popupWindows.dismiss();
			switch (v.getId()) {
			case R.id.ll_window_account:
				// 账户
				if (PreferencesUtil.getLogin(MainActivity.this)) {
					startActivity(new Intent(MainActivity.this,
							MyAccountsActivity.class));
				} else {
					startActivity(new Intent(MainActivity.this,
							LoginActivity.class));
				}
				break;
			case R.id.rl_window_coupon:
				// 优惠券
				startActivity(new Intent(MainActivity.this,
						CouponActivity.class));
				break;
			case R.id.ll_window_shooping:
				// 购物车
				startActivity(new Intent(MainActivity.this,
						ShoppingActivity.class));
				break;
			}
		}
	}

	@Override
	public void onTabChanged(String tabId) {

		// For any tab id other than Two, hides ConsultActivity's static ll_detail view when it
		// exists.
		if (!"Two".equals(tabId)) {
			if (ConsultActivity.ll_detail != null) {
				ConsultActivity.ll_detail.setVisibility(View.GONE);
			}
		}
	}
}
