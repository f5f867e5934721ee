/*
 * Lists the types passed in the "PARAM_IDENTIFICATION" intent extra and returns them with the
 * tapped one as the single checked entry. The activity adds DistanceFilterFragment, which takes
 * the list as a serializable argument. Its loader asks FilterManager.identification for the items
 * based on that list, and createAdapter wraps them in a FilteredTypeAdapter. A click clears all
 * checked flags, checks the clicked IdentificationVO, stores the list as a RESULT_OK result and
 * finishes.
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
import com.garneno.kingpharmacist.adapter.FilteredTypeAdapter;
import com.garneno.kingpharmacist.data.IdentificationVO;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类型筛选列表
 */
public class TypeFilterActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast is unchecked; when the caller sent no extra this is null, and null is what the
        // fragment receives.
        ArrayList<IdentificationVO> identificationVOs =
                (ArrayList<IdentificationVO>) getIntent().getSerializableExtra("PARAM_IDENTIFICATION");

        // A saved state means the fragment manager already re-attached the fragment, so it is
        // added only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, DistanceFilterFragment.newInstance(identificationVOs)).commit();
        }

        setTitle("类型");

        restoreActionBar(false);
    }

    public static class DistanceFilterFragment extends ItemListFragment<IdentificationVO> {

        /**
         * Fragment argument for the type list
         */
        public static final String ARG_TYPE_LIST = "ARG_TYPE_LIST";

        /**
         * The type list read from the arguments and passed both to ThrowableLoader and to
         * FilterManager.identification.
         */
        private List<IdentificationVO> list;

        /**
         * Create fragment for the given type list
         *
         * @param list
         * @return fragment
         */
        public static DistanceFilterFragment newInstance(List<IdentificationVO> list) {
            DistanceFilterFragment fragment = new DistanceFilterFragment();
            Bundle bundle = new Bundle();
            // The Serializable cast relies on the ArrayList that the activity supplies.
            bundle.putSerializable(ARG_TYPE_LIST, (Serializable) list);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                list = (List<IdentificationVO>) args.getSerializable(ARG_TYPE_LIST);
            }
            // Reading the arguments before super.onCreate sets list before the base class's
            // creation logic runs.
            super.onCreate(savedInstanceState);
        }

        @Override
        public Loader<List<IdentificationVO>> onCreateLoader(int id, Bundle args) {
            return new ThrowableLoader<List<IdentificationVO>>(getActivity(), list) {
                @Override
                public List<IdentificationVO> loadData() throws Exception {
                    // DistanceFilterFragment.this.list reaches the fragment's field from inside
                    // the anonymous loader.
                    return FilterManager.getInstance().identification(DistanceFilterFragment.this.list);
                }
            };
        }

        @Override
        protected SingleTypeAdapter<IdentificationVO> createAdapter(List<IdentificationVO> items) {
            // FilteredTypeAdapter takes an array, so the list is copied into one of exactly
            // items.size() elements.
            IdentificationVO[] arr = items.toArray(new IdentificationVO[items.size()]);

            return new FilteredTypeAdapter((getActivity().getLayoutInflater()), arr);
        }

        /**
         * 选中点击项，并将列表作为结果返回
         */
        @Override
        public void onListItemClick(AbsListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);

            // Unchecking everything first keeps the choice single, even when another type was
            // checked when the list arrived.
            unCheckAll();
            IdentificationVO type = (IdentificationVO) (l.getItemAtPosition(position));
            type.setChecked(true);

            Intent intent = new Intent();
            // The whole list goes back under the request key; the caller reads the choice from the
            // checked flag. For example, tapping the second row returns every item with only index
            // 1 checked.
            intent.putExtra("PARAM_IDENTIFICATION", (Serializable) items);
            getActivity().setResult(Activity.RESULT_OK, intent);

            getActivity().finish();
        }

        /**
         * 重置条件设置
         */
        private void unCheckAll() {
            // Does nothing while items is still null.
            if (items == null) return;
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setChecked(false);
            }
        }
    }
}
