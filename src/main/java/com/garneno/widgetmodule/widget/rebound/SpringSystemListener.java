/*
 * Hooks called around each integration pass of a BaseSpringSystem.
 */
package com.garneno.widgetmodule.widget.rebound;

public interface SpringSystemListener {

    void onBeforeIntegrate(BaseSpringSystem baseSpringSystem);

    void onAfterIntegrate(BaseSpringSystem baseSpringSystem);
}
