package com.garneno.kingpharmacist.models;

/**
 * A search-as-you-type query: the words typed, the page asked for (page/current and size) and the
 * kind of things to suggest (queryType, 0 = all).
 */
public class SearchQueryLikeByWordReq {
    public String keyWord;
    public int current;
    public int page;
    public int size;
    public int queryType;
}
