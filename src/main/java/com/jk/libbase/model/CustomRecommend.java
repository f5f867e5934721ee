package com.jk.libbase.model;

/**
 * The user's personalised-recommendation switch: 1 on, 0 off.
 */
public class CustomRecommend {
    public int switchStatus;
}
