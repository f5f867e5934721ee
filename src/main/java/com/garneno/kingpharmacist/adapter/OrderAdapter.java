/*
 * Adapts order records, each a map keyed by field name, into rows showing id, status, shipping,
 * code, creation time and final amount. The positions string, fixed at construction, picks the row
 * layout and whether the status text is colored. Data is replaced and redrawn through
 * notifyDataSetChanged(data).
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class OrderAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> data;
	/**
	 * positions is compared only against "3" (layout choice) and "2" (status color); other values
	 * give the default look. It must be non-null because equals is called on it.
	 */
	String positions="0";
	
	public OrderAdapter(Context context, List<HashMap<String, Object>> data,String postion) {
		this.context = context;
		this.data = data;
		this.positions = postion;
	}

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
		if (convertView == null) {
			// The layout is chosen only when a row is first inflated. Since positions never
			// changes after construction, recycled rows always have the matching layout.
			if(positions.equals("3")){
				convertView = LayoutInflater.from(context).inflate(R.layout.item_orders, null);
			}else{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
			}
			holder = new ViewHolder();
			holder.tv_orderid = (TextView) convertView.findViewById(R.id.tv_order_oid);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_order_state);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_order_otype);
			holder.tv_code = (TextView) convertView.findViewById(R.id.tv_order_ocode);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_order_otime);
			holder.tv_price = (TextView) convertView.findViewById(R.id.tv_order_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The color is set but never reset. This holds only because positions is fixed per
		// adapter, so every row of a given adapter shares the same status color.
		if(positions.equals("2")){
			holder.tv_state.setTextColor(context.getResources().getColor(R.color.bluefont));
		}
		// Values are read by exact key and passed through Utils.formatString; a row with a null
		// map leaves the views as they were.
		HashMap<String, Object> item = getItem(position);
		if (item != null) {
			holder.tv_orderid.setText(Utils.formatString(item.get("orderId")));
			holder.tv_state.setText(Utils.formatString(item.get("orderStatusStr")));
			holder.tv_type.setText(Utils.formatString(item.get("shipping")));
			holder.tv_code.setText(Utils.formatString(item.get("captcha")));
			holder.tv_time.setText(Utils.formatString(item.get("createtime")));
			holder.tv_price.setText(Utils.formatString(item.get("finalAmount")));
		}
		return convertView;
	}

	/**
	 * Both layouts must contain all six ids looked up above, because the same holder serves either
	 * layout.
	 */
	class ViewHolder {
		TextView tv_orderid,tv_state,tv_type,tv_code,tv_time,tv_price;
	}

}
