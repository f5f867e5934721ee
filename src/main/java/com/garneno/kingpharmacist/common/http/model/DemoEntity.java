/*
 * Holds one public String field, test, as the payload of a BasicApiService call.
 */
package com.garneno.kingpharmacist.common.http.model;

public class DemoEntity {
    public String test;
}
