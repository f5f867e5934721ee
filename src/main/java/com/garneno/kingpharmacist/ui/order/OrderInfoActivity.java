/*
 * Shows one order's details and offers a cancel or review action depending on the order's state.
 * initAll reads orderid and the state code pt from the intent extras and sets up the button from
 * pt. loadView then builds the list adapter and asks the server for the order under request key 0.
 * result() parses the reply into data, which initData spreads over the text views, the drug list
 * and the App statics that MakeCommentsActivity reads. A successful cancel (key 1) or a returned
 * review (result code 1) sets pt to "3" and reruns initAll(false) to reload, and hideOn then keeps
 * the action button hidden.
 */
package com.garneno.kingpharmacist.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Json;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.OrderInfoAdapter;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;
import com.garneno.kingpharmacist.view.ListUtility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 
 * @Description:订单详情
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_orderinfo)
public class OrderInfoActivity extends BaseActivity {

	/**
	 * Shared through a static field, because the fling listener pauses and resumes whichever
	 * downloader this field currently holds.
	 */
	public static ImageDownloader mImageFetcher = null;
	private ImageDownloader ownImageFetcher = null;
	String state;
	private static final String String = null;
	/**
	 * The button's text doubles as its mode: click compares it to the cancel and assess strings to
	 * choose the action.
	 */
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button btn_operation;// 评价\取消

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	TextView tv_orderinfo_oid, tv_orderinfo_time, tv_orderinfo_state,
			tv_orderinfo_code, tv_orderinfo_way, tv_orderinfo_sp,
			tv_orderinfo_da, tv_orderinfo_sa, tv_orderinfo_phone,
			tv_orderinfo_pcode, tv_orderinfo_rise, tv_orderinfo_message,
			tv_orderinfo_total;
	OrderInfoAdapter adapter;
	@InjectView
	ListView order_info_list;
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String,Object>>();
	ViewGroup.LayoutParams params;
	String orderid = "";
	/**
	 * State code from the intent: "0" shows cancel and "2" shows review, while "1" and "3" show no
	 * button until the server reply decides.
	 */
	private String pt;
	@InjectInit
	void init() {
		initAll(true);
	}
	/**
	 * 根据订单状态初始化页面
	 * @param getpt 是否使用传过来的pt参数
	 */
	void initAll(boolean getpt){
		setLogoHide();
		myActivity = this;
		setRightHide();
		setTitle(getString(R.string.order_info_title));
		Bundle bundle =	getIntent().getExtras();
		if(bundle == null){
			finish();
		}else{
			orderid = bundle.getString("orderid");
			//如果使用传过来的参数
			if(getpt){
				pt = bundle.getString("pt");
			}
			// Hidden first, so only codes "0" and "2" end up with a visible button.
			btn_operation.setVisibility(View.GONE);
			 if("0".equals(pt)){
				//等待付款
				btn_operation.setText(getString(R.string.order_info_cancel));
				btn_operation.setVisibility(View.VISIBLE);
			}else if("1".equals(pt)){
				//正在配货
			}else if("2".equals(pt)){
				//待评价
				btn_operation.setText(getString(R.string.order_info_assess));
				btn_operation.setVisibility(View.VISIBLE);
			}else if("3".equals(pt)){
				//交易取消
			}
			
			// An empty order id closes the screen instead of sending a request.
			if(Utils.isNull(orderid)){
				finish();
			}
			else{
				loadView();
			}
		}
	}

	private void loadView() {		
		mImageFetcher = new ImageDownloader(OrderInfoActivity.this, 300);
		ownImageFetcher = mImageFetcher;
		mImageFetcher.setLoadingImage(R.drawable.pin_progress_shadow);
		adapter=new OrderInfoAdapter(OrderInfoActivity.this, list, mImageFetcher);
		order_info_list.setAdapter(adapter);
		order_info_list.setVisibility(View.VISIBLE);
		order_info_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// During a fling on pre-Honeycomb devices image loading is paused; any other
				// scroll state resumes it.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {

					if (!com.android.pc.ioc.image.Utils
							.hasHoneycomb()) {

						OrderInfoActivity.mImageFetcher
								.setPauseWork(true);
					}

				} else {

					OrderInfoActivity.mImageFetcher
							.setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		getData();
		
	}

