package com.teldanix.shopmodule.base;

import com.jk.libbase.ui.activity.HealthBaseFragment;

/**
 * Base of the shop's fragments: the layout, view binding, initView/setDataToView and the loading
 * dialog of HealthBaseFragment.
 */
public abstract class BaseShopFragment extends HealthBaseFragment {
}
