/*
 * Binds a list of two-slot brand cells: position i shows item i of the top list in the top slot
 * and item i of the bottom list in the bottom slot of one item view. The item count is the longer
 * list's size, so the shorter list's slots past its end are blanked rather than shifted. Each
 * visible slot loads its image through GlideHelper and shows its title. Tapping the image hands
 * that slot's module to LinkManager.linkProcess.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.utils.GlideHelper;

import java.util.List;

public class BrandShopsAdapter extends RecyclerView.Adapter {
    private List<MainHomeModules> topBeans;
    private List<MainHomeModules> bottomBeans;
    private Context context;
    private  MainHomeModules mainHomeModules;

    public BrandShopsAdapter(List<MainHomeModules> topBeans, List<MainHomeModules> bottomBeans, Context context) {
        super();
        this.topBeans = topBeans;
        this.bottomBeans = bottomBeans;
        this.context = context;
        this.mainHomeModules=mainHomeModules;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int position) {

        // The second argument is the view type, not a position, and is ignored: every item uses
        // the same layout.
        return new ItemViewHolder(inflate(parent, R.layout.f_main_item_brand_shop));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;

        // Past the end of topBeans the top slot is made INVISIBLE, not GONE, so it keeps its space
        // and the bottom slot stays in place. For example, with 3 top and 5 bottom items,
        // positions 3 and 4 show only a bottom cell.
        if (position >= topBeans.size()) {
            itemViewHolder.iv_img_top.setVisibility(View.INVISIBLE);
            itemViewHolder.tv_name_top.setVisibility(View.INVISIBLE);
        } else {
            // Visibility is set back explicitly because a recycled holder may have been hidden
            // when it was bound to an earlier position past the list's end.
            itemViewHolder.iv_img_top.setVisibility(View.VISIBLE);
            itemViewHolder.tv_name_top.setVisibility(View.VISIBLE);
            final MainHomeModules top = topBeans.get(position);
            GlideHelper.loadmainImg(context,top.getImgPath(), itemViewHolder.iv_img_top);
            itemViewHolder.tv_name_top.setText(top.getTitle());
            // A fresh listener is attached on each bind, so a tap resolves to the module now shown
            // in this slot and not to one from an earlier binding.
            itemViewHolder.iv_img_top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkManager.linkProcess(context, top, "", "", false);
                }
            });
        }

        // Same rule for the bottom row: with 5 top and 3 bottom items, positions 3 and 4 show only
        // a top cell.
        if (position >= bottomBeans.size()) {
            itemViewHolder.iv_img_bottom.setVisibility(View.INVISIBLE);
            itemViewHolder.tv_name_bottom.setVisibility(View.INVISIBLE);
        } else {
            itemViewHolder.iv_img_bottom.setVisibility(View.VISIBLE);
            itemViewHolder.tv_name_bottom.setVisibility(View.VISIBLE);
            final MainHomeModules bottom = bottomBeans.get(position);

            GlideHelper.loadmainImg(context,bottom.getImgPath(), itemViewHolder.iv_img_bottom);

            itemViewHolder.tv_name_bottom.setText(bottom.getTitle());
            itemViewHolder.iv_img_bottom.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    LinkManager.linkProcess(context, bottom, "", "", false);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // The larger of the two sizes, so neither list is cut off; two empty lists give 0 items.
        return (topBeans.size() > bottomBeans.size()) ? topBeans.size() : bottomBeans.size();
    }


    /**
     * attachToRoot is false because RecyclerView attaches the item view itself; the parent is
     * still passed so the layout root's layout params are resolved against it.
     */
    private View inflate(ViewGroup viewGroup, int layoutRes) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(layoutRes,
                viewGroup, false);
    }


    /**
     * Looks up the four child views once per inflated item, so binding does not search the view
     * tree again.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_img_top, iv_img_bottom;
        private TextView tv_name_top, tv_name_bottom;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iv_img_top = (ImageView) itemView.findViewById(R.id.iv_img_top);
            iv_img_bottom = (ImageView) itemView.findViewById(R.id.iv_img_bottom);
            tv_name_top = (TextView) itemView.findViewById(R.id.tv_name_top);
            tv_name_bottom = (TextView) itemView.findViewById(R.id.tv_name_bottom);
        }
    }

}
