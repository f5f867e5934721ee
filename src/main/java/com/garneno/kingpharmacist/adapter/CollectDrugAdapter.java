/*
 * Binds drug maps to rows that show a name, a price and a picture loaded by an ImageDownloader the
 * caller supplies. Rows are built once and then reused through a ViewHolder kept in the view's
 * tag. notifyDataSetChanged(List) replaces the list and then requests a redraw, so the new rows
 * are read from that list.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class CollectDrugAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> data;
	/**
	 * Supplied by the caller and shared by all rows; each getView asks it to load one picture into
	 * that row's ImageView.
	 */
	ImageDownloader imageDownloader;

	public CollectDrugAdapter(Context context,
			List<HashMap<String, Object>> data, ImageDownloader imageDownloader) {
		super();
		this.context = context;
		this.data = data;
		this.imageDownloader = imageDownloader;
	}

	/**
	 * The list is assigned first, so the redraw triggered next reads the new list.
	 */
	public void notifyDataSetChanged(List<HashMap<String, Object>> data) {
		this.data = data;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.isEmptyList(data) ? 0 : data.size();

	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		// Returns null for an empty list, and getView then returns the row without binding any
		// text or image.
		return Utils.isEmptyList(data) ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_collectd, null);
			holder = new ViewHolder();

			holder.collect_drug_img = (ImageView) convertView
					.findViewById(R.id.collect_drug_img);
			holder.collect_drug_name = (TextView) convertView
					.findViewById(R.id.collect_drug_name);
			holder.collect_drug_price = (TextView) convertView
					.findViewById(R.id.collect_drug_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = getItem(position);
		if (map != null) {

			holder.collect_drug_name.setText(Utils.formatString(map
					.get("name")));
			// The "mktprice" value is shown after a yen sign and a space, e.g. a value of 12.5 is
			// shown as "￥ 12.5".
			holder.collect_drug_price.setText("￥ "
					+ Utils.formatString(map.get("mktprice")));
			String smallPic = Utils.formatString(map.get("smallPic"));

			try {

				// The picture address is ConstantUrls.app_url with smallPic appended, e.g. a
				// smallPic of "a.jpg" is requested as app_url + "a.jpg". Any exception from
				// loadImage is printed, and the row is still returned with its name and price set.
				imageDownloader.loadImage(ConstantUrls.app_url + smallPic,
						holder.collect_drug_img);

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return convertView;
	}

	class ViewHolder {
		ImageView collect_drug_img;
		TextView collect_drug_name;
		TextView collect_drug_price;
	}
}
