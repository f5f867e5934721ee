/*
 * Builds a fixed five-row rating picker in which each row shows a label, a star bar and a
 * selection icon. Row position maps to stars: position 0 gets 5 stars, and each later row gets one
 * fewer, down to 1. currentPosition marks which row shows the selected icon.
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

import java.util.List;

public class RatingAdapter extends BaseAdapter {
	
	/**
	 * getCount always returns this, whatever the list size.
	 */
	public static final int COUNT = 5;
	private LayoutInflater inflater;
	private Context context;
	List<String> list;
	private int currentPosition;

	public RatingAdapter(Context context, List<String> list) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.list = list;
	}

	@Override
	public int getCount() {
		return COUNT;
	}

	@Override
	public Object getItem(int position) {
		// The list must hold at least position+1 entries, otherwise get throws.
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	
	/**
	 * Only stores the index, so the icons change on the next getView pass. It starts at 0, so the
	 * first row is selected initially.
	 */
	public void setCurrentPosition(int currentPosition) {
		this.currentPosition = currentPosition;
	}



	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so no state carries over
		// between rows.
		convertView = inflater.inflate(R.layout.item_rating, null);
		ImageView iv_icon = (ImageView)convertView.findViewById(R.id.iv_icon);
		TextView tv_rating = (TextView)convertView.findViewById(R.id.tv_rating);
		RatingBar RatingBar = (RatingBar)convertView.findViewById(R.id.rb_rating);
		 if(position==0){
			 tv_rating.setText("非常满意");
			 RatingBar.setRating(5);
		 }else if(position==1){
			 tv_rating.setText("满意");
			 RatingBar.setRating(4);
		 }else if(position==2){
			 tv_rating.setText("一般");
			 RatingBar.setRating(3);
		 }else if(position==3){
			 tv_rating.setText("较差");
			 RatingBar.setRating(2);
		 }else{
			 tv_rating.setText("不满意");
			 RatingBar.setRating(1);
		 }
		 
		 // Exactly one row, the one equal to currentPosition, gets the selected icon; an index
		 // outside 0 to 4 leaves every row unselected.
		 if(position == currentPosition){
			 iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.button_xuanzhong));
		 } else {
			 iv_icon.setImageDrawable(context.getResources().getDrawable(R.drawable.button_weixuanzhong));
		 }
		 
		 
		return convertView;
	}
}
