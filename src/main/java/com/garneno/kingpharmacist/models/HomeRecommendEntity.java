package com.garneno.kingpharmacist.models;

/**
 * Answer of medical/home/queryRecommend (and of the city check): the home page's recommendations.
 */
public class HomeRecommendEntity {
}
