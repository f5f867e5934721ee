/*
 * Activity form for adding a new delivery address or editing one passed in as a serialized
 * "DeliveryAddress" extra; when one is passed, its fields are prefilled and the delete button is
 * shown. The region is picked as a chain: the province list comes from a file cache or from the
 * server, picking a province requests its cities, and picking a city requests its areas, each
 * reply opening the next dialog. Save and delete send requests, and every reply arrives in
 * result(), which switches on the request key given to connect (0 save, 1 delete, 2 province, 3
 * city, 4 area).
 */
package com.garneno.kingpharmacist.ui.myshoppingcar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.DeliveryAddress;
import com.garneno.kingpharmacist.bean.Division;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.FileUtil;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(parent = R.id.body, value = R.layout.ac_myshoppingcar_addeditdeliveryaddress)
public class AddEditDeliveryAddressActivity extends BaseActivity {

	/**
	 * File-cache key for the province list, read in checkProvince and written when a key-2 reply
	 * arrives.
	 */
	private static final String PROVINCE = "province";
	private static final String CITY = "city";
	private static final String AREA = "area";
	/**
	 * Clicks on the injected views are routed to clicks(View), which switches on the view id.
	 */
	@InjectAll({@InjectBinder(listeners = OnClick.class, method = "clicks")})
	Views v;
	/**
	 * Sent as "defAddr" on save, as 1 or 0. It starts from the edited address and the toggle
	 * listener changes it.
	 */
	private int isDefault = 0;
	/**
	 * Fetched division lists; city and area stay null until their request returns, and clicks()
	 * checks that before opening their dialogs.
	 */
	private List<Division> province;
	private List<Division> city;
	private List<Division> area;
	/**
	 * Levels picked in this session; null means the user has not picked that level since the
	 * screen opened or since a new province was picked.
	 */
	private Division selectedProvince;
	private Division selectedCity;
	private Division selectedArea;
	/**
	 * Launch intent flags; a value of 3 makes a successful save return result code 3 before
	 * finishing.
	 */
	int flags = 0;
	/**
	 * False when an address was passed in and true when none was; it sets whether the delete
	 * button is visible.
	 */
	private boolean isEditOrUpdate;
	/**
	 * These three ids start from the edited address, and picking a province clears the city and
	 * area ones. At save time they are replaced only for the levels the user picked again.
	 */
	private String selectedProvinceDivisionId;
	private String selectedCityDivisionId;
	private String selectedAreaDivisionId;

	/* 区划类型 1:省 2:市 3:县、城区 */
	private static final String TYPE_PROVINCE = "1";
	private static final String TYPE_CITY = "2";
	private static final String TYPE_AREA = "3";
	/**
	 * The address being edited, or null when adding; its addrId is sent with save and delete.
	 */
	private DeliveryAddress address;
	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		setRightHide();
		setTitle(getResources().getString(R.string.add_edit_address));
		Bundle bundle = getIntent().getExtras();
		if(bundle != null) {
			address = (DeliveryAddress) getIntent().getSerializableExtra("DeliveryAddress");
			initViews();
			
		}
		
		// The address was set above only when the intent had extras, so a launch with no extras
		// takes the branch that hides delete.
		flags = getIntent().getFlags();
		if(address != null) {
			isEditOrUpdate = false;
		} else {
			isEditOrUpdate = true;
			v.btn_del.setVisibility(View.GONE);
		}
		
