package com.garneno.kingpharmacist.models;

import java.util.List;

/**
 * The pictures of a post, shown as a grid.
 */
public class SocialImageEntity {
    public List<String> imgs;
}
