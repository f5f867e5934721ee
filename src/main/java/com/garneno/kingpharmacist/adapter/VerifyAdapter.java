/*
 * Lists the cart lines of an order being checked, showing each item's name, quantity, unit price,
 * line total and small picture. Rows use the usual convertView recycling, with a ViewHolder kept
 * in the view tag. The total and the unit price label both use the cart price when it is present
 * and the market price otherwise.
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
import com.garneno.kingpharmacist.bean.CartJson;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.List;

/******
 * 核对订单列表
 */
public class VerifyAdapter extends BaseAdapter {
	private Context context;
	private List<CartJson> data;
	ImageDownloader imageDownloader;

	public VerifyAdapter(Context context, List<CartJson> data,
			ImageDownloader imageDownloader) {
		this.context = context;
		this.data = data;
		this.imageDownloader = imageDownloader;
	}

	/**
	 * Swaps the list reference, then triggers the redraw that calls getCount and getItem again.
	 */
	public void notifyDataSetChanged(List<CartJson> data) {
		this.data = data;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return Utils.isEmptyList(data) ? 0 : data.size();
	}

	@Override
	public CartJson getItem(int position) {
		return Utils.isEmptyList(data) ? null : data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// A row is inflated only when no recycled view is given; otherwise the holder saved in its
		// tag is reused and its fields are overwritten below.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_verify, null);
			viewHolder = new ViewHolder();
			viewHolder.shopping_drug_img = (ImageView) convertView
					.findViewById(R.id.shopping_drug_img);
			viewHolder.shopping_dr_count = (TextView) convertView
					.findViewById(R.id.shopping_dr_count);
			viewHolder.shopping_drug_name = (TextView) convertView
					.findViewById(R.id.shopping_drug_name);
			viewHolder.shopping_dr_price = (TextView) convertView
					.findViewById(R.id.shopping_dr_price);
			viewHolder.shopping_dr_total = (TextView) convertView
					.findViewById(R.id.shopping_dr_total);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		CartJson cartJson = getItem(position);
		if (cartJson != null) {
			viewHolder.shopping_dr_count.setText(String.valueOf(cartJson.getProductNum()));
			
			double price;
			// A cart price that Utils.isNull rejects, or that is the literal text null, falls back
			// to the market price; either string goes to Double.parseDouble, which throws
			// NumberFormatException for non-numeric text.
			if(!Utils.isNull(cartJson.getCartprices())&&!cartJson.getCartprices().equals("null")){
				price = Double.parseDouble(cartJson.getCartprices());
			}else{
				price = Double.parseDouble(cartJson.getMktprice());
			}
			double total = price*cartJson.getProductNum();
			// Rounds to two decimals: 3.333 times 3 gives 9.999, times 100 is 999.9, which rounds
			// to 1000, and dividing by 100 gives 10.0.
			total = (double)Math.round(total*100)/100;
			viewHolder.shopping_dr_total.setText(String.valueOf(total));
			
			viewHolder.shopping_drug_name.setText(Utils.formatString(cartJson.getName()));
			// The unit price label shows the same price that the total above was computed from.
			viewHolder.shopping_dr_price.setText("￥ "+Utils.formatString((!Utils.isNull(cartJson.getCartprices())&&!cartJson.getCartprices().equals("null"))?cartJson.getCartprices():cartJson.getMktprice()));
			// The picture path is appended to ConstantUrls.app_url, and any exception from
			// loadImage is only printed, so the row still comes back with its text set.
			String imgAddress = Utils.formatString(cartJson.getSmallPic());
			try {
				imageDownloader.loadImage(ConstantUrls.app_url+imgAddress, viewHolder.shopping_drug_img);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return convertView;
	}

	class ViewHolder {
		TextView shopping_dr_count, shopping_drug_name, shopping_dr_price,shopping_dr_total;
		ImageView shopping_drug_img;
	}
}
