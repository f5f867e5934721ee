/*
 * Shows one pharmacy as two panes, a goods pane and a detail pane, and a radio group in the action
 * bar switches which one is visible. onCreate reads the pharmacy id and options from the Intent,
 * adds the pane fragments and starts loader 0, which fetches the pharmacy's goods data.
 * onLoadFinished then uses that result to fill an expandable category list inside the goods
 * fragment's view. Clicks on groups and children update the selection flags in the shared list,
 * set the goods fragment's cid and refresh it; lastClick and lastChildClick record the previous
 * selection. A search result arriving in onActivityResult hides the category list and refreshes
 * the goods with the keyword.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.AnimatedExpandableListView;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.PharmacySortExpandableAdapter;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.PharmacyCategory;
import com.garneno.kingpharmacist.data.PharmacyGoodsVO;
import com.garneno.kingpharmacist.data.PharmacySortVO;
import com.garneno.kingpharmacist.data.manager.GoodsManager;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

import java.util.List;

/**
 * 药房的Activity
 * 
 * 继承自{@link BaseActivity}
 * 
 * 
 */
public class PharmacyGoodsListActivity extends BaseActivity implements
		LoaderManager.LoaderCallbacks<ObjectResult<PharmacyGoodsVO>> ,View.OnClickListener {

	private FragmentManager fm;

	/**
	 * Pharmacy id from the Intent; it is 0 when the extra is absent and is passed to every
	 * fragment, task and loader.
	 */
	private long pharmacyId;

	private Pharmacy mPharmacy;

	private RadioGroup group;

	private RadioButton radioGoods, radioInfo;

	private View pharmacy_goods_content, pharmacy_detial_content;

	private PharmacySortExpandableAdapter adapter;

	private AnimatedExpandableListView animatedExpandableListView;
	
	private View goodsCategoryView;

	/**
	 * Category groups from the latest load; the adapter and the click handlers read and change the
	 * same list, so selection flags live on these objects.
	 */
	private List<PharmacySortVO> list;

	private int listPos = 0;
	
	private View mAnnocementLayout;

	/**
	 * Last clicked group and child positions, both -1 until the first load sets lastClick to 0;
	 * setSortChecked compares against lastClick to tell a group switch from a second click on the
	 * same group.
	 */
	private int lastClick = -1, lastChildClick = -1;

	/**
	 * When not null, the screen was opened with a search keyword: the sort fragment is not added
	 * and the category views are hidden after loading.
	 */
	private String pharmacyKeywords;

	private boolean isInfo;

	private View isSleep;

	/**
	 * Business flag copied from the loaded pharmacy info; any value other than 1 shows the sleep
	 * overlay.
	 */
	private int isBusiness;
	
	private ImageView listStyleButton;
	
	private ImageView moreButton;
	
	/**
	 * Set from outside through the setter; onClick ignores the list-style button while it is null.
	 */
	private PharmacyGoodsSortListFragment mPharmacyGoodsSortListFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacy_goods_list);

		Intent i = getIntent();

		pharmacyId = i.getLongExtra("PARAM_PHARMACY_ID", 0);

		mPharmacy = (Pharmacy) i
				.getSerializableExtra("PARAM_PHARMACY_INFO");

		pharmacyKeywords = i
				.getStringExtra("PHARMACY_GOODS_KEYWORDS");

		isInfo = i.getBooleanExtra("PHARMACY_DETAIL_INFO",
				false);

		fm = getSupportFragmentManager();

		// The goods sort fragment is added only when no keyword was passed. onLoadFinished, the
		// child click handler, setSortChecked and onActivityResult all look it up by this tag.
		if (pharmacyKeywords == null)
			fm.beginTransaction()
					.add(R.id.pharmacy_goods_content,
							PharmacyGoodsSortFragment.newInstance(pharmacyId,
									mPharmacy), "PharmacyGoodsSortFragment")
					.commit();

        // The detail fragment is added in every case; loadSorts later replaces it under the same
        // tag.
        fm.beginTransaction()
                .add(R.id.pharmacy_detial_content,
                        PharmacyDetailInfoFragment.newInstance(pharmacyId),
                        "PharmacyDetailInfoFragment").commit();
		
		pharmacy_goods_content = findViewById(R.id.pharmacy_goods_content);

		pharmacy_detial_content = findViewById(R.id.pharmacy_detial_content);

		action = findViewById(R.id.action);
		
		back = (ImageView) action.findViewById(R.id.back);
		
		group = (RadioGroup) action.findViewById(R.id.radio_group);
		
		listStyleButton = (ImageView) action.findViewById(R.id.pharmacy_goodsListStyle);
		
		moreButton = (ImageView) action.findViewById(R.id.more_button);
		
		radioGoods = (RadioButton) action.findViewById(R.id.pharmacy_goods);
		
		radioInfo = (RadioButton) action.findViewById(R.id.pharmacy_info);
		
		// The initial pane follows the PHARMACY_DETAIL_INFO extra. The goods pane shows the
		// list-style button and the detail pane shows the more button, and the radio listener
		// below applies the same pairing.
		if (isInfo) {
			radioInfo.setChecked(true);

			pharmacy_goods_content.setVisibility(View.GONE);
			pharmacy_detial_content.setVisibility(View.VISIBLE);
            listStyleButton.setVisibility(View.GONE);
            moreButton.setVisibility(View.VISIBLE);
		} else {
			radioGoods.setChecked(true);

			pharmacy_goods_content.setVisibility(View.VISIBLE);
			pharmacy_detial_content.setVisibility(View.GONE);
            listStyleButton.setVisibility(View.VISIBLE);
            moreButton.setVisibility(View.GONE);
		}
		
		listStyleButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkId) {
						// Any checked id other than the goods button is treated as the detail
						// pane.
						if (group.getCheckedRadioButtonId() == R.id.pharmacy_goods) {
							radioGoods.setChecked(true);
							pharmacy_goods_content.setVisibility(View.VISIBLE);
							pharmacy_detial_content.setVisibility(View.GONE);
                            listStyleButton.setVisibility(View.VISIBLE);
                            moreButton.setVisibility(View.GONE);
						} else {
							radioInfo.setChecked(true);
							pharmacy_goods_content.setVisibility(View.GONE);
							pharmacy_detial_content.setVisibility(View.VISIBLE);
                            listStyleButton.setVisibility(View.GONE);
                            moreButton.setVisibility(View.VISIBLE);
						}
					}
				});

		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				PharmacyGoodsListActivity.this.finish();
			}
		});

		// Loader 0 drives onCreateLoader and onLoadFinished; loadSorts restarts the same id.
		getSupportLoaderManager().initLoader(0, null, this);
	}

	/**
	 * Checking the goods button fires the radio listener, which switches to the goods pane.
	 */
	public void checkRadioGoods() {
		group.check(R.id.pharmacy_goods);
	}

	@Override
	public void onLoaderReset(Loader<ObjectResult<PharmacyGoodsVO>> loader) {
	}

	/**
	 * Acts only on a non-null result with status 0; any other result leaves the list and views
	 * unchanged.
	 */
	@Override
	public void onLoadFinished(
			Loader<ObjectResult<PharmacyGoodsVO>> loader,
			ObjectResult<PharmacyGoodsVO> data) {

		if (data != null && data.getStatus() == 0) {

			list = data.getData().getListPharmacyCategory();

			final String pharmacyAnnouncement = data.getData().getPharmacyInfo().getAnnouncement();
			
			PharmacyGoodsSortFragment fragment = (PharmacyGoodsSortFragment) getSupportFragmentManager()
					.findFragmentByTag("PharmacyGoodsSortFragment");
			
			animatedExpandableListView = (AnimatedExpandableListView) fragment
					.getView().findViewById(R.id.sort_listView);
			animatedExpandableListView.setGroupIndicator(null);
			
			// Group 0 is treated as the last clicked group, matching initSortChecked, which checks
			// and expands group 0.
			lastClick = 0;
			isSleep = fragment.getView().findViewById(R.id.issleep);
			goodsCategoryView = fragment.getView().findViewById(R.id.goodsCategory_Layout);

			isBusiness = data.getData().getPharmacyInfo().getIsBusiness();

			if (isBusiness != 1)
				isSleep.setVisibility(View.VISIBLE);

			// With a keyword search active the category header and list stay hidden.
			if (pharmacyKeywords != null) {
				goodsCategoryView.setVisibility(View.GONE);
				animatedExpandableListView.setVisibility(View.GONE);
			}
			
			
			//药房公告start
			mAnnocementLayout = fragment.getView().findViewById(R.id.annocement_layout);
			TextView mAnnocement = (TextView) fragment.getView().findViewById(R.id.annocement);
			
			// The close button is looked up in the activity's view tree, while the announcement
			// views come from the fragment's view.
			View mAnnocementClose = findViewById(R.id.close);
			mAnnocementClose.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					ViewUtils.setGone(mAnnocementLayout, true);
				}
			});
			// An empty or null announcement hides the banner; otherwise it is shown with the text.
			if(!TextUtils.isEmpty(pharmacyAnnouncement)){
				ViewUtils.setGone(mAnnocementLayout, false);
				mAnnocement.setText(pharmacyAnnouncement);
			}else{
				ViewUtils.setGone(mAnnocementLayout, true);
			}
			//药房公告end

			adapter = new PharmacySortExpandableAdapter(this,
					getLayoutInflater(), list);

			animatedExpandableListView.setAdapter(adapter);

			// Must run after setAdapter because it expands group 0 and notifies the adapter.
			initSortChecked();

			animatedExpandableListView
					.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

						@Override
						public boolean onGroupClick(ExpandableListView parent,
								View v, int groupPosition, long id) {

							setSortChecked(groupPosition);

							// Returning true consumes the click, so the default expand and
							// collapse is skipped and setSortChecked runs the animated version.
							return true;
						}
					});

			animatedExpandableListView
					.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

						@Override
						public boolean onChildClick(ExpandableListView parent,
								View v, int groupPosition, int childPosition,
								long id) {

							// A click on the child position already recorded does nothing except
							// refresh the adapter. Position alone is compared, and setSortChecked
							// resets it to 0 on a group switch because child 0 is selected then.
							if (lastChildClick != childPosition) {

								List<PharmacyCategory> pharmacyCategoryList = list
										.get(groupPosition).getCategoryList();

								// Marks only the clicked child as selected in this group. The
								// goods fragment's cid is set to that child's cid and its content
								// is reloaded.
								for (int i = 0; i < pharmacyCategoryList.size(); i++) {

									if (i == childPosition) {
										pharmacyCategoryList.get(i).setSelected(
												true);

									} else {
										pharmacyCategoryList.get(i).setSelected(
												false);
									}

									PharmacyGoodsSortFragment fragment = (PharmacyGoodsSortFragment) getSupportFragmentManager()
											.findFragmentByTag(
													"PharmacyGoodsSortFragment");
									fragment.cid = list.get(groupPosition)
											.getCategoryList().get(childPosition)
											.getCid(); // 重要：点击列表进入商品列表
									fragment.refreshContent();
								}
							}
							// Recorded after handling so the next click compares against it.
							lastChildClick = childPosition;
							adapter.notifyDataSetChanged();

							return true;
						}
					});
		}
	}

	/**
	 * Reloads category data in one of two ways. If the list view exists but has no rows, a
	 * PharmacyGoodsSortsTask refetches the categories and rebuilds the adapter. Otherwise,
	 * including before the first load when the list view is still null, the loader restarts and
	 * the detail fragment is replaced with a new instance.
	 */
	public void loadSorts() {

		if (animatedExpandableListView != null
				&& animatedExpandableListView.getCount() <= 0) {

			new PharmacyGoodsSortsTask(this, pharmacyId) {

				@Override
				protected void onSuccess(ObjectResult<PharmacyGoodsVO> objectResult) throws Exception {

					super.onSuccess(objectResult);

					list = objectResult.getData().getListPharmacyCategory();

					adapter = new PharmacySortExpandableAdapter(
							PharmacyGoodsListActivity.this,
							getLayoutInflater(), list);

					animatedExpandableListView.setAdapter(adapter);

					initSortChecked();
				}

			}.start();

		} else {

			getSupportLoaderManager().restartLoader(0, null, this);

            fm.beginTransaction()
                    .replace(R.id.pharmacy_detial_content,
                            PharmacyDetailInfoFragment.newInstance(pharmacyId),
                            "PharmacyDetailInfoFragment").commit();
		}
	}

	/**
	 * Handles a group click. Only the clicked group is flagged as checked, and what else happens
	 * depends on whether group 0 has no child categories.
	 */
	public void setSortChecked(int groupPosition) {

		for (int i = 0; i < list.size(); i++) {

			if (i == groupPosition) {

				list.get(groupPosition).setIsChecked(true);
				
			} else {
				
				list.get(i).setIsChecked(false);
			}
		}
		
		// Group 0 with no children acts as a plain category. Switching to it collapses the
		// previous group, clears that group's child selection and loads the group's own cid.
		if(groupPosition == 0 && (list.get(groupPosition).getCategoryList() == null || list.get(groupPosition).getCategoryList().size() <= 0)){
			
			if (lastClick != groupPosition) {

				lastChildClick = 0;

				animatedExpandableListView.collapseGroupWithAnimation(lastClick);
				
				list.get(lastClick).setIsChecked(false);

				List<PharmacyCategory> pharmacyCategoryList = list.get(lastClick).getCategoryList();
				
				// 重置选中项
				for (int i = 0; i < pharmacyCategoryList.size(); i++) {
					pharmacyCategoryList.get(i).setSelected(false);
				}

				PharmacyGoodsSortFragment fragment = (PharmacyGoodsSortFragment) getSupportFragmentManager()
						.findFragmentByTag("PharmacyGoodsSortFragment");

				fragment.cid = list.get(groupPosition).getCid(); // 重要：点击列表进入商品列表
				fragment.refreshContent();
			}
			
		}else{
			if (lastClick != groupPosition) {

				lastChildClick = 0;

				// Switching to a group with children selects its first child, expands it and
				// collapses the previous group. For example, with lastClick 0 and a click on group
				// 2, group 2's child 0 is selected, lastChildClick becomes 0, and cid becomes that
				// child's cid.
				list.get(groupPosition).getCategoryList().get(0).setSelected(true);
				animatedExpandableListView.expandGroupWithAnimation(groupPosition);
				animatedExpandableListView.collapseGroupWithAnimation(lastClick);
				
				list.get(lastClick).setIsChecked(false);

				// Clears the previous group's child flags; a null child list is skipped by the
				// loop condition.
				List<PharmacyCategory> pharmacyCategoryList = list.get(lastClick).getCategoryList();
				
				// 重置选中项
				for (int i = 0; pharmacyCategoryList != null && i < pharmacyCategoryList.size(); i++) {
					pharmacyCategoryList.get(i).setSelected(false);
				}

				PharmacyGoodsSortFragment fragment = (PharmacyGoodsSortFragment) getSupportFragmentManager()
						.findFragmentByTag("PharmacyGoodsSortFragment");

				fragment.cid = list.get(groupPosition).getCategoryList().get(0).getCid(); // 重要：点击列表进入商品列表
				fragment.refreshContent();

			} else {
				
				// Clicking the same group again only toggles its expansion and keeps the
				// selection.
				if (animatedExpandableListView.isGroupExpanded(groupPosition)) {
					animatedExpandableListView.collapseGroupWithAnimation(groupPosition);
				} else {
					animatedExpandableListView.expandGroupWithAnimation(groupPosition);
				}
			}
		}
		

		// Stored before notifying so the adapter and the next click see the new group.
		lastClick = groupPosition;

		adapter.notifyDataSetChanged();
	}

	/**
	 * 初始化子类目选中状态
	 */
	private void initSortChecked() {

		// An empty or null list leaves every flag and group unchanged.
		if (list == null || list.size() == 0) {
			return;
		}

		list.get(0).setIsChecked(true);

		initPharmacyCategorySelected(list);

		// Group 0 is expanded only when it has child categories.
		if(list.get(0).getCategoryList() !=null && list.get(0).getCategoryList().size() > 0){
			animatedExpandableListView.expandGroupWithAnimation(0);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * 初始化商品分类是否选中
	 * 
	 * @param list
	 *            药房分类数据
	 */
	private void initPharmacyCategorySelected(List<PharmacySortVO> list) {

		// Selects child 0 in every group that has children and clears the rest, so each group
		// starts on its first child.
		for (PharmacySortVO pharmacySortVO : list) {

			List<PharmacyCategory> pharmacyCategoryList = pharmacySortVO
					.getCategoryList();

			if (pharmacyCategoryList != null && pharmacyCategoryList.size() > 0) {
				for (int i = 0; i < pharmacyCategoryList.size(); i++)

					pharmacyCategoryList.get(i).setSelected(i == 0);
			}
		}
	}

	public AnimatedExpandableListView getAnimatedExpandableListView() {
		return animatedExpandableListView;
	}

	@Override
	public Loader<ObjectResult<PharmacyGoodsVO>> onCreateLoader(
			int id, Bundle args) {

		return new ThrowableLoader<ObjectResult<PharmacyGoodsVO>>(this, null) {

			@Override
			public ObjectResult<PharmacyGoodsVO> loadData()
					throws Exception {
				// Runs on the loader's background thread; the result arrives in onLoadFinished.
				return GoodsManager.getInstance().getPharmacyGoods(
						pharmacyId, 1, -1);
			}
		};
	}

	/**
	 * Shows a popup built from the goods_detail menu. The home and profile items redirect to those
	 * screens, and any other item is ignored; every click is consumed.
	 */
	public void showMenu(View v) {
        PopupMenu popupMenu= new PopupMenu(this, v);
        popupMenu.inflate(R.menu.goods_detail);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.home:
                        RedirectUtils.redirectToMain(PharmacyGoodsListActivity.this);
                        break;

                    case R.id.profile:
                        RedirectUtils.redirectToProfile(PharmacyGoodsListActivity.this);
                        break;

                    default:
                        break;
                }
                return true;
            }
        });
        popupMenu.show();
    }

	@Override
	protected void onResume() {

		super.onResume();
	}

	public Pharmacy getmPharmacy() {
		return mPharmacy;
	}

	/**
	 * Returns the pharmacy id.
	 */
	public long getListSort() {
		return pharmacyId;
	}

	public int getIsBusiness() {
		return isBusiness;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Handles only request code 0 with RESULT_OK.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			PharmacyGoodsSortFragment fragment = (PharmacyGoodsSortFragment) getSupportFragmentManager()
					.findFragmentByTag("PharmacyGoodsSortFragment");

			// The keyword is read from the result Intent, then the category header and list are
			// hidden so only the search results show.
			String keyWords = data
					.getStringExtra("PARAM_GOODS_KEYWORDS");
			// 隐藏二级药品分类
			animatedExpandableListView.setVisibility(View.GONE);
			goodsCategoryView.setVisibility(View.GONE);
			
			//存入历史
			KeywordsManager.getInstance().addHistoryKeywords(keyWords);
			
			// The keyword is written to a static field of the sort fragment, so it is shared by
			// every instance until it is changed.
			PharmacyGoodsSortFragment.searchGoodsBrief = keyWords;
			fragment.refreshContent();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Clears the keyword so it does not carry over once this instance is destroyed.
		pharmacyKeywords = null;
	}

	public PharmacyGoodsSortListFragment getmPharmacyGoodsSortListFragment() {
		return mPharmacyGoodsSortListFragment;
	}

	public void setmPharmacyGoodsSortListFragment(
			PharmacyGoodsSortListFragment mPharmacyGoodsSortListFragment) {
		this.mPharmacyGoodsSortListFragment = mPharmacyGoodsSortListFragment;
	}

	/**
	 * Routes clicks from the two action-bar buttons registered in onCreate.
	 */
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.pharmacy_goodsListStyle:
			
			// The layout toggles only when the list fragment is set, has no running loaders and is
			// not scrolling. Each toggle flips between grid and list and swaps the button icon to
			// match.
			if(null != mPharmacyGoodsSortListFragment && !mPharmacyGoodsSortListFragment.getLoaderManager().hasRunningLoaders() && !mPharmacyGoodsSortListFragment.isScroll()){
				if(mPharmacyGoodsSortListFragment.getUseGridView()){
					mPharmacyGoodsSortListFragment.ChangeListStyle(false);
					listStyleButton.setImageResource(R.drawable.suolvetubiao);
				}else{
					mPharmacyGoodsSortListFragment.ChangeListStyle(true);
					listStyleButton.setImageResource(R.drawable.liebiaotubiao);
				}
			}
			break;
        case R.id.more_button:
            showMenu(view);
			break;
		default:
			break;
		}
	}
}
