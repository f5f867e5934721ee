package com.teldanix.shopmodule.http;

public class ShopUrlConstants {
    /** Whether the shop pages are drawn in grey (days of mourning). */
    public static boolean IS_PAGE_GRAY = false;
}
