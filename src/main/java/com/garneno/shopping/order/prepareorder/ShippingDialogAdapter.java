/*
 * Shows delivery types as a single-choice list in a RecyclerView. A parallel Boolean list holds
 * each row's checked state, and the constructor preselects the rows whose shipping id matches the
 * one given. Tapping a row or its radio button clears every mark, checks that row and redraws the
 * list. getCheck returns the first checked delivery type, or null when none is checked.
 */
package com.garneno.shopping.order.prepareorder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.support.constants.PrepareOrderModel;

import java.util.ArrayList;
import java.util.List;

public class ShippingDialogAdapter extends RecyclerView.Adapter<ShippingDialogAdapter.ShippingHolder>{


    private Context context;

    private List<PrepareOrderModel.DataBean.DeliveryType> list;
    /**
     * Same size and order as list; it is filled only in the constructor, so every index in list
     * has a matching entry here.
     */
    private List<Boolean> checkList = new ArrayList<>() ;

    public ShippingDialogAdapter(Context context, List<PrepareOrderModel.DataBean.DeliveryType> shippingList,long shippingId) {
        this.context = context;
        this.list = shippingList;
        // Each row whose id matches is marked, so duplicates can start out checked; getCheck
        // returns the first of them. With no match, nothing starts checked.
        for (int i = 0; i < shippingList.size(); i++) {
            checkList.add(false);
            if(shippingList.get(i).getShippingId() == shippingId){
                checkList.set(i, true);
            }
        }
    }

    @Override
    public ShippingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShippingHolder(LayoutInflater.from(context).inflate(R.layout.item_ship,parent,false));
    }

    @Override
    public void onBindViewHolder(ShippingHolder holder, final int position) {
        PrepareOrderModel.DataBean.DeliveryType deliveryType =list.get(position);
        holder.rbCheck.setChecked(checkList.get(position));
        holder.tv_content.setText(list.get(position).getMemo());
        holder.tvName.setText(deliveryType.getShippingName());
        // The radio button and the whole row both call click with the bound position, so either
        // one selects the row.
        holder.rbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(position);
            }
        });
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(position);
            }
        });
    }

    public void click(int position) {
        clearAllCheck();
        checkList.set(position, true);
        // A full refresh is needed so the row that was checked before also redraws with its radio
        // button cleared.
        notifyDataSetChanged();
    }

    public void clearAllCheck() {
        for (int i = 0; i < checkList.size(); i++) {
            checkList.set(i, false);
        }
    }

    /**
     * Returns null when no row is checked, for example when the starting shipping id matched no
     * row and the user has not tapped one.
     */
    public PrepareOrderModel.DataBean.DeliveryType getCheck(){
        for (int i = 0; i < checkList.size(); i++) {
            if(checkList.get(i)){
                return list.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ShippingHolder extends RecyclerView.ViewHolder{
        private LinearLayout llItem;
        private TextView    tvName;
        private TextView tv_content;
        private RadioButton rbCheck;
        public ShippingHolder(View itemView) {
            super(itemView);
            llItem = (LinearLayout) itemView.findViewById(R.id.ll_item);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            rbCheck = (RadioButton) itemView.findViewById(R.id.rb_check);
        }
    }
}
