package com.garneno.kingpharmacist.common.view.address;

/**
 * An area of the address picker's area tree (BasicApiService). No caller reads a field of it yet.
 */
public class JsonBean {
}
