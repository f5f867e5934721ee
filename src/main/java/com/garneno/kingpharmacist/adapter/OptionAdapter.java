/*
 * Adapts Category entries into option rows whose look depends on a style mode and a chosen index.
 * The mode in types picks one of three styles: 1 and 2 give white text on a dark background, and
 * any other value gives black text on white with the right-hand text hidden. In modes 1 and 2, the
 * row whose position equals chooses is drawn highlighted. notifyDataSetChanged(data, type, choose)
 * updates all three inputs together and redraws.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Category;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.List;

public class OptionAdapter extends BaseAdapter {

	/**
	 * types is the style mode and chooses is the highlighted position; both are replaced by the
	 * constructor.
	 */
	int types = 1,chooses;
	private Context context;
	private List<Category> data;
	Handler handler;
	
	public OptionAdapter(Context context, List<Category> data,Handler handler,int type,int choose) {
		this.context = context;
		this.data = data;
		this.handler = handler;
		this.types = type;
		this.chooses = choose;
	}

	/**
	 * A null data argument keeps the current list, while type and choose are always replaced. For
	 * example, calling it with (null, 2, 3) only moves the highlight and restyles the rows.
	 */
	public void notifyDataSetChanged(List<Category> data,int type,int choose) {
		if(data!=null){
			this.data = data;
		}
		this.types = type;
		this.chooses = choose;
		super.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Zero rows when Utils.isEmptyList reports the list empty.
		return Utils.isEmptyList(data) ? 0 : data.size();
	}

	@Override
	public Category getItem(int position) {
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
			convertView = LayoutInflater.from(context).inflate(R.layout.item_option, null);
			holder = new ViewHolder();
			holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			holder.tv_lineb = (ImageView) convertView.findViewById(R.id.tv_lineb);
			holder.tv_lineh = (ImageView) convertView.findViewById(R.id.tv_lineh);
			holder.tv_right = (TextView) convertView.findViewById(R.id.tv_right);
			holder.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Category item = getItem(position);
		if (item != null) {
			holder.tv_name.setText(Utils.formatString(item.getValueName()));
			// Each branch resets text color, size and background, so a recycled row loses any
			// earlier highlight before the check below.
			if(types==1){
				holder.tv_name.setTextColor(context.getResources().getColor(R.color.white));
				holder.tv_name.setTextSize(12f);
				holder.tv_right.setTextColor(context.getResources().getColor(R.color.white));
				holder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.darkink));
				holder.tv_right.setVisibility(View.VISIBLE);
				holder.tv_lineb.setVisibility(View.VISIBLE);
			}else if(types==2){
				holder.tv_name.setTextColor(context.getResources().getColor(R.color.white));
				holder.tv_name.setTextSize(12f);
				holder.tv_right.setTextColor(context.getResources().getColor(R.color.white));
				// Mode 2 differs from mode 1 only in the blackfont background instead of darkink.
				holder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.blackfont));
				holder.tv_right.setVisibility(View.VISIBLE);
				holder.tv_lineb.setVisibility(View.VISIBLE);
			}else{
				holder.tv_name.setTextColor(context.getResources().getColor(R.color.black));
				holder.tv_name.setTextSize(12f);
				holder.tv_right.setVisibility(View.GONE);
				holder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.white));
				holder.tv_lineh.setVisibility(View.VISIBLE);
				holder.tv_lineb.setVisibility(View.VISIBLE);
			}
			
			// This runs after the mode styling, so its color, 14f size and white background
			// override it. For example, with types=2 and chooses=3, row 3 is blue at 14f on white,
			// while the other rows are white at 12f on blackfont; in mode 3 no row is highlighted.
			if(chooses==position&&(types==1||types==2)){
				holder.tv_name.setTextColor(context.getResources().getColor(R.color.bluefont));
				holder.tv_name.setTextSize(14f);
				holder.tv_right.setTextColor(context.getResources().getColor(R.color.bluefont));
				holder.ll_item.setBackgroundColor(context.getResources().getColor(R.color.white));
			}
		}
		return convertView;
	}

	/**
	 * Caches the row's name, right-hand text, two divider images and container.
	 */
	class ViewHolder {
		TextView tv_name,tv_right;
		ImageView tv_lineb,tv_lineh;
		LinearLayout ll_item;
	}

}
