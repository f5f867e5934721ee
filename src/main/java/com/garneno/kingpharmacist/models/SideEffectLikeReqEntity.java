package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/treatEvaluation/sideEffectLikeSearch.
 */
public class SideEffectLikeReqEntity {
    public String keyWord;
}
