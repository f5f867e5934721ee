package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.demand.DemandActivity;
import com.garneno.pharmacyandgoodsmodule.evaluate.SubmitEvaluateTagAdapter;
import com.garneno.support.http.api.pharmacygoods_api.GoodsBaseModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.flowtag.FlowTagLayout;
import com.garneno.widgetmodule.widget.flowtag.OnTagSelectListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;
import java.util.Arrays;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View, View.OnClickListener {

    private GoodsDetailContract.Presenter presenter;

    private TextView tv_pruchase_price;
    private TextView tv_price;

    private String goodPrice;
    private String oldPrice;
    private DialogPlus beforeBuyDlg;
    private int currentBuyNumber = 1;
    private int currTreatmentNum = 1;
    private long specGoodsId;
    private long specPharmacyId;

    private Button btn_sure;
    private ImageView ivImg;
    private ImageView ivMinus;
    private ImageView ivPlus;
    private View iv_pruchase_icon;
    private View ll_bottom;
    private View ll_bottom_sure;
    TextView tvNumber;
    private TextView tv_bottom_gift;
    private TextView tv_bottom_notice;
    private TextView tv_buy_now;
    private TextView tv_buy_to_cart;
    private TextView tv_limit;
    private TextView tv_num;
    private TextView tv_spec_chose;
    private TextView tv_stock;
    private TextView tv_sub_xuqiu;

    /**
     * 单个商品--底部弹出框
     *
     * @param type 0：显示底部按钮  1：立即购买  2：需求登记  3：预约  4：加入购物车
     */
    private void beforeBuyDlg(int type) {
        // Each opening starts the quantity from the current treatment count, so a count changed in
        // an earlier dialog is not carried over.
        currentBuyNumber = currTreatmentNum;
        beforeBuyDlg = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_before_buy))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogPlus dialog) {
                        // On dismiss, the detail page is switched to the spec held in
                        // specGoodsId/specPharmacyId, but only when it differs from the pharmacy
                        // and goods the activity already shows, so closing without a change
                        // triggers no reload.
                        if (getBaseAct().getPharmacyId() != specPharmacyId || getBaseAct().getGoodsId() != specGoodsId) {
                            getBaseAct().setSpec(specGoodsId, specPharmacyId);
                        }
                    }
                })
                .create();
        final View dialogView = beforeBuyDlg.getHolderView();
        ll_bottom_sure = dialogView.findViewById(R.id.ll_bottom_sure);
        btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);
        ll_bottom = dialogView.findViewById(R.id.ll_bottom);
        iv_pruchase_icon = dialogView.findViewById(R.id.iv_pruchase_icon);
        tv_pruchase_price = (TextView) dialogView.findViewById(R.id.tv_pruchase_price);
        ivImg = (ImageView) dialogView.findViewById(R.id.iv_img);
        tv_stock = (TextView) dialogView.findViewById(R.id.tv_stock);
        tv_spec_chose = (TextView) dialogView.findViewById(R.id.tv_spec_chose);
        tv_limit = (TextView) dialogView.findViewById(R.id.tv_limit);
        tv_price = (TextView) dialogView.findViewById(R.id.tv_price);
        tvNumber = (TextView) dialogView.findViewById(R.id.tv_num);
        ivMinus = (ImageView) dialogView.findViewById(R.id.iv_minus);
        ivPlus = (ImageView) dialogView.findViewById(R.id.iv_plus);
        tv_buy_to_cart = (TextView) dialogView.findViewById(R.id.tv_buy_to_cart);
        tv_buy_now = (TextView) dialogView.findViewById(R.id.tv_buy_now);
        tv_sub_xuqiu = (TextView) dialogView.findViewById(R.id.tv_sub_xuqiu);
        tv_bottom_gift = (TextView) dialogView.findViewById(R.id.tv_bottom_gift);
        tv_bottom_notice = (TextView) dialogView.findViewById(R.id.tv_bottom_notice);
        // The bottom button set is applied first. type then decides whether the full button row or
        // the single confirm button is visible.
        setBottomType(presenter.getPModelImpl().getBottomButtonsType());
        if (type == 0) {
            ll_bottom.setVisibility(View.VISIBLE);
            ll_bottom_sure.setVisibility(View.GONE);
        } else {
            ll_bottom.setVisibility(View.GONE);
            ll_bottom_sure.setVisibility(View.VISIBLE);
        }
        // Assumes at least one thumbnail. An empty list throws IndexOutOfBoundsException before
        // the dialog is shown.
        GlideHelper.setImage(ivImg, presenter.getPModelImpl().getGoodThumbnailPictures().get(0));
        tv_spec_chose.setText(presenter.getPModelImpl().getGoodSpec().replace("规格","已选"));
        final int purchaseMaxNum = presenter.getPModelImpl().getPurchaseMaxNum();//限购数量
        // Stock is truncated to int here. Later checks read the original value from the model.
        final int store = (int) presenter.getPModelImpl().getStore();//商品库存
        final FlowTagLayout ftlSpecTags = (FlowTagLayout) dialogView.findViewById(R.id.ftl_spec_tags);
        // 单选模式
        ftlSpecTags.setTagCheckedMode(1);
        final SubmitEvaluateTagAdapter<GoodsBaseModel.DataBean.SpecGoods> specTagAdapter = new SubmitEvaluateTagAdapter<>(getBaseAct(), -3, presenter.getPModelImpl().getGoodsId(), presenter.getPModelImpl().getPharmacyId());
        ftlSpecTags.setAdapter(specTagAdapter);
        specTagAdapter.clearAndAddAll(presenter.getPModelImpl().getSpecTags());
        ftlSpecTags.setOnTagSelectListener(new OnTagSelectListener() {
            @Override
            public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
                // The layout is in single-select mode, so only the first selected index is used.
                // Specs with no stock are ignored, and no spec info is requested for them.
                GoodsBaseModel.DataBean.SpecGoods specGoods = presenter.getPModelImpl().getSpecTags().get(selectedList.get(0));
                if (null != specGoods && specGoods.getStore() > 0) {
                    presenter.getSpecInfo(specGoods.getPharmacy_id(), specGoods.getGoodsId());
                }
            }
        });

        // Quantity ceiling for the plus button and for GoodsDialogActivity is the smaller of 99
        // and the stock. For example, stock 150 gives 99 and stock 5 gives 5. With stock 0 the
        // count stays at 1 and every plus press only toasts.
        final int maxCount = Math.min(99, store);
        final int fMaxCount = maxCount;
        //如果有限购数量
        if (purchaseMaxNum > 0) {
            tv_limit.setVisibility(View.VISIBLE);
            tv_limit.setText(String.format("(限购%1$d件)", purchaseMaxNum));
        } else {
            tv_limit.setVisibility(View.GONE);
        }
        // Stock is shown only below 11. Zero or negative stock reads "无货". INVISIBLE rather than
        // GONE keeps the row's space.
        if (presenter.getPModelImpl().getStore() < 11) {//不超过10时才显示库存
            tv_stock.setVisibility(View.VISIBLE);
            if (presenter.getPModelImpl().getStore() <= 0) {
                tv_stock.setText("无货");
            } else {
                tv_stock.setText(String.format(getBaseAct().getResources().getString(R.string.goods_store), presenter.getPModelImpl().getStore()));
            }
        } else {
            tv_stock.setVisibility(View.INVISIBLE);
        }
        tvNumber.setText("" + currentBuyNumber);
        goodPrice = NumberUtils.subZeroAndDot(presenter.getPModelImpl().getGoodPrice());
        oldPrice = NumberUtils.subZeroAndDot(presenter.getPModelImpl().getGoodOldPrice());
        // A flash sale counts as running only when its buying price is above 0 and isStart is 1.
        // Then the regular price becomes the "old" price and the flash price becomes goodPrice.
        // For example, price 30 and buying price 25 give goodPrice "25" and oldPrice "30".
        if (null != presenter.getPModelImpl().getGoodsPmtModel() && null != presenter.getPModelImpl().getGoodsPmtModel().getData() && presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice() > 0f && presenter.getPModelImpl().getGoodsPmtModel().getData().getIsStart() == 1) {
            oldPrice = goodPrice;//原价
            goodPrice = NumberUtils.subZeroAndDot(presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice());//限时购价格
        }
        // For internal-purchase goods, the purchase-price line shows the flash price only when it
        // is running and is below the purchase price. Otherwise it shows the purchase price.
        if (presenter.getPModelImpl().isInternalPurchase()) {
            NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(goodPrice)));
            tv_pruchase_price.setTextColor(getBaseAct().getResources().getColor(R.color.base_color_title_text));

            //有限时购存在，并且小于采购价
            if (null != presenter.getPModelImpl().getGoodsPmtModel() && null != presenter.getPModelImpl().getGoodsPmtModel().getData() && presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice() > 0f && presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice() < presenter.getPModelImpl().getPruchasePrice() && presenter.getPModelImpl().getGoodsPmtModel().getData().getIsStart() == 1) {
                //展示限时购价格
                tv_pruchase_price.setText(String.format("¥ %s", presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice()));
            } else {//没有限时购或者限时购没有比采购价低，展示采购价
                tv_pruchase_price.setText(String.format("¥ %s", presenter.getPModelImpl().getPruchasePrice()));
            }

            //限时购进行中，价格展示限时购价格
            if (null != presenter.getPModelImpl().getGoodsPmtModel() && null != presenter.getPModelImpl().getGoodsPmtModel().getData() && presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice() > 0f && presenter.getPModelImpl().getGoodsPmtModel().getData().getIsStart() == 1) {
                // While a flash sale runs, tv_price is overwritten with the raw buying price,
                // which skips subTwoAfterDotF.
                NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", presenter.getPModelImpl().getGoodsPmtModel().getData().getBuyingPrice()));
            }

            iv_pruchase_icon.setVisibility(View.VISIBLE);
        } else {
            NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(goodPrice)));
            iv_pruchase_icon.setVisibility(View.GONE);
            tv_pruchase_price.setVisibility(View.GONE);
        }
        refreshMinusAndPlusImage(ivMinus, ivPlus);
        ivMinus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The quantity never drops below 1.
                if (currentBuyNumber > 1) {
                    tvNumber.setText("" + (--currentBuyNumber));
                    // Going back down to the limit restores the discounted price. With limit 2,
                    // stepping from 3 to 2 shows goodPrice again. When there is no limit (0), the
                    // count is never at or below it, so the price is not reset here.
                    if (currentBuyNumber <= purchaseMaxNum) {
                        NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(goodPrice)));
                    }
                    refreshMinusAndPlusImage(ivMinus, ivPlus);
                }
            }
        });

        ivPlus.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The limit toast fires only when the count is exactly at purchaseMaxNum. From
                // that point on, tv_price shows oldPrice. With limit 2, pressing plus at 2 moves
                // to 3 and shows the regular price.
                if (purchaseMaxNum > 0 && currentBuyNumber == purchaseMaxNum) {
                    ToastUtil.showToast("特价仅限" + purchaseMaxNum + "件");
                }

                if (purchaseMaxNum > 0 && currentBuyNumber >= purchaseMaxNum) {
                    NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(oldPrice)));
                }
                // The increment is refused at the ceiling. The price switch above still runs on
                // that press.
                if (currentBuyNumber >= fMaxCount) {
                    ToastUtil.showToast("没有更多了");
                } else {
                    tvNumber.setText("" + (++currentBuyNumber));
                    refreshMinusAndPlusImage(ivMinus, ivPlus);
                }
            }
        });

        tvNumber.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Request code 1 carries the ceiling and the current count to the quantity picker.
                startActivityForResult(new Intent(getBaseAct(), GoodsDialogActivity.class)
                        .putExtra("store", fMaxCount)
                        .putExtra("cNum", currentBuyNumber), 1);
            }
        });

        tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        // The current treatment (course) is bought only when its goodsId is
                        // non-zero, the page's goodsId is non-zero, and the two differ. It then
                        // uses the treatment's own price and count. Otherwise the page item is
                        // bought at the model's goods price with currentBuyNumber.
                        if (getCurrTreatment().getGoodsId() != 0 && getBaseAct().getGoodsId() != 0 && getBaseAct().getGoodsId() != getCurrTreatment().getGoodsId()) {
                            presenter.buyNow(getCurrTreatment().getPharmacyId(), getCurrTreatment().getGoodsId(), getCurrTreatment().getSalePrice(getCurrTreatmentNum()), getCurrTreatmentNum());
                        } else {
                            presenter.buyNow(getBaseAct().getPharmacyId(), getBaseAct().getGoodsId(), presenter.getPModelImpl().getGoodPrice(), currentBuyNumber);
                        }
                    }
                });
            }
        });

        tv_buy_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike buy-now, this check does not require the page goodsId to be non-zero.
                if (getCurrTreatment().getGoodsId() != 0 && getBaseAct().getGoodsId() != getCurrTreatment().getGoodsId()) {
                    presenter.addToCart(getCurrTreatment().getPharmacyId(), getCurrTreatment().getGoodsId(), getCurrTreatment().getSalePrice(getCurrTreatmentNum()), getCurrTreatmentNum());
                } else {
                    presenter.addToCart(getBaseAct().getPharmacyId(), getBaseAct().getGoodsId(), presenter.getPModelImpl().getGoodPrice(), currentBuyNumber);
                }
            }
        });

        tv_sub_xuqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Demand registration for a different treatment uses that treatment's pharmacy,
                // goods and stock as the limit. Goods name, image and spec still come from the
                // page.
                if (getCurrTreatment().getGoodsId() != 0 && getCurrTreatment().getGoodsId() != 0 && getBaseAct().getGoodsId() != getCurrTreatment().getGoodsId()) {
                    Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                            .putExtra("pharmacyId", "" + getCurrTreatment().getPharmacyId())
                            .putExtra("goodsId", "" + getCurrTreatment().getGoodsId())
                            .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                            .putExtra("demand_num_litmit", getCurrTreatment().getStock())
                            .putExtra("demand_goods_name", getBaseAct().getGoodsName())
                            .putExtra("param_goods_image", getBaseAct().getGoodsImg())
                            .putExtra("param_goods_num", currentBuyNumber)
                            .putExtra("param_is_prescribed", presenter.getPModelImpl().getIsPrescribed())
                            .putExtra("demand_goods_norm", getBaseAct().getGoodsSpec());

                    // Pharmacy id 25 additionally gets PARAM_SHIPPING "6".
                    if (getBaseAct().getPharmacyId() == 25) {
                        intent.putExtra("PARAM_SHIPPING", "6");
                    }

                    startActivity(intent);
                } else {
                    //诸葛IO  针对用户点击“提交需求”按钮的行为进行数据统计
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack(
                                "点击需求登记_商品详情页",
                                Arrays.asList(
                                        "药品名称",
                                        "药品金额",
                                        "疗程数量",
                                        "套餐名称",
                                        "套餐id",
                                        "药品品牌",
                                        "药品一级分类",
                                        "药品二级分类",
                                        "药品三级分类"),
                                Arrays.asList(
                                        getBaseAct().getGoodsDataBean().getGoodsName(),
                                        "" + getBaseAct().getGoodsDataBean().getPrice(),
                                        "" + currentBuyNumber,
                                        getBaseAct().getGoodsDataBean().getGroupName(),
                                        "" + getBaseAct().getGoodsDataBean().getGroupId(),
                                        getBaseAct().getGoodsDataBean().getBrandName(),
                                        getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameOne(),
                                        getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameTwo(),
                                        getBaseAct().getGoodsDataBean().getGoodsCats().getCatNameThree()
                                )
                        );
                    }
                    Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                            .putExtra("pharmacyId", "" + getBaseAct().getPharmacyId())
                            .putExtra("goodsId", "" + getBaseAct().getGoodsId())
                            .putExtra("demand_pharmacy_name", presenter.getPModelImpl().getPharmacyName())
                            .putExtra("demand_num_litmit", getBaseAct().limit)
                            .putExtra("demand_goods_name", getBaseAct().getGoodsName())
                            .putExtra("param_goods_image", getBaseAct().getGoodsImg())
                            .putExtra("param_goods_num", currentBuyNumber)
                            .putExtra("param_is_prescribed", presenter.getPModelImpl().getIsPrescribed())
                            .putExtra("demand_goods_norm", getBaseAct().getGoodsSpec());

                    if (getBaseAct().getPharmacyId() == 25) {
                        intent.putExtra("PARAM_SHIPPING", "6");
                    }

                    startActivity(intent);
                }
            }
        });

        tv_bottom_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //预约
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        toShowReservation();
                    }
                });
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                beforeBuyDlg.dismiss();
            }
        });
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 1 leaves the dialog open after buying. Types 2 to 4 dismiss it after the
                // action. type 0 never reaches here, because the confirm row is hidden.
                switch (type) {
                    case 1:
                        tv_buy_now.callOnClick();
                        break;
                    case 2:
                        tv_sub_xuqiu.callOnClick();
                        beforeBuyDlg.dismiss();
                        break;
                    case 3:
                        tv_bottom_notice.callOnClick();
                        beforeBuyDlg.dismiss();
                        break;
                    case 4:
                        tv_buy_to_cart.callOnClick();
                        beforeBuyDlg.dismiss();
                        break;
                }

            }
        });
        beforeBuyDlg.show();
    }
}
