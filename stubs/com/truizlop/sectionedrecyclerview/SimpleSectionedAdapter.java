// Stand-in for SectionedRecyclerView's SimpleSectionedAdapter (com.truizlop.sectionedrecyclerview): each
// section is a header row (the getLayoutResource() layout, its getTitleTextID() text set to the section's
// title) followed by the section's item rows.
package com.truizlop.sectionedrecyclerview;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -2;

    protected abstract String getSectionHeaderTitle(int section);

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);

    protected abstract int getLayoutResource();

    protected abstract int getTitleTextID();

    /** {section, position in section or -1 for the header} of an adapter position. */
    private int[] locate(int position) {
        for (int s = 0; s < getSectionCount(); s++) {
            if (position == 0) return new int[]{s, -1};
            position--;
            int n = getItemCountForSection(s);
            if (position < n) return new int[]{s, position};
            position -= n;
        }
        // Throws for a position at or beyond getItemCount(), and for any position when there are
        // no sections.
        throw new IndexOutOfBoundsException("position " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (int s = 0; s < getSectionCount(); s++) count += 1 + getItemCountForSection(s);
        return count;
    }

    @Override
    public int getItemViewType(int position) { return locate(position)[1] < 0 ? TYPE_HEADER : 0; }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEADER) return onCreateItemViewHolder(parent, viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutResource(), parent, false);
        return new RecyclerView.ViewHolder(view) { };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int[] at = locate(position);
        if (at[1] >= 0) {
            onBindItemViewHolder((VH) holder, at[0], at[1]);
            return;
        }
        TextView title = holder.itemView.findViewById(getTitleTextID());
        // A header layout without the title view is left unchanged.
        if (title != null) title.setText(getSectionHeaderTitle(at[0]));
    }
}
