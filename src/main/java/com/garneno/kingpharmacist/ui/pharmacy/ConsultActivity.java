/*
 * Shows the online consult screen for a pharmacy, with an optional drug panel and a dialog of
 * pharmacists to contact. init reads the isFromDetail flag from the launching intent. loadView
 * then either fills ll_detail with fixed drug text and keeps the intent extras in bundle, or hides
 * the panel. Each resume rebuilds the pharmacist dialog, whose rows come from ConsultAdapter and
 * whose message and phone rows open the message board or the dialer. A pharmacist's consult button
 * starts PharmacistConsultingActivity and forwards bundle when it is set, so the drug details
 * travel with the consult.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectResume;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.consult.ChatRecordsActivity;
import com.garneno.kingpharmacist.ui.consult.MessageBoardActivity;
import com.garneno.kingpharmacist.ui.consult.PharmacistConsultingActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 药店列表的点击药店详情中的在线咨询
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_consult)
public class ConsultActivity extends BaseActivity {

	/**
	 * Static, so these two panel references are shared by every instance of the activity;
	 * loadView, onStop and click all reach the panels through them.
	 */
	@InjectView
	public static LinearLayout ll_detail, ll_consult_choose;
	@InjectView
	EditText et_consult_input;
	/**
	 * Clicks on these views and on the send button all go to click, which acts only on
	 * tv_consult_more and tv_consult_chat; the others reach its default case.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_consult_time, tv_consult_more, tv_consult_choose,
			tv_consult_chat, tv_consult_phone;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_consult_sned;
	
	/**
	 * Intent extras kept by loadView while isFromDetail is true; null otherwise and between onStop
	 * and onRestart. The adapter reads it when a consult button is pressed.
	 */
	private Bundle bundle;
	/**
	 * Read once in init; stays false when the intent carries no extras, which keeps the drug panel
	 * hidden.
	 */
	private boolean isFromDetail;
	private List<HashMap<String, Object>> list;
	/**
	 * Points at the label in the most recent dialog; goDial reads the number back from it, so
	 * showPharmacists must have run first.
	 */
	private TextView tv_service_tel_num;
	/**
	 * The pharmacist dialog now on screen, replaced on each showPharmacists call.
	 */
	private Dialog dialog;

	@InjectInit
	void init() {
		myActivity = this;

		setLogoHide();
		setHeaderHide();
		setRightHide();
		// getExtras returns null when the intent has no extras, hence the guard.
		Bundle b = getIntent().getExtras();

		if (b != null) {
			isFromDetail = b.getBoolean("isFromDetail");
		}
		loadView();
	}

	/**
	 * A new pharmacist dialog is built and shown on every resume, in place of the one shown
	 * before. onStop dismisses it.
	 */
	@InjectResume
	public void resume() {
		showPharmacists();

	}

	/**
	 * The drug panel and bundle cleared here are restored in onRestart, through loadView, so
	 * later consult clicks still pass the drug extras to PharmacistConsultingActivity.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		dialog.dismiss();
		ll_detail.setVisibility(View.GONE);
		bundle = null;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		loadView();
	}

	/**
	 * 显示执业药师的列表
	 */
	private void showPharmacists() {
		// Dismissing the previous dialog first keeps at most one pharmacist dialog on screen
		// across repeated resumes.
		if (dialog != null) {
			dialog.dismiss();
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		View view = View.inflate(this, R.layout.layout_pharmacist_consult, null);
		builder.setView(view);
		// The dialog is already visible here; the list, labels and listeners set below are filled
		// into its views afterwards.
		dialog = builder.show();
		builder.setCancelable(true);
		// These views belong to the inflated dialog layout, so they are looked up on view, not on
		// the activity.
		ListView lv_consults = (ListView) view.findViewById(R.id.lv_consults);
		RelativeLayout rl_consult_message = (RelativeLayout) view
				.findViewById(R.id.rl_consult_message);
		RelativeLayout rl_consult_tel = (RelativeLayout) view
				.findViewById(R.id.rl_consult_tel);
		tv_service_tel_num = (TextView) view.findViewById(R.id.tv_service_tel_num);
		// A fresh two-entry list is built on each call. Every entry needs non-null "name" and "lv"
		// values, because getView calls toString on both.
		list = new ArrayList<HashMap<String, Object>>();
		HashMap<String, Object> item1 = new HashMap<String, Object>();
		HashMap<String, Object> item2 = new HashMap<String, Object>();
		item1.put("name", "黄药师");
		item1.put("lv", "执业药师");
		item2.put("name", "何药师");
		item2.put("lv", "执业药师");

		list.add(item1);
		list.add(item2);
		ConsultAdapter adapter = new ConsultAdapter(this, list);
		lv_consults.setAdapter(adapter);
		rl_consult_message.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				startAc(MessageBoardActivity.class);
			}
		});
		// goDial builds its tel: URI from this label's text, so the number shown is the number
		// dialled.
		tv_service_tel_num.setText("4000000000");
		rl_consult_tel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				goDial();
			}
		});
	}

	/**
	 * ACTION_DIAL opens the phone's dialer with the number filled in and leaves placing the call
	 * to the user, so no call permission is needed.
	 */
	public void goDial() {
		Intent DialIntent = new Intent(
				Intent.ACTION_DIAL,
				Uri.parse("tel:" + tv_service_tel_num.getText().toString()));
		startActivity(DialIntent);
	}
 

	/**
	 * Runs from init and again from onRestart. With isFromDetail it re-reads the intent extras
	 * into bundle, which onStop nulled, and shows ll_detail with fixed drug text; otherwise the
	 * panel is hidden and bundle stays null.
	 */
	private void loadView() {
		tv_consult_time.setText("18:61");
		if (isFromDetail) {
			bundle = getIntent().getExtras();
			ll_detail.setVisibility(View.VISIBLE);
			TextView tv_drug_druginfo, tv_drug_manufactor, tv_drug_price, tv_drug_type;
			// The drug labels live inside ll_detail, so they are found through it rather than
			// injected.
			tv_drug_druginfo = (TextView) ll_detail
					.findViewById(R.id.tv_drug_druginfo);
			tv_drug_manufactor = (TextView) ll_detail
					.findViewById(R.id.tv_drug_manufactor);
			tv_drug_price = (TextView) ll_detail.findViewById(R.id.tv_drug_price);
			tv_drug_type = (TextView) ll_detail.findViewById(R.id.tv_drug_type);
			tv_drug_druginfo.setText("咳特灵片100s");
			tv_drug_manufactor.setText("山东东阿阿胶股份有限公司");
			tv_drug_price.setText("￥36.80"); 
			tv_drug_type.setText("非处方药");
		} else {
			ll_detail.setVisibility(View.GONE);
		}
	}

	/**
	 * Each HTTP response is passed to soonLogin, and nothing else is read from it here.
	 */
	@InjectHttp
	private void result(ResponseEntity r) {
		soonLogin(r);
	}

	/**
	 * tv_consult_more toggles ll_consult_choose: only a VISIBLE panel is set to GONE, so one that
	 * is GONE or INVISIBLE becomes VISIBLE. tv_consult_chat opens ChatRecordsActivity.
	 */
	private void click(View view) {
		switch (view.getId()) {
		case R.id.tv_consult_more:
			if (ll_consult_choose.getVisibility() == View.VISIBLE) {
				ll_consult_choose.setVisibility(View.GONE);
			} else {
				ll_consult_choose.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_consult_chat:
			startAc(ChatRecordsActivity.class);
			break;
		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Binds the pharmacist maps in the dialog's list, one row per map, using the list reference
	 * passed in rather than the activity's field.
	 */
	private class ConsultAdapter extends BaseAdapter {
		private List<HashMap<String, Object>> list;
		private Context context;

		public ConsultAdapter(Context context,
				List<HashMap<String, Object>> list) {
			this.list = list;
			this.context = context;
		}

		@Override
		public int getCount() {
			// A null list counts as zero rows, so the ListView asks for no views.
			return list == null ? 0 : list.size();
		}

		@Override
		public HashMap<String, Object> getItem(int position) {

			// Null for a null list; a position past the end throws from List.get.
			return list == null ? null : list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// No null check is needed here: getView is only called for positions below getCount,
			// which is zero when list is null.
			final HashMap<String, Object> item = list.get(position);
			ViewHolder holder;
			// Rows are recycled. A new row is inflated and its child views cached in a ViewHolder
			// only when convertView is null; a reused row takes the holder from its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_consult, null);

				holder = new ViewHolder();

				holder.iv_pharmacist_head = (ImageView) convertView
						.findViewById(R.id.iv_pharmacist_head);
				holder.tv_pharmacist_name = (TextView) convertView
						.findViewById(R.id.tv_pharmacist_name);
				holder.tv_pharmacist_lv = (TextView) convertView
						.findViewById(R.id.tv_pharmacist_lv);
				holder.rb_pharmacist_lv = (RatingBar) convertView
						.findViewById(R.id.rb_pharmacist_lv);
				holder.btn_pharmacist_consult = (Button) convertView
						.findViewById(R.id.btn_pharmacist_consult);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.tv_pharmacist_name.setText(item.get("name").toString());
			holder.tv_pharmacist_lv.setText(item.get("lv").toString());
			// A new listener replaces the old one on each bind. It carries no row data, so every
			// row's button opens the same screen.
			holder.btn_pharmacist_consult
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							 
							Intent intent = new Intent(context,
									PharmacistConsultingActivity.class);
							// bundle is read when the button is pressed, not when the row was
							// bound, so the extras follow the latest loadView or onStop.
							if (bundle != null) {
								intent.putExtras(bundle);
							}
							context.startActivity(intent);
						}
					});

			return convertView;
		}

		/**
		 * Caches a row's child views so a recycled row skips the findViewById calls.
		 */
		private class ViewHolder {

			ImageView iv_pharmacist_head;
			TextView tv_pharmacist_name;
			TextView tv_pharmacist_lv;
			RatingBar rb_pharmacist_lv;
			Button btn_pharmacist_consult;

		}
	}

}
