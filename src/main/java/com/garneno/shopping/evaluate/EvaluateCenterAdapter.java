/*
 * Binds each evaluation entry to one card: the store name, plus one row inflated per item in
 * getCommentItemOriVOList. The list is kept by reference and grown in place by setData, which the
 * activity calls after each load-more page. Each row's button opens GoodsEvaluateActivity for that
 * item while it has not been evaluated.
 */
package com.garneno.shopping.evaluate;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.shopping.R;
import com.garneno.support.http.api.order_api.EvaluateDetialModel;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

public class EvaluateCenterAdapter extends RecyclerView.Adapter<EvaluateCenterAdapter.EvaluateViewHolder> {
    private Context context;
    /**
     * May be null, in which case getItemCount reports 0; setData calls addAll on it, so a list
     * that grows must be non-null and modifiable.
     */
    private List<EvaluateDetialModel.DataBean> data;

    class EvaluateViewHolder extends RecyclerView.ViewHolder{
        private TextView tvPharmacyName;
        private LinearLayout llOrderGoods;
        private Button btComment;

        public EvaluateViewHolder(View itemView) {
            super(itemView);
            tvPharmacyName = (TextView)itemView.findViewById(R.id.tv_pharmacy_name);
            llOrderGoods = (LinearLayout)itemView.findViewById(R.id.ll_order_goods);
            btComment=(Button)itemView.findViewById(R.id.btn_comment);
        }
    }

    public EvaluateCenterAdapter(Context context, List<EvaluateDetialModel.DataBean> data) {
        this.data=data;
        this.context=context;
    }

    @NonNull
    @Override
    public EvaluateCenterAdapter.EvaluateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_evaluate_center_list, parent, false);
        return new EvaluateViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull EvaluateCenterAdapter.EvaluateViewHolder holder, int position) {
        holder.tvPharmacyName.setText(data.get(position).getPharmacyName());
        // Holders are recycled, so rows from an earlier binding must be cleared before adding this
        // entry's rows.
        holder.llOrderGoods.removeAllViews();
        for(int i=0;i<data.get(position).getCommentItemOriVOList().size();i++){
            EvaluateDetialModel.DataBean.CommentItemOriVOListBean orderItem = data.get(position).getCommentItemOriVOList().get(i);
            View view = LayoutInflater.from(context).inflate(R.layout.item_evaluate_list_good, null);
            ImageView ivGoodsImg = (ImageView) view.findViewById(R.id.iv_goods_img);
            TextView tvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
            TextView btn_comment = (TextView) view.findViewById(R.id.btn_comment);
            TextView tvGoodsSpec=(TextView) view.findViewById(R.id.tv_goods_spec);
            View llRx = view.findViewById(R.id.ll_rx);
            // The prescription marker shows only when the prescriptionType is exactly 1.
            llRx.setVisibility(orderItem.getPrescriptionType() == 1 ? View.VISIBLE : View.GONE);

            GlideHelper.setImage(ivGoodsImg, orderItem.getAttachUrl());
            tvGoodsName.setText(orderItem.getItemName());
            tvGoodsSpec.setText("规格："+orderItem.getItemSpec());

            // The listener is attached in both states; a disabled view delivers no clicks, so it
            // only fires for items not yet evaluated.
            btn_comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the item's order number and channel SKU, so the evaluation screen
                    // opens for that one item.
                    context.startActivity(new Intent(context, GoodsEvaluateActivity.class).putExtra("ORDER_ID", orderItem.getOrderNumber()).putExtra("channelSkuId", orderItem.getChannelSkuId()));
                }
            });
            // Flag 0 shows an enabled "评价" button in the main color; any other value shows a
            // greyed, disabled "已评价".
            if (orderItem.getItemCommentFlag() == 0) {
                btn_comment.setText("评价");
                btn_comment.setEnabled(true);
                btn_comment.setBackgroundResource(R.drawable.bg_corners_red_stroke);
                btn_comment.setTextColor(context.getResources().getColor(R.color.main_color));
            } else {
                btn_comment.setText("已评价");
                btn_comment.setEnabled(false);
                btn_comment.setBackgroundResource(R.drawable.bg_corners_gray_stroke);
                btn_comment.setTextColor(context.getResources().getColor(R.color.base_color_common_text));
            }

            holder.llOrderGoods.addView(view);
        }

    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }
    /**
     * Appends rather than replaces, and notifies this adapter itself; the activity then also
     * notifies the wrapper around it.
     */
    public void setData(List<EvaluateDetialModel.DataBean> data) {
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }
}
