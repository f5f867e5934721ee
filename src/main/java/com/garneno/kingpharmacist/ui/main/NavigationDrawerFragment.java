/*
 * Drives the side navigation drawer: the host activity calls setUp with its DrawerLayout, and taps
 * on the seven menu rows are mapped by onClick to positions 0–6 and routed through selectItem.
 * selectItem leaves at most one row highlighted, stores the position, closes the drawer and
 * reports the position to the activity through NavigationDrawerCallbacks, which onAttach requires
 * the activity to implement. Position 5 needs a logged-in user; without one a login screen is
 * started, and onActivityResult completes the selection when login succeeds. Each drawer state
 * change refreshes the cart and find badges from the managers, and onResume refreshes the
 * nickname.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AppManager;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.ui.BaseFragment;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.widgetmodule.widget.BadgeView;

/**
 * Fragment used for managing interactions for and presentation of a navigation
 * drawer.
 */
public class NavigationDrawerFragment extends BaseFragment implements

View.OnClickListener {



	/**
	 * Remember the position of the selected item.
	 */
	private int mCurrentSelectedPosition = -1;


	/**
	 * Created in setUp; onConfigurationChanged and onOptionsItemSelected dereference it, so setUp
	 * must run before either is reached.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	private DrawerLayout mDrawerLayout;
	/**
	 * The drawer view found in the activity by the id given to setUp; every open check and close
	 * call targets it.
	 */
	private View mFragmentContainerView;

	private View itemNearPharmacy;
	private View itemSetting;
	private View itemProfile;
	private View itemMain;
	private View itemFind;
	private View itemCategory;
	private View itemCart;
	private View mCartTx;
	private View mFindTx;
	private View header;
	private TextView nickName;
	/**
	 * Attached to the cart and find labels in onViewCreated and updated on every drawer state
	 * change.
	 */
	private BadgeView mCartTxBadge;
	private BadgeView mFindTxBadge;

	public NavigationDrawerFragment() {
	}


	/**
	 * Returns false until setUp has supplied the layout.
	 */
	public boolean isDrawerOpen() {
		return mDrawerLayout != null
				&& mDrawerLayout.isDrawerOpen(mFragmentContainerView);
	}

	public void closeDrawer() {
		if (mDrawerLayout != null) {
			mDrawerLayout.closeDrawer(mFragmentContainerView);
		}
	}

	/**
	 * Must be called after onViewCreated, because the closing selectItem(0, true) highlights
	 * itemMain and so needs the row views.
	 */
	public void setUp(int fragmentId, DrawerLayout drawerLayout) {
		mFragmentContainerView = getActivity().findViewById(fragmentId);
		mDrawerLayout = drawerLayout;

		mDrawerToggle = new ActionBarDrawerToggle(getActivity(), mDrawerLayout,
				R.drawable.main_slider, 0, 0) {
			@Override
			public void onDrawerStateChanged(int newState) {
				super.onDrawerStateChanged(newState);
				// For example, a cached sum of 3 shows the badge with text "3"; a sum of 0 or less
				// hides it.
				int count = CartManager.getInstance().getCachedCartSum();
				if (count > 0) {
					mCartTxBadge.setText(count + "");
					mCartTxBadge.show();
				} else {
					mCartTxBadge.hide();
				}
				
				boolean newFindColl = AppManager.getInstance().hasNewItemInFind();
				if(newFindColl){
					// Shown with empty text, so it marks that new items exist without giving a
					// count.
					mFindTxBadge.setText("");
					mFindTxBadge.show();
				}else{
					mFindTxBadge.hide();
				}
			}
		};

		// Defer code dependent on restoration of previous instance state.
		mDrawerLayout.post(new Runnable() {
			@Override
			public void run() {
				mDrawerToggle.syncState();
			}
		});

		// Because mCurrentSelectedPosition starts at -1, the following selectItem(0, true) always
		// gets past the equality check on the first setUp, so position 0 is highlighted and
		// reported to the activity.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
		// 加载container内数据
		selectItem(0, true);

	}

	/**
	 * Always notifies the callbacks.
	 */
	public void selectItem(int position) {
		selectItem(position, true);
	}

	/**
	 * 选择一个item
	 * 
	 * @param position
	 * @param refresh
	 *            是否通知回调
	 */
	public void selectItem(int position, boolean refresh) {
		// Tapping the row that is already selected only closes the drawer and sends no callback,
		// so the activity's content is not reloaded.
		if (mCurrentSelectedPosition == position) {
			if (mDrawerLayout != null) {
				mDrawerLayout.closeDrawer(mFragmentContainerView);
			}
		} else {
			// When no user is logged in, the method returns before clearAllSelection and before
			// the position is stored, so the previous row stays highlighted until the login result
			// arrives.
			if (position == 5) {
				// 跳转到用户中心
				if (!AccountManager.getInstance().hasLogin()) {
					// 用户未登陆,转向登陆
					Intent toLoginIntent = new Intent(getActivity(),
							LoginActivity.class);
					// Request code 9533 is the value matched in onActivityResult to finish
					// selecting the profile row.
					startActivityForResult(toLoginIntent, 9533);
					return;
				} else {
					itemProfile.setSelected(true);
				}
			}
			clearAllSelection();

			mCurrentSelectedPosition = position;

			// A position outside 0–6 clears every row and highlights none, but it is still stored
			// and reported.
			switch (mCurrentSelectedPosition) {
			case 0:
				itemMain.setSelected(true);
				break;
			case 1:
				itemCategory.setSelected(true);
				break;
			case 2:
				itemNearPharmacy.setSelected(true);
				break;
			case 3:
				itemFind.setSelected(true);
				break;
			case 4:
				itemCart.setSelected(true);
				break;
			case 5:
				itemProfile.setSelected(true);
				break;
			case 6:
				itemSetting.setSelected(true);
				break;
			}

			closeDrawer();
			// Passing refresh as false updates the highlight and closes the drawer without telling
			// the activity.
			if (mCallbacks != null && refresh) {
				mCallbacks.onNavigationDrawerItemSelected(position);
			}

		}

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled login leaves the earlier selection and highlight untouched.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}

		switch (requestCode) {
		case 9533:
			// login
			if (resultCode == Activity.RESULT_OK) {
				// Repeats the work of selectItem(5) directly, skipping its equality check and
				// login test because login has just succeeded.
				clearAllSelection();
				itemProfile.setSelected(true);
				mCurrentSelectedPosition = 5;
				closeDrawer();
				if (mCallbacks != null) {
					mCallbacks.onNavigationDrawerItemSelected(5);
				}
			}
			break;
		default:
			break;
		}

	}

	private NavigationDrawerCallbacks mCallbacks;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Throws ClassCastException if the activity does not implement NavigationDrawerCallbacks.
		mCallbacks = (NavigationDrawerCallbacks) activity;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Nulled so that a selection made after detach skips the callback instead of calling a
		// detached activity.
		mCallbacks = null;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	public ActionBar getActionBar() {
		return ((ActionBarActivity) getActivity()).getSupportActionBar();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Child views of this layout are looked up in onViewCreated.
		return inflater.inflate(R.layout.f_navi, container, false);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		itemCart = view.findViewById(R.id.item_cart);
		mCartTx = view.findViewById(R.id.cart_tx);
		// The badge is attached to the cart label view, and its text is filled in later by the
		// drawer listener.
		mCartTxBadge = new BadgeView(getActivity(), mCartTx);
		mCartTxBadge.setBadgePosition(5);
		mCartTxBadge.setTextSize(12);
		itemCategory = view.findViewById(R.id.item_category);
		itemFind = view.findViewById(R.id.item_find);
		mFindTx = (TextView)view.findViewById(R.id.find_tx);
		mFindTxBadge = new BadgeView(getActivity(), mFindTx);
		mFindTxBadge.setBadgePosition(5);
		mFindTxBadge.setTextSize(8);
		itemMain = view.findViewById(R.id.item_main);
		itemProfile = view.findViewById(R.id.item_profile);
		itemSetting = view.findViewById(R.id.item_setting);

		itemNearPharmacy = view.findViewById(R.id.item_near_pharmacy);
		header = view.findViewById(R.id.header);
		nickName = (TextView) view.findViewById(R.id.nick_name);

		// for more items, add click listener
		itemCart.setOnClickListener(this);
		itemCategory.setOnClickListener(this);
		itemFind.setOnClickListener(this);
		itemMain.setOnClickListener(this);
		itemProfile.setOnClickListener(this);
		itemSetting.setOnClickListener(this);
		itemNearPharmacy.setOnClickListener(this);
		// The header is handled in onClick next to the rows, but it does not have a position of
		// its own.
		header.setOnClickListener(this);

	}

	@Override
	public void onDestroyView() {
		// After this the row references stay null until onViewCreated runs again.
		itemCart = null;
		itemCategory = null;
		itemFind = null;
		itemMain = null;
		itemProfile = null;
		itemSetting = null;

		itemNearPharmacy = null;
		super.onDestroyView();
	}

	/**
	 * Callbacks interface that all activities using this fragment must implement
	 * .
	 */
	public interface NavigationDrawerCallbacks {
		/**
		 * Called when an item in the navigation drawer is selected.
		 */
		void onNavigationDrawerItemSelected(int position);
	}

	@Override
	public void onClick(View v) {

		// for more items ,add click response
		switch (v.getId()) {
		// When no user is logged in, login starts without a result request, so the drawer
		// selection does not change; the nickname is updated by refreshDrawer when the fragment
		// resumes.
		case R.id.header:
			if (!AccountManager.getInstance().hasLogin()) {
				// 用户未登陆,转向登陆
				Intent toLoginIntent = new Intent(getActivity(),
						LoginActivity.class);
				startActivity(toLoginIntent);
				closeDrawer();
			} else {
				// 跳转到用户中心
				selectItem(5);
			}
			break;
		case R.id.item_main:
			selectItem(0);
			break;
		case R.id.item_category:
			selectItem(1);
			break;
		case R.id.item_near_pharmacy:
			selectItem(2);
			break;
		case R.id.item_find:
			selectItem(3);
			break;
		case R.id.item_cart:
			selectItem(4);
			break;
		case R.id.item_profile:
			selectItem(5);
			break;
		case R.id.item_setting:
			selectItem(6);
			break;
		}
	}

	/**
	 * Called before one row is highlighted, so that at most one row shows as selected.
	 */
	private void clearAllSelection() {
		itemMain.setSelected(false);
		itemCategory.setSelected(false);
		itemNearPharmacy.setSelected(false);
		itemFind.setSelected(false);
		itemCart.setSelected(false);
		itemProfile.setSelected(false);
		itemSetting.setSelected(false);
	}

	@Override
	public void onResume() {
		super.onResume();
		refreshDrawer();

	}

	/**
	 * Shows the account name when a user is logged in, otherwise the label "登录" (login).
	 */
	public void refreshDrawer() {
		if (AccountManager.getInstance().hasLogin()) {
			nickName.setText(AccountManager.getInstance().getName());
		} else {
			nickName.setText("登录");
		}
	}

}
