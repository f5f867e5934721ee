/*
 * Lists a pharmacy's customer comments a page of ten at a time. init reads the pharmacy id from
 * the intent and requests page 1; pull-to-refresh events arrive in call, which sets page and
 * isDown around getComments. Each response reaches result under key 0, which stops the refresh
 * indicators and replaces or extends commentsList, the list shared with the adapter.
 */
package com.garneno.kingpharmacist.ui.drugstoreintro;

import android.os.Bundle;
import android.widget.ListView;

import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.CustomerCommentsAdapter;
import com.garneno.kingpharmacist.bean.DrugStoreComment;
import com.garneno.kingpharmacist.bean.DrugStoreInfo;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

@InjectLayer(parent = R.id.body, value = R.layout.ac_drugstoreintro_comments)
public class CustomerCommentsActivity extends BaseActivity {
	private static final String PAGESIZE = "10";
	private List<DrugStoreComment> commentsList = new ArrayList<DrugStoreComment>();
	private CustomerCommentsAdapter adapter;
	@InjectView(down = true, pull = true)
	ListView lv;
	/** 药店ID */
	private String pharmacyId;
	/** 评论页码. */
	private int page = 1;
	/** 刷新标记（为true时清空原有列表）. */
	private boolean isDown = false;

	@InjectInit
	public void init() {
		setLogoHide();
		myActivity = this;
		setRightHide();
		Bundle extras = getIntent().getExtras();
		// Without extras pharmacyId stays null and is still sent as the request parameter.
		if (extras != null) {
			DrugStoreInfo drugStoreInfo = (DrugStoreInfo) extras.getSerializable("drugStoreInfo");
			pharmacyId = drugStoreInfo.getPharmacyId();

		}
		setTitle(getResources().getString(R.string.drugstore_comment_title));
		initViews();
		getComments();
	}

	/** 初始化UI */
	public void initViews() {
		adapter = new CustomerCommentsAdapter(CustomerCommentsActivity.this, commentsList);
		lv.setAdapter(adapter);
	}

	/** 获取评论 */
	public void getComments() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("pharmacyId", pharmacyId);
		params.put("page", String.valueOf(page));
		params.put("pagesize", String.valueOf(PAGESIZE));
		// The 0 here is the key result switches on; its case 0 handles only responses sent with
		// it.
		connectUtil.connect(false, ConstantUrls.DrugStore.LIST_PHARMACY_COMMENTS, 0, params, new boolean[] { true });
	}

	/**
	 * 网络访问返回数据
	 * 
	 * @param responseEntity
	 */
	@InjectHttp
	public void result(ResponseEntity responseEntity) {
		if (soonLogin(responseEntity)) {
			return;
		}
		switch (responseEntity.getKey()) {
		case 0:
			// Runs before validation, so both refresh indicators stop even when the response holds
			// nothing usable.
			clearRefreshView();
			if (connectUtil.validateResponseContent(responseEntity, true)) {
				List<DrugStoreComment> dataList = (List) connectUtil.parseArray(responseEntity, DrugStoreComment.class);
				// An empty or missing page leaves commentsList unchanged, even on a refresh.
				if (dataList != null && dataList.size() != 0) {
					// 刷新
					if (isDown) {
						commentsList.clear();
					}
					commentsList.addAll(dataList);
					adapter.setList(commentsList);
					adapter.notifyDataSetChanged();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 界面刷新监听.
	 * 
	 * @param index
	 *            1: 加载下一页, 2: 重新加载列表
	 */
	@InjectPullRefresh
	private void call(int index) {
		switch (index) {
		case 1:
			// Example: after a refresh page is 1; pulling up makes it 2, requests the next ten,
			// and isDown becomes false so result appends them.
			page++;
			getComments();
			isDown = false;
			break;
		case 2:
			// Set before the request so the reply to this page-1 request clears the old entries.
			isDown = true;
			page = 1;
			getComments();
			break;
		default:
			break;
		}
	}

	public void clearRefreshView() {
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
	}

	public void enableHeaderRefresh() {
		PullToRefreshManager.getInstance().headerEnable();
	}

	public void disableHeaderRefresh() {
		PullToRefreshManager.getInstance().headerUnable();
	}

	public void enableFooterRefresh() {
		PullToRefreshManager.getInstance().footerEnable();
	}

	public void disableFooterRefresh() {
		PullToRefreshManager.getInstance().footerUnable();
	}
}
