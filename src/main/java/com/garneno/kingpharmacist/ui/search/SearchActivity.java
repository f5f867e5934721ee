/*
 * Lets the user search drugs by keyword, showing either hot keywords fetched from the server or a
 * locally stored history in one list. init shows the hot tab, which requests the keywords once and
 * caches them in hotList. The history tab reads the list that FileUtil saved under
 * "worldSearchHistoryList". Enter in the box, the search icon and list taps all open
 * SearchResultActivity with the keyword; the icon and list taps also record it in history. The
 * results screen can hand the keyword back, and onActivityResult puts it into the box.
 */
package com.garneno.kingpharmacist.ui.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.SearchAdapter;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.FileUtil;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索药品
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_search)
public class SearchActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	@InjectView
	ListView lv;
	@InjectView
	LinearLayout ll_history_empty;
	/**
	 * One adapter serves both tabs; each tab switch swaps in that tab's list and notifies the
	 * adapter.
	 */
	private SearchAdapter adapter;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	private TextView tv_hot_search, tv_history_search;
	@InjectView
	private ImageView iv_hot_search, iv_history_search;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	Button btn_clear_history;
	private List<String> hotList = new ArrayList<String>();
	private List<String> historyList = new ArrayList<String>();
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	ImageView iv_search_find;
	@InjectView
	EditText et_search_keyword;
	/**
	 * Set after Enter starts a results screen and cleared in onResume, so repeated Enter events
	 * before returning open only one results screen.
	 */
	boolean keyP = false;

	@InjectInit
	private void init() {
		myActivity = this;
		setLogoHide();
		setRightHide();
		setTitle(getResources().getString(R.string.search));
		adapter = new SearchAdapter(this, hotList);
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);
		changeToHotSearch();
		initSearchBar();
		et_search_keyword.setFocusable(true);
		et_search_keyword.findFocus();
	}

	public void initSearchBar() {
		et_search_keyword.setOnKeyListener(new View.OnKeyListener() {
			public boolean onKey(View v, int keyCode, android.view.KeyEvent event) {
				// Only ACTION_DOWN counts, so one Enter press (down and up) searches once.
				// Returning false leaves the key event to the EditText's normal handling.
				if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN){
					String searchStr = et_search_keyword.getText().toString();
					// An Enter search does not go through saveHistory, so it is not recorded in
					// history.
					if("".equals(searchStr)){
						et_search_keyword.requestFocus();
						showToast("请输入搜索的药品关键字");
					}else{
						if (!keyP) {
							Bundle bundle = new Bundle();
							bundle.putString("keywords", searchStr);
							Intent intent = new Intent(SearchActivity.this, SearchResultActivity.class);
							intent.putExtras(bundle);
							startActivityForResult(intent, 1);
							keyP = true;
						}
					}
				}
				return false;
			};
		});
	}

	@Override
	protected void onResume() {
		// Clearing keyP here re-enables Enter search once the user comes back from the results
		// screen.
		keyP=false;
		super.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	/**
	 * 刷新历史记录
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void freshSearchHistory() {
		historyList = (List<String>)FileUtil.getObject(this, "worldSearchHistoryList");
		// On an empty history the empty view is shown and the adapter is given an empty list.
		if (historyList == null || historyList.size() == 0) {
			ll_history_empty.setVisibility(View.VISIBLE);
			adapter.setList(new ArrayList<String>());
			adapter.notifyDataSetChanged();
		} else {
			ll_history_empty.setVisibility(View.GONE);
			adapter.setList((List)historyList);
			adapter.notifyDataSetChanged();
		}
	}

	private void click(View view) {
		switch (view.getId()) {
		// 清空历史搜索
		case R.id.btn_clear_history:
			// Clearing writes an empty list to storage; the empty view is shown directly here.
			ll_history_empty.setVisibility(View.VISIBLE);
			clearHistorySearch();
			break;
		case R.id.tv_hot_search:
			changeView(iv_hot_search);
			changeToHotSearch();
			break;
		case R.id.tv_history_search:
			changeView(iv_history_search);
			changeToHistorySearch();
			break;
		case R.id.iv_search_find:
			saveHistory(et_search_keyword.getText().toString());
			break;
		}
	}

	/**
	 * 清空历史搜索
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public void clearHistorySearch() {
		if (historyList == null) {
			historyList = new ArrayList<String>();
		}
		historyList.clear();
		FileUtil.saveObject(this, (List)historyList, "worldSearchHistoryList");
	}

	/**
	 * 控制查看视图
	 * 
	 * @param view
	 */
	private void changeView(View view) {
		iv_hot_search.setVisibility(View.INVISIBLE);
		iv_history_search.setVisibility(View.INVISIBLE);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * 搜索历史
	 */
	private void changeToHistorySearch() {
		btn_clear_history.setVisibility(View.VISIBLE);
		freshSearchHistory();
	}

	/**
	 * 热点搜索
	 */
	public void changeToHotSearch() {
		// The hot list is requested only while it is empty, and result fills the adapter when the
		// response arrives. After that, the cached copy is reused.
		if (hotList.size() == 0) {
			connectUtil.connect(ConstantUrls.Hotsearch.HOTSEARCH, 0, true);
		} else {
			adapter.setList(hotList);
			adapter.notifyDataSetChanged();
		}
		
		btn_clear_history.setVisibility(View.INVISIBLE);
		ll_history_empty.setVisibility(View.GONE);
	}

	/**
	 * 返回获取热门搜索的数据
	 */
	@InjectHttp
	public void result(com.android.pc.ioc.internet.ResponseEntity r) {
		// 如果当前请求的网络连接加载成功
		switch (r.getKey()) {
		case 0:
			if (connectUtil.validateResponseContent(r, false)) {
				String response = r.getContentAsString();
				JSONObject jo;
				try {
					jo = new JSONObject(response);
					if (jo != null) {
						JSONObject key = new JSONObject(jo.getString("data"));
						if (key != null) {
							// The data object's "keywords" string is comma-separated, so "a,b,c"
							// becomes three rows. Arrays.asList gives a fixed-size list backed by
							// the split array.
							hotList = Arrays.asList(key.getString("keywords").split(","));
							adapter.setList(hotList);
							adapter.notifyDataSetChanged();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position indexes the adapter's current list, so the saved keyword is the hot or history
		// entry shown at that row.
		saveHistory((String) adapter.getList().get(position));
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void saveHistory(String currentWorldSearch) {
		// History is reloaded from storage first, so additions build on what is saved rather than
		// on the in-memory copy.
		historyList = (List<String>)FileUtil.getObject(this, "worldSearchHistoryList");
		if (historyList == null) {
			historyList = new ArrayList<String>();
		}
		// 关键字为空时提示
		if ("".equals(currentWorldSearch)) {
			showToast("请输入搜索关键字");
		} else {
			// 把搜索关键字放到关键字list中
			if (!historyList.contains(currentWorldSearch)) {
				historyList.add(0, currentWorldSearch);
				if (historyList.size() > 10) {
					historyList.remove(historyList.size() - 1);
				}
				FileUtil.saveObject(this, (List)historyList, "worldSearchHistoryList");
			}
			Bundle bundle = new Bundle();
			bundle.putString("keywords", currentWorldSearch);
			Intent intent = new Intent(this, SearchResultActivity.class);
			intent.putExtras(bundle);
			startActivityForResult(intent, 1);
		}
	}

	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		// Result code 1 with an "info" extra comes from the results screen's search box tap, which
		// returns the keyword it searched.
		if (arg1 == 1 && arg2 != null) {
			String extra = arg2.getStringExtra("info");
			if (!Utils.isNull(extra)) {
				et_search_keyword.setText(extra);
			}
		}
	}
}
