/*
 * Shows a list of sale goods. Every row holder gets the start flag, reminder flag, callback and
 * scene type, name and status when it is created, and binding passes only the row's goods item.
 * setData appends a page of items, and setUpdateItemPosition replaces one item and redraws just
 * that row.
 */
package com.melralia.onehourdelivery.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.GoodsItemCallBack;
import com.melralia.onehourdelivery.ui.holder.GoodsListViewHolder;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;

import java.util.List;

/**
 * @desc 抢购商品列表
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListViewHolder> {

    private LayoutInflater inflater;
    private List<PurchaseLGoodsListModel.ItemInfo> list;
    /**
     * Passed to each holder only when the holder is created.
     */
    private int isStart;
    private int isAppointment;//是否已添加提醒
    private GoodsItemCallBack callback;//商品item回调
    private String sceneType;//限时秒杀类型
    private String sceneName;//限时秒杀类型名称
    private String sceneStatus;


    public GoodsListAdapter(Context context, List<PurchaseLGoodsListModel.ItemInfo> list, int isStart, int isAppointment, GoodsItemCallBack callback, String sceneType, String sceneName, String sceneStatus) {
        this.sceneType = sceneType;
        this.sceneName = sceneName;
        this.sceneStatus = sceneStatus;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.callback = callback;
        this.isStart = isStart;
        this.isAppointment = isAppointment;
    }

    @NonNull
    @Override
    public GoodsListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The flags and scene values are copied into the holder when it is created, so holders
        // that already exist keep the values they were made with.
        return new GoodsListViewHolder(inflater.inflate(R.layout.item_goods_view, parent, false), isStart, isAppointment, callback, sceneType, sceneName, sceneStatus);
    }

    @Override
    public void onBindViewHolder(@NonNull GoodsListViewHolder holder, int position) {
        holder.setGoodsInfo(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    //加载更多
    public void setData(List<PurchaseLGoodsListModel.ItemInfo> itemInfoList) {
        // Adds into the list given to the constructor, so the caller's list object grows as well.
        list.addAll(itemInfoList);
        notifyDataSetChanged();
    }

    //刷新局部的itemView
    public void setUpdateItemPosition(PurchaseLGoodsListModel.ItemInfo itemInfo, int pos) {
        // pos must be an index already in the list, or List.set throws IndexOutOfBoundsException.
        list.set(pos, itemInfo);
        notifyItemChanged(pos);
    }

    //更新提醒状态
    public void updateAppointment(int isAppointment) {
        // Changes only this field, with no notify call. Holders created after this call get the
        // new value.
        this.isAppointment = isAppointment;
    }

}
