package com.garneno.kingpharmacist.models;

/**
 * Answer of GET item/inspection/store/schedule/time/queryByStoreId. No caller reads a field of it yet.
 */
public class StoreCheckTimeEntity {
}
