/*
 * Lets a LifecycleListener subscribe to a host's lifecycle events.
 */
package com.garneno.basemodule.lifecycleback;

public interface Lifecycle {

    void addListener(LifecycleListener listener);

}
