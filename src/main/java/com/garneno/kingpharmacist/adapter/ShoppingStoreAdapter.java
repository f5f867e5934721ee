/*
 * Shows a list of Pharmacy records for choosing a store, one item_shopping_store row per position.
 * Each position gets its own inflated row, kept in lmap, and later calls write the text onto that
 * same row rather than onto the recycled convertView. Position 0 is styled as the recommended
 * store, and positions 1 and 2 show the recommendation tag with a blue stock value.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.List;

/***
 * 门店选择
 */
public class ShoppingStoreAdapter extends BaseAdapter {
	private Context context;
	List<Pharmacy> pharmacies;
	ImageDownloader imageDownloader;
	/**
	 * Position-to-row cache filled by getView; entries are never removed, so rows stay in it when
	 * the list is replaced.
	 */
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	public ShoppingStoreAdapter(Context context, List<Pharmacy> pharmacies) {
		this.context = context;
		this.pharmacies = pharmacies;
	}
	/**
	 * Swaps the list before the base notify, so the redraw reads counts and items from the new
	 * list while reusing the cached rows.
	 */
	public void notifyDataSetChanged(List<Pharmacy> pharmacies){
		this.pharmacies = pharmacies;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.isEmptyList(pharmacies) ? 0 : pharmacies.size();
	}
	
	@Override
	public Pharmacy getItem(int position) {
		// Returns null for a null or empty list; otherwise the position must be in range or get
		// throws.
		return Utils.isEmptyList(pharmacies) ? null : pharmacies.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		View view;
		// A cached row always belongs to the same position, so the position-based colors set below
		// never need resetting.
		if(lmap.get(position)==null){
			view = LayoutInflater.from(context).inflate(R.layout.item_shopping_store, null);
			viewHolder=new ViewHolder();
			viewHolder.tv_store_check = (TextView) view.findViewById(R.id.tv_store_check);
			viewHolder.tv_recom = (TextView) view.findViewById(R.id.tv_recom);
			viewHolder.tv_store_name = (TextView) view.findViewById(R.id.tv_store_name);
			viewHolder.tv_store_addresss = (TextView) view.findViewById(R.id.tv_store_addresss);
			viewHolder.tv_store_address = (TextView) view.findViewById(R.id.tv_store_address);
			viewHolder.tv_store_ranges = (TextView) view.findViewById(R.id.tv_store_ranges);
			viewHolder.tv_store_range = (TextView) view.findViewById(R.id.tv_store_range);
			viewHolder.tv_store_stocks = (TextView) view.findViewById(R.id.tv_store_stocks);
			viewHolder.tv_store_stock = (TextView) view.findViewById(R.id.tv_store_stock);
			lmap.put(position, view);
			view.setTag(viewHolder);
		}else{
			view=lmap.get(position);
			viewHolder=(ViewHolder) view.getTag();
		}
		
		final Pharmacy pharmacy = getItem(position);
		if (pharmacy != null) {
			// Uses the full name when Utils.isNull reports the short name as absent.
			if (!Utils.isNull(pharmacy.getPharmShortName())) {
				viewHolder.tv_store_name.setText(Utils.formatString(pharmacy.getPharmShortName()));
			} else {
				viewHolder.tv_store_name.setText(Utils.formatString(pharmacy.getPharmName()));
			}
			viewHolder.tv_store_address.setText(Utils.formatString(pharmacy.getPharmAddress()));
			viewHolder.tv_store_range.setText(Utils.formatString(pharmacy.getDistances()));
			// The matching value gets a percent sign, so 80 is shown as 80%.
			viewHolder.tv_store_stock.setText(Utils.formatString(pharmacy.getMatching())+"%");
			
			// The check mark is hidden on every bind, and only position 0 shows it again.
			viewHolder.tv_store_check.setVisibility(View.GONE);
			
			// All labels and values turn blue here, and both the check mark and the recommendation
			// tag are shown.
			if(position==0){//门店推荐
				viewHolder.tv_store_addresss.setTextColor(context.getResources().getColor(R.color.bluefont));
				viewHolder.tv_store_ranges.setTextColor(context.getResources().getColor(R.color.bluefont));
				viewHolder.tv_store_stocks.setTextColor(context.getResources().getColor(R.color.bluefont));
				
				viewHolder.tv_store_name.setTextColor(context.getResources().getColor(R.color.bluefont));
				viewHolder.tv_store_address.setTextColor(context.getResources().getColor(R.color.bluefont));
				viewHolder.tv_store_range.setTextColor(context.getResources().getColor(R.color.bluefont));
				viewHolder.tv_store_stock.setTextColor(context.getResources().getColor(R.color.bluefont));
				viewHolder.tv_store_check.setVisibility(View.VISIBLE);
				
				viewHolder.tv_recom.setVisibility(View.VISIBLE);
			}else if(position==1||position==2){
				viewHolder.tv_recom.setVisibility(View.VISIBLE);
				viewHolder.tv_store_stock.setTextColor(context.getResources().getColor(R.color.bluefont));
			}
		}
		return view;
	}
	
	class ViewHolder{
		TextView tv_recom,tv_store_stocks,tv_store_stock,tv_store_name,
		 tv_store_addresss,tv_store_address,tv_store_ranges,tv_store_range,tv_store_check;
	}
}
