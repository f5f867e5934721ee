/*
 * Shows demand records followed by an optional loading footer row. Positions below the list size
 * are records of type 0, and the one extra position added while showLoadMore is set is the footer.
 * Each record holder sends row, buy-again and delete clicks as adapter positions to one listener,
 * and the owner turns them back into records with getItem. Binding rebuilds each record's goods
 * rows from its list every time.
 */
package com.garneno.userinfo.collection_history.ui.require;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.support.http.api.demand_api.DemandInfoBean;
import com.garneno.support.utils.GlideHelper;
import com.garneno.userinfo.R;
import com.garneno.userinfo.collection_history.ui.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class RequireAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Footer view type; any position at or past the data size maps to it.
     */
    private static int VIEW_TYPE_FOOTER = 1000;

    /**
     * Replaced through refresh or extended through append; both redraw every row.
     */
    List<DemandInfoBean> dataList = new ArrayList<>();
    private final OnItemClickListener onItemClickListener;
    private boolean showLoadMore = false;

    public RequireAdapter(@NonNull OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 records and the footer on, positions 0 to 2 return 0 and position 3 returns the
        // footer type.
        return position < dataList.size() ? 0 : VIEW_TYPE_FOOTER;
    }

    public DemandInfoBean getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Type 0 inflates a record row; any other type inflates the loading footer.
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_require, parent, false);
            viewHolder = new RequireViewHolder(view, onItemClickListener);
        } else {
            View view = inflater.inflate(R.layout.loading_item, parent, false);
            viewHolder = new LoadingView(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The footer holder has nothing to bind, so only record holders are filled.
        if (holder instanceof RequireViewHolder) {
            DemandInfoBean demandInfoBean = getItem(position);
            ((RequireViewHolder) holder).binding(demandInfoBean);
        }
    }


    public void append(List<DemandInfoBean> data) {
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Clears and then appends, so the list holds exactly the new data; data must not be null
     * because addAll needs it.
     */
    public void refresh(List<DemandInfoBean> data) {
        dataList.clear();
        append(data);
    }

    @Override
    public int getItemCount() {
        // The footer adds exactly one row, and only while showLoadMore is set.
        int size = dataList.size();
        if (showLoadMore) {
            ++size;
        }
        return size;
    }

    public boolean isShowLoadMore() {
        return showLoadMore;
    }

    public void setShowLoadMore(boolean showLoadMore) {
        // Nothing is notified here; the change shows on the next append or refresh.
        this.showLoadMore = showLoadMore;
    }

    static class RequireViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout lGoods;
        private TextView pharmacyName;
        private TextView state;
        private Button reRegist;
        private Button btn_del;

        RequireViewHolder(View itemView, final OnItemClickListener onItemClickListener) {
            super(itemView);
            lGoods = itemView.findViewById(R.id.ll_item_goods);
            pharmacyName = itemView.findViewById(R.id.pharmacy_name);
            state = itemView.findViewById(R.id.state);
            reRegist = itemView.findViewById(R.id.re_regist);
            btn_del = itemView.findViewById(R.id.btn_del);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // NO_POSITION is returned while the holder has no current adapter position,
                    // and clicks at that moment are dropped.
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });

            reRegist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemBuyAgain(v, position);
                    }
                }
            });

            btn_del.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        onItemClickListener.onItemDel(v, position);
                    }
                }
            });
        }

        // 需要绑定数据
        public void binding(DemandInfoBean bean) {

            // Delete and buy-again buttons are shown or hidden per record, so recycled holders
            // never keep the previous record's state.
            btn_del.setVisibility(bean.isShowDelete() ? View.VISIBLE : View.GONE);
            reRegist.setVisibility(bean.isShowAgainRegist() ? View.VISIBLE : View.GONE);

            // 绑定数据
            pharmacyName.setText(bean.getPharmacyName());
            state.setText(bean.getStatusStr());
            // Cleared first because holders are recycled; otherwise goods rows from an earlier
            // record would pile up.
            lGoods.removeAllViews();

            // One goods row is inflated for each entry; getList() must not be null.
            for (int i = 0; i < bean.getList().size(); i++) {
                // With a null parent the root's XML layout params are not applied to the inflated
                // row.
                View v = LayoutInflater.from(pharmacyName.getContext()).inflate(R.layout.item_in_require, null);
                v.findViewById(R.id.ll_rx).setVisibility(bean.getList().get(i).isPrescription() ? View.VISIBLE : View.GONE);
                GlideHelper.setImage((ImageView) v.findViewById(R.id.goods_image), bean.getList().get(i).getGoodsImage());
                ((TextView) v.findViewById(R.id.goods_name)).setText(bean.getList().get(i).getGoodsName());
                ((TextView) v.findViewById(R.id.goods_spec)).setText(String.format("规格：%s", bean.getList().get(i).getGoodsSpec()));
                ((TextView) v.findViewById(R.id.goods_num)).setText(String.format("x%s", bean.getList().get(i).getQuantity()));
                lGoods.addView(v);
            }
        }
    }

    /**
     * Callbacks receive adapter positions; implementers map them back to records with getItem.
     */
    interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemBuyAgain(View view, int position);

        void onItemDel(View view, int position);
    }

}
