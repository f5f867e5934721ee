/*
 * Lists records in a RecyclerView that allows one row to be selected at a time. The selection is
 * stored in each record's own checked flag, not in the adapter. Tapping a row checks it and
 * unchecks the rest. Edit and delete taps go to the hosting SelectUseMemberActivity through
 * ListCallback. That activity can read the choice with getCheckedItem.
 */
package com.garneno.setting.ui.usemember;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garneno.setting.R;
import com.garneno.support.http.api.doctor_api.UserListBean;

import java.util.ArrayList;

public class UseMemberAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private ArrayList<UserListBean.Databean> mData;
    /**
     * Set to the activity given to the constructor, which has to implement ListCallback.
     */
    ListCallback callBack;

    public void setData(ArrayList<UserListBean.Databean> pData) {
        // Replaces the contents of the adapter's own list, not the list passed in; a null list
        // makes addAll throw.
        mData.clear();
        mData.addAll(pData);
        notifyDataSetChanged();
    }

    public UseMemberAdapter(SelectUseMemberActivity pContext, ArrayList<UserListBean.Databean> date) {
        mContext = pContext;
        // Has to be created before setData, which clears it first.
        mData = new ArrayList<>();
        setData(date);
        callBack = pContext;
    }

    public void delItem(final int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Row click handlers capture the position they were bound with, so the rows after the
        // removed one are rebound; e.g. deleting index 2 of 5 leaves 4 rows and refreshes indices
        // 2 and 3.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_use_member, parent, false));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        mHolder.tv_name.setText(mData.get(position).getName());
        mHolder.tv_sex_age.setText(mData.get(position).getSexName()+" | "+mData.get(position).getAge()+"岁");
        mHolder.tv_default_mark.setVisibility(mData.get(position).isDefault() ? View.VISIBLE : View.GONE);
        mHolder.rb_select.setChecked(mData.get(position).isChecked());
        // position is the index at bind time and stays current only until the rows are rebound.
        mHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row that is already checked does nothing; otherwise the loop leaves
                // exactly one item checked, and the full refresh redraws every radio button.
                if (!mData.get(position).isChecked()) {
                    for (int i = 0; i < mData.size(); i++) {
                        if (i == position) {
                            mData.get(i).setChecked(true);
                        } else {
                            mData.get(i).setChecked(false);
                        }

                    }
                    notifyDataSetChanged();
                }
            }
        });
        mHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.editItem(mData.get(position));
            }
        });
        mHolder.tv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.delItem(position,mData.get(position));
            }
        });
    }

    /**
     * Returns the first checked item, or null when none is checked.
     */
    public UserListBean.Databean getCheckedItem(){
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isChecked()) {
                return mData.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the constructor always creates one.
        return mData == null ? 0 : mData.size();
    }

    private class mViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public TextView tv_sex_age;
        public RadioButton rb_select;
        public View tv_edit;
        public View tv_del;
        public TextView tv_default_mark;

        public mViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_sex_age = (TextView) itemView.findViewById(R.id.tv_sex_age);
            rb_select = (RadioButton) itemView.findViewById(R.id.rb_select);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_del = itemView.findViewById(R.id.tv_del);
            tv_default_mark= (TextView) itemView.findViewById(R.id.tv_default_mark);
        }
    }

    /**
     * Implemented by the hosting activity; the adapter itself does not remove rows when delete is
     * tapped.
     */
    public interface ListCallback{
        void editItem(UserListBean.Databean data);
        void delItem(int position,UserListBean.Databean data);
    }
}
