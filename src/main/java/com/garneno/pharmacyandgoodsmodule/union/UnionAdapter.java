/*
 * Binds bundle entries to list cards, showing at most the first five. Each card gets an optional
 * description block, one inflated row per goods item built by addGoods, a subtotal, and a button
 * whose label depends on whether any item is prescribed. Button taps go to the UnionClickListener
 * with an action type and the card position, so the presenter does the cart work.
 */
package com.garneno.pharmacyandgoodsmodule.union;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import com.garneno.utilsmodule.TextViewWithDiffUtil;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class UnionAdapter extends RecyclerView.Adapter<UnionAdapter.UnionHolder> {
    private Context context;
    private ArrayList<GoodsUnionCategoryInfoModel.DataBean> data;
    private UnionClickListener clickListener;

    public UnionAdapter(Context context, ArrayList<GoodsUnionCategoryInfoModel.DataBean> data, UnionClickListener clickListener) {
        this.context = context;
        this.data = data;
        this.clickListener = clickListener;

    }

    @Override
    public UnionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UnionHolder(LayoutInflater.from(context).inflate(R.layout.item_union, parent, false));
    }


    @Override
    public void onBindViewHolder(final UnionHolder holder, final int position) {
        final GoodsUnionCategoryInfoModel.DataBean dataBean = data.get(position);
        // The description block appears only when both the appraise text and the pack name are
        // non-empty. In that case the hint, divider, title, appraise text (capped at three lines)
        // and side-effect line are filled in.
        if (hasNoContent(dataBean.getAppraise()) || hasNoContent(dataBean.getPackName())) {
            holder.descreption.setVisibility(View.GONE);
        } else {
            holder.descreption.setVisibility(View.VISIBLE);
            holder.tvHint.setVisibility(View.VISIBLE);
            holder.line.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(dataBean.getPackName());
            holder.tvAppraise.setMaxLines(3);
            holder.tvAppraise.setText(dataBean.getAppraise());

            // The side-effect line starts with an 11dp notice icon, followed by a space and the
            // side-effect text.
            holder.tvSideEffect.setText(TextViewWithDiffUtil.getInstance().setTextDrawable(context, R.drawable.gray_notice, DensityUtil.dip2px(11), DensityUtil.dip2px(11)));
            holder.tvSideEffect.append(" " + dataBean.getSideEffect());
        }
        // addGoods returns true when any goods item is prescribed, which gives the "提交需求" label;
        // otherwise the label is "加入清单".
        if (addGoods(holder.goods, dataBean.getGoodsPackList())) holder.btnAdd.setText("提交需求");
        else holder.btnAdd.setText("加入清单");
        // The total price is turned into a string and formatted with StringUtils.formatFloat
        // behind the "小计:" prefix.
        holder.tvTotalAmount.setText("小计:" + StringUtils.formatFloat(dataBean.getTotalPrice() + ""));
        holder.btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                {
                    // Both labels set above lead to clickType(0), the cart action; any other
                    // button text sends type 2. position is the value captured when this card was
                    // bound.
                    if (!holder.btnAdd.getText().toString().equals("提交需求") && !holder.btnAdd.getText().toString().equals("加入清单"))
                        clickListener.clickType(2, position);
                    else {
                        clickListener.clickType(0, position);
                    }

                }
            }
        });
    }

    private boolean hasNoContent(String text) {

        // null and "" both count as having no content.
        if (text == null || text.equals("")) return true;
        else return false;
    }


    @Override
    public int getItemCount() {
        // Caps the row count at five: a list of 8 bundles shows 5, and a list of 3 shows 3.
        return data.size() > 5 ? 5 : data.size();
    }

    /**
     * Looks up each card's views once, when the holder is created, so binding does no view
     * searches.
     */
    public class UnionHolder extends RecyclerView.ViewHolder {
        private LinearLayout descreption;
        private LinearLayout goods;
        private TextView tvTitle, tvHint, tvAppraise, tvSideEffect, tvTotalAmount;
        private Button btnAdd;
        private View line;

        public UnionHolder(View itemView) {
            super(itemView);
            descreption = (LinearLayout) itemView.findViewById(R.id.ll_union_item_appraise);
            goods = (LinearLayout) itemView.findViewById(R.id.ll_union_item_goods);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_union_item_title);
            tvHint = (TextView) itemView.findViewById(R.id.tv_union_item_hint);
            tvAppraise = (TextView) itemView.findViewById(R.id.tv_union_item_appraise);
            tvSideEffect = (TextView) itemView.findViewById(R.id.tv_union_item_sideeffect);
            tvTotalAmount = (TextView) itemView.findViewById(R.id.tv_union_item_total_amount);
            btnAdd = (Button) itemView.findViewById(R.id.btn_union_item_add);
            line = itemView.findViewById(R.id.v_union_line);

        }

    }

    public boolean addGoods(LinearLayout parent, List<GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean> list) {
        // Clears rows from an earlier bind first, because recycled holders keep their child views
        // and rows would otherwise pile up.
        parent.removeAllViews();
        boolean b = true;
        boolean isChufang = false;
        for (int i = 0; i < list.size(); i++) {

            GoodsUnionCategoryInfoModel.DataBean.GoodsPackListBean goods = list.get(i);
            // Each row is inflated without a parent and added to parent at the end of the loop.
            final View view = LayoutInflater.from(context).inflate(R.layout.item_goods_union_info, null, false);
            ImageView ivGoods = view.findViewById(R.id.iv_union_info_img);
            TextView tvNum = view.findViewById(R.id.tv_union_info_number);
            TextView tvPrice = view.findViewById(R.id.tv_union_info_price);
            final TextView tvTitle = view.findViewById(R.id.tv_union_info_title);
            TextView tvPlus = view.findViewById(R.id.tv_union_info_add);
            GlideHelper.setImage(ivGoods, goods.getSmallPic());
            tvNum.setText(String.format("x%d", goods.getNum()));
            tvPrice.setText(String.format("¥ %s", StringUtils.formatFloat(goods.getPrice() + "")));
            tvTitle.setText(goods.getGoodsName());
            // Runs after layout, once the line count is known. A one-line title gets a trailing
            // newline so every title takes two lines.
            tvTitle.post(new Runnable() {
                @Override
                public void run() {
                    if (tvTitle.getLineCount() == 1) {
                        tvTitle.append("\n");
                    }
                }
            });
            // The plus sign between items is hidden on the last row, e.g. three items show two
            // plus signs.
            if (i == list.size() - 1) {
                tvPlus.setVisibility(View.GONE);
            }
            //得出是否包含OTC和处方药
            if (b && list.get(i).getNum() > 0) {
                if (list.get(i).getIsPrescribed() == 1) b = true;
                else b = false;
            }
            parent.addView(view);
            // isChufang becomes true on the first prescribed item and never goes back to false.
            if (list.get(i).getIsPrescribed() == 1) {
                isChufang = true;
            }
        }

        return isChufang;
    }

}
