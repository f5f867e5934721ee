package com.garneno.kingpharmacist.models;

/**
 * Answer of 查询登录人症状打卡配置接口 — GET health/track/symptom/config/queryForSetting. No caller reads a field of it yet.
 */
public class SymptomManagementEntity {
}
