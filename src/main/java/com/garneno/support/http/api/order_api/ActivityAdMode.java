package com.garneno.support.http.api.order_api;

import java.io.Serializable;

/**
 * The ad shown on an order page (after paying).
 */
public class ActivityAdMode implements Serializable {
}
