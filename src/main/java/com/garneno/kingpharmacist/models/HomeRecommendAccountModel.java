package com.garneno.kingpharmacist.models;

/**
 * Answer of POST community/home/recommendHealthAccounts. No caller reads a field of it yet.
 */
public class HomeRecommendAccountModel {
}
