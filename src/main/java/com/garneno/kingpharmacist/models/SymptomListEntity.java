package com.garneno.kingpharmacist.models;

/**
 * Answer of 查询登录人症状打卡单个记录 — POST health/track/symptom/map. No caller reads a field of it yet.
 */
public class SymptomListEntity {
}
