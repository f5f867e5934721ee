/*
 * Adapter for the list of collected goods. It maps each `Goods.DataBean`'s view type to a goods
 * row, a loading row or an end row. Items are read from `GoodsModelImpl.getListData()` on every
 * call, so the model owns the list. Binding a loading row asks for more data through
 * `callBack.loadmore()`. The edit and select-all flags are passed to goods rows only at bind time,
 * so a change shows only after the rows are bound again.
 */
package com.garneno.userinfo.collection_history.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garneno.support.http.api.collection_api.Goods;
import com.garneno.userinfo.R;

public class GoodsItemAdapter extends RecyclerView.Adapter {
  private GoodsModelImpl modle;
  /**
   * Read while binding rows. Setting it does not refresh rows that are already bound.
   */
  private volatile boolean isEditStatus;
  private volatile boolean isSelectAll;
  private CallBack callBack;
  /**
   * Stays null when the two-argument constructor is used, and is passed to
   * `GoodsItemView.initData` as it is.
   */
  private Context context;

  public GoodsItemAdapter(GoodsModelImpl m, CallBack c) {
    modle = m;
    callBack = c;
  }

  public GoodsItemAdapter(Context context, GoodsModelImpl m, CallBack c) {
    this.context=context;
    modle = m;
    callBack = c;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // `viewType` is the ordinal returned by `getItemViewType`, turned back into the enum here.
    Goods.ViewType viewType1 = Goods.ViewType.valueOf(viewType);
    RecyclerView.ViewHolder holder = null;
    switch (viewType1) {
      case NormalView:
        holder = new GoodsItemView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colltction, parent, false));
        break;
      case LoadIngView:
        holder = new LoadingView(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
        break;
      case EndView:
        holder = new EndView(LayoutInflater.from(parent.getContext()).inflate(R.layout.inlistend, parent, false));
        break;
    }
    // A type that matches none of the cases leaves holder null.
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    Goods.DataBean data = modle.getListData().get(position);
    switch (data.getViewType()) {
      case NormalView:
        ((GoodsItemView) holder).initData(context,data, isEditStatus, isSelectAll, position);
        break;
      case LoadIngView:
        // Marks the item as loading, so binding the same loading row again does not call
        // `loadmore` again.
        if (!data.isLoading()) {
          data.setLoading(true);
          callBack.loadmore();
        }
        break;
    }
  }

  @Override
  public int getItemCount() {

    return modle.getListData().size();
  }

  @Override
  public int getItemViewType(int position) {
    // An empty list falls back to the base view type. `getItemCount` is 0 in that case, so no rows
    // are requested.
    return !modle.getListData().isEmpty() ? modle.getListData().get(position).getViewType().ordinal() : super.getItemViewType(position);
  }

  public boolean isEditStatus() {
    return isEditStatus;
  }

  public void setEditStatus(boolean editStatus) {
    isEditStatus = editStatus;
  }

  public boolean isSelectAll() {
    return isSelectAll;
  }

  public void setSelectAll(boolean selectAll) {
    isSelectAll = selectAll;
  }

  /**
   * Only passes the call to the model. It does not change `isSelectAll` and does not refresh the
   * list.
   */
  public void unSelectAll() {
    modle.unSelectAll();
  }

  public interface CallBack {
    void loadmore();
  }
}
