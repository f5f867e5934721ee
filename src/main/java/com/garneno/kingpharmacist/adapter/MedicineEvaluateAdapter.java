/*
 * Shows evaluation maps as rows with the author id as the name, the comment text, a date cut from
 * createTime, the member level text and image taken from "name", and a star rating taken from
 * commentLevel. The list is fixed at construction, because no method here replaces it.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.HashMap;
import java.util.List;

public class MedicineEvaluateAdapter  extends  BaseAdapter{
	
	private List<HashMap<String, Object>>list;
	private Context context;

	public MedicineEvaluateAdapter(List<HashMap<String, Object>> list, Context context) {
		super();
		this.list = list;
		this.context=context;
	}
	
	@Override
	public int getCount() {
		// Requires a non-null list, since size is called with no empty check.
		return list.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_medicine_evaluate, null);
			viewHolder=new ViewHolder();
			
			viewHolder. iv_header=(ImageView) convertView.findViewById(R.id.iv_header);
			viewHolder. tv_medicine_evaluate_name=(TextView) convertView.findViewById(R.id.tv_medicine_evaluate_name);
			viewHolder. iv_user_lv=(ImageView) convertView.findViewById(R.id.iv_user_lv);
			viewHolder. tv_medicine_evaluate_lv=(TextView) convertView.findViewById(R.id.tv_medicine_evaluate_lv);
			viewHolder. tv_medicine_evaluate_date=(TextView) convertView.findViewById(R.id.tv_medicine_evaluate_date);
			viewHolder. tv_medicine_evaluate_content=(TextView) convertView.findViewById(R.id.tv_medicine_evaluate_content);
			viewHolder. rb_medicine_evaluate_star=(RatingBar) convertView.findViewById(R.id.rb_medicine_evaluate_star);
			
			convertView.setTag(viewHolder);
			
		}else{
			viewHolder=(ViewHolder) convertView.getTag();
		}
		HashMap<String, Object> map=getItem(position);
		// The string form of commentLevel must be an integer, or valueOf throws. The parsed value
		// sets both the rating and the number of stars.
		int lv=Integer.valueOf(Utils.formatString(map
				.get("commentLevel")));
		
		
		viewHolder.tv_medicine_evaluate_content.setText(Utils.formatString(map
				.get("comment")));
		viewHolder.tv_medicine_evaluate_name.setText(Utils.formatString(map
				.get("authorId")));
		
		// Concatenating with "" turns any value into a string, so null becomes "null". The first
		// ten characters are kept, so any string shorter than that makes substring throw.
		viewHolder.tv_medicine_evaluate_date.setText((map
				.get("createTime")+"").substring(0,10));
		// The "name" value drives both the level text here and the level image below.
		Utils.formatLvText(viewHolder.tv_medicine_evaluate_lv, context, Utils
				.formatString(map.get("name")));
		
		Utils.formatRatingBar(viewHolder.rb_medicine_evaluate_star,lv, lv);
		Utils.formatUserLvImage(viewHolder.iv_user_lv,context,Utils.formatString(map.get("name")));
		// This runs after formatRatingBar, so the bar ends with exactly lv stars whatever that
		// call set, e.g. a level of 3 leaves three stars.
		viewHolder.rb_medicine_evaluate_star.setNumStars(lv);
		
		
		return convertView;
	}
	
	
	
	private class ViewHolder{
		ImageView  iv_header;
		TextView  tv_medicine_evaluate_name;
		ImageView  iv_user_lv;
		TextView  tv_medicine_evaluate_lv;
		TextView  tv_medicine_evaluate_date;
		TextView  tv_medicine_evaluate_content;
		RatingBar   rb_medicine_evaluate_star;

	}

}
