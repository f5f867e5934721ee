/*
 * Shows a row of filter labels as CheckedTextViews and keeps each label's checked flag in a
 * SparseBooleanArray keyed by list position. A click reports the position to the
 * SearchFilterCallBack, flips the stored flag and records a tracking event. Callers can also flip
 * flags by position or by label, read the checked labels as one joined string, or clear them all.
 * Stored flags reach the views only when rows are bound.
 */
package com.garneno.searchmodule.results;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.garneno.searchmodule.R;
import com.garneno.searchmodule.listener.SearchFilterCallBack;
import com.garneno.support.tracker.ZhugeUtils;

import java.util.List;

public class SearchResultFilterAdapter extends RecyclerView.Adapter<SearchResultFilterAdapter.ViewHolder> {

    private List<String> list;
    private LayoutInflater inflater;
    private SearchFilterCallBack callBack;
    private int textBgId;
    /**
     * Positions absent from the array read as false, so a new or reset array means nothing is
     * checked.
     */
    private SparseBooleanArray checked;

    /**
     * 过滤栏适配器
     *
     * @param context
     * @param list
     * @param callBack
     */
    public SearchResultFilterAdapter(Context context, List<String> list, SearchFilterCallBack callBack) {
        this(context, list, callBack, 0);
    }

    /**
     * 过滤栏适配器
     *
     * @param context
     * @param list
     * @param callBack
     * @param textBgId
     */
    public SearchResultFilterAdapter(Context context, List<String> list, SearchFilterCallBack callBack, int textBgId) {
        this.list = list;
        this.inflater = LayoutInflater.from(context);
        this.callBack = callBack;
        this.textBgId = textBgId;
        checked = new SparseBooleanArray();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_filter_text_view, parent, false), textBgId);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.tvFilter.setText(list.get(position));
        holder.tvFilter.setChecked(checked.get(position));
        holder.tvFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the flag flips, so if it reads getChecked it sees the
                // previous state; the CheckedTextView is not toggled here and shows the new flag
                // once it is bound again.
                callBack.onFilterClick(position);
                checked.put(position, !checked.get(position));
                if (ZhugeUtils.getInstance() != null)
                    ZhugeUtils.getInstance().eventTrack("点击" + list.get(position) + "_搜索列表页", null, null);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Toggles rather than sets, so calling it twice for the same position restores the original
     * flag.
     */
    public void setChecked(int checkedPosition) {
        checked.put(checkedPosition, !checked.get(checkedPosition));
    }

    public void setChecked(String name) {
        // If the name is not in the list, indexOf gives -1 and key -1 is toggled, which getChecked
        // never reads.
        checked.put(list.indexOf(name), !checked.get(list.indexOf(name)));
    }

    /**
     * Walks positions in list order and prefixes each checked label with a slash; with labels A,
     * B, C and positions 0 and 2 checked the result is /A/C, and with none checked it is an empty
     * string.
     */
    public String getChecked() {
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            if (checked.get(i)) {
                str += "/" + list.get(i);
            }
        }
        return str;
    }

    public void resetCheck() {
        // Replaces the array without notifying the adapter, so rows already shown keep their
        // checked look until rebound.
        checked = new SparseBooleanArray();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        CheckedTextView tvFilter;

        public ViewHolder(View itemView, int textBgId) {
            super(itemView);
            tvFilter = itemView.findViewById(R.id.tv_filter_txt);
            // Zero means no override, keeping the background defined in item_filter_text_view.
            if (textBgId != 0)
                tvFilter.setBackgroundResource(textBgId);
        }

    }
}
