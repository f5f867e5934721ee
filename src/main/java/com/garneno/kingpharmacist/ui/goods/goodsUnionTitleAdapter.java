/*
 * Draws one centered title per union category in a RecyclerView, with the chosen title in red and
 * the rest in dark grey. The selected index starts at 0, so the first title is marked before any
 * tap. A tap records its position as selected, redraws all rows to move the mark, and then reports
 * the position to the listener.
 */
package com.garneno.kingpharmacist.ui.goods;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.data.GoodsUnionCategory;

import java.util.List;

/**
 * The row of union (combination) titles on the goods detail: one title per category, the chosen one
 * marked; a tap tells the listener its position.
 */
public class goodsUnionTitleAdapter extends RecyclerView.Adapter<goodsUnionTitleAdapter.TitleHolder> {

    public interface onItemClickListener {
        void onItemClick(int position);
    }

    private final List<GoodsUnionCategory> list;
    private final onItemClickListener listener;
    /**
     * Index in list of the marked title; it starts at the first row.
     */
    private int selected = 0;

    public goodsUnionTitleAdapter(List<GoodsUnionCategory> list, onItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView title = new TextView(parent.getContext());
        title.setGravity(Gravity.CENTER);
        // The padding is in raw pixels, so it looks smaller on denser screens.
        title.setPadding(24, 12, 24, 12);
        return new TitleHolder(title);
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {
        holder.title.setText(list.get(position).getPackCname());
        // Each bind sets the color again, so a reused holder never keeps the mark of its previous
        // position.
        holder.title.setTextColor(position == selected ? Color.parseColor("#F35A4A") : Color.parseColor("#333333"));
        holder.title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time instead of the position it was bound
                // with, which can be out of date after rows move.
                int position = holder.getAdapterPosition();
                selected = position;
                // Every row is redrawn because both the old and the new marked title must change
                // color.
                notifyDataSetChanged();
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no titles.
        return list == null ? 0 : list.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        final TextView title;

        TitleHolder(TextView title) {
            super(title);
            this.title = title;
        }
    }
}
