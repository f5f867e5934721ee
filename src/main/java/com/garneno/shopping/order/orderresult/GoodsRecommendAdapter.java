/*
 * Backs the order-success screen's grid. Row 0 shows the placed order's summary, row 1 a static
 * heading, and each later row one recommended product; when there are no products the list has
 * only the order row. The view type from getItemViewType decides both the holder built in
 * onCreateViewHolder and the span size set when the adapter is attached, so goods take one grid
 * cell while the other two rows fill the width. Tapping a product row opens the product page, and
 * its buy icon calls addToCart, which posts a one-unit add-to-cart request. More products are
 * appended through setData.
 */
package com.garneno.shopping.order.orderresult;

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
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list is stored by reference, not copied, and setData appends into it. Adapter
     * position p (p >= 2) reads element p - 2.
     */
    private List<GoodsRecommendModel.DataBean> goodsList;
    /**
     * Auto-unboxed on each order-row bind, so it must be non-null. True selects the online-payment
     * label and false the cash-on-delivery label.
     */
    private Boolean paymentType;
    /**
     * Order result whose getData().getOrder() supplies row 0's prescription flag, final amount and
     * the order id used by the detail link.
     */
    private OrderSuccModel succ;

    public GoodsRecommendAdapter(Context context, List<GoodsRecommendModel.DataBean> goodsList,
                                 Boolean paymentType, OrderSuccModel succ) {
        this.context = context;
        this.goodsList = goodsList;
        this.paymentType = paymentType;
        this.succ = succ;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Assumes the RecyclerView already has a GridLayoutManager when this adapter is attached;
        // any other manager fails this cast.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Goods rows take one cell, while the order and title rows span the full width.
                // Example: with a span count of 2, positions 0 and 1 return 2 and every goods
                // position returns 1.
                return adapter.getItemViewType(position) == ItemType.ITEM_GOODS.ordinal() ? 1 : gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With goods present, position 0 is the order row, 1 is the title and 2 onward are goods.
        // With a null or empty list the single row counted by getItemCount is the order row.
        return goodsList != null && goodsList.size() > 0 ? position == 0 ? ItemType.ITEM_ORDER.ordinal()
                : position == 1 ? ItemType.ITEM_TITLE.ordinal() : ItemType.ITEM_GOODS.ordinal() : ItemType.ITEM_ORDER.ordinal();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any type other than order or title gets the product layout, matching the fall-through in
        // getItemViewType.
        return viewType == ItemType.ITEM_ORDER.ordinal() ? new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_succ_order_info_new, parent, false)) :
                viewType == ItemType.ITEM_TITLE.ordinal() ? new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_succ_more_goods, parent, false)) :
                        new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Row 0 casts context to OrderSuccessActivity, so the adapter must be created with that
        // activity as its context. It shows the prescription note only when isPrescription is 1,
        // passes the banner image to the activity, and shows the final amount after "¥ ", passed
        // through NumberUtils.subZeroAndDot.
        if (holder instanceof OrderHolder) {
            // Both branches set the text, so a rebind always replaces the previous payment label.
            if (paymentType) ((OrderHolder) holder).tvPayment.setText("在线支付");
            else ((OrderHolder) holder).tvPayment.setText("货到付款");
            ((OrderHolder) holder).ll_rx_des.setVisibility(succ.getData().getOrder().getIsPrescription() == 1 ? View.VISIBLE : View.GONE);
            ((OrderSuccessActivity) context).set618Activity(((OrderHolder) holder).iv_img);

            ((OrderHolder) holder).tvPrice.setText(String.format("¥ %s", NumberUtils.subZeroAndDot("" + succ.getData().getOrder().getFinalAmount())));
            ((OrderHolder) holder).tvToMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Router.invoke returns an Object that is cast to Intent before the type extra
                    // of 1 is added for the home page route.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                }
            });
            ((OrderHolder) holder).tvToDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order detail route with this order's id and fromSuc set to true.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/order"))
                            .putExtra("orderId", succ.getData().getOrder().getOrderId())
                            .putExtra("fromSuc", true));
                }
            });
        } else if (holder instanceof GoodsHolder) {
            // Goods start at adapter position 2, so position 2 maps to element 0 and position 3 to
            // element 1.
            final GoodsRecommendModel.DataBean goods = goodsList.get(position - 2);
            // Padding alternates by position parity. Odd positions get 5dp left and 12dp right,
            // even positions 12dp left and 5dp right. The first product (position 2) therefore
            // gets the wider left padding, the second the wider right, and so on.
            if (position % 2 != 0)
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(5),0,DensityUtil.dip2px(12),DensityUtil.dip2px(10));
            else
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(12),0,DensityUtil.dip2px(5),DensityUtil.dip2px(10));
            ((GoodsHolder) holder).tv_name.setText(goods.getName());
            ((GoodsHolder) holder).tv_brief.setText(goods.getBrief());
            ((GoodsHolder) holder).tv_spec.setText(goods.getSpec());
            ((GoodsHolder) holder).ll_rx.setVisibility(goods.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
            ((GoodsHolder) holder).tv_empty.setVisibility(!goods.isStock() ? View.VISIBLE : View.GONE);
            // Rebuilds this product's tag strip. The method first clears tags left in a recycled
            // holder.
            setActivityTags(((GoodsHolder) holder).ll_active_tags, goods);
            // The main price goes through NumberUtils.subTwoAfterDotF before the yen prefix is
            // added. The internal price below is appended as its raw value.
            NumberUtils.setFormatPrice(((GoodsHolder) holder).tv_price, "¥ " + NumberUtils.subTwoAfterDotF(goods.getPrice()));
            // Both branches set the purchase views' visibility, so a recycled holder never keeps
            // the previous item's state. Any strike-through is cleared before the price is shown.
            if (goods.getInternalPrice() > 0) {
                ((GoodsHolder) holder).tv_pruchase_price.setText("¥" + goods.getInternalPrice());
                ((GoodsHolder) holder).tv_pruchase_price.setVisibility(View.VISIBLE);
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.VISIBLE);
                ((GoodsHolder) holder).tv_pruchase_price.getPaint().setStrikeThruText(false);
                ((GoodsHolder) holder).tv_pruchase_price.setTextColor(context.getResources().getColor(R.color.base_color_title_hint_text));
            } else {
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.GONE);
                ((GoodsHolder) holder).tv_pruchase_price.setVisibility(View.GONE);
            }
            // Loads the small picture; the same URL is passed as goodslistimg when the product
            // page opens.
            GlideHelper.setImage(((GoodsHolder) holder).iv_img, goods.getSmallPic());
            ((GoodsHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tracking event is sent only when the ZhugeUtils instance exists.
                    // Navigation below runs either way.
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.eventTrack("进入商品详情页_订单审核页", Arrays.asList("药品名称"), Arrays.asList(goods.getName()));
                    }

                    // Pharmacy and goods ids become strings through + "" before they are passed as
                    // extras.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/goods"))
                            .putExtra("pharmacyId", goods.getPharmacyId() + "")
                            .putExtra("goodsId", goods.getGoodsId() + "")
                            .putExtra("goodslistimg", goods.getSmallPic()));
                }
            });
            ((GoodsHolder) holder).iv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The buy icon adds one unit through addToCart without opening the product
                    // page.
                    addToCart(goods.getPharmacyId(), goods.getGoodsId());
                }
            });
        }
    }

    /**
     * Ordinals serve as the view-type integers (order 0, title 1, goods 2). getItemViewType, the
     * span lookup and onCreateViewHolder all compare against ordinal(), so reordering these
     * constants changes the ids but keeps the three in agreement.
     */
    enum ItemType {ITEM_ORDER, ITEM_TITLE, ITEM_GOODS}

    /**
     * Renders at most one tag: the loop exits once idx passes 1, so only the first activity entry
     * is shown. A non-empty list makes the strip visible and empties it first. A null or empty
     * list sets it INVISIBLE, which, unlike GONE, keeps its space in the layout.
     */
    public void setActivityTags(LinearLayout ll_tags, GoodsRecommendModel.DataBean b) {
        if (b.getActivityList() != null && b.getActivityList().size() > 0) {
            ll_tags.setVisibility(View.VISIBLE);
            if (ll_tags.getChildCount() > 0) {
                ll_tags.removeAllViews();
            }
            int idx = 0;
            for (int i = 0; i < b.getActivityList().size(); i++) {
                idx += 1;
                if (idx > 1) break;
                TextView iv = new TextView(context);
                // Default padding is in raw pixels; cases 3 and 5 override it.
                iv.setPadding(15, 0, 15, 1);
                GoodsRecommendModel.DataBean.ActivityBean activityBean = b.getActivityList().get(i);
                // Each listed activityType sets text, 10sp size, colour and a background drawable.
                // Types 3 and 5 use a fixed one-character label with tighter padding, and 16 shows
                // only a drawable with empty text. An unlisted type matches no case and still adds
                // an unstyled TextView with no text.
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
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels: 16 on the left and none elsewhere.
                lp.setMargins(16, 0, 0, 0);
                iv.setLayoutParams(lp);
                ll_tags.addView(iv);
            }
        } else {
            ll_tags.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Goods add one extra row each for the order and the title, so 4 goods give 6 rows. With
        // no goods only the order row is counted and no title row appears.
        return goodsList != null && goodsList.size() > 0 ? goodsList.size() + 2 : 1;
    }

    public void setData(List<GoodsRecommendModel.DataBean> data) {
        // Appends rather than replaces, then redraws every row. goodsList must already be a
        // non-null list that supports addAll.
        goodsList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Holds the order summary row's views, looked up once from item_succ_order_info_new.
     */
    public class OrderHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private LinearLayout rlPay;
        private TextView tvPayment;
        private TextView tvPriceTitle;
        private TextView tvPrice;
        private TextView tvToMain;
        private TextView tvToDetail;
        private View ll_rx_des;

        public OrderHolder(View itemView) {
            super(itemView);
            iv_img = itemView.findViewById(R.id.iv_img);
            rlPay = itemView.findViewById(R.id.rl_pay);
            tvPayment = itemView.findViewById(R.id.tv_payment);
            tvPriceTitle = itemView.findViewById(R.id.tv_price_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvToMain = itemView.findViewById(R.id.tv_to_main);
            tvToDetail = itemView.findViewById(R.id.tv_order_detail);
            ll_rx_des = itemView.findViewById(R.id.ll_rx_des);
        }
    }

    /**
     * The title row binds no data; its item_succ_more_goods layout is shown as inflated.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds one product cell's views from item_recommend_mine. onBindViewHolder sets the
     * visibility of each optional part it touches, so a recycled cell drops the previous product's
     * state.
     */
    public class GoodsHolder extends RecyclerView.ViewHolder {
        private LinearLayout ll_goods;
        private TextView tv_name;
        private TextView tv_brief;
        private TextView tv_spec;
        private TextView tv_empty;
        private TextView tv_price;
        private TextView tv_pruchase_price;
        private LinearLayout ll_rx;
        private ImageView iv_img;
        private ImageView iv_pruchase_icon;
        private ImageView iv_buy;
        private LinearLayout ll_active_tags;

        public GoodsHolder(View itemView) {
            super(itemView);
            ll_goods = itemView.findViewById(R.id.ll_goods);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_brief = itemView.findViewById(R.id.tv_brief);
            tv_spec = itemView.findViewById(R.id.tv_spec);
            tv_empty = itemView.findViewById(R.id.tv_empty);
            tv_price = itemView.findViewById(R.id.tv_price);
            tv_pruchase_price = itemView.findViewById(R.id.tv_pruchase_price);
            ll_rx = itemView.findViewById(R.id.ll_rx);
            iv_img = itemView.findViewById(R.id.iv_img);
            iv_pruchase_icon = itemView.findViewById(R.id.iv_pruchase_icon);
            iv_buy = itemView.findViewById(R.id.iv_buy);
            ll_active_tags = itemView.findViewById(R.id.ll_active_tags);
            tv_empty = itemView.findViewById(R.id.tv_empty);
        }
    }

    /**
     * Shows the activity's progress dialog when the context is a BaseActivity, then enqueues an
     * asynchronous request to add quantity 1 of the given product. Success, failure and special
     * responses all dismiss the dialog. Only success shows a toast, and it uses the response
     * body's message.
     */
    public void addToCart(long pharmacyId, long goodsId) {
        if (context instanceof BaseActivity) ((BaseActivity) context).showDialog();
        // Each call creates a new Retrofit service proxy from HttpUtils.getInstance().
        PharmacyGoodHttpApi pharmacyGoodHttpApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        Call<EmptyDataModel> call = pharmacyGoodHttpApi.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        call.enqueue(new JztNetCallback<EmptyDataModel>().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                if (context instanceof BaseActivity) ((BaseActivity) context).delDialog();
                // Reads the message from response.body(), so this path depends on a non-null body.
                ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                if (context instanceof BaseActivity) ((BaseActivity) context).delDialog();
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                if (context instanceof BaseActivity) ((BaseActivity) context).delDialog();
            }
        }).setHideToast(true).build());
    }
}
