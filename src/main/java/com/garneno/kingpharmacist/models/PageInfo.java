/*
 * Paging counters for a list, as public ints that read 0 until set.
 */
package com.garneno.kingpharmacist.models;

/**
 * totalNumber : 108
 * page : 0
 * totalPage : 11
 * size : 10
 */
public class PageInfo {
    public int totalNumber;
    public int page;
    public int totalPage;
    public int size;

}
