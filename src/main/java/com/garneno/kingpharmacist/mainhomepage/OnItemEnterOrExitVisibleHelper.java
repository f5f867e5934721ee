package com.garneno.kingpharmacist.mainhomepage;

/**
 * Tells which list positions come into view and which leave it while the home list scrolls.
 */
public class OnItemEnterOrExitVisibleHelper {

    public interface OnScrollStatusListener {
        void onSelectEnterPosition(int postion);

        void onSelectExitPosition(int postion);
    }
}
