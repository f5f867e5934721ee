/*
 * Shows DrugStoreComment beans as rows with the author name, member level text and image, a date,
 * the comment text and a star rating. setList replaces the list without redrawing, so the caller
 * must call notifyDataSetChanged afterwards. getCount returns 0 for a null list, so rows are only
 * requested while a list is set.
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
import com.garneno.kingpharmacist.bean.DrugStoreComment;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.List;

public class CustomerCommentsAdapter extends BaseAdapter {

	public CustomerCommentsAdapter(Context context,
			List<DrugStoreComment> list) {
		super();
		this.list = list;
		this.context = context;
	}
	/**
	 * May be null; getCount and getItem then treat it as empty.
	 */
	private List<DrugStoreComment> list;
	private Context context;
	@Override
	public int getCount() {
		
		return list==null?0:list.size();
	}

	@Override
	public DrugStoreComment getItem(int position) {
		
		return list==null?null:list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Only assigns the list. Rows already on screen keep their old content until the caller
	 * requests a redraw.
	 */
	public void setList(List<DrugStoreComment> list) {
		this.list = list;
	}
	
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// Reads the list directly rather than through getItem. This relies on rows being requested
		// only for positions below getCount, and getCount is zero for a null list.
		DrugStoreComment drugStoreComment=list.get(position);
		if(convertView==null){
			convertView=LayoutInflater.from(context).inflate(R.layout.item_drugstoreintro_comments, null);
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
		viewHolder.tv_medicine_evaluate_name.setText(drugStoreComment.getMemberName());
		// The same member level id drives both the level text and the level image.
		Utils.formatLvText(viewHolder.tv_medicine_evaluate_lv, context, drugStoreComment.getMemberLevelId());	
		Utils.formatUserLvImage(viewHolder.iv_user_lv, context, drugStoreComment.getMemberLevelId());
		
		// Only the first ten characters of the comment time are shown. The string must have at
		// least ten characters, or substring throws StringIndexOutOfBoundsException.
		viewHolder.tv_medicine_evaluate_date.setText(drugStoreComment.getCommentTime().substring(0, 10));
		viewHolder.tv_medicine_evaluate_content.setText(drugStoreComment.getComment());
		// The comment level must parse as an int, or parseInt throws NumberFormatException. The
		// same value is passed as both rating arguments, e.g. "4" gives 4 and 4.
		Utils.formatRatingBar(viewHolder.rb_medicine_evaluate_star, Integer.parseInt(drugStoreComment.getCommentLevel()),Integer.parseInt(drugStoreComment.getCommentLevel()));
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