	@InjectHttp
	private void result(ResponseEntity r) {
		// soonLogin sees the response first; the cases below run only when it returns false.
		if (!soonLogin(r)) {
			HashMap<String, Object> map;
			switch (r.getKey()) {
			/**
			 * 订单详情
			 */
			case 0:
				try {
					if (connectUtil.validateResponseContent(r,false)) {
						connectUtil.printResponseContent(r);
						map = (HashMap<String, Object>) Handler_Json.JsonToCollection(r
								.getContentAsString());					
						// An empty data array arrives as the string "[]" rather than a map, so it
						// is checked by text before the cast.
						if (map == null || !map.containsKey("data")|| map.get("data").equals("[]")) {
							return;
						}
						HashMap<String, Object> dataMap = (HashMap<String, Object>) map.get("data");
						
						if(dataMap==null||dataMap.size()<=0){
							return;
						}
						 // list is cleared before initData appends, so a reload replaces the rows
						 // instead of duplicating them.
						 data=dataMap;
						 list.clear();
						 initData();	
						 // Set after initData, so on the first load chooseShow can still show the
						 // button, while every later reload hides it.
						 hideOn=true;
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			/**
			 * 取消订单
			 */
			case 1:				
				// On success the screen switches to the cancelled code "3" and reloads the order.
				if (connectUtil.validateResponseContent(r,true)) {
					pt="3";
					initAll(false);	
					hideOn=true;
				}
				break;
			}
		}
	}
	HashMap<String, Object> data,order;
	private List<HashMap<String, Object>> drugs;
	private void initData() {
		//页面传值
		App.data=data;
		// An empty drug list comes as the string "[]"; in that case the rows and App.drugs are
		// left as they were.
		if(!data.get("list").equals("[]")){
			drugs=(List<HashMap<String, Object>>) data.get("list") ;
			
			App.drugs=drugs;
			list.addAll(drugs);
			// setOrder is called with the whole data map here and again with the orders map below.
			adapter.setOrder(data);
			adapter.notifyDataSetChanged(list);
			ListUtility.setListViewHeightBasedOnChildren(order_info_list);
		}
		
		order=(HashMap<String, Object>) data.get("orders");
		App.order=order;
		adapter.setOrder(order);
		adapter.notifyDataSetChanged();
		
		tv_orderinfo_oid.setText(Utils.isNull((String)order.get("orderId"))?"":(String)order.get("orderId"));
		tv_orderinfo_time.setText(Utils.isNull((String)order.get("createtime"))?"":(String)order.get("createtime"));		
		state=(String) data.get("status");
		tv_orderinfo_state.setText(Utils.isNull((String)order.get("orderStatusStr"))?"":(String)order.get("orderStatusStr"));
		// Must follow the status text assignment, since chooseShow decides the button from that
		// label.
		chooseShow();
		tv_orderinfo_code.setText(Utils.isNull((String)order.get("captcha"))?"":(String)order.get("captcha"));
		tv_orderinfo_way.setText(Utils.isNull((String)order.get("shipping"))?"":(String)order.get("shipping"));
		tv_orderinfo_sp.setText(Utils.isNull((String)order.get("shipName"))?"":(String)order.get("shipName"));
		String p = (String) order.get("province");
		StringBuffer bf = new StringBuffer();
		// The address is joined as province-city-country, for example "A-B-C", and only when
		// province is non-empty; otherwise the field is blank.
		if (!Utils.isNull(p)) {
			bf.append(p + "-");
			bf.append((String) order.get("city"));
			bf.append("-" + (String) order.get("country"));
		}
		tv_orderinfo_da.setText(bf.toString());
		tv_orderinfo_sa.setText(Utils.isNull((String)order.get("shipAddr"))?"":(String)order.get("shipAddr"));//收货人地址
		tv_orderinfo_phone.setText(Utils.isNull((String)order.get("shipMobile"))?"":(String)order.get("shipMobile"));//收货人手机
		tv_orderinfo_pcode.setText(Utils.isNull((String)order.get("shipZip"))?"":(String)order.get("shipZip"));
		tv_orderinfo_rise.setText(Utils.isNull((String)order.get("taxCompany"))?"":(String)order.get("taxCompany"));
		tv_orderinfo_message.setText(Utils.isNull((String)order.get("memo"))?"":(String)order.get("memo"));
		// finalAmount gets a yuan sign, so "12.50" shows as "¥12.50".
		tv_orderinfo_total.setText(Utils.isNull((String)order.get("finalAmount"))?"":("¥" + (String)order.get("finalAmount")));
		
	}

	/**
	 * Overrides the pt-based choice using the server's status text. Awaiting or in-progress
	 * picking offers cancel, and a completed trade offers review. hideOn forces the button hidden
	 * in every case.
	 */
	private void chooseShow() {
		btn_operation.setVisibility(View.GONE);
		String state = tv_orderinfo_state.getText().toString().trim();
		if(state.equals("等待配货") || state.equals("正在配货")){
			btn_operation.setText(getString(R.string.order_info_cancel));
			btn_operation.setVisibility(View.VISIBLE);
		}else if(state.equals("交易完成")){
			btn_operation.setText(getString(R.string.order_info_assess));
			btn_operation.setVisibility(View.VISIBLE);
		}
		if(hideOn){
			btn_operation.setVisibility(View.GONE);
		}
	}

	private void click(View v) {
		switch (v.getId()) {
		case R.id.btn_operation:
			if(btn_operation.getText().toString().equals(getString(R.string.order_info_cancel))){
				cancel();
			}
			else if(btn_operation.getText().toString().equals(getString(R.string.order_info_assess))){
				assess();
			}
			break;
		default:
			break;
		}
	}

	private void assess() {
		Intent intent = new Intent(OrderInfoActivity.this, MakeCommentsActivity.class);
		// Request code 1; MakeCommentsActivity returns result code 1 after a successful submit.
		startActivityForResult(intent, 1);
	}

	private void cancel() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("确认取消该订单吗？");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Sent under key 1, so result() treats the reply as a cancellation.
				LinkedHashMap<String, String> valuePairs = new LinkedHashMap<String, String>();
				valuePairs.put("accountid", PreferencesUtil.getUsername(OrderInfoActivity.this));
				valuePairs.put("orderId", orderid);
				connectUtil.connect(ConstantUrls.Order.CANCEL_ORDER, 1,
						valuePairs);
			}
		});
		builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		builder.show();
	}

	private void getData() {
		LinkedHashMap<String, String> valuePairs = new LinkedHashMap<String, String>();
		valuePairs.put("accountid", PreferencesUtil.getUsername(this));
		valuePairs.put("orderId", orderid);
		connectUtil.connect(ConstantUrls.Order.GET_ORDER, 0, valuePairs);

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		// Clears the shared static only if it still points at this instance's downloader, so a
		// newer screen's downloader is left in place.
		if (mImageFetcher == ownImageFetcher) {
			mImageFetcher = null;
		}
		ownImageFetcher = null;
		super.onDestroy();
	}

	boolean hideOn=false;
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Result code 1 means the review was submitted. The order is then reloaded under code "3",
		// which shows no button from pt.
		if(resultCode==1){
			pt="3";
			initAll(false);
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

}
