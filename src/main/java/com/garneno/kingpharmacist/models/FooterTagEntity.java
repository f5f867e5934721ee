package com.garneno.kingpharmacist.models;

/**
 * A tag under a community post: a topic (type 1) or a place, with its name.
 */
public class FooterTagEntity {
    public int type;
    public String name;
}
