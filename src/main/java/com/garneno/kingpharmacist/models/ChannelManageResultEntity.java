package com.garneno.kingpharmacist.models;

/**
 * Answer of 查询频道分类信息列表 — GET content/channel/sub/query/customerAndAll. No caller reads a field of it yet.
 */
public class ChannelManageResultEntity {
}
