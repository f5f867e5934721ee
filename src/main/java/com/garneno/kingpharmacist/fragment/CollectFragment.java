/*
 * Shows the user's saved drugs or saved pharmacies in one pull-to-refresh list, chosen by the "PT"
 * argument: "0" or no arguments means drugs, any other value means pharmacies. Both kinds share
 * one list of row maps, one page counter and one result handler. The drug flag picks the endpoint,
 * adapter and detail screen. A refresh pull sets clear and asks for page 1; result empties the
 * list only when that reply arrives, then appends the returned rows and advances page.
 */
package com.garneno.kingpharmacist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.image.Utils;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Inject;
import com.android.pc.util.Handler_Json;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.CollectDrugAdapter;
import com.garneno.kingpharmacist.adapter.CollectStoreAdapter;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.ui.drugstoreintro.DrugStoreIntroActivity;
import com.garneno.kingpharmacist.ui.medicinedetail.MedicineDetailActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

public class CollectFragment extends BaseFragment {

	@InjectView(down = true, pull = true)
	ListView collect_list;

	@InjectView
	ProgressBar progress;

	@InjectView(binders = { @InjectBinder(listeners = OnClick.class, method = "clicks") })
	Button btn_goto;

	@InjectView
	ScrollView sv_collect_empty;

	private CollectDrugAdapter adapter;
	private CollectStoreAdapter sadapter;

	/**
	 * Static, so every instance shares the loader created last in loadView. The scroll listener
	 * pauses and resumes it.
	 */
	public static ImageDownloader mImageFetcher = null;

	/**
	 * Both adapters get this same list, and item clicks read fields from it by position.
	 */
	private List<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();

