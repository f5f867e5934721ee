/*
 * Receives the stages of dragging a list item: its start at a position, each move from one
 * position past a target holder to another, and its end.
 */
package com.garneno.widgetmodule.widget.BaseRecyclerViewAdapterHelper.adapter.base.listener;

import android.support.v7.widget.RecyclerView;

/**
 * The item can be dragged listener.
 */
public interface OnItemDragListener {
    void onItemDragStart(RecyclerView.ViewHolder viewHolder, int pos);

    void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to);

    void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int pos);
}
