package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.widget.ImageView;

import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

/**
 * 展示商品的滑动listView的点击事件接口
 */

public interface PharmacyGoodsCallback {
    /**
     * These are events from the scrolling goods list. The goods id and pharmacy id together
     * identify the item to open.
     */
    public abstract void toGoodsDetail(long goodId, long pharmacyId);

    /**
     * 订货动画结束后的操作
     *
     * @param goodId    商品ID
     * @param animIv    动画控件
     * @param animCount 之前的购买数量
     */
    public abstract void buyClick(long goodId, ImageView animIv, float animCount);

    /**
     * 点击切换左侧分类后的操作
     *
     * @param categoryId 商品分类
     */
    public abstract void changeCategory(PharmacyModel.DataBean.CategoryBean categoryId, int index);

    /**
     * 滚动商品列表后的操作
     *
     * @param index 滚动到第N个商品项+1
     */
    public abstract void selectCategory(int index);
}
