package com.jk.libbase.utils;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.jk.libbase.ui.adapter.PictureChooseAdapter;

/**
 * Drag to reorder the pictures of a PictureChooseAdapter; the last cell (the "add" cell, when
 * present) neither moves nor takes a picture's place.
 */
public class PicItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final PictureChooseAdapter adapter;
    private boolean pressDrag;
    private int totalNum;

    public PicItemTouchHelperCallback(Context context, PictureChooseAdapter adapter) {
        this.adapter = adapter;
    }

    public void setPressDrag(boolean pressDrag) {
        this.pressDrag = pressDrag;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    private boolean isAddCell(int position) {
        return position >= 0 && position < adapter.getItemCount()
                && adapter.getItems().get(position).getPath() == null;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return pressDrag;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        if (isAddCell(viewHolder.getAdapterPosition())) {
            return 0;
        }
        int drag = recyclerView.getLayoutManager() instanceof GridLayoutManager
                ? ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT
                : ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        return makeMovementFlags(drag, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder from, @NonNull RecyclerView.ViewHolder to) {
        int fromPosition = from.getAdapterPosition();
        int toPosition = to.getAdapterPosition();
        if (isAddCell(toPosition) || (totalNum > 0 && toPosition >= totalNum)) {
            return false;
        }
        adapter.move(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
