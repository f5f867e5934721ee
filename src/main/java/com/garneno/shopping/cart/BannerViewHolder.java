/*
 * Keeps the one image view of a banner row, looked up once by id so an adapter can load images
 * into it.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.garneno.shopping.R;

public class BannerViewHolder extends RecyclerView.ViewHolder {
    public ImageView iv_img;

    public BannerViewHolder(View itemView) {
        super(itemView);
        iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
    }
}
