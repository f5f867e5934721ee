/*
 * Shows a list of price intervals handed over by the caller in the "PARAM_PRICE_INTERVAL" intent
 * extra, lets the user pick one, and sends the whole list back with only the picked interval
 * checked. The activity puts a fragment into the content area and passes the list to it as a
 * serializable argument. The fragment's loader gives that list to FilterManager.priceInterval, and
 * createAdapter wraps the items in a FilteredPriceAdapter. A row click clears every checked flag,
 * checks the clicked interval, sets RESULT_OK with the list and finishes.
 */
package com.garneno.kingpharmacist.ui.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.FilteredPriceAdapter;
import com.garneno.kingpharmacist.data.GoodsPriceInterval;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 价格筛选列表
 */
public class PriceFilterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast is unchecked, and the value is null when the caller put no extra; it is passed
        // on to the fragment unchanged.
        ArrayList<GoodsPriceInterval> data = (ArrayList<GoodsPriceInterval>) getIntent().getSerializableExtra("PARAM_PRICE_INTERVAL");

        // On recreation the fragment manager restores the existing fragment, so adding it again
        // here would stack a second copy over android.R.id.content.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, PriceFilterFragment.newInstance(data)).commit();
        }

        setTitle("价格");

        restoreActionBar(false);
    }

    public static class PriceFilterFragment extends ItemListFragment<GoodsPriceInterval> {

        /**
         * Fragment argument for the price interval list
         */
        public static final String ARG_PRICE_INTERVAL_LIST = "ARG_PRICE_INTERVAL_LIST";

        /**
         * The interval list taken from the arguments; it feeds both the ThrowableLoader
         * constructor and FilterManager.priceInterval.
         */
        private List<GoodsPriceInterval> list;

        /**
         * Create fragment for the given price interval list
         *
         * @param list
         * @return fragment
         */
        public static PriceFilterFragment newInstance(List<GoodsPriceInterval> list) {
            PriceFilterFragment fragment = new PriceFilterFragment();
            Bundle bundle = new Bundle();
            // The cast holds for the ArrayList the activity passes in.
            bundle.putSerializable(ARG_PRICE_INTERVAL_LIST, (Serializable) list);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                list = (List<GoodsPriceInterval>) args.getSerializable(ARG_PRICE_INTERVAL_LIST);
            }
            // Arguments are read first, so list is already set while the base class's onCreate
            // runs.
            super.onCreate(savedInstanceState);
        }

        @Override
        public Loader<List<GoodsPriceInterval>> onCreateLoader(int id, Bundle args) {
            return new ThrowableLoader<List<GoodsPriceInterval>>(getActivity(), list) {
                @Override
                public List<GoodsPriceInterval> loadData() throws Exception {
                    // The outer list is read through PriceFilterFragment.this, so the loader works
                    // on the list taken from the fragment's arguments.
                    return FilterManager.getInstance().priceInterval(PriceFilterFragment.this.list);
                }
            };
        }

        @Override
        protected SingleTypeAdapter<GoodsPriceInterval> createAdapter(List<GoodsPriceInterval> items) {
            // FilteredPriceAdapter takes an array, so the items are copied into one sized exactly
            // to the list.
            GoodsPriceInterval[] arr = items.toArray(new GoodsPriceInterval[items.size()]);

            return new FilteredPriceAdapter((getActivity().getLayoutInflater()), arr);
        }

        @Override
        public void onListItemClick(AbsListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);

            // Clearing every flag first makes the selection single: only the clicked interval ends
            // up checked.
            unCheckAll();
            GoodsPriceInterval priceInterval = (GoodsPriceInterval) (l.getItemAtPosition(position));
            priceInterval.setChecked(true);

            Intent intent = new Intent();
            // The whole list goes back under the same key the activity read, so the caller finds
            // the choice by its checked flag.
            intent.putExtra("PARAM_PRICE_INTERVAL", (Serializable) items);
            getActivity().setResult(Activity.RESULT_OK, intent);

            getActivity().finish();
        }

        /**
         * 重置条件设置
         */
        private void unCheckAll() {
            // items can still be null before any data has loaded, so the method does nothing then.
            if (items == null) return;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
        }
    }
}
