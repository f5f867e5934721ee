/*
 * Adapter for a grid of recommended goods owned by RecommendGoodsPageFragment. Each row shows
 * name, brief, spec, price, an optional purchase price with its icon, a prescription marker, an
 * out-of-stock label, and at most one activity tag. The thumbnail is loaded through GlideHelper.
 * Tapping a row opens the goods detail route with the goods and pharmacy ids. Tapping the buy icon
 * calls back into the fragment's addToCart. The goods list is held by reference and grown in place
 * by setData.
 */
package com.garneno.kingpharmacist.mainhomepage.recommendGoods;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.List;

public class RecommendGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read from the fragment once, at construction, so the adapter must be created while the
     * fragment is attached for this to be non-null. It is used for inflation, colors and starting
     * activities.
     */
    private Context context;

    /**
     * Owning fragment. The buy-icon listener forwards cart requests here.
     */
    private RecommendGoodsPageFragment fragment;
    private List<GoodsRecommendModel.DataBean> goodsList;

    public RecommendGoodsAdapter(RecommendGoodsPageFragment context, List<GoodsRecommendModel.DataBean> goodsList) {
        this.context = context.getContext();
        this.fragment = context;
        this.goodsList = goodsList;
    }

    /**
     * Every position reports ITEM_GOODS, so onCreateViewHolder ignores viewType and always builds
     * a GoodsHolder.
     */
    @Override
    public int getItemViewType(int position) {

        return ItemType.ITEM_GOODS.ordinal();
    }

    /**
     * The ordinal of the returned constant is the view-type value, which is 2 for ITEM_GOODS.
     */
    enum ItemType {
        ITEM_ORDER,
        ITEM_TITLE,
        ITEM_GOODS
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the adapter's stored context and attachToRoot false; RecyclerView attaches
        // the row itself.
        return new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_mine, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The instanceof check lets any other holder type pass through without binding.
        if (holder instanceof GoodsHolder) {

            final GoodsRecommendModel.DataBean goods = goodsList.get(position);
            // In a two-column grid, odd positions sit in the right column and get 5dp left and
            // 12dp right padding. Even positions get the mirror. The two columns are then 10dp
            // apart, with 12dp at each outer edge. Every row also gets 10dp bottom padding.
            if (position % 2 == 1) {
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(10));
            } else {
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(5), DensityUtil.dip2px(10));
            }

            ((GoodsHolder) holder).tv_name.setText(goods.getName());
            ((GoodsHolder) holder).tv_brief.setText(goods.getBrief());
            ((GoodsHolder) holder).tv_spec.setText(goods.getSpec());
            ((GoodsHolder) holder).ll_rx.setVisibility(goods.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);//1为处方
            ((GoodsHolder) holder).tv_empty.setVisibility(goods.isStock() ? View.GONE : View.VISIBLE);
            // The tag container is rebuilt on every bind because the holder, and its children, are
            // recycled.
            setActivityTags(((GoodsHolder) holder).ll_active_tags, goods);
            ((GoodsHolder) holder).tv_price.setText("¥" + NumberUtils.subTwoAfterDotF(goods.getPrice()));
            //采购价格
            if (goods.getInternalPrice()>0.00f) {
                ((GoodsHolder) holder).tv_pruchase_price.setText("¥" + goods.getInternalPrice());
                ((GoodsHolder) holder).tv_pruchase_price.setVisibility(View.VISIBLE);
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.VISIBLE);
                ((GoodsHolder) holder).tv_pruchase_price.getPaint().setStrikeThruText(false);
                ((GoodsHolder) holder).tv_pruchase_price.setTextColor(context.getResources().getColor(R.color.base_color_title_hint_text));
            } else {
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.GONE);
                ((GoodsHolder) holder).tv_pruchase_price.setVisibility(View.GONE);
            }
            // Loads the small picture. The same URL is also sent to the detail screen as
            // goodslistimg on tap.
            GlideHelper.setImage(((GoodsHolder) holder).iv_img, goods.getSmallPic());

            ((GoodsHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Router.invoke's result is cast to Intent. Both ids are sent as strings
                    // (goodsId 1024 becomes "1024"), together with a fixed source label.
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
                    // Adding to the cart is delegated to the owning fragment, which passes it to
                    // its presenter.
                    fragment.addToCart(goods.getPharmacyId(), goods.getGoodsId());
                }
            });
        }

    }
    //活动标签
    public void setActivityTags(LinearLayout ll_tags, GoodsRecommendModel.DataBean b) {
        //活动，最多显示1个
        if (b.getActivityList() != null && b.getActivityList().size() > 0) {
            // Shown only when the activity list has entries. The else branch uses INVISIBLE rather
            // than GONE, so the tag row keeps its space.
            ll_tags.setVisibility(View.VISIBLE);
            // Clearing first stops tags from an earlier binding from piling up in the recycled
            // container.
            if (ll_tags.getChildCount() > 0)
                ll_tags.removeAllViews();
            TextView iv;
            // idx counts iterations and breaks on the second, so only the first activity becomes a
            // tag. A list of three yields one tag, built from element 0.
            int idx = 0;
            for (int i = 0; i < b.getActivityList().size(); i++) {
                idx++;
                if (idx > 1) break;
                // These paddings, and the margin below, are raw pixels, unlike the dip2px values
                // used for the card padding.
                iv = new TextView(context);
                iv.setPadding(15, 0, 15, 1);
                GoodsRecommendModel.DataBean.ActivityBean activityBean = b.getActivityList().get(i);
                // Each known type sets text, a 10sp size, a color and a background. Types 1, 2, 13
                // and 14 share one style, 0 and 4 differ only in background, and 3 and 5 show a
                // fixed single character with larger padding. Type 16 shows only a background
                // image with empty text. An unlisted type hits default and still adds a blank,
                // unstyled TextView.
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
                    default:
                        break;
                }
                // Each tag wraps its content and gets a 16px left margin.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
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
        // A null list and an empty list both report zero rows.
        if (goodsList != null && goodsList.size() > 0) {
            return goodsList.size();
        }
        return 0;
    }

    /**
     * Appends to the list passed to the constructor, so the caller's list grows as well. No notify
     * call is made here.
     */
    public void setData(List<GoodsRecommendModel.DataBean> data) {
        goodsList.addAll(data);
    }

    /**
     * Caches four text views found by id in the given row view.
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

    public class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Caches every child view the bind step writes, each found once per inflated row.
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
