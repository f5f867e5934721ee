/*
 * Feeds a grid RecyclerView on the post-evaluation screen. Position 0 is a header with navigation
 * buttons, position 1 is a title row, and each later position is one recommended goods card taken
 * from goodsList at index position minus 2. getItemViewType, getItemCount and onCreateViewHolder
 * all follow that layout, and onAttachedToRecyclerView makes every non-goods row span the full
 * grid width while a goods card takes one column. The header's labels and click targets depend on
 * the hosting EvaluateSuccessActivity's title text and on isAllFinish, and goods cards hand
 * add-to-cart and detail navigation back to that activity. setData appends a further page into the
 * same list, so the caller notifies the RecyclerView afterwards.
 */
package com.garneno.shopping.evaluate;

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

import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.shopping.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.List;

public class EvaluateGoodsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Hosting screen, used to inflate layouts and start activities, and read for its title text
     * and its addToCart method.
     */
    private EvaluateSuccessActivity context;
    /**
     * Recommended goods, where index i is shown at adapter position i + 2; a null or empty list
     * leaves only the header row.
     */
    private List<GoodsRecommendModel.DataBean> goodsList;

    /**
     * When true, the header hides the continue button and shows the order-detail button;
     * onBindViewHolder can switch it to true, and because it is a field it then stays true for
     * later binds.
     */
    private boolean isAllFinish;
    /**
     * Sent as an extra when opening the order page or the evaluation center.
     */
    private String orderId;

    public EvaluateGoodsRecommendAdapter(EvaluateSuccessActivity context, List<GoodsRecommendModel.DataBean> goodsList, boolean isAllFinish, String orderId) {
        this.context = context;
        this.goodsList = goodsList;
        this.isAllFinish = isAllFinish;
        this.orderId = orderId;
    }

    /**
     * The ordinals of these constants are the view-type ints, and every use goes through
     * ordinal(), so the three methods that compare types stay consistent with each other.
     */
    enum ItemType {
        ITEM_ORDER,      //订单Item
        ITEM_TITLE,
        ITEM_GOODS       //商品Item
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The cast assumes the RecyclerView uses a GridLayoutManager; any other layout manager
        // throws ClassCastException here.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Looks up the type through whichever adapter is currently set on the
                // RecyclerView, not necessarily this one, so a wrapping adapter's positions and
                // types are the ones checked.
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // For example, with a span count of 2 the header and title take both columns and
                // goods cards take one each, so the goods fill two per row; any type other than
                // the goods ordinal gets the whole row.
                return adapter.getItemViewType(position) == ItemType.ITEM_GOODS.ordinal() ? 1
                        : gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // With goods present, 0 is the header, 1 is the title and 2 onward are goods; with a null
        // or empty list the single counted row is the header.
        if (goodsList != null && goodsList.size() > 0) {
            return position == 0 ? ItemType.ITEM_ORDER.ordinal() :
                    (position == 1 ? ItemType.ITEM_TITLE.ordinal() : ItemType.ITEM_GOODS.ordinal());
        } else {
            return ItemType.ITEM_ORDER.ordinal();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The header and title types inflate their own layouts, and any other type falls through
        // to a goods card.
        return viewType == ItemType.ITEM_ORDER.ordinal() ? new HeadHolder(LayoutInflater.from(context).inflate(R.layout.item_succ_evaluate_head, parent, false)) :
                (viewType == ItemType.ITEM_TITLE.ordinal() ? new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_succ_more_goods, parent, false))
                        : new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_mine, parent, false)));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Sets default listeners on all three header buttons first; the title check below may then
        // replace two of them along with their labels.
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).tv_go_on.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Continue simply closes the hosting activity.
                    context.finish();
                }
            });
            ((HeadHolder) holder).tv_to_main.setOnClickListener(new View.OnClickListener() { //回首页
                @Override
                public void onClick(View v) {
                    // The result of Router.invoke is cast to Intent and started with a type extra
                    // of 1.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/homepageVC"))
                            .putExtra("type", 1));
                }
            });
            ((HeadHolder) holder).tv_order_detail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order route with this adapter's orderId and fromSuc set to true.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/order"))
                            .putExtra("orderId", orderId).putExtra("fromSuc", true));
                }
            });

            // When the activity's title equals this text, the header is relabelled: the
            // order-detail button now opens the page reached through HlyjManager, and the home
            // button opens EvaluateCenterActivity for this order.
            if ("确认收货".equals(context.getTitleText())) {
                // Forcing isAllFinish here makes the visibility lines below hide continue and show
                // the relabelled order-detail button.
                isAllFinish = true;
                ((HeadHolder) holder).tv_title.setText("确认收货成功！");
                ((HeadHolder) holder).tv_order_detail.setText("联系客服");
                ((HeadHolder) holder).tv_order_detail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        HlyjManager.getInstance().toHlyjH5(context);
                    }
                });
                ((HeadHolder) holder).tv_to_main.setText("评价晒单");
                ((HeadHolder) holder).tv_to_main.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // EvaluateCenterActivity receives the order under the ORDER_ID key, not
                        // the orderId key used for the order route.
                        Intent intent = new Intent(context, EvaluateCenterActivity.class).putExtra("ORDER_ID", orderId);
                        context.startActivity(intent);
                    }
                });

            }

            ((HeadHolder) holder).tv_go_on.setVisibility(isAllFinish ? View.GONE : View.VISIBLE);
            ((HeadHolder) holder).tv_order_detail.setVisibility(isAllFinish ? View.VISIBLE : View.GONE);

        } else if (holder instanceof GoodsHolder) {
            // Goods start at adapter position 2, so position 2 reads index 0 and position 7 reads
            // index 5.
            final GoodsRecommendModel.DataBean goods = goodsList.get(position - 2);

            // Mirrored padding by parity: in a two-column grid, goods start at position 2, so even
            // positions (2, 4, ...) sit in the left column with 12dp on the outer left and 5dp
            // inside, while odd positions in the right column get the mirror image.
            if (position % 2 == 1) {
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(10));// in pixels (left, top, right, bottom)
            } else {
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(5), DensityUtil.dip2px(10));// in pixels (left, top, right, bottom)
            }
            ((GoodsHolder) holder).tv_name.setText(goods.getName());
            ((GoodsHolder) holder).tv_brief.setText(goods.getBrief());
            ((GoodsHolder) holder).tv_spec.setText(goods.getSpec());
            ((GoodsHolder) holder).ll_rx.setVisibility(goods.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
            ((GoodsHolder) holder).tv_empty.setVisibility(goods.isStock() ? View.GONE : View.VISIBLE);
            // Rebuilds the promotion tag on every bind, because a recycled holder can still hold
            // an earlier item's tag views.
            setActivityTags(((GoodsHolder) holder).ll_active_tags, goods);

            // The price is trimmed by NumberUtils.subTwoAfterDotF, prefixed with the currency
            // sign, then set through setFormatPrice.
            NumberUtils.setFormatPrice(((GoodsHolder) holder).tv_price, "¥ " + NumberUtils.subTwoAfterDotF(goods.getPrice()));

            // A positive internal price shows the second price and its icon; zero or negative
            // hides both, so a recycled card drops an earlier item's value.
            if (goods.getInternalPrice() > 0) {
                ((GoodsHolder) holder).tv_pruchase_price.setText("¥" +goods.getInternalPrice());
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.VISIBLE);
                ((GoodsHolder) holder).tv_pruchase_price.setVisibility(View.VISIBLE);
            }else {
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.GONE);
                ((GoodsHolder) holder).tv_pruchase_price.setVisibility(View.GONE);
            }


            // The same small picture is passed to the goods detail page on click.
            GlideHelper.setImage(((GoodsHolder) holder).iv_img, goods.getSmallPic());

            ((GoodsHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Goods and pharmacy ids are sent as strings by concatenating them with an
                    // empty string, and goodsfrom carries a fixed source label.
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/goods"))
                            .putExtra("goodsId", "" + goods.getGoodsId())
                            .putExtra("pharmacyId", "" + goods.getPharmacyId())
                            .putExtra("goodsfrom", "点击你可能还喜欢的_购物车页")
                            .putExtra("goodslistimg", goods.getSmallPic()));
                }
            });

            ((GoodsHolder) holder).iv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adding to cart is delegated to the hosting activity with this card's
                    // pharmacy and goods ids.
                    context.addToCart(goods.getPharmacyId(), goods.getGoodsId());
                }
            });
        }
    }

    /**
     * Fills ll_tags with at most one promotion tag, built from the first activity and styled by
     * its activityType. An unlisted type still adds a TextView, with no text and default styling.
     * With no activities the row becomes INVISIBLE rather than GONE, so it keeps its space in the
     * card.
     */
    public void setActivityTags(LinearLayout ll_tags, final GoodsRecommendModel.DataBean goods) {
        int count = 0;
        if (goods.getActivityList() != null && goods.getActivityList().size() > 0) {
            ll_tags.setVisibility(View.VISIBLE);
            if (ll_tags.getChildCount() > 0) {
                ll_tags.removeAllViews();
            }

            for (int i = 0; i < goods.getActivityList().size(); i++) {
                // count is incremented before the test, so only i == 0 passes; the second entry
                // reaches the else branch and breaks out of the loop.
                if (++count <= 1) {//显示个数
                    TextView iv = new TextView(context);
                    // These padding values and the margin below are raw pixels, unlike the
                    // dip2px-converted padding on the goods cards.
                    iv.setPadding(15, 0, 15, 1);
                    final GoodsRecommendModel.DataBean.ActivityBean activityBean = goods.getActivityList().get(i);
                    // Types 3 and 5 show a fixed single character with their own padding, type 16
                    // shows only a background drawable with empty text, and the other listed types
                    // show the activity title on a type-specific background.
                    switch (activityBean.getActivityType()) {
                        case 4:
                            iv.setText(activityBean.getActivityTitle());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_round);
                            break;
                        case 3:
                            iv.setText("得");
                            iv.setTextSize(10);
                            iv.setPadding(10, 5, 10, 5);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_frame);
                            break;
                        case 0:
                            iv.setText(activityBean.getActivityTitle());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_activity_coupon);
                            break;
                        case 2:
                            iv.setText(activityBean.getActivityTitle());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_frame);
                            break;
                        case 1:
                            iv.setText(activityBean.getActivityTitle());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_frame);
                            break;
                        case 5:
                            iv.setText("秒");
                            iv.setTextSize(10);
                            iv.setPadding(10, 5, 10, 5);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.white));
                            iv.setBackgroundResource(R.drawable.round_dot_bg);
                            break;
                        case 16:
                            iv.setText("");
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.ic_cx_zhifujian);
                            break;
                        case 14:
                            iv.setText(activityBean.getActivityTitle());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_frame);
                            break;
                        case 13:
                            iv.setText(activityBean.getActivityTitle());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_frame);
                            break;

                        default:
                            break;
                    }
                    LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    // The tag sits 16px from the start of the row.
                    linearParams.setMargins(16, 0, 0, 0);
                    iv.setLayoutParams(linearParams);
                    ll_tags.addView(iv);
                } else {
                    break;
                }
            }
        } else {
            ll_tags.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the header, the title and one row per goods item, so 6 goods give 8 rows; without
        // goods only the header is counted.
        return goodsList != null && goodsList.size() > 0 ? goodsList.size() + 2 : 1;
    }

    /**
     * Appends to the list passed to the constructor, so that list must be non-null and modifiable;
     * the presenter notifies the wrapping adapter after calling this.
     */
    public void setData(List<GoodsRecommendModel.DataBean> data) {
        goodsList.addAll(data);
    }

    /**
     * The title row binds nothing; its layout is static.
     */
    public class TitleHolder extends RecyclerView.ViewHolder {

        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Header views, looked up once per holder so each bind reuses them.
     */
    public class HeadHolder extends RecyclerView.ViewHolder {


        private TextView tv_title;
        private TextView tv_order_detail;
        private TextView tv_go_on;
        private TextView tv_to_main;

        public HeadHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
            tv_order_detail = (TextView) itemView.findViewById(R.id.tv_order_detail);
            tv_go_on = (TextView) itemView.findViewById(R.id.tv_go_on);
            tv_to_main = (TextView) itemView.findViewById(R.id.tv_to_main);
        }
    }

    /**
     * Views of one goods card, looked up once per holder.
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
}
