/*
 * Binds one flash-sale goods item to a list row and wires up its taps. The constructor looks up
 * each child view once and fixes the scene mode (isStart and isAppointment), along with three
 * scene strings used only for tracking. setGoodsInfo fills the common fields and then picks one of
 * three layouts from the mode: reminder toggle, upcoming with progress or reminder count, or live
 * sale with progress and buy button. It then attaches fresh listeners that capture the bound item.
 * Buy, remind and row taps each go to GoodsItemCallBack and, when the tracker instance exists, log
 * an event whose property names and values are two parallel lists.
 */
package com.melralia.onehourdelivery.ui.holder;

import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.GoodsItemCallBack;
import com.garneno.support.constants.Urls;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.util.Arrays;

/**
 * isStart and isAppointment are final, so every item bound to one holder uses the same layout
 * mode; only the stock, appointment and price fields vary between binds.
 */
public class GoodsListViewHolder extends RecyclerView.ViewHolder {

    private ImageView im_goods_photo; //主图
    private View ll_progress_content;  //销售百分比容器
    private ImageView btn_buy_now; // 立即抢购按钮
    private ProgressBar pb_sale_count; //进度条
    private ToggleButton tb_remin_me; //提醒开关
    private TextView tv_goods_title; //商品名字
    private TextView tv_progress_state; //销售进度
    private TextView tv_goods_type; //规格
    private TextView tv_price; //现价
    private TextView tv_original_price; //原价
    private TextView tv_remin_count; //提醒人数
    private TextView tv_about_start; //xx后开始
    private TextView tv_empty; //已抢完
    private TextView tv_lable;
    /**
     * Scene values are only concatenated into tracking properties; with "" + value, a null scene
     * field is sent as the text null.
     */
    private String sceneType;
    private String sceneName;
    private String sceneStatus;

    /**
     * 0 means the scene has not started; any other value selects the live-sale layout.
     */
    private final int isStart;
    /**
     * Read only when isStart is 0: 1 shows the reminder toggle, 0 shows the progress container,
     * and any other value shows just the reminder count.
     */
    private final int isAppointment;
    private final GoodsItemCallBack callBack;

    public GoodsListViewHolder(View itemView,int isStart,int isAppointment,GoodsItemCallBack callBack,
                               String sceneType, String sceneName, String sceneStatus) {
        super(itemView);
        this.sceneType = sceneType;
        this.sceneName = sceneName;
        this.sceneStatus = sceneStatus;
        im_goods_photo = (ImageView) itemView.findViewById(R.id.im_goods_photo);
        ll_progress_content = itemView.findViewById(R.id.ll_progress_content);
        btn_buy_now = (ImageView) itemView.findViewById(R.id.btn_buy_now);
        pb_sale_count = (ProgressBar) itemView.findViewById(R.id.pb_sale_count);
        tb_remin_me = (ToggleButton) itemView.findViewById(R.id.tb_remin_me);
        tv_goods_title = (TextView) itemView.findViewById(R.id.tv_goods_title);
        tv_progress_state = (TextView) itemView.findViewById(R.id.tv_progress_state);
        tv_goods_type = (TextView) itemView.findViewById(R.id.tv_goods_type);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_original_price = (TextView) itemView.findViewById(R.id.tv_original_price);
        tv_remin_count = (TextView) itemView.findViewById(R.id.tv_remin_count);
        tv_about_start = (TextView) itemView.findViewById(R.id.tv_about_start);
        tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
        tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
        this.isStart = isStart;
        this.isAppointment =isAppointment;
        this.callBack = callBack;

    }

