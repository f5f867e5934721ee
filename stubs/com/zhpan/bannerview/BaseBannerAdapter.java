// Stand-in for BannerViewPager's BaseBannerAdapter (com.zhpan.bannerview): pages inflated from
// getLayoutId(), bound by the subclass's bindData with the page's data.
package com.zhpan.bannerview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseBannerAdapter<T> extends RecyclerView.Adapter<BaseViewHolder<T>> {
    protected final List<T> mList = new ArrayList<>();

    public void setData(List<T> list) {
        mList.clear();
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
    }

    public List<T> getData() { return mList; }

    protected abstract void bindData(BaseViewHolder<T> holder, T data, int position, int pageSize);

    public abstract int getLayoutId(int viewType);

    @NonNull
    @Override
    public BaseViewHolder<T> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return new BaseViewHolder<>(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<T> holder, int position) {
        T data = mList.get(position);
        holder.bindData(data, position, mList.size());
        bindData(holder, data, position, mList.size());
    }

    /**
     * Reports just the page count, so paging stops at both ends; with looping on, the library's
     * adapter reports a much larger count and maps positions back onto the pages.
     */
    @Override
    public int getItemCount() { return mList.size(); }
}
