/*
 * Adapts the goods list held by a GoodsModelImpl to a RecyclerView. Each row's view type is the
 * ordinal of its Goods.ViewType, which onCreateViewHolder turns back into a goods row, loading row
 * or end row holder. Normal rows are bound through GoodsItemView with the current edit and
 * select-all flags, while binding a loading row asks the CallBack for more data once per item.
 */
package com.garneno.collection_history_module.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garneno.collection_history_module.R;
import com.garneno.collection_history_module.model.Goods;

public class GoodsItemAdapter extends RecyclerView.Adapter {

    private GoodsModelImpl modle;
    private CallBack callBack;
    /**
     * Read only at bind time; changing them alters rows bound afterwards and does not refresh the
     * list by itself.
     */
    private volatile boolean isEditStatus, isSelectAll;
    private Context context;

    /**
     * Leaves context null; GoodsItemView.initData uses the Context to build the activity title
     * span and the tag views, which the three-argument form supplies.
     */
    public GoodsItemAdapter(GoodsModelImpl modle, CallBack callBack) {
        this.modle = modle;
        this.callBack = callBack;
    }

    public GoodsItemAdapter(Context context, GoodsModelImpl modle, CallBack callBack) {
        this.context = context;
        this.modle = modle;
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Goods.ViewType vt = Goods.ViewType.valueOf(viewType);
        switch (vt) {
            case NormalView:
                holder = new GoodsItemView(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_colltction, parent, false));
                break;
            case LoadIngView:
                holder = new LoadingView(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
                break;
            case EndView:
                holder = new EndView(LayoutInflater.from(parent.getContext()).inflate(R.layout.inlistend, parent, false));
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Positions index the model's list directly, so the list must still match what
        // getItemCount reported.
        Goods.DataBean dataBean = modle.getListData().get(position);
        switch (dataBean.getViewType()) {
            case NormalView:
                ((GoodsItemView) holder).initData(context, dataBean, isEditStatus, isSelectAll, position);
                break;
            case LoadIngView:
                // The flag stops repeated binds of the same loading row from calling loadmore
                // again.
                if (!dataBean.isLoading()) {
                    callBack.loadmore();
                    dataBean.setLoading(true);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        return modle.getListData().size();
    }

    @Override
    public int getItemViewType(int position) {
        // With an empty list the base default is returned; getItemCount is then 0, so this is
        // normally not asked.
        return modle.getListData().isEmpty() ? super.getItemViewType(position) : modle.getListData().get(position).getViewType().ordinal();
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
     * Clears selection in the model only; the isSelectAll flag here keeps its value.
     */
    public void unSelectAll() {
        modle.unSelectAll();
    }


    public interface CallBack {
        void loadmore();
    }
}
