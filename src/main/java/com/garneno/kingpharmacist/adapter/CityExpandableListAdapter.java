/*
 * Backs an expandable city picker whose groups are index headings, each holding a list of City
 * objects. Ordinary groups show one row per city. The group whose index name is the literal 热门城市
 * is drawn as a single child row that lays out all of its cities as a grid of buttons, three per
 * row. Groups with a null or empty city list still return header and child views, but those views
 * are set to GONE. Taps on hot-city buttons go to CityListActivity.onCityClick; ordinary rows get
 * no listener here.
 */
package com.garneno.kingpharmacist.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.CityWithIndex;
import com.garneno.kingpharmacist.ui.main.CityListActivity;

import java.util.ArrayList;
import java.util.List;

public class CityExpandableListAdapter extends BaseExpandableListAdapter {

	/**
	 * Supplied by the caller and read directly on every call, so its contents and order define the
	 * group positions.
	 */
	private List<CityWithIndex> cityWithIndexList;
	private CityListActivity cityListActivity;
	private LayoutInflater inflater;

	public CityExpandableListAdapter(CityListActivity cityListActivity,
			List<CityWithIndex> cityWithIndexList) {
		this.cityListActivity = cityListActivity;
		this.cityWithIndexList = cityWithIndexList;
		inflater = LayoutInflater.from(cityListActivity);
	}

	@Override
	public int getGroupCount() {
		return cityWithIndexList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The hot-city group reports exactly one child because getChildView draws all of its
		// cities into that one row. Other groups report their list size, or 0 for a null list.
		// Example: a hot group with 7 cities gives 1 child, and a group with 4 cities gives 4.
		return "热门城市".equals(cityWithIndexList.get(groupPosition).getCityIndexName()) ? 1
				: cityWithIndexList.get(groupPosition).getCityList() == null ? 0
				: cityWithIndexList.get(groupPosition).getCityList().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return cityWithIndexList.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// For the hot-city group the whole city list is returned as the single child, so callers
		// cannot cast this result to City for that group.
		return "热门城市".equals(cityWithIndexList.get(groupPosition).getCityIndexName()) ? cityWithIndexList
				.get(groupPosition).getCityList() : cityWithIndexList.get(
				groupPosition).getCityList().get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, so they are not stable across data changes, which matches
		// hasStableIds returning false.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		final CityWithIndex cityWithIndex = (CityWithIndex) getGroup(groupPosition);
		View view = inflater.inflate(R.layout.city_index_group_item, parent,
				false);
		// A group with no cities still returns a header view, but as GONE, so it takes no space in
		// the list.
		if (cityWithIndex.getCityList() == null
				|| cityWithIndex.getCityList().size() == 0) {
			view.setVisibility(View.GONE);
		} else {
			TextView groupTitle = (TextView) view
					.findViewById(R.id.group_title);
			groupTitle.setText(cityWithIndex.getCityIndexName());
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		CityWithIndex cityWithIndex = (CityWithIndex) getGroup(groupPosition);
		List<City> cities = cityWithIndex.getCityList();
		View view = inflater.inflate(R.layout.city_index_child_item, parent,
				false);
		final LinearLayout hotCity = (LinearLayout) view
				.findViewById(R.id.hot_city);
		LinearLayout btnsLayout = (LinearLayout) view
				.findViewById(R.id.btns_layout);
		View cityContent = view.findViewById(R.id.city_content);
		TextView cityName = (TextView) view.findViewById(R.id.city_name);
		if (cities != null && cities.size() > 0) {
			// This branch ignores childPosition, because getChildrenCount gives the hot-city group
			// only one child.
			if ("热门城市".equals(cityWithIndex.getCityIndexName())) {
				hotCity.setVisibility(View.VISIBLE);
				cityContent.setVisibility(View.GONE);
				int cities_num = cities.size();
				btnsLayout.removeAllViews();
				List<View> views = new ArrayList<View>();
				// Each pass inflates one row of three button slots and subtracts 3, so the loop
				// builds ceil(n/3) rows, with slots collected in order. Example: 7 cities gives
				// cities_num 7, 4, 1, then -2, which stops the loop after 3 rows and 9 slots.
				while (cities_num > 0) {
					View layout = inflater.inflate(
							R.layout.city_index_child_btns, btnsLayout, false);
					View btnHotCity1 = layout.findViewById(R.id.btn_hot_city_1);
					View btnHotCity2 = layout.findViewById(R.id.btn_hot_city_2);
					View btnHotCity3 = layout.findViewById(R.id.btn_hot_city_3);
					views.add(btnHotCity1);
					views.add(btnHotCity2);
					views.add(btnHotCity3);
					btnsLayout.addView(layout);
					cities_num -= 3;
				}
				// The loop fills the first n slots in order and makes each one visible; spare
				// slots in the last row are not touched. Each listener captures its own City, so a
				// tap reports that exact city.
				for (int i = 0; i < cities.size(); i++) {
					final City item = cities.get(i);
					View v = views.get(i);
					v.setVisibility(View.VISIBLE);
					Button button = (Button) v.findViewById(R.id.btn);
					button.setText(item.getCityName());
					button.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							cityListActivity.onCityClick(item);
						}
					});
				}
			} else {
				hotCity.setVisibility(View.GONE);
				cityContent.setVisibility(View.VISIBLE);
				cityName.setText(cities.get(childPosition).getCityName());
			}
		} else {
			// A null or empty city list hides this child view.
			view.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

}
