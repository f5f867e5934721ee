package com.garneno.kingpharmacist.models;

/**
 * Answer of GET medical/guide/card/list. No caller reads a field of it yet.
 */
public class ServiceGuideEntity {
}
