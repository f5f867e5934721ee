/*
 * RecyclerView view holder that only wraps the given item view, with no fields or binding of its
 * own.
 */
package com.garneno.collection_history_module.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingView extends RecyclerView.ViewHolder {

    public LoadingView(View itemView) {
        super(itemView);
    }
}
