/*
 * Shows home page flash-sale goods in a RecyclerView, each cell sized from a fixed height and the
 * goods image's aspect ratio. The adapter keeps its own list, replaced by setList or extended by
 * append, and either one redraws everything. Each bound cell shows the sale price, the
 * struck-through normal price and an optional label. A tap opens the flash-sale screen for that
 * goods id.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.PanicBuying;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.ui.flashSale.FlashSaleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页 抢购
 */

public class PanicBuyingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * setList and append copy references from the caller's list into this one, so later changes to
     * the caller's list are not seen until setList runs again.
     */
    private ArrayList<PanicBuying.GoodsListBean> goodsListdata = new ArrayList<>();
    /**
     * Height shared by every cell, set only by the three-argument constructor.
     */
    private int viewHight;
    private Context context;


    public PanicBuyingAdapter() {
    }

    public PanicBuyingAdapter(List<PanicBuying.GoodsListBean> datas, int viewHight, Context context) {
        this.viewHight = viewHight;
        this.context = context;
        setList(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PanicBuyingAdapter.PanicBuyingItemViewHolder(inflate(parent, R.layout.main_panicbuying_goods_item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final PanicBuying.GoodsListBean goodsListBean = goodsListdata.get(position);
        PanicBuyingAdapter.PanicBuyingItemViewHolder panicBuyingViewHolder = (PanicBuyingAdapter.PanicBuyingItemViewHolder) holder;

        //item尺寸
        int viewWidth = Math.round(viewHight * goodsListBean.getWidth() / goodsListBean.getHeight());
        // Fresh params replace the root's existing ones on every bind.
        ViewGroup.LayoutParams params_View = new ViewGroup.LayoutParams(viewWidth, viewHight);
        panicBuyingViewHolder.getItemRootView().setLayoutParams(params_View);

        ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + goodsListBean.getImgPath(), panicBuyingViewHolder.getImg_goods());
        panicBuyingViewHolder.getTv_price().setText("¥" + String.format("%.2f", goodsListBean.getBuyingPrice()));
        panicBuyingViewHolder.getTv_restriction_ori_price().setText("¥" + String.format("%.2f", goodsListBean.getNormalPrice()));
        // The strike flag is set on the TextView's paint at each bind, so every original price is
        // shown crossed out.
        panicBuyingViewHolder.getTv_restriction_ori_price().getPaint().setStrikeThruText(true); //中划线
        // Visibility is set in both branches because holders are reused, so an earlier item's
        // label would otherwise stay.
        if (!TextUtils.isEmpty(goodsListBean.getLabelName())) {
            panicBuyingViewHolder.getTv_lable_name().setVisibility(View.VISIBLE);
            panicBuyingViewHolder.getTv_lable_name().setText(goodsListBean.getLabelName());
        } else {
            panicBuyingViewHolder.getTv_lable_name().setVisibility(View.GONE);
        }

        // The listener captures this position's goods bean and replaces the one from the holder's
        // previous bind.
        panicBuyingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, FlashSaleActivity.class);
                long goodId = goodsListBean.getGoodsId();
                i.putExtra("goodId", goodId);
                context.startActivity(i);
            }
        });
    }


    @Override
    public int getItemCount() {
        return goodsListdata.size();
    }

    private View inflate(ViewGroup parent, int layoutRes) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
    }

    /**
     * Clears before appending, so it replaces rather than merges; a null list throws from addAll
     * after the old items are already gone.
     */
    public void setList(List<PanicBuying.GoodsListBean> data) {
        goodsListdata.clear();
        append(data);
    }

    public void append(List<PanicBuying.GoodsListBean> data) {
        goodsListdata.addAll(data);
        // Redraws the whole list rather than only the inserted range.
        notifyDataSetChanged();
    }


    /**
     * Looks up the cell's views once when the holder is made, so binding only reads stored
     * references.
     */
    class PanicBuyingItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView img_goods;
        private TextView tv_price;
        private TextView tv_restriction_ori_price;
        private TextView tv_lable_name;  //商品标签
        private View itemRootView;

        public PanicBuyingItemViewHolder(View itemView) {
            super(itemView);
            this.img_goods = (ImageView) itemView.findViewById(R.id.ac_goods_Img);
            this.tv_price = (TextView) itemView.findViewById(R.id.price);
            this.tv_restriction_ori_price = (TextView) itemView.findViewById(R.id.restriction_ori_price_tv);
            this.tv_lable_name = (TextView) itemView.findViewById(R.id.tv_lable_name);
            this.itemRootView = itemView.findViewById(R.id.ll_panic_item_view);
        }

        public ImageView getImg_goods() {
            return img_goods;
        }

        public TextView getTv_price() {
            return tv_price;
        }

        public TextView getTv_restriction_ori_price() {
            return tv_restriction_ori_price;
        }


        public TextView getTv_lable_name() {
            return tv_lable_name;
        }



        public View getItemRootView() {
            return itemRootView;
        }

        public void setItemRootView(View itemRootView) {
            this.itemRootView = itemRootView;
        }
    }

}
