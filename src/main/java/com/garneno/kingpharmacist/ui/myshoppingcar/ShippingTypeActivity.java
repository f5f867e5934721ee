/*
 * Shows a list of shipping options passed in under the "p" extra and returns the index of the
 * tapped option. The result has code 1 and the index as the int extra "p", so the caller maps it
 * back onto its own list. If there are no extras, or the list is null or empty, the screen
 * finishes at once with no result set.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ShippingAdapter;
import com.garneno.kingpharmacist.bean.Shipping;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 快递列表
 * 
 * */
@InjectLayer(parent = R.id.body, value = R.layout.ac_shipping)
public class ShippingTypeActivity extends BaseActivity {
	ShippingAdapter adapter;
	List<Shipping> shippings = new ArrayList<Shipping>();
	@InjectView
	ListView shipping_list;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Removes the window title and makes the window full screen.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			 	 WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
	
	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		setHeaderHide();
		initListView();
	}

	private void initListView() {
		Bundle bun = getIntent().getExtras();
		if(bun==null){
			finish();
		}else{
			// The extra is cast to a list of Shipping without a type check.
			shippings = (List<Shipping>) bun.get("p");
			if(shippings!=null&&shippings.size()>0){
				adapter = new ShippingAdapter(this,shippings);
				shipping_list.setAdapter(adapter);
				shipping_list.setVisibility(View.VISIBLE);
				shipping_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
							long arg3) {
						// Guards the index before returning it; an index past the list's end
						// returns nothing and leaves the screen open.
						if(shippings.size()>arg2){
							Intent intent = new Intent();
							// Only the position is returned, so the caller must keep the same list
							// order it passed in.
							intent.putExtra("p", arg2);
							setResult(1,intent);
							finish();
						}
					}
				});
			}else{
				finish();
			}
		}
	}
	

}
