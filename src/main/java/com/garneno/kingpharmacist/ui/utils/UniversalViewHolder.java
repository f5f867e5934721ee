package com.garneno.kingpharmacist.ui.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * 列表项的视图缓存：按 id 找子视图，找到的存在 convertView 的 tag 里，复用时不再查找。
 */
public class UniversalViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> holder = (SparseArray<View>) convertView.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            convertView.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = convertView.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
