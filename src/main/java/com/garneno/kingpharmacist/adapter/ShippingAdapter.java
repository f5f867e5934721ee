/*
 * Binds a list of Shipping entries to list rows, each showing the shipping name with its memo in
 * parentheses, the price and a check marker. One position, held in whichs, gets the checked
 * background. Callers replace the list or move the selection through the two notifyDataSetChanged
 * overloads, and each one redraws the rows.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Shipping;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.List;

public class ShippingAdapter extends BaseAdapter {
	private Context context;
	private List<Shipping> data;
	/**
	 * Position of the row drawn as checked. It starts at 0, so the first row is checked until
	 * another position is set, and a value outside the list checks no row.
	 */
	int whichs = 0;

	public ShippingAdapter(Context context, List<Shipping> data) {
		this.context = context;
		this.data = data;
	}

	public void notifyDataSetChanged(List<Shipping> data) {
		this.data = data;
		super.notifyDataSetChanged();
	}

	/**
	 * Records only the selected position and leaves the list unchanged.
	 */
	public void notifyDataSetChanged(int which) {
		whichs = which;

		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.isEmptyList(data) ? 0 : data.size();
	}

	@Override
	public Shipping getItem(int position) {
		return Utils.isEmptyList(data) ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ViewHolder holder;
		if (null == convertView) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_shipping, null);
			holder = new ViewHolder();
			holder.tv_shopping_gotos = (TextView) convertView
					.findViewById(R.id.tv_shopping_gotos);
			holder.tv_shopping_gotomoney = (TextView) convertView
					.findViewById(R.id.tv_shopping_gotomoney);
			holder.shipping_checked = (TextView) convertView
					.findViewById(R.id.shipping_checked);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Reset to unchecked first, because a recycled view may still carry the checked background
		// from another row.
		holder.shipping_checked.setBackgroundResource(R.drawable.button_nocheck);
		Shipping item = getItem(position);
		if (item != null) {
			String txt = item.getShippingName();

			if (!Utils.isNull(item.getMemo())) {
				// For example, name "Express" with memo "2 days" shows "Express(2 days)".
				txt = txt + "(" + item.getMemo() + ")";
			}

			holder.tv_shopping_gotos.setText(txt);
			String price = item.getShippingPrices();
			holder.tv_shopping_gotomoney.setText(price);
			if (whichs == position) {
				holder.shipping_checked
						.setBackgroundResource(R.drawable.button_check);
			}
		}

		return convertView;
	}

	class ViewHolder {
		TextView tv_shopping_gotos;
		TextView tv_shopping_gotomoney;
		TextView shipping_checked;
	}

}
