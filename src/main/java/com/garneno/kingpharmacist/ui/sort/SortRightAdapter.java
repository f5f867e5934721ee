/*
 * Feeds the right-hand sort list, where each row shows one FLlist entry of the selected parent
 * category as a title above a non-scrolling grid of its SLlist entries. The full parent list is
 * copied once. After that, refreshList switches the rows to another parent's FLlist and empties
 * the per-row cache of inner grid adapters. Each grid carries its row position as a tag, and a
 * tapped cell reports the parent position, row position and cell position to the presenter.
 */
package com.garneno.kingpharmacist.ui.sort;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.utils.UniversalViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class SortRightAdapter extends BaseAdapter{
	
	private ArrayList<SortModel.DataBean.FLlistBean> menuContent = new ArrayList<>();
	private ArrayList<SortModel.DataBean> parentContent = new ArrayList<>();
	private LayoutInflater mInflater;
	private Context mContext;
	private SortPresenter mPresnter;
	/**
	 * Parent index sent with each click; only refreshList sets it, so it reads 0 until refreshList
	 * is first called.
	 */
	private int pPos;
	/**
	 * Inner grid adapters keyed by row position; refreshList clears it so the rows of a new parent
	 * start fresh.
	 */
	private HashMap<Integer, SortRightInsideAdapter> adapterCache;
	
	public SortRightAdapter(ArrayList<SortModel.DataBean> pMenuContent, Context pMContext ,SortPresenter pMPresnter,int parentPos){

		parentContent.addAll(pMenuContent);

		// parentPos must be a valid index into pMenuContent, or this throws
		// IndexOutOfBoundsException.
		menuContent.addAll(pMenuContent.get(parentPos).getFLlist());

		mContext = pMContext;
		mPresnter = pMPresnter;
		mInflater = LayoutInflater.from(pMContext);
		adapterCache = new HashMap<>();
	}

	@Override
	public int getCount() {
		return menuContent == null ? 0 : menuContent.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NoneScrollGridView gvDetail;
		TextView tvMenuTitle;
		if (convertView == null) {
			convertView =  mInflater.inflate(R.layout.frg_sort_rightmenu, null);
		}
		tvMenuTitle = UniversalViewHolder.get(convertView, R.id.tv_sortSecond_type);
		gvDetail = UniversalViewHolder.get(convertView, R.id.ns_gv_sortSecond_details);
		tvMenuTitle.setText(menuContent.get(position).getSLname());
		// Runs on every bind, recycled views included, so the grid always gets this row's SLlist.
		setGvContent(gvDetail,menuContent.get(position).getSLlist(),position);
		return convertView;
	}

	private void setGvContent(NoneScrollGridView pGvDetail,ArrayList<SortModel.DataBean.FLlistBean.SLlistBean> pMenuContent,int pos) {
		try {
			// Inner adapters are cached by row position. On a hit where the grid already has an
			// adapter, that adapter is reused with the new list instead of building another.
			if (adapterCache.get(pos) != null && pGvDetail.getAdapter() != null) {
				((SortRightInsideAdapter)pGvDetail.getAdapter()).setMenuContent(pMenuContent);
				((SortRightInsideAdapter)pGvDetail.getAdapter()).notifyDataSetChanged();
				setItemClick(pGvDetail);
			} else {
				SortRightInsideAdapter sortAdapter = new SortRightInsideAdapter(pMenuContent,mContext);
				pGvDetail.setAdapter(sortAdapter);
				setItemClick(pGvDetail);
				sortAdapter.notifyDataSetChanged();
				adapterCache.put(pos, sortAdapter);
			}

		} catch (NullPointerException e) {
		}
		// The click listener reads this tag when a cell is tapped, so it must hold the row last
		// bound to this reused grid.
		pGvDetail.setTag(pos);
	}

	private void setItemClick(final NoneScrollGridView pGvDetail){

		pGvDetail.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Log.e("SortInsideClick","pos："+position+"-----id:"+id+"-------getTag():"+pGvDetail.getTag());
				// Example: tapping the third cell in the second row while pPos is 1 sends (1, 1,
				// 2).
				mPresnter.clickRightMenuInside(pPos,(Integer) pGvDetail.getTag(),position);
			}
		});
	}

	/** 刷新list */
	public void refreshList(int parentPos){

		adapterCache.clear();
		pPos = parentPos;
		menuContent.clear();
		menuContent.addAll(parentContent.get(parentPos).getFLlist());
		notifyDataSetChanged();
	}

}
