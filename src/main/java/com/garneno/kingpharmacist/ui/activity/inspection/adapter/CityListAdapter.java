/*
 * Feeds the city picker's list from its own copy of the city rows. getItemViewType returns each
 * row's type, so the hot-cities row (type 1) inflates a grid and every other row a single name.
 * Taps go through pick to the CallBackCityBean the caller sets. scrollToSection jumps with the
 * LinearLayoutManager the caller sets. Until those are set, taps and jumps do nothing. updateData
 * replaces the copy and redraws every row.
 */
package com.garneno.kingpharmacist.ui.activity.inspection.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.models.AllCityBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The city picker's list: the hot cities' row (type 1) on top, then every city in its letter's
 * section. A tapped city goes to the CallBackCityBean.
 */
public class CityListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The type marking the hot-cities entry; any other type is drawn as one plain city.
     */
    private static final int TYPE_HOT = 1;
    /**
     * Hot cities are laid out three to a row, so 7 cities make rows of 3, 3 and 1.
     */
    private static final int HOT_COLUMNS = 3;

    public interface CallBackCityBean {
        void getCity(String city, String cityCode);
    }

    private final Context context;
    /**
     * The constructor and updateData copy entries into this list, so later changes to the caller's
     * list do not reach the adapter.
     */
    private final List<AllCityBean> data = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    private CallBackCityBean callBackCityBean;

    public CityListAdapter(Context context, List<AllCityBean> data) {
        this.context = context;
        if (data != null) this.data.addAll(data);
    }

    /**
     * Returns the internal list itself, so a caller that changes it must also notify the adapter.
     */
    public List<AllCityBean> getData() {
        return data;
    }

    public void updateData(List<AllCityBean> list) {
        data.clear();
        if (list != null) data.addAll(list);
        notifyDataSetChanged();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public void setCallBackCityBean(CallBackCityBean callBackCityBean) {
        this.callBackCityBean = callBackCityBean;
    }

    /** Scrolls the section's first row to the top ("热" = the hot cities' row). */
    public void scrollToSection(String section) {
        // Does nothing before setLayoutManager is called, or for a null section.
        if (layoutManager == null || section == null) return;
        for (int i = 0; i < data.size(); i++) {
            AllCityBean bean = data.get(i);
            // The hot row matches any section that begins with "热", and other rows match on the
            // exact initial. The lowest matching position wins. If no row matches, the list stays
            // where it is.
            if (bean.getType() == TYPE_HOT ? section.startsWith("热") : section.equals(bean.getInitial())) {
                // An offset of 0 puts that row flush with the list's top.
                layoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The model's type goes straight through as the view type that onCreateViewHolder switches
        // on.
        return data.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HOT ? R.layout.item_city_list_hot : R.layout.item_city_search_list;
        // An anonymous ViewHolder is enough because onBindViewHolder looks views up on itemView
        // each time.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AllCityBean bean = data.get(position);
        if (bean.getType() != TYPE_HOT) {
            ((TextView) holder.itemView.findViewById(R.id.text)).setText(bean.getAreaName());
            // A tap hands back the area name and gdAreaCode of this row.
            holder.itemView.setOnClickListener(v -> pick(bean.getAreaName(), bean.getGdAreaCode()));
            return;
        }
        LinearLayout grid = holder.itemView.findViewById(R.id.hot_city_grid);
        // A recycled hot row still holds its old cells, so the grid is emptied before it is
        // rebuilt.
        grid.removeAllViews();
        // A null hot list draws an empty grid.
        List<AllCityBean.HotCityBean> hot = bean.getHotCityBean() == null ? new ArrayList<>() : bean.getHotCityBean();
        LinearLayout row = null;
        for (int i = 0; i < hot.size(); i++) {
            // A new horizontal row starts at indices 0, 3, 6 and so on, so row is set before the
            // first cell is added to it.
            if (i % HOT_COLUMNS == 0) {
                row = new LinearLayout(context);
                grid.addView(row);
            }
            AllCityBean.HotCityBean city = hot.get(i);
            // Inflated against row to get its layout params but not attached; addView below
            // attaches it.
            TextView cell = (TextView) LayoutInflater.from(context).inflate(R.layout.item_city_list_hot_cell, row, false);
            cell.setText(city.getAreaName());
            cell.setOnClickListener(v -> pick(city.getAreaName(), city.getGdAreaCode()));
            row.addView(cell);
        }
    }

    private void pick(String city, String cityCode) {
        // With no callback registered the tap is ignored.
        if (callBackCityBean != null) callBackCityBean.getCity(city, cityCode);
    }
}
