/*
 * Shows every city grouped under index names in an expandable list, loaded through a loader from
 * CityManager.list(). On a good, non-empty result onLoadFinished builds the index text for the
 * section button, wires its touch handler, fills and expands all groups, and routes child taps to
 * CityListActivity.onCityClick; otherwise the empty view appears. The section button and the list
 * share group positions: the touch handler turns a finger position into a group index and selects
 * that group.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.CityExpandableListAdapter;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.CityWithIndex;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.ui.BaseFragment;

import java.util.List;

/**
 * 城市列表选择框
 *
 */
public class CityListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<ListResult<CityWithIndex>> {
	/**
	 * onAttach casts the host to CityListActivity, so attaching this fragment to any other
	 * activity throws.
	 */
	private CityListActivity activity;
	private Button section;
	private View progress;
	private View empty;
	private ExpandableListView cityIndexExpandableListView;
	private CityExpandableListAdapter mAdapter;
	private List<CityWithIndex> cityWithIndexList;
	/**
	 * Index names, one per line, rebuilt by initIndexNames and shown on the section button.
	 */
	private StringBuffer chars = new StringBuffer();

	public static CityListFragment newInstance() {
		CityListFragment fragment = new CityListFragment();
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = (CityListActivity) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.f_city_list, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		progress = view.findViewById(R.id.progress);
		empty = view.findViewById(R.id.empty);
		empty.setVisibility(View.GONE);
		cityIndexExpandableListView = (ExpandableListView) view.findViewById(R.id.city_index_list);
		cityIndexExpandableListView.setGroupIndicator(null);
		cityIndexExpandableListView.setFocusable(true);
		cityIndexExpandableListView.setFocusableInTouchMode(true);
		section = (Button) view.findViewById( R.id.section);
		// Loader id 0; initLoader reuses an existing loader with that id and its result across
		// view recreation rather than creating a new one.
		getLoaderManager().initLoader(0, null, this);
	}


	@Override
	public Loader<ListResult<CityWithIndex>> onCreateLoader(int id, Bundle args) {
		return new ThrowableLoader<ListResult<CityWithIndex>>(activity, null) {
			@Override
			public ListResult<CityWithIndex> loadData() throws Exception {
				return CityManager.getInstance().list();
			}
		};
	}

	@Override
	public void onLoadFinished(Loader<ListResult<CityWithIndex>> loader, ListResult<CityWithIndex> data) {
		// Progress is hidden on every outcome; the empty view shows when data is null, not ok, or
		// has no groups.
		progress.setVisibility(View.GONE);
		if (data != null && data.ok()) {
			cityWithIndexList = data.getData();
			if (cityWithIndexList != null && cityWithIndexList.size() > 0) {
				initIndexNames(cityWithIndexList);
				// trim() removes a trailing newline that initIndexNames leaves when the hot-city
				// group is last.
				section.setText(chars.toString().trim());
				setSectionListener(cityWithIndexList.size());
				mAdapter = new CityExpandableListAdapter(activity, cityWithIndexList);
				cityIndexExpandableListView.setAdapter(mAdapter);
				// All groups are expanded, and the group click listener below returns true so they
				// can't be collapsed.
				for (int i = 0; i < mAdapter.getGroupCount(); i++){
					cityIndexExpandableListView.expandGroup(i);
				}
				cityIndexExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
						v.setClickable(true);
						// Children of the "热门城市" group are made unclickable and send nothing;
						// returning true consumes the click in both branches.
						if (cityWithIndexList.get(groupPosition).getCityIndexName().equals("热门城市")){
							v.setClickable(false);
						}else {
							City city = cityWithIndexList.get(groupPosition).getCityList().get(childPosition);
							// A null city at that position is ignored.
							if (city!=null){
								activity.onCityClick(city);
							}
						}
						return true;
					}
				});
				cityIndexExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
					@Override
					public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
						return true;
					}
				});
			}else {
				empty.setVisibility(View.VISIBLE);
			}
		}else {
			empty.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * @标题: 获得拇指键的字符名
	 * @描述: 把cityWithIndexList里面的城市序号名称存入chars
	 */
	public void initIndexNames(List<CityWithIndex> cityWithIndexList){
		// Cleared first so a repeated load doesn't append to the old names.
		chars.setLength(0);
		for(int i = 0 ;i < cityWithIndexList.size(); i++){
			CityWithIndex cityWithIndex = cityWithIndexList.get(i);
             // The hot-city group is shown as the shorter "热门", and every name but the last ends
             // with a newline: groups 热门城市, A, B give "热门\nA\nB".
             if ("热门城市".equals(cityWithIndex.getCityIndexName())){
                 chars.append("热门").append("\n");
             }else {
				 if (i == cityWithIndexList.size() - 1 ){
					 chars.append(cityWithIndex.getCityIndexName());
				 }else {
					 chars.append(cityWithIndex.getCityIndexName()).append("\n");
				 }
			 }
		}
	}

	@Override
	public void onLoaderReset(Loader<ListResult<CityWithIndex>> loader) {

	}

	/**
	 * @标题: 给拇指键添加事件监听
	 * @param length cityWithIndexList.size()
	 */
	private void setSectionListener(final int length) {
		section.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float alphabetHeight = section.getHeight();
				float y = event.getY();
				// Maps the touch height to a group, assuming equal-height lines: with a 600 px
				// button and 10 groups, y = 130 gives 130 / 600 / 0.1 = 2.17, so group 2.
				int sectionPosition = (int) (y / alphabetHeight / ( 1f / length));
				// Touches above or below the button, still reported while dragging, are clamped to
				// the first or last group.
				if (sectionPosition < 0) {
					sectionPosition = 0;
				} else if (sectionPosition >= length) {
					sectionPosition = length - 1;
				}
				// Down and move both jump the list; returning true keeps this view receiving the
				// rest of the gesture.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						cityIndexExpandableListView.setSelectedGroup(sectionPosition);
						break;
					case MotionEvent.ACTION_MOVE:
						cityIndexExpandableListView.setSelectedGroup(sectionPosition);
						break;
				}
				return true;
			}
		});
	}

}
