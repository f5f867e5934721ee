/*
 * Binds a RecyclerView over a list of sub-categories with one extra cell in front: position 0
 * shows the caller's allText and allCid, and position n shows list item n-1. Each cell is a
 * centered TextView 40dp tall built in code. A tap passes that cell's category id to the hosting
 * context when it implements PharmacyGoodsCallback.
 */
package com.garneno.pharmacyandgoodsmodule.pharmacygoods;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.List;

/**
 * The grid of a category's sub-categories, led by "all of it" (the category itself). A tap loads the
 * goods of that category (PharmacyGoodsCallback.selectCategory).
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.Holder> {

    private final Context context;
    private final List<PharmacyModel.DataBean.CategoryBean> list;
    private final String allText;
    private final long allCid;

    public CategoryAdapter(Context context, List<PharmacyModel.DataBean.CategoryBean> list, String allText, long allCid) {
        this.context = context;
        this.list = list;
        this.allText = allText;
        this.allCid = allCid;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setGravity(Gravity.CENTER);
        // 40dp in pixels: at density 3.0 that is 120 px.
        tv.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, (int) (40 * context.getResources().getDisplayMetrics().density)));
        return new Holder(tv);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Shifts by one for the leading cell: with two sub-categories, position 2 shows list item
        // 1.
        final String name = position == 0 ? allText : list.get(position - 1).getCategoryName();
        // Captured as final, so the listener sends the id of this bind, not of a later one.
        final long cid = position == 0 ? allCid : list.get(position - 1).getCid();
        ((TextView) holder.itemView).setText(name);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a context that implements the callback hears the tap; otherwise the tap
                // does nothing. The cast narrows the long id to an int.
                if (context instanceof PharmacyGoodsCallback) {
                    ((PharmacyGoodsCallback) context).selectCategory((int) cid);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One more than the list, so a null or empty list still shows the all cell.
        return 1 + (list == null ? 0 : list.size());
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }
}
