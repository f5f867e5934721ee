/*
 * Adapter for the order-success screen: a grid showing an order summary card, then a title row and
 * the recommended goods. Positions 0 and 1 are the summary and title, and goods start at position
 * 2, so goods index = position − 2. With no goods only the summary is shown. The span lookup makes
 * goods take one grid cell and the other rows take the full width. The summary's texts and buttons
 * depend on the payment type, delivery shipping id and prescription flag of the order model passed
 * in.
 */
package com.garneno.ordermodule.orderresult;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.chat.qiyu.QiyuChat;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.constantresmodule.constants.Urls;
import com.garneno.ordermodule.R;
import com.garneno.utilsmodule.GlideHelper;
import com.garneno.utilsmodule.MathUtils;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.utilsmodule.router.Router;

import java.util.List;

public class GoodsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<GoodsRecommendModel.Goods> goodsList;
    private Context context;
    /**
     * Unboxed in onBindViewHolder: true shows the online-payment text and false shows the
     * cash-on-delivery text.
     */
    private Boolean paymentType;

    /**
     * The ordinals of these values are the view-type ints returned by getItemViewType and compared
     * in onCreateViewHolder and the span lookup.
     */
    enum ItemType {
        ITEM_ORDER, ITEM_TITLE, ITEM_GOODS
    }

    private OrderSuccModel succ;

    public GoodsRecommendAdapter(Context context, List<GoodsRecommendModel.Goods> goodsList, Boolean paymentType, OrderSuccModel succ) {
        this.context = context;
        this.goodsList = goodsList;
        this.paymentType = paymentType;
        this.succ = succ;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // Casts the layout manager, so this adapter needs a GridLayoutManager.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Asks the RecyclerView for its current adapter, so the view type comes from
                // whatever adapter is attached at that moment.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                return adapter.getItemViewType(position) == ItemType.ITEM_GOODS.ordinal() ? 1 : gridLayoutManager.getSpanCount();
            }
        });

    }

    @Override
    public int getItemViewType(int position) {
        if (goodsList != null && goodsList.size() > 0) {
            // Example with 3 goods: position 0 is ITEM_ORDER, 1 is ITEM_TITLE, and 2–4 are
            // ITEM_GOODS.
            return position == 0 ? ItemType.ITEM_ORDER.ordinal() : position == 1 ? ItemType.ITEM_TITLE.ordinal() : ItemType.ITEM_GOODS.ordinal();
        } else {
            return ItemType.ITEM_ORDER.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == ItemType.ITEM_ORDER.ordinal() ? new OrderHolder(LayoutInflater.from(context).inflate(R.layout.item_succ_order_info, parent, false)) :
                viewType == ItemType.ITEM_TITLE.ordinal() ? new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_succ_more_goods, parent, false)) :
                        new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_order_succ_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OrderHolder) {
            if (paymentType) {
                ((OrderHolder) holder).tvPayment.setText("在线支付");
            } else {
                ((OrderHolder) holder).tvPayment.setText("货到付款");
            }
            // Hides the time row for order shipping id 1. The delivery check below sets visibility
            // in every branch, so it decides the final state.
            if ((succ.getData().getOrder().getShippingId() == 1)) {
                ((OrderHolder) holder).tvTime.setVisibility(View.GONE);
            }
            String deliveryText = succ.getOrderDelivery(succ.getData().getDelivery());
            // Delivery shipping ids 1 and 9 hide the time row and any other id shows it. Setting
            // it each time also resets a recycled view.
            long shippingId = succ.getData().getDelivery().getShippingId();
            if (shippingId == 1) {
                ((OrderHolder) holder).tvTime.setVisibility(View.GONE);
            } else if (shippingId == 9) {
                ((OrderHolder) holder).tvTime.setVisibility(View.GONE);
            } else {
                ((OrderHolder) holder).tvTime.setVisibility(View.VISIBLE);
            }
            // For prescription orders (flag 1), the card shows the review message, hides the pay
            // row, shows the Rx notice and relabels the price title and the detail button.
            if (succ.getData().getOrder().getIsPrescription() == 1) {
                ((OrderHolder) holder).tvSuccText.setText("提交成功，等待药师审核");
                ((OrderHolder) holder).rlPay.setVisibility(View.GONE);
                ((OrderHolder) holder).tvRxNotice.setVisibility(View.VISIBLE);
                ((OrderHolder) holder).tvPriceTitle.setText("药店报价");
                ((OrderHolder) holder).tvToDetail.setText("查询审核进度");
                ((OrderHolder) holder).tvTime.setText(deliveryText);
            } else {
                ((OrderHolder) holder).tvTime.setText(deliveryText);
            }
            ((OrderHolder) holder).tvPrice.setText(NumberUtils.subZeroAndDot("" + succ.getData().getOrder().getFinalAmount()));
            ((OrderHolder) holder).tvToMain.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    context.startActivity(((Intent) Router.invoke(context, "melralia://toMain")).putExtra("type", 1));
                }
            });
            ((OrderHolder) holder).tvToDetail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The same prescription flag changes what the detail button does: it opens the
                    // customer-service chat after recording a chat tracker event when a tracker
                    // exists, instead of routing to the order detail page.
                    if (succ.getData().getOrder().getIsPrescription() == 1) {
                        if(TrackerUtils.getInstance() != null) {
                            TrackerUtils.getInstance().addChatTracker(1);
                        }
                        //跳转七鱼客服聊天
                        QiyuChat.getInstance().startChat(context,QiyuParam.createKF(null,1));
                    } else {
                        // Passes the order id and fromSuc=true to the order detail route.
                        context.startActivity(((Intent) Router.invoke(context, "melralia://toOrderDetail")).putExtra("orderId", succ.getData().getOrder().getOrderId()).putExtra("fromSuc", true));
                    }
                }
            });
        } else if (holder instanceof GoodsHolder) {
            // Skips the summary and title rows. Position 2 maps to goodsList index 0.
            final GoodsRecommendModel.Goods toClickData = goodsList.get(position - 2);
            if (!TextUtils.isEmpty(toClickData.getSmallPic())) {
                // The image URL is the image domain followed by the small-picture path. An empty
                // path falls back to the default image.
                GlideHelper.loadmainImg(context, Urls.IMAGE_DOMAIN + toClickData.getSmallPic(), ((GoodsHolder) holder).ivGoodsImg);
            } else {
                ((GoodsHolder) holder).ivGoodsImg.setImageResource(R.drawable.default_img);
            }
            String spec = "";
            // A missing spec becomes "", so the name is followed by a single space.
            if (!TextUtils.isEmpty(toClickData.getSpec())) {
                spec = toClickData.getSpec();
            }
            ((GoodsHolder) holder).tvName.setText(toClickData.getName() + " " + spec);
            ((GoodsHolder) holder).tvPrice.setText(NumberUtils.subZeroAndDot("" + MathUtils.formatPrice(toClickData.getPrice())));
           
            //配送方式
            switch (toClickData.getShipping()) {
                // Shipping 0 and any unlisted value hide the badge. Values 1, 2 and 3 show the
                // o2o, b2c and foreign icons. Setting visibility each time keeps recycled views
                // correct.
                case 0:
                default:
                    ((GoodsHolder) holder).ivShip.setVisibility(View.GONE);
                    break;
                case 1:
                    ((GoodsHolder) holder).ivShip.setVisibility(View.VISIBLE);
                    ((GoodsHolder) holder).ivShip.setImageResource(R.mipmap.shipping_o2o);
                    break;
                case 2:
                    ((GoodsHolder) holder).ivShip.setVisibility(View.VISIBLE);
                    ((GoodsHolder) holder).ivShip.setImageResource(R.mipmap.shipping_b2c);
                    break;
                case 3:
                    ((GoodsHolder) holder).ivShip.setVisibility(View.VISIBLE);
                    ((GoodsHolder) holder).ivShip.setImageResource(R.mipmap.shipping_foreign);
                    break;
            }
            //商品跳转详情
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both ids are sent to the goods-detail route as strings.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://toGoodsDetails")).putExtra("pharmacyId", toClickData.getPharmacyId() + "").
                            putExtra("goodsId", toClickData.getGoodsId() + ""));
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        if (goodsList != null && goodsList.size() > 0) {
            // Adds 2 for the summary and title rows, so 3 goods give 5 items. A null or empty list
            // gives only the summary row.
            return goodsList.size() + 2;
        } else {
            return 1;
        }
    }

    public class OrderHolder extends RecyclerView.ViewHolder {
        private TextView tvSuccText, tvTime, tvPayment, tvPrice, tvToMain, tvToDetail, tvPriceTitle, tvRxNotice;
        private RelativeLayout rlPay;

        public OrderHolder(View itemView) {
            super(itemView);
            tvSuccText = itemView.findViewById(R.id.tv_succ_text);
            tvTime = itemView.findViewById(R.id.tv_time);
            rlPay = itemView.findViewById(R.id.rl_pay);
            tvPayment = itemView.findViewById(R.id.tv_payment);
            tvPriceTitle = itemView.findViewById(R.id.tv_price_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvRxNotice = itemView.findViewById(R.id.tv_rx_notice);
            tvToMain = itemView.findViewById(R.id.tv_to_main);
            tvToDetail = itemView.findViewById(R.id.tv_order_detail);
        }
    }

    public class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    public class GoodsHolder extends RecyclerView.ViewHolder {
        private ImageView ivGoodsImg, ivShip;
        private TextView tvName, tvPrice;

        public GoodsHolder(View itemView) {
            super(itemView);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            ivShip = itemView.findViewById(R.id.iv_shipping);
        }
    }


    /**
     * Appends to the list given to the constructor, which must be non-null and mutable, then
     * redraws everything. The summary and title rows keep positions 0 and 1.
     */
    public void setData(List<GoodsRecommendModel.Goods> data) {
        this.goodsList.addAll(data);
        notifyDataSetChanged();
    }
}
