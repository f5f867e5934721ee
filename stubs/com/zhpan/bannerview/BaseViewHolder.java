// Stand-in for BannerViewPager's BaseViewHolder (com.zhpan.bannerview): the holder of one banner page.
package com.zhpan.bannerview;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    public BaseViewHolder(View itemView) { super(itemView); }

    /** A holder's own binding hook; the adapter's bindData does the binding. */
    public void bindData(T data, int position, int pageSize) { }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) { return (V) itemView.findViewById(id); }
}
