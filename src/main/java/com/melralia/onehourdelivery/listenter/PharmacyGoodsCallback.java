/*
 * Receives pharmacy screen actions: a category selection, a buy click that carries an ImageView
 * and a horizontal distance, and a detail open by goods and pharmacy id.
 */
package com.melralia.onehourdelivery.listenter;

import android.widget.ImageView;

public interface PharmacyGoodsCallback {

    void selectCategory(int categoryId);

    void buyClick(long goodsId, ImageView addFly, float distanceX);

    void toGoodsDetail(long goodsId, long pharmacyId);

}
