/*
 * Adapts a list of Pharmacy records into nearby-store rows for a list view. Each row shows the
 * store's short name, or its full name when the short name is empty, plus its address and
 * distance, with the join icon and location pin styled by league. getView binds the row and also
 * attaches two click listeners that open DrugStoreIntroActivity with the pharmacy and a type flag.
 * The listeners read the adapter's shared list at click time, not at bind time, so the list can be
 * swapped with setList or notifyDataSetChanged(list) between binding and clicking.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.ui.drugstoreintro.DrugStoreIntroActivity;
import com.garneno.kingpharmacist.utils.Utils;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的店的 adapter
 * 
 */
public class NearDRAdapter extends BaseAdapter {

	ImageDownloader imageDownloader;
	private Context context;
	private List<Pharmacy> list;

	/**
	 * Only swaps the reference without notifying the view, so rows already on screen keep their
	 * old content until the next refresh.
	 */
	public void setList(List<Pharmacy> list) {
		this.list = list;
	}

	public NearDRAdapter(Context context, List<Pharmacy> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Swaps the list and asks attached views to redraw; use this rather than setList when the
	 * change must show at once.
	 */
	public void notifyDataSetChanged(List<Pharmacy> list) {
		this.list = list;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// An empty list, as judged by Utils.isEmptyList, gives zero rows, so the list view draws
		// nothing.
		return Utils.isEmptyList(list) ? 0 : list.size();
	}

	@Override
	public Pharmacy getItem(int position) {
		// Returns null for an empty list; getView then skips binding text but still attaches the
		// click listeners.
		return Utils.isEmptyList(list) ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_near_dr, null);
			holder = new ViewHolder();
			holder.near_join_img = (ImageView) convertView.findViewById(R.id.near_join_img);
			holder.near_location_img = (TextView) convertView.findViewById(R.id.near_location_img);
			// Captures the layout's original pin background once, when the row is inflated, so a
			// recycled row last styled for league 0 can be restored later.
			holder.near_location_bg = holder.near_location_img.getBackground();
			holder.near_store_name = (TextView) convertView.findViewById(R.id.near_store_name);
			holder.near_store_address = (TextView) convertView.findViewById(R.id.near_store_address);
			holder.near_location_range = (TextView) convertView.findViewById(R.id.near_location_range);
			holder.ll_near_left = (LinearLayout) convertView.findViewById(R.id.ll_near_left);
			holder.ll_near_right = (LinearLayout) convertView.findViewById(R.id.ll_near_right);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The holder fields are filled above only on first inflation; everything below runs on
		// every bind, so each branch must reset what the other branch changed.
		final Pharmacy item = getItem(position);
		if (item != null) {
			// League 0 changes the join icon and the location pin background; other leagues restore them.
			if (item.getLeague() == 0) {
				holder.near_join_img.setVisibility(View.INVISIBLE);
				holder.near_location_img.setBackgroundResource(R.drawable.icon_dingwei_danlan);
			} else {
				holder.near_join_img.setVisibility(View.VISIBLE);
				holder.near_location_img.setBackgroundDrawable(holder.near_location_bg);
			}
			//判断药店简称是否为空
			if(!Utils.isNull(item.getPharmShortName())){
				holder.near_store_name.setText(Utils.formatString(item.getPharmShortName()));
			}else{
				holder.near_store_name.setText(Utils.formatString(item.getPharmName()));
			}
			
			holder.near_store_address.setText(Utils.formatString(item.getPharmAddress()));
			holder.near_location_range.setText(Utils.formatString(item.getDistances()));
		}

		holder.ll_near_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The list may have been replaced by a shorter one since binding. Checking the
				// size against the captured position avoids an out-of-range get, and a click then
				// does nothing.
				if(list!=null&&list.size()>0&&list.size()>position){
					Intent intent = new Intent(context, DrugStoreIntroActivity.class);
					Bundle bundle = new Bundle();
					// The cast fails at runtime unless Pharmacy implements Serializable. Type 1
					// marks a launch from the left area, while the right area sends 2.
					bundle.putSerializable("Pharmacy",(Serializable) list.get(position));
					bundle.putInt("type", 1);
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			}
		});
		holder.ll_near_right.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(list!=null&&list.size()>0&&list.size()>position){
					Pharmacy phar = list.get(position);
					// Only league 1 opens the intro screen from the right area; a null entry is
					// passed through as a null extra.
					if(phar==null||phar.getLeague()==1){
						Intent intent = new Intent(context, DrugStoreIntroActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("Pharmacy",phar);
						bundle.putInt("type", 2);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Caches the row's child views and the pin's original background, stored as the row's tag so
	 * recycled rows skip findViewById.
	 */
	class ViewHolder {
		ImageView near_join_img;
		TextView near_location_img;
		Drawable near_location_bg;
		TextView near_store_name;
		TextView near_store_address;
		TextView near_location_range;
		LinearLayout ll_near_left;
		LinearLayout ll_near_right;
	}

}
