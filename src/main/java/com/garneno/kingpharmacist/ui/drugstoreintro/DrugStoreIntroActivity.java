/*
 * Presents one pharmacy as a tabbed screen. An info tab and a location tab each host a fragment in
 * its own container, and a third tab opens DrugSearchResultActivity instead of showing content.
 * The intent extras are read once and reused as the arguments of both fragments. Each fragment is
 * created on first selection and kept, so later switches only toggle visibility through
 * setViewChoose. The info fragment can also switch tabs through the gogo and goyao callbacks.
 */
package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.fragment.DrugStoreInfoFragment;
import com.garneno.kingpharmacist.fragment.DrugStoreLocationFragment;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.Utils;

@InjectLayer(parent = R.id.body, value = R.layout.ac_drugstoreintro)
public class DrugStoreIntroActivity extends BaseActivity implements DrugStoreInfoFragment.gotoLocations {
	Pharmacy pharmacy;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_main_drugstore;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_main_counsel;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_main_find;
	@InjectView
	ImageView iv_main_cursor1;
	@InjectView
	ImageView iv_main_cursor2;
	@InjectView
	ImageView iv_main_cursor3;
	@InjectView
	ImageView header_right;
	@InjectView
	LinearLayout ll_mian_bodys1;
	@InjectView
	LinearLayout ll_mian_bodys2;
	@InjectView
	LinearLayout ll_mian_bodys3;
	Bundle extras = null;

	/**
	 * Closes without extras. The title uses the short name when present and otherwise the full
	 * name.
	 */
	@InjectInit
	void init() {
		myActivity = this;
		setLogoHide();
		extras = getIntent().getExtras();
		if (extras == null) {
			finish();
		} else {
			pharmacy = (Pharmacy) extras.getSerializable("Pharmacy");
			if (pharmacy != null) {
				if (!Utils.isNull(pharmacy.getPharmShortName())) {
					setTitle(pharmacy.getPharmShortName());
				}
				else
					setTitle(pharmacy.getPharmName());
			}
			// type 为 2 时直接显示位置页面，否则显示信息页面
			if (extras.getInt("type") == 2) {
				gotoLoca();
			} else {
				loadView();
			}
		}
	}

	/**
	 * Selects the info tab and loads its fragment; this is the start path when type is not 2.
	 */
	private void loadView() {
		setViewChoose(tv_main_drugstore, iv_main_cursor1, ll_mian_bodys1);
		drugStoreInfoFragment = new DrugStoreInfoFragment();
		drugStoreInfoFragment.setArguments(extras);
		loadFragment(drugStoreInfoFragment, R.id.ll_mian_bodys1);
	}

	/**
	 * The info fragment is created here only if the screen began on the location tab; the find tab
	 * opens search instead of switching tabs.
	 */
	private void click(View v) {
		switch (v.getId()) {
		case R.id.tv_main_drugstore:
			setViewChoose(tv_main_drugstore, iv_main_cursor1, ll_mian_bodys1);
			if (drugStoreInfoFragment == null) {
				drugStoreInfoFragment = new DrugStoreInfoFragment();
				drugStoreInfoFragment.setArguments(extras);
				loadFragment(drugStoreInfoFragment, R.id.ll_mian_bodys1);
			}
			break;
		case R.id.tv_main_counsel:
			gotoLoca();
			break;
		case R.id.tv_main_find:
			goyaos();
			
			break;
		}
	}
	/**
	 * Opens search with this pharmacy's id, then selects the info tab, because setViewChoose never
	 * highlights the find tab.
	 */
	public void goyaos(){
		Intent it=new Intent();
		it.putExtra("pharmacyId", pharmacy.getPharmacyId());
		it.setClass(DrugStoreIntroActivity.this, DrugSearchResultActivity.class);
		startActivity(it);
		setViewChoose(tv_main_drugstore, iv_main_cursor1, ll_mian_bodys1);
	}
	
	/**
	 * Creates the location fragment only once; later calls just reveal its container.
	 */
	public void gotoLoca(){
		setViewChoose(tv_main_counsel, iv_main_cursor2, ll_mian_bodys2);
		if(drugStoreLocationFragment==null){
			drugStoreLocationFragment = new DrugStoreLocationFragment();
			drugStoreLocationFragment.setArguments(extras);
			loadFragment(drugStoreLocationFragment, R.id.ll_mian_bodys2);
		}
	}

	DrugStoreInfoFragment drugStoreInfoFragment;

	DrugStoreLocationFragment drugStoreLocationFragment;

	/**
	 * Resets all tab colours, cursors and bodies, then highlights the chosen tab. A call for the
	 * find tab returns before changing anything.
	 */
	private void setViewChoose(TextView tv, ImageView iv, LinearLayout ll_body) {
		if (tv == tv_main_find) {
			return;
		}
		tv_main_drugstore.setTextColor(getResources().getColor(
				R.color.grayfonts));
		tv_main_counsel.setTextColor(getResources().getColor(R.color.grayfonts));
		tv_main_find.setTextColor(getResources().getColor(R.color.grayfonts));
		tv.setTextColor(getResources().getColor(R.color.darkinks));
		iv_main_cursor1.setVisibility(View.INVISIBLE);
		iv_main_cursor2.setVisibility(View.INVISIBLE);
		iv_main_cursor3.setVisibility(View.INVISIBLE);
		ll_mian_bodys1.setVisibility(View.GONE);
		ll_mian_bodys2.setVisibility(View.GONE);
		ll_mian_bodys3.setVisibility(View.GONE);

		ll_body.setVisibility(View.VISIBLE);
		iv.setVisibility(View.VISIBLE);
	}

	/**
	 * Last fragment passed to loadFragment; a later call with null removes it.
	 */
	Fragment fragments;

	/**
	 * With a fragment, replaces the contents of container id and remembers it; with null, removes
	 * the last one loaded. Any exception from the transaction is printed and ignored.
	 */
	private void loadFragment(Fragment fragment, int id) {
		try {
			FragmentTransaction fs = getSupportFragmentManager()
					.beginTransaction();
			fs.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			if (fragment != null) {
				fs.replace(id, fragment);
				fragments = fragment;
			} else {
				if (fragments == null) {
					return;
				}
				fs.remove(fragments);
			}
			fs.commit();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Callbacks from DrugStoreInfoFragment that switch to the location tab or open the search
	 * screen.
	 */
	@Override
	public void gogo() {
		gotoLoca();
	}
	
	@Override
	public void goyao(){
		goyaos();
	}
}
