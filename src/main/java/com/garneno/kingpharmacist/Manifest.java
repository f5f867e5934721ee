/*
 * Custom permission names kept as string constants, so code can use these fields instead of
 * repeating the literals.
 */
package com.garneno.kingpharmacist;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.garneno.kingpharmacist.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG="com.garneno.kingpharmacist.permission.RECEIVE_MSG";
  }
}
