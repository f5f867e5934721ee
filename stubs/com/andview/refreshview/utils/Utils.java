// Stand-in for XRefreshView's Utils (com.andview.refreshview.utils).
package com.andview.refreshview.utils;

import androidx.recyclerview.widget.RecyclerView;

public class Utils {
    /** Whether the list's items fill it, so that it can scroll. */
    public static boolean isRecyclerViewFullscreen(RecyclerView view) {
        return view.canScrollVertically(1) || view.canScrollVertically(-1);
    }
}
