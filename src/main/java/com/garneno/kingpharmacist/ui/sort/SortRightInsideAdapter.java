/*
 * Adapter for the grid inside one right-hand row; each cell shows an SLlist entry's name and loads
 * its image through ImageLoadingManager into the cell's ImageView. The list reference passed in is
 * held, not copied, and setMenuContent replaces it. The caller must then call
 * notifyDataSetChanged, as SortRightAdapter does.
 */
package com.garneno.kingpharmacist.ui.sort;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.utils.UniversalViewHolder;

import java.util.ArrayList;

public class SortRightInsideAdapter extends BaseAdapter {
	private ArrayList<SortModel.DataBean.FLlistBean.SLlistBean> menuContent = new ArrayList<>();
	private LayoutInflater mInflater;
	private Context mContext;

	public SortRightInsideAdapter(ArrayList<SortModel.DataBean.FLlistBean.SLlistBean> pMenuContent, Context pMContext){
		menuContent = pMenuContent;
		mInflater = LayoutInflater.from(pMContext);
		mContext = pMContext.getApplicationContext();
	}

	public void setMenuContent(ArrayList<SortModel.DataBean.FLlistBean.SLlistBean> pMenuContent){
		// A null list is accepted here and makes getCount return 0.
		menuContent = pMenuContent;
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
		TextView tvMenuTitle;
		ImageView ivMenuDetails;
		if (convertView == null) {
			convertView =  mInflater.inflate(R.layout.frg_sort_rightmenu_details, null);
		}
		tvMenuTitle = UniversalViewHolder.get(convertView, R.id.tv_sortThrid_type);
		tvMenuTitle.setText(menuContent.get(position).getTLname());
		ivMenuDetails = UniversalViewHolder.get(convertView, R.id.iv_sortThrid_type);
		// Runs on every bind, so a recycled cell is given the image URL of its current entry.
		ImageLoadingManager.getInstance().loadImg(menuContent.get(position).getTLiamgeUrl(),ivMenuDetails);
		return convertView;
	}
}
