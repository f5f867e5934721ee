/*
 * Holds the views of a recommendation label row: two images, a name, a spacer and a loading
 * ProgressBar. They are looked up once when the holder is created and kept public so the adapter
 * can set them on each bind.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garneno.shopping.R;

public class RecommendLabelViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_name;
    public ImageView iv_img;
    public TextView tv_name;
    public View space_label;
    public ProgressBar pb_loading;
    public RecommendLabelViewHolder(View itemView) {
        super(itemView);
        iv_name = itemView.findViewById(R.id.iv_name);
        iv_img = itemView.findViewById(R.id.iv_img);
        tv_name = itemView.findViewById(R.id.tv_name);
        space_label = itemView.findViewById(R.id.space_label);
        pb_loading=itemView.findViewById(R.id.pb_loading);
    }
}
