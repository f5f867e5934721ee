/*
 * Lists DeliveryAddress beans as rows with a "name-mobile" line, the address, a selection icon and
 * an edit button. It does not recycle convertView; instead it keeps one inflated view per position
 * in lmap and rebinds that view on every call. selectPos marks the one row that gets the checked
 * drawable. When the adapter is built with shoppings true, the edit button opens
 * AddEditDeliveryAddressActivity with that row's address.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.DeliveryAddress;
import com.garneno.kingpharmacist.ui.myshoppingcar.AddEditDeliveryAddressActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class MyDeliveryAddressAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<DeliveryAddress> list;

	private LayoutInflater inflater;

	/**
	 * Defaults to 0, so the first row shows as checked until setSelectPos is called.
	 */
	private int selectPos = 0;

	/**
	 * Set only by the constructor; it decides whether rows get an edit click listener.
	 */
	boolean shopping = false;

	// item views cached by position
	HashMap<Integer, View> lmap = new HashMap<Integer, View>();

	/**
	 * Replaces the list without clearing lmap or redrawing. After the caller requests a redraw,
	 * views cached by position are reused and rebound to the new beans.
	 */
	public void setList(ArrayList<DeliveryAddress> list) {
		this.list = list;
	}

	/**
	 * Does not redraw; the caller must call notifyDataSetChanged for the icons to change.
	 */
	public void setSelectPos(int selectPos) {
		this.selectPos = selectPos;
	}

	public MyDeliveryAddressAdapter(Context context,
			ArrayList<DeliveryAddress> list, boolean shoppings) {
		this.context = context;
		this.list = list;
		this.shopping = shoppings;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public DeliveryAddress getItem(int position) {

		return list == null ? null : list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		DeliveryAddress bean = list.get(position);

		ViewHolder holder = null;
		View itemView = null;
		// convertView is ignored. Each position is inflated once and kept for the adapter's
		// lifetime, so lmap grows with every distinct position shown.
		if (lmap.get(position) == null) {
			itemView = inflater.inflate(
					R.layout.item_myaccount_mydeliveryaddress, null);
			holder = new ViewHolder();
			holder.tv_name_mp = (TextView) itemView
					.findViewById(R.id.tv_name_mp);
			holder.tv_address = (TextView) itemView
					.findViewById(R.id.tv_address);

			holder.iv_edit = (ImageView) itemView.findViewById(R.id.ib_edit);

			holder.iv_icon = (ImageView) itemView.findViewById(R.id.iv_icon);

			lmap.put(position, itemView);
			itemView.setTag(holder);
		} else {
			itemView = lmap.get(position);
			holder = (ViewHolder) itemView.getTag();
		}
		// Exactly one position can match, e.g. with selectPos 2 row 2 gets button_check and every
		// other row gets button_nocheck. Every row is set each time, so a cached view never keeps
		// an old mark.
		if (selectPos == position) {
			holder.iv_icon.setBackgroundResource(R.drawable.button_check);
		} else {
			holder.iv_icon.setBackgroundResource(R.drawable.button_nocheck);
		}
		holder.iv_icon.setVisibility(View.VISIBLE);

		// For example, name "A" and mobile "1" give "A-1".
		String name_mp = bean.getName() + "-" + bean.getMobile();
		String address = bean.getAddr();
		holder.tv_name_mp.setText(name_mp);
		holder.tv_address.setText(address);
		holder.tv_name_mp.setVisibility(View.VISIBLE);
		holder.tv_address.setVisibility(View.VISIBLE);
		holder.iv_edit.setVisibility(View.VISIBLE);
		// When shopping is false, no listener is attached here.
		if (shopping) {
			holder.iv_edit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(context,
							AddEditDeliveryAddressActivity.class);
					Bundle bundle = new Bundle();
					// The bean is read from the list that is current at click time, not from the
					// bean bound above. It is cast to Serializable to be placed in the Bundle.
					bundle.putSerializable("DeliveryAddress", (Serializable) list.get(position));
					intent.putExtras(bundle);
					context.startActivity(intent);
				}
			});

		}

		return itemView;
	}

	class ViewHolder {
		TextView tv_name_mp;
		TextView tv_address;

		ImageView iv_edit;

		ImageView iv_icon;

	}

}
