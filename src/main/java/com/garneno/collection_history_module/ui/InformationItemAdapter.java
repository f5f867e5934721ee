/*
 * Adapts the information list of an InformationModelInter to a RecyclerView, mapping each row's
 * Information.ViewType ordinal to a row, loading or end holder. Binding a loading row asks the
 * CallBack for more data once per item, and binding a normal row passes the bound holder, the edit
 * flag and the select-all flag to InformationItemView.initData. The most recently created holder
 * of each type is also kept in a field.
 */
package com.garneno.collection_history_module.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garneno.collection_history_module.R;
import com.garneno.collection_history_module.model.Information;

public class InformationItemAdapter extends RecyclerView.Adapter {

    private InformationModelInter modle;
    private CallBack callBack;
    private volatile boolean isEditStatus, isSelectAll;
    /**
     * Each field holds only the last holder of its type; every onCreateViewHolder call overwrites
     * it.
     */
    private EndView mEndView;
    private LoadingView mLoadingView;
    private InformationItemView mInformationItemView;

    /**
     * No Context is taken; InformationItemView loads images through the application context.
     */
    public InformationItemAdapter(InformationModelInter modle, CallBack callBack) {
        this.modle = modle;
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        Information.ViewType vt = Information.ViewType.valueOf(viewType);
        switch (vt) {
            case NormalView:
                mInformationItemView = new InformationItemView(LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_colltction, parent, false));
                holder = mInformationItemView;
                break;
            case LoadIngView:
                mLoadingView = new LoadingView(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
                holder = mLoadingView;
                break;
            case EndView:
                mEndView = new EndView(LayoutInflater.from(parent.getContext()).inflate(R.layout.inlistend, parent, false));
                holder = mEndView;
                break;
            default:
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Information.DataBean dataBean = modle.getListData().get(position);
        switch (dataBean.getViewType()) {
            case NormalView:
                // initData is called on the last created row holder but writes only through the
                // holder argument, so the row at this position is the one updated. A NormalView
                // bind always follows at least one NormalView creation, so the field is set.
                mInformationItemView.initData((InformationItemView) holder, dataBean, isEditStatus, isSelectAll, position);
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
        // An empty list returns the base default; with a count of 0 this is normally not asked.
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

    public void unSelectAll() {
        modle.unSelectAll();
    }


    public interface CallBack {
        void loadmore();
    }
}
