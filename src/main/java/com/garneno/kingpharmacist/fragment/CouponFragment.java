/*
 * Displays one tab of the user's coupons (unused, used or expired), chosen by the "PT" argument
 * ("0", "1" or "2"), and loads it page by page from the coupon list service. loadView sends the
 * first request. Pull gestures go through call, which adjusts the tab's page counter and sets
 * isDown before it requests again. Every response comes back to result under request key 0. There,
 * rows are mapped into the tab's list, the empty layout and the refresh gestures are switched, and
 * for the unused tab the row count and total cost go to the host activity through UpdateInfo.
 */
package com.garneno.kingpharmacist.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.pc.ioc.image.ImageDownloader;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.util.Handler_Inject;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.CouponAdapter;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.myaccounts.CouponActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 抵用券
 */
public class CouponFragment extends BaseFragment {

    @InjectView(pull = true, down = true)
    ListView coupon_list;
    @InjectView
    TextView coupon_empty;// 显示空信息
    @InjectView
    ProgressBar progress;
    private CouponAdapter adapter;
    private List<HashMap<String, Object>> nused = new ArrayList<HashMap<String, Object>>();// 未使用
    private List<HashMap<String, Object>> used = new ArrayList<HashMap<String, Object>>();// 已使用
    private List<HashMap<String, Object>> past = new ArrayList<HashMap<String, Object>>();// 已过期

    /**
     * Callback to the host activity; each call carries "length" and "money" strings in the Bundle.
     */
    public interface UpdateInfo {
        public void updates(Bundle bundle);
    }

    public UpdateInfo updateInfol;

    private String pt;

    /**
     * One-based page counters, one per tab; a pull-up increments the counter before requesting,
     * and a pull-down resets it to 1.
     */
    private int nusedPage = 1;
    private int usedPage = 1;
    private int pastPage = 1;

    /**
     * Sent as "pagesize", so every request asks for at most two coupons.
     */
    private static final int ROWS = 2;
    public static ImageDownloader mImageFetcher = null;
    @InjectView
    private LinearLayout rl_empty;

