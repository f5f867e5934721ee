/*
 * Shows the shopping cart as an expandable list with one group per pharmacy, and keeps the bottom
 * bar and the host's cart badge in step with it. Loading runs through a restartable loader. When
 * logged in, it syncs any locally stored items to the server or fetches the server cart; when
 * logged out, it reads the local cart. onLoadFinished attaches a Pharmacy header to each cart and
 * folds plain goods into one activity group, then updates the badge and calls onCartChanged. The
 * shared fields cartList, currentEditStatus and localeCart decide which bottom bar shows (totals
 * and settle, or select-all and delete) and which delete request is sent after the confirm dialog.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.github.kevinsawicki.wishlist.ViewUtils;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.adapter.CartAdapter;
import com.garneno.kingpharmacist.data.Base;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListAc;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.Pharmacy;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.account.LoginActivity;
import com.garneno.kingpharmacist.ui.main.MainActivity;
import com.garneno.kingpharmacist.ui.order.PrepareOrderActivity;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.garneno.kingpharmacist.utils.MathUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class CartFragment extends ProgressFragment implements ExpandableListView.OnGroupClickListener, LoaderManager.LoaderCallbacks<ListResult<Cart>>, View.OnClickListener, Constant {
	/**
	 * Static, so the value is shared by every instance; while it is above zero, onCartChanged
	 * keeps the settle button disabled whatever is selected.
	 */
	private static int toCallShowLoadingNum=0;
	/**
	 * Null until the first load finishes; the loader and the delete callbacks replace it as a
	 * whole and hand it to the adapter through setData.
	 */
	private List<Cart> cartList;
	private ExpandableListView exp;
	private CartAdapter adapter;
	
	/**
	 * Flipped by the edit button; it picks the visible bottom bar and the branch onCartChanged
	 * takes.
	 */
	boolean currentEditStatus;//当前购物车处于编辑状态没？
	private TextView checkedGoodsCount,totalPrice,cart_icon,qmy_cart_edit;
	private String resourceSelectCount, resourcePrice;
	private Button gotoSettle;
	private View mCartEmptyLayout, mSync, mContentLayout;
	private View action;
	/**
	 *购物车空
	 */
	private Button mGoAround;
	private CheckBox check_all;
	/**
	 * 删除
	 */
	private Button cart_goods_del;
	/**
	 * 编辑新
	 */
	private View cart_bottom_edit_layout;
	/**
	 * 底部新
	 */
	private View cart_bottom_layout;
	private TextView goods_total_price;
	private TextView goods_total_sale;
	private RelativeLayout mCartLoading;
	/**
	 * Written in loadData on the loader's background thread and read on the main thread in
	 * onLoadFinished and when deleting, where it chooses goods-based or id-based deletion.
	 */
	private boolean localeCart;//是不是未登录状态
	/**
	 * Used inside anonymous classes, where this would mean the inner object; loadData locks on its
	 * activity.
	 */
	private final CartFragment cartFragment=this;
	private Handler mHandler;

	public static CartFragment newInstance() {
		return new CartFragment();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// Bound to the main looper so callers of getmHandler can post UI work from other threads.
		mHandler=new Handler(getActivity().getMainLooper());
		return inflater.inflate(R.layout.f_cart, container, false);
	}

	public void onViewCreated(final View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// MainActivity supplies both the edit button from its action view and the badge;
		// GoodsToCartActivity supplies only the edit button, so cart_icon stays null there and
		// setIcon skips that host.
		if (getActivity() instanceof MainActivity){
			action = ((MainActivity)getActivity()).getActionView();
			qmy_cart_edit = (TextView)action.findViewById(R.id.qmy_cart_edit);
			qmy_cart_edit.setText("编辑");
			qmy_cart_edit.setOnClickListener(this);
			cart_icon = (TextView)getActivity().findViewById(R.id.cart_icon);
		}else if (getActivity() instanceof GoodsToCartActivity){
			GoodsToCartActivity activity=(GoodsToCartActivity)getActivity();
			qmy_cart_edit=activity.getTvEdit();
			qmy_cart_edit.setText("编辑");
		}

		exp = (ExpandableListView) view.findViewById(R.id.cart_content);
		// cartList is usually still null here; the adapter gets real data later through setData.
		adapter = new CartAdapter(cartList, getActivity().getLayoutInflater(), this, currentEditStatus,exp);
		exp.setAdapter(adapter);
		exp.setOnGroupClickListener(this);
		exp.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView paramAbsListView, int paramInt) {
				// When a scroll starts, any open soft keyboard is hidden and focus moves to the
				// list, so no input field in a row keeps focus.
				InputMethodManager imm = (InputMethodManager) paramAbsListView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);  
			    if(imm.isActive()){  
			    	imm.hideSoftInputFromWindow(paramAbsListView.getApplicationWindowToken(), 0);  
			    	exp.requestFocus();
			    } 
			}
			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
					int totalItemCount) {
			}
		});

		mSync = view.findViewById(R.id.cart_sync);
		mSync.setOnClickListener(this);

		checkedGoodsCount = (TextView)view.findViewById(R.id.checked_goods_count);
		resourceSelectCount = getResources().getString(R.string.f_cart_goods_count);

		totalPrice = (TextView)view.findViewById(R.id.total_price);
		resourcePrice = getResources().getString(R.string.f_cart_price);
		
		gotoSettle = (Button)view.findViewById(R.id.goto_settle);
		gotoSettle.setOnClickListener(this);

		mCartEmptyLayout = view.findViewById(R.id.empty_layout);
		mContentLayout = view.findViewById(R.id.content_layout);
		mGoAround = (Button)view.findViewById(R.id.go_around);
		
		cart_bottom_layout=view.findViewById(R.id.cart_bottom_layout);
		check_all=(CheckBox)view.findViewById(R.id.check_all);
		cart_goods_del=(Button)view.findViewById(R.id.cart_goods_del);
		cart_bottom_edit_layout=view.findViewById(R.id.cart_bottom_edit_layout);
		// Looked up in the activity layout, not in this fragment's view.
		mCartLoading =(RelativeLayout)getActivity().findViewById(R.id.cart_loading);

		goods_total_price=(TextView)view.findViewById(R.id.goods_total_price);
		goods_total_sale=(TextView)view.findViewById(R.id.goods_total_sale);

		mGoAround.setOnClickListener(this);
		check_all.setOnClickListener(this);
		cart_goods_del.setOnClickListener(this);

		// Sets up the empty or content layout and the bottom bar from the current cartList before
		// the loader delivers, so the empty layout shows when the list is still null.
		onCartChanged();
	}

	public Button getGotoSettle() {
		return gotoSettle;
	}

	/**
	 * Consumes every group click so groups cannot collapse; together with expandAll, all
	 * pharmacies stay open.
	 */
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		return true;
	}

	public void onResume() {
		super.onResume();
		// Every resume shows the progress view and reloads, so changes made on other screens
		// appear here.
		showProgress();
		fresh();
	}

	public Handler getmHandler() {
		return mHandler;
	}

	/**
	 * With cache true the count comes from CartManager's cached sum, otherwise from num. Zero or
	 * less hides the badge, and larger values are capped, e.g. 120 shows "99". Only the
	 * MainActivity host has a badge.
	 */
	public void setIcon(boolean cache, int num){
		if (getActivity() instanceof MainActivity){
			if (cache){
				if (CartManager.getInstance().getCachedCartSum() > 0){
					int c = CartManager.getInstance().getCachedCartSum();
					cart_icon.setVisibility(View.VISIBLE);
					cart_icon.setText("" + Math.min(c, 99));
				}else
					cart_icon.setVisibility(View.GONE);
			}else{
				if (num <= 0)
					cart_icon.setVisibility(View.GONE);
				else{
					cart_icon.setVisibility(View.VISIBLE);
					cart_icon.setText("" + Math.min(num, 99));
				}
			}
		}
	}

	/**
	 * Parses the badge text back to a number. Any failure, such as a null badge under
	 * GoodsToCartActivity or empty text, yields 0, and because of the cap the result is at most
	 * 99.
	 */
	public int getIcon(){
		int num = 0;
		try {
			num = Integer.valueOf(cart_icon.getText().toString().trim());
		} catch (Exception e) {}
		return num;
	}

	@Override
	public Loader<ListResult<Cart>> onCreateLoader(int arg0, Bundle arg1) {
		// loadData runs off the main thread. When logged in and the local cart holds items,
		// syncCart merges them into the account; otherwise the server list is fetched. Locking on
		// the activity serializes concurrent loads started from the same activity.
		return new ThrowableLoader<ListResult<Cart>>(getActivity(), null) {
			@Override
			public ListResult<Cart> loadData() throws Exception {
				ListResult<com.garneno.kingpharmacist.data.Cart> cartResult;
				if (AccountManager.getInstance().hasLogin()){
					localeCart=false;
					synchronized (cartFragment.getActivity()) {
						ListResult<com.garneno.kingpharmacist.data.Cart> result=CartManager.getInstance().localCartList();
						if (result.ok()&&result.getData()!=null&&result.getData().size()>0){
							cartResult = CartManager.getInstance().syncCart();
						}else {
							cartResult = CartManager.getInstance().cartList();
						}
					}
				}else{
					localeCart=true;
					cartResult = CartManager.getInstance().localCartList();
				}

				//异步刷新本地缓存
				new RefreshCartTask(cartResult).execute();

				return cartResult;
			}
		};
	}

	@Override
	public void onLoadFinished(Loader<ListResult<Cart>> loader, ListResult<Cart> cartListResult) {
		// A null or failed result shows the error view, whose click handler reloads.
		if (cartListResult != null && cartListResult.ok()) {
			
			showContent();
			
			if (localeCart)
				mSync.setVisibility(View.VISIBLE);
			else
				mSync.setVisibility(View.GONE);

			// Each cart gets a fresh Pharmacy header built from its id, name and coupon flag. num
			// sums product counts for the badge: carts with a plain listCart have it wrapped into
			// a single ListAc from getNoAcList, replacing any activity list; carts without one are
			// counted through their activity groups. Example: goods with 2 and 3 units give num 5
			// and a badge of "5".
			cartList = cartListResult.getData();
			int num = 0;
			if (cartList != null && cartList.size() > 0) {
				for (Cart cartVo : cartList) {
					long pharmacyId = cartVo.getPharmacyId();
					String pharmacyName = cartVo.getPharmacyName();
					Pharmacy pvo = new Pharmacy();
					pvo.setPharmacyId(pharmacyId);
					pvo.setPharmName(pharmacyName);
					pvo.setIsCoupon(cartVo.getIsCoupon());
					cartVo.setPharmacy(pvo);

					List<Goods> gs = cartVo.getListCart();
					if (gs == null || gs.size() == 0) {
						if (cartVo.getListActivity() != null) {
							List<ListAc> lac = cartVo.getListActivity();
							for (ListAc ac : lac) {
								List<Goods> list = ac.getListCart();
								for (Goods g : list)
									num += g.getProductNum();
							}
						}
					} else {
						List<ListAc> listAcs = new ArrayList<>();
						listAcs.add(ListAc.getNoAcList(gs));
						cartVo.setListActivity(listAcs);

						for (Goods g : gs) {
							num += g.getProductNum();
						}
					}
				}
				adapter.setData(cartList);
				expandAll();
				ViewUtils.setGone(mCartEmptyLayout, true);
				ViewUtils.setGone(mContentLayout, false);
				qmy_cart_edit.setVisibility(View.VISIBLE);
			} else {
				ViewUtils.setGone(mCartEmptyLayout, false);
				ViewUtils.setGone(mContentLayout, true);
				qmy_cart_edit.setVisibility(View.GONE);
			}
			// The badge is set from the freshly counted total, not the cached one, before totals
			// are recomputed.
			setIcon(false, num);
			onCartChanged();
		} else {
			showError();
		}
	}

	@Override
	public void onLoaderReset(Loader<ListResult<Cart>> arg0) {

	}

	/**
	 * Requires a non-null cartList; it is called only after the list has been checked to be
	 * non-empty.
	 */
	private void expandAll() {
		for (int i = 0; i < cartList.size(); i++) {
			exp.expandGroup(i);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_edit:
		case R.id.qmy_cart_edit: //管理
			StatisticsUtil.setStatistics("cartEdit", TAG);
			MobclickAgent.onEvent(getActivity(), "cartEdit");
			// Every pharmacy and goods check is cleared so selections made in one mode never carry
			// into the other. The edit button is visible only when cartList is non-empty, per
			// onCartChanged, so the loop has data. Leaving edit mode also reloads from the source.
			currentEditStatus = !currentEditStatus;
			for (Cart cart : cartList) {
				cart.getPharmacy().setChecked(false);
				for (Base data : cart.getToListViewShowDate()) {
					if (data instanceof Goods){
						Goods goods = (Goods) data;
						goods.setChecked(false);
					}
				}
			}
			if (currentEditStatus){
				qmy_cart_edit.setText("完成");
				ViewUtils.setGone(cart_bottom_edit_layout, false);
				ViewUtils.setGone(cart_bottom_layout, true);
			}else{
				qmy_cart_edit.setText("编辑");
				ViewUtils.setGone(cart_bottom_edit_layout, true);
				ViewUtils.setGone(cart_bottom_layout, false);
				showProgress();
				fresh();
			}
			// The adapter gets the new mode together with the list whose checks were just cleared.
			adapter.setEditStatus(currentEditStatus, cartList);
			break;
		// Sends the logged-out user to login with a marker type; after that the loader's logged-in
		// path syncs the local items into the account.
		case R.id.cart_sync: // 同步购物车
			Intent intent = new Intent(getActivity(), LoginActivity.class);
			intent.putExtra("type", "LOGIN_TO_CART");
			startActivity(intent);
			break;
		case R.id.go_around:// 逛一逛
			if (getActivity() instanceof MainActivity)
				((MainActivity) getActivity()).selectItem(0);
			else
				RedirectUtils.redirectToHome(getActivity());
			break;
		case R.id.goto_settle: // 去结算
			// Only one cart is sent to order preparation: the first pharmacy that has checked
			// goods, reduced to those goods.
			if (AccountManager.getInstance().hasLogin()) {
				Intent i = new Intent(getActivity(), PrepareOrderActivity.class);
				i.putExtra("PARAM_ORDERPARE_PARAM_CART", getPrepareOrderCart());
				startActivity(i);
			} else
				startActivity(new Intent(getActivity(), LoginActivity.class));
			break;
		case R.id.check_all:// 是不是全选
			isCheckedAll(check_all.isChecked());
			break;
		case R.id.cart_goods_del:// 删除商品
			StatisticsUtil.setStatistics("cartEditDelete", TAG);
			MobclickAgent.onEvent(getActivity(), "cartEditDelete");
			// Both the selected Goods and their cart ids are collected; deleteProduct uses only
			// one of them, depending on localeCart.
			deleteProduct(delLocalCartGoodses(),delCartGoodses());
			break;
		default:
			break;
		}
	}

	/**删除购物车商品
	 * 是单个删除
	 * @param goods
	 */
	public void deleteProductOne(Goods goods,String cartId) {
		List<Goods> goodses=new ArrayList<Goods>();
		goodses.add(goods);

		List<String> cartIds=new ArrayList<String>();
		cartIds.add(cartId);

		cartFragment.deleteProduct(goodses,cartIds);
	}

	/**删除商品
	 */
	public void deleteProduct(final List<Goods> goodses,final List<String> cartIds) {
		// Nothing is deleted unless the positive button is pressed; the negative button only
		// closes the dialog.
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
        builder.setMessage("确定删除商品？");  
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {  
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // A local-cart delete reloads everything through fresh(), which also
                        // recomputes the badge. An account-cart delete updates the adapter in
                        // place and recomputes the badge from the returned carts.
                        if (localeCart){
                        	// Deletes by Goods objects. On success the returned carts get Pharmacy
                        	// headers again and go to the adapter, or the empty layout shows, and
                        	// then fresh reloads through onLoadFinished; an unsuccessful result
                        	// only shows its message.
                        	new DeleteCartTask(getActivity(),goodses,localeCart){
                        		protected void onSuccess(ListResult<Cart> result) throws Exception {
                        			super.onSuccess(result);
                        			if (result != null && result.ok()) {
                        				cartList = result.getData();
										if (result.getData() != null && result.getData().size() > 0) {
											for (Cart cartVo : cartList) {
												long pharmacyId = cartVo.getPharmacyId();
												String pharmacyName = cartVo.getPharmacyName();
												Pharmacy pvo = new Pharmacy();
												pvo.setPharmacyId(pharmacyId);
												pvo.setPharmName(pharmacyName);
												pvo.setIsCoupon(cartVo.getIsCoupon());
												cartVo.setPharmacy(pvo);
											}
											adapter.setData(cartList);
										} else {
											ViewUtils.setGone(mCartEmptyLayout, false);
											ViewUtils.setGone(mContentLayout, true);
											qmy_cart_edit.setVisibility(View.GONE);
										}
										//修改购物车提示编号
										fresh();
									} else
                        				Toaster.showShort(getActivity(), result.getMsg());
                        		};
							}.start();
                        }else{
                            // Deletes by cart id strings. The returned carts are re-headed and set
                            // on the adapter without a reload, so onLoadFinished's activity-group
                            // folding is not applied to them.
                            new DeleteCartTask(getActivity(),cartIds){
								protected void onSuccess(ListResult<Cart> result) throws Exception {
									super.onSuccess(result);
									if (result != null && result.ok()) {
										cartList = result.getData();
										if (result.getData() != null && result.getData().size() > 0) {
											for (Cart cartVo : cartList) {
												long pharmacyId = cartVo.getPharmacyId();
												String pharmacyName = cartVo.getPharmacyName();
												Pharmacy pvo = new Pharmacy();
												pvo.setPharmacyId(pharmacyId);
												pvo.setPharmName(pharmacyName);
												pvo.setIsCoupon(cartVo.getIsCoupon());
												cartVo.setPharmacy(pvo);
											}
											//刷新页面数据源。则不走页面重新刷新
											adapter.setData(cartList);
										} else {
											ViewUtils.setGone(mCartEmptyLayout, false);
											ViewUtils.setGone(mContentLayout, true);
											qmy_cart_edit.setVisibility(View.GONE);
											//修改购物车提示编号
											setIcon(true,0);
										}
										//修改购物车提示编号
										setIcon(false,RefreshCartTask.getSize(result));


									} else
										Toaster.showShort(getActivity(), result.getMsg());
								}
							}.start();
						}
                    }  
                });
        builder.setNegativeButton("取消", new android.content.DialogInterface.OnClickListener() {  
              
            public void onClick(DialogInterface dialog, int which) {  
                dialog.dismiss();  
            }  
        });  
        builder.create().show();
	}

	/**
	 * 刷新界面
	 */
	public void fresh() {
		// Restarting loader 0 drops any earlier result and runs loadData again; onLoadFinished
		// then updates the list, badge and totals.
		getLoaderManager().restartLoader(0, null, this);
	}
	
	/**
	 * 是不是全选
	 * @param checkAll
	 */
	public void isCheckedAll(Boolean checkAll) {
		for (int i = 0; i < cartList.size(); i++) {
			Cart cart = cartList.get(i);
			cart.getPharmacy().setChecked(checkAll);
			for (Base data : cart.getToListViewShowDate()) {
				if (data instanceof Goods){
					Goods goods = (Goods) data;
					goods.setChecked(checkAll);
				}
			}
		}
		adapter.setData(cartList);
	}
	
	/**
	 * 购物车改变
	 */
	public void onCartChanged() {
		// The edit button is shown only when there is at least one cart, which the edit toggle
		// depends on.
		if (cartList != null && cartList.size() > 0) {
			ViewUtils.setGone(mCartEmptyLayout, true);
			ViewUtils.setGone(mContentLayout, false);
			qmy_cart_edit.setVisibility(View.VISIBLE);
		} else {
			ViewUtils.setGone(mCartEmptyLayout, false);
			ViewUtils.setGone(mContentLayout, true);
			qmy_cart_edit.setVisibility(View.GONE);
		}

		if(!currentEditStatus){
			// Normal mode. For carts with a plain listCart, checked goods add their units to the
			// count and units times price to the total; e.g. 2 × 10.5 and 1 × 4 give a count of 3
			// and a total of 25.0. Other carts add their own selected count and money plus each
			// ListAc discount: selected money 50 with discounts 5 and 3 gives a sale of 8 and a
			// payable amount of 42.
			float mTotal = 0f;
			int selectCount = 0;
			double totalSale = 0;
			if(cartList != null) {
				for(Cart c : cartList){
					List<Goods> goodsList = c.getListCart();
					if(goodsList != null && goodsList.size() > 0){
						for(Goods g : goodsList){
							if(g.isChecked()){
								int num = g.getProductNum();
								float price = g.getPrice();
								selectCount += num;
								mTotal += num * price;
							}
						}
					}else{
						if(c.getSelectedGoodsCount()!=0){
							selectCount += c.getSelectedGoodsCount();
							mTotal += c.getSelectedGoodsMoney();
							List<ListAc> listAcs = c.getListActivity();
							if(listAcs!=null&&listAcs.size()>0){
								for(ListAc ac : listAcs){
									totalSale += ac.getDiscountAmount()!=null?ac.getDiscountAmount().doubleValue():0;
								}
							}
						}
					}
				}
			}
			checkedGoodsCount.setText(String.format(resourceSelectCount, selectCount));
			goods_total_price.setText(String.format(resourcePrice, MathUtils.formatPrice(mTotal)));
			goods_total_sale.setText(String.format(resourcePrice, MathUtils.formatPrice(totalSale)));
			// The payable amount is clamped at zero when discounts exceed the total.
			totalPrice.setText(String.format(resourcePrice, MathUtils.formatPrice(mTotal-totalSale<=0?0:mTotal-totalSale)));
			if (selectCount == 0)
				gotoSettle.setEnabled(false);
			else
				gotoSettle.setEnabled(true);
			if(toCallShowLoadingNum>0){
				gotoSettle.setEnabled(false);
			}
		}else{
			// Edit mode. The first scan stops at the first unchecked Goods, and setting i to the
			// size plus the break leaves both loops; the second scan stops at the first checked
			// one. With no carts, select-all ends up checked and delete disabled.
			boolean isAllChecked=true;
			boolean isChecked=false;
			if (cartList!=null) {
				for (int i=0;i<cartList.size();i++) {
					Cart cart = cartList.get(i);
					for (int j=0;j<cart.getToListViewShowDate().size();j++) {
						Base data=cart.getToListViewShowDate().get(j);
						if (data instanceof Goods){
							Goods goods = (Goods) data;
							if (!goods.isChecked()) {
								isAllChecked=false;
								i=cartList.size();
								break;
							}
						}
					}
				}

				for (int i=0;i<cartList.size();i++) {
					Cart cart = cartList.get(i);
					for (int j=0;j<cart.getToListViewShowDate().size();j++) {
						Base data=cart.getToListViewShowDate().get(j);
						if (data instanceof Goods){
							Goods goods = (Goods) data;
							if (goods.isChecked()) {
								isChecked = true;
								i=cartList.size();
								break;
							}
						}
					}
				}
			}
			if(isAllChecked){
				check_all.setChecked(true);
			}
			else{
				check_all.setChecked(false);
			}
			
			if(isChecked){
				cart_goods_del.setEnabled(true);
			}else{
				cart_goods_del.setEnabled(false);
			}
		}
	}

	/**
	 * Only swaps the reference; the adapter and the totals are not refreshed.
	 */
	public void setCartList(List<Cart> cartList) {
		this.cartList = cartList;
	}

	public List<Cart> getCartList() {
		return cartList;
	}

	/**
	 * 生成订单购物车
	 * @return
	 */
	private Cart getPrepareOrderCart() {
		Cart pharmacyCart = getSelectedCartItem();
		Cart cart;
		if (pharmacyCart != null) {
			cart = new Cart();
			cart.setPharmacyId(pharmacyCart.getPharmacyId());
			List<Goods> goodsList = new ArrayList<Goods>();
			for (ListAc ac : pharmacyCart.getListActivity()) {
				for (Goods goods : ac.getListCart()) {
					if (goods.isChecked()) {
						goodsList.add(goods);
					}
				}
			}
			cart.setListCart(goodsList);
		} else {
			cart = null;
		}
		return cart;
	}

	/**
	 * 第一个含有选中商品的购物车
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private Cart getSelectedCartItem() {
		if(cartList != null) {
			Cart cart;
			for(Iterator iterator = cartList.iterator(); iterator.hasNext();) {
				cart = (Cart) iterator.next();
				List<Base> datas = cart.getToListViewShowDate();
				if(datas != null && datas.size() > 0) {
					
					for(Iterator iterator2 = datas.iterator(); iterator2.hasNext();) {
						Base data= (Base) iterator2.next();
						if(data instanceof Goods){
							Goods g = (Goods) data;
							if(g.isChecked()){
								return cart;
							}
						}
					}
				}
			}
			return null;
		} else {
			return null;
		}
	}

	public boolean isLocaleCart() {
		return localeCart;
	}
	
	/**
	 * 错误视图点击
	 */
	@Override
	protected void onErrorViewClick(View v) {
		showProgress();
		getLoaderManager().restartLoader(0, null, this);
	}
	
	/**
	 * 获得购物车中选中商品
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private List<Goods> delLocalCartGoodses() {
		List<Goods> delLocalCartGoodses = new ArrayList<Goods>();
		if(cartList != null){
			for(Iterator iterator = cartList.iterator(); iterator.hasNext();) {
				Cart c = (Cart) iterator.next();
				List<Base> datas = c.getToListViewShowDate();
				if(datas != null){
					for(Iterator iterator2 = datas.iterator(); iterator2.hasNext();) {
						Base data= (Base) iterator2.next();
						if(data instanceof Goods){
							Goods g = (Goods) data;
							if(g.isChecked()){
								delLocalCartGoodses.add(g);
							}
						}
					}
				}
			}
		}
		return delLocalCartGoodses;
	}

	/**
	 * 获得购物车中选中商品的购物车ID
	 * @return
	 */
	@SuppressWarnings("unchecked")
	private List<String> delCartGoodses() {
		List<String> delCartGoodses = new ArrayList<String>();
		if(cartList != null){
			for(Iterator iterator = cartList.iterator(); iterator.hasNext();) {
				Cart c = (Cart) iterator.next();
				List<Base> datas = c.getToListViewShowDate();
				if(datas != null){
					for(Iterator iterator2 = datas.iterator(); iterator2.hasNext();) {
						Base data= (Base) iterator2.next();
						if(data instanceof Goods){
							Goods g = (Goods) data;
							if(g.isChecked()){
								delCartGoodses.add(g.getCartId()+"");
							}
						}
					}
				}
			}
		}
		return delCartGoodses;
	}

}
