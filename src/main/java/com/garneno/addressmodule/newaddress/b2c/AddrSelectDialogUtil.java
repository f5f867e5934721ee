/*
 * Builds two bottom picker dialogs on a shared singleton: a one-column township picker and a
 * three-column linked province/city/area picker, both fed from an AddrSelectFileModelImpl. The
 * area picker reads the model stored by initShowAreaPickerView, so that call must come first. The
 * township picker takes its model as an argument and copies its township list into options. Both
 * dialogs use the same custom layout: cancel only dismisses, while confirm calls returnData and
 * then dismisses, and the select listener hands the chosen beans to the callback.
 */
package com.garneno.addressmodule.newaddress.b2c;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.garneno.addressmodule.R;
import com.garneno.addressmodule.TownshipBean;

import java.util.ArrayList;

public class AddrSelectDialogUtil {
	private OptionsPickerView pvAreaOptions;
	private OptionsPickerView pvTownshipOptions;
	private ArrayList<TownshipBean.DataBean> options = new ArrayList<>();

	private AddrSelectFileModelImpl mImp;

	private static AddrSelectDialogUtil instance = new AddrSelectDialogUtil();

	public static AddrSelectDialogUtil getInstance() {
		if (instance == null) {
			instance = new AddrSelectDialogUtil();
		}
		return instance;
	}

	/**
	 * The mImp parameter shadows the field and is not stored, so getAddrSelectFileModelImpl still
	 * returns the model given to initShowAreaPickerView.
	 */
	public OptionsPickerView ShowTownshipPickerView(Context context, AddrSelectFileModelImpl mImp,
			final NewAddressB2CContract.selectCallback callback) {
		this.options = (ArrayList<TownshipBean.DataBean>) mImp.getTownshipBean().getData();
		pvTownshipOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(int options1, int option2, int options3, View v) {
				// Reads the options field when the user confirms, not a copy, so options1 indexes
				// whichever township list the most recent call stored.
				callback.selectTownship(AddrSelectDialogUtil.this.options.get(options1));
			}
		}).setLayoutRes(R.layout.pickerview_address, new CustomListener() {

			@Override
			public void customLayout(View v) {
				final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
				final TextView tv_confrim = (TextView) v.findViewById(R.id.tv_confrim);
				tv_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pvTownshipOptions.dismiss();
					}
				});
				tv_confrim.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// returnData reports the current wheel positions to the select listener
						// above, and dismiss runs only after that, so the callback sees the
						// selection before the dialog closes.
						pvTownshipOptions.returnData();
						pvTownshipOptions.dismiss();
					}
				});
			}
		}).setCyclic(false, false, false).setOutSideCancelable(true).build();
		pvTownshipOptions.setPicker(options);

		return pvTownshipOptions;
	}

	public AddrSelectFileModelImpl getAddrSelectFileModelImpl() {
		return mImp;
	}

	public OptionsPickerView ShowAreaPickerView(Context context, final NewAddressB2CContract.selectCallback callback) {
		pvAreaOptions = new OptionsPickerView.Builder(context, new OptionsPickerView.OnOptionsSelectListener() {
			@Override
			public void onOptionsSelect(final int options1, final int option2, final int options3, View v) {
				// The three indices work only because the model's lists are aligned by position:
				// for example (1, 0, 2) picks provinceItems[1], cityItems[1][0] and
				// areaItems[1][0][2].
				callback.selectArea(mImp.getProvinceItems().get(options1),
						mImp.getCityItems().get(options1).get(option2),
						mImp.getAreaItems().get(options1).get(option2).get(options3));
			}
		}).setLayoutRes(R.layout.pickerview_address, new CustomListener() {

			@Override
			public void customLayout(View v) {
				final TextView tv_cancel = (TextView) v.findViewById(R.id.tv_cancel);
				final TextView tv_confrim = (TextView) v.findViewById(R.id.tv_confrim);
				tv_cancel.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pvAreaOptions.dismiss();
					}
				});
				tv_confrim.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pvAreaOptions.returnData();
						pvAreaOptions.dismiss();
					}
				});
			}
		}).setCyclic(false, false, false).setOutSideCancelable(true).build();

		/** 设置三级联动效果 */
		if (mImp != null) {
			// With no model stored the dialog is built without data, but the listener above still
			// dereferences mImp on confirm.
			pvAreaOptions.setPicker(mImp.getProvinceItems(), mImp.getCityItems(), mImp.getAreaItems());
		}

		return pvAreaOptions;
	}

	public void initShowAreaPickerView(AddrSelectFileModelImpl addrSelectFileModel) {
		this.mImp = addrSelectFileModel;
	}

}
