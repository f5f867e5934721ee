/*
 * Defines the MVP contract for rough address selection: RoughAddressActivity implements View, a
 * concrete Presenter loads, refreshes and submits addresses, and the Model is typed on
 * AddressBean.
 */
package com.garneno.userinfo.address.roughaddress;

import com.garneno.basemodule.BaseModelImpl;
import com.garneno.basemodule.BasePresenter;
import com.garneno.basemodule.BaseView;
import com.garneno.support.http.api.address_api.AddressBean;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.City;
import com.garneno.support.http.api.address_api.DeliveryAddress;

import java.util.List;

public interface RoughAddressContract
{
	interface View extends BaseView<RoughAddressActivity> {
		/** poi列表*/
		void setAdapter(RoughListAdapter adapter);
		/** 点击item的回调*/
		void clickRoughAddressItem(int position);
		/** 选择城市后*/
		void clickCityItem(City city);
		/** 点击搜索结果*/
		void clickSearchResultItem(BDAddressVO addressVO);
	}

	interface Model extends BaseModelImpl<AddressBean> {
	}

	/**
	 * updateAddressVOs receives each new POI list, and submitAddress is used only when an existing
	 * address is being updated.
	 */
	abstract class Presenter extends BasePresenter<RoughAddressContract.View, RoughAddressContract.Model> {
		public Presenter(RoughAddressContract.View baseView) {
			super(baseView);
		}
		/** 开始去加载数据*/
		public abstract void startToloadData();
		/** 刷新地址列表*/
		public abstract void updateAddressVOs(List<BDAddressVO> addressVOs);
		/** 提交地址修改*/
		public abstract void submitAddress(DeliveryAddress address);
	}

}
