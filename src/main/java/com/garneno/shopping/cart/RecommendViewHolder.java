/*
 * Binds the views for one recycler row that shows two products side by side. Each side has the
 * same set of views: name, brief, spec, empty label, price, purchase price, rx block, image,
 * purchase icon, buy icon and a tag container. An adapter fills these public fields per side.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.shopping.R;

/**
 * Every field is assigned once in the constructor, so a binder can read them directly without
 * looking views up again.
 */
public class RecommendViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root of the left-hand product cell; its children are the fields suffixed "_left".
     */
    public View leftContainer;
    public TextView tv_name_left;
    public TextView tv_brief_left;
    public TextView tv_spec_left;
    public TextView tv_empty_left;
    public TextView tv_price_left;
    public TextView tv_pruchase_price_left;
    public View ll_rx_left;
    public ImageView iv_img_left;
    public ImageView iv_pruchase_icon_left;
    public ImageView iv_buy_left;
    public LinearLayout ll_active_tags_left;
    /**
     * Root of the right-hand cell, mirroring the left side field for field with the "_right"
     * suffix.
     */
    public View rightContainer;
    public TextView tv_name_right;
    public TextView tv_brief_right;
    public TextView tv_spec_right;
    public TextView tv_empty_right;
    public TextView tv_price_right;
    public TextView tv_pruchase_price_right;
    public View ll_rx_right;
    public ImageView iv_img_right;
    public ImageView iv_pruchase_icon_right;
    public ImageView iv_buy_right;
    public LinearLayout ll_active_tags_right;

    /**
     * Each lookup uses the generic findViewById, so the result is typed by the field it is
     * assigned to; an id missing from the inflated layout leaves that field null.
     */
    public RecommendViewHolder(View itemView) {
        super(itemView);
        leftContainer = itemView.findViewById(R.id.left_container);
        tv_name_left = itemView.findViewById(R.id.tv_name_left);
        tv_brief_left = itemView.findViewById(R.id.tv_brief_left);
        tv_spec_left = itemView.findViewById(R.id.tv_spec_left);
        tv_empty_left = itemView.findViewById(R.id.tv_empty_left);
        tv_price_left = itemView.findViewById(R.id.tv_price_left);
        tv_pruchase_price_left = itemView.findViewById(R.id.tv_pruchase_price_left);
        ll_rx_left = itemView.findViewById(R.id.ll_rx_left);
        iv_img_left = itemView.findViewById(R.id.iv_img_left);
        iv_pruchase_icon_left = itemView.findViewById(R.id.iv_pruchase_icon_left);
        iv_buy_left = itemView.findViewById(R.id.iv_buy_left);
        ll_active_tags_left = itemView.findViewById(R.id.ll_active_tags_left);
        tv_empty_left = itemView.findViewById(R.id.tv_empty_left);
        rightContainer = itemView.findViewById(R.id.right_container);
        tv_name_right = itemView.findViewById(R.id.tv_name_right);
        tv_brief_right = itemView.findViewById(R.id.tv_brief_right);
        tv_spec_right = itemView.findViewById(R.id.tv_spec_right);
        tv_empty_right = itemView.findViewById(R.id.tv_empty_right);
        tv_price_right = itemView.findViewById(R.id.tv_price_right);
        tv_pruchase_price_right = itemView.findViewById(R.id.tv_pruchase_price_right);
        ll_rx_right = itemView.findViewById(R.id.ll_rx_right);
        iv_img_right = itemView.findViewById(R.id.iv_img_right);
        iv_pruchase_icon_right = itemView.findViewById(R.id.iv_pruchase_icon_right);
        iv_buy_right = itemView.findViewById(R.id.iv_buy_right);
        ll_active_tags_right = itemView.findViewById(R.id.ll_active_tags_right);
    }
}
