// Stand-in for hongyang FlowLayout's TagAdapter (com.zhy.view.flowlayout): the tags' data, the view of each
// tag, and the preset selection; changing the selection redraws the TagFlowLayout showing it.
package com.zhy.view.flowlayout;

import android.view.View;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> preset = new HashSet<>();
    TagFlowLayout layout;

    public TagAdapter(List<T> datas) { data = datas == null ? new ArrayList<T>() : datas; }

    public TagAdapter(T[] datas) { this(new ArrayList<>(Arrays.asList(datas))); }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() { return data.size(); }

    public T getItem(int position) { return data.get(position); }

    public void setSelectedList(int... poses) {
        Set<Integer> set = new HashSet<>();
        for (int p : poses) set.add(p);
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> set) {
        Set<Integer> copy = new HashSet<>(set);
        preset.clear();
        preset.addAll(copy);
        notifyDataChanged();
    }

    public void notifyDataChanged() { if (layout != null) layout.changeAdapter(); }
}
