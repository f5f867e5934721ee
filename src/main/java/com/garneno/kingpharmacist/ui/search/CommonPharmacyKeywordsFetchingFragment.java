/*
 * Shows the stored pharmacy search history as a tappable list and lets the user clear it. It
 * inflates the same layout as the goods keyword fragment but hides the hot search section, keeping
 * only the history part. The list is rebuilt from KeywordsManager on every onResume and again
 * after the delete task finishes. Each tapped term goes to the host activity through
 * OnKeywordsClickCallback, which the host must implement.
 */
package com.garneno.kingpharmacist.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.BaseFragment;

import java.util.Iterator;
import java.util.LinkedHashSet;

public class CommonPharmacyKeywordsFetchingFragment extends BaseFragment implements
        View.OnClickListener {
    private View mClear;
    private LinearLayout mHisContent;
    private View mHisLayout;
    private OnKeywordsClickCallback callback;

    /**
     * Takes no arguments, since this fragment has only one mode.
     */
    public static CommonPharmacyKeywordsFetchingFragment newInstance() {
        return new CommonPharmacyKeywordsFetchingFragment();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the host activity does not implement
        // OnKeywordsClickCallback.
        callback = (OnKeywordsClickCallback) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = inflater.inflate(R.layout.f_search_keywords, container, false);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the hot search grid of the shared layout; only the history section is used here.
        view.findViewById(R.id.hot_search_layout).setVisibility(View.GONE);
        mHisLayout = view.findViewById(R.id.history_layout);
        mHisContent = (LinearLayout) view.findViewById(R.id.history_content);
        mClear = view.findViewById(R.id.clear);
        mClear.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHis();
    }

    /**
     * Clears and rebuilds the history rows, inserting each at index 0 so the last term in the
     * set's iteration order ends up on top; a set iterated as x, y shows y above x. Padding is
     * 12dp on every side converted to pixels, and a null or empty set hides the history section.
     */
    private void refreshHis() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        LinkedHashSet<String> list = KeywordsManager.getInstance().historyPharmacyKeywords();
        if (list != null && list.size() > 0) {
            ViewUtils.setGone(mHisLayout, false);
            mHisContent.removeAllViews();
            int histPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
            Iterator<String> iter = list.iterator();
            while (iter.hasNext()) {
                String k = iter.next();
                TextView his = new TextView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                his.setLayoutParams(params);
                // Uses 16dip text and the title colour, unlike the 13sp content-coloured rows of
                // the goods history.
                his.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                his.setTextColor(getResources().getColor(R.color.list_item_text_title));
                his.setBackgroundResource(R.drawable.underline_bg);
                his.setPadding(histPadding, histPadding, histPadding, histPadding);
                his.setText(k);
                his.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        TextView t = (TextView) v;
                        callback.onClick(t.getText().toString());
                    }
                });
                mHisContent.addView(his, 0);
            }
        } else {
            ViewUtils.setGone(mHisLayout, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clear:
                // Redraws the list in the task's onFinally hook, so the cleared history is shown
                // once the task ends.
                new DeletePharmacySearchHistroyTask(getActivity()) {
                    @Override
                    protected void onFinally() throws RuntimeException {
                        super.onFinally();
                        refreshHis();
                    }
                }.execute();

                break;
            default:
                break;
        }
    }
}
