/*
 * Lists first-level category names and marks the selected one with its own text and background
 * colours. The selection is held in currentPosition, starts at 0 and changes only through
 * refreshData, which the fragment calls on click and after rebuilding. Clicks report the bound
 * position to the fragment through FirstClick, which decides the new selection.
 */
package com.garneno.categorysmodule;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class FirstAdapter extends RecyclerView.Adapter<FirstAdapter.FirstHolder> {

    private int currentPosition;

    private CategoryModelImpl impl;
    private CategoryFragment fragment;

    public FirstAdapter(CategoryFragment fragment, CategoryModelImpl impl) {
        currentPosition = 0;
        this.fragment = fragment;
        this.impl = impl;
    }

    @Override
    public FirstHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FirstHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_first, parent, false));
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void onBindViewHolder(final FirstHolder holder, final int position) {
        holder.tvName.setText(impl.getFirstCategoryName(position));
        // Both colours are set in each branch because a recycled holder may still carry the other
        // state.
        if (position == currentPosition) {
            holder.tvName.setTextColor(fragment.getBaseAct().getResources().getColor(R.color.base_color_button_bg_stroke));
            holder.tvName.setBackgroundColor(fragment.getBaseAct().getResources().getColor(R.color.white));
        } else {
            holder.tvName.setTextColor(fragment.getBaseAct().getResources().getColor(R.color.base_color_title_hint_text));
            holder.tvName.setBackgroundColor(fragment.getBaseAct().getResources().getColor(R.color.base_color_background));
        }
        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the index captured when this row was bound.
                fragment.FirstClick(impl, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per first-level entry of the model.
        return impl.getFirstCategoryList().size();
    }


    public void refreshData(int position) {
        // The same index redraws nothing. Otherwise every row is rebound, so both the old and the
        // new row get their colours updated.
        if (position != currentPosition) {
            currentPosition = position;
            notifyDataSetChanged();
        }
    }

    public class FirstHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public FirstHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    public interface FirstCallback {
        void FirstClick(CategoryModelImpl impl, int position);
    }

}
