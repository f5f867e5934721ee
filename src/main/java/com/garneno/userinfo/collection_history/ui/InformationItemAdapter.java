/*
 * Adapts an InformationModelInter's list to a RecyclerView with three row types: normal
 * information rows, a loading footer and an end marker. Each list entry carries its own view type.
 * getItemViewType exposes it as the enum ordinal and onCreateViewHolder turns it back through
 * Information.ViewType.valueOf, so those two must stay in step. Binding a loading footer triggers
 * the CallBack to fetch the next page. The edit and select-all flags set on the adapter are handed
 * to each normal row when it binds.
 */
package com.garneno.userinfo.collection_history.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.garneno.support.http.api.collection_api.Information;
import com.garneno.userinfo.R;

public class InformationItemAdapter extends RecyclerView.Adapter {

    /**
     * Holds the most recently created normal holder. Binding calls initData on it but passes the
     * actual holder, and initData writes only to that argument.
     */
    private InformationItemView mInformationItemView;
    private LoadingView mLoadingView;
    private EndView mEndView;

    private InformationModelInter modle;
    private CallBack callBack;
    private volatile boolean isEditStatus;
    private volatile boolean isSelectAll;

    public interface CallBack {//加载更多的回调
        void loadmore();
    }

    public InformationItemAdapter(InformationModelInter modle, CallBack callBack) {
        this.modle = modle;
        this.callBack = callBack;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mInformationItemView = null;
        Information.ViewType vt = Information.ViewType.valueOf(viewType);
        switch (vt) {
            case NormalView:
                this.mInformationItemView = new InformationItemView(LayoutInflater.from(parent.getContext()).inflate(R.layout.information_item_colltction, parent,false));
                mInformationItemView = this.mInformationItemView;
                break;
            case LoadIngView:
                mLoadingView = new LoadingView(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
                mInformationItemView = mLoadingView;
                break;
            case EndView:
                mEndView = new EndView(LayoutInflater.from(parent.getContext()).inflate(R.layout.inlistend, parent, false));
                mInformationItemView = mEndView;
                break;
        }
        // A view type outside the three cases returns null.
        return mInformationItemView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        //当前数据对应holder
        Information.DataBean dataBean = modle.getListData().get(position);
        switch (dataBean.getViewType()) {
            case NormalView:
                mInformationItemView.initData((InformationItemView) holder, dataBean, isEditStatus, isSelectAll, position);
                break;
            case LoadIngView://通过回调加载更多
                // The loading flag makes the footer call loadmore only once even if it is bound
                // again, until that bean's flag is reset.
                if (!dataBean.isLoading()) {
                    callBack.loadmore();
                    dataBean.setLoading(true);//标记正在加载，防止重复请求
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
        if (!modle.getListData().isEmpty()) {//列表为空时使用默认类型
            return modle.getListData().get(position).getViewType().ordinal();
        } else {
            return super.getItemViewType(position);
        }
    }

    public boolean isEditStatus() {
        return isEditStatus;
    }

    /**
     * The setters only store the flag; rows show the change on their next bind.
     */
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

}
