package com.garneno.kingpharmacist.ui.cart;

/** The cart as the main screen's cart tab (and GoodsToCartActivity) shows it. */
public class HomeCartFragment extends CartFragment {

	public static HomeCartFragment newInstance() {
		return new HomeCartFragment();
	}
}
