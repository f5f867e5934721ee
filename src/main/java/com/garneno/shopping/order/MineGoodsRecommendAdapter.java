/*
 * Shows recommended goods as a grid: one full-width title row at position 0, then one cell for
 * each goods entry. Each cell binds name, maker, spec, prescription badge, out-of-stock label, at
 * most one activity tag, price and internal price. Tapping a cell opens the goods page through an
 * Intent from Router. The buy button sends an add-to-cart request for quantity 1. The list passed
 * to the constructor is kept by reference, and setData appends to it.
 */
package com.garneno.shopping.order;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 推荐商品的adapter
 */

public class MineGoodsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types are these constants' ordinal() values, and every comparison in the adapter also
     * uses ordinal(), so the ints stay consistent.
     */
    enum ItemType {
        ITEM_ORDER,//订单
        ITEM_TITLE,//标题
        ITEM_GOODS//普通goods列表
    }

    private Context context;
    /**
     * This is the same object as context, kept as BaseActivity for showDialog and delDialog around
     * the cart request.
     */
    private BaseActivity activity;
    private List<GoodsRecommendModel.DataBean> goodsList;

    public MineGoodsRecommendAdapter(BaseActivity context, List<GoodsRecommendModel.DataBean> goodsList) {
        this.context = context;
        this.activity = context;
        this.goodsList = goodsList;
    }


    /**
     * The cast needs the RecyclerView to use a GridLayoutManager. Goods cells take one span and
     * every other type takes the whole row. For example, with span count 2 the title fills a row
     * and goods sit two per row.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int type = adapter.getItemViewType(position);
                if (type == ItemType.ITEM_GOODS.ordinal()) {
                    return 1;
                } else {
                    return gridLayoutManager.getSpanCount();
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With a null or empty list getItemCount is 0, so this branch only keeps the method
        // defined for any position.
        if (goodsList == null || goodsList.size() <= 0) {
            return ItemType.ITEM_GOODS.ordinal();
        }

        // Position 0 is always the title once there is at least one goods entry.
        if (position == 0) {
            return ItemType.ITEM_TITLE.ordinal();
        } else {
            return ItemType.ITEM_GOODS.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than the title inflates the goods cell layout.
        if (viewType == ItemType.ITEM_TITLE.ordinal()) {
            return new TitleHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_recommend_lable, parent, false));
        } else {
            return new GoodsHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_recommend_mine, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // TitleHolder binds nothing; the title row is the static layout inflated above.
        if (holder instanceof GoodsHolder) {
            // Adapter positions are shifted by one because of the title row, so position 1 maps to
            // goodsList index 0.
            final GoodsRecommendModel.DataBean goods = goodsList.get(position - 1);
            // Odd positions get 12 on the left and 5 on the right; even positions get the reverse.
            // In a two-span grid, with the title at 0, goods index 0 at position 1 starts a row on
            // the left, and goods index 1 at position 2 is on the right.
            if (position % 2 == 0) {
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(5f), 0, DensityUtil.dip2px(12f), DensityUtil.dip2px(10f));
            } else {
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(12f), 0, DensityUtil.dip2px(5f), DensityUtil.dip2px(10f));
            }
            ((GoodsHolder) holder).tv_name.setText(goods.getName());//商品名
            ((GoodsHolder) holder).tv_brief.setText(goods.getBrief());// 生产厂家
            ((GoodsHolder) holder).tv_spec.setText(goods.getSpec());// 规格
            ((GoodsHolder) holder).ll_rx.setVisibility(goods.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);//处方药标识
            ((GoodsHolder) holder).tv_empty.setVisibility(!goods.isStock() ? View.VISIBLE : View.GONE);
            //融合活动
            setActivityTags(((GoodsHolder) holder).ll_active_tags, goods);
            ((GoodsHolder) holder).tv_price.setText("¥" + NumberUtils.subTwoAfterDotF(goods.getPrice()));
            // The internal price and its icon show only when it is above 0. The strike-through and
            // colour are set again each time because holders are reused for other goods.
            if (goods.getInternalPrice() > 0) {//采购价
                ((GoodsHolder) holder).tv_pruchase_price.setText("¥" + goods.getInternalPrice());
                ((GoodsHolder) holder).tv_pruchase_price.setVisibility(View.VISIBLE);
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.VISIBLE);
                ((GoodsHolder) holder).tv_pruchase_price.getPaint().setStrikeThruText(false);
                ((GoodsHolder) holder).tv_pruchase_price.setTextColor(context.getResources().getColor(com.garneno.shopping.R.color.base_color_title_hint_text));
            } else {
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.GONE);
                ((GoodsHolder) holder).tv_pruchase_price.setVisibility(View.GONE);
            }
            GlideHelper.setImage(((GoodsHolder) holder).iv_img, goods.getSmallPic());
            ((GoodsHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Router.invoke returns an Object that is cast to Intent. The ids are sent as
                    // strings by concatenating them with "".
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/goods"))
                            .putExtra("goodsId", goods.getGoodsId() + "")
                            .putExtra("pharmacyId", goods.getPharmacyId() + "")
                            .putExtra("goodsfrom", "点击你可能还喜欢的_购物车页")
                            .putExtra("goodslistimg", goods.getSmallPic()));
                }
            });
            ((GoodsHolder) holder).iv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds one unit of this goods entry through addToCart.
                    addToCart(goods.getPharmacyId(), goods.getGoodsId());
                }
            });
        }
    }

    /*设置标签 ll_tags为标签的容器*/
    public void setActivityTags(LinearLayout ll_tags, GoodsRecommendModel.DataBean goods) {
        // With a non-empty activity list, the first activity becomes one tag. With a null or empty
        // list, the container is INVISIBLE, so it keeps its layout space, unlike GONE.
        if (goods.getActivityList() != null && goods.getActivityList().size() > 0) {//赋值并且只展示1个
            ll_tags.setVisibility(View.VISIBLE);
            // A reused holder may still hold the previous goods' tag, so old children are removed
            // before a new one is added.
            if (ll_tags.getChildCount() > 0) {//先清空本身子个数，避免复用问题
                ll_tags.removeAllViews();
            }
            // idx counts iterations and the loop stops on the second one. For a list of three, i=0
            // gives idx=1 and adds a tag, and i=1 gives idx=2 and breaks.
            int idx = 0;
            for (int i = 0; i < goods.getActivityList().size(); i++) {
                idx++;
                if (idx > 1) {//展示一个活动标签
                    break;
                }

                // The tag is built in code. Its padding and the margin below are raw pixel values,
                // not converted from dp.
                TextView iv = new TextView(context);
                iv.setPadding(15, 0, 15, 1);
                GoodsRecommendModel.DataBean.ActivityBean activityBean = goods.getActivityList().get(i);
                // activityType selects the tag's text and background. Types 3 and 5 show a fixed
                // single character with extra vertical padding, and type 5 uses white text. Type
                // 16 shows only a drawable background with no text. Any type not listed still adds
                // an empty, unstyled TextView.
                switch (activityBean.getActivityType()) {
                    case 0:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_activity_coupon);
                        break;
                    case 1:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 2:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 3:
                        iv.setText("得");
                        iv.setTextSize(10);
                        iv.setPadding(10, 5, 10, 5);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 4:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_round);
                        break;
                    case 5:
                        iv.setText("秒");
                        iv.setTextSize(10);
                        iv.setPadding(10, 5, 10, 5);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.white));
                        iv.setBackgroundResource(R.drawable.round_dot_bg);
                        break;
                    case 13:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 14:
                        iv.setText(activityBean.getActivityTitle());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        break;
                    case 16:
                        iv.setText("");
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.ic_cx_zhifujian);
                        break;

                }
                // The tag wraps its content, with a 16px left margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//定义控件的属性，长度，宽度都为包裹内容
                lp.setMargins(16, 0, 0, 0);//为控件设置外边距，左上右下
                iv.setLayoutParams(lp);//给iv添加控件的布局
                ll_tags.addView(iv);
            }
        } else {
            ll_tags.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public int getItemCount() {
        // One extra row for the title. An empty or null list gives 0 rows, so a title never shows
        // alone.
        return (goodsList != null && goodsList.size() > 0) ? (goodsList.size() + 1) : 0;
    }

    /**
     * Appends to the list held since construction, which is the caller's own list.
     */
    public void setData(List<GoodsRecommendModel.DataBean> data) {
        goodsList.addAll(data);
    }

    /**
     * Holds the inflated title layout only.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Finds the goods cell views once per inflated cell; onBindViewHolder fills them on each bind.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_goods;
        private TextView tv_name;//名称
        private TextView tv_brief;//生产厂家
        private TextView tv_spec;//规格
        private TextView tv_empty;//缺货
        private TextView tv_price;//售价
        private TextView tv_pruchase_price;//采购价
        private LinearLayout ll_rx;//处方药
        private ImageView iv_img;//药品图
        /**
         * Shown and hidden together with tv_pruchase_price.
         */
        private ImageView iv_pruchase_icon;
        private ImageView iv_buy;//购物按钮
        private LinearLayout ll_active_tags;//活动标签容器

        public GoodsHolder(View itemView) {
            super(itemView);
            ll_goods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_brief = (TextView) itemView.findViewById(R.id.tv_brief);
            tv_spec = (TextView) itemView.findViewById(R.id.tv_spec);
            tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
            tv_price = (TextView) itemView.findViewById(R.id.tv_price);
            tv_pruchase_price = (TextView) itemView.findViewById(R.id.tv_pruchase_price);
            ll_rx = (LinearLayout) itemView.findViewById(R.id.ll_rx);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);
            iv_pruchase_icon = (ImageView) itemView.findViewById(R.id.iv_pruchase_icon);
            iv_buy = (ImageView) itemView.findViewById(R.id.iv_buy);
            ll_active_tags = (LinearLayout) itemView.findViewById(R.id.ll_active_tags);
            tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Shows the activity's dialog, builds the cart API from the shared Retrofit instance from
     * HttpUtils, and queues an add request for quantity 1. Each callback branch dismisses the
     * dialog, so it closes on success, failure or a special response.
     */
    public void addToCart(long pharmacyId, long goodsId) {
        activity.showDialog();
        PharmacyGoodHttpApi pharmacyGoodHttpApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        Call<EmptyDataModel> call = pharmacyGoodHttpApi.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                activity.delDialog();
                // On success, the message from the response body is shown as a toast.
                ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                activity.delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                // A special response only dismisses the dialog, with no message shown here.
                activity.delDialog();
            }
        }).setHideToast(true).build());
    }
}
