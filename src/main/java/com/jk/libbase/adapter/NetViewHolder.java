/*
 * Banner holder for string items; its bindData does nothing, so the inflated view is left as it
 * is.
 */
package com.jk.libbase.adapter;

import android.view.View;

import com.zhpan.bannerview.BaseViewHolder;

public class NetViewHolder extends BaseViewHolder<String> {
    public NetViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(String data, int position, int pageSize) {

    }
}
