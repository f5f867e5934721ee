/*
 * Shows the paged goods list of one pharmacy, with its sort, order, category and keyword taken
 * from arguments or from onParamsChanged. loaderId chooses the request: 0 builds the paginated
 * pharmacy goods request, while a non-zero value builds an unpaginated B2C request that uses the
 * device's location. If a keyword search of the pharmacy returns nothing, onLoadFinished raises
 * loaderId, rebuilds the pager and restarts the loader, so the same keyword is tried against the
 * B2C list. onPause resets loaderId to 0. The cart badge is read from CartManager's cached sum on
 * view creation and resume, and is raised by one locally after each add-to-cart success.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.PagedRequest;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ResourcePager;
import com.garneno.kingpharmacist.ResourcePagerForNoPagination;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.adapter.GoodsListAdapter;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.data.manager.GoodsManager;
import com.garneno.kingpharmacist.data.manager.ListPagerManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.PagedItemFragment;
import com.garneno.kingpharmacist.ui.goods.GoodsDetailActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.utils.AnimUtils;

import java.util.List;

public class PharmacyGoodsSortListFragment extends PagedItemFragment<Goods> implements GoodsListAdapter.AddSCartCallback {
	public static final String ARG_CID = "ARG_CID";
	public static final String ARG_SORTED_FIELD = "ARG_SORTED_FIELD";
	public static final String ARG_DECS = "ARG_DECS";
	public static final String ARG_PHARMACYID = "ARG_PHARMACYID";
	public static final String ARG_KEYWORDS = "ARG_KEYWORDS";
	public static final String ARG_PHARMACYINFO = "ARG_PHARMACYINFO";
	private Pharmacy mPharmacy;
	private long cid;
	private long pharmacyId;
	private int sortedField;
	private String descs = PharmacyGoodsSortFragment.DESC;
	private String searchGoodsBrief; // 搜索关键字
	private AnimUtils animUtils;
	private View shoppingCart;
	private TextView shoppingNum;
	private View headerView;
	private Fragment parentsFragment;
	/**
	 * Read by createPager and onLoadFinished; raised only by onLoadFinished and reset only in
	 * onPause.
	 */
	private int loaderId = 0; // 0：药店商品列表，非0：B2C商品列表

	public static PharmacyGoodsSortListFragment newInstance(long pharmacyId, long cid, int sortedField, String descs,
			String searchGoodsBrief) {
		PharmacyGoodsSortListFragment fragment = new PharmacyGoodsSortListFragment();
		Bundle args = new Bundle();
		args.putLong(PharmacyGoodsSortListFragment.ARG_CID, cid);
		args.putInt(PharmacyGoodsSortListFragment.ARG_SORTED_FIELD, sortedField);
		args.putString(PharmacyGoodsSortListFragment.ARG_DECS, descs);
		args.putLong(PharmacyGoodsSortListFragment.ARG_PHARMACYID, pharmacyId);
		args.putString(PharmacyGoodsSortListFragment.ARG_KEYWORDS, searchGoodsBrief);
		fragment.setArguments(args);
		return fragment;
	}

	public static PharmacyGoodsSortListFragment newInstance(long pharmacyId, long cid, int sortedField, String descs,
			String searchGoodsBrief, Pharmacy pharmacy) {
		PharmacyGoodsSortListFragment fragment = new PharmacyGoodsSortListFragment();
		Bundle args = new Bundle();
		args.putLong(PharmacyGoodsSortListFragment.ARG_CID, cid);
		args.putInt(PharmacyGoodsSortListFragment.ARG_SORTED_FIELD, sortedField);
		args.putString(PharmacyGoodsSortListFragment.ARG_DECS, descs);
		args.putLong(PharmacyGoodsSortListFragment.ARG_PHARMACYID, pharmacyId);
		args.putString(PharmacyGoodsSortListFragment.ARG_KEYWORDS, searchGoodsBrief);
		args.putSerializable(PharmacyGoodsSortListFragment.ARG_PHARMACYINFO, pharmacy);
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * parentsFragment goes into a plain field, not the arguments Bundle, so a fragment the system
	 * rebuilds from its arguments will not have it.
	 */
	public static PharmacyGoodsSortListFragment newInstance(long pharmacyId, long cid, int sortedField, String descs,
			String searchGoodsBrief, Fragment parentsFragment) {
		PharmacyGoodsSortListFragment fragment = new PharmacyGoodsSortListFragment();
		Bundle args = new Bundle();
		args.putLong(PharmacyGoodsSortListFragment.ARG_CID, cid);
		args.putInt(PharmacyGoodsSortListFragment.ARG_SORTED_FIELD, sortedField);
		args.putString(PharmacyGoodsSortListFragment.ARG_DECS, descs);
		args.putLong(PharmacyGoodsSortListFragment.ARG_PHARMACYID, pharmacyId);
		args.putString(PharmacyGoodsSortListFragment.ARG_KEYWORDS, searchGoodsBrief);
		fragment.setArguments(args);
		fragment.parentsFragment = parentsFragment;
		return fragment;
	}

	public static PharmacyGoodsSortListFragment newInstance(long pharmacyId, long cid, int sortedField, String descs,
			String searchGoodsBrief, Fragment parentsFragment, Pharmacy pharmacy) {
		PharmacyGoodsSortListFragment fragment = new PharmacyGoodsSortListFragment();
		Bundle args = new Bundle();
		args.putLong(PharmacyGoodsSortListFragment.ARG_CID, cid);
		args.putInt(PharmacyGoodsSortListFragment.ARG_SORTED_FIELD, sortedField);
		args.putString(PharmacyGoodsSortListFragment.ARG_DECS, descs);
		args.putLong(PharmacyGoodsSortListFragment.ARG_PHARMACYID, pharmacyId);
		args.putString(PharmacyGoodsSortListFragment.ARG_KEYWORDS, searchGoodsBrief);
		args.putSerializable(PharmacyGoodsSortListFragment.ARG_PHARMACYINFO, pharmacy);
		fragment.setArguments(args);
		fragment.parentsFragment = parentsFragment;
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The fields are filled before super.onCreate, so any setup the base class does there
		// already sees the parameters.
		Bundle args = getArguments();
		if (null != args) {
			cid = args.getLong(PharmacyGoodsSortListFragment.ARG_CID);
			pharmacyId = args.getLong(PharmacyGoodsSortListFragment.ARG_PHARMACYID);
			sortedField = args.getInt(PharmacyGoodsSortListFragment.ARG_SORTED_FIELD);
			searchGoodsBrief = args.getString(PharmacyGoodsSortListFragment.ARG_KEYWORDS);
			// If the caller passed null for the order, as the parent's first creation does, descs
			// stays null.
			descs = args.getString(PharmacyGoodsSortListFragment.ARG_DECS);
			mPharmacy = (Pharmacy) args.getSerializable(PharmacyGoodsSortListFragment.ARG_PHARMACYINFO);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The header is inflated once without a parent; onLoadFinished adds it to the list only
		// for B2C results.
		headerView = inflater.inflate(R.layout.f_pharmacy_goods_header, null);
		if (getActivity() instanceof PharmacyGoodsListActivity) {
			((PharmacyGoodsListActivity) getActivity()).setmPharmacyGoodsSortListFragment(this);
		}
		return inflater.inflate(R.layout.f_pharmacy_goods_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		shoppingCart = view.findViewById(R.id.shopping_cart_buoy);
		shoppingNum = (TextView) view.findViewById(R.id.shopping_cart_buoy_num);
		// A keyword made only of spaces counts as no search, so the cart buoy and badge are still
		// shown.
		if (this.searchGoodsBrief != null && this.searchGoodsBrief.trim().length() > 0) {
			ViewUtils.setGone(shoppingCart, true);
		} else {
			ViewUtils.setGone(shoppingCart, false);
			initShoppingNum();
			shoppingCart.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					RedirectUtils.redirectToMainCart(getActivity());
				}
			});
		}
	}

	private void initShoppingNum() {
		// A cached sum of 0 hides the badge instead of showing "0".
		int num = CartManager.getInstance().getCachedCartSum();
		if (num != 0) {
			com.github.kevinsawicki.wishlist.ViewUtils.setGone(shoppingNum, false);
			shoppingNum.setText(num + "");
		} else
			com.github.kevinsawicki.wishlist.ViewUtils.setGone(shoppingNum, true);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The cart may change while another screen is showing, so the badge is read again on each
		// resume.
		initShoppingNum();
	}

	@Override
	protected ResourcePager<Goods> createPager() {
		// The pager type is fixed when it is built, so changing loaderId takes effect only after
		// createPager is called again, as onLoadFinished does.
		return loaderId == 0 ? new ResourcePager<Goods>() {
			@Override
			protected PagedRequest<Goods> createPagedRequest() {
				PagedRequest<Goods> req = new PagedRequest<Goods>(Urls.PHARMACY_GOODS_LIST);
				// The category goes out only for a category listing; a keyword search covers the
				// whole pharmacy.
				if (searchGoodsBrief == null) {
					req.addParam("cid", cid);
				}
				req.addParam("searchGoodsBrief", searchGoodsBrief);
				req.addParam("pharmacyId", pharmacyId);
				req.addParam("type", sortedField);
				req.addParam("descs", descs);
				return req;
			}

			@Override
			protected ListPagerManager<Goods> getPagedItemManager() {
				return GoodsManager.getInstance();
			}
		} : new ResourcePagerForNoPagination<Goods>() {
			@Override
			protected ListPagerManager<Goods> getPagedItemManager() {
				return GoodsManager.getInstance();
			}

			@Override
			protected PagedRequest<Goods> createPagedRequest() {
				// The B2C request sends no pharmacyId or category, always asks for page 1, and
				// adds the keyword only when it is non-empty.
				PagedRequest<Goods> req = new PagedRequest<Goods>(Urls.B2C_PHARMACY_GOODS_LIST);
				req.addParam("type", sortedField);
				req.addParam("descs", descs);
				req.addParam("lat", SettingsManager.lat());
				req.addParam("lon", SettingsManager.lon());
				req.addParam("page", 1);
				if (!TextUtils.isEmpty(searchGoodsBrief))
					req.addParam("searchGoodsBrief", searchGoodsBrief);
				return req;
			}
		};
	}

	@Override
	protected void onErrorViewClick(View v) {
		super.onErrorViewClick(v);
		// Retrying from the error view also asks the host activity to reload its sorts.
		if (getActivity() instanceof PharmacyGoodsListActivity) {
			((PharmacyGoodsListActivity) getActivity()).loadSorts();
		}
	}

	@Override
	protected SingleTypeAdapter<Goods> createAdapter(final List<Goods> items) {
		Goods[] collections = items.toArray(new Goods[items.size()]);
		GoodsListAdapter adapter;
		// In grid mode the sixth adapter argument is always true; in list mode it is true only
		// when there is no keyword.
		if (useGridView)
			adapter = new GoodsListAdapter(getActivity(), getActivity().getLayoutInflater(), collections, pharmacyId,
					true, R.layout.f_goods_gridlist_item, this, mPharmacy);
		else
			adapter = new GoodsListAdapter(getActivity(), getActivity().getLayoutInflater(), collections, pharmacyId,
					TextUtils.isEmpty(searchGoodsBrief), R.layout.f_goods_list_item, this, mPharmacy);
		adapter.SetOnSetHolderClickListener(new GoodsListAdapter.HolderClickListener() {
			@Override
			public void onHolderClick(Drawable drawable, final int[] start_location) {
				// Each holder click replaces animUtils with one built from the item's drawable and
				// start location, aimed at the cart buoy.
				animUtils = new AnimUtils(getActivity(), shoppingCart, drawable, start_location);
			}
		});
		return adapter;
	}

	@Override
	protected void configureList(Activity activity, AbsListView abView) {
		// Only a ListView gets the 1-pixel divider; a grid is left unchanged.
		if (abView instanceof ListView) {
			((ListView) abView).setDivider(new ColorDrawable(Color.parseColor("#EEEEEE")));
			((ListView) abView).setDividerHeight(1);
		}
		super.configureList(activity, abView);
	}

	@Override
	public void onListItemClick(final AbsListView l, View v, final int position, long id) {
		Intent i = new Intent(getActivity(), GoodsDetailActivity.class);
		// If the item at the tapped position is null, no detail screen opens.
		Goods g = (Goods) l.getItemAtPosition(position);
		if (g != null) {
			i.putExtra("PARAM_PHARMACY_ID", g.getPharmacyId());
			i.putExtra("PARAM_GOODS_ID", g.getGoodsId());
			startActivity(i);
		}
	}

	@Override
	public void onLoadFinished(Loader<List<Goods>> loader, List<Goods> items) {
		super.onLoadFinished(loader, items);
		// Example: a pharmacy keyword search that returns 0 items sets loaderId to 1, swaps in the
		// B2C pager and restarts loader 0. An empty result without a keyword just clears the
		// headers.
		if (loaderId == 0) {
			if (items.size() <= 0 && null != this.searchGoodsBrief) {
				this.loaderId++;
				this.pager = this.createPager();
				getLoaderManager().restartLoader(0, null, this);
			} else
				this.getListAdapter().clearHeaders();
		} else {
			// On the B2C pass, an empty or null result, or a missing keyword, shows the empty
			// view. Otherwise the header goes above the results, and clearing first avoids adding
			// it twice.
			if (null == items || items.size() <= 0 || null == this.searchGoodsBrief)
				this.showEmpty();
			else {
				this.getListAdapter().clearHeaders();
				this.getListAdapter().addHeader(headerView);
			}
		}
	}

	/**
	 * Swaps in the grid or list view with its refresh layout, invalidates the data and registers
	 * this fragment again as the scroll listener of the newly active view.
	 */
	public void ChangeListStyle(boolean isUseGridView) {
		useGridView = isUseGridView;
		if (isUseGridView)
			init_Change_AdsListView(gridView, this.mSwipeRefreshLayout_GridView);
		else
			init_Change_AdsListView(listView, this.mSwipeRefreshLayout_ListView);
		notifyDataSetInvalidated();
		getAbView().setOnScrollListener(PharmacyGoodsSortListFragment.this);
	}

	public boolean getUseGridView() {
		return useGridView;
	}

	public List<Goods> getGoodsList() {
		return items;
	}

	/**
	 * 参数可能已改变，刷新layouts及数据
	 */
	public void onParamsChanged(long pharmacyId, long cid, int sortedField, String descs, String searchGoodsBrief) {
		// loaderId is left as it is here; it goes back to 0 only in onPause.
		this.pharmacyId = pharmacyId;
		this.searchGoodsBrief = searchGoodsBrief;
		this.cid = cid;
		this.sortedField = sortedField;
		this.descs = descs;
		this.refreshWithProgress();
	}

	@Override
	public void onPause() {
		super.onPause();
		// The next load after returning starts from the pharmacy list again.
		loaderId = 0;
	}

	@Override
	public void addSCartSuccess() {
		// The count is parsed from the visible badge text, so "3" becomes "4". A hidden badge is
		// shown with "1".
		if (shoppingNum.getVisibility() != View.GONE) {
			String numStr = (String) shoppingNum.getText();
			int num = Integer.parseInt(numStr);
			shoppingNum.setText((num + 1) + "");
		} else {
			ViewUtils.setGone(shoppingNum, false);
			shoppingNum.setText("1");
		}
	}

	@Override
	public void addSCartErrer(String msg) {
		Toaster.showShort(getActivity(), msg);
	}

	@Override
	protected void upScroll() {
		super.upScroll();
	}

	@Override
	protected void downScroll() {
		super.downScroll();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// animUtils stays null until an item holder has been clicked.
		if (null != animUtils)
			animUtils.onLowMemory();
	}
}
