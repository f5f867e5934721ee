/*
 * Contract for an item holder: it gives its layout id and binds one item with its position and the
 * total count.
 */
package com.jk.libbase.adapter;

import android.view.View;

public interface ViewHolder<T> {

    int getLayoutId();

    void onBind(View view, T itemData , int position, int size);
}
