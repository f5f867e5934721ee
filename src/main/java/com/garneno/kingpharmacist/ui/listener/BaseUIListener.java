package com.garneno.kingpharmacist.ui.listener;

/**
 * 公共UI的回调.
 */
public interface BaseUIListener {
}
