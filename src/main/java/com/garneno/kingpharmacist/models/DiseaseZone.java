package com.garneno.kingpharmacist.models;

/**
 * Answer of 提问-病程模板及类型查询 — GET content/zone/experience/template/getTemplates; 疾病专区 — GET content/zone/disease/config/getDiseaseZoneList. No caller reads a field of it yet.
 */
public class DiseaseZone {
}
