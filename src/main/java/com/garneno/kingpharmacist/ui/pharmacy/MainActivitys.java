/*
 * Hosts the home screen as three tabs, each with its own label, cursor image and body container,
 * and fills a container with its fragment the first time that tab is picked. init picks the
 * starting tab from the isFromDetail extra and sends a version request at once. It also schedules
 * a second version check after ten seconds and a one-off promotion screen check after two seconds.
 * Every network reply comes back through result, which dispatches on the request key given to
 * connectUtil; the first version reply can clear showVersion so that the later check shows no
 * dialog. onResume refreshes App.shoppingCount from the server when logged in, or from the local
 * cart otherwise.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.bean.Version;
import com.garneno.kingpharmacist.fragment.FindFragment;
import com.garneno.kingpharmacist.fragment.LeaveMsgFragment;
import com.garneno.kingpharmacist.fragment.MapNearFragment;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.service.BackTask;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 首页
 */
@InjectLayer(value=R.layout.ac_main,parent=R.id.body)
@SuppressLint("NewApi")
public class MainActivitys extends BaseActivity {

	/**
	 * The injection framework wires the three tab labels to click; the cursors and bodies are only
	 * bound, and setViewChoose toggles them as a group.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_main_drugstore, tv_main_counsel, tv_main_find;
	@InjectView
	ImageView header_right, iv_main_cursor1, iv_main_cursor2, iv_main_cursor3;
	@InjectView
	LinearLayout ll_mian_body1, ll_mian_body2, ll_mian_body3;

	/**
	 * Last fragment placed by loadFragment; it is the one removed when loadFragment is called with
	 * null.
	 */
	Fragment fragments;

	FindFragment findFragment;// 发现
	MapNearFragment mapNearFragment;// 附近药店
	LeaveMsgFragment leaveMsgFragment;// 我要提问

	/**
	 * Starts true and is set false once the first version reply starts the background task, which
	 * keeps the delayed UPDATE reply from showing its dialog.
	 */
	boolean showVersion = true;

	/**
	 * Read from the launching intent; true opens the counsel tab instead of the drugstore tab.
	 */
	private boolean isFromDetail;

	@InjectInit
	void init() {
		myActivity = this;
		setLeftHide();
		
		// Extras may be absent, in which case isFromDetail stays false and the drugstore tab
		// opens.
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isFromDetail = extras.getBoolean("isFromDetail");
		}

		loadView();
		update();

