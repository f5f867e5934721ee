package com.garneno.kingpharmacist.models;

/**
 * Answer of 获取频道信息 — GET community/infoFlow/tabs. No caller reads a field of it yet.
 */
public class SocialChannelEntity {
}
