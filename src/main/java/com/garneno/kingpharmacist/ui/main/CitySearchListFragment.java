/*
 * Lists cities matching one keyword, fixed when newInstance builds the fragment. The keyword
 * travels in the arguments Bundle and is read back in onCreate. The loader passes it to
 * CityManager.searchCityByContent, and a tapped row goes to the host through CityClickCallBack.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.CityListAdapter;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.util.List;

/**
 * 城市搜索结果列表
 *
 */
public class CitySearchListFragment extends ItemListFragment<City> {
	private String keyword;
	private CityClickCallBack callBack;
	private CityListActivity activity;

	public static CitySearchListFragment newInstance(String keyword) {
		CitySearchListFragment fragment = new CitySearchListFragment();
		Bundle args = new Bundle();
		// Kept in arguments rather than only in a field, so it is still there when the system
		// recreates the fragment.
		args.putString("keyword", keyword);
		fragment.setArguments(args);

		return fragment;
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			keyword = args.getString("keyword");
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity=((CityListActivity) activity);
		// The host must be a CityListActivity that implements CityClickCallBack; either cast
		// throws otherwise.
		callBack = (CityClickCallBack) activity;
	}

	@Override
	protected SingleTypeAdapter<City> createAdapter(List<City> items) {
		City[] array=items.toArray(new City[items.size()]);
		return new CityListAdapter(activity.getLayoutInflater(),array);
	}

	@Override
	public Loader<List<City>> onCreateLoader(int id, Bundle args) {
		return new ThrowableLoader<List<City>>(activity, items) {
			@Override
			public List<City> loadData() throws Exception {
				ListResult<City> cityListResult= CityManager.getInstance().searchCityByContent(keyword);
				// A null or not-ok result becomes null, which onLoadFinished treats like an empty
				// list and shows the empty view.
				if (cityListResult!=null&&cityListResult.ok()){
					return cityListResult.getData();
				}
				return null;
			}
		};
	}

	@Override
	public void onLoadFinished(Loader<List<City>> loader, List<City> items) {
		super.onLoadFinished(loader, items);
		if (items!=null&&items.size()>0){
			showContent();
		}else{
			showEmpty();
		}
	}

	@Override
	public void onListItemClick(AbsListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Passes the city at the tapped position to the host, which returns it as the screen's
		// result.
		callBack.CityClick(items.get(position));
	}

	public interface  CityClickCallBack{
		void CityClick(City c);
	}
}
