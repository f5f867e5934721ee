package com.garneno.kingpharmacist.ui.sort;

import android.content.Intent;

import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.search.SearchResultGoodsListActivity;
import com.google.gson.Gson;

import java.util.ArrayList;

/** Loads the category tree for SortFragment and opens the goods of a third-level category when it is tapped. */
public class SortPresenter {

	private final SortFragment view;
	private ArrayList<SortModel.DataBean> tree = new ArrayList<>();

	public SortPresenter(SortFragment view) {
		this.view = view;
	}

	/** Fetches the tree off the main thread; the fragment gets it (or the failure) on the main thread. */
	public void load() {
		QmyApplication.getInstance().runInBackground(new Runnable() {
			@Override
			public void run() {
				SortModel model = null;
				try {
					model = new Gson().fromJson(WrappedHttpRequest.post(new QmyRequest(Urls.MAIN_SORT)), SortModel.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
				final SortModel result = model;
				QmyApplication.getInstance().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (result != null && result.ok()) {
							tree = result.getData();
							view.showSort(tree);
						} else {
							view.showError(result == null ? null : result.getMsg());
						}
					}
				});
			}
		});
	}

	/** The grid cell of row (second level) under the first-level category parent: its goods, by category. */
	public void clickRightMenuInside(int parent, int row, int cell) {
		SortModel.DataBean.FLlistBean.SLlistBean item = tree.get(parent).getFLlist().get(row).getSLlist().get(cell);
		Intent i = new Intent(view.getActivity(), SearchResultGoodsListActivity.class);
		i.putExtra("PARAM_CATEGORY_ID", item.getTLid());
		i.putExtra("PARAM_CATEGORY_NAME", item.getTLname());
		view.startActivity(i);
	}
}
