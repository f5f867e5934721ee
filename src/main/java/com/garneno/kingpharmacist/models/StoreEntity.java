package com.garneno.kingpharmacist.models;

/**
 * Answer of POST mall/inspection/store/queryStoreAssociateWithItem. No caller reads a field of it yet.
 */
public class StoreEntity {
}