    /**
     * Must run on every bind, because rows are recycled and each listener set here captures
     * goodsInfo; the latest call decides which item a tap refers to.
     */
    public void setGoodsInfo(final PurchaseLGoodsListModel.ItemInfo goodsInfo) {
        GlideHelper.loadmainImg(goodsInfo.getItemImage(), im_goods_photo);
        tv_goods_title.setText(goodsInfo.getItemName());
        tv_goods_type.setText(String.format("规格：%s", goodsInfo.getSpecification()));
        // The numeric price is turned into a string with + "" and cut by subTwoAfterDotF before
        // the ¥ prefix is added; the original price below takes the same path.
        NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(goodsInfo.getItemPrice() + "")));
        tv_original_price.setVisibility(View.VISIBLE);
        tv_original_price.setText(String.format("¥ %s", NumberUtils.subTwoAfterDotF(goodsInfo.getItemOriginalPrice() + "")));
        // The strike-through is set on the TextView's own Paint, so it stays in effect for later
        // binds of this row.
        tv_original_price.getPaint().setStrikeThruText(true);//原价加划线
        // getLableName must not be null, since isEmpty is called on it; an empty name hides the
        // label with GONE so it leaves no gap.
        tv_lable.setVisibility(goodsInfo.getLableName().isEmpty() ?View.GONE : View.VISIBLE);
        tv_lable.setText(goodsInfo.getLableName());

        if (isStart == 0) {
            if (isAppointment == 1) {
                //已经预约
                ll_progress_content.setVisibility(View.GONE);
                tv_about_start.setVisibility(View.GONE);
                btn_buy_now.setVisibility(View.GONE);
                tb_remin_me.setVisibility(View.VISIBLE);
                tv_remin_count.setVisibility(View.VISIBLE);
                tv_remin_count.setText(String.format("已有%s个人设置提醒", goodsInfo.getAppointmentCount()));
                // The listener is cleared first so this programmatic setChecked cannot reach a
                // listener left from an earlier bind with another item; a new one is attached
                // later in this method.
                tb_remin_me.setOnCheckedChangeListener(null);
                // The toggle follows the item's own flag and is checked only when getIsAppointment
                // returns 1.
                tb_remin_me.setChecked(goodsInfo.getIsAppointment() == 1);
            } else {
                tv_progress_state.setVisibility(View.INVISIBLE); //占位置
                tv_about_start.setVisibility(View.VISIBLE);
                btn_buy_now.setVisibility(View.GONE);
                // INVISIBLE rather than GONE keeps the toggle's space, so this row lines up with
                // the reminder layout.
                tb_remin_me.setVisibility(View.INVISIBLE);
                if (isAppointment == 0) {
                    ll_progress_content.setVisibility(View.VISIBLE);
                    tv_remin_count.setVisibility(View.GONE);
                } else {
                    ll_progress_content.setVisibility(View.GONE);
                    tv_remin_count.setVisibility(View.VISIBLE);
                    tv_remin_count.setText(String.format("已有%s个人设置提醒", goodsInfo.getAppointmentCount()));
                }

            }

        } else {
            //进行中
            ll_progress_content.setVisibility(View.VISIBLE);
            tv_progress_state.setVisibility(View.VISIBLE);
            tv_about_start.setVisibility(View.GONE);
            btn_buy_now.setVisibility(View.VISIBLE);
            // The buy button image comes from a fixed URL constant, with no placeholder, and is
            // reloaded on each bind.
            GlideHelper.loadmainNoPlaceholderImg(Urls.IMG_BTN_FLASHSALE, btn_buy_now);
            tb_remin_me.setVisibility(View.GONE);
            tv_remin_count.setVisibility(View.GONE);
            // Zero or negative stock counts as sold out.
            if (goodsInfo.getStock() <= 0) {
                //已抢完
                pb_sale_count.setProgressDrawable(itemView.getResources().getDrawable(R.drawable.bg_progress_bar_gray));
                tv_progress_state.setText("已抢完");
                tv_price.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_999999));
                // A disabled view does not deliver clicks, so the buy listener attached below does
                // not fire for a sold-out item.
                btn_buy_now.setEnabled(false);
                tv_empty.setVisibility(View.VISIBLE);
            } else {
                tv_empty.setVisibility(View.GONE);
                pb_sale_count.setProgressDrawable(itemView.getResources().getDrawable(R.drawable.bg_progress_bar_pink));
                // Stock is cast to float so the division below is not integer division.
                float stock = (float) goodsInfo.getStock();
                float freebie_store = goodsInfo.getFreebieStore();
                float fictitious_stock_rate = goodsInfo.getFictitiousStockRate();//虚拟库存的百分比进度
                // Progress is the sold share of a virtual total, where the total is (stock +
                // freebie) scaled by the percentage rate. Example: stock 30, freebie 20, rate 80
                // gives a total of 40 and 1 - 30/40 = 0.25, so progress is 25. The cast truncates
                // toward zero, and the result is clamped to 0..100.
                int progress = Math.max(0, Math.min(100, (int) (100 * (1 - stock / ((stock + freebie_store) * fictitious_stock_rate / 100)))));
                // %% prints a literal percent sign, so a progress of 25 reads 已售25%.
                tv_progress_state.setText(String.format("已售%s%%", progress));
                pb_sale_count.setProgress(progress);
                tv_goods_title.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.color_black_333333));
                tv_price.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.red));
                btn_buy_now.setEnabled(true);
            }
        }

        // addToCart takes pharmacyId first, then goodsId, and runs before tracking, so a missing
        // tracker never blocks the cart action.
        btn_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.addToCart(goodsInfo.getPharmacyId(),goodsInfo.getGoodsId());
                if(ZhugeUtils.getInstance()!=null){
                    // Names and values are matched by position, 14 each, and the item name is sent
                    // twice, as name and as package name; a new property must go in at the same
                    // index in both lists.
                    ZhugeUtils.getInstance().eventTrack("点击【立即抢购】_抢购专题页",
                            Arrays.asList("当前位置","抢购类型","场次名称","场次状态","抢购进度","药品名称","药品金额","套餐id","套餐名称",
                                    "药品品牌","药品一级分类","药品二级分类","药品三级分类","SKU"),
                            Arrays.asList("场次类秒杀主页面",""+sceneType,""+sceneName,""+sceneStatus,""+goodsInfo.getStockProgress(),
                                    goodsInfo.getItemName(),""+goodsInfo.getItemPrice(),""+goodsInfo.getItemId(),
                                    goodsInfo.getItemName(),""+goodsInfo.getBrandName(),""+goodsInfo.getFrontOneName(),
                                    ""+goodsInfo.getFrontTwoName(),""+goodsInfo.getFrontThridName(),""+goodsInfo.getPharmacyOuterSku()));
                }
            }
        });

        // isPressed() separates taps from setChecked calls made in code. A change without a
        // press is not tracked.
        tb_remin_me.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // A press that checks the toggle is tracked as 提醒我; one that unchecks it as 取消提醒.
                if (buttonView.isPressed()) {
                    // Only a press that checks the toggle logs this event, and only when a tracker
                    // instance exists.
                    if(isChecked && ZhugeUtils.getInstance()!=null){
                        ZhugeUtils.getInstance().eventTrack("点击【提醒我】_抢购专题页",
                                Arrays.asList("当前位置","抢购类型","场次名称","场次状态","药品名称","药品金额","套餐id","套餐名称", "药品品牌",
                                        "药品一级分类", "药品二级分类", "药品三级分类","SKU"),
                                Arrays.asList("场次类秒杀主页面",""+sceneType,""+sceneName,""+sceneStatus,
                                        goodsInfo.getItemName(),""+goodsInfo.getItemPrice(),""+goodsInfo.getItemId(),
                                        goodsInfo.getItemName(),""+goodsInfo.getBrandName(),""+goodsInfo.getFrontOneName(),
                                        ""+goodsInfo.getFrontTwoName(),""+goodsInfo.getFrontThridName(),""+goodsInfo.getPharmacyOuterSku()));
                    }

                    //设置提醒
                    if (!AccountManager.getInstance().hasLogin()) {
                        //未登陆
                        tb_remin_me.setChecked(!isChecked);
                    }

                    // remindMe takes goodsId first, then pharmacyId, the reverse of addToCart; it
                    // runs even when the login check above has flipped the toggle back, so the
                    // callback receives the tapped value.
                    callBack.remindMe(isChecked,goodsInfo.getGoodsId(),goodsInfo.getPharmacyId());
                }
                // This is checked apart from the block above, so an unchecking press is logged as
                // a cancel after remindMe has already run.
                if (buttonView.isPressed() && !isChecked) {
                    if(ZhugeUtils.getInstance()!=null){
                        ZhugeUtils.getInstance().eventTrack("点击【取消提醒】_抢购专题页",Arrays.asList("当前位置","抢购类型","场次名称","场次状态",
                                        "药品名称","药品金额","套餐id","套餐名称", "药品品牌", "药品一级分类", "药品二级分类",
                                        "药品三级分类","SKU"),
                                Arrays.asList("场次类秒杀主页面",""+sceneType,""+sceneName,""+sceneStatus,
                                        goodsInfo.getItemName(),""+goodsInfo.getItemPrice(),""+goodsInfo.getItemId(),
                                       goodsInfo.getItemName(),""+goodsInfo.getBrandName(),""+goodsInfo.getFrontOneName(),
                                        ""+goodsInfo.getFrontTwoName(),""+goodsInfo.getFrontThridName(),""+goodsInfo.getPharmacyOuterSku()));
                    }
                }

            }
        });
        // Row taps log the detail-entry event before calling toGoodsDetail, the reverse of the buy
        // button's order.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转商品详情
                if(ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().eventTrack("进入抢购商品详情页_抢购专题页",Arrays.asList("当前位置","抢购类型","场次名称","场次状态",
                                    "抢购进度","药品名称","药品金额","套餐id","套餐名称", "药品品牌", "药品一级分类", "药品二级分类","药品三级分类","SKU"),
                            Arrays.asList("场次类秒杀主页面",""+sceneType,""+sceneName,""+sceneStatus,
                                    ""+goodsInfo.getStockProgress(),goodsInfo.getItemName(),""+goodsInfo.getItemPrice(),""+goodsInfo.getItemId(),
                                     goodsInfo.getItemName(),""+goodsInfo.getBrandName(),""+goodsInfo.getFrontOneName(),
                                    ""+goodsInfo.getFrontTwoName(),""+goodsInfo.getFrontThridName(), ""+goodsInfo.getPharmacyOuterSku()));
                }

                // toGoodsDetail takes pharmacyId then goodsId, the same order as addToCart.
                callBack.toGoodsDetail(goodsInfo.getPharmacyId(),goodsInfo.getGoodsId());
            }
        });



    }
}
