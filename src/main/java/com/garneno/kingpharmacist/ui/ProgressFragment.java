package com.garneno.kingpharmacist.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;

/**
 * A screen part that shows a progress indicator while its data loads, then its content, an empty
 * note or an error view (tapping it calls onErrorViewClick). The layout names the parts with the
 * ids legacy_progress, legacy_content, android:id/empty and legacy_error; a missing part is skipped.
 */
public class ProgressFragment extends BaseFragment {

    protected View progressView;
    protected View mContentView;
    protected View emptyView;
    protected View errorView;
    private CharSequence emptyText;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        progressView = view.findViewById(R.id.legacy_progress);
        mContentView = view.findViewById(R.id.legacy_content);
        if (mContentView == null) {
            // No separate content part: the whole view is the content (never hidden).
            mContentView = view;
        }
        emptyView = view.findViewById(android.R.id.empty);
        errorView = view.findViewById(R.id.legacy_error);
        if (errorView != null) {
            errorView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onErrorViewClick(v);
                }
            });
        }
        if (emptyText != null) {
            setEmptyText(emptyText);
        }
    }

    protected View getContentView() {
        return mContentView;
    }

    private void show(View visible) {
        View[] all = {progressView, getContentView(), emptyView, errorView};
        for (View v : all) {
            if (v != null && v != getView()) {
                v.setVisibility(v == visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    public void showProgress() {
        show(progressView);
    }

    public void showContent() {
        show(getContentView());
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void setEmptyText(CharSequence text) {
        emptyText = text;
        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(text);
        }
    }

    public void setEmptyText(int resId) {
        setEmptyText(getString(resId));
    }

    /** Tapping the error view: load again. */
    protected void onErrorViewClick(View v) {
    }
}
