package com.garneno.kingpharmacist.models;

/**
 * Body of POST medical/search/queryByType. No caller reads a field of it yet.
 */
public class GlobalSearchByTypeRequestBody {
}
