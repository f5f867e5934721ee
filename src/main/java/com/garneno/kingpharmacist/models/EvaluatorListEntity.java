package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取评价的信息 — POST community/article/evaluate/page. No caller reads a field of it yet.
 */
public class EvaluatorListEntity {
}
