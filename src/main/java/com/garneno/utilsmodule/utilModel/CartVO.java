package com.garneno.utilsmodule.utilModel;

/**
 * Cart lines of one pharmacy, in the older modules (support's CartVO).
 */
public class CartVO extends com.garneno.support.CartVO {
}
