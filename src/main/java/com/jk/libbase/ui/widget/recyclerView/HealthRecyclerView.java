/*
 * Wraps a single RecyclerView in a frame and passes the adapter through, with a vertical linear
 * layout as the default. Callers reach the list itself through getRecyclerView to change its
 * layout manager or decorations.
 */
package com.jk.libbase.ui.widget.recyclerView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A view holding one RecyclerView (vertical list unless its layout manager is replaced).
 */
public class HealthRecyclerView extends FrameLayout {

    private final RecyclerView recyclerView;

    public HealthRecyclerView(Context context) {
        this(context, null);
    }

    public HealthRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        // LinearLayoutManager lays items out vertically by default.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The height wraps its content, so the frame is as tall as the list's items rather than
        // filling its parent.
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
