package com.garneno.kingpharmacist.models;

/**
 * Answer of 病程记录-获取与疾病相关的模板 — GET content/zone/experience/template/getDetailByDiseaseCode; 病程记录-根据模版ID获取明细数据 — GET content/zone/experience/template/getDetailByTemplateId. No caller reads a field of it yet.
 */
public class TemplateDetail {
}
