/*
 * Renders the second level of a category tree for one selected first-level index. Row 0 is a
 * header with the first-level banner image and a four-column grid of second-level names
 * (SecondGridAdapter). Each later row is one second-level category with its name, an optional
 * image and a three-column grid of its third-level items (ThirdAdapter). All data comes from the
 * shared CategoryModelImpl, keyed by `first`, and the fragment supplies the activity used for
 * inflating and for click handling.
 */
package com.garneno.categorysmodule;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.support.http.api.category_api.CategoryModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.List;

public class SecondAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private CategoryFragment fragment;
    private CategoryModelImpl impl;
    /**
     * Index of the selected first-level category. Every impl lookup in this adapter is keyed on
     * it, and refreshData replaces it.
     */
    private int first;

    public SecondAdapter(CategoryFragment fragment, CategoryModelImpl impl, int first) {
        this.fragment = fragment;
        this.impl = impl;
        this.first = first;
    }

    /**
     * The enum ordinals serve as view-type ids: 0 for the header and 1 for content rows.
     */
    public enum ITEM_TYPE {
        ITEM_TITLE, ITEM_CONTENT
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen by the type getItemViewType returns, so only position 0 gets the
        // title layout.
        return viewType == ITEM_TYPE.ITEM_TITLE.ordinal() ? new TitleHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_second_title, parent, false))
                : new ContentHolder(LayoutInflater.from(fragment.getBaseAct()).inflate(R.layout.item_second_content, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TitleHolder) {
            // A null or empty banner URL hides the image with GONE, so it takes no space in the
            // header.
            if (!TextUtils.isEmpty(impl.getFirstCategoryImageUrl(first))) {
                ((TitleHolder) holder).ivFirst.setVisibility(View.VISIBLE);
                GlideHelper.setImage(((TitleHolder) holder).ivFirst, impl.getFirstCategoryImageUrl(first));

                // The banner is clickable only when a link exists. Disabling it otherwise keeps a
                // listener set on a recycled holder by an earlier bind from firing.
                if (!TextUtils.isEmpty(impl.getFirstLinkUrl(first))) {
                    ((TitleHolder) holder).ivFirst.setEnabled(true);
                    ((TitleHolder) holder).ivFirst.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Router.invoke returns an Object that is cast to Intent. The link and
                            // first-level name are read from impl at click time and sent as the
                            // "url" and "title" extras.
                            fragment.getBaseAct().startActivity(((Intent) Router.invoke(fragment.getBaseAct(), "melralia://jzt.jump.com/web"))
                                    .putExtra("url", impl.getFirstLinkUrl(first))
                                    .putExtra("title", impl.getFirstCategoryName(first))
                            );
                        }
                    });
                } else
                    ((TitleHolder) holder).ivFirst.setEnabled(false);

            } else
                ((TitleHolder) holder).ivFirst.setVisibility(View.GONE);

            ((TitleHolder) holder).rvGrid.setAdapter(new SecondGridAdapter(fragment, impl, first));

        } else if (holder instanceof ContentHolder) {
            // position 0 is the title row
            int i = position - 1;
            ((ContentHolder) holder).tvName.setText(impl.getSecondCategoryName(first, i));

            // Content rows follow the same rule: an empty image URL collapses the second-level
            // image.
            if (!TextUtils.isEmpty(impl.getSecondCategoryImageUrl(first, i))) {
                ((ContentHolder) holder).ivSecond.setVisibility(View.VISIBLE);
                GlideHelper.setImage(((ContentHolder) holder).ivSecond, impl.getSecondCategoryImageUrl(first, i));
            } else
                ((ContentHolder) holder).ivSecond.setVisibility(View.GONE);


            // Third-level entries for second-level index i; may be null.
            List<CategoryModel.DataBean.ListBeanX.ListBean> listBean = impl.getThirdCategoryList(first, i);
            ((ContentHolder) holder).rvThird.setLayoutManager(new GridLayoutManager(fragment.getBaseAct(), 3));
            ViewGroup.LayoutParams params = ((ContentHolder) holder).rvThird.getLayoutParams();
            // The nested grid's height is set by hand to one 110dp block per row. A null list
            // gives height 0, matching ThirdAdapter's zero count.
            if (listBean != null) {
                // Rows are the ceiling of size/3. For example, 7 items give 7/3 = 2 with remainder
                // 1, so 3 rows and a height of 330dp converted to pixels.
                int row = (listBean.size() % 3 == 0) ? listBean.size() / 3 : listBean.size() / 3 + 1;
                params.height = DensityUtil.dip2px(110) * row;
            } else
                params.height = 0;

            ((ContentHolder) holder).rvThird.setLayoutParams(params);
            ((ContentHolder) holder).rvThird.setAdapter(new ThirdAdapter(fragment, listBean, i));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header; every other position is a content row.
        return position == 0 ? ITEM_TYPE.ITEM_TITLE.ordinal() : ITEM_TYPE.ITEM_CONTENT.ordinal();
    }

    @Override
    public int getItemCount() {
        // The count is the second-level entries plus one header row. A null list yields 0, so not
        // even the header is shown.
        return impl.getSecondCategoryList(first) == null ? 0 : impl.getSecondCategoryList(first).size() + 1;
    }

    public class TitleHolder extends RecyclerView.ViewHolder {

        private LinearLayout llTitle;
        private ImageView ivFirst;
        private RecyclerView rvGrid;

        public TitleHolder(View itemView) {
            super(itemView);
            llTitle = itemView.findViewById(R.id.ll_title);
            ivFirst = itemView.findViewById(R.id.iv_first);
            rvGrid = itemView.findViewById(R.id.rv_grid);
            // The header grid's four-column layout manager is set once per holder, while content
            // rows set theirs on every bind.
            rvGrid.setLayoutManager(new GridLayoutManager(fragment.getBaseAct(), 4));
        }
    }

    public class ContentHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private ImageView ivSecond;
        private RecyclerView rvThird;

        public ContentHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            ivSecond = itemView.findViewById(R.id.iv_second);
            rvThird = itemView.findViewById(R.id.rv_third);
        }
    }

    /**
     * Switches to another first-level category and rebinds all rows, header and content, against
     * the new index.
     */
    public void refreshData(int position) {
        this.first = position;
        notifyDataSetChanged();
    }
}
