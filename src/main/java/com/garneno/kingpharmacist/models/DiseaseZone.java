package com.garneno.kingpharmacist.models;

/**
 * Answer of 提问-病程模板及类型查询 — GET content/zone/experience/template/getTemplates. No caller reads a field of it yet.
 */
public class DiseaseZone {
}
