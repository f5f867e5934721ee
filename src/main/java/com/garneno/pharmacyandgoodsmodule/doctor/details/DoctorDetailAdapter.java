/*
 * Binds a list of doctor comments, one row each, with no header row. The adapter keeps its own
 * list: the constructor copies the given items, and setData and addData copy or append into that
 * private list. As a result, the caller's lists are never modified by the adapter. None of the
 * mutators calls a notify method, so callers must refresh the RecyclerView themselves after
 * changing the data.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.details;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.doctor_api.CommentListBean;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailAdapter extends RecyclerView.Adapter<DoctorDetailAdapter.mViewHolder> {
    private Context mContext;
    private List<CommentListBean.Data> mData;

    /**
     * Replaces the contents in place, clearing and then copying, so mData keeps referring to the
     * same list object.
     */
    public void setData(List<CommentListBean.Data> pData) {
        mData.clear();
        mData.addAll(pData);
    }

    public void addData(List<CommentListBean.Data> pData) {
        mData.addAll(pData);
    }

    DoctorDetailAdapter(Context pContext, List<CommentListBean.Data> data) {
        this.mContext = pContext;
        this.mData = new ArrayList<>();
        // The given items are copied, so later changes to the caller's list do not affect the rows
        // shown.
        this.mData.addAll(data);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_doctor_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, int position) {
        // A null star value counts as 5; the string is parsed as an integer and passed to the
        // rating bar's setStar, so a non-integer value throws NumberFormatException.
        holder.rbRatting.setStar(Integer.valueOf(
                mData.get(position).getStars() == null ? "5" : mData.get(position).getStars()));
        holder.tvContent.setText(mData.get(position).getComment());
        holder.tvName.setText(mData.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Returns one row per comment, or zero when there is no list.
        return mData == null ? 0 : mData.size();
    }

    public class mViewHolder extends RecyclerView.ViewHolder {
        RatingBar rbRatting;
        TextView tvName;
        TextView tvContent;

        mViewHolder(View itemView) {
            super(itemView);
            rbRatting = itemView.findViewById(R.id.rb_doctoritem_ratting);
            tvName = itemView.findViewById(R.id.tv_doctoritem_username);
            tvContent = itemView.findViewById(R.id.tv_doctoritem_content);
        }
    }
}