    /**
     * The initial false makes the first load from loadView act as a load-more, appending to the
     * list that loadView has just cleared.
     */
    private boolean isDown = false;// 下拉转换为刷新 上拉为加载更多 但是两者同时加载 所以加入这个布尔值来判断是否是下拉

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.frag_page_coupon, container,
                false);
        // Fills the @InjectView fields from the inflated layout; coupon_list and rl_empty stay
        // null until this has run.
        Handler_Inject.injectFragment(this, view);
        return view;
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

    private void loadView() {

        // The host must be a CouponActivity, or this cast throws ClassCastException; since it is
        // stored as UpdateInfo, CouponActivity implements that interface.
        updateInfol = (CouponActivity) activity;

        Bundle bundle = getArguments();
        // Without arguments the fragment defaults to the unused tab.
        pt = "0";
        if (bundle != null) {
            pt = (String) bundle.get("PT");
        }
        // Each known pt pairs a list with a server type: "0" with "1", "1" with "2", "2" with "3";
        // any other pt sets no adapter and makes no request.
        if (pt.equals("0")) {
            adapter = new CouponAdapter(activity, nused);
            coupon_list.setAdapter(adapter);
            // Clearing here means the first response, which is appended because isDown is false,
            // starts from an empty list.
            nused.clear();
            getData("1", String.valueOf(nusedPage), String.valueOf(ROWS));
        } else if (pt.equals("1")) {
            adapter = new CouponAdapter(activity, used);
            coupon_list.setAdapter(adapter);
            used.clear();
            getData("2", String.valueOf(usedPage), String.valueOf(ROWS));
        } else if (pt.equals("2")) {
            adapter = new CouponAdapter(activity, past);
            coupon_list.setAdapter(adapter);
            past.clear();
            getData("3", String.valueOf(pastPage), String.valueOf(ROWS));
        }

    }

    /**
     * Status 1 is pull-up and 2 is pull-down; any other value does nothing. Here, any pt other
     * than "0" or "1" is treated as the expired tab.
     */
    @InjectPullRefresh
    private void call(int status) {
        switch (status) {
            case 1:// 上拉加载更多
                isDown = false;
                if ("0".equals(pt)) {
                    // Example: after the first page nusedPage is 1, so a pull-up requests page "2"
                    // with pagesize "2". The counter stays advanced even if that page comes back
                    // empty.
                    nusedPage++;
                    getData(1 + "", String.valueOf(nusedPage),
                            String.valueOf(ROWS));
                } else if ("1".equals(pt)) {
                    usedPage++;
                    getData(2 + "", String.valueOf(usedPage),
                            String.valueOf(ROWS));
                } else {
                    pastPage++;
                    getData(3 + "", String.valueOf(pastPage),
                            String.valueOf(ROWS));
                }
                break;
            case 2:// 下拉刷新
                isDown = true;
                if ("0".equals(pt)) {
                    // Resetting to 1 while isDown is true makes result clear the list before
                    // adding, so the tab is rebuilt from page one.
                    nusedPage = 1;
                    getData(1 + "", String.valueOf(nusedPage),
                            String.valueOf(ROWS));
                } else if ("1".equals(pt)) {
                    usedPage = 1;
                    getData(2 + "", String.valueOf(usedPage),
                            String.valueOf(ROWS));
                } else {
                    pastPage = 1;
                    getData(3 + "", String.valueOf(pastPage),
                            String.valueOf(ROWS));
                }
                break;
        }
    }

    /**
     * Stops both refresh indicators on the shared PullToRefreshManager singleton; result calls
     * this on every key-0 response, so gestures end even when validation fails.
     */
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

    /**
     * Key 0 is the dp value that getData sends, and other keys are ignored; handling ends early
     * when soonLogin returns true.
     */
    @InjectHttp
    private void result(ResponseEntity r) {
        if (soonLogin(r)) {
            return;
        }
        switch (r.getKey()) {
            case 0:
                clearRefreshView();
                // When validation fails, nothing else changes: the lists and page counters keep
                // their values.
                if (connectUtil.validateResponseContent(r)) {
                    @SuppressWarnings("unchecked")
                    ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) connectUtil
                            .parseJsonFinal(r.getContentAsString()).get(
                                    "couponInfo");
                    // An empty load-more page on a non-empty list only disables load-more. Otherwise
                    // the whole list is hidden, both refresh gestures are disabled, and the activity
                    // gets length "0" and money "0".
                    if ((list == null || list.size() == 0) && !isDown
                            && !("0".equals(pt) ? nused : "1".equals(pt) ? used : past).isEmpty()) {
                        // Disabling the footer stops further pull-ups, while the list and the
                        // header gesture stay as they are.
                        disableFooterRefresh();
                    } else if (list == null || list.size() == 0) {
                        disableFooterRefresh();
                        disableHeaderRefresh();
                        clearRefreshView();
                        // Reached on an empty first load or an empty pull-down.
                        coupon_list.setVisibility(View.INVISIBLE);
                        rl_empty.setVisibility(View.VISIBLE);
                        Bundle bundle = new Bundle();
                        bundle.putString("length", String.valueOf(0));
                        bundle.putString("money", String.valueOf(0));
                        updateInfol.updates(bundle);
                    } else {
                        enableFooterRefresh();
                        enableHeaderRefresh();
                        coupon_list.setVisibility(View.VISIBLE);
                        rl_empty.setVisibility(View.INVISIBLE);
                        // Each server coupon becomes a new map with renamed keys. Every field read
                        // below must be present, since toString on a missing one throws
                        // NullPointerException.
                        List<HashMap<String, Object>> data = new ArrayList<HashMap<String, Object>>();
                        for (HashMap<String, Object> c : list) {
                            HashMap<String, Object> info = new HashMap<String, Object>();
                            info.put("time_start", c.get("memcStartTime")
                                    .toString());
                            info.put("time_end", c.get("memcEndTime").toString());
                            info.put("money", c.get("money").toString());
                            info.put("rule", c.get("couponName").toString());
                            info.put("use_money", c.get("condition").toString());
                            info.put("couponId", c.get("couponId").toString());// 抵用券 id
                            // cost keeps its raw object because getMoney converts it later through
                            // toString and Double.parseDouble.
                            info.put("cost", c.get("cost"));

                            data.add(info);

                        }
                        // Only the unused tab reports to the activity. length is the size of the
                        // accumulated list.
                        if ("0".equals(pt)) {
                            // Example: with six rows shown, a pull-down that returns two leaves
                            // two rows, while a pull-up that returns two makes eight.
                            if (isDown) {
                                nused.clear();
                            }
                            nused.addAll(data);
                            adapter.setData(nused);

                            adapter.notifyDataSetChanged();

                            // Example: pages 1 and 2 with two coupons each give length "4", and
                            // money is the sum of those four costs.
                            int length = nused.size();
                            Bundle bundle = new Bundle();
                            bundle.putString("length", String.valueOf(length));
                            bundle.putString("money", getMoney(nused));
                            updateInfol.updates(bundle);
                        } else if ("1".equals(pt)) {
                            if (isDown) {
                                used.clear();
                            }
                            used.addAll(data);
                            adapter.setData(used);

                            adapter.notifyDataSetChanged();
                        } else {
                            if (isDown) {
                                past.clear();
                            }
                            past.addAll(data);
                            adapter.setData(past);

                            adapter.notifyDataSetChanged();
                        }
                        coupon_list.setVisibility(View.VISIBLE);
                    }
                }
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
     * Builds the coupon list request: type is "1", "2" or "3" for unused, used and expired, page
     * is one-based, and pagesize is ROWS. The account id comes from the stored username. Request
     * key dp is 0, the only key result handles.
     */
    public void getData(String type, String page, String pagesize) {
        int dp = 0x0;
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        String accountid = PreferencesUtil.getUsername(activity);
        params.put("accountid", accountid);
        params.put("type", type);
        params.put("page", page);
        params.put("pagesize", pagesize);
        connectUtil.connect(ConstantUrls.Coupons.COUPONS_LIST, dp, params);
    }


    /**
     * Sums every row's cost as a double; e.g. costs "5" and "10.5" give "15.5", and an empty list
     * gives "0.0". Each cost must parse as a number, or NumberFormatException is thrown.
     */
    private String getMoney(List<HashMap<String, Object>> list) {
        double costs = 0;
        for (HashMap<String, Object> h : list) {
            String cost = h.get("cost").toString();
            costs += Double.parseDouble(cost);
        }

        return String.valueOf(costs);
    }

}
