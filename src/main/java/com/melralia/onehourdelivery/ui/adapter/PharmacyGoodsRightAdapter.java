/*
 * Renders a pharmacy's goods as RecyclerView rows. Each row shows the image, name, spec, brief,
 * retail and purchase price, stock and drug badges, an optional activity title and a promotion
 * tag. Buy taps and row taps are forwarded to the hosting Context, which must implement
 * PharmacyGoodsCallback. onCreateViewHolder picks a tag limit from the screen width and stores it
 * in a field that onBindViewHolder later reads. Holders are recycled between goods, so
 * onBindViewHolder sets every visibility, listener and layout rule it touches on each bind.
 * setData appends a page of goods to the same list and redraws every row.
 */
package com.melralia.onehourdelivery.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.PharmacyGoodsCallback;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.garneno.support.http.api.search_api.SearchResultModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.Arrays;
import java.util.List;

public class PharmacyGoodsRightAdapter extends RecyclerView.Adapter<PharmacyGoodsRightAdapter.ViewHolder> {

    private Context context;

    private List<GoodModel.DataBean.GoodBean> list;

    /**
     * Upper bound on promotion tags per row. It is recomputed each time a holder is created, so
     * all rows share the value from the latest creation.
     */
    private int tagImgCount = 2;
    private LayoutInflater inflater;

