/*
 * ViewHolder with no fields or binding logic, created by both list adapters for their EndView
 * rows.
 */
package com.garneno.collection_history_module.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class EndView extends RecyclerView.ViewHolder {

    public EndView(View itemView) {
        super(itemView);
    }
}
