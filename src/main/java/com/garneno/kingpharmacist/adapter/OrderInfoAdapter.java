/*
 * Adapts the product lines of one order into rows with a picture, name, price with quantity, and
 * the order's pharmacy name. Line data comes from a list of maps, while the pharmacy name comes
 * from a separate order map set through setOrder. Pictures load asynchronously through the
 * injected ImageDownloader from a path appended to ConstantUrls.app_url. Binding is wrapped in a
 * catch-all, so a bad row prints a stack trace instead of stopping the list.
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

public class OrderInfoAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> data;
	ImageDownloader imageDownloader;
	private HashMap<String, Object> order;
	
	public OrderInfoAdapter(Context context, List<HashMap<String, Object>> data,ImageDownloader imageDownloader) {
		this.context = context;
		this.data = data;
		this.imageDownloader = imageDownloader;
	}

	public void notifyDataSetChanged(List<HashMap<String, Object>> data) {
		this.data = data;
		super.notifyDataSetChanged();
	}
	
	/**
	 * Should be called before rows are bound: getView reads pharmacyName from this map, and a null
	 * map throws inside the try block, leaving that row's remaining fields unset.
	 */
	public void setOrder(HashMap<String, Object> order){
		this.order = order;
	}

	@Override
	public int getCount() {
		return Utils.isEmptyList(data) ? 0 : data.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		// Null for an empty list, in which case getView binds nothing.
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_orderinfo, null);
			holder = new ViewHolder();
			holder.orderinfo_store_img = (ImageView) convertView.findViewById(R.id.orderinfo_store_img); 
			holder.orderinfo_store_name = (TextView) convertView.findViewById(R.id.orderinfo_store_name); 
			holder.orderinfo_store_address = (TextView) convertView.findViewById(R.id.orderinfo_store_address); 
			holder.orderinfo_store_money = (TextView) convertView.findViewById(R.id.orderinfo_store_money); 
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Any exception, such as a missing price or nums value whose toString is called on null,
		// stops binding at that point. The fields after the failing call keep whatever the view
		// showed before.
		try {
			HashMap<String, Object> item = getItem(position);
			if (item != null) {
				holder.orderinfo_store_name.setText(Utils.formatString(item.get("name")));
				holder.orderinfo_store_address.setText(Utils.formatString(order.get("pharmacyName")));
				// For example, price 12.5 and nums 2 produce the yen sign, then 12.5, then the
				// quantity label followed by 2.
				holder.orderinfo_store_money.setText("¥"+Utils.formatString(item.get("price").toString())+", 数量："+Utils.formatString(item.get("nums").toString()));

				String image= Utils.formatString(item.get("smallPic"));
				// The relative smallPic path is prefixed with the app base URL; the downloader
				// fills the image view later.
				imageDownloader.loadImage(ConstantUrls.app_url+image, holder.orderinfo_store_img);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return convertView;
	}

	/**
	 * Caches the row's image and three text views.
	 */
	class ViewHolder {
		ImageView orderinfo_store_img;
		TextView orderinfo_store_name;
		TextView orderinfo_store_address;
		TextView orderinfo_store_money;
	}

}
