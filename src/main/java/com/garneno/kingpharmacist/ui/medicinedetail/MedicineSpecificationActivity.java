/*
 * Loads the specification entries of one goods item and adds one inflated row per entry to a
 * container. init sets the header, then initViews reads goodsId from the launching Intent and
 * getData sends it. result parses the reply and, only when status is the string "0", inflates
 * item_medicine_detail for each entry, fills its name and content and appends it to
 * ll_medicine_detail.
 */
package com.garneno.kingpharmacist.ui.medicinedetail;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(parent=R.id.body,value=R.layout.ac_medicinedetail_specification)
public class MedicineSpecificationActivity extends BaseActivity {
	
	/**
	 * Entries from the last successful reply, each read by its "name" and "content" keys.
	 */
	private List<HashMap<String, String>> list;
	
	private String goodsId;
	
	/**
	 * The fields of Views are filled from the layout by this injection annotation.
	 */
	@InjectAll({ @InjectBinder(listeners = OnClick.class, method = "clicks") })
	Views v;
	
	@InjectInit
	private void init(){
		myActivity = this;
		setLogoHide();
		setRightHide();
		setTitle("详细说明书");
		initViews();
	}
	
	private void initViews(){
		goodsId = getIntent().getStringExtra("goodsId");
		getData();
	}
	
	private void getData(){
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("goodsId", goodsId);
		
		connectUtil.connect(ConstantUrls.Drug.GET_GOOD_PARAMS, 0, params);
	}
	
	@InjectHttp
	private void result(ResponseEntity response){
		
		// Hides the progress dialog before parsing, so it closes whatever the reply holds.
		OnHidePD();
		
		String resultString = response.getContentAsString();
		
		HashMap<String, Object> dataMap = connectUtil.parseJsonFinal(
				resultString);
		
		// status is compared with equals to the string "0", so only a String value "0" passes;
		// otherwise no rows are added.
		if(dataMap != null && dataMap.containsKey("status")
				&& "0".equals(dataMap.get("status"))){
			
			list = (List<HashMap<String, String>>) dataMap.get("data");
			
			for (int i = 0; i < list.size(); i++) {
				
				// Inflating with a null root means the item's own root layout attributes are not
				// applied; addView gives it the container's default params.
				View view = LayoutInflater.from(this).inflate(R.layout.item_medicine_detail, null);
				
				TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
				TextView tv_content = (TextView) view.findViewById(R.id.tv_medicinedetail_element_content);
				
				tv_name.setText(Utils.formatString(list.get(i).get("name")));
				tv_content.setText(Utils.formatString(list.get(i).get("content")));
				// Rows are appended, not replaced, so each successful reply adds to whatever the
				// container already holds.
				v.ll_medicine_detail.addView(view);
			}
		}
	}
	
	class Views{
		
		LinearLayout ll_medicine_detail;
	}

}
