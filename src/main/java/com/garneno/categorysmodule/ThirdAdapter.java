/*
 * Fills a grid of the third-level items under one second-level category, each cell showing a name
 * and an image. A tap reports the item's position, cid and name, plus the owning second-level
 * index, to the fragment's thirdClick. SecondAdapter creates one instance per content row and
 * passes that row's list, which may be null.
 */
package com.garneno.categorysmodule;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.support.http.api.category_api.CategoryModel;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

public class ThirdAdapter extends RecyclerView.Adapter<ThirdAdapter.ThirdHolder> {

    private CategoryFragment fragment;
    /**
     * Index of the second-level row that owns this list. It is echoed back in thirdClick so the
     * fragment can tell which row was tapped.
     */
    private int secondIndex = 0;
    private List<CategoryModel.DataBean.ListBeanX.ListBean> list;

    public interface ThirdCallback {
        void thirdClick(int position, int cid, String name, int secondIndex);
    }

    public ThirdAdapter(CategoryFragment fragment, List<CategoryModel.DataBean.ListBeanX.ListBean> list, int secondIndex) {
        this.fragment = fragment;
        this.list = list;
        this.secondIndex = secondIndex;
    }

    @Override
    public ThirdHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThirdHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_third, parent, false));
    }

    @Override
    public void onBindViewHolder(ThirdHolder holder, final int position) {

        String name = list.get(position).getName();
        holder.tvThird.setText(name);

        // The image loads through GlideHelper's bitmap variant, unlike the second-level images,
        // which use setImage.
        GlideHelper.setImageAsBitmap(holder.ivThird, list.get(position).getImageUrl());
        holder.llThird.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The entry is read from the list at click time using the position captured at
                // bind.
                fragment.thirdClick(position,list.get(position).getCid(),list.get(position).getName(),secondIndex);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero cells, which matches the zero height SecondAdapter assigns in
        // that case.
        return list == null ? 0 : list.size();
    }

    public class ThirdHolder extends RecyclerView.ViewHolder {

        private LinearLayout llThird;
        private ImageView ivThird;
        private TextView tvThird;

        public ThirdHolder(View itemView) {
            super(itemView);
            llThird = itemView.findViewById(R.id.ll_third);
            ivThird = itemView.findViewById(R.id.iv_third);
            tvThird = itemView.findViewById(R.id.tv_third);
        }
    }
}
