package com.garneno.kingpharmacist.models;

/**
 * Body of POST medical/search/refreshEmotionalCare. No caller reads a field of it yet.
 */
public class SearchRefreshEmotionalCareReq {
}
