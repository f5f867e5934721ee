package com.garneno.kingpharmacist;

/**
 * Sort direction of a search.
 */
public enum SortedType {
    ASC, DESC
}
