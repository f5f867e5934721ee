/*
 * Shows a one-choice list of Category items in a title bar screen and hands the choice back when
 * OK is tapped. The list, a label map and a mode (category or pickup) arrive as arguments; the
 * list is passed to a ThrowableLoader, and FilterManager.category's result fills the adapter.
 * Tapping a row checks only that row. Inside MemberCouponReceiveListActivity, OK pops this
 * fragment and has the coupon filter panel re-read the checked item, while back pops it and
 * restores the labels saved in the map. Under any other host, OK returns the items as a result and
 * finishes the activity.
 */
package com.garneno.kingpharmacist.ui.coupon.filter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.FilteredCategoryAdapter;
import com.garneno.kingpharmacist.data.Category;
import com.garneno.kingpharmacist.data.manager.FilterManager;
import com.garneno.kingpharmacist.ui.ItemListFragment;
import com.garneno.kingpharmacist.ui.coupon.MemberCouponReceiveListActivity;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 查找用的
 * 分类列表，有标题栏、返回按钮和确定按钮
 */
public class CategoryFilterFragment extends ItemListFragment<Category> implements View.OnClickListener{

    /**
     * 当前页面显示的类型
     */
    public static int CURR_LIST = 0;
    public static final int ARG_CATE_LIST = 1;
    public static final int ARG_PICKUP_LIST = 2;
    private MemberCouponReceiveListActivity activity;
    private ImageButton ib_filter_back;
    private Button btn_filter_ok;
    private List<Category> list;
    private HashMap<String,String> map;

    /** The category list of the category filter screen, whose OK hands the list back to its caller. */
    public static CategoryFilterFragment newInstance(List<Category> list) {
        // Opens in category mode with an empty label map, so back has no labels to restore.
        return newInstance(list, new HashMap<String, String>(), ARG_CATE_LIST);
    }

    public static CategoryFilterFragment newInstance(List<Category> list,HashMap<String,String> map, int index) {
        CategoryFilterFragment fragment = new CategoryFilterFragment();
        Bundle args = new Bundle();
        args.putSerializable("list", (Serializable) list);
        args.putSerializable("map",map);
        args.putInt("index", index);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Arguments are read before super.onCreate, so list and CURR_LIST are already set when the
        // base class's onCreate runs.
        Bundle args = getArguments();
        if (args != null) {
            CURR_LIST = args.getInt("index",0);
            list = (List<Category>) args.getSerializable("list");
            map = (HashMap<String,String>)args.getSerializable("map");
        }
        super.onCreate(savedInstanceState);
        // Null on the category filter screen, which is no coupon list.
        activity = getActivity() instanceof MemberCouponReceiveListActivity ? (MemberCouponReceiveListActivity) getActivity() : null;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.qmy_content_view).setOnClickListener(this);
        ViewGroup fl_title_bar = (ViewGroup)view.findViewById(R.id.fl_title_bar);
        View headBar = LayoutInflater.from(getActivity()).inflate(R.layout.f_coupon_filter_sort_head,null);
        fl_title_bar.addView(headBar);
        fl_title_bar.setVisibility(View.VISIBLE);
        TextView tv_filter_title = (TextView)headBar.findViewById(R.id.tv_filter_title);
        // Mode 2 (ARG_PICKUP_LIST) gets the pickup title; any other mode gets the category title.
        tv_filter_title.setText(CURR_LIST == 2?"领取情况":"商品分类");
        ib_filter_back = (ImageButton)headBar.findViewById(R.id.ib_filter_back);
        ib_filter_back.setOnClickListener(this);
        btn_filter_ok = (Button)headBar.findViewById(R.id.btn_filter_ok);
        btn_filter_ok.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_filter_ok:
                if (activity == null) {
                    // Sends the whole item list, with its check flags, back under
                    // "PARAM_CATEGORY"; CouponFilterFragment reads that extra for request code 3.
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("PARAM_CATEGORY", (Serializable) items));
                    getActivity().finish();
                } else if (ARG_CATE_LIST == CURR_LIST) {
                    // Pops first so the filter panel is showing again, then refreshCategory takes
                    // the label from the checked item in that panel's own category list.
                    activity.getSupportFragmentManager().popBackStackImmediate();
                    activity.getCurrCouponFilterFragment().refreshCategory();
                } else if (ARG_PICKUP_LIST == CURR_LIST) {
                    activity.getSupportFragmentManager().popBackStackImmediate();
                    activity.getCurrCouponFilterFragment().refreshPickup();
                }

                break;
            case R.id.ib_filter_back:
                if (activity == null) {
                    getActivity().finish();
                    break;
                }
                // Back discards the new choice: setMap re-applies the labels saved when this
                // screen opened and re-checks the items with those names.
                activity.getSupportFragmentManager().popBackStackImmediate();
                activity.getCurrCouponFilterFragment().setMap(map);
                break;
            default:
                break;
        }
    }

    @Override
    public Loader<List<Category>> onCreateLoader(int id, Bundle args) {
        // The argument list is the loader's starting data; loadData replaces it with what
        // FilterManager.category returns for that list.
        return new ThrowableLoader<List<Category>>(getActivity(), list) {
            @Override
            public List<Category> loadData() throws Exception {
                return FilterManager.getInstance().category(CategoryFilterFragment.this.list);
            }
        };
    }

    @Override
    protected SingleTypeAdapter<Category> createAdapter(List<Category>  items) {
        // FilteredCategoryAdapter takes an array, so the loaded list is copied into one of the
        // same size.
        Category[] arr = items.toArray(new Category[items.size()]);
        return new FilteredCategoryAdapter(getActivity().getLayoutInflater(), arr);
    }

    @Override
    public void onListItemClick(AbsListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // Clearing every item before checking the tapped one keeps at most one item checked, and
        // notifyDataSetChanged redraws the check marks.
        unCheckAll();
        ((Category)l.getItemAtPosition(position)).setCheck(true);
        notifyDataSetChanged();
    }

    private void unCheckAll() {
        // items is null until the loader has delivered, so a tap before then changes nothing here.
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setCheck(false);
            }
        }
    }
}
