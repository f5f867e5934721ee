package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取CMS页面CMSCode — GET health/diseaseCenter/queryCmsPageConfigById. No caller reads a field of it yet.
 */
public class QueryCmsPageConfigByIdEntity {
}
