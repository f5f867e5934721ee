/*
 * Keeps its own list of the TextWatchers added or removed through it, so that setText(text, false)
 * can detach them all, set the text, and reattach them.
 */
package com.teldanix.shopmodule.widget;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * The search box. setText(text, false) fills it without telling the text watchers, so a hint
 * word set by code does not start a search.
 */
public class SearchEditText extends AppCompatEditText {
    private final List<TextWatcher> watchers = new ArrayList<>();

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addTextChangedListener(TextWatcher watcher) {
        // Field initializers run after the superclass constructor, so a watcher added during that
        // constructor finds the list still null.
        if (watchers != null) watchers.add(watcher);
        super.addTextChangedListener(watcher);
    }

    @Override
    public void removeTextChangedListener(TextWatcher watcher) {
        if (watchers != null) watchers.remove(watcher);
        super.removeTextChangedListener(watcher);
    }

    public void setText(CharSequence text, boolean notify) {
        if (notify) {
            setText(text);
            return;
        }
        // The loop runs over a copy and calls super directly, so the tracked list itself stays
        // unchanged and the watchers return in their original order.
        List<TextWatcher> copy = new ArrayList<>(watchers);
        for (TextWatcher w : copy) super.removeTextChangedListener(w);
        setText(text);
        for (TextWatcher w : copy) super.addTextChangedListener(w);
    }
}
