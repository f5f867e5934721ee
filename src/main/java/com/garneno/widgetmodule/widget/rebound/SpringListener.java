/*
 * Callbacks for a Spring's updates, rest, activation and end-state changes.
 */
package com.garneno.widgetmodule.widget.rebound;

public interface SpringListener {
    void onSpringUpdate(Spring spring);
    void onSpringAtRest(Spring spring);
    void onSpringActivate(Spring spring);
    void onSpringEndStateChange(Spring spring);
}