		// Ten seconds later the app update check runs; if the reply to update() has arrived by
		// then and started the background task, showVersion is already false and no dialog
		// follows.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				updateVersion();
			}
		}, 10000);
		

		// After two seconds, ExActivity opens only if the current time lies inside a fixed
		// calendar window, App.showActivityEx is false and no username is stored.
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				Calendar start = Calendar.getInstance();
				start.set(2014, 8, 18, 23, 59, 59);
				
				Calendar end = Calendar.getInstance();
				end.set(2014, 9, 31, 23, 59, 59);
				
				Calendar now = Calendar.getInstance();
				
				boolean b = now.after(start) && now.before(end);
				if(b && !App.showActivityEx && Utils.isNull(PreferencesUtil.getUsername(MainActivitys.this))){
					startAc(ExActivity.class);	
				}
			}
		}, 2000);
		

	}

	/**
	 * Unlike click, the drugstore branch builds a new MapNearFragment on every call, so
	 * onNewIntent with isFromDetail false replaces the one already shown; the counsel branch
	 * reuses an existing LeaveMsgFragment.
	 */
	private void loadView() {
		if (!isFromDetail) {
			mapNearFragment = new MapNearFragment();
			setViewChoose(tv_main_drugstore, iv_main_cursor1, ll_mian_body1);
			loadFragment(mapNearFragment, R.id.ll_mian_body1);
		} else {
			if (leaveMsgFragment == null) {
				leaveMsgFragment = new LeaveMsgFragment();
			}
			setViewChoose(tv_main_counsel, iv_main_cursor2, ll_mian_body2);
			loadFragment(leaveMsgFragment, R.id.ll_mian_body2);
		}
	}

	/**
	 * Each tab has its own container, so a fragment is loaded only while its field is still null;
	 * later clicks just switch visibility through setViewChoose, and the fragment already in place
	 * stays.
	 */
	@SuppressWarnings("unused")
	private void click(View v) {
		switch (v.getId()) {
		case R.id.tv_main_drugstore:
			setViewChoose(tv_main_drugstore, iv_main_cursor1, ll_mian_body1);
			if (mapNearFragment == null) {
				mapNearFragment = new MapNearFragment();
				loadFragment(mapNearFragment, R.id.ll_mian_body1);
			}
			break;
		case R.id.tv_main_counsel:
			setViewChoose(tv_main_counsel, iv_main_cursor2, ll_mian_body2);
			if (leaveMsgFragment == null) {
				leaveMsgFragment = new LeaveMsgFragment();
				loadFragment(leaveMsgFragment, R.id.ll_mian_body2);
			}
			break;
		case R.id.tv_main_find:
			setViewChoose(tv_main_find, iv_main_cursor3, ll_mian_body3);
			if (findFragment == null) {
				findFragment = new FindFragment();
				loadFragment(findFragment, R.id.ll_mian_body3);
			}
			break;
		}
	}

	/**
	 * Puts fragment into container id with a fade, or with a null fragment removes the last one
	 * placed; if no fragment was placed before, the null case does nothing. Exceptions from the
	 * transaction are printed and otherwise ignored.
	 */
	private void loadFragment(Fragment fragment, int id) {
		try {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager()
					.beginTransaction();
			fragmentTransaction
					.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			if (fragment != null) {
				fragmentTransaction.replace(id, fragment);
				fragments = fragment;
			} else {
				if (fragments == null) {
					return;
				}
				fragmentTransaction.remove(fragments);
			}
			fragmentTransaction.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Resets all three tabs to gray text, hidden cursor and gone body, then marks only the given
	 * set as chosen; the three arguments must belong to the same tab or the visible body and
	 * highlighted label will not match.
	 */
	private void setViewChoose(TextView tv, ImageView iv, LinearLayout ll) {
		tv_main_drugstore.setTextColor(getResources().getColor(
				R.color.grayfonts));
		tv_main_counsel.setTextColor(getResources().getColor(R.color.grayfonts));
		tv_main_find.setTextColor(getResources().getColor(R.color.grayfonts));
		tv.setTextColor(getResources().getColor(R.color.darkinks));

		iv_main_cursor1.setVisibility(View.INVISIBLE);
		iv_main_cursor2.setVisibility(View.INVISIBLE);
		iv_main_cursor3.setVisibility(View.INVISIBLE);

		ll_mian_body1.setVisibility(View.GONE);
		ll_mian_body2.setVisibility(View.GONE);
		ll_mian_body3.setVisibility(View.GONE);

		ll.setVisibility(View.VISIBLE);
		iv.setVisibility(View.VISIBLE);
	}

	/**
	 * Request keys passed to connectUtil and matched in result to tell the replies apart.
	 */
	private static final int VERSION = 1;
	private static final int UPDATE = 2;
	private static final int GET_CART_LIST = 0;

	/**
	 * Version request with type 3 under key VERSION; its reply decides whether BackTask runs task
	 * type 2.
	 */
	private void update() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("type", "3");
		connectUtil.connect(ConstantUrls.Version.VERSION, VERSION, params,
				true);
	}

	/**
	 * Version request with type 1 under key UPDATE; its reply may show the update dialog.
	 */
	private void updateVersion() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("type", "1");
		connectUtil.connect(ConstantUrls.Version.VERSION, UPDATE, params,
				true);
	}

	/**
	 * Fetches the server cart for the stored username under key GET_CART_LIST.
	 */
	private void getGoods() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("accountId", PreferencesUtil.getUsername(this));
		connectUtil.connect(ConstantUrls.Shopping.GET_CART_LIST, GET_CART_LIST,
				params);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent is needed so that getIntent returns the new extras; without extras
		// isFromDetail keeps its previous value.
		setIntent(intent);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			isFromDetail = extras.getBoolean("isFromDetail");
		}
		loadView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Logged-in users get the count from the server reply; otherwise the local cart list is
		// summed, and an empty or missing list leaves App.shoppingCount unchanged.
		if (PreferencesUtil.getLogin(this)) {
			getGoods();
		} else {
			List<CartJson> jsons = ScrapeJson.getCartJson();
			if (jsons != null && jsons.size() > 0) {
				int allCount = CartJson.getAllCount(jsons);
				App.shoppingCount = allCount;
			}
		}
	}

	@InjectHttp
	private void result(ResponseEntity r) {
		// Nothing further is handled when soonLogin reports true.
		if (soonLogin(r)) {
			return;
		}
		switch (r.getKey()) {
		case GET_CART_LIST:
			// An empty or unparsed server cart sets the count to 0, unlike the local path in
			// onResume.
			if (connectUtil.validateResponseContent(r, false)) {
				List<CartJson> jsons = (List<CartJson>) connectUtil.parseArray(
						r, CartJson.class);
				if (jsons != null && jsons.size() != 0) {
					int allCount = CartJson.getAllCount(jsons);
					App.shoppingCount = allCount;
				} else {
					App.shoppingCount = 0;
				}
			}
			break;
		case VERSION:
		case UPDATE:
			if (connectUtil.validateResponseContent(r, false)) {
				Version version = (Version) connectUtil.parseObject(r,
						Version.class);
				// UPDATE reply: a dialog appears only while showVersion is true, the reply parsed
				// and its version string differs from App.version.
				if (UPDATE == r.getKey()) {
					if (!showVersion || version == null) {
						return;
					}
					if (version.getVersion().equals(App.version)) {
						return;
					}
					showOneDialog(version);
				} else {
					// VERSION reply: when a stored value exists and either matches the server
					// version or the reply did not parse, nothing happens. Otherwise BackTask
					// starts with task type 2 and showVersion turns false. With no stored value
					// the service starts even if version is null.
					String ver = PreferencesUtil.getVersionPharmacy(this);
					if (!Utils.isNull(ver)) {
						if (version == null || ver.equals(version.getVersion())) {
							return;
						}
					}
					Intent intent = new Intent(this, BackTask.class);
					Bundle bundle = new Bundle();
					bundle.putInt(BackTask.TASKS_TYPE, 2);
					bundle.putSerializable("version", version);
					intent.putExtras(bundle);
					startService(intent);

					showVersion = false;
				}

			}
			break;
		}

	}

	/**
	 * Builds the dialog body using TableLayout params with weight 1, 10-pixel padding on every
	 * side, and 14sp left-aligned text over the select_img_line background.
	 */
	private TextView getTextView(String info) {
		TableLayout.LayoutParams layoutParams = new TableLayout.LayoutParams(
				TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1);
		TextView tv = new TextView(this);
		tv.setText(info);
		tv.setPadding(10, 10, 10, 10);
		tv.setLayoutParams(layoutParams);
		tv.setTextSize(14);
		tv.setGravity(Gravity.LEFT);
		tv.setBackgroundResource(R.drawable.select_img_line);
		return tv;
	}

	/**
	 * The more_version_confirm button starts BackTask with task type 1 and the parsed version,
	 * then closes the dialog; the more_version_confirms button only closes it. bDialog keeps the
	 * shown dialog so either listener can dismiss it.
	 */
	private void showOneDialog(final Version version) {
		if (bAlert != null) {
			bAlert = null;
		}
		bAlert = new AlertDialog.Builder(this);
		TextView tv = getTextView(version.getMsg());
		bAlert.setView(tv);
		bAlert.setTitle(getString(R.string.more_version_newinfo));
		bAlert.setNegativeButton(getString(R.string.more_version_confirm),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(MainActivitys.this,
								BackTask.class);
						Bundle bundle = new Bundle();
						bundle.putInt(BackTask.TASKS_TYPE, 1);
						bundle.putSerializable("version", version);
						intent.putExtras(bundle);
						startService(intent);

						if (bDialog != null) {
							bDialog.dismiss();
						}
					}
				});

		bAlert.setPositiveButton(getString(R.string.more_version_confirms),
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						if (bDialog != null) {
							bDialog.dismiss();
						}
					}
				});

		bDialog = bAlert.show();
	}
}
