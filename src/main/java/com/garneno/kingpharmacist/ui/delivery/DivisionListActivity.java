/*
 * Lets the user pick a service division within a city and returns it to the caller. The activity
 * reads PARAM_CITY_ID from its intent and hosts a DivisionListFragment. That fragment loads the
 * city's divisions from DivisionManager in the background. Tapping a division finishes the
 * activity with RESULT_OK and the chosen Division under PARAM_DIVISION.
 */
package com.garneno.kingpharmacist.ui.delivery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.DivisionAdapter;
import com.garneno.kingpharmacist.data.Division;
import com.garneno.kingpharmacist.data.manager.DivisionManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.util.List;

public class DivisionListActivity extends BaseActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_base);
        // A missing extra gives -1, which is still passed on to the fragment and then to
        // DivisionManager.
        long cityId = this.getIntent().getLongExtra("PARAM_CITY_ID", -1);
        // The fragment is added only on first creation; after recreation the fragment manager
        // restores the existing one, so it is not added twice.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.content, DivisionListFragment.newInstance(cityId))
                    .commit();
        }
        this.setTitle("服务区域");
	}
	
	public static class DivisionListFragment extends ItemListFragment<Division> {
		
		public static final String ARG_CITY_ID ="ARG_CITY_ID";
		
		/**
		 * Set from the arguments in onCreate and read by the loader when it fetches divisions.
		 */
		private long cityId;

		public static DivisionListFragment newInstance(long cityId) {
			DivisionListFragment fragment = new DivisionListFragment();
	        Bundle args = new Bundle();
	        args.putLong(ARG_CITY_ID, cityId);
	        fragment.setArguments(args);
	        return fragment;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) {
			 Bundle args = getArguments();
	        if (args != null) {
	        	cityId = args.getLong(ARG_CITY_ID);
	        }
			super.onCreate(savedInstanceState);
		}
		
		@Override
		public Loader<List<Division>> onCreateLoader(int id, Bundle args) {
			// The loader starts with no initial data; it produces the division list for cityId.
			return new ThrowableLoader<List<Division>>(getActivity(), null) {
				@Override
				public List<Division> loadData() throws Exception {
					return DivisionManager.getInstance().list(cityId);
				}
			};
		}

		@Override
		protected SingleTypeAdapter<Division> createAdapter(List<Division> items) {
			// The adapter takes an array, so the loaded list is copied into one of the same size.
			Division[] divisions = items.toArray(new Division[items.size()]);
			return new DivisionAdapter(getActivity().getLayoutInflater(), divisions);
		}
		
		@Override
		public void onListItemClick(AbsListView l, View v, int position,
				long id) {
			super.onListItemClick(l, v, position, id);
			// Any tap picks that division; there is no separate confirm step before the result is
			// set and the activity closes.
			Intent data = new Intent();
	        data.putExtra("PARAM_DIVISION", (Division) l.getItemAtPosition(position));
	        getActivity().setResult(Activity.RESULT_OK, data);
	        getActivity().finish();
		}
	}

}
