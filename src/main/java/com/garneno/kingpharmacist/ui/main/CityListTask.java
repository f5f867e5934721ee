/*
 * Refreshes the city list in the background: fetches it with initCityList and, when it is
 * non-empty, stores it back through setCityList.
 */
package com.garneno.kingpharmacist.ui.main;

import android.content.Context;

import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

/**
 * 更新城市列表资源
 *
 */
public class CityListTask extends ProgressDialogTask<List<City>> {

	public CityListTask(Context context) {
		super(context);
	}

	@Override
	protected List<City> run() {
		List<City> result=CityManager.getInstance().initCityList();
		if (result!=null&&result.size()>0){
			try {
				CityManager.getInstance().setCityList(result);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Always returns null; the refreshed list is only reachable through CityManager.
		return null;
	}



}
