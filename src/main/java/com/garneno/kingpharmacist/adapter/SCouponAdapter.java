/*
 * Adapts Coupon objects into rows showing the amount, the minimum spend and the end time, each
 * with a confirm button. A tap on confirm does no work here: it posts a Message carrying the row
 * position to the Handler supplied by the caller, which decides what happens. Data is replaced and
 * redrawn through notifyDataSetChanged(data).
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Coupon;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.List;

public class SCouponAdapter extends BaseAdapter {

	private Context context;
	private List<Coupon> data;
	ImageDownloader imageDownloader;
	Handler handler;
	
	/**
	 * The handler must be non-null, because every confirm tap sends to it.
	 */
	public SCouponAdapter(Context context, List<Coupon> data,Handler handler) {
		this.context = context;
		this.data = data;
		this.handler = handler;
	}

	public void notifyDataSetChanged(List<Coupon> data) {
		this.data = data;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.isEmptyList(data) ? 0 : data.size();
	}

	@Override
	public Coupon getItem(int position) {
		// Null for an empty list, in which case text is left unbound but the button listener is
		// still set.
		return Utils.isEmptyList(data) ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_scoupon, null);
			holder = new ViewHolder();
			holder.tv_sc_money = (TextView) convertView.findViewById(R.id.tv_sc_money);
			holder.tv_sc_usemoney = (TextView) convertView.findViewById(R.id.tv_sc_usemoney);
			holder.tv_sc_usetime = (TextView) convertView.findViewById(R.id.tv_sc_usetime);
			holder.tv_btn_confirm = (TextView) convertView.findViewById(R.id.tv_btn_confirm);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Coupon item = getItem(position);
		if (item != null) {
			// The yen sign is joined before formatting, so a money value of 10 shows as ￥10.
			holder.tv_sc_money.setText(Utils.formatString("￥"+item.getMoney()));
			// The condition fills the placeholder in the shopping_price_used string resource.
			holder.tv_sc_usemoney.setText(String.format(context.getResources()
					.getString(R.string.shopping_price_used),
					Utils.formatString(item.getCondition())));
			holder.tv_sc_usetime.setText(Utils.formatString(String.format(context.getResources()
					.getString(R.string.shopping_time_used),item.getMemcEndTimes())));
		}
		
		// A new listener is set on each bind, so a recycled row reports its current position and
		// not the one it was created for.
		holder.tv_btn_confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					Message msg=new Message();
					// Only arg1 is filled. The receiver maps the position back to a coupon, so it
					// must index the same list this adapter holds.
					msg.arg1=position;
					handler.sendMessage(msg);
			}
		});
		
		return convertView;
	}


	/**
	 * Caches the three text views and the confirm button of one row.
	 */
	class ViewHolder {
		TextView tv_sc_money,tv_sc_usemoney,tv_sc_usetime,tv_btn_confirm;
	}

}
