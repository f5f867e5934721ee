package com.garneno.kingpharmacist.myprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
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

/**
 * Shows a title row at position 0, followed by one cell per goods item. Adapter position p maps to
 * goodsList index p - 1. The list given to the constructor is kept by reference.
 */
public class MineGoodsRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    enum  ItemType {
        ITEM_ORDER, ITEM_TITLE, ITEM_GOODS
    }


    private List<GoodsRecommendModel.DataBean> goodsList;

    private Context context;
    private Fragment fragment;

    public MineGoodsRecommendAdapter(Fragment fragment, List<GoodsRecommendModel.DataBean> goodsList) {
        context = fragment.getContext();
        this.fragment = fragment;
        this.goodsList = goodsList;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        // Expects a GridLayoutManager to be set before this adapter is attached. Any other layout
        // manager fails this cast.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Goods cells take one span. The title row, or any other type, spans the full
                // width.
                return adapter.getItemViewType(position) == ItemType.ITEM_GOODS.ordinal() ? 1 : gridLayoutManager.getSpanCount();
            }
        });

    }


    /**
     * Return the view type of the item at <code>position</code> for the purposes
     * of view recycling.
     * <p>
     * <p>The default implementation of this method returns 0, making the assumption of
     * a single view type for the adapter. Unlike ListView adapters, types need not
     * be contiguous. Consider using id resources to uniquely identify item view types.
     *
     * @param position position to query
     * @return integer value identifying the type of the view needed to represent the item at
     * <code>position</code>. Type codes need not be contiguous.
     */
    @Override
    public int getItemViewType(int position) {
        // Position 0 is the title only when there is data. The fallback is never reached through
        // normal binding, because getItemCount returns 0 for a null or empty list.
        if (goodsList != null && goodsList.size() > 0) {
            return position == 0 ? ItemType.ITEM_TITLE.ordinal() : ItemType.ITEM_GOODS.ordinal();
        }
        return ItemType.ITEM_GOODS.ordinal();
    }

    /**
     * Called when RecyclerView needs a new {@link ViewHolder} of the given type to represent
     * an item.
     * <p>
     * <p>This new ViewHolder should be constructed with a new View that can represent the items
     * of the given type. You can either create a new View manually or inflate it from an XML
     * layout file.</p>
     * <p>
     * <p>The new ViewHolder will be used to display items of the adapter using
     * {@link #onBindViewHolder(ViewHolder, int, List)}. Since it will be re-used to display
     * different items in the data set, it is a good idea to cache references to sub views of
     * the View to avoid unnecessary {@link View#findViewById(int)} calls.</p>
     *
     * @param parent   The ViewGroup into which the new View will be added after it is bound to
     *                 an adapter position.
     * @param viewType The view type of the new View.
     * @return A new ViewHolder that holds a View of the given view type.
     * @see #getItemViewType(int)
     * @see #onBindViewHolder(ViewHolder, int)
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return viewType == ItemType.ITEM_TITLE.ordinal() ?
                new TitleHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_lable, parent, false)) :
                new GoodsHolder(LayoutInflater.from(context).inflate(R.layout.item_recommend_mine, parent, false));

    }

    /**
     * Called by RecyclerView to display the data at the specified position. This method should
     * update the contents of the {@link ViewHolder#itemView} to reflect the item at the given
     * position.
     * <p>
     * <p>Note that unlike {@link ListView}, RecyclerView will not call this method
     * again if the position of the item changes in the data set unless the item itself is
     * invalidated or the new position cannot be determined. For this reason, you should only
     * use the <code>position</code> parameter while acquiring the related data item inside
     * this method and should not keep a copy of it. If you need the position of an item later
     * on (e.g. in a click listener), use {@link ViewHolder#getAdapterPosition()} which will
     * have the updated adapter position.
     * <p>
     * Override {@link #onBindViewHolder(ViewHolder, int, List)} instead if Adapter can
     * handle efficient partial bind.
     *
     * @param holder   The ViewHolder which should be updated to represent the contents of the
     *                 item at the given position in the data set.
     * @param position The position of the item within the adapter's data set.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof GoodsHolder) {
            // Subtracts one to skip the title row. Position 1 binds goodsList.get(0).
            final GoodsRecommendModel.DataBean goods = goodsList.get(position - 1);
            // Assuming two columns, the first goods item sits at odd position 1 in the left
            // column. Odd positions get 12dp padding on the outer left and even positions get 12dp
            // on the outer right, with 5dp toward the middle.
            if (position % 2 == 0) {
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(12), DensityUtil.dip2px(10));
            } else {
                ((GoodsHolder) holder).ll_goods.setPadding(DensityUtil.dip2px(12), 0, DensityUtil.dip2px(5), DensityUtil.dip2px(10));
            }
            ((GoodsHolder) holder).tv_name.setText(goods.getName());
            ((GoodsHolder) holder).tv_brief.setText(goods.getBrief());
            ((GoodsHolder) holder).tv_spec.setText(goods.getSpec());
            ((GoodsHolder) holder).ll_rx.setVisibility(goods.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
            ((GoodsHolder) holder).tv_empty.setVisibility(goods.isStock() ? View.GONE : View.VISIBLE);
            // Rebuilds the tag row on every bind, because holders are reused across items.
            setActivityTags(((GoodsHolder) holder).ll_active_tags, goods);
            NumberUtils.setFormatPrice(((GoodsHolder) holder).tv_price, "¥ " + NumberUtils.subTwoAfterDotF(goods.getPrice()));
            // A positive internal price is shown with its icon. Otherwise the market price is
            // shown struck through in the common text colour.
            if (goods.getInternalPrice() > 0) {
                ((GoodsHolder) holder).tv_pruchase_price.setText("¥" + goods.getInternalPrice());
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.VISIBLE);
            } else {
                ((GoodsHolder) holder).tv_pruchase_price.setText("¥" + goods.getMarketPrice());
                ((GoodsHolder) holder).iv_pruchase_icon.setVisibility(View.GONE);
                ((GoodsHolder) holder).tv_pruchase_price.getPaint()
                        .setStrikeThruText(true);
                ((GoodsHolder) holder).tv_pruchase_price.setTextColor(context.getResources().getColor(R.color.base_color_common_text));
            }
            GlideHelper.setImage(((GoodsHolder) holder).iv_img, goods.getSmallPic());
            ((GoodsHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The router result is cast to an Intent. Ids are passed as strings through ""
                    // + value, so a number 12 arrives as "12".
                    context.startActivity(((Intent) Router.invoke(context, "melralia://jzt.jump.com/goods"))
                            .putExtra("goodsId", "" + goods.getGoodsId())
                            .putExtra("pharmacyId", "" + goods.getPharmacyId())
                            .putExtra("goodsfrom", "点击你可能还喜欢的_购物车页"));
                }
            });
            ((GoodsHolder) holder).iv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Adding to cart only works when the hosting fragment is MyprofileFregment. In
                    // any other host the buy icon does nothing.
                    if (fragment instanceof MyprofileFregment) {//调用商品加入购物车
                        ((MyprofileFregment) fragment).addToCart(goods.getPharmacyId(), goods.getGoodsId());
                    }
                }
            });
        }
    }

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

    public class TitleHolder extends RecyclerView.ViewHolder {
        public TitleHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * 显示活动标签
     */
    public void setActivityTags(LinearLayout ll_active_tags, GoodsRecommendModel.DataBean
            goodsInfo) {
        // With no activities the row is made INVISIBLE rather than GONE, so it still takes up its
        // space and cells stay the same height.
        if (goodsInfo.getActivityList() != null && goodsInfo.getActivityList().size() > 0) {
            ll_active_tags.setVisibility(View.VISIBLE);
        } else {
            ll_active_tags.setVisibility(View.INVISIBLE);
            return;
        }
        // Clears tags from the previous bind. Without this, tags would pile up on a reused holder.
        if (ll_active_tags.getChildCount() > 0) {
            ll_active_tags.removeAllViews();
        }
        //最多显示1条角标
        int idx = 0;
        for (int i = 0; i < goodsInfo.getActivityList().size(); i++) {
            // idx is incremented before the check, so the first activity is drawn and the loop
            // stops on the second pass. At most one tag is ever shown.
            if (++idx > 1) break;
            TextView iv = new TextView(context);
            // Padding and the margin below are raw pixels, not dp.
            iv.setPadding(15, 0, 15, 1);
            GoodsRecommendModel.DataBean.ActivityBean activityBean = goodsInfo.getActivityList().get(i);
            // A type with no case here still adds a TextView, but with no text or background set
            // on it.
            switch (activityBean.getActivityType()) {
                case 0:
                    iv.setText(activityBean.getActivityTitle());
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    iv.setBackgroundResource(R.drawable.bg_activity_coupon);
                    break;
                case 1:
                    iv.setText(activityBean.getActivityTitle());
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                    break;
                case 2:
                    iv.setText(activityBean.getActivityTitle());
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                    break;
                case 3:
                    // Types 3 and 5 show a fixed one-character label instead of the activity
                    // title.
                    iv.setText("得");
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                    break;
                case 4:
                    iv.setText(activityBean.getActivityTitle());
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    iv.setBackgroundResource(R.drawable.bg_red_round);
                    break;
                case 5:
                    iv.setText("秒");
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.white));
                    iv.setBackgroundResource(R.drawable.round_dot_bg);
                    break;
                case 13:
                    iv.setText(activityBean.getActivityTitle());
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                    break;
                case 14:
                    iv.setText(activityBean.getActivityTitle());
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    iv.setBackgroundResource(R.drawable.bg_red_frame);
                    break;
                case 16:
                    // Type 16 relies only on its background drawable, so its text is empty.
                    iv.setText("");
                    iv.setTextSize(10.0f);
                    iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                    iv.setBackgroundResource(R.drawable.ic_cx_zhifujian);
                    break;
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(16, 0, 0, 0);
            iv.setLayoutParams(lp);
            ll_active_tags.addView(iv);
        }
    }

    /**
     * Returns the total number of items in the data set held by the adapter.
     *
     * @return The total number of items in this adapter.
     */
    @Override
    public int getItemCount() {
        // One extra slot is added for the title row. A null or empty list yields 0, so the title
        // never appears without goods.
        return goodsList != null && goodsList.size() > 0 ? goodsList.size() + 1 : 0;
    }

    /**
     * Appends to the existing list instead of replacing it, and does not notify. The caller has to
     * refresh the view, and the list must be non-null.
     */
    public void setData(List<GoodsRecommendModel.DataBean> data) {
        goodsList.addAll(data);
    }

}
