/*
 * Lets the user rate and comment on the pharmacy and on each drug of an order, then posts
 * everything as one request. It reads the order and its drug list from the App statics that
 * OrderInfoActivity fills, and shows one adapter row per drug. The store rating starts at five
 * stars. On submit, comment() gathers the store fields and one CommentDrug per row, serialized to
 * JSON, and sends them under request key 0. result() then sets result code 1 and finishes so the
 * caller reloads, while header back, hardware back and finishThis all go through a confirmation
 * dialog first.
 */
package com.garneno.kingpharmacist.ui.order;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.google.gson.Gson;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.DrugCommentAdapter;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.CommentDrug;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;
import com.garneno.kingpharmacist.view.ListUtility;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(parent = R.id.body, value = R.layout.ac_makecomments)
public class MakeCommentsActivity extends BaseActivity {
	/**
	 * Per the annotation, the fields of Views are injected and their clicks are routed to
	 * click(View).
	 */
	@InjectAll(@InjectBinder(listeners = OnClick.class, method = "click"))
	Views vs;
	
	//默认评价
	private static final String DEFAULT_COMMENT=" 默认评价：非常满意";
	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		setRightHide();
		setTitle(getString(R.string.commit_comment));
		initData();
		initListener();
	}
	
	private void initListener() {
		vs.rb_user_comment_store_lv.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
			
			@Override
			public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
				// A rating of zero is pushed back up to one star, so the lowest level sent is 1.
				// setRating fires this listener again with 1, which then only updates the label.
				if (rating<=0) {
					rating=1;
					vs.rb_user_comment_store_lv.setRating(rating);
				}
				Utils.setText(vs.tv_user_comment_store_lv_text, rating); 
			}
		});
		// Returning false leaves the touch unconsumed, so the bar still handles dragging itself.
		vs.rb_user_comment_store_lv.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});
	}
	DrugCommentAdapter adapter;
	private List<HashMap<String, Object>> drugs;
	private HashMap<String, Object> order;
	@InjectView
	ListView lv_drugs;
	private void initData() {
		
		// Relies on OrderInfoActivity.initData having filled App.drugs and App.order; order is
		// dereferenced below, so a null here fails at once.
		drugs=App.drugs;
		order=App.order;
		adapter=new DrugCommentAdapter(MakeCommentsActivity.this,drugs);
		lv_drugs.setAdapter(adapter);
		ListUtility.setListViewHeightBasedOnChildren(lv_drugs);				
		if(App.data!=null){
			ImageLoader.getInstance().displayImage(ConstantUrls.app_url+App.data.get("pharmacy_img").toString(),
				vs.iv_drugstore);
		} 
		vs.tv_drugstore_info.setText(Utils.isNull(order.get("pharmacyName").toString())?"":order.get("pharmacyName").toString());
		
		// Starts at five stars with the matching label, so an untouched form submits level 5 for
		// the store.
		vs.rb_user_comment_store_lv.setRating(5f);
		vs.tv_user_comment_store_lv_text.setText("非常满意");		
	}

	private void click(View v) {
		switch (v.getId()) {
		case R.id.header_left:// 返回事件
			showAlert();
			break;
		case R.id.btn_commit_comment:// 提交
			comment();
			break;
		default:
			break;
		}
	}

	@Override
	public void finishThis() {
		showAlert();
	}

	/**
	 * 提交评论
	 */
	private void comment() {
		//默认值
		String comment=DEFAULT_COMMENT;
		// Blank store text is replaced by DEFAULT_COMMENT; the same rule applies to each drug
		// below.
		if(!Utils.isNull(vs.et_user_comments_store.getText().toString())){
			comment=vs.et_user_comments_store.getText().toString();
		}
				
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("accountid", PreferencesUtil.getUsername(MakeCommentsActivity.this));
		params.put("orderId",order.get("orderId").toString());
		params.put("pharmacyId", order.get("pharmacyId").toString());
		params.put("comment", comment);
		// Takes the first character of the float's text, so a rating of 4.0 gives "4.0" and then
		// "4". A half step such as 3.5 is cut to "3".
		params.put("commentLevel",String.valueOf(vs.rb_user_comment_store_lv.getRating()).substring(0, 1));
		
		List<CommentDrug> commentDrug=new ArrayList<CommentDrug>();
		for(int i=0;i<drugs.size();i++){
			String drugid=drugs.get(i).get("productId").toString();
			// Each drug's rating and text are read from the list row at the same position i, so
			// row order must match drugs order and every row must exist as a child view.
			RatingBar rb_user_comment_lv=(RatingBar) lv_drugs.getChildAt(i).findViewById(R.id.rb_user_comment_lv);
			EditText et=(EditText) lv_drugs.getChildAt(i).findViewById(R.id.et_user_comments_drug);
			String level=String.valueOf(rb_user_comment_lv.getRating()).substring(0, 1);
			String content=et.getText().toString();
			if(Utils.isNull(et.getText().toString())){
				content=DEFAULT_COMMENT;
			}
			
			CommentDrug c=new CommentDrug(drugid,level,content);
			commentDrug.add(c);
		}
			
		
		
		Gson gson = new Gson();
		String json = gson.toJson(commentDrug);
		
		 params.put("productComment", json);

		try {
			// Key 0 routes the reply to result(); an exception here is only printed and the screen
			// stays open.
			connectUtil.connect(ConstantUrls.Order.ADD_COMMENTS, 0, params);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 网络请求返回
	 * 
	 * @param r
	 */
	@InjectHttp
	public void result(ResponseEntity r) {
		switch (r.getKey()) {
		// 验证
		case 0:
			if (connectUtil.validateResponseContent(r)) {
				// Result code 1 tells OrderInfoActivity.onActivityResult to reload the order.
				setResult(1);
				finish();
			}
			break;

		}
	}

	class Views {
		EditText et_user_comments_store;
		RatingBar rb_user_comment_store_lv;
		TextView tv_user_comment_store_lv_text;
		ImageView iv_drugstore;
		TextView tv_drugstore_info;// 药店介绍
		Button btn_commit_comment;

	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back-key event opens the dialog; held-key repeats fall through to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			showAlert();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Only the positive button finishes; the negative one just lets the dialog close and keeps the
	 * form.
	 */
	private void showAlert() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("放弃评价");
		builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				finish();
			}
		});
		builder.setNegativeButton("否", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				return;
			}
		});
		builder.show();
	}

}
