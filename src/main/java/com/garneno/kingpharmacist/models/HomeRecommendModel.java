package com.garneno.kingpharmacist.models;

/**
 * Answer of GET community/home/recommendContents. No caller reads a field of it yet.
 */
public class HomeRecommendModel {
}
