/*
 * Binds search result goods into a RecyclerView, optionally with an image header row in front of
 * the goods rows. Each goods row gets its picture, name, spec, price, cart button, stock and badge
 * flags, an activity title, up to two marketing tags and an optional big label image. The hasImg
 * flag shifts every adapter position by one: getItemCount, getItemViewType and onBindViewHolder
 * all depend on it, so they must stay consistent. Clicks on the row or the cart button go to
 * abstract methods that subclasses implement, passing the data index. CenterAlignImageSpan draws
 * the shipping icon centred on the name text.
 */
package com.garneno.searchmodule.results;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garneno.searchmodule.R;
import com.garneno.support.http.api.search_api.SearchResultModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.util.Arrays;
import java.util.List;

public abstract class SearchResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * The ordinals of these constants are the int view types shared by getItemViewType and
     * onCreateViewHolder, so reordering them changes which layout each type inflates.
     */
    public enum ITEM_TYPE {
        ITEM_IMAGE,//商品图片
        ITEM_CONTENT//商品详情
    }

    private Context context;
    private List<SearchResultModel.DataBean.GoodsListBean> data;
    /**
     * Only this many marketing tags are shown for each goods row; later entries in the list are
     * skipped.
     */
    private int tagImgCount = 2;//搜索结果标签最大限制个数

    /**
     * When true, adapter position 0 is the image header and goods row k sits at adapter position k
     * + 1.
     */
    private boolean hasImg = false;//第一个是否显示标签图片 上屏图片

    //第一个是否显示
    public SearchResultAdapter(Context context, List<SearchResultModel.DataBean.GoodsListBean> data, boolean hasImg) {
        this.context = context;
        //初始化数据
        this.data = data;
        this.hasImg = hasImg;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than the image ordinal falls through to a goods row.
        if (viewType == ITEM_TYPE.ITEM_IMAGE.ordinal()) {
            return new ImageHolder(LayoutInflater.from(context).inflate(R.layout.item_image, parent, false));
        }
        return new SearchResultViewHolder(LayoutInflater.from(context).inflate(R.layout.item_result, parent, false));
    }

    /**
     * 返回对应position的viewtype值
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when hasImg is set.
        if (hasImg && position == 0) {
            return ITEM_TYPE.ITEM_IMAGE.ordinal();
        }
        return ITEM_TYPE.ITEM_CONTENT.ordinal();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int viewPosition) {

        if (holder instanceof SearchResultViewHolder) {
            final int position;
            if (hasImg) {
                // Converts the adapter position to a data index by removing the header, e.g.
                // viewPosition 3 with hasImg maps to data index 2.
                position = viewPosition - 1;
            } else {
                position = viewPosition;
            }
            // An empty picture URL still goes through GlideHelper as "", so a recycled holder does
            // not keep the previous row's image.
            if (!TextUtils.isEmpty(data.get(position).getSmallPic())) {
                GlideHelper.setImage(((SearchResultViewHolder) holder).ivImg, data.get(position).getSmallPic());
            } else {
                GlideHelper.setImage(((SearchResultViewHolder) holder).ivImg, "");
            }

            //商品标签
            Drawable icTag = null;
            // The listed shipping ids choose the cart button visibility and the icon drawn before
            // the name. An id that is not listed leaves icTag null and leaves ivTag and ivBuy as
            // the recycled holder last had them.
            switch (data.get(position).getShippingId()) {
                case 0://普药
                case 1://好药
                case 2://采购
                case 5://外埠
                case 6://统采
                case 10://零售
                    ((SearchResultViewHolder) holder).ivTag.setVisibility(View.INVISIBLE);
                    ((SearchResultViewHolder) holder).ivBuy.setVisibility(View.VISIBLE);
                    break;
                case 3://o2o
                    icTag = context.getResources().getDrawable(R.drawable.shipping_o2o);
                    ((SearchResultViewHolder) holder).ivBuy.setVisibility(View.VISIBLE);
                    break;
                case 7: //泛商城
                    icTag = context.getResources().getDrawable(R.drawable.shipping_o2o);
                    ((SearchResultViewHolder) holder).ivBuy.setVisibility(View.VISIBLE);
                    break;
                case 9: //跨境
                    icTag = context.getResources().getDrawable(R.drawable.shipping_foreign);
                    ((SearchResultViewHolder) holder).ivBuy.setVisibility(View.GONE);
                    break;
            }

            if (icTag != null) {//标签图片
                //设置图片大小
                icTag.setBounds(0, 0, dp2px(35), dp2px(12));
                //创建Span 居中显示
                CenterAlignImageSpan cImageSpan = new CenterAlignImageSpan(icTag);
                //创建字符串 内容匹配成字符串
                Spannable strName = new SpannableString("  " + data.get(position).getGoodsName());
                // The span covers only character 0, so exactly one placeholder character is
                // swapped for the drawable.
                strName.setSpan(cImageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((SearchResultViewHolder) holder).tvName.setText(strName);
            } else {
                ((SearchResultViewHolder) holder).tvName.setText(data.get(position).getGoodsName());
            }

            ((SearchResultViewHolder) holder).tvSpec.setText("规格：" + data.get(position).getSpec());//规格
            ((SearchResultViewHolder) holder).tvBrief.setText(data.get(position).getBrief());//简要说明
            //价格为0时显示暂无报价
            if (!TextUtils.isEmpty(data.get(position).getPrice()) && Float.valueOf(data.get(position).getPrice()) == 0) {
                ((SearchResultViewHolder) holder).tvPrice.setText("暂无报价");
                ((SearchResultViewHolder) holder).tvPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                ((SearchResultViewHolder) holder).tv_pruchase_price.setVisibility(View.GONE);
                ((SearchResultViewHolder) holder).iv_pruchase_icon.setVisibility(View.GONE);
            } else {
                ((SearchResultViewHolder) holder).iv_pruchase_icon.setVisibility(data.get(position).getInternalPrice() > 0 ? View.VISIBLE : View.GONE);
                ((SearchResultViewHolder) holder).tv_pruchase_price.setVisibility(data.get(position).getInternalPrice() > 0 ? View.VISIBLE : View.GONE);
                ((SearchResultViewHolder) holder).tv_pruchase_price.setText(String.format("¥ %s", NumberUtils.subZeroAndDot(data.get(position).getInternalPrice())));
                // When a non-empty price parses to nonzero, it is shown as "¥ " plus the value
                // trimmed to two decimals and formatted by NumberUtils. A non-empty price must be
                // numeric text, because Float.valueOf parses it above.
                if (!TextUtils.isEmpty(data.get(position).getPrice())) {
                    //设置报价转为前面为小数点的小字体
                    NumberUtils.setFormatPrice(((SearchResultViewHolder) holder).tvPrice, String.format("¥ %s", NumberUtils.subTwoAfterDotF(data.get(position).getPrice() + "")));
                    ((SearchResultViewHolder) holder).tvPrice.setBackgroundColor(context.getResources().getColor(R.color.white));
                } else {
                    ((SearchResultViewHolder) holder).tvPrice.setText("");
                }

            }
            //购物车按钮状态与处方单品有关
            final boolean hasStore = data.get(position).getStore() > 0;
            // The cart button is enabled only when stock is above zero and isPrescription is 1 or
            // 2. Every other case shows the cart_2 image and disables the button.
            if ((data.get(position).getIsPrescription() == 1 || data.get(position).getIsPrescription() == 2) && hasStore) {
                ((SearchResultViewHolder) holder).ivBuy.setImageResource(R.drawable.cart_1);
                ((SearchResultViewHolder) holder).ivBuy.setEnabled(true);
            } else {
                ((SearchResultViewHolder) holder).ivBuy.setImageResource(R.drawable.cart_2);
                ((SearchResultViewHolder) holder).ivBuy.setEnabled(false);
            }
            //无货
            ((SearchResultViewHolder) holder).tvEmpty.setVisibility(hasStore ? View.GONE : View.VISIBLE);

            ((SearchResultViewHolder) holder).ivRx.setVisibility(data.get(position).getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);//Rx标志
            ((SearchResultViewHolder) holder).ivNew.setVisibility(data.get(position).getIsNewDrugs() == 1 ? View.VISIBLE : View.GONE);//新品标志
            ((SearchResultViewHolder) holder).ivMa.setVisibility(data.get(position).getIsEphedrine() == 1 ? View.VISIBLE : View.GONE);//麻黄碱


            // The listeners capture the data index computed above, not the adapter position, so
            // the header offset is already removed.
            final int itemPosition = position;
            ((SearchResultViewHolder) holder).llGoods.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // goodsId is parsed with Long.valueOf, so it must hold numeric text.
                    clickToGoodsDetail(itemPosition, data.get(itemPosition).getPharmacyId(), Long.valueOf(data.get(itemPosition).getGoodsId()));
                }
            });
            //添加到购物车
            ((SearchResultViewHolder) holder).ivBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 统计搜索返回相关药品（加入购物车）
                    if (ZhugeUtils.getInstance() != null) {
                        // Tracks the add-to-cart event with name, price and a fixed quantity of
                        // "1", but only when the tracker instance exists.
                        ZhugeUtils.getInstance().eventTrack("添加购物车",
                                Arrays.asList("药品名称", "药品金额", "药品数量"),
                                Arrays.asList(data.get(itemPosition).getGoodsName(), data.get(itemPosition).getPrice(), "1"));
                    }
                    // An empty price is passed as 0. The product image view is passed along as the
                    // start view for the subclass.
                    clickAddToCart(itemPosition, data.get(itemPosition).getPharmacyId(), Long.valueOf(data.get(itemPosition).getGoodsId()), TextUtils.isEmpty(data.get(itemPosition).getPrice()) ? 0 : Float.valueOf(data.get(itemPosition).getPrice()), ((SearchResultViewHolder) holder).ivImg);
                }
            });

            //活动标签名称
            String title = data.get(position).getActiveTitle();
            if (!TextUtils.isEmpty(title)) {
               // Titles longer than 10 characters are cut, e.g. a 12-character title becomes its
               // first 10 characters plus "...", 13 in total.
               if(title.length() > 10){

                    title = title.substring(0,10)+"...";

                }
                ((SearchResultViewHolder) holder).tv_active_name.setVisibility(View.VISIBLE);
                ((SearchResultViewHolder) holder).tv_active_name.setText(title);
                // This replaces the name text set above, including any shipping icon span. Six
                // spaces lead the string, ahead of the title and then the goods name.
                String name = "      "+ title +data.get(position).getGoodsName();
                //设置活动文字颜色和字体大小
                SpannableStringBuilder style=new SpannableStringBuilder(name);
                // The range 0 to title.length()+6 spans the six spaces plus the title. The white
                // colour hides that prefix in tvName while tv_active_name shows the title on top.
                style.setSpan(new ForegroundColorSpan(Color.WHITE), 0, title.length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                float density = context.getResources().getDisplayMetrics().scaledDensity;
                // The prefix is sized to 10sp in pixels, e.g. scaledDensity 2 gives (int)(20 +
                // 0.5) = 20 px.
                style.setSpan(new AbsoluteSizeSpan((int)(10 * density + 0.5f)), 0, title.length()+6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                //将内容设置给活动名称的text
                ((SearchResultViewHolder) holder).tvName.setText(style);

                //根据名称行数调整活动名称的位置

              ((SearchResultViewHolder) holder).tvName.post(new Runnable() {
                  @Override
                  public void run() {
                      // The line count is known only after tvName has been laid out, which is why
                      // this work is posted rather than done inline.
                      RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)((SearchResultViewHolder) holder).tv_active_name.getLayoutParams();
                     if(((SearchResultViewHolder) holder).tvName.getLineCount() == 1){
                         // addRule with 0 clears a rule, so each branch first removes the other
                         // branch's rule before adding its own vertical rule.
                         lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                         lp.addRule(RelativeLayout.CENTER_VERTICAL);
                         ((SearchResultViewHolder) holder).tv_active_name.setLayoutParams(lp);
                     }
                     else {

                         lp.addRule(RelativeLayout.CENTER_VERTICAL, 0);
                         lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                         ((SearchResultViewHolder) holder).tv_active_name.setLayoutParams(lp);

                     }

                  }
              });

            }else {
                ((SearchResultViewHolder) holder).tv_active_name.setVisibility(View.GONE);
             }

            //营销相关标签
            if (data.get(position).getMarketInfos() != null && data.get(position).getMarketInfos().size() != 0) {
                ((SearchResultViewHolder) holder).llActiveTags.setVisibility(View.VISIBLE);
                // Recycled holders still hold the previous row's tag views, which must be removed
                // before new ones are added.
                if (((SearchResultViewHolder) holder).llActiveTags.getChildCount() > 0) {
                    ((SearchResultViewHolder) holder).llActiveTags.removeAllViews();
                }
                int idx = 0;
                //处理活动标签
                for (int marketIndex = 0; marketIndex < data.get(position).getMarketInfos().size(); marketIndex++) {
                    //处理活动标签数大于限制时退出循环
                    idx++;
                    // idx is raised before the check, so with tagImgCount 2 the third entry breaks
                    // the loop and at most two tags are added.
                    if (idx > tagImgCount) {
                        break;
                    }
                    //创建批注的提示信息控件
                    TextView iv = new TextView(context);
                    iv.setPadding(15, 0, 15, 0);
                    iv.setMaxLines(1);
                    iv.setEllipsize(TextUtils.TruncateAt.END);
                    //获取对应数据源
                    SearchResultModel.DataBean.MarketInfosBean activityBean = data.get(position).getMarketInfos().get(marketIndex);
                    // The activity type picks the tag's text, colour and background. Types not
                    // listed still add an unstyled view and still count toward the limit.
                    switch (activityBean.getActivityType()) {
                        case 0://优惠券
                            iv.setText(activityBean.getActivityName());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));//设置字体颜色
                            iv.setBackgroundResource(R.drawable.bg_activity_coupon);//设置背景图片
                            break;
                        case 1://套装优惠
                            iv.setText(activityBean.getActivityName());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_stroke);
                            break;
                        case 2://满减优惠
                            iv.setText(activityBean.getActivityName());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_stroke);
                            break;
                        case 3://加赠
                            // This type shows a single fixed character in a circle background with
                            // its own padding instead of the activity name.
                            iv.setText("领");
                            iv.setTextSize(10);
                            iv.setPadding(10, 5, 10, 5);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_circle);
                            break;
                        case 4://第 X 件打 Y 折
                            iv.setText(activityBean.getActivityName());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_frame);
                            break;
                        case 5://会员秒杀
                            // Same single-character form, but in white on a round dot background.
                            iv.setText("秒");
                            iv.setTextSize(10);
                            iv.setPadding(10, 5, 10, 5);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.white));
                            iv.setBackgroundResource(R.drawable.round_dot_bg);
                            break;
                        case 13://提货券
                            iv.setText(activityBean.getActivityName());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_stroke);
                            break;
                        case 14://线下优惠券
                            iv.setText(activityBean.getActivityName());
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.bg_red_stroke);
                            break;
                        case 16://处方药附件优惠
                            iv.setTextSize(10);
                            iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                            iv.setBackgroundResource(R.drawable.ic_cx_zhifujian);
                            break;
                    }
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Margins and the padding above are raw pixels, not dp, so on-screen spacing
                    // varies with screen density.
                    lp.setMargins(16, 0, 0, 0);
                    //设置布局参数, 设置子View的间距
                    iv.setLayoutParams(lp);
                    ((SearchResultViewHolder) holder).llActiveTags.addView(iv);
                }
            } else {
                ((SearchResultViewHolder) holder).llActiveTags.setVisibility(View.INVISIBLE);
            }

         // Only the first marketing label's mobile image is loaded into iv_bigsale.
         // im_bigsale_lable is hidden in both branches.
         if(data.get(position).getMarketLabels().size() > 0){

             ((SearchResultViewHolder) holder).im_bigsale_lable.setVisibility(View.GONE);
             ((SearchResultViewHolder) holder).iv_bigsale.setVisibility(View.VISIBLE);
             GlideHelper.loadmainImg(data.get(position).getMarketLabels().get(0).getMobileImage(), ((SearchResultViewHolder) holder).iv_bigsale);
         }else {
             ((SearchResultViewHolder) holder).im_bigsale_lable.setVisibility(View.GONE);
             ((SearchResultViewHolder) holder).iv_bigsale.setVisibility(View.GONE);
          }

        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header, e.g. 5 goods with hasImg gives 6. A null list
        // counts as 0.
        return (data == null ? 0 : data.size()) + (hasImg ? 1 : 0);
    }

    public void setData(SearchResultModel.DataBean searchResultModel) {
        // Appends the next page of goods to the existing list instead of replacing it. The list
        // must be non-null and modifiable.
        data.addAll(searchResultModel.getGoodsList());
    }

    /**
     * Holds the goods row views looked up once, so onBindViewHolder only sets their content.
     */
    public class SearchResultViewHolder extends RecyclerView.ViewHolder {

        private ImageView iv_bigsale;
        private LinearLayout llGoods;//商品layout
        private ImageView ivImg;//商品图片
        private ImageView ivRx;//Rx
        private ImageView ivNew;//新品标志
        private ImageView ivMa;//麻黄碱标志
        private TextView tvEmpty;//空
        private TextView tvName;//名称
        private TextView tvSpec;//规格
        private TextView tvBrief;//简要说明
        private TextView tvPrice;//价格
        private ImageView iv_pruchase_icon;//采购价图标
        private TextView tv_pruchase_price;//采购价
        private ImageView ivBuy;//加入购物车
        private ImageView ivTag;//标签
        private LinearLayout llActiveTags;//优惠活动标签
        private TextView tv_active_name;//活动名称

        private FrameLayout fl_thing_photo_content; //营销的大标签
        private ImageView im_bigsale_lable;
        /**
         * Every view is looked up by id in item_result, so that layout must contain each of these
         * ids with a matching type.
         */
        SearchResultViewHolder(View itemView) {
            super(itemView);

            iv_bigsale=(ImageView)itemView.findViewById(R.id.iv_bigsale);
            llGoods = (LinearLayout) itemView.findViewById(R.id.ll_goods);
            ivImg = (ImageView) itemView.findViewById(R.id.iv_img);
            ivRx = (ImageView) itemView.findViewById(R.id.iv_rx);
            ivNew = (ImageView) itemView.findViewById(R.id.iv_new);
            ivMa = (ImageView) itemView.findViewById(R.id.iv_ma);
            tvEmpty = (TextView) itemView.findViewById(R.id.tv_empty);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
            tvSpec = (TextView) itemView.findViewById(R.id.tv_spec);
            tvBrief = (TextView) itemView.findViewById(R.id.tv_brief);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
            iv_pruchase_icon = (ImageView) itemView.findViewById(R.id.iv_pruchase_icon);
            tv_pruchase_price = (TextView) itemView.findViewById(R.id.tv_pruchase_price);
            ivBuy = (ImageView) itemView.findViewById(R.id.iv_buy);
            ivTag = (ImageView) itemView.findViewById(R.id.iv_tag);
            llActiveTags = (LinearLayout) itemView.findViewById(R.id.ll_active_tags);
            tv_active_name = (TextView) itemView.findViewById(R.id.tv_active_name);

           //营销相关标签
            fl_thing_photo_content=(FrameLayout)itemView.findViewById(R.id.fl_thing_photo_content);
            im_bigsale_lable= (ImageView) itemView.findViewById(R.id.im_bigsale_lable);
        }
    }

    /**
     * Header row holder. onBindViewHolder binds nothing into it.
     */
    public class ImageHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public ImageHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_name);
        }
    }

    abstract void setPharmacyName(TextView tvPharmacyName);

    //跳转详情
    abstract void clickToGoodsDetail(int position, long pharmacyId, long goodsID);

    //加入购物车
    abstract void clickAddToCart(int position, long pharmacyId, long goodsId, float price, ImageView ivStart);

    /**
     * Converts dp to pixels with rounding, e.g. 12dp at density 2.75 gives (int)(33 + 0.5) = 33.
     */
    protected int dp2px(float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    // 继承ImageSpan
    class CenterAlignImageSpan extends ImageSpan {

        public CenterAlignImageSpan(Drawable b) {
            super(b);
        }

        public CenterAlignImageSpan(Bitmap b) {
            super(b);
        }

        public CenterAlignImageSpan(Context context, int resourceId) {
            super(context, resourceId);
        }

        // 实现draw方法, 使该图片居中
        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centres the drawable on the text's vertical middle. With baseline y 100, ascent -30
            // and descent 8, the middle is (108 + 70) / 2 = 89, and a 36 px tall drawable is drawn
            // from 89 - 18 = 71.
            int transY = (y + fm.descent + y + fm.ascent) / 2 - drawable.getBounds().bottom / 2;
            // Saving and restoring the canvas keeps the translate from moving anything drawn after
            // the span.
            canvas.save();
            canvas.translate(x, transY);
            drawable.draw(canvas);
            canvas.restore();
        }

    }
}
