/*
 * Shows a list of goods as RecyclerView rows with image, name, spec, price, purchase price, stock
 * and prescription markers, an activity title and a row of activity tags. The Context passed in
 * must also implement PharmacyGoodsCallback, since cart taps and row taps are forwarded to it.
 * onCreateViewHolder sets the shared tag limit from the screen width, and onBindViewHolder reads
 * it when it builds each row's tags. setData appends another page of goods to the same list and
 * redraws every row.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

import com.garneno.pharmacyandgoodsmodule.R;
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
    private LayoutInflater inflater;
    /**
     * Taken from the Context by a cast, so a Context that does not implement PharmacyGoodsCallback
     * makes the constructor throw ClassCastException.
     */
    private PharmacyGoodsCallback callback;
    /**
     * Held by reference, so setData appends into the caller's own list.
     */
    private List<GoodModel.DataBean.GoodBean> list;

    public PharmacyGoodsRightAdapter(Context context, List<GoodModel.DataBean.GoodBean> list) {
        this.context = context;
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.callback = (PharmacyGoodsCallback) context;
    }

    /**
     * The tag limit is recalculated each time a holder is created and is shared by every row, not
     * stored per holder.
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
        //获取屏幕宽度
        float width = DensityUtil.getWidthInPx();
        //根据屏幕宽度，调整活动角标加载数量
        if (width > 480) {
            // Example: a 720 px wide screen gives 2 tags, 1440 px gives 3, and exactly 480 px
            // gives 1 because the test is strictly greater than 480.
            if (width > 1080) {
                tagImgCount = 3;
            } else {
                tagImgCount = 2;
            }
        } else {
            tagImgCount = 1;
        }
        return new ViewHolder(inflater.inflate(R.layout.item_goods_right, parent, false));
    }

    /**
     * Every view state is set on both branches because holders are recycled and would otherwise
     * keep values from the goods they showed before.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final GoodModel.DataBean.GoodBean data = list.get(position);
        GlideHelper.setImage(holder.ivGood, data.getSmallPic());
        holder.tvName.setText(data.getGoodsName());
        // The brief line is shown only when it is non-empty and the pharmacy id equals 1597; the
        // name then needs just one minimum line, otherwise it keeps two.
        if (!TextUtils.isEmpty(data.getBrief())) {
            holder.tv_brief.setText(data.getBrief());
            if (data.getPharmacyId() == 1597) {
                holder.tvName.setMinLines(1);
                holder.tv_brief.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setMinLines(2);
                holder.tv_brief.setVisibility(View.GONE);
            }
        } else {
            holder.tvName.setMinLines(2);
            holder.tv_brief.setVisibility(View.GONE);
        }
        holder.tvSpec.setText("规格：" + data.getSpec());

        // A zero or negative price shows the no-quote text, and the purchase price row is hidden
        // however internalPrice is set.
        if (data.getPrice() <= 0) {
            holder.tvPrice.setText("暂无报价");
            //没有报价，不显示采购价
            holder.iv_pruchase_icon.setVisibility(View.GONE);
            holder.tv_pruchase_price.setVisibility(View.GONE);
        } else {
            NumberUtils.setFormatPrice(holder.tvPrice, String.format("¥ %s", NumberUtils.subZeroAndDot(data.getPrice() + "")));

            // The purchase price icon and text are shown only when there is a positive selling
            // price and a positive internal price.
            double internalPrice = data.getInternalPrice();
            if (internalPrice > 0.00) {
                holder.iv_pruchase_icon.setVisibility(View.VISIBLE);
                holder.tv_pruchase_price.setVisibility(View.VISIBLE);
                //采购价
                String brightPriceStr = NumberUtils.subZeroAndDot(data.getInternalPrice());
                holder.tv_pruchase_price.setText(String.format("¥ %s", brightPriceStr));
            } else {
                holder.iv_pruchase_icon.setVisibility(View.GONE);
                holder.tv_pruchase_price.setVisibility(View.GONE);
            }
        }

        // The cart button is enabled only when isPrescription is 1 or 2 and stock is above zero;
        // otherwise it shows the other drawable and ignores taps.
        if ((data.getIsPrescription() == 1 || data.getIsPrescription() == 2) && data.getStore() > 0) {
            holder.ivBuy.setImageResource(R.drawable.cart_1);
            holder.ivBuy.setEnabled(true);
        } else {
            holder.ivBuy.setImageResource(R.drawable.cart_2);
            holder.ivBuy.setEnabled(false);
        }
        holder.tvEmpty.setVisibility(data.getStore() > 0 ? View.GONE : View.VISIBLE);
        holder.ivRx.setVisibility(data.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
        // For pharmacy id 1597 the cart button is hidden entirely, whatever its enabled state
        // above.
        if (data.getPharmacyId() == 1597) {
            holder.ivBuy.setVisibility(View.GONE);
        } else {
            holder.ivBuy.setVisibility(View.VISIBLE);
        }

        holder.ivNew.setVisibility(data.getIsNewDrugs() == 1 ? View.VISIBLE : View.GONE);
        holder.ivMa.setVisibility(data.getIsEphedrine() == 1 ? View.VISIBLE : View.GONE);
        // Listeners are replaced on every bind and capture this row's final data, so a recycled
        // view never acts on an earlier item.
        holder.ivBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //诸葛添加购物车事件
                if(ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击加入购物车_药店详情页", Arrays.asList( new String[]{"药品名称", "药品数量", "药品金额"}), Arrays.asList(new String[]{data.getGoodsName(), "1", data.getPrice()+""}));
                }
                // The item image view is passed along with the goods id and price.
                callback.buyClick(data.getGoodsId(), holder.ivGood, data.getPrice());
            }
        });
        holder.llGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.toGoodsDetail(data.getPharmacyId(), data.getGoodsId());
            }
        });

        //活动名称
        String activeTitle = data.getActiveTitle();
        //需要根据活动名称是否存在，调整
        if (!TextUtils.isEmpty(activeTitle)) {
            //如果活动名称长度大于10，则截取前10位
            if (activeTitle.length() > 10) {
                // Example: a 12-character title keeps its first 10 characters plus "...", 13
                // characters in all.
                activeTitle = activeTitle.substring(0, 10) + "...";
            }
            holder.tv_active_name.setVisibility(View.VISIBLE);
            holder.tv_active_name.setText(activeTitle);
            // Six leading spaces plus the activity title come before the goods name, so the spans
            // below cover the first 6 + title length characters.
            String title = "      " + activeTitle + data.getGoodsName();
            SpannableStringBuilder span = new SpannableStringBuilder(title);
            // Example: with a 13-character title, the white colour and small size cover characters
            // 0 to 19, and the goods name starts at index 19 at normal style.
            span.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 6 + activeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
            // Converts 10 sp to pixels with rounding; with scaledDensity 3.0 this gives 30.5,
            // truncated to 30 px.
            int textSize = (int) (10 * scaledDensity + 0.5f);
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(textSize);
            span.setSpan(sizeSpan, 0, 6 + activeTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tvName.setText(span);
            //判断如果当前行数为单行，则将标题垂直居中，否则顶部对齐
            holder.tvName.post(new Runnable() {
                @Override
                public void run() {
                    // Runs after the posted layout pass, because getLineCount is only valid once
                    // the name has been measured; each branch clears the opposite rule first,
                    // since recycled layout params may still carry it.
                    RelativeLayout.LayoutParams iv_ID_param = (RelativeLayout.LayoutParams) holder.tv_active_name.getLayoutParams();
                    if (holder.tvName.getLineCount() == 1) {
                        iv_ID_param.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                        iv_ID_param.addRule(RelativeLayout.CENTER_VERTICAL);//居中
                        holder.tv_active_name.setLayoutParams(iv_ID_param);
                    } else {
                        iv_ID_param.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                        iv_ID_param.addRule(RelativeLayout.ALIGN_PARENT_TOP);//顶部对齐
                        holder.tv_active_name.setLayoutParams(iv_ID_param);
                    }
                }
            });

        } else {
            holder.tv_active_name.setVisibility(View.GONE);
        }

        //活动角标
        if (data.getMarketInfos() != null && data.getMarketInfos().size() != 0) {
            holder.llActiveTags.setVisibility(View.VISIBLE);
            //进行数据更新时，防止因重新刷新，布局导致的重复加载
            if (holder.llActiveTags.getChildCount() > 0) {
                // Recycled holders keep tags added for earlier goods, so they are cleared before
                // new ones are added.
                holder.llActiveTags.removeAllViews();
            }
            //角标创建数量计数器
            int i = 0;
            for (int j = 0; j < data.getMarketInfos().size(); j++) {
                //达到限制数量，跳出加载
                i++;
                // The counter is raised before the check, so with tagImgCount 2 the third pass has
                // i at 3 and stops, leaving at most tagImgCount tags.
                if (i > tagImgCount) {
                    break;
                }
                //创建TextView，并给与基础配置
                TextView iv = new TextView(context);
                iv.setPadding(15, 0, 15, 1);
                iv.setLines(1);
                //获取当前条目活动投射
                final SearchResultModel.DataBean.MarketInfosBean activityBean = data.getMarketInfos().get(j);
                // The activity type picks the tag's background, text colour and padding; types 1,
                // 2, 13 and 14 share the red frame style.
                switch (activityBean.getActivityType()) {
                    case 0:   //优惠券
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_activity_coupon);
                        break;
                    case 1:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        iv.setPadding(10, 3, 10, 3);
                        break;
                    case 2:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        iv.setPadding(10, 3, 10, 3);
                        break;
                    case 3:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_rect_radius_price_stroke);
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
                    case 13:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        iv.setPadding(10, 3, 10, 3);
                        break;
                    case 14:
                        iv.setText(activityBean.getActivityName());
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.bg_red_frame);
                        iv.setPadding(10, 3, 10, 3);
                        break;
                    case 16: //支付减
                        ImageView imageView = new ImageView(context);
                        imageView.setImageResource(R.drawable.ic_cx_zhifujian);
                        holder.llActiveTags.addView(imageView);
                        return;
                }
                // Each tag wraps its content and gets a 10 px left margin to separate it from the
                // previous one.
                LinearLayout.LayoutParams tagLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tagLayoutParams.setMargins(10, 0, 0, 0);
                iv.setLayoutParams(tagLayoutParams);
                holder.llActiveTags.addView(iv);
            }
        } else {
            // Goods with a null or empty marketInfos list hide the whole tag row.
            holder.llActiveTags.setVisibility(View.GONE);
        }

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return list != null ? list.size() : 0;
    }

    /**
     * 添加数据
     */
    public void setData(GoodModel.DataBean data) {
        // Appends the new page after the existing goods rather than replacing them, and then
        // rebinds every row.
        list.addAll(data.getGoodsList());
        notifyDataSetChanged();
    }

    /**
     * Default only; onCreateViewHolder overwrites it with 1, 2 or 3 before any row is bound.
     */
    private int tagImgCount = 2; //处理活动角标，使得品牌，价格，价格旁边的标看上去不会太过杂乱
    private int activeWidth = 0;//活动标题最大宽度
    private int perWidth = 0;  //每个标签所占的平均宽度
    /**
     * Looks up each child view once per inflated row so that binding does not repeat the
     * findViewById calls.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivGood;
        private TextView tvName;
        private TextView tvSpec;
        private TextView tvPrice;
        private ImageView ivBuy;
        private ImageView ivRx;
        private ImageView ivMa;
        private ImageView ivNew;
        private TextView tvEmpty;
        private TextView tv_brief;
        private LinearLayout llActiveTags; //活动角标
        private TextView tv_active_name;
        private View llGoods;
        private View iv_pruchase_icon;
        private TextView tv_pruchase_price;

        /**
         * The view ids must exist in item_goods_right, since every field is read during binding.
         */
        public ViewHolder(View convertView) {
            super(convertView);
            tv_brief = (TextView) convertView.findViewById(R.id.tv_brief);
            tv_pruchase_price = (TextView) convertView.findViewById(R.id.tv_pruchase_price);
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

        }
    }
}
