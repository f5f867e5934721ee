/*
 * Binds coupon maps to rows showing the amount, a validity line built from start and end
 * timestamps, the rule, and the spend needed to use the coupon. There are two ways to replace the
 * list. setData only assigns it, so the caller must request a redraw afterwards.
 * notifyDataSetChanged(List) assigns the list and redraws in one step.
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

public class CouponAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> data;

	String positions = "0";

	public CouponAdapter(Context context, List<HashMap<String, Object>> data) {
		super();
		this.context = context;
		this.data = data;
	}

	public void notifyDataSetChanged(List<HashMap<String, Object>> data) {
		this.data = data;
		super.notifyDataSetChanged();
	}

	/**
	 * Does not redraw the list; the caller must call notifyDataSetChanged() before the change
	 * shows.
	 */
	public void setData(List<HashMap<String, Object>> data) {
		this.data = data;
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_coupon, null);
			holder = new ViewHolder();
			holder.coupon_money = (TextView) convertView
					.findViewById(R.id.coupon_money);
			holder.coupon_time = (TextView) convertView
					.findViewById(R.id.coupon_time);
			holder.coupon_rule = (TextView) convertView
					.findViewById(R.id.coupon_rule);
			holder.coupon_use_money = (TextView) convertView
					.findViewById(R.id.coupon_use_money);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		HashMap<String, Object> map = getItem(position);
		if (map != null) {
			// The "money" value is shown after a yen sign and a space.
			holder.coupon_money.setText("￥ "
					+ Utils.formatString(map.get("money")));
			String time_limit;
			// Both values must be non-null Strings, because the casts and the split below rely on
			// it.
			String time_start = (String) map.get("time_start");
			String time_end = (String) map.get("time_end");
			// Only the part before the first space is kept, e.g. "x y" splits into {"x", "y"} and
			// index 0 gives "x". A value with no space is kept whole.
			String[] start_date = time_start.split(" ");
			String[] end_date = time_end.split(" ");
			// The two kept parts are joined with fixed label text before, between and after them.
			time_limit = "有效期" + start_date[0] + "至" + end_date[0];

			holder.coupon_time.setText(time_limit);
			holder.coupon_rule.setText(Utils.formatString(map.get("rule")));
			// The "use_money" value follows fixed label text and a yen sign.
			holder.coupon_use_money.setText("所需消费金额  ￥"
					+ Utils.formatString(map.get("use_money")));

		}
		return convertView;
	}

	class ViewHolder {
		TextView coupon_money;
		TextView coupon_time;
		TextView coupon_rule;
		TextView coupon_use_money;
	}
}
