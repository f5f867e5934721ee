/*
 * Binds each SearchStore in the search results to a shop row showing the logo, name, status label,
 * delivery fee text, time and distance, and coupon marks. Each row also contains a horizontal list
 * of the shop's goods. Tapping one of those goods opens the shop homepage at that SKU and may
 * report a search-result click. The reported keyword and type come from initData, so initData must
 * be called before any click is tracked. LoadMoreModule gives the base adapter paging support.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.model.SearchStore;
import com.teldanix.shopmodule.sensors.SensorsUtils;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;
import com.teldanix.shopmodule.util.StringUtils;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.teldanix.shopmodule.widget.CouponMarksView;

import java.text.MessageFormat;
import java.util.List;

public class ArriveAnHourSearchShopAdapter extends BaseQuickAdapter<SearchStore, BaseViewHolder> implements LoadMoreModule {

    /**
     * These stay null until initData sets them, and they are read only when a product is clicked.
     */
    String mKeyword;
    String mKeywordType;

    public void initData(String keyword, String keywordType) {
        mKeyword = keyword;
        mKeywordType = keywordType;
    }

    public ArriveAnHourSearchShopAdapter(List<SearchStore> data) {
        super(R.layout.item_arrive_an_hour_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchStore item) {
        // Taken at bind time and captured by the click listener below, then reported 1-based, so
        // the third row is sent as "3".
        int itemPosition = getItemPosition(item);
        GlideHelper.setRawImage((ImageView) helper.getView(R.id.image_shop), item.pharmacyLogo, R.drawable.default_img_hys, R.drawable.default_img_hys);
        // setGone hides the label when the status is exactly "1"; any other value, including null,
        // shows it.
        helper.setGone(R.id.text_shop_business, "1".equals(item.pharmacyEnableStatus));
        helper.setText(R.id.text_shop_name, item.pharmacyShortName);
        // An empty or null freePostage gives the fee-only text; otherwise the free-delivery
        // threshold clause is appended.
        if (TextUtils.isEmpty(item.freePostage)) {
            helper.setText(R.id.text_freight, MessageFormat.format("配送费{0}元", NumberUtils.subZeroAndDot(item.distributionFee)));
        } else {
            helper.setText(R.id.text_freight, MessageFormat
                    .format("配送费{0}元，满{1}免配送费", NumberUtils.subZeroAndDot(item.distributionFee), NumberUtils.subZeroAndDot(item.freePostage)));
        }
        helper.setText(R.id.text_date, StringUtils.getTimeDistanceStr(item.deliveryTime, item.distance, item.distanceUnit));
        //优惠标签
        CouponMarksView couponMarksView = helper.getView(R.id.coupon);
        couponMarksView.addMark(item.couponList, item.promotionIconTexts);

        RecyclerView shopProductRecycler = helper.getView(R.id.recycler);
        // A store whose status is not "1" shows its product strip at 60% opacity.
        shopProductRecycler.setAlpha(("1".equals(item.pharmacyEnableStatus)) ? (float) 1.0 : (float) 0.6);
        // A new layout manager and product adapter are created on every bind, so a recycled row
        // never shows the previous store's goods.
        shopProductRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        ArriveAnHourShopProductAdapter arriveAnHourShopProductAdapter = new ArriveAnHourShopProductAdapter(item.items);
        arriveAnHourShopProductAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes item.items, which is the same list given to the product
                // adapter, so the tapped view and the data match.
                GoodsModel goodBean = item.items.get(position);
                SwitchUtils
                        .toPhShopHomepage(getContext(), item.pharmacyId, "", String.valueOf(goodBean.channelSkuId), goodBean.firstClassStoreId);
                // Only keyword types "0", "2" and "3" are tracked; for any other type, including
                // null, the click only navigates.
                if ("0".equals(mKeywordType) || "2".equals(mKeywordType) || "3".equals(mKeywordType)) {
                    // The last argument picks the label from newServiceProduct, and "2" is passed
                    // as a fixed value.
                    SensorsUtils.trackClickSearchResult(mKeyword, mKeywordType, (itemPosition + 1) + "", goodBean.channelSkuId + "",
                            goodBean.commonName, goodBean.goodsName, goodBean.pharmacyId, "2", goodBean.newServiceProduct() ? "服务商品（幂医院）" : "医药");
                }
            }
        });
        shopProductRecycler.setAdapter(arriveAnHourShopProductAdapter);
    }

}
