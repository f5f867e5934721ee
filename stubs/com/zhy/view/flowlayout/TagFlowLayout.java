// Stand-in for hongyang FlowLayout's TagFlowLayout (com.zhy.view.flowlayout): a FlowLayout of the adapter's
// tags; a tap selects or unselects a tag (within max_select; with 1 the selection moves) and the listener
// gets the selected positions. Selected tags are checked and selected, for their state drawables.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.FrameLayout;
import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {
    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnSelectListener listener;
    private final int maxSelect;
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) { this(context, null); }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, com.garneno.kingpharmacist.R.styleable.TagFlowLayout);
        maxSelect = a.getInt(com.garneno.kingpharmacist.R.styleable.TagFlowLayout_max_select, -1);
        a.recycle();
    }

    public void setOnSelectListener(OnSelectListener listener) { this.listener = listener; }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        selected.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() { return adapter; }

    public Set<Integer> getSelectedList() { return new HashSet<>(selected); }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.preset);
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            TagView holder = new TagView(getContext());
            tag.setDuplicateParentStateEnabled(true);
            holder.setLayoutParams(tag.getLayoutParams() != null ? generateLayoutParams(tag.getLayoutParams()) : generateDefaultLayoutParams());
            holder.addView(tag, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            holder.setChecked(selected.contains(i));
            final int position = i;
            // A tap only toggles the selection; unlike the library, there is no tag-click listener
            // that could consume it first.
            holder.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) { toggle(position); }
            });
            addView(holder);
        }
    }

    private void toggle(int position) {
        if (selected.contains(position)) {
            selected.remove(position);
        } else if (maxSelect == 1 && selected.size() == 1) {
            selected.clear();
            selected.add(position);
        } else if (maxSelect > 0 && selected.size() >= maxSelect) {
            return;
        } else {
            selected.add(position);
        }
        // Only the views and the select listener learn of the change; the library also tells its
        // adapter through onSelected and unSelected, which this stub's adapter lacks.
        for (int i = 0; i < getChildCount(); i++) ((TagView) getChildAt(i)).setChecked(selected.contains(i));
        if (listener != null) listener.onSelected(new HashSet<>(selected));
    }

    static class TagView extends FrameLayout implements Checkable {
        private static final int[] CHECKED = {android.R.attr.state_checked};
        private boolean checked;

        TagView(Context context) { super(context); }

        @Override
        public void setChecked(boolean c) {
            if (checked == c) return;
            checked = c;
            setSelected(c);
            refreshDrawableState();
        }

        @Override
        public boolean isChecked() { return checked; }

        @Override
        public void toggle() { setChecked(!checked); }

        @Override
        protected int[] onCreateDrawableState(int extraSpace) {
            int[] state = super.onCreateDrawableState(extraSpace + 1);
            if (checked) mergeDrawableStates(state, CHECKED);
            return state;
        }
    }
}
