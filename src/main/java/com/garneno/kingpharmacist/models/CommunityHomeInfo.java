package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取社区首页信息 — GET community/welcome/info. No caller reads a field of it yet.
 */
public class CommunityHomeInfo {
}
