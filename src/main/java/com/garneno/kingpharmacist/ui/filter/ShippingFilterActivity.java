/*
 * Shows the pickup methods passed in the "PARAM_SHIPPING" intent extra and returns them with
 * exactly the tapped one checked. The activity adds a fragment that gets the list as a
 * serializable argument. The fragment's loader runs that list through FilterManager.shipping, and
 * the items are shown through a FilteredShippingAdapter. A click unchecks all items, checks the
 * clicked Shipping, sets the list as a RESULT_OK result and finishes the activity.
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
import com.garneno.kingpharmacist.adapter.FilteredShippingAdapter;
import com.garneno.kingpharmacist.data.Shipping;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 提货方式列表
 */
public class ShippingFilterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast is unchecked, and a missing extra yields null, which still reaches the fragment
        // as its argument.
        ArrayList<Shipping> data = (ArrayList<Shipping>) getIntent().getSerializableExtra("PARAM_SHIPPING");

        // The fragment is added only on first creation; after a configuration change the restored
        // fragment is reused instead of being duplicated.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShippingFilterFragment.newInstance(data)).commit();
        }

        setTitle("提货方式");
        restoreActionBar(false);
    }

    public static class ShippingFilterFragment extends ItemListFragment<Shipping> {

        /**
         * Fragment argument for the shipping list
         */
        public static final String ARG_SHIPPING_LIST = "ARG_SHIPPING_LIST";

        /**
         * Pickup methods from the arguments; both the loader constructor and
         * FilterManager.shipping receive this list.
         */
        private List<Shipping> list;

        /**
         * Create fragment for the given shipping list
         *
         * @param list
         * @return fragment
         */
        public static ShippingFilterFragment newInstance(List<Shipping> list) {
            ShippingFilterFragment fragment = new ShippingFilterFragment();
            Bundle bundle = new Bundle();
            // The activity passes an ArrayList, so the Serializable cast holds.
            bundle.putSerializable(ARG_SHIPPING_LIST, (Serializable) list);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                list = (List<Shipping>) args.getSerializable(ARG_SHIPPING_LIST);
            }
            // list is filled before super.onCreate, so it is ready for whatever the base class
            // starts there.
            super.onCreate(savedInstanceState);
        }

        @Override
        public Loader<List<Shipping>> onCreateLoader(int id, Bundle args) {
            return new ThrowableLoader<List<Shipping>>(getActivity(), list) {
                @Override
                public List<Shipping> loadData() throws Exception {
                    // ShippingFilterFragment.this.list refers to the fragment field from inside
                    // the anonymous loader.
                    return FilterManager.getInstance().shipping(ShippingFilterFragment.this.list);
                }
            };
        }

        @Override
        protected SingleTypeAdapter<Shipping> createAdapter(List<Shipping> items) {
            // The adapter needs an array, so the list is copied into one of the same size.
            Shipping[] arr = items.toArray(new Shipping[items.size()]);

            return new FilteredShippingAdapter((getActivity().getLayoutInflater()), arr);
        }

        /*
        设置值
         */
        @Override
        public void onListItemClick(AbsListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);

            // Resets every flag so that the clicked Shipping is the only one checked.
            unCheckAll();
            Shipping shipping = (Shipping) (l.getItemAtPosition(position));
            shipping.setChecked(true);

            Intent intent = new Intent();
            // The full list is returned under the key the activity read, so the caller can spot
            // the chosen entry by its flag.
            intent.putExtra("PARAM_SHIPPING", (Serializable) items);
            getActivity().setResult(Activity.RESULT_OK, intent);

            getActivity().finish();
        }

        /**
         * 重置条件设置
         */
        private void unCheckAll() {
            // Returns early while nothing has been loaded yet.
            if (items == null) return;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
        }
    }
}
