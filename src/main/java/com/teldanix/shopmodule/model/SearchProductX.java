package com.teldanix.shopmodule.model;

/**
 * Answer bean of a MainApiService endpoint that no compiled screen reads.
 */
public class SearchProductX {
}