    private PharmacyGoodsCallback callback;
    private int activeWidth = 0;
    private int perWidth = 0;
    /**
     * The list is kept by reference, so setData and outside changes to it appear after a notify
     * call. The cast throws ClassCastException if the Context does not implement
     * PharmacyGoodsCallback.
     */
    public PharmacyGoodsRightAdapter(Context context, List<GoodModel.DataBean.GoodBean> list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(context);
        callback = (PharmacyGoodsCallback) context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The screen width in pixels picks the tag limit: above 1080 gives 3, from 481 to 1080
        // gives 2, and 480 or less gives 1. For example, a 720 px screen allows 2.
        float w = DensityUtil.getWidthInPx();
        if (w > 480) {
            if (w > 1080) {
                tagImgCount = 3;
            } else {
                tagImgCount = 2;
            }
        } else {
            tagImgCount = 1;
        }
        return new ViewHolder(inflater.inflate(R.layout.item_goods_right_o2o, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodModel.DataBean.GoodBean data = list.get(position);
        GlideHelper.setImage(holder.ivGood, data.getSmallPic());
        holder.tvName.setText(data.getGoodsName());
        holder.tvSpec.setText("规格：" + data.getSpec());
        holder.tv_brief.setText(data.getBrief());// 设置功效
        //设置价钱
        if (data.getPrice() <= 0) {
            holder.tvPrice.setText("暂无报价");
            holder.iv_pruchase_icon.setVisibility(View.GONE);
            holder.tv_pruchase_price.setVisibility(View.GONE);
        } else {
            //设置采购价格
            if (data.getInternalPrice() > 0) {
                holder.iv_pruchase_icon.setVisibility(View.GONE);
                holder.tv_pruchase_price.setVisibility(View.VISIBLE);
                holder.tv_pruchase_price.setText(String.format("¥ %s", NumberUtils.subZeroAndDot(data.getInternalPrice())));
            } else {
                holder.iv_pruchase_icon.setVisibility(View.GONE);
                holder.tv_pruchase_price.setVisibility(View.GONE);
            }
            // The price is turned into a string for subZeroAndDot, and the result gets the ¥
            // prefix before setFormatPrice styles tvPrice.
            NumberUtils.setFormatPrice(holder.tvPrice, String.format("¥ %s", NumberUtils.subZeroAndDot(data.getPrice() + "")));
        }
        //判断处方药和非处方药
        if ((data.getIsPrescription() == 1 || data.getIsPrescription() == 2) && data.getStore() > 0) {
            holder.ivBuy.setImageResource(R.drawable.ic_add_car);
            holder.ivBuy.setEnabled(true);
        } else {
            holder.ivBuy.setImageResource(R.drawable.cart_2);
            holder.ivBuy.setEnabled(false);
        }
        //是否空库存
        holder.tvEmpty.setVisibility(data.getStore() > 0 ? View.GONE : View.VISIBLE);
        //处方药标识
        holder.ivRx.setVisibility(data.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
        // Items whose pharmacy id equals 1597 hide the buy button whatever enabled state was set
        // above. The else branch restores it for recycled holders.
        if (data.getPharmacyId() == 1597) {
            holder.ivBuy.setVisibility(View.GONE);
        } else {
            holder.ivBuy.setVisibility(View.VISIBLE);
        }
        //新药标识
        holder.ivNew.setVisibility(data.getIsNewDrugs() == 1 ? View.VISIBLE : View.GONE);
        //麻黄净标识
        holder.ivMa.setVisibility(data.getIsEphedrine() == 1 ? View.VISIBLE : View.GONE);

        // The listener captures this bind's data and holder, so it is replaced on every bind. The
        // tracking event is sent only when the tracker instance exists and always reports quantity
        // "1". The callback also receives the goods image view.
        holder.ivBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 诸葛埋点  点击加入购物车
                if (ZhugeUtils.getInstance() != null) {
                    List<String> keys = Arrays.asList("药品名称", "药品数量", "药品金额");
                    List<String> values = Arrays.asList(data.getGoodsName(), "1", data.getPrice() + "");
                    ZhugeUtils.getInstance().eventTrack("点击加入购物车", keys, values);
                }
                callback.buyClick(data.getGoodsId(), holder.ivGood, data.getPrice());
            }
        });
        // A row tap opens goods detail through the callback, which gets the pharmacy id and the
        // goods id.
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.toGoodsDetail(data.getPharmacyId(), data.getGoodsId());
            }
        });

        String title = data.getActiveTitle();
        // An activity title longer than 10 characters is cut to its first 10 plus "...", so a
        // 12-character title becomes 13 characters.
        if (!TextUtils.isEmpty(title)) {
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
            holder.tv_active_name.setVisibility(View.VISIBLE);
            holder.tv_active_name.setText(title);

            // Six spaces and the title are put in front of the goods name. The spans from 0 to
            // title.length() + 6 cover exactly those leading characters and make them white at 10
            // sp. The goods name therefore starts after a gap the size of the title shown in
            // tv_active_name.
            String name = "      " + title + data.getGoodsName();
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            // Converts 10 sp to whole pixels with rounding: at scaledDensity 3.0 this is (int)(30
            // + 0.5) = 30 px.
            style.setSpan(new AbsoluteSizeSpan((int) (10 * scaledDensity + 0.5f)), 0, title.length() + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvName.setText(style);
            // The line count is known only after layout, so placement runs in a posted Runnable. A
            // one-line name centres the title vertically; a longer name pins it to the top.
            holder.tvName.post(new Runnable() {
                @Override
                public void run() {
                    RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) holder.tv_active_name.getLayoutParams();
                    if (holder.tvName.getLineCount() == 1) {
                        // addRule with 0 removes the opposite rule left by an earlier bind of this
                        // recycled holder. Otherwise both rules would apply at once.
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                        lp.addRule(RelativeLayout.CENTER_VERTICAL);
                        holder.tv_active_name.setLayoutParams(lp);
                    } else {
                        lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        holder.tv_active_name.setLayoutParams(lp);
                    }
                }
            });
        } else {
            holder.tv_active_name.setVisibility(View.GONE);
        }
        // With no market infos the tag row is hidden. Otherwise the tags from an earlier bind of
        // this holder are removed before new ones are added.
        if (data.getMarketInfos() == null || data.getMarketInfos().size() == 0) {
            holder.llActiveTags.setVisibility(View.GONE);
        } else {
            holder.llActiveTags.setVisibility(View.VISIBLE);
            int count = 0;
            if (holder.llActiveTags.getChildCount() > 0) {
                holder.llActiveTags.removeAllViews();
            }
            // The loop runs for index 0 only, so at most the first market info is rendered.
            // Because tagImgCount is at least 1, the count check never stops it.
            for (int i = 0; i < 1; i++) {
                count++;
                if (count > tagImgCount) {
                    break;
                }
                TextView iv = new TextView(context);
                iv.setPadding(15, 0, 15, 1);  //left top right bottom
                iv.setLines(1);
                SearchResultModel.DataBean.MarketInfosBean activityBean = data.getMarketInfos().get(i);
                // Each listed activity type gets 10 sp text and its own background. Types 1, 2,
                // 13, 14 and 5 also use tighter padding, and type 5 uses white text. A type that
                // is not listed leaves a blank TextView, which is still added.
                switch (activityBean.getActivityType()) {
                    case 0:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_activity_coupon);
                        break;
                    case 3:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_rect_radius_price_stroke);
                        break;
                    case 1:
                    case 2:
                    case 14:
                    case 13:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        iv.setPadding(10, 3, 10, 3);
                        break;
                    case 4:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_round);
                        break;
                    case 5:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.white));
                        iv.setBackgroundResource(R.drawable.bg_dot);
                        iv.setPadding(10, 3, 10, 3);
                        break;
                    // Type 16 adds an image instead of text and returns from onBindViewHolder,
                    // skipping the TextView. This works only because tag handling is the last step
                    // of binding.
                    case 16:
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.ic_cx_zhifujian);
                        holder.llActiveTags.addView(imageView);
                        return;
                }
                // Tags wrap their content and have a 10 px left margin; setMargins takes raw
                // pixels, not dp.
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(10, 0, 0, 0);
                iv.setLayoutParams(lp);
                holder.llActiveTags.addView(iv);
            }
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty here.
        return list != null ? list.size() : 0;
    }

    /**
     * Looks up every row view once from item_goods_right_o2o, so binding needs no findViewById
     * calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivGood;
        private TextView tvName;
        private TextView tvSpec;
        private TextView tvPrice;
        private TextView tvEmpty;
        private ImageView ivBuy;
        private ImageView ivNew;
        private ImageView ivRx;
        private ImageView ivMa;
        private LinearLayout llActiveTags;
        private View llGoods;
        private TextView tv_active_name;
        private TextView tv_brief;
        private TextView tv_pruchase_price;//采购价
        private View iv_pruchase_icon;//采购价图标

        public ViewHolder(View convertView) {
            super(convertView);
            tv_pruchase_price = convertView.findViewById(R.id.tv_pruchase_price);
            iv_pruchase_icon = convertView.findViewById(R.id.iv_pruchase_icon);
            llGoods = convertView.findViewById(R.id.ll_goods);
            ivGood = (ImageView) convertView.findViewById(R.id.iv_img);
            tvName = (TextView) convertView.findViewById(R.id.tv_name);
            tvSpec = (TextView) convertView.findViewById(R.id.tv_spec);
            tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
            ivBuy = (ImageView) convertView.findViewById(R.id.iv_buy);
            ivRx = (ImageView) convertView.findViewById(R.id.iv_rx);
            ivMa = (ImageView) convertView.findViewById(R.id.iv_ma);
            ivNew = (ImageView) convertView.findViewById(R.id.iv_new);
            tvEmpty = (TextView) convertView.findViewById(R.id.tv_empty);
            llActiveTags = (LinearLayout) convertView.findViewById(R.id.ll_active_tags);
            tv_active_name = (TextView) convertView.findViewById(R.id.tv_active_name);
            tv_brief = (TextView) convertView.findViewById(R.id.tv_brief);
        }
    }

    /**
     * Appends the page's goods to the shared list and redraws all rows. The list must be non-null
     * and mutable, because addAll is called on it directly.
     */
    public void setData(GoodModel.DataBean data) {
        list.addAll(data.getGoodsList());
        notifyDataSetChanged();
    }

}
