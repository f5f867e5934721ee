/*
 * Binds one collected goods record to a list row. The constructor looks up each child view once
 * and fixes how many activity tags fit, based on the screen width. initData then fills those views
 * from a Goods.DataBean. RecyclerView reuses holders, so initData sets each view's state in both
 * branches of its checks (visibility, drawables, tag children) and nothing from the previously
 * bound record carries over. In edit mode, binding can also write the selected flag back into the
 * bean, which changes the model's data as a side effect.
 */
package com.garneno.userinfo.collection_history.ui;

import android.content.Context;
import android.graphics.Color;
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

import com.garneno.support.http.api.collection_api.Goods;
import com.garneno.support.utils.GlideHelper;
import com.garneno.userinfo.R;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

public class GoodsItemView extends RecyclerView.ViewHolder {
    private TextView tv_pharmacy_name;//药房
    private ImageView iv_pharmacy_icon;//图标
    private ImageView iv_choose;//是否选择
    private ImageView iv_goods_img;//商品图片
    private TextView tv_goods_name;//商品名称
    private TextView tv_goods_note;//备注说明
    private TextView tv_goods_unit;//规格
    private View ll_pirce;
    private TextView tv_price;//价格
    private TextView tv_before_price;//活动前价格
    private ImageView iv_goods_tag;//配送标签，
    private ImageView mIvRx;//处方标签
    private ImageView mIvNewDrug;
    private ImageView mIvMa; //含麻类

    private View line_top;
    private LinearLayout ll_active_tags;
    private TextView tv_active_name;
    private Goods.DataBean dataBean;

    private int tagImgCount = 0;//最多显示的活动标签数

    public GoodsItemView(View itemView) {
        super(itemView);
        tv_pharmacy_name = itemView.findViewById(R.id.tv_pharmacy_name);
        iv_pharmacy_icon = itemView.findViewById(R.id.iv_pharmacy_icon);
        iv_choose = itemView.findViewById(R.id.iv_choose);
        iv_goods_img = itemView.findViewById(R.id.iv_goods_img);
        tv_goods_name = itemView.findViewById(R.id.tv_goods_name);
        tv_goods_note = itemView.findViewById(R.id.tv_goods_note);
        tv_goods_unit = itemView.findViewById(R.id.tv_goods_unit);
        ll_pirce = itemView.findViewById(R.id.ll_pirce);
        tv_price = itemView.findViewById(R.id.tv_price);
        tv_before_price =itemView.findViewById(R.id.tv_before_price);
        iv_goods_tag =itemView.findViewById(R.id.iv_goods_tag);
        mIvRx = itemView.findViewById(R.id.iv_rx);
        mIvNewDrug = itemView.findViewById(R.id.iv_new);
        mIvMa = itemView.findViewById(R.id.iv_ma);
        line_top = itemView.findViewById(R.id.line_top);
        ll_active_tags = itemView.findViewById(R.id.ll_active_tags);
        tv_active_name = itemView.findViewById(R.id.tv_active_name);
        float densityInPx = DensityUtil.getWidthInPx();//屏幕宽度
        // A width of 480 px or less gives 2 tags, and 720 px gives 4. The count is fixed for the
        // lifetime of this holder.
        if (densityInPx >480) {//宽屏显示4个标签，否则显示2个
            tagImgCount = 4;
        } else {
            tagImgCount = 2;
        }
    }


