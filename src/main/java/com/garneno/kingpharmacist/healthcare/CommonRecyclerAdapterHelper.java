package com.garneno.kingpharmacist.healthcare;

import android.view.View;

import android.support.v7.widget.RecyclerView;

/** A row of a CommonRecyclerAdapter: its views by id (and, as every holder, its position). */
public class CommonRecyclerAdapterHelper extends RecyclerView.ViewHolder {

    public CommonRecyclerAdapterHelper(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }
}
