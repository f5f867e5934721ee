package com.garneno.kingpharmacist.models;

/**
 * A community channel (GET content/channel). No caller reads a field of it yet.
 */
public class SocialChannelEntity {
}
