/*
 * Shows five selectable order-status tabs above a child list fragment that is filtered by the
 * selected tab. The starting tab index comes in through the fragment arguments and is applied once
 * the host activity is created. Each tab click then goes through the same path: clear every
 * highlight, highlight one tab, set sortedField, and replace the child list with one whose params
 * map carries that field under "type".
 */
package com.garneno.kingpharmacist.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.SortedField;
import com.garneno.kingpharmacist.ui.BaseFragment;

import java.util.HashMap;
import java.util.Map;

public class OrderListFragment extends BaseFragment implements View.OnClickListener {
    public static final String ARG_ITEM = "ARG_ITEM";

    private View layoutAllOrder;
    private View layoutWaitPay;
    private View layoutWaitHandle;
    private View layoutWaitTaken;
    private View layoutWaitEvaluate;

    /**
     * Filter passed to the child list. It keeps its previous value when selectItem gets an index
     * outside 0–4, because the switch has no default branch.
     */
    private SortedField sortedField = SortedField.ALL_ORDER_LIST;

    /**
     * Tab index from the arguments; it stays 0 (all orders) when no arguments were set.
     */
    private int item;

    /**
     * The index is stored in the arguments bundle rather than a field, so it is restored when the
     * framework recreates the fragment.
     */
    public static OrderListFragment newInstance(int item) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ITEM, item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            item = args.getInt(ARG_ITEM);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.f_order_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // These lookups must run before selectItem or clearSelection, which use the layouts
        // without null checks.
        layoutAllOrder = view.findViewById(R.id.layout_all_order);
        layoutWaitPay = view.findViewById(R.id.layout_wait_pay);
        layoutWaitHandle = view.findViewById(R.id.layout_wait_handle);
        layoutWaitTaken = view.findViewById(R.id.layout_wait_taken);
        layoutWaitEvaluate = view.findViewById(R.id.layout_wait_evaluate);

        layoutAllOrder.setOnClickListener(this);
        layoutWaitPay.setOnClickListener(this);
        layoutWaitHandle.setOnClickListener(this);
        layoutWaitTaken.setOnClickListener(this);
        layoutWaitEvaluate.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called here rather than in onCreate because the tab views only exist after onViewCreated
        // has run.
        selectItem(item);
    }

    @Override
    public void onClick(View v) {
        clearSelection();
        // Maps each tab layout id to its TYPE_ index. Any other id leaves every tab cleared and
        // loads nothing.
        switch (v.getId()) {
            case R.id.layout_all_order: {
                selectItem(OrderListActivity.TYPE_ALL);
            }
            break;
            case R.id.layout_wait_pay: {
                selectItem(OrderListActivity.TYPE_PAY);
            }
            break;
            case R.id.layout_wait_handle: {
                selectItem(OrderListActivity.TYPE_PROC);
            }
            break;
            case R.id.layout_wait_taken: {
                selectItem(OrderListActivity.TYPE_PICKUP);
            }
            break;
            case R.id.layout_wait_evaluate: {
                selectItem(OrderListActivity.TYPE_COMMENT);
            }
            break;
        }
    }

    /**
     * For example, item 2 (TYPE_PROC) highlights layoutWaitHandle, sets WAIT_HANDLE_LIST and
     * reloads. An unknown index highlights no tab but still reloads with the old sortedField.
     */
    private void selectItem(int item) {
        clearSelection();
        switch (item) {
            case OrderListActivity.TYPE_ALL: {
                layoutAllOrder.setSelected(true);
                sortedField = 	SortedField.ALL_ORDER_LIST;
            }
            break;
            case OrderListActivity.TYPE_PAY: {
                layoutWaitPay.setSelected(true);
                sortedField = SortedField.WAIT_PAY_LIST;
            }
            break;
            case OrderListActivity.TYPE_PROC: {
                layoutWaitHandle.setSelected(true);
                sortedField = SortedField.WAIT_HANDLE_LIST;
            }
            break;
            case OrderListActivity.TYPE_PICKUP: {
                layoutWaitTaken.setSelected(true);
                sortedField = SortedField.WAIT_TAKEN_LIST;
            }
            break;
            case OrderListActivity.TYPE_COMMENT: {
                layoutWaitEvaluate.setSelected(true);
                sortedField = SortedField.WAIT_EVALUATE_LIST;
            }
            break;
        }
        loadOrderListContent();
    }

    private void clearSelection() {
        layoutAllOrder.setSelected(false);
        layoutWaitPay.setSelected(false);
        layoutWaitHandle.setSelected(false);
        layoutWaitTaken.setSelected(false);
        layoutWaitEvaluate.setSelected(false);
    }

    private void loadOrderListContent() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", sortedField.field());
        // Replacing the child fragment drops the previous list, so only one filtered list is shown
        // at a time; commit applies the change asynchronously.
        getChildFragmentManager().beginTransaction().replace(R.id.qmy_order_list, OrderListItemFragment.newInstance(params)).commit();
    }

}
