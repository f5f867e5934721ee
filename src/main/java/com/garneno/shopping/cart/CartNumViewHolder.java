/*
 * Holds the count text view for one row of the purchased-goods list, looked up once when the
 * holder is built.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.shopping.R;

/**
 * 名称 : CartNumViewHolder
 * 简述 : 购药清单数量viewHolder
 */
public class CartNumViewHolder extends RecyclerView.ViewHolder {

    public TextView tv_num;

    public CartNumViewHolder(View itemView) {
        super(itemView);
        tv_num = itemView.findViewById(R.id.tv_num);
    }

}
