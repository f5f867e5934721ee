/*
 * Holds the DefaultLayout of an error row in a RecyclerView, found once at creation and left
 * public so the adapter can set it up.
 */
package com.garneno.shopping.cart;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.shopping.R;
import com.garneno.widgetmodule.widget.DefaultLayout;

public class ErrorViewHolder extends RecyclerView.ViewHolder {

    public DefaultLayout dl_error;

    public ErrorViewHolder(View itemView) {
        super(itemView);
        dl_error = itemView.findViewById(R.id.dl_error);
    }
}
