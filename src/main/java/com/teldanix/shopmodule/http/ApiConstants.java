package com.teldanix.shopmodule.http;

public class ApiConstants {
    /** The search word shown in the search boxes, from the "SEARCH" ad slot. */
    public static String defaultSearchWord = "";
}
