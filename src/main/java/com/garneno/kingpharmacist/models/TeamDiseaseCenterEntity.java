package com.garneno.kingpharmacist.models;

/**
 * Answer of 首页，获取疾病中心列表 — GET medical/diseaseCenter/home/teamDiseaseCenterList. No caller reads a field of it yet.
 */
public class TeamDiseaseCenterEntity {
}
