/*
 * Fills a list of city rows from maps that hold a "name" and an "open" flag; each row shows either
 * an image plus one name view, or two other text views, depending on that flag. The caller swaps
 * in a new list through notifyDataSetChanged(List), which replaces data and then asks the attached
 * list view to redraw. getCount, getItem and getView all read that same data field, so every
 * redraw reflects the latest list.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class CityChooseAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> data;

	public CityChooseAdapter(Context context, List<HashMap<String, Object>> data) {
		super();
		this.context = context;
		this.data = data;
	}

	/**
	 * The list is assigned before the redraw request, because the redraw calls getCount and
	 * getView, which must already see the new list.
	 */
	public void notifyDataSetChanged(List<HashMap<String, Object>> data) {
		this.data = data;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// When Utils.isEmptyList reports the list as empty, the count is 0, so no rows are
		// requested and getItem is not reached for it.
		return Utils.isEmptyList(data) ? 0 : data.size();

	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		return Utils.isEmptyList(data) ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row already carries its ViewHolder in its tag, so the findViewById lookups
		// run only once per inflated row.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_city_choose, null);
			holder = new ViewHolder();

			holder.city_img = (ImageView) convertView
					.findViewById(R.id.city_img);
			holder.city_yes_name = (TextView) convertView
					.findViewById(R.id.city_yes_name);
			holder.city_no_name = (TextView) convertView
					.findViewById(R.id.city_no_name);

			holder.city_no_names = (TextView) convertView
					.findViewById(R.id.city_no_names);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = getItem(position);
		if (map != null) {

			// Every map must hold a Boolean under "open", since the cast unboxes it directly into
			// a primitive.
			boolean open = (Boolean) map.get("open");
			// Both branches set all four visibilities, because a recycled row may still show the
			// state of the city bound to it before.
			if (open) {
				holder.city_img.setVisibility(View.VISIBLE);
				holder.city_yes_name.setVisibility(View.VISIBLE);
				holder.city_yes_name.setText(Utils.formatString(map
						.get("name")));
				holder.city_no_name.setVisibility(View.GONE);
				holder.city_no_names.setVisibility(View.GONE);
			} else {
				holder.city_img.setVisibility(View.GONE);
				holder.city_yes_name.setVisibility(View.GONE);
				holder.city_no_name.setVisibility(View.VISIBLE);
				holder.city_no_names.setVisibility(View.VISIBLE);

				holder.city_no_name.setText(Utils.formatString(map
						.get("name")));

			}

		}

		return convertView;
	}

	class ViewHolder {
		ImageView city_img;
		TextView city_yes_name;
		TextView city_no_name;

		TextView city_no_names;
	}
}
