/*
 * Shows a category tree as a grid: a header row, then each second-level category as a full-width
 * row followed by its third-level categories, one span each. The nested list is flattened once
 * into beanList. Adapter position 0 binds the header text, and any position n of 1 or more binds
 * beanList entry n - 1. group caches the flattened indexes of second-level entries and drives the
 * span sizes; both caches are built on first use and never rebuilt. Every tap reports a category
 * id through the hosting Context's PharmacyGoodsCallback.
 */
package com.melralia.onehourdelivery.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.listenter.PharmacyGoodsCallback;
import com.garneno.support.http.api.pharmacygoods_api.PharmacyModel;

import java.util.ArrayList;
import java.util.List;

public class SeccondThirdCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<PharmacyModel.DataBean.CategoryBean> list;

    private Context context;
    private PharmacyGoodsCallback callback;

    /**
     * #00000000 is fully transparent, so every row is drawn with no background colour.
     */
    private final String DEFAULT_T_BG = "#00000000";

    /**
     * Flattened indexes of second-level entries, filled on first use by getSecondCategoryPosition.
     */
    private List<Integer> group = new ArrayList<>();

    /**
     * Flattened second- and third-level categories, built on first use by executeToDataList.
     */
    private List<ItemBean> beanList;

    /**
     * Header text and the id the header reports. With the two-argument constructor they keep their
     * defaults, null and 0.
     */
    private String data;
    private int cId;

    public SeccondThirdCategoryAdapter(Context context, List<PharmacyModel.DataBean.CategoryBean> list) {
        this.list = list;
        this.context = context;
        callback = (PharmacyGoodsCallback) context;
    }

    public SeccondThirdCategoryAdapter(Context context, List<PharmacyModel.DataBean.CategoryBean> list, String data, int cId) {
        this.list = list;
        this.context = context;
        callback = (PharmacyGoodsCallback) context;
        this.data = data;
        this.cId = cId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both holder types inflate the same layout and differ only in their class.
        return viewType == ItemType.ITEM_SECOND_CATEGORY.ordinal()
                ? new SecondHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false))
                : new ThirdHolder(LayoutInflater.from(context).inflate(R.layout.item_category, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Shifts the adapter position to a beanList index, because position 0 is the header.
        final int p = position - 1;
        if (holder instanceof SecondHolder) {
            // The header row shows data and reports cId when tapped.
            if (position == 0) {
                ((SecondHolder) holder).tvName.setText(data);
                setTextBg(((SecondHolder) holder).tvName, DEFAULT_T_BG);
                ((SecondHolder) holder).tvName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.selectCategory(cId);
                    }
                });
            } else {
                setCategoryTitle(((SecondHolder) holder).tvName, p);
            }
        } else if (holder instanceof ThirdHolder) {
            setCategoryTitle(((ThirdHolder) holder).tvName, p);
        }
    }

    /**
     * Shows "name(count)" when the count is non-zero, for example "Cold(12)". Second-level entries
     * carry count 0, so they show the name alone. A tap reports that entry's cid.
     */
    private void setCategoryTitle(TextView tv, final int p) {
        if (executeToDataList(list).get(p).getCount() != 0)
            tv.setText(String.format("%s(%d)", executeToDataList(list).get(p).getCategoryName(), executeToDataList(list).get(p).getCount()));
        else
            tv.setText(executeToDataList(list).get(p).getCategoryName());

        setTextBg(tv, DEFAULT_T_BG);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.selectCategory(executeToDataList(list).get(p).getCid());
            }
        });
    }

    private void setTextBg(TextView textView, String color) {
        textView.setBackgroundColor(Color.parseColor(color));
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Casts the layout manager, so the RecyclerView must already use a GridLayoutManager when
        // the adapter is attached.
        final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                // Looks up the type of position - 1 to undo the header shift. With child counts 3
                // and 2, beanList is A a1 a2 a3 B b1 b2 and group is [0, 4]. Adapter position 5
                // (B) checks index 4 and spans the full row. Position 0 checks -1, which also
                // gives full width.
                return adapter.getItemViewType(position - 1) == ItemType.ITEM_THIRD_CATEGORY.ordinal() ? 1 : gridLayoutManager.getSpanCount();
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the given index directly with group. It treats -1 as second-level, which covers
        // the header lookup from getSpanSize.
        return getSecondCategoryPosition(list).contains(position) || position == -1
                ? ItemType.ITEM_SECOND_CATEGORY.ordinal() : ItemType.ITEM_THIRD_CATEGORY.ordinal();
    }


    private List<Integer> getSecondCategoryPosition(List<PharmacyModel.DataBean.CategoryBean> list) {
        // Built once: entry 0 is index 0, and each later entry adds the previous category's child
        // count plus one for that category itself. The last category is left out because no entry
        // follows it. Every getCategoryList() must be non-null.
        if (group.size() != 0) {
        } else {
            group = new ArrayList<>();
            group.add(0);
            int sum = 0;
            for (int i = 0; i < list.size() - 1; i++) {
                List<PharmacyModel.DataBean.CategoryBean> item = list.get(i).getCategoryList();
                sum += (item.size() + 1);
                group.add(sum);
            }
        }
        return group;
    }

    @Override
    public int getItemCount() {
        // Adds one row for the header, but gives no rows at all when there are no categories.
        int size = executeToDataList(list).size();
        return size == 0 ? 0 : size + 1;
    }

    class ThirdHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public ThirdHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    class SecondHolder extends RecyclerView.ViewHolder {

        private TextView tvName;

        public SecondHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    enum ItemType {
        ITEM_SECOND_CATEGORY, ITEM_THIRD_CATEGORY
    }

    /**
     * Built once, with each second-level entry first, at count 0, followed by its children with
     * their own counts. Later changes to list are not picked up.
     */
    private List<ItemBean> executeToDataList(
            List<PharmacyModel.DataBean.CategoryBean> list) {
        if (this.beanList != null) {
        } else {
            this.beanList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                PharmacyModel.DataBean.CategoryBean detailCategory = list.get(i);
                ItemBean item = new ItemBean();
                item.setCategoryName(detailCategory.getCategoryName());
                item.setCid((int) detailCategory.getCid());
                item.setCount(0L);
                this.beanList.add(item);
                for (int j = 0; j < detailCategory.getCategoryList().size(); j++) {
                    PharmacyModel.DataBean.CategoryBean category =
                            detailCategory.getCategoryList().get(j);
                    ItemBean itemBean = new ItemBean();
                    itemBean.setCategoryName(category.getCategoryName());
                    itemBean.setCid((int) category.getCid());
                    itemBean.setCount(category.getCount());
                    this.beanList.add(itemBean);
                }
            }
        }
        return beanList;
    }

    class ItemBean {
        private String categoryName;
        private int cid;
        private long count;

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public int getCid() {
            return cid;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public long getCount() {
            return count;
        }

        public void setCount(long count) {
            this.count = count;
        }

    }
}
