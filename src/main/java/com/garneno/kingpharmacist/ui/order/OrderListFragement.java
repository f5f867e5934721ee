/*
 * Hosts a bar of five order-state tabs and, for the selected tab, swaps in an
 * OrderListItemFragment under R.id.qmy_order_list, with the tab's SortedField field passed under
 * "type". The starting tab index comes from the ARG_ITEM argument, read in onCreate. The tab views
 * are looked up in onViewCreated, and the first selection happens in onActivityCreated, after
 * those views exist. Tab clicks map view ids to the same indices 0–4 and go through selectItem,
 * which highlights the tab, records its SortedField and reloads the child list.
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

public class OrderListFragement extends BaseFragment implements View.OnClickListener {

    public static final String ARG_ITEM = "ARG_ITEM"; // 由Activity传过来视图标签
    /**
     * Tab index 0–4; it stays 0 (all orders) when no arguments were set.
     */
    private int item;

    private View layoutAllOrder;
    private View layoutWaitPay;
    private View layoutWaitHandle;
    private View layoutWaitTaken;
    private View layoutWaitEvaluate;

    /**
     * Holds its last value when selectItem gets an index outside 0–4.
     */
    private SortedField sortedField = SortedField.ALL_ORDER_LIST; // 当前选中标签对应的订单类型


    /**
     * Create fragment for the given tab position
     *
     * @param itemPosition
     * @return fragment
     */
    public static OrderListFragement newInstance(int itemPosition) {
        OrderListFragement fragment = new OrderListFragement();
        Bundle bundle = new Bundle();
        bundle.putInt(ARG_ITEM, itemPosition);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The framework recreates fragments through this no-argument constructor, so state travels in
     * the arguments instead.
     */
    public OrderListFragement() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        if (args != null) {
            item = args.getInt(ARG_ITEM);
        }
    }


    /**
     * 在onCreate()方法之后，数据加载之前调用
     *
     * @param inflater
     * @param container
     * @param savedInstanceState
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // The view is inflated without a parent; the fragment manager attaches it to the
        // container.
        return inflater.inflate(R.layout.f_order_list, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // These fields must be set before selectItem or clearSelection runs, because both use them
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


    /**
     * 在onCreateView()之后调用
     *
     * @param savedInstanceState
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 选中传入的标签
        selectItem(item);
    }

    @Override
    public void onClick(View v) {
        clearSelection();

        // Ids map to the indices newInstance accepts; an unknown id leaves every tab cleared and
        // reloads nothing.
        switch (v.getId()) {
            case R.id.layout_all_order:
                selectItem(0);
                break;
            case R.id.layout_wait_pay:
                selectItem(1);
                break;
            case R.id.layout_wait_handle:
                selectItem(2);
                break;
            case R.id.layout_wait_taken:
                selectItem(3);
                break;
            case R.id.layout_wait_evaluate:
                selectItem(4);
                break;
            default:
                break;
        }
    }

    /**
     * 切换类型
     *
     * @param itemPosition
     */
    private void selectItem(int itemPosition) {

        // Clears all tabs first so that only one stays highlighted.
        clearSelection();

        switch (itemPosition) {
            case 0:
                layoutAllOrder.setSelected(true);
                sortedField = SortedField.ALL_ORDER_LIST;
                break;
            case 1:
                layoutWaitPay.setSelected(true);
                sortedField = SortedField.WAIT_PAY_LIST;
                break;
            case 2:
                layoutWaitHandle.setSelected(true);
                sortedField = SortedField.WAIT_HANDLE_LIST;
                break;
            case 3:
                layoutWaitTaken.setSelected(true);
                sortedField = SortedField.WAIT_TAKEN_LIST;
                break;
            case 4:
                layoutWaitEvaluate.setSelected(true);
                sortedField = SortedField.WAIT_EVALUATE_LIST;
                break;
            // For an out-of-range index no tab is highlighted, and the list still reloads with the
            // previous sortedField.
            default:
                break;
        }

        // The list reloads on every call, including a tap on the tab that is already selected.
        loadOrderListContent();
    }

    /**
     * 清除所有标签选中状态
     */
    private void clearSelection() {
        layoutAllOrder.setSelected(false);
        layoutWaitPay.setSelected(false);
        layoutWaitHandle.setSelected(false);
        layoutWaitTaken.setSelected(false);
        layoutWaitEvaluate.setSelected(false);
    }

    /**
     * 重新加载内容，重新加载ListView数据
     */
    private void loadOrderListContent() {
        Map<String, Object> params = new HashMap<>();

        // For example, index 1 puts WAIT_PAY_LIST.field() under "type".
        params.put("type", sortedField.field());

        // replace drops the previous child list, so the container always holds a single freshly
        // created list fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.qmy_order_list, OrderListItemFragment.newInstance(params)).commit();
    }
}
