package com.garneno.support.http.api.pharmacygoods_api;

import com.garneno.support.http.ReqBodyBase;

/**
 * Request body: buy one goods at once.
 */
public class ReqBodyBuyNow extends ReqBodyBase {


}
