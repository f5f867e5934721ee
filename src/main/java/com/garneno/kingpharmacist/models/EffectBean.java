package com.garneno.kingpharmacist.models;

/**
 * Answer of GET medical/search/sideEffect/searchSideEffectByMedical; GET medical/search/sideEffect/recommendList. No caller reads a field of it yet.
 */
public class EffectBean {
}
