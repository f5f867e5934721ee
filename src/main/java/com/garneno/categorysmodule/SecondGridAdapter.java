/*
 * Shows the second-level names of one first-level category as grid cells. Tapping a cell passes
 * that category's full name and index to the fragment's secondClick. Names and the count are read
 * live from the shared CategoryModelImpl by firstCategory.
 */
package com.garneno.categorysmodule;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SecondGridAdapter extends RecyclerView.Adapter<SecondGridAdapter.SecondHolder> {

    private CategoryFragment fragment;
    private CategoryModelImpl impl;
    private int firstCategory;

    public SecondGridAdapter(CategoryFragment fragment, CategoryModelImpl impl, int firstCategory) {
        this.fragment = fragment;
        this.impl = impl;
        this.firstCategory = firstCategory;
    }

    /**
     * Declares the (name, index) callback shape that the click listener uses on the fragment.
     */
    interface SecondCallback {
        void secondClick(String name, int position);
    }

    @Override
    public SecondHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SecondHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_second_gird, parent, false));
    }

    @Override
    public void onBindViewHolder(SecondHolder holder, final int position) {
        String name = impl.getSecondCategoryName(firstCategory, position);
        // Names longer than four characters are cut to their first three characters plus "...". A
        // six-character name shows 3 characters and "...", while a four-character name is shown
        // whole.
        if (name.length() > 4)
            name = name.substring(0, 3) + "...";
        holder.tvName.setText(name);

        holder.tvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Sends the untruncated name from impl, not the shortened text shown in the cell.
                fragment.secondClick(impl.getSecondCategoryName(firstCategory, position), position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // One cell per second-level entry of firstCategory, the same list SecondAdapter counts
        // rows from.
        return impl.getSecondCategoryList(firstCategory).size();
    }

    public class SecondHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public SecondHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }
}
