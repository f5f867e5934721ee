package com.garneno.kingpharmacist.data;

/**
 * Base of the older code's data beans (support's Base: Serializable).
 */
public class Base extends com.garneno.support.Base {
    private static final long serialVersionUID = 1L;
}
