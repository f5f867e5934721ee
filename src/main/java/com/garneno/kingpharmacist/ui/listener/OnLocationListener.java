/*
 * Callback for delivering a Baidu location result to a UI component.
 */
package com.garneno.kingpharmacist.ui.listener;

import com.baidu.location.BDLocation;

public interface OnLocationListener extends BaseUIListener{
	public void onReceiveLocation(BDLocation location);
}
