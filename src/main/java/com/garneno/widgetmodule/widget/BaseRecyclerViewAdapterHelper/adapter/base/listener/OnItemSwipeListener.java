/*
 * Receives the stages of swiping a list item: its start, each drawing pass with the current x and
 * y offsets and whether the finger is still down, the completed swipe, and the clearing of the
 * item's view.
 */
package com.garneno.widgetmodule.widget.BaseRecyclerViewAdapterHelper.adapter.base.listener;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

/**
 * The item can be swiped listener.
 */
public interface OnItemSwipeListener {
    void onItemSwipeStart(RecyclerView.ViewHolder viewHolder, int pos);

    void clearView(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwiped(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemSwipeMoving(Canvas canvas, RecyclerView.ViewHolder viewHolder, float dX, float dY, boolean isCurrentlyActive);
}
