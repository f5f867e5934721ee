/*
 * Shows a paged list of stores found by searchOneHourStore for a keyword near an address, and
 * sends search-result analytics. initView reads keyword, keyword type, address and a finish flag
 * from the intent. With a known exact address it searches at once; otherwise it asks for location
 * permission, takes one location fix and searches from onLocationChanged. searchStore requests
 * page mCurrentPage with 20 items; page 1 replaces mShopList, and later pages are appended to it.
 * Pull-to-refresh and a newly picked address restart from page 1, and load-more advances while
 * below mTotalPage. Every page received is also gathered in list, which onPause reports through
 * track.
 */
package com.teldanix.shopmodule.ui.onhour;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.base.BaseShopActivity;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.model.Address;
import com.teldanix.shopmodule.model.SearchStore;
import com.teldanix.shopmodule.model.SearchStoreX;
import com.teldanix.shopmodule.sensors.SensorsUtils;
import com.teldanix.shopmodule.ui.search.SearchActivity;
import com.teldanix.shopmodule.util.CustomLoadMoreView;
import com.teldanix.shopmodule.util.PermissionFragment;
import com.teldanix.shopmodule.util.SwitchUtils;
import com.teldanix.shopmodule.util.map.LocationUtils;
import com.teldanix.shopmodule.widget.EmptyView;
import com.teldanix.shopmodule.widget.SearchEditText;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.OpenMallUtil;
import com.jk.libbase.utils.ToastUtil;
import com.garneno.kingpharmacist.ui.widget.RefreshPagHeader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

public class ArriveAnHourSearchShopActivity extends BaseShopActivity implements HealthBaseActivity.OnBackListener, OnRefreshListener, OnLoadMoreListener, OnItemClickListener, LocationUtils.OnLocationListener {

  /**
   * Kept as a string because it goes straight into the request map; track parses it back to 20 to
   * use as an item-index threshold.
   */
  private static final String PAGE_SIZE = "20";
  public NBSTraceUnit _nbs_trace;
  @BindView(R.id.search)
  SearchEditText mSearchView;
  @BindView(R.id.text_location)
  TextView mLocationView;
  @BindView(R.id.refresh_layout)
  SmartRefreshLayout mRefreshView;
  @BindView(R.id.recycler_shop)
  RecyclerView mShopRecyclerView;

  private static final String[] PERMISSION_LIST = {
          Manifest.permission.ACCESS_COARSE_LOCATION,
          Manifest.permission.ACCESS_FINE_LOCATION};
  /**
   * 地图定位工具类
   */
  LocationUtils mLocationUtils;
  /**
   * 当前地址信息
   */
  Address mAddress;
  /**
   * 关键字
   */
  String mKeyword;
  /**
   * Passed to the adapter and compared in track, where only "0", "2" and "3" cause the
   * search-result event to be sent.
   */
  String mKeywordType;
  /**
   * 当前页
   */
  int mCurrentPage = 1;
  /**
   * 总页数
   */
  int mTotalPage = 1;
  /**
   * 店铺列表适配器
   */
  ArriveAnHourSearchShopAdapter mShopAdapter;
  /**
   * 返回时是否直接关闭页面
   */
  boolean mFinish;
  /**
   * 页面是否已销毁
   */
  boolean mDestroy;

  /**
   * Backing list of mShopAdapter: bindData clears or appends it and then notifies, and onItemClick
   * indexes it by adapter position, so the two must stay in step.
   */
  List<SearchStore> mShopList = new ArrayList<>();
  /**
   * Shown in place of mContentView when the first page is empty, the first page fails, or location
   * fails.
   */
  @BindView(R.id.layout_empty)
  EmptyView empty_layout;
  @BindView(R.id.content_view)
  LinearLayout mContentView;

  /**
   * Only ever appended to, so it holds the stores from every page loaded since creation, refreshes
   * included; onPause hands it to track.
   */
  private List<SearchStore> list = new ArrayList<>();

  @Override
  public int getContentLayoutId() {
    return R.layout.activity_arrive_an_hour_search_shop;
  }

  @Override
  public boolean isNeedHeader() {
    return false;
  }

  @Override
  public int getHeaderTitle() {
    return -1;
  }

