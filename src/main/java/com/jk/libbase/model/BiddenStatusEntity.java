package com.jk.libbase.model;

/**
 * The community mute status of the signed-in user: status 1 = may not post, until endTime.
 */
public class BiddenStatusEntity {
    public int status;
    public long endTime;
}
