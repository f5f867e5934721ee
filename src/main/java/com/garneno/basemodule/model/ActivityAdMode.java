package com.garneno.basemodule.model;

/**
 * The ad shown on an order page, in the older modules (support's ActivityAdMode).
 */
public class ActivityAdMode extends com.garneno.support.http.api.order_api.ActivityAdMode {
}
