/*
 * Shows further details of one drug store, read as a DrugStoreInfo from the intent extras under
 * the key "drugStoreInfo". Each value goes into the TextView of a matching table row. A row whose
 * value is empty is hidden, so the screen lists only the fields the store actually has. The
 * injection framework runs init once the views are bound, and init fills the rows after the
 * base-screen chrome has been adjusted.
 */
package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.DrugStoreInfo;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.Utils;

@InjectLayer(parent = R.id.body, value = R.layout.ac_drugstoreintro_moreinfo)
public class MoreAboutDrugStoreActivity extends BaseActivity {

	/**
	 * Holds the eight label rows and their text views. Each tr_ row is paired with the tv_ view of
	 * the same suffix when initViews fills them.
	 */
	class Views {
		TableRow tr_moreinfo_contact, tr_moreinfo_mp, tr_moreinfo_qq, tr_moreinfo_nearby_station, tr_moreinfo_access_station, tr_business_license_id, tr_gsp_id, tr_business_permits_id;
		TextView tv_moreinfo_contact, tv_moreinfo_mp, tv_moreinfo_qq, tv_moreinfo_nearby_station, tv_moreinfo_access_station, tv_business_license_id, tv_gsp_id, tv_business_permits_id;
	}

	/**
	 * Stays null when the intent has no extras or the key is absent. In that case no row is
	 * touched and the layout defaults show.
	 */
	private DrugStoreInfo drugStoreInfo;

	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "clicks"))
	Views vs;

	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		initViews();
		setRightHide();
		setTitle(getResources().getString(R.string.more_about_druginfo));
	}

	private void initViews() {
		Bundle bundle = this.getIntent().getExtras();
		if (bundle != null) {
			// The cast assumes the extra was stored as a serializable DrugStoreInfo.
			drugStoreInfo = (DrugStoreInfo) bundle.getSerializable("drugStoreInfo");
		}
		// Only runs when info was supplied. Without it, every row keeps its layout text and
		// visibility.
		if (drugStoreInfo != null) {
			TextViewPro(vs.tr_moreinfo_contact, vs.tv_moreinfo_contact, drugStoreInfo.getPharmMan());
			TextViewPro(vs.tr_moreinfo_mp, vs.tv_moreinfo_mp, drugStoreInfo.getContactMobie());
			TextViewPro(vs.tr_moreinfo_qq, vs.tv_moreinfo_qq, drugStoreInfo.getPharmQq());
			TextViewPro(vs.tr_moreinfo_nearby_station, vs.tv_moreinfo_nearby_station, drugStoreInfo.getNearestBusStop());
			TextViewPro(vs.tr_moreinfo_access_station, vs.tv_moreinfo_access_station, drugStoreInfo.getBusLines());
			TextViewPro(vs.tr_business_license_id, vs.tv_business_license_id, drugStoreInfo.getLisenceCode());
			TextViewPro(vs.tr_gsp_id, vs.tv_gsp_id, drugStoreInfo.getGspCode());
			TextViewPro(vs.tr_business_permits_id, vs.tv_business_permits_id, drugStoreInfo.getBusinessCardCode());
		}
	}

	/**
	 * Hides the whole row with GONE, so it takes no space, whenever Utils.isNull reports the
	 * content as empty. Otherwise it only sets the text and never changes visibility. For example,
	 * an empty getPharmQq() removes the QQ row, while a non-empty bus-lines value keeps its row
	 * and shows the text.
	 */
	private void TextViewPro(View tableRow, TextView textView, String content) {
		if (Utils.isNull(content)) {
			tableRow.setVisibility(View.GONE);
		} else {
			textView.setText(content);
		}
	}
}
