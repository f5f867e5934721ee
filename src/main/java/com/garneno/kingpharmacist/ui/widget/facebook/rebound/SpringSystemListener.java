/*
 * Hooks run just before and just after each integration pass of a BaseSpringSystem.
 */
package com.garneno.kingpharmacist.ui.widget.facebook.rebound;

public interface SpringSystemListener {

     public void onBeforeIntegrate(final BaseSpringSystem springSystem);

     public void onAfterIntegrate(final BaseSpringSystem springSystem);
}
