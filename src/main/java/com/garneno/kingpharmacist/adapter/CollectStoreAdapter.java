/*
 * Binds pharmacy maps to rows showing a name, an address, a phone number and a picture. The name
 * comes from pharmShortName when that value passes the check below, and otherwise from pharm_name.
 * The picture is loaded through a caller-supplied ImageDownloader from ConstantUrls.app_url plus
 * pharmacy_img. notifyDataSetChanged(List) swaps the list and then requests a redraw.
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

public class CollectStoreAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> data;
	ImageDownloader imageDownloader;

	public CollectStoreAdapter(Context context,
			List<HashMap<String, Object>> data, ImageDownloader imageDownloader) {
		super();
		this.context = context;
		this.data = data;
		this.imageDownloader = imageDownloader;
	}

	/**
	 * Assigning before the redraw request lets getCount and getView see the new list during the
	 * redraw.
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
		return Utils.isEmptyList(data) ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// The lookups run only for a freshly inflated row; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_collects, null);
			holder = new ViewHolder();

			holder.collect_store_img = (ImageView) convertView
					.findViewById(R.id.collect_store_img);
			holder.collect_store_name = (TextView) convertView
					.findViewById(R.id.collect_store_name);
			holder.collect_store_address = (TextView) convertView
					.findViewById(R.id.collect_store_address);
			holder.collect_store_phone = (TextView) convertView
					.findViewById(R.id.collect_store_phone);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map = getItem(position);
		if (map != null) {
			
			// Address and phone are set outside the try block, so they are shown even if the name
			// or image step throws.
			holder.collect_store_address.setText(Utils.formatString(map
					.get("pharm_address")));
			holder.collect_store_phone.setText(Utils.formatString(map
					.get("pharm_tel")));
			
			// The picture path is read before the try block; it is only used there.
			String pharmacy_img = Utils.formatString(map.get("pharmacy_img"));
			
			// Any exception inside this block is discarded silently. A recycled row then keeps the
			// name and picture that its previous binding set.
			try {
				// pharmShortName is used when the key exists and Utils.isNull rejects its value;
				// otherwise pharm_name is used. The value must be a String for the cast.
				if(map.containsKey("pharmShortName")&&!Utils.isNull((String)map
						.get("pharmShortName"))){
					holder.collect_store_name.setText(Utils.formatString(map
							.get("pharmShortName")));
				}else{
					holder.collect_store_name.setText(Utils.formatString(map
							.get("pharm_name")));
				}
				// The address is app_url with pharmacy_img appended, e.g. "p.png" is requested as
				// app_url + "p.png".
				imageDownloader.loadImage(ConstantUrls.app_url + pharmacy_img,
						holder.collect_store_img);
				
			} catch (Exception e) {
			}

		}

		return convertView;
	}

	class ViewHolder {
		ImageView collect_store_img;
		TextView collect_store_name;
		TextView collect_store_address;
		TextView collect_store_phone;
	}
}
