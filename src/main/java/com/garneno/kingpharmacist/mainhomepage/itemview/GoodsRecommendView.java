/*
 * A card in the two-column recommended-goods grid on the home list. The constructor binds the
 * child views and records the list index of the first recommended-goods item. initItemView uses
 * that index to choose left- or right-column padding, then fills the name, general name, spec,
 * prescription and stock marks, one activity tag, prices and image. A tap on the card opens the
 * goods detail screen. A tap on the buy icon posts an add-to-cart request and shows a progress
 * dialog while the context is a BaseActivity.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.pharmacyandgoodsmodule.goodsdetail.GoodsActivity;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsRecommendView  extends RecyclerView.ViewHolder {
    private Context context;
    private MainContract.Presenter presenter;

    private LinearLayout ll_active_tags;
    private LinearLayout ll_content;
    private LinearLayout ll_goods;//商品list
    private TextView tv_name;//商品名
    private TextView tv_brief;//通用名
    private TextView tv_spec;//规格

    private LinearLayout ll_rx;//处方
    private TextView tv_empty;//无货
    private TextView tv_price;//参考价
    private TextView tv_pruchase_price;//采购价
    private ImageView iv_img;
    private ImageView iv_pruchase_icon;//采购价Icon
    private ImageView iv_buy;
    /**
     * Computed once at construction from the presenter's list as it is at that moment, and used as
     * the origin for column parity.
     */
    private int firstIndex;

    public GoodsRecommendView(ViewGroup parent, MainContract.Presenter presenter) {
        super(creadOriView(parent)); //将产生的view设置进基类

        context=parent.getContext();
        ll_content=(LinearLayout)itemView.findViewById(R.id.ll_content);
        ll_goods=(LinearLayout)itemView.findViewById(R.id.ll_goods);
        tv_name=(TextView)itemView.findViewById(R.id.tv_name);
        tv_brief=(TextView)itemView.findViewById(R.id.tv_brief);
        tv_spec=(TextView)itemView.findViewById(R.id.tv_spec);

        tv_empty=(TextView)itemView.findViewById(R.id.tv_empty);
        tv_price=(TextView)itemView.findViewById(R.id.tv_price);
        tv_pruchase_price=(TextView)itemView.findViewById(R.id.tv_pruchase_price);
        ll_rx=(LinearLayout)itemView.findViewById(R.id.ll_rx);
        iv_img=(ImageView) itemView.findViewById(R.id.iv_img);
        iv_pruchase_icon=(ImageView) itemView.findViewById(R.id.iv_pruchase_icon);
        iv_buy = (ImageView) itemView.findViewById(R.id.iv_buy);
        ll_active_tags = (LinearLayout) itemView.findViewById(R.id.ll_active_tags);
        tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
        this.presenter=presenter;
        // This must follow the presenter assignment, because getFirstIndex reads the list through
        // the presenter.
        firstIndex=getFirstIndex();

    }

    /**
     * Returns the zero-based index of the first GoodsRecommendModel.DataBean in the list. With no
     * such item it returns size minus one. For example, [banner, module, bean, bean] returns 2, a
     * 5-item list with no bean returns 4, and an empty list returns -1.
     */
    private int getFirstIndex() {
        int count=0;
        for (Object data: presenter.getPModelImpl().getListData()
             ) {
            count++;
            if(data instanceof GoodsRecommendModel.DataBean)
                return count-1;
        }
        return count-1;
    }

    protected static View creadOriView(ViewGroup parent) {//绑定layout
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_mine, parent, false);
    }

    /**
     *  初始化itemview
     *  摆放位置，填充数据及绑定处理事件
     */
    public void initItemView(final GoodsRecommendModel.DataBean goodsRecommend, final int position, final int tpcPos) {
        ll_goods.setBackgroundResource(R.color.base_bg);
        // Items alternate columns relative to firstIndex. With firstIndex 2, position 2 gives 0,
        // so 12dp left and 5dp right padding (left column). Position 3 gives 1, so 5dp left and
        // 12dp right (right column).
        if((position-firstIndex)%2==0){
            ll_goods.setPadding(DensityUtil.dip2px(12),0,DensityUtil.dip2px(5),DensityUtil.dip2px(10));
        }else {
            ll_goods.setPadding(DensityUtil.dip2px(5),0,DensityUtil.dip2px(12),DensityUtil.dip2px(10));
        }

        // An empty name leaves a blank cell. INVISIBLE keeps the cell's space so the grid stays
        // aligned, and the card's tap is removed. The buy icon's listener is not touched in this
        // branch.
        if(TextUtils.isEmpty(goodsRecommend.getName())){
            ll_content.setVisibility(View.INVISIBLE);
            itemView.setOnClickListener(null);
        }else {
            ll_content.setVisibility(View.VISIBLE);
            tv_name.setText(goodsRecommend.getName());//商品名
            tv_brief.setText(goodsRecommend.getBrief());//通用名
            tv_spec.setText(goodsRecommend.getSpec());//规格
            // Only an isPrescribed value of exactly 1 shows the prescription mark. The
            // out-of-stock label shows whenever isStock() is false.
            ll_rx.setVisibility(goodsRecommend.getIsPrescribed() == 1 ? View.VISIBLE : View.GONE);
            tv_empty.setVisibility(goodsRecommend.isStock() ? View.GONE : View.VISIBLE);

            //设置药品活动
            setActivityTags(ll_active_tags,goodsRecommend);
            // The price is cut to two decimals by NumberUtils and prefixed with "¥ " before
            // formatting.
            NumberUtils.setFormatPrice(tv_price, "¥ " + NumberUtils.subTwoAfterDotF(goodsRecommend.getPrice()));

            // The purchase price and its icon show only for a positive internal price. Zero or a
            // negative value hides both.
            if (goodsRecommend.getInternalPrice() > 0) {
                tv_pruchase_price.setText("¥" + goodsRecommend.getInternalPrice());
                tv_pruchase_price.setVisibility(View.VISIBLE);
                iv_pruchase_icon.setVisibility(View.VISIBLE);
                // Clears any strike-through left on a recycled view.
                tv_pruchase_price.getPaint().setStrikeThruText(false);
                // The text colour is reset for the same reason as the strike-through, since a
                // recycled view may carry another style.
                tv_pruchase_price.setTextColor(context.getResources().getColor(R.color.base_color_title_hint_text));
            } else {
                iv_pruchase_icon.setVisibility(View.GONE);
                tv_pruchase_price.setVisibility(View.GONE);
            }
            GlideHelper.setImage(iv_img, goodsRecommend.getSmallPic());

            //绑定监听
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(ZhugeUtils.getInstance()!=null){
                        // The position number is relative to tpcPos and one-based. For example,
                        // position 7 with tpcPos 5 reports "3".
                        ZhugeUtils.getInstance().eventTrack("好货推荐商品（点击）_首页",
                                Arrays.asList("药品名称","商品ID","位置序号"),
                                Arrays.asList(goodsRecommend.getName(),goodsRecommend.getGoodsId()+"",(position-tpcPos+1)+""));
                    }

                    Intent intent = new Intent(itemView.getContext(), GoodsActivity.class);
                    // Both ids are passed to the detail activity as strings, not longs.
                    intent.putExtra("pharmacyId",""+ goodsRecommend.getPharmacyId());
                    intent.putExtra("goodsId",""+ goodsRecommend.getGoodsId());
                    itemView.getContext().startActivity(intent);
                }
            });
            iv_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The captured bean's ids are used, so the tap adds the goods shown at bind
                    // time.
                    addToCart(goodsRecommend.getPharmacyId(), goodsRecommend.getGoodsId());
                }
            });
        }
    }

    /**
     * A non-empty activity list shows the container, clears old children, and adds one TextView
     * for the first activity only, because the loop breaks once idx passes 1. Types 3 and 5 get a
     * fixed single character with extra padding. Type 16 is an image background with empty text.
     * Types without a case add an unstyled, empty TextView. A null or empty list hides the
     * container with INVISIBLE and leaves its old children in place.
     */
    public void setActivityTags( LinearLayout ll_tags, GoodsRecommendModel.DataBean b) {
        if (b.getActivityList() != null && b.getActivityList().size() > 0) {
            ll_tags.setVisibility(View.VISIBLE);
            if(ll_tags.getChildCount()>0){
                ll_tags.removeAllViews();
            }
            // only the first activity gets a tag
            int idx=0;
            for(int i=0;i<b.getActivityList().size();i++){
                idx++;
                if(idx>1)
                    break;
                TextView iv = new TextView(context);
                // Padding here and the margin below are raw pixels, not dp, unlike the card
                // padding above.
                iv.setPadding(15,0,15,1);
                GoodsRecommendModel.DataBean.ActivityBean activityBean = b.getActivityList().get(i);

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
                        iv.setPadding(10,5,10,5);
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
                        iv.setPadding(10,5,10,5);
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
                    //支付减
                    case 16:
                        iv.setText("");
                        iv.setTextSize(10);
                        iv.setTextColor(ContextCompat.getColor(context, R.color.main_color));
                        iv.setBackgroundResource(R.drawable.ic_cx_zhifujian);
                        break;
                }
                //添加
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.setMargins(16,0,0,0);
                iv.setLayoutParams(lp);
                ll_tags.addView(iv);
            }
        } else {
            ll_tags.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 添加购物车
     */
    public void addToCart(long pharmacyId, long goodsId) {
        // The dialog is shown only when the holder's context is a BaseActivity, and each callback
        // dismisses it under the same check, so every outcome closes what was opened.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showDialog();
        }
        PharmacyGoodHttpApi pharmacyGoodHttpApi = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
        // The request body is built for one unit of the given goods at the given pharmacy.
        Call<EmptyDataModel> call = pharmacyGoodHttpApi.addToCart(CartVO.getReqBodyAddCart(pharmacyId, goodsId, 1));
        call.enqueue(new JztNetCallback().setJztNetExecute(new JztNetExecute<EmptyDataModel>() {
            @Override
            public void onSuccess(Call call, Response<EmptyDataModel> response, int flag) throws Exception {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).delDialog();
                }
                // On success the server's message from the response body is shown as a toast.
                ToastUtil.showToast(response.body().getMsg());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).delDialog();
                }
            }

            @Override
            public void onSpecial(Response<EmptyDataModel> response, int type, int flag) {
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).delDialog();
                }
            }
        }).setHideToast(true).build());
    }

}
