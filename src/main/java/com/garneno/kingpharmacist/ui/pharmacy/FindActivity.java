/*
 * Shows the drug category browser. On init it requests the category list, parses the reply off the
 * UI thread, caches it to a file and renders it as titled grids of tappable cells. The request
 * goes out through connectUtil with key 0, and the framework hands the reply to result. result
 * stores the reply in respons and starts a thread running json. json fills lists and then posts
 * message 0 to mHandler even when parsing fails, and handleMessage either shows a failure toast or
 * calls initTypeView. Tapping a cell opens DrugSortListActivity with the cell's tag, and the
 * search button opens SearchActivity.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.bean.Category;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.search.SearchActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.FileUtil;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 药品百科页面
 * 
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_find)
public class FindActivity extends BaseActivity {

	@InjectView
	EditText et_find_searchinfo;
	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "click") })
	Button btn_find_search;
	@InjectView
	LinearLayout ll_type;

	/**
	 * Runs after view injection. The category grid depends entirely on the reply to the request
	 * that findCats sends here.
	 */
	@InjectInit
	void init() {
		myActivity = this;
		setHeaderHide();
		findCats();
	}

	@InjectHttp
	private void result(ResponseEntity r) {
		// Returns early when soonLogin consumes the response. Only key 0, the category request
		// from findCats, is handled, and only content accepted by validateResponseContent reaches
		// the background thread.
		if (soonLogin(r)) {
			return;
		}

		try {
			switch (r.getKey()) {
			case 0:
				if (connectUtil.validateResponseContent(r, true)) {
					// The reply travels through the respons field because the shared Runnable r
					// takes no arguments. A second reply arriving before the thread reads the
					// field would replace it.
					respons = r;
					Thread thread = new Thread(this.r);
					thread.start();
				}
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	ResponseEntity respons = null;
	Runnable r = new Runnable() {
		public void run() {
			json(respons);
		}
	};

	/**
	 * 获取药品分类
	 */
	public void findCats() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		// Key 0 is the value result switches on. The map is empty, so the request carries no
		// parameters.
		connectUtil.connect(ConstantUrls.Cats.GOOD_COMMENTS, 0, params);
	}

	/***
	 * 响应控件点击事件
	 * 
	 * @param v
	 */
	private void click(View v) {
		switch (v.getId()) { // 判断点击的是那个按钮
		case R.id.btn_find_search:
			// 搜索
			Bundle b = new Bundle();
			startAc(b, SearchActivity.class);
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	List<Category> lists = null;

	/**
	 * Runs on the worker thread. It reads data[0] as the category array, converts it with
	 * ScrapeJson.jsonType and saves a non-null result under the name drugtype. On any failure
	 * lists keeps its previous value, which is null on first load.
	 */
	private void json(ResponseEntity respons) {
		try {
			JSONObject result = new JSONObject(respons.getContentAsString());

			JSONArray topics = result.optJSONArray("data");
			if (topics != null) {
				JSONArray listarray = topics.optJSONArray(0);
				if (listarray.length() > 0) {
					lists = ScrapeJson.jsonType(listarray);
					if (lists != null) {
						FileUtil.saveObject(this, lists, "drugtype");
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Sent outside the try, so the UI is notified whether or not parsing succeeded.
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Created while the activity is constructed, so handleMessage runs on that thread and may
	 * touch views, unlike json.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (lists == null) {
				showToast("获取分类失败");
				return;
			}

			initTypeView();
		}
	};

	/**
	 * Builds one header row per category, followed by rows of three cells for its getPivot items.
	 */
	private void initTypeView() {
		if (lists != null && lists.size() > 0) {
			ll_type.removeAllViews();

			LinearLayout line = null;
			LinearLayout tableView = null;

			TextView textTop = null;
			TextView textBottom = null;

			// One params object is shared by every cell. Weight 1 splits each row evenly, and the
			// bottom margin is set to a negative single pixel.
			TableLayout.LayoutParams lp = new TableLayout.LayoutParams(
					TableLayout.LayoutParams.WRAP_CONTENT, TableLayout.LayoutParams.WRAP_CONTENT, 1);
			lp.bottomMargin = -1;

			for (int i = 0; i < lists.size(); i++) {
				line = (LinearLayout) LayoutInflater.from(this).inflate(
						R.layout.item_type_top, null);
				TextView tv_icon = (TextView) line.findViewById(R.id.tv_icon);
				// Only the first five categories get an icon; later ones keep the layout's default
				// background.
				switch (i) {
				case 0:
					tv_icon.setBackgroundResource(R.drawable.icon_1);
					break;
				case 1:
					tv_icon.setBackgroundResource(R.drawable.icon_2);
					break;
				case 2:
					tv_icon.setBackgroundResource(R.drawable.icon_3);
					break;
				case 3:
					tv_icon.setBackgroundResource(R.drawable.icon_4);
					break;
				case 4:
					tv_icon.setBackgroundResource(R.drawable.icon_5);
					break;
				}

				textTop = (TextView) line.findViewById(R.id.tv_type_b);
				textTop.setText(lists.get(i).getValueName());
				ll_type.addView(line);

				tableView = (LinearLayout) LayoutInflater.from(this).inflate(
						R.layout.item_type_bottom, null);

				// Cells go into tableView. When j reaches 3, 6 and so on, the full row is added
				// and a fresh one is inflated. With 7 items, j 0 to 2 fill row one, j=3 flushes
				// it, j 3 to 5 fill row two, j=6 flushes it and starts row three.
				for (int j = 0; j < lists.get(i).getPivot().size(); j++) {
					textBottom = getTextView(lp, lists.get(i).getPivot().get(j)
							.getValueName(), lists.get(i).getPivot().get(j)
							.getValue());
					// 每行三个分类，满三个换新行
					if (j != 0 && j % 3 == 0) {
						ll_type.addView(tableView);
						tableView = (LinearLayout) LayoutInflater.from(this)
								.inflate(R.layout.item_type_bottom, null);
					}

					tableView.addView(textBottom);
				}

				// 最后一行不足三个时用空白格补齐
				if (lists.get(i).getPivot().size() % 3 != 0) {
					// For 7 items, 7 % 3 = 1, so num = 2 blank cells pad row three to three. A
					// category with no items skips this step and still adds one empty row.
					int num = 3 - lists.get(i).getPivot().size() % 3;
					for (int j = 0; j < num; j++) {
						textBottom = getTextView(lp, "", "");
						tableView.addView(textBottom);
					}
				}
				ll_type.addView(tableView);
			}
		}
	}

	/**
	 * The tag carries the value that MyClickListener passes to DrugSortListActivity. Padding cells
	 * get an empty name and an empty tag.
	 */
	private TextView getTextView(TableLayout.LayoutParams lp, String name, String id) {
		TextView tv = new TextView(this);
		tv.setText(name);
		tv.setPadding(5, 5, 5, 5);
		tv.setTag(id);
		tv.setLayoutParams(lp);
		tv.setTextSize(14);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(R.drawable.select_img_line);
		tv.setOnClickListener(clickListener);
		return tv;
	}

	MyClickListener clickListener = new MyClickListener();

	class MyClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			try {
				String id = (String) v.getTag();

				// Opens DrugSortListActivity only when Utils.isNull rejects the tag, passing the
				// tag as the value extra.
				if (!Utils.isNull(id)) {
					Intent intent = new Intent(FindActivity.this,
							DrugSortListActivity.class);
					intent.putExtra("value", id);
					startActivity(intent);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

}
