package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Body of "buy now" (trade/shopcart/v1/shopcarts/buy). Its fields come with the screens that send it.
 */
public class ReqBodyBuyNow extends ReqBodyBase {
}
