/*
 * Lets the user pick a drug category from a three-level tree shown as three side-by-side lists,
 * and returns the pick to the caller. The tree comes from a cached object named drugtype. Only
 * when that cache is empty or unreadable is it requested from the server, parsed on a worker
 * thread and handed back to the UI thread through mHandler. position1 and position2 record the
 * chosen first- and second-level entries, and each list's click handler refills the columns to its
 * right from them. A third-level click ends the activity with result code 3 and the chosen values.
 */
package com.garneno.kingpharmacist.ui.pharmacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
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
import com.garneno.kingpharmacist.adapter.OptionAdapter;
import com.garneno.kingpharmacist.bean.Category;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.FileUtil;
import com.garneno.kingpharmacist.utils.ScrapeJson;
import com.garneno.kingpharmacist.utils.Utils;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@InjectLayer(value=R.layout.ac_option,parent=R.id.body)
public class OptionActivity extends BaseActivity {

	@InjectView
	ListView first_list, two_list, three_list;

	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "click"))
	TextView tv_finish;

	/**
	 * One adapter per column, with the column number 1 to 3 as the fourth constructor argument;
	 * the second and third adapters stay null until their column first has entries.
	 */
	OptionAdapter firstAdapter, twoAdapter, threeAdapter;

	String pharmacyId;// 药店id

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Called before super.onCreate because a window feature must be requested before any
		// content view is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
	}

	@InjectInit
	void init() {
		myActivity = this;
		setHeaderHide();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			pharmacyId = extras.getString("pharmacyId");
		}

		loadView();
	}

	@InjectResume
	public void resume() {
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	private void loadView() {
		try {
			// A failure reading the cache, like an empty list, falls back to the server request.
			lists = (List<Category>) FileUtil.getObject(this, "drugtype");
			if (lists != null && lists.size() > 0) {
				initData();
			} else {
				findCats();
			}
		} catch (Exception e) {
			findCats();
			e.printStackTrace();
		}
	}

	/**
	 * pharmacyId is added only when non-empty; the request uses key 0, which result does not
	 * check.
	 */
	public void findCats() {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		if (!Utils.isNull(pharmacyId)) {
			params.put("pharmacyId", pharmacyId);
		}
		connectUtil.connect(ConstantUrls.Cats.GOOD_COMMENTS, 0, params);
	}

	@InjectHttp
	private void result(ResponseEntity r) {
		if (soonLogin(r)) {
			return;
		}
		try {
			// respons is shared with the runnable r and is written before the thread starts, so
			// the thread reads this reply.
			if (connectUtil.validateResponseContent(r, true)) {
				respons = r;
				// parse the category tree off the UI thread
				Thread thread = new Thread(this.r);
				thread.start();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	List<Category> lists = null;

	/**
	 * Worker body run by the thread started in result; it parses respons and then signals
	 * mHandler.
	 */
	Runnable r = new Runnable() {
		public void run() {
			json(respons);
		}
	};

	ResponseEntity respons = null;

	/**
	 * Parses the first element of the data array as the category tree; a missing data array leaves
	 * lists as it was. The message is sent even after a parse error, so the UI always gets a turn.
	 */
	private void json(ResponseEntity r) {
		try {
			JSONObject josns = new JSONObject(r.getContentAsString());
			JSONArray array = josns.optJSONArray("data");
			if (array != null) {
				JSONArray jsonArrays = array.optJSONArray(0);
				if (jsonArrays.length() > 0) {
					lists = ScrapeJson.jsonType(jsonArrays);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		mHandler.sendEmptyMessage(0);
	}

	/**
	 * Created on the main thread, so handleMessage runs there and may touch the views; the same
	 * handler is passed to each OptionAdapter.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			if (lists == null) {
				showToast("获取分类失败");
			} else {
				initData();
			}
		};
	};

	/**
	 * Chosen rows of the three columns; position2 is reset to 0 whenever the first column changes,
	 * so the second column starts at its first entry.
	 */
	int position1 = 0;
	int position2 = 0;
	int position3 = 0;

	private void initData() {
		try {
			// initData reads the list again from the drugtype cache rather than using what json
			// parsed, so after a server reply the lists show whatever that cache holds at this
			// point.
			lists = (List<Category>) FileUtil.getObject(this, "drugtype");
			if (lists != null && lists.size() > 0) {
				firstAdapter = new OptionAdapter(this, lists, mHandler, 1, 0);
				first_list.setAdapter(firstAdapter);
				// Initial view: first column full, second filled from the first entry's children,
				// third from that child's children; a column without entries is hidden along with
				// any column to its right.
				final List<Category> twos = lists.get(0).getPivot();
				if (twos != null && twos.size() > 0) {
					twoAdapter = new OptionAdapter(this, twos, mHandler, 2, 0);
					two_list.setAdapter(twoAdapter);
					List<Category> threes = twos.get(0).getPivot();
					if (threes != null && threes.size() > 0) {
						threeAdapter = new OptionAdapter(this, threes,
								mHandler, 3, 0);
						three_list.setAdapter(threeAdapter);
					} else {
						three_list.setVisibility(View.INVISIBLE);
					}
				} else {
					two_list.setVisibility(View.INVISIBLE);
					three_list.setVisibility(View.INVISIBLE);
				}

				first_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						try {
							position1 = position;
							position2 = 0;
							// The first-column adapter gets null, column 1 and the new position,
							// while the second column gets its new children list with position 0.
							firstAdapter.notifyDataSetChanged(null, 1,
									position1);
							final List<Category> two = lists.get(position1).getPivot();
							if (two != null && two.size() > 0) {
								two_list.setVisibility(View.VISIBLE);
								if (twoAdapter == null) {
									twoAdapter = new OptionAdapter(OptionActivity.this, two, mHandler, 2, 0);
									two_list.setAdapter(twoAdapter);
								} else {
									twoAdapter.notifyDataSetChanged(two, 2, 0);
								}
								
								// postAtTime takes an absolute uptime in milliseconds, so 50 is
								// already past and the runnable runs on the next pass of the main
								// loop, after the second column's update above. It then refills
								// the third column from the first child of the new selection.
								new Handler().postAtTime(new Runnable() {
									
									@Override
									public void run() {
										try {
											List<Category> threes = lists
													.get(position1).getPivot()
													.get(position2).getPivot();
											if (threes != null
													&& threes.size() > 0) {
												showThrees(threes);
											} else {
												three_list
														.setVisibility(View.INVISIBLE);
											}
										} catch (Exception e) {
											e.printStackTrace();
										}
									}
								}, 50);
								
								
							} else {
								two_list.setVisibility(View.INVISIBLE);
								three_list.setVisibility(View.INVISIBLE);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

					}
				});
				two_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// The third column follows the selected second-level entry; for example
						// position1 2 and position2 1 show lists[2].pivot[1].pivot.
						position2 = position;
						twoAdapter.notifyDataSetChanged(null, 2, position2);
						List<Category> threes = lists.get(position1).getPivot()
								.get(position2).getPivot();
						if (threes != null && threes.size() > 0) {
							showThrees(threes);
						} else {
							three_list.setVisibility(View.INVISIBLE);
						}
					}
				});
				three_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// value is the chosen third-level entry's getValue, and valuep is the
						// selected second-level Category; for example picks 2, 1, 4 give
						// lists[2].pivot[1].pivot[4].getValue(). The caller receives result code
						// 3.
						position3 = position;
						threeAdapter.notifyDataSetChanged(null, 3, position3);
						List<Category> threes = lists.get(position1).getPivot()
								.get(position2).getPivot();
						if (threes != null && threes.size() > 0) {
							Intent data = new Intent();
							data.putExtra("value", threes.get(position)
									.getValue());
							data.putExtra("valuep", (Serializable) lists.get(position1)
									.getPivot().get(position2));
							setResult(3, data);
							finish();
						}
					}
				});
			} else {
				// Shown when the cache is empty at this point, whatever json parsed.
				showToast("获取分类失败");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/** Shows the third column with these entries, making its adapter on first use. */
	private void showThrees(List<Category> threes) {
		three_list.setVisibility(View.VISIBLE);
		if (threeAdapter == null) {
			threeAdapter = new OptionAdapter(this, threes, mHandler, 3, 0);
			three_list.setAdapter(threeAdapter);
		} else {
			threeAdapter.notifyDataSetChanged(threes, 3, 0);
		}
	}

	/**
	 * tv_finish closes without setting a result, so the caller gets the default canceled result.
	 */
	private void click(View view) {
		switch (view.getId()) {
		case R.id.tv_finish:
			finish();
			break;
		}
	}

	public void onResume() {
		super.onResume();
	}

}
