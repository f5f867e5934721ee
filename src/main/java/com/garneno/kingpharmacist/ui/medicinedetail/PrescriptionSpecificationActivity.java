/*
 * Shows a specification screen with a title and hidden logo, binding its table rows and text views
 * through Views. It sets no text and sends no request; the fields are only filled by the
 * injection.
 */
package com.garneno.kingpharmacist.ui.medicinedetail;

import android.widget.TableRow;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * Uses the same layout resource, ac_medicinedetail_specification, as
 * MedicineSpecificationActivity.
 */
@InjectLayer(parent=R.id.body,value=R.layout.ac_medicinedetail_specification)
public class PrescriptionSpecificationActivity extends BaseActivity{
	
	@InjectAll({ @InjectBinder(listeners = OnClick.class, method = "clicks") })
	Views v;
	@InjectInit
	private void init(){
		// Unlike the other screens here, setRightHide is not called, so the right header element
		// keeps its default state.
		setLogoHide();
		myActivity = this;
		setTitle("详细说明书");
	}
	/**
	 * Fields named after rows and text views of the layout; none is read or written in this class.
	 */
	class Views{
		TableRow tr_medicinedetail_element,tr_medicinedetail_character,
	    tr_medicinedetail_indication,tr_medicinedetail_instruction,
	    tr_medicinedetail_taboo,tr_medicinedetail_sideeffect,
	    tr_medicinedetail_interaction,tr_medicinedetail_suit_crows,
	    tr_medicinedetail_package,tr_medicinedetail_standard,
	    tr_medicinedetail_particelar,tr_medicinedetail_pharmacological_actions,
	    tr_medicinedetail_attentions;
		TextView tv_medicinedetail_element_content;
		TextView tv_medicinedetail_character_content,tv_medicinedetail_indication_content,
		tv_medicinedetail_instruction_content,tv_medicinedetail_interaction_content,
		tv_medicinedetail_suit_crows_content,tv_medicinedetail_taboo_content,
		tv_medicinedetail_sideeffect_content,tv_medicinedetail_standard_content,
		tv_medicinedetail_particelar_content,tv_medicinedetail_package_content,
		tv_medicinedetail_pharmacological_actions_content,tv_medicinedetail_attentions;
	}
}
