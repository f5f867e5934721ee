/*
 * Bean with no fields of its own, only the fixed serial version.
 */
package com.garneno.kingpharmacist.data;

public class DeductMobilePointVO extends Base {

    private static final long serialVersionUID = 1L;
}
