/*
 * Receives actions on goods items by position: reminder toggles with a queue number, cart adds,
 * detail opens and scene clicks.
 */
package com.melralia.onehourdelivery.listenter;

public interface GoodsItemCallBack {

    void remindMe(boolean remindMe, int position, int queueNum);

    void addToCart(int position, long goodsId);

    void toGoodsDetail(int position, int goodsId);

    void onScenesClick(int scenesType, String goodsListId);

}