  @Override
  public void initView() {
    // 接收数据
    mKeyword = getIntent().getStringExtra("keyword");
    mKeywordType = getIntent().getStringExtra("keywordType");
    // key_0 carries the Address and key_1 the finish flag; a missing address becomes an empty
    // Address so later field reads have an object.
    mAddress = getIntent().getParcelableExtra("key_0");
    mFinish = getIntent().getBooleanExtra("key_1", false);
    if (mAddress == null) {
      mAddress = new Address();
    }

    mSearchView.setText(mKeyword);
    setBackListener(this);
    mRefreshView.setRefreshHeader(new RefreshPagHeader(this));
    mRefreshView.setOnRefreshListener(this);
    mShopRecyclerView.setHasFixedSize(true);
    mShopRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    mShopRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(SizeUtils.dp2px(8)).colorResId(R.color.trans).build());

    mShopAdapter = new ArriveAnHourSearchShopAdapter(mShopList);
    mShopAdapter.initData(mKeyword,mKeywordType);
    mShopAdapter.setOnItemClickListener(this);
    mShopAdapter.getLoadMoreModule().setLoadMoreView(new CustomLoadMoreView());
    mShopAdapter.getLoadMoreModule().setOnLoadMoreListener(this);
    // When the first page does not fill the screen, load-more is not triggered on its own.
    mShopAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    mShopRecyclerView.setAdapter(mShopAdapter);

    // The empty view's button looks up the merchant phone and shows a dialog with it, then records
    // a tracking event with "2".
    empty_layout.setEmptyClick(new EmptyView.EmptyClick() {
      @Override
      public void BtnClick() {
        OpenMallUtil.getInstance().getMerchantPhone(ArriveAnHourSearchShopActivity.this, OpenMallUtil.getHysMerchantId(), new Function1<String, Unit>() {
          @Override
          public Unit invoke(String s) {
            showPhoneDialog(ArriveAnHourSearchShopActivity.this, s);
            return null;
          }
        });
        SensorsUtils.trackContactDoctor("2");
      }
    });