		if(isEditOrUpdate) {
			v.btn_del.setVisibility(View.GONE);
		
		} else {
			v.btn_del.setVisibility(View.VISIBLE);
		}
		// The listener is attached after initViews, so the setChecked calls made while prefilling
		// do not run it.
		initToggleButton();
		
	}
	
	
	/**
	 * Needs address to be non-null; it copies the stored names into the labels and the stored ids
	 * into the id fields.
	 */
	public void initViews() {
		v.et_deliver_man.setText(address.getName());
		v.et_mp.setText(address.getMobile());
		v.et_detail_address.setText(address.getAddr());
		
		v.tv_province.setText(address.getProvince());
		v.tv_city.setText(address.getCity());
		v.tv_area.setText(address.getCountry());
		
		// Keeping the stored ids lets a save that does not re-pick a region resend the address's
		// existing divisions.
		selectedProvinceDivisionId = address.getProvinceId();
		selectedCityDivisionId = address.getCityId();
		selectedAreaDivisionId = address.getCountryId();

		// 设为默认地址为true时
		if("1".equals(address.getDefAddr())) {
			v.tb_set_default_address.setChecked(true);
			isDefault = 1;
			
		} else {
			
			v.tb_set_default_address.setChecked(false);
		}
		
	}


	private void initToggleButton() {
		v.tb_set_default_address.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if(isChecked) {
					
					isDefault = 1;
					
				} else {
					
					isDefault = 0;
				}
				
				
				showToast(isDefault + "");
			}
		});
		
	}


	private void clicks(View v) {
		
		switch (v.getId()) {
		
		case R.id.btn_save:
			checkAddr();
			break;
		case R.id.ll_province:
			checkProvince();
			break;
		case R.id.ll_city:
			
			// city is null until a province has been picked and its cities have arrived, so
			// tapping this row earlier does nothing.
			if(city != null ) {
				showCity();
			}
			break;
		case R.id.ll_area:
			if(area != null) {
				showArea();
			}
			break;
		case R.id.btn_del:
			//删除当前地址
			delAddr();
			break;
		}
		
	}


	/**
	 * A cached province list is reused across launches; if the cache is missing or empty, a key-2
	 * request is sent and its reply saves the list and opens the dialog.
	 */
	private void checkProvince() {
		//先检查本地有无缓存的列表，没有则去更新，有则直接显示
		province = (List<Division>) FileUtil.getObject(this, PROVINCE);
		if(province == null || province.size() == 0) {
			//列表为空，去获取
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	        params.put("accountId", PreferencesUtil.getUsername(this));
	        params.put("type", TYPE_PROVINCE);
			connectUtil.connect(ConstantUrls.Division.GET_DIVISION, 2, params);
		} else {
			//如果列表不为空，则显示列表给用户选择
			showProvince();
		}
		
	}


	private void showProvince() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		List<String> list = new ArrayList<String>();
		for(Division d : province) {
			list.add(d.getDivisionName());
		}
		//设置列表内容
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// A new province clears the city and area picks, ids, lists and labels, so no city
				// or area of the old province can be saved with it.
				selectedProvince = province.get(which);
				v.tv_province.setText(selectedProvince.getDivisionName());
				selectedCity = null;
				selectedArea = null;
				selectedCityDivisionId = null;
				selectedAreaDivisionId = null;
				city = null;
				area = null;
				v.tv_city.setText("");
				v.tv_area.setText("");
				// The city request's reply (key 3) opens the city dialog.
				checkCity();
			}
		});
		//显示对话框
		AlertDialog dialog = builder.show();
		// Outside touches do not close the dialog; the back key can still dismiss it.
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 获取所选省份下的市级列表
	 */
	protected void checkCity() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("accountId", PreferencesUtil.getUsername(this));
        params.put("id", selectedProvince.getDivisionId());
        params.put("type", TYPE_CITY);
		connectUtil.connect(ConstantUrls.Division.GET_DIVISION, 3, params);
		
	}
	
	
	private void showCity() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		List<String> list = new ArrayList<String>();
		for(Division d : city) {
			list.add(d.getDivisionName());
		}
		//设置列表内容
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
		builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				selectedCity = city.get(which);
				v.tv_city.setText(selectedCity.getDivisionName());
				// The area request's reply (key 4) opens the area dialog.
				checkArea();
			}
		});
		//显示对话框
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}
	
	/**
	 * 获取所选城市下的县、城区列表
	 */
	protected void checkArea() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("accountId", PreferencesUtil.getUsername(this));
        params.put("id", selectedCity.getDivisionId());
        params.put("type", TYPE_AREA);
		connectUtil.connect(ConstantUrls.Division.GET_DIVISION, 4, params);
		
	}

   private void showArea() {
	   AlertDialog.Builder builder = new AlertDialog.Builder(this);
	   List<String> list = new ArrayList<String>();
	   for(Division d : area) {
		   list.add(d.getDivisionName());
	   }
	   //设置列表内容
	   ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, list);
	   builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			selectedArea = area.get(which);
			v.tv_area.setText(selectedArea.getDivisionName());
		}
	});
	   //显示对话框
	   AlertDialog dialog = builder.show();
	   dialog.setCanceledOnTouchOutside(false);
}

/**
 * Checks name, phone, detail address and region in that order; the first check that fails shows a
 * toast and stops, and only when all pass is the address saved.
 */
