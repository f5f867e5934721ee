/*
 * Adapter behind the horizontal goods strip of the home-page flash-sale module. PanicBuyingView
 * builds it with the goods list plus scene type, name and status, and the list is copied into the
 * adapter's own ArrayList. Each bind fills image, sale price, struck-through original price,
 * optional label and a sold-out overlay. Tapping an item resolves a goods-detail Intent through
 * Router. The goods ids, image path, the three scene values and the one-based position go along as
 * string extras.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.PanicBuying;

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
import com.garneno.support.http.api.homepage_api.MainFlashGoodsBean;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  首页抢购子item的adapter
 *
 */
public class PanicBuyingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for image loading and to start the detail activity; only the six-argument constructor
     * sets it.
     */
    private Context context;
    private ArrayList<MainFlashGoodsBean> goodsListdata;
    private int viewHight;
    /**
     * The three scene values are passed unchanged into the detail Intent as goodsfromtype,
     * goodsfromname and goodsfromstatus.
     */
    private String sceneType;
    private String sceneName;
    private String sceneStatus;

    public PanicBuyingAdapter(){
        goodsListdata = new ArrayList<>();
    }

    public PanicBuyingAdapter(List<MainFlashGoodsBean> datas, int viewHight, Context context,String sceneType,String sceneName,String sceneStatus){
        this.sceneType = sceneType;
        this.sceneName = sceneName;
        this.sceneStatus = sceneStatus;
        // The list must exist before setList runs, because setList clears it and appends into it.
        goodsListdata = new ArrayList<>();
        this.viewHight = viewHight;
        this.context = context;
        setList(datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PanicBuyingItemViewHolder(inflate(parent, R.layout.main_panicbuying_goods_item));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final MainFlashGoodsBean mainFlashGoodsBean = goodsListdata.get(position);
        PanicBuyingItemViewHolder panicBuyingViewHolder = (PanicBuyingItemViewHolder)viewHolder;
        GlideHelper.loadmainImgCornerWithError(context,mainFlashGoodsBean.getImgPath(), panicBuyingViewHolder.getImg_goods());
        // Each price is formatted with two decimals, passed through NumberUtils.subTwoAfterDotF,
        // then prefixed with ¥.
        panicBuyingViewHolder.getTv_price().setText("¥"+NumberUtils.subTwoAfterDotF(String.format("%.2f",mainFlashGoodsBean.getBuyingPrice())));
        panicBuyingViewHolder.getTv_restriction_ori_price().setText("¥"+NumberUtils.subTwoAfterDotF(String.format("%.2f",mainFlashGoodsBean.getNormalPrice())));
        //中划线
        panicBuyingViewHolder.getTv_restriction_ori_price().getPaint().setStrikeThruText(true);

        //抢购标签
        if (!TextUtils.isEmpty(mainFlashGoodsBean.getLabelName())){
            // Label visibility is set in both branches because holders are reused across items.
            panicBuyingViewHolder.getTv_lable_name().setVisibility(View.VISIBLE);
            panicBuyingViewHolder.getTv_lable_name().setText(mainFlashGoodsBean.getLabelName());
        } else {
            // INVISIBLE rather than GONE keeps the label's space in the layout, so items with and
            // without a label keep the same arrangement.
            panicBuyingViewHolder.getTv_lable_name().setVisibility(View.INVISIBLE);
        }
        //售空控制
        if (mainFlashGoodsBean.getStock() > 0) {
            // A stock of zero or below shows the sold-out view; the view is reset to GONE
            // otherwise because holders are reused.
            panicBuyingViewHolder.getTv_empty().setVisibility(View.GONE);
        } else {
            panicBuyingViewHolder.getTv_empty().setVisibility(View.VISIBLE);
        }
        // The listener is replaced on each bind and captures this bind's bean and position.
        panicBuyingViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到商品详情
                Intent intent = (Intent) Router.invoke(context, "melralia://jzt.jump.com/goods");
                intent.putExtra("goodsfrom","进入抢购商品详情页_首页");
                // Ids are turned into strings by concatenation, e.g. goodsId 123 becomes "123".
                intent.putExtra("goodsId",mainFlashGoodsBean.getGoodsId()+"");
                intent.putExtra("pharmacyId",mainFlashGoodsBean.getPharmacyId()+"");
                intent.putExtra("goodslistimg",mainFlashGoodsBean.getImgPath());
                //增加3个参数
                intent.putExtra("goodsfromtype",sceneType);
                intent.putExtra("goodsfromname",sceneName);
                intent.putExtra("goodsfromstatus",sceneStatus);
                //记录点击位置
                intent.putExtra("goodsfromindex",(position+1)+"");
                context.startActivity(intent);

            }
        });
    }

    @Override
    public int getItemCount() {
        return goodsListdata.size();
    }

    private View inflate(final ViewGroup parent, final int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }

    /**
     * 设置数据
     */
    public void setList(List<MainFlashGoodsBean> data) {
        // Replaces the content: clear, then append, so an empty list leaves the strip empty; a
        // null list would reach ArrayList.addAll and throw.
        goodsListdata.clear();
        append(data);
    }

    /**
     * 追加数据
     * @param data
     */
    public void append(List<MainFlashGoodsBean> data) {
        goodsListdata.addAll(data);
        // Every item is redrawn, since no changed range is tracked.
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one goods cell; the adapter reaches them through the getters.
     */
    class PanicBuyingItemViewHolder extends RecyclerView.ViewHolder {
        private View fl_item;
        private View tv_empty;
        private ImageView  img_goods;
        private TextView tv_price;
        private TextView tv_restriction_ori_price;
        private TextView tv_lable_name;

        private View itemRootView;//itemview

        public PanicBuyingItemViewHolder(View itemView) {
            super(itemView);
            fl_item = itemView.findViewById(R.id.fl_item);
            tv_empty = itemView.findViewById(R.id.tv_empty);
            img_goods = (ImageView)itemView.findViewById(R.id.ac_goods_Img);
            tv_price =  (TextView)itemView.findViewById(R.id.price);
            tv_restriction_ori_price = (TextView)itemView.findViewById(R.id.restriction_ori_price_tv);
            tv_lable_name = (TextView)itemView.findViewById(R.id.tv_lable_name);
            itemRootView = itemView.findViewById(R.id.cl_panic_item_view);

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
        public View getTv_empty() {
            return   tv_empty;
        }


        public View getItemRootView() {
            return itemRootView;
        }

        public void setItemRootView(View itemRootView) {
            this.itemRootView = itemRootView;
        }
    }
}
