/*
 * Lists delivery addresses with one row marked as selected and moves that mark to any row that is
 * tapped. The rows are five identical entries built in code. The add button opens
 * AddEditDeliveryAddressActivity.
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.SelectDeliveryAddressAdapter;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

@InjectLayer(parent = R.id.body, value = R.layout.ac_myacount_mydeliveryaddress)
public class SelectDeliveryAddressActivity extends BaseActivity {
	@InjectAll({@InjectBinder(listeners = OnClick.class, method = "clicks")})
	Views v;
	private SelectDeliveryAddressAdapter adapter;
	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		setTitle("我的收货地址");
		setRightHide();
		initListView();
		
	}
	
	private void initListView() {
		
		// Each row map holds "name_mp" (name and phone) and "address", the keys passed to the
		// adapter.
		ArrayList<HashMap<String, Object>> data = new ArrayList<HashMap<String,Object>>();
		for(int i = 0; i < 5; i++) {
			
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("name_mp", "李明-13800000000");
			map.put("address", "示例省示例市示例区示例路1号");
			data.add(map);
		}
		
		adapter = new SelectDeliveryAddressAdapter(this, data);
		// The first row is selected when the screen opens.
		adapter.setSelectPos(0);
		v.lv.setAdapter(adapter);
		v.lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				adapter.setSelectPos(position);
				// The redraw is needed so the selection mark moves to the tapped row.
				adapter.notifyDataSetChanged();
			}
		});;
	}

	private void clicks(View v) {
		
		switch (v.getId()) {
		
		case R.id.btn_add_deliveryaddress:
			startAc(AddEditDeliveryAddressActivity.class);
			break;
		}
		
	}
	
	class Views {
		ListView lv;
		Button btn_add_deliveryaddress;
	}
}
