/*
 * Shows a sort bar (recommend, price, sales), a category panel toggle and a search entry above a
 * child goods-list fragment, and passes the chosen sort state down to that list. The static
 * factories write the shared static fields pharmacyId, mPharmacy and searchGoodsBrief, which
 * onViewCreated and refreshContent then read, so a factory must run before the fragment's view is
 * created. A tap on a sort header updates sortedField, descs and the arrow level, then
 * refreshContent either adds the list fragment or hands it the new parameters. A non-null keyword
 * switches to search mode: the category, announcement and search bars are hidden and the list is
 * created with that keyword.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.search.PharmacyGoodsKeywordsFetchingActivity;

public class PharmacyGoodsSortFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * These statics are shared by every instance, so each factory call overwrites the values the
	 * previous instance was given.
	 */
	public static PharmacyGoodsSortFragment fragment;
	public static String searchGoodsBrief;
	/**
	 * These codes are sent to the list fragment as sortedField and end up as the request's "type"
	 * parameter.
	 */
	public final int Type_Recommend = 1;
	public final int Type_Price = 2;
	public final int Type_Sale = 3;
	/**
	 * -1 is the category passed when the list is first created in onViewCreated.
	 */
	public long cid = -1;// 分类Id
	private static long pharmacyId;// 药店Id
	/**
	 * Starts as recommend, matching the header that onViewCreated marks selected.
	 */
	private int sortedField = Type_Recommend;
	public static final String DESC = "desc";
	public static final String ASC = "asc";
	private String descs;

	private View layout_price;
	private View layout_recomment;
	private View layout_sales;
	private View goodsCategoryView;
	private ListView categoryList;
	private ImageView inout_image;
	private View mAnnocementLayout;
	private ImageView qmy_sort_arrow;
	private View searchView;
	private View searchLinear;
	private static Pharmacy mPharmacy;

	/**
	 * Sets only the fragment and pharmacyId, so mPharmacy and searchGoodsBrief keep whatever an
	 * earlier call left in them.
	 */
	public static PharmacyGoodsSortFragment newInstance(long pharmacyIds) {
		fragment = new PharmacyGoodsSortFragment();
		pharmacyId = pharmacyIds;
		return fragment;
	}

	public static PharmacyGoodsSortFragment newInstance(long pharmacyIds, Pharmacy pharmacy) {
		fragment = new PharmacyGoodsSortFragment();
		pharmacyId = pharmacyIds;
		mPharmacy = pharmacy;
		return fragment;
	}

	/**
	 * Stores the keyword first, then delegates, so the new instance starts in search mode.
	 */
	public static PharmacyGoodsSortFragment newInstance(String keyWords, long pharmacyIds) {
		searchGoodsBrief = keyWords;
		pharmacyId = pharmacyIds;
		return newInstance(pharmacyId);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.f_pharmacy_sort_header_list, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		layout_price = view.findViewById(R.id.layout_price);
		layout_recomment = view.findViewById(R.id.layout_recomment);
		layout_recomment.setSelected(true);
		layout_sales = view.findViewById(R.id.layout_sales);
		goodsCategoryView = view.findViewById(R.id.goodsCategory_Layout);
		categoryList = (ListView) view.findViewById(R.id.sort_listView);
		inout_image = (ImageView) view.findViewById(R.id.inout_Image);
		mAnnocementLayout = view.findViewById(R.id.annocement_layout);
		// Each new view starts in descending order with the arrow at level 0, so the first price
		// tap switches to ascending.
		descs = DESC;
		qmy_sort_arrow = (ImageView) view.findViewById(R.id.qmy_sort_arrow);
		qmy_sort_arrow.setImageLevel(0);
		searchView = view.findViewById(R.id.search_layout);
		searchLinear = view.findViewById(R.id.searchLinear);

		layout_price.setOnClickListener(this);
		layout_sales.setOnClickListener(this);
		layout_recomment.setOnClickListener(this);
		goodsCategoryView.setOnClickListener(this);
		searchView.setOnClickListener(this);

		// 加载商品列表
		FragmentManager fragmentManager = getChildFragmentManager();
		// The child fragment manager keeps the list across view recreation, so the tag check stops
		// a second list from being added.
		boolean hasList = fragmentManager.findFragmentByTag("PharmacyGoodsSortListFragment") != null;
		if (searchGoodsBrief != null) {
			goodsCategoryView.setVisibility(View.GONE);
			categoryList.setVisibility(View.GONE);
			mAnnocementLayout.setVisibility(View.GONE);
			searchLinear.setVisibility(View.GONE);
			if (!hasList) {
				fragmentManager
						.beginTransaction()
						.add(R.id.container,
								PharmacyGoodsSortListFragment.newInstance(pharmacyId, -1, 1, null, searchGoodsBrief,
										mPharmacy), "PharmacyGoodsSortListFragment").commitAllowingStateLoss();
			}
		} else if (!hasList) {
			// Normal mode passes this fragment as the list's parent; the search-mode branch above
			// does not.
			fragmentManager
					.beginTransaction()
					.add(R.id.container,
							PharmacyGoodsSortListFragment.newInstance(pharmacyId, -1, 1, null, null, this, mPharmacy),
							"PharmacyGoodsSortListFragment").commitAllowingStateLoss();
		}
	}

	public void refreshContent() {
		FragmentManager fm = this.getChildFragmentManager();
		Fragment f = fm.findFragmentByTag("PharmacyGoodsSortListFragment");
		// When no list is attached, it creates one from the current state; otherwise it pushes the
		// new parameters into the existing list, which reloads.
		if (f == null || !(f instanceof PharmacyGoodsSortListFragment)) {
			fm.beginTransaction()
					.add(R.id.container,
							PharmacyGoodsSortListFragment.newInstance(pharmacyId, cid, sortedField, descs,
									searchGoodsBrief), "PharmacyGoodsSortListFragment")
					.commitAllowingStateLoss();
		} else {
			PharmacyGoodsSortListFragment fragment = (PharmacyGoodsSortListFragment) f;
			fragment.onParamsChanged(pharmacyId, cid, sortedField, descs, searchGoodsBrief);
		}
	}

	private void clearSelection() {
		layout_recomment.setSelected(false);
		layout_price.setSelected(false);
		layout_sales.setSelected(false);
	}

	@Override
	public void onClick(final View v) {
		switch (v.getId()) {
		case R.id.layout_recomment:// 推荐
			// Tapping the header that is already active does nothing, so the list does not reload.
			if (sortedField != Type_Recommend) {
				clearSelection();
				layout_recomment.setSelected(true);
				descs = DESC;
				qmy_sort_arrow.setImageLevel(0);
				sortedField = Type_Recommend;
				refreshContent();
			}
			break;

		case R.id.layout_price:// 价格
			// Price has no such guard, and every tap flips the order: DESC becomes ASC with arrow
			// level 2, and ASC becomes DESC with arrow level 1. For example, recommend to price
			// gives ASC; a second price tap gives DESC.
			clearSelection();
			sortedField = Type_Price;
			switch (descs) {
			case DESC:
				descs = ASC;
				qmy_sort_arrow.setImageLevel(2);
				break;
			case ASC:
				descs = DESC;
				qmy_sort_arrow.setImageLevel(1);
				break;

			default:
				break;
			}
			layout_price.setSelected(true);
			refreshContent();
			break;

		case R.id.layout_sales:// 销量排序
			if (sortedField != Type_Sale) {
				clearSelection();
				layout_sales.setSelected(true);
				descs = DESC;
				qmy_sort_arrow.setImageLevel(0);
				sortedField = Type_Sale;
				refreshContent();
			}
			break;

		case R.id.search_layout:// 搜索按钮

			Intent intent = new Intent(getActivity(), PharmacyGoodsKeywordsFetchingActivity.class);
			intent.putExtra("PHARMACY_ID", pharmacyId);
			// The host activity must be a PharmacyGoodsListActivity, or this cast throws
			// ClassCastException.
			intent.putExtra("ISSLEEP", ((PharmacyGoodsListActivity) getActivity()).getIsBusiness());
			startActivity(intent);
			break;

		case R.id.goodsCategory_Layout:// 分类点击

			// Only GONE and VISIBLE are handled; an INVISIBLE list is left as it is.
			switch (categoryList.getVisibility()) {
			case View.GONE:
				com.github.kevinsawicki.wishlist.ViewUtils.setGone(categoryList, false);
				inout_image.setImageResource(R.drawable.cebianlan_left);
				break;

			case View.VISIBLE:
				com.github.kevinsawicki.wishlist.ViewUtils.setGone(categoryList, true);
				inout_image.setImageResource(R.drawable.cebianlan_right);
				break;
			}
			break;

		default:
			break;
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clears the static keyword so a later instance does not start in search mode. It is kept
		// across a configuration change so the recreated view stays in search mode.
		if (getActivity() == null || !getActivity().isChangingConfigurations()) {
			searchGoodsBrief = null;
		}
	}

	public View getSearchLinear() {
		return searchLinear;
	}

}