	boolean drug = true;
	/**
	 * Next page to request. It starts at 1 and rises by one after each reply that carries rows.
	 */
	int page = 1;
	/**
	 * Set by a refresh pull so the next reply replaces the list instead of extending it.
	 */
	boolean clear = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// 加载视图
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.frag_page_collect, container,
				false);

		// 注入控件
		Handler_Inject.injectFragment(this, view);

		return view;
	}

	private void clicks(View v) {
		switch (v.getId()) {

		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@InjectInit
	private void init() {
		loadView();
	}

	private void getStoreData(int page) {
		// 请求参数
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(10));
		connectUtil.connect(ConstantUrls.Collect.LIST_PHARMACY, params, true);
	}

	private void getGoodData(int page) {
		// 请求参数
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("page", String.valueOf(page));
		params.put("rows", String.valueOf(10));
		connectUtil.connect(ConstantUrls.Collect.LIST_GOODS, params, true);
	}

	private void loadView() {
		mImageFetcher = new ImageDownloader(getActivity(), 300);
		mImageFetcher.setLoadingImage(R.drawable.pin_progress_shadow);

		Bundle bundle = getArguments();
		String pt = "0";
		if (bundle != null) {
			pt = (String) bundle.get("PT");
		}
		if (pt.equals("0")) {// 收藏药品
			drug = true;
			getGoodData(1);
			adapter = new CollectDrugAdapter(activity, list, mImageFetcher);
			collect_list.setAdapter(adapter);
			btn_goto.setText(getString(R.string.collect_finddrug));
			collect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// Ignores clicks whose position is past the loaded rows.
					if (list.size() > position) {
						Intent intent = new Intent(activity,
								MedicineDetailActivity.class);
						intent.putExtra("goodsId",
								(String) list.get(position).get("goodsId"));
						activity.startActivity(intent);
						// Finishing the host after opening the detail screen means Back does not
						// return to this list.
						activity.finish();
					}
				}

			});
		} else {// 收藏药店
			drug = false;
			getStoreData(1);
			sadapter = new CollectStoreAdapter(activity, list, mImageFetcher);
			collect_list.setAdapter(sadapter);
			collect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					try {
						Intent intent = new Intent(activity,
								DrugStoreIntroActivity.class);
						// Rebuilds a Pharmacy from the row's keys and passes it as the
						// serializable "Pharmacy" extra with type 1. A failed cast is caught and
						// the click ends there.
						Pharmacy p = new Pharmacy();
						p.setPharmacyId((String) list.get(position).get(
								"pharmacy_id"));
						p.setPharmName((String) list.get(position).get(
								"pharm_name"));
						p.setPharmacy_img((String) list.get(position).get(
								"pharmacy_img"));
						p.setPharmAddress((String) list.get(position).get(
								"pharm_address"));
						p.setPharmTel((String) list.get(position).get(
								"pharm_tel"));
						p.setPharmShortName((String) list.get(position).get(
								"pharm_short_name"));
						p.setLat((String) list.get(position).get("lat"));
						p.setLon((String) list.get(position).get("lon"));
						Bundle b = new Bundle();
						b.putSerializable("Pharmacy", p);
						b.putInt("type", 1);
						intent.putExtras(b);
						activity.startActivity(intent);
						activity.finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}
		collect_list.setVisibility(View.VISIBLE);
		sv_collect_empty.setVisibility(View.GONE);
		collect_list.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView absListView,
					int scrollState) {

				// Image loading pauses during a fling only before Honeycomb. Every other scroll
				// state resumes it.
				if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
					if (!Utils.hasHoneycomb()) {
						mImageFetcher.setPauseWork(true);
					}
				} else {
					mImageFetcher.setPauseWork(false);
				}
			}

			@Override
			public void onScroll(AbsListView absListView, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}

		});
	}

	// 下拉刷新，上拉刷新
	@InjectPullRefresh
	private void call(int num) {
		switch (num) {
		// Requests page, which already points past the last loaded page, and keeps the existing
		// rows.
		case 1:
			if (drug) {
				getGoodData(page);
			} else {
				getStoreData(page);
			}
			break;
		// Restarts from page 1. Old rows stay on screen until the reply arrives and result clears
		// them.
		case 2:
			clear = true;
			if (drug) {
				getGoodData(1);
			} else {
				getStoreData(1);
			}
			break;

		default:
			break;
		}

	}

	@InjectHttp
	private void result(ResponseEntity r) {
		Ioc.getIoc().getLogger().s(r.getContentAsString());
		// Both refresh indicators end and header and footer are re-enabled on every reply before
		// any check, so a failed or timed-out reply still frees the list for another pull.
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		OnHidePD();
		// 超时处理
		if (soonLogin(r)) {
			return;
		}
		if (clear && list != null) {
			list.clear();
			if (drug) {
				adapter.notifyDataSetChanged(list);
			} else {
				sadapter.notifyDataSetChanged(list);
			}
			// 刷新后从第一页重新计数
			page = 1;
			// Since clear is reset here, the page++ below still runs for the refresh reply. After
			// a refresh that returns 10 rows, page goes from 1 to 2, and the next load asks for
			// page 2.
			clear = false;
		}
		boolean flag = connectUtil.validateResponseContent(r, false);
		if (flag) {// 响应内容正确
			HashMap<String, Object> map = (HashMap<String, Object>) Handler_Json
					.JsonToCollection(r.getContentAsString());
			// A missing "data" key, or one equal to "[]", leaves the list unchanged.
			if (map != null && map.containsKey("data")
					&& !map.get("data").equals("[]")) {// 成功获取数据
				List<HashMap<String, Object>> rows = (List<HashMap<String, Object>>) map
						.get("data");
				if (rows != null && rows.size() > 0) {// response不为空
					if (!clear) {
						page++;
					}
					list.addAll(rows);
					if (drug) {
						adapter.notifyDataSetChanged(list);
					} else {
						sadapter.notifyDataSetChanged(list);
					}
				}
			}

			// Only a valid reply that leaves no rows switches to the empty view. Invalid replies
			// keep the current view.
			if ((list == null || list.size() <= 0)) {// response为空
				collect_list.setVisibility(View.GONE);
				sv_collect_empty.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();

	}

}
