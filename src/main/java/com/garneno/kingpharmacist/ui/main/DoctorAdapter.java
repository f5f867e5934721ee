/*
 * Shows AdvList entries as cells with a round image, a name line and a type line, each cell set to
 * a third of the display width.
 */
package com.garneno.kingpharmacist.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.AdvList;
import com.garneno.kingpharmacist.ui.chat.Options;
import com.garneno.kingpharmacist.ui.utils.UniversalViewHolder;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class DoctorAdapter extends BaseAdapter {

	private ArrayList<AdvList> mData;
	private Activity mContext;

	public DoctorAdapter(Activity pContext, ArrayList<AdvList> data) {
		this.mData = data;
		this.mContext = pContext;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the view shows nothing instead of failing.
		return mData == null ? 0 : mData.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Recycled views are reused; the child views are looked up through UniversalViewHolder and
		// refilled for every position.
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_main_doctor, null);
		}
		ImageView dcHead = UniversalViewHolder.get(convertView, R.id.iv_main_doctor);
		LinearLayout itemParent = UniversalViewHolder.get(convertView, R.id.ll_main_doctor);
		ViewGroup.LayoutParams p = itemParent.getLayoutParams();
		// Width is reset on each bind: a 1080 px wide display gives 360 px cells, so three fit
		// across.
		p.width = mContext.getWindowManager().getDefaultDisplay().getWidth() / 3;
		itemParent.setLayoutParams(p);
		TextView dcName = UniversalViewHolder.get(convertView, R.id.tv_main_doctorName);
		TextView dcAnswer = UniversalViewHolder.get(convertView, R.id.tv_main_answerTime);
		// The image is loaded asynchronously by Universal Image Loader with the round display
		// options from Options.
		ImageLoader.getInstance().displayImage(mData.get(position).getImgPath(), dcHead, Options.getRoundOptions());
		dcName.setText(mData.get(position).getDcName());
		dcAnswer.setText(mData.get(position).getDcType());
		return convertView;
	}

}
