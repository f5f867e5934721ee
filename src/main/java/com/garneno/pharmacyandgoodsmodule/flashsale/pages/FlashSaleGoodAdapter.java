/*
 * Binds flash-sale goods rows to item views. The adapter builds its own FlashSaleModelImpl, seeded
 * with the session bean and then the goods bean. Every row field and sale-phase check is read from
 * that model, while mData keeps a parallel copy. Each row's button does one of two things: during
 * the sale it adds one unit to the cart through Retrofit and shows a dialog, and before the sale
 * starts it toggles a reminder through the fragment and on to the presenter. Tapping a row opens
 * the goods detail route. The row count comes from the model's list.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale.pages;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleActivity;
import com.garneno.pharmacyandgoodsmodule.flashsale.FlashSaleNoBean;
import com.garneno.support.CartVO;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.EmptyDataModel;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyGoodHttpApi;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class FlashSaleGoodAdapter extends RecyclerView.Adapter<FlashSaleGoodAdapter.mViewHolder> {
    private Context mContext;
    private FlashSaleModelImpl mImp;
    private List<FlashSaleGoodBean.DataBean> mData;
    /**
     * The hosting fragment is used as the View so that remind clicks reach its presenter.
     */
    private FlashSaleContract.View callback;
    private FlashSaleActivity activity;
    private int pageIndex = 1;

    FlashSaleGoodAdapter(FlashSaleFragment pContext, FlashSaleGoodBean pImp, FlashSaleNoBean.DataBean no) {
        mContext = pContext.getContext();
        // The session bean is set before the goods bean, matching the order the model expects for
        // its phase checks.
        mImp = new FlashSaleModelImpl();
        mImp.setFlashSaleNoModel(no);
        mImp.setModel(pImp);
        mData = new ArrayList<>();
        mData.addAll(mImp.getList());
        callback = pContext;
        activity = pContext.getBaseAct();
    }

    /**
     * Appends to mData and to the model's list together so both stay the same length; it does not
     * notify the RecyclerView itself.
     */
    public void setData(List<FlashSaleGoodBean.DataBean> pData) {
        mData.addAll(pData);
        mImp.addList(pData);
    }

    void setItemRemindChange(int pos) {
        // Flips the model's isWarn flag: 0 becomes 1 and any other value becomes 0 (1 becomes 0,
        // and so does 2). The bound row is not redrawn here.
        mImp.getList().get(pos).setIsWarn(mImp.getList().get(pos).getIsWarn() == 0 ? 1 : 0);
    }

    void setPageIndex(int pPageIndex) {
        pageIndex = pPageIndex;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_flash_sale_good, parent, false));
    }

    @Override
    public void onBindViewHolder(mViewHolder holder, final int position) {
        GlideHelper.setImage(holder.iv_img, mImp.getSmallPic(position));
        // The sold-out tag is shown exactly when the item cannot be bought.
        holder.tv_tag_soldout.setVisibility(mImp.isCanBuy(position) ? View.GONE : View.VISIBLE);
        holder.tv_tag.setVisibility(mImp.hasLabel(position) ? View.VISIBLE : View.GONE);
        holder.tv_tag.setText(mImp.getLabelName(position));
        holder.tv_name.setText(mImp.getGoodsName(position));
        holder.tv_spec.setText(mImp.getSpec(position));
        // The sale price gets a yen prefix, so "9.90" is shown as "¥ 9.90".
        holder.tv_price.setText(String.format("¥ %s", mImp.getBuyingPrice(position)));
        holder.tv_price_original.setText(mImp.getPrice(position));
        // setFlags replaces all paint flags with strike-through plus anti-alias. It runs on every
        // bind because holders are recycled.
        holder.tv_price_original.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The schedule is the percentage sold: 35 is shown as "已售35%" and also sets the progress
        // bar to 35.
        int schedule = mImp.getSchedule(position);
        holder.tv_schedule.setText("已售" + schedule + "%");
        holder.pb_schedule.setProgress(schedule);

        // The enabled state and the label come from isCanBuy, and the not-yet-started branch below
        // may override the label and the listener.
        holder.btn_buy.setEnabled(mImp.isCanBuy(position));
        holder.btn_buy.setText(mImp.isCanBuy(position) ? "立即抢购" : "已抢光");

        holder.btn_buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The phase is read at click time, not at bind time. If none of the three checks
                // is true, the click does nothing.
                if (mImp.isFlashSaleUnbegin()) {
                    ToastUtil.showToast("活动尚未开始，请耐心等待！");
                } else if (mImp.isFlashSaleEnd()) {
                    ToastUtil.showToast("抢购已结束");
                } else if (mImp.isFlashSaleBegin()) {
                    // Tracking runs only when a tracker instance exists, and it records the goods
                    // name, a quantity of "1" and the sale price.
                    if (ZhugeUtils.getInstance() != null) {
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("点击加入购物车",
                                    Arrays.asList("药品名称", "药品数量", "药品金额"),
                                    Arrays.asList(mImp.getGoodsName(position), "1", mImp.getBuyingPrice(position)));
                        }
                    }
                    //加入到购物车
                    PharmacyGoodHttpApi api = HttpUtils.getInstance().getRetrofit().create(PharmacyGoodHttpApi.class);
                    // The pharmacy and goods ids are strings parsed with Long.valueOf, so a
                    // non-numeric id throws NumberFormatException; the quantity is always 1.
                    Call addCartCall = api.addToCart(CartVO.getReqBodyAddCart(Long.valueOf(mImp.getPharmacyId(position)), Long.valueOf(mImp.getGoodsId(position)), 1));
                    // The request is enqueued, so the result arrives later through onSuccess,
                    // onFailure or onSpecial.
                    addCartCall.enqueue(new JztNetCallback<>(
                            ).setJztNetExecute(new JztNetExecute() {
                        @Override
                        public void onSuccess(Call call, Response response, int flag) {
                            EmptyDataModel t = (EmptyDataModel) response.body();
                            // On success a dialog offers "去结算" (go to checkout), which opens the
                            // home-page route with type 4; "再逛逛" does nothing.
                            activity.showInfoDialog("", "商品已成功添加到购物车", "去结算", "再逛逛", new BaseActivity.DialogInfoClick() {
                                @Override
                                public void leftClick() {
                                    activity.startActivity(((Intent) Router.invoke(activity, "melralia://jzt.jump.com/homepageVC")).
                                            putExtra("type", 4));
                                }

                                @Override
                                public void rightClick() {
                                }
                            }, true);
                        }

                        @Override
                        public void onFailure(Call call, Throwable t, int flag) {

                        }

                        @Override
                        public void onSpecial(Response response, int type, int flag) {
                            EmptyDataModel t1 = (EmptyDataModel) response.body();
                            // A server message containing the capacity phrase "最大容量为" is shown in
                            // a dialog; any other special message is shown as a toast.
                            if (((EmptyDataModel) response.body()).getMsg().contains("最大容量为")) {
                                activity.showInfoDialog("添加失败！", ((EmptyDataModel) response.body()).getMsg()
                                        , "我知道了", "", new BaseActivity.DialogInfoClick() {
                                            @Override
                                            public void leftClick() {

                                            }

                                            @Override
                                            public void rightClick() {

                                            }
                                        }, true);
                            } else {
                                ToastUtil.showToast(t1.getMsg());
                            }
                        }
                    }).build());
                }

            }
        });

        // Before the sale starts, the progress views are hidden and the button becomes a remind
        // toggle. Its label and colors come from isRemind, and the listener set here replaces the
        // buy listener.
        if (mImp.isFlashSaleUnbegin()) {
            holder.tv_schedule.setVisibility(View.GONE);
            holder.pb_schedule.setVisibility(View.GONE);
            if (mImp.isRemind(position)) {
                holder.btn_buy.setTextColor(mContext.getResources().getColor(R.color.main_color));
                holder.btn_buy.setBackgroundResource(R.drawable.bg_button_collection);
                holder.btn_buy.setText("取消提醒");
            } else {
                holder.btn_buy.setTextColor(mContext.getResources().getColor(R.color.white));
                holder.btn_buy.setBackgroundResource(R.drawable.bg_corners_red);
                holder.btn_buy.setText("提醒我");
            }
            holder.btn_buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.toDoSomethingWithLogin(new LoginOnResult() {
                        @Override
                        protected void todo() {
                            // The new flag is the inverse of the current one (reminded sends "0",
                            // otherwise "1"), and the row's purchase id travels as
                            // seckillActivityId.
                            callback.setRemind(position, mImp.getGoodsId(position), mImp.getPharmacyId(position), (mImp.isRemind(position) ? 0 : 1) + "",mImp.getPurchaseId(position));
                        }
                    });
                }
            });
        }

        // A row tap opens the goods detail route with the pharmacy id, goods id and small image of
        // the position captured at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("进入商品详情页_限时抢购",
                            Arrays.asList("药品名称"),
                            Arrays.asList(mImp.getGoodsName(position) + ""));
                }
                mContext.startActivity(((Intent) Router.invoke(mContext, "melralia://jzt.jump.com/goods"))
                        .putExtra("pharmacyId", mImp.getPharmacyId(position) + "")
                        .putExtra("goodsId", mImp.getGoodsId(position) + "")
                        .putExtra("goodslistimg", mImp.getSmallPic(position))
                );
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count comes from the model's list, which setData keeps the same length as mData.
        return mImp == null ? 0 : mImp.getList().size();
    }

    /**
     * Caches each row's views once so that binding does not repeat the findViewById lookups.
     */
    public class mViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img;
        private TextView tv_tag;
        private TextView tv_tag_soldout;
        private TextView tv_name;
        private TextView tv_spec;
        private TextView tv_price;
        private TextView tv_price_original;
        private TextView tv_schedule;
        private ProgressBar pb_schedule;
        public Button btn_buy;

        mViewHolder(View itemView) {
            super(itemView);
            btn_buy = (Button) itemView.findViewById(R.id.btn_buy);
            tv_tag = (TextView) itemView.findViewById(R.id.tv_tag);
            tv_tag_soldout = (TextView) itemView.findViewById(R.id.tv_tag_soldout);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_spec = (TextView) itemView.findViewById(R.id.tv_spec);
            // The price text is bound to the layout id tv_flash_sale_price.
            tv_price = (TextView) itemView.findViewById(R.id.tv_flash_sale_price);
            tv_price_original = (TextView) itemView.findViewById(R.id.tv_price_original);
            tv_schedule = (TextView) itemView.findViewById(R.id.tv_schedule);
            pb_schedule = (ProgressBar) itemView.findViewById(R.id.pb_schedule);
            iv_img = (ImageView) itemView.findViewById(R.id.iv_img);

        }
    }
}
