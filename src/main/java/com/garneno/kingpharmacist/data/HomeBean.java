/*
 * Declares nothing but its serialVersionUID; all other members come from Base.
 */
package com.garneno.kingpharmacist.data;

public class HomeBean extends Base {

    private static final long serialVersionUID = 1L;
}
