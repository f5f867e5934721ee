/*
 * Shows the distance intervals handed in under the "PARAM_DISTANCE_INTERVAL" extra as a
 * single-choice list. The activity passes the list to a DistanceFilterFragment through its
 * arguments, and the fragment's loader runs it through FilterManager.distance to get the shown
 * items. A tap checks only the tapped interval, returns the whole list under the same extra with
 * RESULT_OK, and finishes.
 */
package com.garneno.kingpharmacist.ui.filter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.FilteredDistanceAdapter;
import com.garneno.kingpharmacist.data.PharmacyDistanceInterval;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DistanceFilterActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);

        // Null when the extra is absent; the fragment then gets a null list.
        ArrayList<PharmacyDistanceInterval> data = (ArrayList<PharmacyDistanceInterval>)getIntent().getSerializableExtra("PARAM_DISTANCE_INTERVAL");

        // Added only on first creation, because after a configuration change the FragmentManager
        // restores the existing fragment and adding again would stack a second one.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, DistanceFilterFragment.newInstance(data))
                    .commit();
        }
        setTitle("距离");
    }

    public static class DistanceFilterFragment extends ItemListFragment<PharmacyDistanceInterval> {
        public static final String ARG_DISTANCE_LIST = "ARG_DISTANCE_LIST";
        private List<PharmacyDistanceInterval> list;

        public static DistanceFilterFragment newInstance(List<PharmacyDistanceInterval> list) {
            DistanceFilterFragment fragment = new DistanceFilterFragment();
            Bundle args = new Bundle();
            // The cast needs a Serializable list at run time; the ArrayList from the intent
            // qualifies, and a null list is stored as null.
            args.putSerializable(ARG_DISTANCE_LIST, (Serializable) list);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                // Set before super.onCreate so the list is in place for anything the base class
                // does during that call.
                list = (List<PharmacyDistanceInterval>) args.getSerializable(ARG_DISTANCE_LIST);
            }
            super.onCreate(savedInstanceState);
        }

        @Override
        public Loader<List<PharmacyDistanceInterval>> onCreateLoader(int id, final Bundle args) {
            // The list is also given as the loader's second argument, but loadData reads the
            // fragment field, so the shown items are what FilterManager.distance makes of it.
            return new ThrowableLoader<List<PharmacyDistanceInterval>>(getActivity(), list) {
                @Override
                public List<PharmacyDistanceInterval> loadData() throws Exception {
                    return FilterManager.getInstance().distance(DistanceFilterFragment.this.list);
                }
            };
        }

        @Override
        protected SingleTypeAdapter<PharmacyDistanceInterval> createAdapter(List<PharmacyDistanceInterval> items) {
            PharmacyDistanceInterval[] arr = items.toArray(new PharmacyDistanceInterval[items.size()]);
            return new FilteredDistanceAdapter(getActivity().getLayoutInflater(), arr);
        }

        @Override
        public void onListItemClick(AbsListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);
            // Clearing every flag in items first, then checking the tapped entry, is what makes
            // the choice single.
            unCheckAll();
            ((PharmacyDistanceInterval) l.getItemAtPosition(position)).setChecked(true);
            Intent data = new Intent();
            // The whole list goes back, not just the choice, so the caller finds the selection by
            // its checked flag.
            data.putExtra("PARAM_DISTANCE_INTERVAL", (Serializable)items);
            getActivity().setResult(RESULT_OK, data);
            getActivity().finish();
        }

        private void unCheckAll() {
            // Null items are skipped, leaving nothing to clear.
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setChecked(false);
                }
            }
        }
    }


}
