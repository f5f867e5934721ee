/*
 * Renders the items of one goods bundle in a horizontal RecyclerView. The constructor copies the
 * given items into the adapter's own list, and every binding reads from that copy. Each row shows
 * the image, unit price, title and quantity. A "+" joiner appears after every item but the last,
 * and a prescription badge appears on prescription items. There is only one view type, so each
 * holder is cast straight to the inner ViewHolder.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.util.ArrayList;
import java.util.List;

public class MatchGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty and is filled only in the constructor; nothing else in the class changes it.
     */
    private List<GoodsTreatmentModel.DataBean.CombinationListBean.SubListBean> goodsListdata = new ArrayList<>();
    private Context context;

    public MatchGoodsAdapter(Context context, List<GoodsTreatmentModel.DataBean.CombinationListBean.SubListBean> datas) {
        this.context = context;
        goodsListdata.addAll(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchGoodsAdapter.ViewHolder(inflate(parent, R.layout.item_match_goods));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        GoodsTreatmentModel.DataBean.CombinationListBean.SubListBean itemGoodsBean = goodsListdata.get(position);
        MatchGoodsAdapter.ViewHolder viewHolder = ((ViewHolder) holder);
        GlideHelper.loadmainImg(itemGoodsBean.getMainImageUrl(), viewHolder.iv_img);
        // Unit price per item, formatted through NumberUtils.subTwoAfterDotF; the quantity is
        // shown apart as "x" plus the count.
        viewHolder.tv_price.setText("¥" + NumberUtils.subTwoAfterDotF(itemGoodsBean.getSaleUnitPrice() + ""));
        viewHolder.tv_name.setText(itemGoodsBean.getSkuTitle());
        viewHolder.tv_num.setText("x" + itemGoodsBean.getQuantity());
        // Hides the joiner on the last row. With three items, positions 0 and 1 show "+" and
        // position 2 does not.
        viewHolder.tv_plus.setVisibility(position == goodsListdata.size() - 1 ? View.GONE : View.VISIBLE);
        // The badge is shown or hidden on every bind, so a recycled row never keeps the previous
        // item's state.
        viewHolder.ib_rx.setVisibility(itemGoodsBean.isPrescription() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return goodsListdata.size();
    }

    /**
     * Inflates with the parent for layout params but does not attach the view, because
     * RecyclerView attaches it itself.
     */
    private View inflate(ViewGroup parent, @LayoutRes int layoutRes) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutRes, parent, false);

    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_price;
        private TextView tv_name;
        private TextView tv_plus;
        private TextView tv_num;
        private View ib_rx;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_plus = (TextView) itemView.findViewById(R.id.tv_plus);
            tv_num = (TextView) itemView.findViewById(R.id.tv_num);
            ib_rx = itemView.findViewById(R.id.ib_rx);
        }
    }

}
