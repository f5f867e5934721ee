/*
 * The callbacks a Spring listener receives: each update, coming to rest, activation and end-state
 * changes.
 */
package com.garneno.kingpharmacist.ui.widget.facebook.rebound;

public interface SpringListener {

    
        public void onSpringUpdate(Spring spring);

      
        public void onSpringAtRest(Spring spring);

        
        public void onSpringActivate(Spring spring);

        
        public void onSpringEndStateChange(Spring spring);

}