    // A known exact address skips locating; otherwise the chain is checkPermission, then
    // checkPermissionOk, then onLocationChanged, then searchStore.
    if (!TextUtils.isEmpty(mAddress.exactAddress)) {
      mLocationView.setText(mAddress.exactAddress);
      searchStore();
    } else {
      checkPermission();
    }


  }

  @Override
  public void setDataToView() {

  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 0 matches the one passed to toArriveAnHourSelectAddress in onClick; the picked
    // address comes in the "data" bundle under key_0 and the list restarts at page 1.
    if (resultCode == RESULT_OK && requestCode == 0) {
      mAddress = data.getBundleExtra("data").getParcelable("key_0");
      mLocationView.setText(mAddress.exactAddress);
      resetPage();
    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Set after super.onDestroy so responses still in flight return early instead of touching
    // views.
    mDestroy = true;
    if (mLocationUtils != null) {
      mLocationUtils.onDestroy();
    }
  }

  @OnClick({R.id.button_finish, R.id.text_update_address, R.id.search})
  public void onClick(View view) {
    NBSActionInstrumentation.onClickEventEnter(view, this);
    int id = view.getId();
    if (id == R.id.button_finish) {
      // 返回
      OnBackClick();
    } else if (id == R.id.text_update_address) {
      // 修改地址
      SwitchUtils.toArriveAnHourSelectAddress(this, mAddress, 0);
    } else if (id == R.id.search) {
      // 搜索
      Intent intent = new Intent(this, SearchActivity.class);
      intent.putExtra("search_origin", 2);
      intent.putExtra("from", "1小时达搜索结果页");
      intent.putExtra("key_0", mAddress);
      intent.putExtra("keyword", mKeyword);
      // A negative request code means no result comes back to onActivityResult for this launch.
      startActivityForResult(intent, -1);
    }
    SensorsDataAutoTrackHelper.trackViewOnClick(view);
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public void OnBackClick() {
    // mFinish comes from intent extra key_1; when false, a RESULT_OK result tagged with "from" is
    // set before SwitchUtils.toArriveAnHour is called.
    if (mFinish) {
      finish();
    } else {
      setResult(RESULT_OK, new Intent().putExtra("from", "1小时达搜索结果页"));
      SwitchUtils.toArriveAnHour(this);
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    resetPage();
  }

  @Override
  public void onLoadMore() {
    // Example: with mTotalPage 3, pages 2 and 3 are requested in turn; at page 3 further calls do
    // nothing.
    if (mCurrentPage < mTotalPage) {
      mCurrentPage++;
      searchStore();
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
    // 跳转到店铺主页
    SwitchUtils.toPhShopHomepage(this, mShopList.get(position).pharmacyId);
  }

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    mAddress.latitude = amapLocation.getLatitude();
    mAddress.longitude = amapLocation.getLongitude();
    mAddress.provinceName = amapLocation.getProvince();
    mAddress.cityName = amapLocation.getCity();
    mAddress.cityCode = amapLocation.getCityCode();
    mAddress.regionName = amapLocation.getDistrict();
    mAddress.regionCode = amapLocation.getAdCode();
    mAddress.exactAddress = amapLocation.getPoiName();
    // The label falls back to the region name when the POI name is blank after trimming.
    mLocationView.setText((TextUtils.isEmpty(mAddress.exactAddress.trim())?mAddress.regionName:mAddress.exactAddress).trim());
    searchStore();
  }

  @Override
  public void onLocationError(String errorInfo) {
    // A failed location shows the empty view and hides the list; no request is made.
    empty_layout.setVisibility(View.VISIBLE);
    mContentView.setVisibility(View.GONE);
  }

  /**
   * 检查权限
   */
  private void checkPermission() {
    PermissionFragment.checkPermission(this, PERMISSION_LIST, new PermissionFragment.OnPermissionListener() {
      @Override
      public void onPermissionResult(boolean ok) {
        // Denying the permission shows a toast and closes the page, since no address can be found
        // without it.
        if (ok) {
          checkPermissionOk();
        } else {
          ToastUtil.showCenterText("请同意定位权限再使用该功能");
          finish();
        }
      }
    });
  }

  /**
   * 权限申请成功后初始化
   */
  private void checkPermissionOk() {
    // Kept in a field so onDestroy can release the location client.
    mLocationUtils = new LocationUtils(this, this);
    mLocationUtils.startSingleLocation();
  }

  /**
   * 请求店铺列表
   */
  private void searchStore() {
    // Example: the second page sends page=2 and size=20 with the current area code, latitude,
    // longitude and keyword.
    Map<String, String> dataMap = new HashMap<>();
    dataMap.put("page", String.valueOf(mCurrentPage));
    dataMap.put("size", PAGE_SIZE);
    dataMap.put("areaCode", String.valueOf(mAddress.regionCode));
    dataMap.put("lat", String.valueOf(mAddress.latitude));
    dataMap.put("lon", String.valueOf(mAddress.longitude));
    dataMap.put("keyword", mKeyword);

    // The dialog is dismissed in both callbacks unless the page was destroyed first.
    showLoadingDialog(this);
    ApiFactory.MAIN_API_SERVICE
            .searchOneHourStore(dataMap)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new HttpResponse<SearchStoreX>() {
              @Override
              public void onSuccess(SearchStoreX data) {
                super.onSuccess(data);

                // Views may already be gone after onDestroy, so nothing else runs, the dialog
                // dismissal included.
                if (mDestroy) {
                  return;
                }
                dismissDialog();

                // Page 1 ends the pull-to-refresh and either replaces the list or shows the empty
                // view; mTotalPage is updated only when page 1 has data.
                if (1 == mCurrentPage) {
                  mRefreshView.finishRefresh();
                  // Reopens load more that an earlier list ended; its not-full-page check then
                  // measures this page.
                  mShopAdapter.getLoadMoreModule().loadMoreComplete();

                  if (data != null && data.pageData != null && data.pageData.size() > 0) {
                    mTotalPage = data.pageInfo.totalPage;
                    bindData(true, data.pageData);
                  } else {
                    empty_layout.setVisibility(View.VISIBLE);
                    mContentView.setVisibility(View.GONE);
                  }
                } else {
                  // A later page ends both load-more indicators; an empty later page steps
                  // mCurrentPage back so the next load-more asks for the same page again.
                  mShopAdapter.getLoadMoreModule().loadMoreComplete();
                  mRefreshView.finishLoadMore();
                  if (data != null && data.pageData != null && data.pageData.size() > 0) {
                    bindData(false, data.pageData);
                  } else {
                    mCurrentPage--;
                  }
                }

                // Page 1 results are added here as well, so list holds every page that returned
                // data.
                if (data != null && data.pageData != null) {
                  list.addAll(data.pageData);
                }

                // Example: totalPage 2 and the second page loaded gives mCurrentPage 2 >= 2, so
                // loadMoreEnd stops further onLoadMore calls. An empty first page leaves
                // mTotalPage at 1 and also ends load-more.
                if (mCurrentPage >= mTotalPage) {
                  mShopAdapter.getLoadMoreModule().loadMoreEnd();
                }
              }

              @Override
              public void onError(String errorMsg) {
                super.onError(errorMsg);
                if (mDestroy) {
                  return;
                }
                dismissDialog();
                // A failed first page shows the empty view; a failed later page steps mCurrentPage
                // back so a retry requests the same page.
                if (1 == mCurrentPage) {
                  mRefreshView.finishRefresh();
                  empty_layout.setVisibility(View.VISIBLE);
                  mContentView.setVisibility(View.GONE);
                } else {
                  mShopAdapter.getLoadMoreModule().loadMoreComplete();
                  mCurrentPage--;
                }
                // With null data, track sends three empty arrays when the keyword type qualifies.
                track(null);

              }
            });
  }

  /**
   * 绑定/刷新店铺列表页面数据
   *
   * @param refresh 是否刷新
   * @param data    当前数据
   */
  private void bindData(boolean refresh, List<SearchStore> data) {
    // refresh is true only for page 1, which swaps the empty view for the list and drops the old
    // items before appending.
    if (refresh) {
      empty_layout.setVisibility(View.GONE);
      mContentView.setVisibility(View.VISIBLE);
      mShopList.clear();
    }
    mShopList.addAll(data);
    mShopAdapter.notifyDataSetChanged();
  }

  /**
   * Builds three arrays of channelSkuId strings over each store's items: every item goes in the
   * first array. An out-of-stock item (stock <= 0) goes in the second when its index within its
   * store is below 20, and in the third otherwise. Example: in a store with 25 items, an
   * out-of-stock item at index 3 goes to the second array and one at index 22 goes to the third.
   */
  private void track(List<SearchStore> data){
    JSONArray skuIdShowJsonArray = new JSONArray();
    JSONArray skuIdNotShowJsonArray = new JSONArray();
    JSONArray LoseEfficacySkuIdNotShowJsonArray = new JSONArray();
    if (data != null) {
      for (SearchStore searchStore : data) {
        if (searchStore.items != null && searchStore.items.size() > 0) {
          for (int i = 0; i < searchStore.items.size(); i++) {
            skuIdShowJsonArray.put(String.valueOf(searchStore.items.get(i).channelSkuId));
            if (searchStore.items.get(i).stock <= 0) {
              if (i < Integer.parseInt(PAGE_SIZE)) {
                skuIdNotShowJsonArray.put(String.valueOf(searchStore.items.get(i).channelSkuId));
              } else {
                LoseEfficacySkuIdNotShowJsonArray.put(String.valueOf(searchStore.items.get(i).channelSkuId));
              }

            }
          }
        }
      }
    }
    // Other keyword types, null included, send no event, though the arrays are still built.
    if ("0".equals(mKeywordType) || "2".equals(mKeywordType) || "3".equals(mKeywordType)) {
      SensorsUtils.trackSearchResultShow(mKeyword, mKeywordType, skuIdShowJsonArray, skuIdNotShowJsonArray,LoseEfficacySkuIdNotShowJsonArray);
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Each pause reports the whole accumulated list again, not only the pages loaded since the
    // last pause.
    track(list);
  }

  /**
   * Resets the page counters and the refresh layout's no-more-data state and removes any footer
   * before requesting page 1; mTotalPage stays 1 until that response sets it.
   */
  private void resetPage() {
    mCurrentPage = 1;
    mTotalPage = 1;
    mRefreshView.resetNoMoreData();
    mRefreshView.setEnableLoadMore(true);
    mShopAdapter.removeAllFooterView();
    searchStore();
  }

  /**
   * Marks the refresh layout as having no more data, disables its load-more, and replaces any
   * footer with the no-more-data layout.
   */
  private void finishLoadMoreWithNoMoreData() {
    mRefreshView.finishLoadMoreWithNoMoreData();
    mRefreshView.setEnableLoadMore(false);
    mShopAdapter.removeAllFooterView();
    mShopAdapter.addFooterView(getLayoutInflater().inflate(R.layout.footer_no_more_data_h48, mShopRecyclerView, false));
  }

  @Override
  public void onCreate(Bundle bundle) {
    // Tracing starts before super.onCreate so that the base class's creation work falls inside the
    // trace.
    NBSTraceEngine.startTracing(getClass().getName());
    super.onCreate(bundle);
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    // Each lifecycle hook reports to the monitoring library around its super call; the begin and
    // end calls must stay on either side of super.
    NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
    super.onStop();
  }
}
