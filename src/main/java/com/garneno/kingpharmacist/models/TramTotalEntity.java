package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取举报列表 — POST community/moments/reportedList. No caller reads a field of it yet.
 */
public class TramTotalEntity {
}
