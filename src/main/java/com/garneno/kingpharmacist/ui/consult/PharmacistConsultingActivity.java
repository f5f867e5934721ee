/*
 * Shows a pharmacist consultation screen filled with a fixed sample conversation and, when opened
 * from a drug page, a drug summary panel. The injection framework calls init once views are bound;
 * init builds the adapter in initViews and then fills the shared messageList in initData. Clicks
 * from the bound views reach click, which toggles the choice panel, opens the chat-records screen,
 * or opens a rating dialog whose icons are held in fields and updated by changeImage. The
 * isFromDetail flag read from the intent also restores the drug panel in onRestart.
 */
package com.garneno.kingpharmacist.ui.consult;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.ChatRecordsAdapter;
import com.garneno.kingpharmacist.bean.Msg;
import com.garneno.kingpharmacist.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 药师对话记录页面
 * 
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_pharmacist_consulting)
public class PharmacistConsultingActivity extends BaseActivity {

	/**
	 * Every view annotated with this binder routes its taps to click, but click handles only three
	 * ids; taps on the others fall to its default branch and do nothing.
	 */
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_consult_sned;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_consult_phone;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_consult_more;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_consult_chat;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_consult_choose;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_pharmacist_head;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_name;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_lv;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_drug;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_drug_druginfo;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_drug_manufactor;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_drug_price;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_drug_type;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_close_chat;

	@InjectView(down = true, pull = false)
	ListView lv_chat;
	@InjectView
	LinearLayout ll_consult_choose;
	@InjectView
	RelativeLayout rl_drug_detail;

	/**
	 * Set only from the intent extras in initData; it stays false when there are no extras, and
	 * onRestart reads it to restore the drug panel.
	 */
	private boolean isFromDetail;

	/**
	 * The adapter holds this same list, passed in its constructor and again through
	 * setMessageList, so entries added later appear after notifyDataSetChanged.
	 */
	private List<Msg> messageList = new ArrayList<Msg>();;
	private ChatRecordsAdapter adapter;
	/**
	 * Read in parallel with dateArray: the Msg built for index i takes msgArray[i] and
	 * dateArray[i], for indices 0 to 3.
	 */
	private String[] msgArray = new String[] { "您好，欢迎来到康宁商城，请选择您咨询的在线药师。也可以拨打免费咨询热线 4001234567。",
			"欢迎您来到康宁商城，请问有什么可以帮您的么？", "你好，我感冒了，浑身无力，请问用什么药比较好啊？", "推荐你用这个药品" };

	private String[] dateArray = new String[] { "2012-09-22 18:00:02", "2012-09-22 18:10:22", "2012-09-22 18:11:24",
			"2012-09-22 18:20:23" };

	/**
	 * Rebound to the views of the newest rating dialog on each rateService call; changeImage
	 * dereferences them, so it works only after rateService has run.
	 */
	private ImageView iv_icon_1, iv_icon_2, iv_icon_3, iv_icon_4, iv_icon_5;
	private Dialog dialog;

	@InjectInit
	public void init() {
		setLogoHide();
		myActivity = this;
		setHeaderHide();
		setRightHide();

		// initViews must run first because it creates adapter, which initData uses at once;
		// swapping the calls would leave adapter null.
		initViews();
		initData();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// The drug panel is hidden each time the activity stops and is made visible again in
		// onRestart when the activity was opened from the drug detail page.
		rl_drug_detail.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		if (isFromDetail) {
			rl_drug_detail.setVisibility(View.VISIBLE);
		}
	}

