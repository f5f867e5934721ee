package com.jk.libbase.listener;

/** A list row's check box was ticked: its position. */
public interface OnCheckCallBack {
    void checkBoxPosition(int position);
}
