/*
 * Shows a list of payment modes handed in by the caller and returns that list with one entry
 * checked. The activity reads the list from the PAYMENT_MODE intent extra and, on first creation,
 * passes it to PaymentModeFragment through its arguments bundle. The fragment's loader returns
 * that same list, so nothing is fetched. A tap clears every checked flag, checks the tapped entry,
 * and sends the whole list back under PAYMENT_MODE with RESULT_OK before finishing.
 */
package com.garneno.kingpharmacist.ui.payment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.AbsListView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.PaymentModeAdapter;
import com.garneno.kingpharmacist.data.PaymentMode;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.ItemListFragment;

import java.io.Serializable;
import java.util.List;

public class PaymentModeActivity extends BaseActivity implements Constant {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.ac_base);

        // The cast checks only that the extra is a List; its elements are not checked until they
        // are used as PaymentMode.
        List<PaymentMode> paymentMode = (List<PaymentMode>) getIntent().getSerializableExtra("PAYMENT_MODE");

        // After recreation the fragment manager restores the existing fragment with its arguments,
        // so adding another one here would stack a second list.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, PaymentModeFragment.newInstance(paymentMode)).commit();
        }
        setTitle("支付方式");
    }

    /**
     * Lists the payment modes and returns the checked one to the caller
     */
    public static class PaymentModeFragment extends ItemListFragment<PaymentMode> {
        public static final String PAYMENT_MODE_LIST = "PAYMENT_MODE_LIST";
        private List<PaymentMode> paymentMode;

        /**
         * Create fragment showing the given payment modes
         *
         */
        public static PaymentModeFragment newInstance(List<PaymentMode> paymentMode) {
            final PaymentModeFragment fragment = new PaymentModeFragment();

            final Bundle args = new Bundle();
            // The cast to Serializable requires a serializable List implementation such as
            // ArrayList; a null list passes through as null.
            args.putSerializable(PAYMENT_MODE_LIST, (Serializable) paymentMode);

            fragment.setArguments(args);

            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            Bundle args = getArguments();
            if (args != null) {
                // Read before super.onCreate, so the field is already set when the base class's
                // own setup runs.
                paymentMode = (List<PaymentMode>) args.getSerializable(PAYMENT_MODE_LIST);
            }
            super.onCreate(savedInstanceState);
        }

        /**
         * The same list serves as the loader's initial items and as the result of loadData, so the
         * fragment shows exactly what the caller passed.
         */
        public Loader<List<PaymentMode>> onCreateLoader(int id, Bundle args) {
            final List<PaymentMode> initialItems = paymentMode;

            return new ThrowableLoader<List<PaymentMode>>(getActivity(),
                    initialItems) {
                public List<PaymentMode> loadData() throws Exception {
                    return paymentMode;
                }
            };
        }

        @Override
        protected SingleTypeAdapter<PaymentMode> createAdapter(List<PaymentMode> items) {
            // PaymentModeAdapter takes an array, so the loaded list is copied into one; a null
            // list fails here.
            PaymentMode[] PaymentModeArray = items.toArray(new PaymentMode[items.size()]);

            return new PaymentModeAdapter(getActivity().getLayoutInflater(), PaymentModeArray);
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);

            // The data is already in memory, so the content is shown right away instead of a
            // progress view.
            showContent();
        }

        @Override
        public void onListItemClick(AbsListView l, View v, int position, long id) {
            super.onListItemClick(l, v, position, id);

            // With three modes and a tap at position 1, entries 0 and 2 end up unchecked and entry
            // 1 checked. The position is used directly as an index into paymentMode.
            for(PaymentMode mode : paymentMode){
                mode.setChecked(false);
            }
            paymentMode.get(position).setChecked(true);

            Intent data = new Intent();
            // The whole list is returned rather than only the chosen mode, so the caller finds the
            // choice by its checked flag.
            data.putExtra("PAYMENT_MODE",(Serializable)paymentMode);
            getActivity().setResult(RESULT_OK,data);
            getActivity().finish();
        }
    }
}