	/** 初始化UI数据 */
	public void initData() {
		Bundle extras = getIntent().getExtras();
		// Without extras neither branch runs, so the drug panel keeps the visibility given by the
		// layout.
		if (extras != null) {
			isFromDetail = extras.getBoolean("isFromDetail");
			if (isFromDetail) {
				rl_drug_detail.setVisibility(View.VISIBLE);
				tv_drug_druginfo.setText("咳特灵片100s");
				tv_drug_manufactor.setText("山东东阿阿胶股份有限公司");
				tv_drug_price.setText("￥36.80");
				tv_drug_type.setText("非处方药");
			} else {
				rl_drug_detail.setVisibility(View.GONE);
			}
		}
		adapter.setMessageList(messageList);
		Msg m1 = new Msg();
		m1.setDate(dateArray[0]);
		m1.setName("张明（执业药师）");
		m1.setMsgType(0);
		m1.setMessage(msgArray[0]);

		Msg m4 = new Msg();
		m4.setDate(dateArray[1]);
		m4.setName("张明（执业药师）");
		m4.setMsgType(0);
		m4.setMessage(msgArray[1]);

		Msg m2 = new Msg();
		m2.setDate(dateArray[2]);
		m2.setName("阿青");
		m2.setMsgType(1);
		m2.setMessage(msgArray[2]);

		Msg m3 = new Msg();
		m3.setDate(dateArray[3]);
		m3.setName("张明（执业药师）");
		m3.setMsgType(2);
		m3.setMessage(msgArray[3]);

		// Display order follows these add calls, not the variable names: m4 goes second, giving
		// two type 0 messages, then type 1, then type 2.
		messageList.add(m1);
		messageList.add(m4);
		messageList.add(m2);
		messageList.add(m3);

		adapter.notifyDataSetChanged();
	}

	public void initViews() {
		tv_name.setText("张明");
		tv_lv.setText("职业药师");
		adapter = new ChatRecordsAdapter(PharmacistConsultingActivity.this, messageList);
		lv_chat.setAdapter(adapter);
	}

	private void click(View v) {
		switch (v.getId()) {
		case R.id.tv_consult_more:
			// Any state other than VISIBLE, including INVISIBLE, switches the panel to VISIBLE;
			// the next tap hides it with GONE.
			if (ll_consult_choose.getVisibility() == View.VISIBLE) {
				ll_consult_choose.setVisibility(View.GONE);
			} else {
				ll_consult_choose.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.tv_consult_chat:
			startAc(ChatRecordsActivity.class);
			break;
		case R.id.iv_close_chat:
			rateService();
			break;
		default:
			break;
		}
	}

	// 评价药师服务弹框
	public void rateService() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		// A fresh layout is inflated on every call, so the icon fields and dialog refer to the
		// latest dialog and no earlier selection carries over.
		View view = View.inflate(this, R.layout.layout_pharmacist_rating, null);

		iv_icon_1 = (ImageView) view.findViewById(R.id.iv_icon_1);
		iv_icon_2 = (ImageView) view.findViewById(R.id.iv_icon_2);
		iv_icon_3 = (ImageView) view.findViewById(R.id.iv_icon_3);
		iv_icon_4 = (ImageView) view.findViewById(R.id.iv_icon_4);
		iv_icon_5 = (ImageView) view.findViewById(R.id.iv_icon_5);

		iv_icon_1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeImage(iv_icon_1);
			}
		});
		iv_icon_2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeImage(iv_icon_2);
			}
		});

		iv_icon_3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeImage(iv_icon_3);
			}
		});

		iv_icon_4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeImage(iv_icon_4);
			}
		});

		iv_icon_5.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				changeImage(iv_icon_5);
			}
		});

		builder.setView(view);
		dialog = builder.show();
		builder.setCancelable(true);

	}

	/**
	 * 改变弹出对话框星星的效果
	 */
	public void changeImage(ImageView view) {
		// All five icons are reset before the tapped one is marked, so only one icon shows the
		// selected drawable: tapping the third after the fifth leaves only iv_icon_3 selected.
		iv_icon_1.setImageResource(R.drawable.button_weixuanzhong);
		iv_icon_2.setImageResource(R.drawable.button_weixuanzhong);
		iv_icon_3.setImageResource(R.drawable.button_weixuanzhong);
		iv_icon_4.setImageResource(R.drawable.button_weixuanzhong);
		iv_icon_5.setImageResource(R.drawable.button_weixuanzhong);
		view.setImageResource(R.drawable.button_xuanzhong);
	}
}
