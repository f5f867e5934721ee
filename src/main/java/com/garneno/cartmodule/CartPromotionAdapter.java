/*
 * Lists the promotion activities that one cart line can join, taken from the promotion model the
 * presenter holds when the adapter is built. Each row shows the activity's type and name, plus a
 * selected mark when its id equals checkedId. A tap moves the mark to that row, rebinds every row
 * and passes the activity id to the subclass through onItemClick.
 */
package com.garneno.cartmodule;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.support.http.api.cart_api.CartModel.DataBean.ListActivityBean;
import com.garneno.support.http.api.cart_api.CartPromotionModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities one cart line can take part in, as the presenter's last getGoodsActivity answer
 * lists them. The activity the line is in starts checked; tapping a row checks it and hands its id
 * to onItemClick.
 */
public abstract class CartPromotionAdapter extends RecyclerView.Adapter<CartPromotionAdapter.PromotionHolder> {

    private Context context;
    private List<ListActivityBean> data = new ArrayList<>();
    /**
     * Starts as the activity the line is already in and is replaced on every tap. Exactly one row
     * is marked, or none if no listed activity has this id.
     */
    private long checkedId;

    public CartPromotionAdapter(Context context, CartContract.Presenter presenter, long pharmacyId, long activityId) {
        this.context = context;
        this.checkedId = activityId;
        // The model is read only once, here, so later promotion answers do not reach this adapter.
        // If the model, its data or its list is null, data stays empty and getItemCount returns 0.
        CartPromotionModel model = presenter.getPModelImpl().getPromotionModel();
        if (model != null && model.getData() != null && model.getData().getActivityList() != null) {
            data = model.getData().getActivityList();
        }
    }

    @Override
    public PromotionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PromotionHolder(LayoutInflater.from(context).inflate(R.layout.item_show_activities_good, parent, false));
    }

    @Override
    public void onBindViewHolder(PromotionHolder holder, int position) {
        final ListActivityBean bean = data.get(position);
        holder.ivIcon.setText(bean.getActivityTypeString());
        // Uses getActivityName when getActivityNameString is null.
        holder.tvName.setText(bean.getActivityNameString() != null ? bean.getActivityNameString() : bean.getActivityName());
        holder.ivSelect.setImageResource(bean.getActivityId() == checkedId ? R.drawable.selected : R.drawable.unselected);
        holder.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkedId = bean.getActivityId();
                // Rebinding all rows is needed so that the previously checked row loses its
                // selected image, not just the tapped row gaining one.
                notifyDataSetChanged();
                onItemClick(bean.getActivityId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * This method is package-private and abstract, so subclasses must live in
     * com.garneno.cartmodule and decide what to do with the chosen id.
     */
    abstract void onItemClick(int activityId);

    static class PromotionHolder extends RecyclerView.ViewHolder {
        TextView ivIcon;
        TextView tvName;
        ImageView ivSelect;
        View llItem;

        PromotionHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_content);
            ivSelect = itemView.findViewById(R.id.iv_select);
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
