/*
 * Binds one goods row: the constructor looks up every child view once and sets how many activity
 * tags fit by screen width, and initData rewrites the row from a Goods.DataBean on each bind.
 * Because holders are recycled, every visibility and image is set in both branches rather than
 * left over from the previous item. Later steps override earlier ones: the availability block
 * rewrites the price text, and an activity title replaces the plain name set near the top.
 */
package com.garneno.collection_history_module.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.collection_history_module.R;
import com.garneno.collection_history_module.model.Goods;
import com.garneno.utilsmodule.DensityUtil;
import com.garneno.utilsmodule.GlideHelper;

public class GoodsItemView extends RecyclerView.ViewHolder {

    private ImageView iv_pharmacy_icon, iv_choose, iv_goods_img, iv_price, iv_goods_tag, mIvRx, mIvNewDrug, mIvMa;
    private LinearLayout ll_active_tags;
    private TextView tv_goods_unit, tv_active_name, tv_price, tv_before_price, tv_pharmacy_name, tv_goods_name, tv_goods_note;
    private View ll_pirce, line_top;

    private int tagImgCount = 0;

    private Goods.DataBean dataBean;

    public GoodsItemView(View itemView) {
        super(itemView);
        tv_pharmacy_name = (TextView) itemView.findViewById(R.id.tv_pharmacy_name);
        iv_pharmacy_icon = (ImageView) itemView.findViewById(R.id.iv_pharmacy_icon);
        iv_choose = (ImageView) itemView.findViewById(R.id.iv_choose);
        iv_goods_img = (ImageView) itemView.findViewById(R.id.iv_goods_img);
        tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tv_goods_note = (TextView) itemView.findViewById(R.id.tv_goods_note);
        tv_goods_unit = (TextView) itemView.findViewById(R.id.tv_goods_unit);
        ll_pirce = itemView.findViewById(R.id.ll_pirce);
        iv_price = (ImageView) itemView.findViewById(R.id.iv_price);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_before_price = (TextView) itemView.findViewById(R.id.tv_before_price);
        iv_goods_tag = (ImageView) itemView.findViewById(R.id.iv_goods_tag);
        mIvRx = (ImageView) itemView.findViewById(R.id.iv_rx);
        mIvNewDrug = (ImageView) itemView.findViewById(R.id.iv_new);
        mIvMa = (ImageView) itemView.findViewById(R.id.iv_ma);
        line_top = itemView.findViewById(R.id.line_top);
        ll_active_tags = (LinearLayout) itemView.findViewById(R.id.ll_active_tags);
        tv_active_name = (TextView) itemView.findViewById(R.id.tv_active_name);

        // Screens wider than 480 px get up to 4 tag chips, others 2; e.g. a 720 px wide screen
        // gives 4.
        if (DensityUtil.getWidthInPx() > 480) {
            tagImgCount = 4;
        } else {
            tagImgCount = 2;
        }
    }

