package com.teldanix.shopmodule.model;

/**
 * Posted on the EventBus when an order is paid; the browser screen then opens the order list.
 */
public class PayOkEvent {
}