public void checkAddr() {
	   
	   String deliver_man = v.et_deliver_man.getText().toString();
	   String mp = v.et_mp.getText().toString();
	   String detail_address = v.et_detail_address.getText().toString();
	   if(TextUtils.isEmpty(deliver_man)) {
		   showToast("请输入收货人");
		   v.et_deliver_man.requestFocus();
	   } else if(!Utils.validatePhone(mp)) {
		   showToast("请输入正确的手机号码");
		   v.et_mp.requestFocus();
	   } else if(TextUtils.isEmpty(detail_address)) {
		   showToast("请输入详细地址");
		   v.et_detail_address.requestFocus();
	} else if(getString(R.string.choose_province).equals(v.tv_province.getText().toString())
			|| (selectedCity == null && selectedCityDivisionId == null)
			|| (selectedArea == null && selectedAreaDivisionId == null)) {
		   showToast("请选择省市区");
	} else {
		
		// Ids are overwritten only for the levels picked in this session; the rest keep the stored
		// ids.
		if(selectedProvince != null) {
			selectedProvinceDivisionId = selectedProvince.getDivisionId();
		}
		if(selectedCity != null) {
			selectedCityDivisionId = selectedCity.getDivisionId();
		}
		if(selectedArea != null) {
			selectedAreaDivisionId = selectedArea.getDivisionId();
		}
		// isDefault is sent as "1" or "0".
		saveAddress(deliver_man, mp, selectedProvinceDivisionId, selectedCityDivisionId, selectedAreaDivisionId, detail_address, String.valueOf(isDefault));
	  }
   
   }

	/*添加编辑收货地址*/
	private void saveAddress(String deliver_man, String mp, String selectedProvinceDivisionId2,
			String selectedCityDivisionId2, String selectedAreaDivisionId2,
			String detail_address, String string) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        params.put("accountId", PreferencesUtil.getUsername(this));
        if(address != null)
        params.put("addrId", address.getAddrId());
        params.put("name", deliver_man);
        params.put("mobile", mp);
        params.put("province", selectedProvinceDivisionId2);
        params.put("city", selectedCityDivisionId2);
        params.put("country", selectedAreaDivisionId2);
        params.put("addr", detail_address);
        params.put("defAddr", string);
        
		connectUtil.connect(false, ConstantUrls.Address.ADDORUPDATEUSERADDRESS, 0, params, true);
	}

	/**
	 * 删除当前地址
	 */
	private void delAddr() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认删除该地址吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if(address != null)
					delAddress(address.getAddrId());
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		builder.show();
	}

	
	/*删除收货地址*/
		private void delAddress(String addrId) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
	        params.put("accountId", PreferencesUtil.getUsername(this));
	        if(address != null)
	        params.put("addrId", addrId);
			connectUtil.connect(false,ConstantUrls.Address.DELETE_ADDR, 1, params, true);
		}
	
	@InjectHttp
	public void result(ResponseEntity responseEntity) {
		switch (responseEntity.getKey()) {
		case 0: //添加编辑收货地址
			if(connectUtil.validateResponseContent(responseEntity, true)) {
				
				App.updataAdd = true;
				
			  // Only a launch whose intent flags equal 3 gets result code 3; any other launch just
			  // finishes.
			  if(flags == 3) {
				  
				  setResult(3);
				  finish();
				  
			  } else {
				  
				  finish();
			  }
				
			}
			break;
		case 1: //删除收货地址
			if(connectUtil.validateResponseContent(responseEntity, true)) {
				
				App.updataAdd = true;
				finish();
			}
			break;
		case 2: //获取所有省级
			if(connectUtil.validateResponseContent(responseEntity, false)) {
				province = (List<Division>) connectUtil.parseArray(responseEntity, Division.class);
				// Caching the list lets later province taps skip the network.
				FileUtil.saveObject(this, province, PROVINCE);
				showProvince();
			} else {
				showToast("获取地址信息失败");
			}
			break;
		case 3: //获取所有市级
			if(connectUtil.validateResponseContent(responseEntity, false)) {
				city = (List<Division>) connectUtil.parseArray(responseEntity, Division.class);
				showCity();
			} else {
				showToast("获取地址信息失败");
			}
			break;
		case 4: //获取县、城区级
			if(connectUtil.validateResponseContent(responseEntity, false)) {
				area = (List<Division>) connectUtil.parseArray(responseEntity, Division.class);
				showArea();
			} else {
				showToast("获取地址信息失败");
			}
			break;
		}
	}
	
	/**
	 * The injected views, whose clicks go to clicks(View).
	 */
	class Views {
		EditText et_deliver_man;
		EditText et_mp;
		EditText et_detail_address;
		LinearLayout ll_province;
		LinearLayout ll_city;
		LinearLayout ll_area;
		TextView tv_province;
		TextView tv_city;
		TextView tv_area;
		ToggleButton tb_set_default_address;
		Button btn_save;
		Button btn_del;
	}
}
