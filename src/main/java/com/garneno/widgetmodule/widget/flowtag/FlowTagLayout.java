package com.garneno.widgetmodule.widget.flowtag;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags from an adapter, laid out in rows that wrap. Check modes: 0 none, 1 single, 2 multiple; the
 * select listener gets the checked positions after each tap. setLines limits the rows shown (the last
 * shown tag ends with "…" when setHasEllipses(true) and tags were cut).
 */
public class FlowTagLayout extends ViewGroup {

    public static final int FLOW_TAG_CHECKED_NONE = 0;
    public static final int FLOW_TAG_CHECKED_SINGLE = 1;
    public static final int FLOW_TAG_CHECKED_MULTI = 2;

    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            reload();
        }

        @Override
        public void onInvalidated() {
            reload();
        }
    };
    private int checkedMode = FLOW_TAG_CHECKED_NONE;
    private final List<Integer> checked = new ArrayList<>();
    private OnTagSelectListener onTagSelectListener;
    private OnTagClickListener onTagClickListener;
    private int maxLines = Integer.MAX_VALUE;
    private boolean hasEllipses;
    private TextView ellipsized;
    private CharSequence ellipsizedText;

    public FlowTagLayout(Context context) {
        super(context);
    }

    public FlowTagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        reload();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setTagCheckedMode(int mode) {
        checkedMode = mode;
    }

    public void setOnTagSelectListener(OnTagSelectListener listener) {
        onTagSelectListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    public void setLines(int lines) {
        maxLines = lines;
        requestLayout();
    }

    public void setHasEllipses(boolean hasEllipses) {
        this.hasEllipses = hasEllipses;
        requestLayout();
    }

    /** Drops the tags shown and their checked state; the adapter's next change lays them out anew. */
    public void resetView() {
        removeAllViews();
        checked.clear();
    }

    private void reload() {
        removeAllViews();
        checked.clear();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View child = adapter.getView(i, null, this);
            addView(child);
            if (adapter instanceof OnInitSelectedPosition && ((OnInitSelectedPosition) adapter).isSelectedPosition(i)) {
                checked.add(i);
                child.setSelected(true);
            }
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagTapped(child, position);
                }
            });
        }
    }

    private void onTagTapped(View child, int position) {
        if (checkedMode == FLOW_TAG_CHECKED_SINGLE) {
            boolean wasChecked = checked.contains(position);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(false);
            }
            checked.clear();
            if (!wasChecked) {
                checked.add(position);
                child.setSelected(true);
            }
        } else if (checkedMode == FLOW_TAG_CHECKED_MULTI) {
            if (checked.contains(position)) {
                checked.remove(Integer.valueOf(position));
                child.setSelected(false);
            } else {
                checked.add(position);
                child.setSelected(true);
            }
        }
        if (onTagClickListener != null) {
            onTagClickListener.onItemClick(this, child, position);
        }
        if (checkedMode != FLOW_TAG_CHECKED_NONE && onTagSelectListener != null) {
            onTagSelectListener.onItemSelect(this, new ArrayList<>(checked));
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        boolean unbounded = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
        int lineWidth = 0, lineHeight = 0, height = 0, width = 0, lines = 1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int cw = child.getMeasuredWidth() + margins(child, true);
            int ch = child.getMeasuredHeight() + margins(child, false);
            if (!unbounded && lineWidth + cw > maxWidth && lineWidth > 0) {
                lines++;
                height += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }
            child.setVisibility(lines > maxLines ? GONE : VISIBLE);
            if (lines > maxLines) {
                continue;
            }
            lineWidth += cw;
            lineHeight = Math.max(lineHeight, ch);
            width = Math.max(width, lineWidth);
        }
        height += lineHeight;
        markEllipsis();
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    /** With ellipses on, the last shown tag ends with "…" when tags after it are hidden. */
    private void markEllipsis() {
        int lastVisible = -1;
        boolean cut = false;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == VISIBLE) {
                lastVisible = i;
            } else {
                cut = true;
            }
        }
        TextView target = hasEllipses && cut && lastVisible >= 0 && getChildAt(lastVisible) instanceof TextView
                ? (TextView) getChildAt(lastVisible) : null;
        if (ellipsized != null && ellipsized != target) {
            ellipsized.setText(ellipsizedText);
            ellipsized = null;
        }
        if (target != null && target != ellipsized) {
            TextView tv = target;
            CharSequence text = tv.getText();
            if (text != null && !text.toString().endsWith("…")) {
                ellipsized = tv;
                ellipsizedText = text;
                tv.setText(text + "…");
            }
        }
    }

    private static int margins(View child, boolean horizontal) {
        if (child.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            return horizontal ? lp.leftMargin + lp.rightMargin : lp.topMargin + lp.bottomMargin;
        }
        return 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int ml = 0, mt = 0;
            if (child.getLayoutParams() instanceof MarginLayoutParams) {
                ml = ((MarginLayoutParams) child.getLayoutParams()).leftMargin;
                mt = ((MarginLayoutParams) child.getLayoutParams()).topMargin;
            }
            int cw = child.getMeasuredWidth() + margins(child, true);
            int ch = child.getMeasuredHeight() + margins(child, false);
            if (x + cw > getPaddingLeft() + maxWidth && x > getPaddingLeft()) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }
            child.layout(x + ml, y + mt, x + ml + child.getMeasuredWidth(), y + mt + child.getMeasuredHeight());
            x += cw;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
