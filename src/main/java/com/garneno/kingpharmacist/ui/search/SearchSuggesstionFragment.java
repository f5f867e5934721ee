/*
 * Shows keyword suggestions for the text given to newInstance and reports the suggestion the user
 * taps. The list reloads in onResume, which calls KeywordsManager in the loader. The hosting
 * activity must implement OnKeywordsClickCallback, which gets each tapped suggestion.
 */
package com.garneno.kingpharmacist.ui.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.SearchSuggesstionAdapter;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.util.List;

public class SearchSuggesstionFragment extends ItemListFragment<String> {
    private OnKeywordsClickCallback callback;
    private static final String ARG_KEYWORDS = "ARG_KEYWORDS";
    private String keywords;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // An empty text, so no message appears when there are no suggestions.
        setEmptyText("");
    }

    public static SearchSuggesstionFragment newInstance(String keywords) {
        SearchSuggesstionFragment fragment = new SearchSuggesstionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORDS, keywords);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Throws ClassCastException if the activity does not implement OnKeywordsClickCallback.
        callback = (OnKeywordsClickCallback) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            keywords = args.getString(ARG_KEYWORDS);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes to the front, so the suggestions follow the current
        // keywords.
        refresh();
    }

    @Override
    public Loader<List<String>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<List<String>>(getActivity(), null) {
            @Override
            public List<String> loadData() throws Exception {
                // Uses the keywords from the arguments, which are null if no arguments were set.
                return KeywordsManager.getInstance().suggesstion(keywords);
            }
        };
    }

    @Override
    protected SingleTypeAdapter<String> createAdapter(List<String> items) {
        // SearchSuggesstionAdapter takes an array, so the list is copied into one.
        String[] arr = items.toArray(new String[items.size()]);
        return new SearchSuggesstionAdapter(getActivity().getLayoutInflater(),arr);
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Passes the tapped suggestion's text to the activity.
        String keywords = (String) l.getItemAtPosition(position);
        callback.onClick(keywords);
    }
}