    /**
     * Call this on every bind. The context supplies the scaled density for the title span, the tag
     * colour, and the context for the tag TextViews created below.
     */
    public void initData(Context context, Goods.DataBean dataBean, boolean isEditStatus, boolean isSelectAll, int position) {
        line_top.setVisibility(View.VISIBLE);
        tv_pharmacy_name.setText(dataBean.getPharmShortName());
        tv_goods_name.setText(dataBean.getGoodsName());//商品名称
        if (!TextUtils.isEmpty(dataBean.getSpec())) {
            tv_goods_unit.setText("规格:" + dataBean.getSpec());//规格
        } else {
            tv_goods_unit.setText("");//规格
        }
        GlideHelper.setImage(iv_goods_img, dataBean.getGoodsPic());//goodsPic
        // A price of zero or less shows the no-quote text instead of a number. Both branches hide
        // the pre-activity price.
        if (dataBean.getPrice() <= 0) {
            tv_price.setText("暂无报价");
            tv_before_price.setVisibility(View.GONE);
        } else {
            //带有钱的分位处理
            NumberUtils.setFormatPrice(tv_price, String.format("\u00A5 %s", NumberUtils.subTwoAfterDotF(dataBean.getPrice() + "")));
            tv_before_price.setVisibility(View.GONE);
        }
        // Off-shelf takes priority over out-of-stock. When marketable is 1 and store is 0, the
        // note reads 下架, and the price text set above is overwritten with the no-quote text.
        if (dataBean.getStore() <= 0 || 1 == dataBean.getMarketable()) {
            tv_goods_note.setVisibility(View.VISIBLE);
            if (1 == dataBean.getMarketable()) {//已下架
                tv_goods_note.setText("下架");
                tv_price.setText("暂无报价");
                tv_before_price.setVisibility(View.GONE);
            } else if (dataBean.getStore() <= 0) {
                tv_goods_note.setText("无货");
            }

        } else {
            tv_goods_note.setVisibility(View.GONE);
        }

        if (dataBean.getListShipping() != null && !dataBean.getListShipping().isEmpty()) {
            // Only the first shipping entry decides the tag. Ids 3 and 7 share one drawable, and
            // any other id clears the image so a reused row keeps no old tag.
            switch (dataBean.getListShipping().get(0).getShippingId()) {
                case 1:
                    iv_goods_tag.setImageResource(R.drawable.shipping_outside);
                    break;
                case 3:
                case 7:
                    iv_goods_tag.setImageResource(R.drawable.shipping_o2o);
                    break;
                case 6:
                    iv_goods_tag.setImageResource(R.drawable.shipping_b2c);
                    break;
                case 9:
                    iv_goods_tag.setImageResource(R.drawable.shipping_foreign);
                    break;
                case 10:
                    iv_goods_tag.setImageResource(R.drawable.shipping_tommorrow);
                    break;
                default:
                    iv_goods_tag.setImageDrawable(null);
                    break;
            }
        } else {//不显示
            iv_goods_tag.setImageDrawable(null);
        }
        if (isEditStatus) {
            iv_choose.setVisibility(View.VISIBLE);
            //这样会对数据进行修改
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
        if (1 == dataBean.getIsEphedrine()) {//麻
            mIvMa.setVisibility(View.VISIBLE);
        } else {
            mIvMa.setVisibility(View.GONE);
        }
        String title = dataBean.getActiveTitle();
        if (!TextUtils.isEmpty(title)) {
            // Titles longer than 10 characters are cut to 10 plus an ellipsis, so a 12-character
            // title becomes 13 characters.
            if (title.length() > 10) {
                title = title.substring(0, 10) + "...";
            }
            tv_active_name.setVisibility(View.VISIBLE);
            tv_active_name.setText(title);
            // Five leading spaces plus the title come before the goods name. The spans below cover
            // exactly that prefix, from 0 to title.length()+5 (8 characters for a 3-character
            // title), and leave the goods name in its normal style.
            String name = "     " + title + dataBean.getGoodsName();
            //给名字前的活动标题设置样式
            SpannableStringBuilder style = new SpannableStringBuilder(name);
            style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length() + 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体颜色
            final float scale = context.getResources().getDisplayMetrics().scaledDensity;
            // Converts 12 sp to px and rounds: a scaledDensity of 2.0 gives (int)(24.5) = 24.
            style.setSpan(new AbsoluteSizeSpan((int) (12 * scale + 0.5f)), 0, title.length() + 5,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);// 字体大小
            tv_goods_name.setText(style);
        } else {
            // Without a title, tv_goods_name keeps the plain name set near the top of the method.
            tv_active_name.setVisibility(View.GONE);
        }

        if (dataBean.getActiveTag() != null && dataBean.getActiveTag().size() != 0) {
            ll_active_tags.setVisibility(View.VISIBLE);
            int count = 0;
            // Old children must be cleared because holders are reused; without this, tags from
            // earlier records would pile up.
            if (ll_active_tags.getChildCount() > 0) {
                ll_active_tags.removeAllViews();
            }
            for (int i = 0; i < dataBean.getActiveTag().size(); i++) {
                count++;
                // The return ends initData once the limit is passed, so 5 tags with a limit of 2
                // adds only the first 2. Any code added after this loop would be skipped in that
                // case.
                if (count > tagImgCount) return;
                TextView iv = new TextView(context);
                iv.setText(dataBean.getActiveTag().get(i));
                iv.setTextSize(10);
                iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                iv.setBackgroundResource(R.drawable.bg_red_stroke);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The margin and padding values are raw pixels, not density-scaled, while
                // setTextSize(10) above is in sp.
                lp.setMargins(6, 0, 0, 0);
                iv.setPadding(5, 0, 5, 1);
                iv.setLayoutParams(lp);
                ll_active_tags.addView(iv);
            }
        } else {
            ll_active_tags.setVisibility(View.GONE);
        }
    }
}
