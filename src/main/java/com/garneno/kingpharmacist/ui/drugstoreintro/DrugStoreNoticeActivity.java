/*
 * Shows a pharmacy's announcement, taken from a "drugStoreInfo" extra, as a one-row list. init
 * builds a single map with the announcement as content and empty title and date, then binds it
 * through DrugStoreNoticeAdapter to the injected list view.
 */
package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.os.Bundle;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.DrugStoreNoticeAdapter;
import com.garneno.kingpharmacist.bean.DrugStoreInfo;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：通知公告
 * 
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_drugstoreintro_notice)
public class DrugStoreNoticeActivity extends BaseActivity {

	private DrugStoreInfo drugStoreInfo;
	private List<HashMap<String, Object>> list;
	private DrugStoreNoticeAdapter adapter;

	class Views {
		ListView lv;
	}

	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
	Views vs;

	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		setRightHide();
		setTitle(getResources().getString(R.string.drugstore_notice));
		Bundle b = this.getIntent().getExtras();
		if (b != null) {
			drugStoreInfo = (DrugStoreInfo) b.getSerializable("drugStoreInfo");
		}
		// The adapter reads each row from the map keys "notice_title", "notice_content" and
		// "notice_date".
		list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("notice_title", "");
		map.put("notice_content", drugStoreInfo.getAnnouncement());
		map.put("notice_date", "");
		list.add(map);
		adapter = new DrugStoreNoticeAdapter(this, list);
		vs.lv.setAdapter(adapter);
	}
}
