/*
 * Wraps the loading footer row, which binds no data of its own.
 */
package com.garneno.userinfo.collection_history.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class LoadingView extends RecyclerView.ViewHolder {
    public LoadingView(View itemView) {
        super(itemView);
    }
}
