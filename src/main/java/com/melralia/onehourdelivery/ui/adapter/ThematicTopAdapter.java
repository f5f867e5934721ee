/*
 * Binds purchase info entries to ThematicTopViewHolder rows inflated from item_thematic_top, and
 * leaves all per-item rendering to the holder.
 */
package com.melralia.onehourdelivery.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.GoodsItemCallBack;
import com.melralia.onehourdelivery.ui.holder.ThematicTopViewHolder;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;

import java.util.List;

public class ThematicTopAdapter extends RecyclerView.Adapter<ThematicTopViewHolder> {


    private LayoutInflater inflater;
    private List<PurchaseLGoodsListModel.PurchaseInfo> list;
    private int isStart;
    private GoodsItemCallBack callBack;

    public ThematicTopAdapter(Context context, List<PurchaseLGoodsListModel.PurchaseInfo> list, int isStart, GoodsItemCallBack callBack) {
        this.list = list;
        inflater = LayoutInflater.from(context);
        this.isStart = isStart;
        this.callBack=callBack;
    }

    @NonNull
    @Override
    public ThematicTopViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every holder receives the same isStart and callback that were given to the constructor.
        return new ThematicTopViewHolder(inflater.inflate(R.layout.item_thematic_top, parent, false),isStart,callBack);
    }

    @Override
    public void onBindViewHolder(@NonNull ThematicTopViewHolder holder, int position) {
        // The list is kept by reference, so changes made to it outside the adapter are shown after
        // a notify call.
        holder.setData(list.get(position));

    }

    @Override
    public int getItemCount() {
        // The list must be non-null, since its size is read without a check.
        return list.size();
    }

}
