package com.jk.libbase.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of HealthBaseAdapter: setData(item) keeps the item in data and calls setDataToView().
 */
public class HealthBaseVH<T> extends RecyclerView.ViewHolder {

    protected Context ctx;
    protected T data;

    public HealthBaseVH(@NonNull View itemView, Context ctx) {
        super(itemView);
        this.ctx = ctx;
    }

    public void setData(T data) {
        this.data = data;
        setDataToView();
    }

    protected void setDataToView() {
    }
}
