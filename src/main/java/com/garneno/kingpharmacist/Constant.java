package com.garneno.kingpharmacist;

/**
 * Marker of the older code's screens and adapters.
 */
public interface Constant {
}
