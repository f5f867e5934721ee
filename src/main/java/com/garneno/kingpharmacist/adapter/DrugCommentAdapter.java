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

/**
 * One row per drug of the order to comment on: its name, a rating bar (rb_user_comment_lv) and a
 * box for the words (et_user_comments_drug), which MakeCommentsActivity reads back row by row.
 */
public class DrugCommentAdapter extends BaseAdapter {

	private Context context;
	private List<HashMap<String, Object>> data;

	public DrugCommentAdapter(Context context, List<HashMap<String, Object>> data) {
		this.context = context;
		this.data = data;
	}

	@Override
	public int getCount() {
		return Utils.isEmptyList(data) ? 0 : data.size();
	}

	@Override
	public HashMap<String, Object> getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_drug_comment, parent, false);
		}
		((TextView) convertView.findViewById(R.id.tv_drug_comment_name)).setText(Utils.formatString(getItem(position).get("name")));
		return convertView;
	}
}
