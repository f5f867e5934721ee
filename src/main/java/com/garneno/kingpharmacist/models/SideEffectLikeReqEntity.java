package com.garneno.kingpharmacist.models;

/**
 * Body of POST health/treatEvaluation/sideEffectLikeSearch. No caller reads a field of it yet.
 */
public class SideEffectLikeReqEntity {
}
