/*
 * Callbacks for a host's start, stop and destroy events.
 */
package com.garneno.basemodule.lifecycleback;

public interface LifecycleListener {

        void onStart();

        void onStop();

        void onDestroy();

}
