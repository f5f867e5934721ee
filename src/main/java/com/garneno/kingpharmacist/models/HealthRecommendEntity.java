package com.garneno.kingpharmacist.models;

/**
 * Answer of 健康号推荐页接口 — POST community/topic/userRecommend/cancel. No caller reads a field of it yet.
 */
public class HealthRecommendEntity {
}
