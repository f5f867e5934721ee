package com.garneno.kingpharmacist.models;

/**
 * Answer of 话题详情 — GET content/topic/standard/query/detail. No caller reads a field of it yet.
 */
public class TopicsDetailEntity {
}
