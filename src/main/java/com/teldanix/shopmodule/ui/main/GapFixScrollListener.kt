/*
 * After every scroll, this listener calls a reflected gap check on the list's layout manager. When
 * that check reports true, it calls the reflected decoration-invalidating method on the list. It
 * also drives the fragment's collapse and expand runnables through its handler: a drag queues the
 * collapse runnable for one second later, and coming to rest queues expand. The drag and idle
 * start times are stored on the fragment, so each state can cancel the still-pending opposite
 * runnable.
 */
package com.teldanix.shopmodule.ui.main

import android.os.SystemClock
import androidx.recyclerview.widget.RecyclerView
import java.lang.reflect.Method

// 一次性通用修复 瀑布流顶部留白问题，通过隐藏方法结合反射修复
class GapFixScrollListener(
    private val checkForGapsMethod: Method,
    private val fragment: ShopFragment2,
    private val markItemDecorInsetsDirty: Method
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // A null or non-Boolean result counts as no gap.
        val found = checkForGapsMethod.invoke(fragment.binding.recyclerView.layoutManager) as? Boolean ?: false
        if (found) {
            markItemDecorInsetsDirty.invoke(fragment.binding.recyclerView)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                val dragTime = SystemClock.elapsedRealtime() - fragment.idleStartTime
                // Dragging 600 ms after resting drops the queued expand before it runs.
                if (dragTime < 1000L) {
                    fragment.handler.removeCallbacks(fragment.runnableExpand)
                }
                fragment.handler.postDelayed(fragment.runnableCollapse, 1000L)
                fragment.dragStartTime = SystemClock.elapsedRealtime()
            }
            RecyclerView.SCROLL_STATE_IDLE-> {
                val idleTime = SystemClock.elapsedRealtime() - fragment.dragStartTime
                // Resting within a second of the drag cancels the pending collapse; otherwise any
                // earlier expand is removed so only one stays queued.
                if (idleTime < 1000L) {
                    fragment.handler.removeCallbacks(fragment.runnableCollapse)
                } else {
                    fragment.handler.removeCallbacks(fragment.runnableExpand)
                }
                fragment.handler.postDelayed(fragment.runnableExpand, 1000L)
                fragment.idleStartTime = SystemClock.elapsedRealtime()
            }
        }
    }


}
