/*
 * Shows a short preview of up to four goods for a themed sale. It uses one preview layout per row
 * and binds each row's item by its position.
 */
package com.melralia.onehourdelivery.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.ui.holder.GoodsPreviewViewHolder;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;

import java.util.List;

/**
 * @desc 限时秒杀--专题
 */
public class GoodsPreviewAdapter extends RecyclerView.Adapter<GoodsPreviewViewHolder> {
    /**
     * Kept by reference. The count is read from this list each time, so a change in the caller's
     * list shows after the caller notifies the adapter.
     */
    private List<PurchaseLGoodsListModel.ItemInfo> itemInfoList;
    private LayoutInflater inflater;

    public GoodsPreviewAdapter(Context context, List<PurchaseLGoodsListModel.ItemInfo> itemInfoList) {
        this.itemInfoList = itemInfoList;
        this.inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public GoodsPreviewViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new GoodsPreviewViewHolder(inflater.inflate(R.layout.item_thematic_goods_preview, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsPreviewViewHolder holder, int position) {
        // Only the first four items get data; no rows exist from index 4 on.
        if (position < 4) {
            holder.setData(itemInfoList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        // The count is capped at four, matching the rows that get data.
        return Math.min(itemInfoList.size(), 4);
    }
}
