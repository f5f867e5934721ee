package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.chat.qiyu.QiyuParam;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.demand.DemandActivity;
import com.garneno.pharmacyandgoodsmodule.union.GoodsUnionActivity;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTagModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.qiyukf.unicorn.api.ProductDetail;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Goods detail page. Shows the spec panel with count, price and stock, the bottom buy bar for each
 * sale state, and the combined-medication block.
 */
public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View, View.OnClickListener {
    private long specGoodsId;
    private long specPharmacyId;
    private int currentBuyNumber = 1;
    private GoodsDetailContract.Presenter presenter;
    TextView tvNumber;
    private TextView tv_buy_to_cart;
    private TextView tv_buy_now;
    private TextView tv_sub_xuqiu;
    private TextView tv_bottom_gift;
    private TextView tv_bottom_notice;
    private String goodPrice;
    private String oldPrice;
    private TextView tv_spec_chose;
    private TextView tv_price;
    private TextView tv_pruchase_price;
    private ImageView ivImg;
    private TextView tv_stock;
    private TextView tv_limit;
    private View iv_pruchase_icon;
    private ImageView ivPlus;
    private ImageView ivMinus;

    //联合用药的组件
    private LinearLayout mLlUnions;
    private TextView mBtUnionTitle1;
    private TextView mBtUnionTitle2;
    private TextView mBtUnionTitle3;
    private ImageView mIvUnion1;
    private ImageView mIvUnion2;
    private ImageView mIvUnion3;
    private TextView mTvUnionImageText;
    private TextView mTvPharmacistSay;

    //查看评论
    @Override
    public void toComment() {
        // Page 2 of the pager is the comment tab.
        getBaseAct().getVpContent().setCurrentItem(2);
    }

    //查看咨询
    @Override
    public void toAsk() {
        // Page 3 of the pager is the ask tab.
        getBaseAct().getVpContent().setCurrentItem(3);
    }

    @Override
    public void setUnionTitle(List<String> titles) {
        // Fills at most three title buttons, and titles past the third are ignored. An empty or
        // null list hides the whole union block.
        if (titles != null && titles.size() > 0) {
            mLlUnions.setVisibility(View.VISIBLE);
            List<TextView> btList = new ArrayList<>();
            btList.add(mBtUnionTitle1);
            btList.add(mBtUnionTitle2);
            btList.add(mBtUnionTitle3);
            int size = Math.min(titles.size(), btList.size());
            for (int i = 0; i < size; i++) {
                btList.get(i).setText(titles.get(i));
                btList.get(i).setVisibility(View.VISIBLE);
            }
        } else {
            mLlUnions.setVisibility(View.GONE);
        }
    }

    @Override
    public void setUnionGoodsImg(List<String> urlsList) {
        List<ImageView> ivList = new ArrayList<>();
        ivList.add(mIvUnion1);
        ivList.add(mIvUnion2);
        ivList.add(mIvUnion3);
        // With no urls the first image is still shown, loaded with a null url.
        if (urlsList != null && urlsList.size() > 0) {
            int size = Math.min(urlsList.size(), ivList.size());
            for (int i = 0; i < size; i++) {
                GlideHelper.setImage(ivList.get(i), urlsList.get(i));
                ivList.get(i).setVisibility(View.VISIBLE);
            }
        } else {
            GlideHelper.setImage(mIvUnion1, null);
            mIvUnion1.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setUnionContent(String unionContent) {
        mTvPharmacistSay.setText(unionContent);
    }

    @Override
    public void setGoodsPackListBeanSize(int packListBeanSize) {
        mTvUnionImageText.setVisibility(View.VISIBLE);
        mTvUnionImageText.setText("全部" + packListBeanSize + "件药品");
    }

    /**
     * Shows the same text as setGoodsPackListBeanSize, fed by a different count.
     */
    @Override
    public void setGoodsSize(int goodsSize) {
        mTvUnionImageText.setVisibility(View.VISIBLE);
        mTvUnionImageText.setText("全部" + goodsSize + "件药品");
    }

    @Override
    public void toUnionActivity(GoodsUnionCategoryInfoModel unionCategoryInfoList, String cotent, String cid) {
        Intent intent = new Intent(getBaseAct(), GoodsUnionActivity.class);
        intent.putExtra("goods_unions_start", unionCategoryInfoList);
        intent.putExtra("goods_unions_label_content", cotent);
        intent.putExtra("goods_unions_cid", cid);
        intent.putExtra("goods_unions_pid", getBaseAct().getPharmacyId());
        intent.putExtra("goods_unions_gid", getBaseAct().getGoodsId());
        startActivity(intent);
    }

    @Override
    public void setBottomButtonsType(int type) {
        getBaseAct().setBottomButtonsType(type);
    }

    @Override
    public void toChat() {
        HlyjManager.getInstance().toHlyjH5(getContext());
    }

    //构建客服会话中展示的商品信息
    private ProductDetail generateProduct() {
        String goods_id = String.valueOf(presenter.getPModelImpl().getGroupId());
        String pharmacy_id = String.valueOf(presenter.getPModelImpl().getPharmacyId());
        String title = presenter.getPModelImpl().getGoodName();
        String desc = presenter.getPModelImpl().getGoodSpec();
        // Needs at least one picture; an empty list throws here.
        String picture = presenter.getPModelImpl().getGoodPictures().get(0);
        picture = GlideHelper.getImageUrl(picture);
        String url = String.format("http://m.pharmacy-shop.example/product-%s.html?pharmacyId=%s", goods_id, pharmacy_id);
        String note = String.format("¥ %s元", NumberUtils.subZeroAndDot
                (presenter.getPModelImpl().getGoodPrice()));
        return QiyuParam.createProduct(title, desc, picture, url, note);
    }

    //每次添加到购物车
    @Override
    public void addToCart(long pharmacyId, long goodsId, int num, boolean isNeedCheckTreatment) {
        // For a treatment, the goods id and count come from the current treatment, and the goodsId
        // and num arguments are ignored.
        if (isNeedCheckTreatment) {
            presenter.addToCart(pharmacyId,
                    getCurrTreatment().getGoodsId(),
                    presenter.getPModelImpl().getGoodPrice(),
                    getCurrTreatmentNum());
        } else {
            presenter.addToCart(pharmacyId, goodsId, presenter.getPModelImpl().getGoodPrice(), num);
        }

    }

    @Override
    public void updateBeforeBuyDlg(final GoodsTagModel tagModel) {
        specGoodsId = tagModel.getData().getGoodsId();
        specPharmacyId = tagModel.getData().getPharmacyId();
        tv_spec_chose.setText("已选：" + tagModel.getData().getSpec());
        tv_price.setText(String.format("¥ %s", tagModel.getData().getPrice()));
        GlideHelper.setImage(ivImg, tagModel.getData().getThumbnailPic());
        int restriction = tagModel.getData().getRestriction();
        final int purchaseMaxNum = tagModel.getData().getPurchaseMaxNum();
        final int store = tagModel.getData().getStore();
        if (purchaseMaxNum > 0) {
            tv_limit.setVisibility(View.VISIBLE);
            tv_limit.setText(String.format("(限购%1$d件)", purchaseMaxNum));
        } else {
            tv_limit.setVisibility(View.GONE);
        }
        // Resets the count on each spec change, so a count kept from the last spec cannot exceed
        // the new spec's stock or limit.
        currentBuyNumber = 1;

        // Stock is shown only when fewer than 11 are left; at 0 or below it reads 无货. INVISIBLE
        // keeps the layout space so the row does not shift.
        if (store < 11) {
            if (store <= 0) {
                tv_stock.setText("无货");
            } else {
                tv_stock.setText(String.format(getBaseAct().getResources().getString(R.string
                                .goods_store), store));
            }
            tv_stock.setVisibility(View.VISIBLE);
        } else {
            tv_stock.setVisibility(View.INVISIBLE);
        }
        tvNumber.setText(currentBuyNumber + "");
        // Caps the buy count at the stock, but never above 99: stock 5 gives 5, stock 200 gives
        // 99. With stock 0 or less the cap is 0 or below, so plus never raises the count above 1.
        final int fMaxCount = Math.min(99, store);
        goodPrice = NumberUtils.subZeroAndDot(tagModel.getData().getPrice());
        oldPrice = NumberUtils.subZeroAndDot(tagModel.getData().getOldPrice());
        // A positive seckill price replaces the normal price as the shown price. The old price
        // stays for counts beyond the limit.
        if (tagModel.getData().getSeckillPrice() > 0) {
            goodPrice = NumberUtils.subZeroAndDot(tagModel.getData().getSeckillPrice());
        }
        if (tagModel.getData().isInternalPurchase()) {
            NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils
                    .subTwoAfterDotF(goodPrice)));
            tv_pruchase_price.setTextColor(getBaseAct().getResources().getColor(R.color
                    .base_color_title_text));
            // The purchase price label shows the lower of the normal price and the internal
            // purchase price.
            if (tagModel.getData().getPrice() < tagModel.getData().getInternalPurchasePrice()) {
                tv_pruchase_price.setText(String.format("¥ %s", tagModel.getData().getPrice()));
            } else {
                tv_pruchase_price.setText(String.format("¥ %s", tagModel.getData()
                        .getInternalPurchasePrice()));
            }
            iv_pruchase_icon.setVisibility(View.VISIBLE);
        } else {
            NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils
                .subTwoAfterDotF(goodPrice)));
            iv_pruchase_icon.setVisibility(View.GONE);
            tv_pruchase_price.setVisibility(View.GONE);
        }
        refreshMinusAndPlusImage(ivMinus, ivPlus);
        // Listeners are replaced on every call, so clicks use the current tagModel and limits.
        // They read currentBuyNumber when clicked, not when set.
        ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentBuyNumber > 1) {
                    tvNumber.setText("" + (--currentBuyNumber));
                    // Goes back to the special price once the count drops to the limit or below.
                    // With no limit (0) this never holds, which is harmless because the price
                    // never switched.
                    if (currentBuyNumber <= purchaseMaxNum) {
                        NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils
                                .subTwoAfterDotF(goodPrice)));
                    }
                    refreshMinusAndPlusImage(ivMinus, ivPlus);
                }
            }
        });
        ivPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs before the increment. With a limit of 2 and a count of 2, one press shows
                // the toast, switches the price to the old price and raises the count to 3 if
                // stock allows.
                if (purchaseMaxNum > 0 && currentBuyNumber == purchaseMaxNum) {
                    ToastUtil.showToast("特价仅限" + purchaseMaxNum + "件");
                }
                // Beyond the purchase limit the special price no longer applies, so the old price
                // is shown. A limit of 0 means no limit, and the price never switches.
                if (purchaseMaxNum > 0 && currentBuyNumber >= purchaseMaxNum) {
                    NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils
                            .subTwoAfterDotF(oldPrice)));
                }
                if (currentBuyNumber >= fMaxCount) {
                    ToastUtil.showToast("没有更多了");
                } else {
                    tvNumber.setText("" + (++currentBuyNumber));
                    refreshMinusAndPlusImage(ivMinus, ivPlus);
                }

            }
        });
        int bottomType;
        // Third-party drugs always get the demand-list bar, whatever their stock or sale state.
        if (tagModel.getData().isThirdPartyDrugs()) {
            bottomType = 2;
        } else {
            bottomType = getBottomType(tagModel);
        }
        setBottomType(bottomType);
        tv_buy_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        presenter.buyNow(tagModel.getData().getPharmacyId(), tagModel.getData()
                                .getGoodsId(), tagModel.getData().getPrice(), currentBuyNumber);
                    }
                });
            }
        });
        tv_buy_to_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.addToCart(tagModel.getData().getPharmacyId(), tagModel.getData()
                                .getGoodsId(), tagModel.getData().getPrice(),
                        currentBuyNumber);
            }
        });
        tv_sub_xuqiu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tracking is skipped when the tracker has no instance, but the demand page still
                // opens.
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("点击需求登记_商品详情页", Arrays
                                    .asList("药品名称", "药品金额", "疗程数量", "套餐名称", "套餐id", "药品品牌", "药品一级分类", "药品二级分类", "药品三级分类"),
                            Arrays.asList(getBaseAct().getGoodsDataBean()
                                            .getGoodsName(), "" + getBaseAct()
                                            .getGoodsDataBean().getPrice(),
                                    "" + currentBuyNumber, getBaseAct().getGoodsDataBean()
                                            .getGroupName(), "" + getBaseAct()
                                            .getGoodsDataBean().getGroupId(), getBaseAct()
                                            .getGoodsDataBean().getBrandName(),
                                    getBaseAct()
                                            .getGoodsDataBean().getGoodsCats().getCatNameOne(),
                                    getBaseAct().getGoodsDataBean().getGoodsCats()
                                            .getCatNameTwo(), getBaseAct().getGoodsDataBean()
                                            .getGoodsCats().getCatNameThree()));
                }
                // Ids are passed as strings here, while the count and limit stay numbers.
                Intent intent = new Intent(getBaseAct(), DemandActivity.class)
                        .putExtra("pharmacyId", "" + tagModel.getData().getPharmacyId())
                        .putExtra("goodsId", "" + tagModel.getData().getGoodsId())
                        .putExtra("demand_pharmacy_name", tagModel.getData().getPharmacyId())
                        .putExtra("demand_num_litmit", tagModel.getData().getRestriction())
                        .putExtra("demand_goods_name", tagModel.getData().getGoodsName())
                        .putExtra("param_goods_image", tagModel.getData().getThumbnailPic())
                        .putExtra("param_is_prescribed", tagModel.getData().getIsPrescribed())
                        .putExtra("param_goods_num", currentBuyNumber)
                        .putExtra("demand_goods_norm", tagModel.getData().getSpec());
                // Only pharmacy 25 gets the extra shipping value "6".
                if (tagModel.getData().getPharmacyId() == 25) {
                    intent.putExtra("PARAM_SHIPPING", "6");
                }
                startActivity(intent);
            }
        });

        tvNumber.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getBaseAct(), GoodsDialogActivity.class);
                // Passes the same cap the plus button uses, so the count dialog cannot go past it.
                intent.putExtra("store", fMaxCount);
                intent.putExtra("cNum", currentBuyNumber);
                startActivityForResult(intent, 1);
            }
        });
        // Closes the loading dialog only after the spec panel and all listeners are set.
        getBaseAct().delDialog();
    }


    /**
     * Picks the bottom bar type. Checks run in this order: gift (4), not on sale (5), no stock and
     * no cart (9), no cart (2), no stock (3), pharmacy 1597 (7), otherwise normal (1).
     */
    private int getBottomType(GoodsTagModel tagModel) {
        if (tagModel.getData().getIsGift() == 0) {
            if (tagModel.getData().getMarketable() == 0) {
                //商品在售
                if (tagModel.getData().getStore() <= 0 && !tagModel.getData().isAllowToCart()) {
                    //缺货
                    return 9;
                }
                if (!tagModel.getData().isAllowToCart()) {
                    return 2;
                }
                if (tagModel.getData().getStore() <= 0) {
                    // 到货通知
                    return 3;
                }
                if (tagModel.getData().getPharmacyId() == 1597) {
                    return 7;
                }
                //普通状态
                return 1;
            } else {
                //商品不在售
                return 5;
            }
        } else {
            return 4;
        }
    }

    /**
     * Each case sets all five views because the same views are reused on every spec change. Type 6
     * hides everything. Types with no case, such as 8, leave the bar as it was.
     */
    private void setBottomType(int type) {
        switch (type) {
            case 1://普通状态
                tv_buy_to_cart.setText("加入购物车");
                tv_buy_to_cart.setVisibility(View.VISIBLE);
                tv_buy_now.setVisibility(View.VISIBLE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.GONE);
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 2:
                tv_buy_to_cart.setText("加入需求清单");
                tv_buy_to_cart.setVisibility(View.VISIBLE);
                tv_sub_xuqiu.setVisibility(View.VISIBLE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.GONE);
                break;
            case 3://缺货
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.VISIBLE);
                tv_bottom_notice.setText("到货通知");
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 4://赠品
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.VISIBLE);
                tv_bottom_notice.setVisibility(View.GONE);
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 5://下架
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.VISIBLE);
                tv_bottom_notice.setText("下架");
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 6:
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.GONE);
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            case 7:
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.VISIBLE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.GONE);
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
            // Looks the same as type 3 but is reached only when the item also cannot be put in the
            // cart.
            case 9:
                tv_buy_to_cart.setVisibility(View.GONE);
                tv_buy_now.setVisibility(View.GONE);
                tv_bottom_gift.setVisibility(View.GONE);
                tv_bottom_notice.setVisibility(View.VISIBLE);
                tv_bottom_notice.setText("到货通知");
                tv_sub_xuqiu.setVisibility(View.GONE);
                break;
        }
    }

}
