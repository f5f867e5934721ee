package com.garneno.kingpharmacist.models;

/**
 * One page of the community feed. doAnimation is not sent by the server: the presenter sets it to
 * tell the view whether to animate the new page in.
 */
public class SocialTotalEntity {
    public boolean doAnimation;
}
