/*
 * Binds recommended goods to cells showing picture, name and a "¥" price. Implementing
 * LoadMoreModule gives the adapter the library's load-more module, which the owning screen drives
 * to page. It starts with no data.
 */
package com.teldanix.shopmodule.ui.order;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.util.GlideHelper;
import com.teldanix.shopmodule.util.NumberUtils;

/**
 * Recommended goods under a list, paged by its load-more module. fromPage names the screen.
 */
public class RecommendAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> implements LoadMoreModule {
    /**
     * Set once at construction and kept for the adapter's lifetime.
     */
    private final String fromPage;

    public RecommendAdapter(String fromPage) {
        super(R.layout.item_shop_recommend_goods);
        this.fromPage = fromPage;
    }

    @Override
    protected void convert(BaseViewHolder holder, GoodsModel item) {
        GlideHelper.setImage((ImageView) holder.getView(R.id.iv_img), item.smallPic);
        holder.setText(R.id.tv_name, item.goodsName);
        NumberUtils.setFormatPrice(holder.getView(R.id.tv_price), "¥" + NumberUtils.subZeroAndDot(item.price));
    }
}
