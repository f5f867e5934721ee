/*
 * Shows the keyword panel of the search screen: a two-row grid of hot search terms and a list of
 * past search terms, both handing the tapped text to the host activity. The search type read in
 * onCreate decides in onActivityCreated whether hot terms are filled from KeywordsManager or their
 * section is hidden. History is rebuilt from KeywordsManager on every onResume and after the clear
 * task finishes, while the change button asks the manager for another batch of hot terms. The host
 * activity must implement OnKeywordsClickCallback, since onAttach casts it and every tap goes
 * through that callback.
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
import com.garneno.kingpharmacist.data.KeyWords;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.BaseFragment;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public class CommonGoodsKeywordsFetchingFragment extends BaseFragment implements
        View.OnClickListener {
    /**
     * Bundle key under which newInstance stores the search type for onCreate to read back.
     */
    private static final String ARG_SEARCH_TYPE = "ARG_SEARCH_TYPE";

    /**
     * Search type values; the first fills the hot search grid, the second hides it (see
     * onActivityCreated).
     */
    public static final int COMMON_GOODS_SEARCH_KEYWORDS = 0;
    public static final int PHARMACY_GOODS_SEARCH_KEYWORDS = 1;

    private View mChange;
    private View mClear;
    private LinearLayout mHistoryContent;
    private LinearLayout firstRow;
    private LinearLayout secondRow;
    private View mHistoryLayout;
    private View hotSearchLayout;
    private int searchType;
    private OnKeywordsClickCallback callback;

    /**
     * The type travels in the fragment arguments rather than a constructor, so it is still there
     * when the framework recreates the fragment.
     */
    public static CommonGoodsKeywordsFetchingFragment newInstance(int searchType) {
        CommonGoodsKeywordsFetchingFragment fragment = new CommonGoodsKeywordsFetchingFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_SEARCH_TYPE, searchType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Without arguments searchType keeps its default of 0, which selects the common goods
            // mode.
            this.searchType = args.getInt(ARG_SEARCH_TYPE);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException when the host activity does not implement
        // OnKeywordsClickCallback, so only such activities can host this fragment.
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
        hotSearchLayout = view.findViewById(R.id.hot_search_layout);
        mChange = view.findViewById(R.id.change);
        firstRow = (LinearLayout) view.findViewById(R.id.first_row);
        secondRow = (LinearLayout) view.findViewById(R.id.second_row);
        mHistoryContent = (LinearLayout) view.findViewById(R.id.history_content);
        mHistoryLayout = view.findViewById(R.id.history_layout);
        mClear = view.findViewById(R.id.clear);

        // Both buttons route to this fragment's onClick, which tells them apart by view id.
        mChange.setOnClickListener(this);
        mClear.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the row and layout fields are already bound here.
        switch (searchType) {
            case COMMON_GOODS_SEARCH_KEYWORDS:
                List<KeyWords> data = KeywordsManager.getInstance().getHotSearch();
                changeHotSearch(data);
                break;
            case PHARMACY_GOODS_SEARCH_KEYWORDS:
                hotSearchLayout.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rebuilding on each resume picks up terms added while another screen was in front.
        refreshHis();
    }

    /**
     * Fills the first row's TextViews in order, then continues into the second row with the index
     * offset by the first row's child count. For example, with 4 children in each row, items 0 to
     * 3 go to the first row, item 5 goes to second-row child 1, and items from 8 on are dropped. A
     * null or empty list hides the whole hot search section and starts HotSearchTask instead.
     */
    private void changeHotSearch(List<KeyWords> data) {
        if (data != null && data.size() > 0) {
            int size = data.size();
            for (int i = 0; i < size; i++) {
                if (i < firstRow.getChildCount()) {
                    TextView tx = (TextView) firstRow.getChildAt(i);
                    tx.setVisibility(View.VISIBLE);
                    tx.setText(data.get(i).getKeysValue());
                    tx.setOnClickListener(hotSearchClickListener);
                } else if (i < (secondRow.getChildCount() + firstRow.getChildCount())) {
                    TextView tx = (TextView) secondRow.getChildAt(i - firstRow.getChildCount());
                    tx.setVisibility(View.VISIBLE);
                    tx.setText(data.get(i).getKeysValue());
                    tx.setOnClickListener(hotSearchClickListener);
                }
            }
        } else {
            hotSearchLayout.setVisibility(View.GONE);
            new HotSearchTask(getActivity()).execute();
        }
    }

    /**
     * Shared by every hot term view; it sends the displayed text, not a KeyWords object, to the
     * host.
     */
    public View.OnClickListener hotSearchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            TextView tx = (TextView) v;
            callback.onClick(tx.getText().toString());
        }
    };

    /**
     * Rebuilds the history list from scratch: old rows are removed, then one underlined TextView
     * is created per stored term. Each row is inserted at index 0, so the display order is the
     * reverse of the set's iteration order; a set iterated as a, b, c shows c on top, then b, then
     * a. A null or empty set hides the history section instead.
     */
    private void refreshHis() {
        LinkedHashSet<String> list = KeywordsManager.getInstance().historyKeywords();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        if (list != null && list.size() > 0) {
            ViewUtils.setGone(mHistoryLayout, false);
            mHistoryContent.removeAllViews();
            // 12dp converted to pixels for the current screen density and used as padding on all
            // four sides; at a density of 2.0 this is 24 px.
            int histPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, dm);
            Iterator<String> iter = list.iterator();
            while (iter.hasNext()) {
                String k = iter.next();
                TextView his = new TextView(getActivity());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                his.setLayoutParams(params);
                his.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                his.setTextColor(getResources().getColor(R.color.list_item_text_content));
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
                mHistoryContent.addView(his, 0);
            }
        } else {
            ViewUtils.setGone(mHistoryLayout, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change:
                // Asks the manager for another batch of hot terms and redraws the grid with it.
                List<KeyWords> data = KeywordsManager.getInstance().changeHotSearch();
                changeHotSearch(data);
                break;
            case R.id.clear:
                // The history list is redrawn in the task's onFinally hook, so the screen reflects
                // the deletion once the task ends.
                new DeteteGoodsSearchHistoryTask(getActivity()) {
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
