/*
 * Binds each GoodsModel to a product cell showing its picture, its name and its price with a "¥"
 * prefix. The list given to the constructor becomes the adapter's data.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;

import java.util.List;

/**
 * A pharmacy's matching goods in the one-hour shop search, side by side: picture, name, price.
 */
public class ArriveAnHourShopProductAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {

    public ArriveAnHourShopProductAdapter(List<GoodsModel> data) {
        super(R.layout.item_arrive_an_hour_shop_product, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {
        GlideHelper.setGoodsImage((ImageView) helper.getView(R.id.iv_img), item.smallPic);
        helper.setText(R.id.tv_name, item.goodsName);
        // The price is passed through NumberUtils.subZeroAndDot first, and "¥" is prepended to the
        // result.
        helper.setText(R.id.tv_price, "¥" + NumberUtils.subZeroAndDot(item.price));
    }
}
