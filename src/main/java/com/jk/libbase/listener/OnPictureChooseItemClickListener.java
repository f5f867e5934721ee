package com.jk.libbase.listener;

import java.util.List;

/** Taps on a picture grid: a picture (or the add cell), its report-name label, and delete. */
public interface OnPictureChooseItemClickListener<T> {
    void onItemClick(List<T> items, int position, boolean isReport);

    void onItemDelete(T item, int position);
}
