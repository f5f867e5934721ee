/*
 * Adds vertical spacing, converted from dp to px, around RecyclerView items. The first item gets
 * dpTop above and dpCenter below, the last item gets dpBottom below, and every other item gets
 * dpCenter below.
 */
package com.garneno.kingpharmacist.ui.activity.inspection.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jk.libbase.utils.PXUtil

class InspectionItemDecoration(
    var dpTop: Int,
    var dpCenter: Int,
    var dpBottom: Int
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val count = parent.adapter?.itemCount
       if (count!=null&&count>0){
           // A view with no adapter position yields -1, which matches neither end, so it gets
           // dpCenter below.
           val itemPosition = parent.getChildAdapterPosition(view)
           // With a single item, position 0 is also the last, but this branch wins, so that item
           // gets dpCenter below rather than dpBottom.
           if (itemPosition == 0) {
               outRect.top = PXUtil.dpToPx(dpTop)
               outRect.bottom = PXUtil.dpToPx(dpCenter)
           } else if (itemPosition == count - 1) {
               outRect.bottom = PXUtil.dpToPx(dpBottom)
           } else {
               outRect.bottom = PXUtil.dpToPx(dpCenter)
           }
       }
    }
}
