package com.garneno.chat;

import android.content.Context;

/**
 * 商品详情回调
 */
public interface IOnItemClick {
    /**
     * Receives a context and a detail string when an item is clicked.
     */
    void onItemClick(Context act, String xmlDetail);
}