    /**
     * The Context must be non-null when the bean has an activity title or tags, since it supplies
     * the scaled density and creates the tag views. Position 0 hides the top divider so the first
     * row has none above it.
     */
    public void initData(Context context, Goods.DataBean dataBean, boolean isEditStatus, boolean isSelectAll, int position) {
        if (position == 0) {
            line_top.setVisibility(View.GONE);
        } else {
            line_top.setVisibility(View.VISIBLE);
        }
        tv_pharmacy_name.setText(dataBean.getPharmShortName());
        tv_goods_name.setText(dataBean.getGoodsName());
        if (!TextUtils.isEmpty(dataBean.getSpec())) {
            tv_goods_unit.setText("规格:" + dataBean.getSpec());
        } else {
            tv_goods_unit.setText("");
        }
        GlideHelper.setImage(iv_goods_img, dataBean.getGoodsPic());
        // A zero or negative price shows a placeholder text with no price icon or old price.
        // Otherwise the old price appears struck through only when higher, e.g. price 12 with old
        // price 15 shows 15 crossed out, while old price 12 hides it.
        if (dataBean.getPrice() <= 0) {
            iv_price.setVisibility(View.GONE);
            tv_price.setText("暂无报价");
            tv_before_price.setVisibility(View.GONE);
        } else {
            iv_price.setVisibility(View.VISIBLE);
            tv_price.setText(String.valueOf(dataBean.getPrice()));
            if (dataBean.getOldPrice() > dataBean.getPrice()) {
                tv_before_price.setVisibility(View.VISIBLE);
                tv_before_price.setText(String.valueOf(dataBean.getOldPrice()));
                tv_before_price.getPaint().setStrikeThruText(true);
            } else {
                tv_before_price.setVisibility(View.GONE);
            }
        }
        // The note is hidden only when stock is positive and marketable is not 1. Marketable 1
        // wins over stock and runs after the price block, so it replaces any price text with the
        // placeholder and hides the old price; e.g. stock 5 with marketable 1 still shows the
        // note.
        if (dataBean.getStore() > 0 && !(1 == dataBean.getMarketable())) {
            tv_goods_note.setVisibility(View.GONE);
        } else {
            tv_goods_note.setVisibility(View.VISIBLE);
            if (1 == dataBean.getMarketable()) {
                tv_goods_note.setText("下架");
                tv_price.setText("暂无报价");
                tv_before_price.setVisibility(View.GONE);
            } else if (dataBean.getStore() <= 0) {
                tv_goods_note.setText("无货");
            }

        }

        // Shipping tag chosen by the first shipping id
        if (dataBean.getListShipping() != null && !dataBean.getListShipping().isEmpty()) {
            // Ids 3 and 7 share one icon; unlisted ids, like an empty or null list, clear the
            // image so a recycled row keeps no stale icon.
            switch (dataBean.getListShipping().get(0).getShippingId()) {
                case 1:
                    iv_goods_tag.setImageResource(R.drawable.shipping_4);
                    break;
                case 3:
                case 7:
                    iv_goods_tag.setImageResource(R.drawable.shipping_1);
                    break;
                case 6:
                    iv_goods_tag.setImageResource(R.drawable.shipping_2);
                    break;
                case 9:
                    iv_goods_tag.setImageResource(R.drawable.shipping_3);
                    break;
                default:
                    iv_goods_tag.setImageDrawable(null);
                    break;
            }
        } else {
            iv_goods_tag.setImageDrawable(null);
        }
        // Select-all writes isSelected=1 into the bean itself, so the mark lives in the data and
        // stays after the flag is turned off.
        if (isEditStatus) {
            iv_choose.setVisibility(View.VISIBLE);
            if (isSelectAll) {
                dataBean.setIsSelected(1);
            }
            if (dataBean.getIsSelected() == 1) {
                iv_choose.setImageResource(R.drawable.selected);
            } else {
                iv_choose.setImageResource(R.drawable.unselected);
            }
        } else {
            iv_choose.setVisibility(View.GONE);
        }

        // Each of the three badges shows only when its field equals exactly 1; any other value
        // hides it.
        if (1 == dataBean.getIsPrescribed()) {
            mIvRx.setVisibility(View.VISIBLE);
        } else {
            mIvRx.setVisibility(View.GONE);
        }

        if (1 == dataBean.getIsNewDrugs()) {
            mIvNewDrug.setVisibility(View.VISIBLE);
        } else {
            mIvNewDrug.setVisibility(View.GONE);
        }

        if (1 == dataBean.getIsEphedrine()) {
            mIvMa.setVisibility(View.VISIBLE);
        } else {
            mIvMa.setVisibility(View.GONE);
        }

        String title = dataBean.getActiveTitle();
        if (!TextUtils.isEmpty(title)) {
            // 长度超过10个字时, 先截取最多10个字, 再加...
            if (title.length() > 10) {
                // E.g. a 12-character title becomes its first 10 characters plus three dots, 13 in
                // all.
                title = title.substring(0, 10) + "...";
            }
            tv_active_name.setVisibility(View.VISIBLE);
            tv_active_name.setText(title);

            // 设置tv_goods_name
            String name = "     " + title + dataBean.getGoodsName();
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            // Both spans cover the five spaces and the title, index 0 to 5 + title length; for
            // title "ABC" that is 0 to 8, leaving the goods name unstyled.
            style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 5 + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
            // Converts 12 sp to rounded pixels; with scaledDensity 2.0 this is (int) 24.5 = 24.
            style.setSpan(new AbsoluteSizeSpan((int) (12.0f * fontScale + .5f)),
                    0, 5 + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_goods_name.setText(style);
        } else {
            tv_active_name.setVisibility(View.GONE);
        }

        // 设置活动标签
        if (dataBean.getActiveTag() == null || dataBean.getActiveTag().size() == 0) {
            ll_active_tags.setVisibility(View.GONE);
        } else {
            ll_active_tags.setVisibility(View.VISIBLE);

            // Recycled rows may still hold chips from their previous item, so they are cleared
            // before adding; an empty tag list only hides the container.
            if (ll_active_tags.getChildCount() > 0) {
                ll_active_tags.removeAllViews();
            }

            int index = 0;
            for (int i = 0; i < dataBean.getActiveTag().size(); i++) {
                index++;
                // The return leaves initData entirely once the limit is passed, so this block must
                // stay last; e.g. limit 2 with 5 tags adds two chips and returns on the third.
                if (index > tagImgCount) return;
                TextView iv = new TextView(context);
                iv.setText(dataBean.getActiveTag().get(i));
                // setTextSize with one argument is in sp, while the margins and padding below are
                // raw pixels.
                iv.setTextSize(10);
                iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                iv.setBackgroundResource(R.drawable.bg_red_stroke);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(6, 0, 0, 0);
                iv.setPadding(5, 0, 5, 1);
                iv.setLayoutParams(lp);
                ll_active_tags.addView(iv);
            }
        }
    }
}
