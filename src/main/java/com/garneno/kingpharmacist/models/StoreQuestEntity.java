package com.garneno.kingpharmacist.models;

/**
 * Body of POST mall/inspection/store/queryStoreAssociateWithItem. No caller reads a field of it yet.
 */
public class StoreQuestEntity {
}
