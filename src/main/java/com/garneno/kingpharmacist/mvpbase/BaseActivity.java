/*
 * Base class for the app's screens. onCreate inflates the subclass layout, then calls initView,
 * initLisenter and initPresenter in that order. It registers a receiver that records when the app
 * goes to the background. The pause and resume hooks record enter and leave statistics. It also
 * acts as the AMap LocationSource and listener: activate starts a single high-accuracy fix, and
 * onLocationChanged stores and publishes the result, starts a 1000 m POI search and then stops the
 * client. The static flags isActive and isShowAddresses are shared by every subclass.
 */
package com.garneno.kingpharmacist.mvpbase;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.LocationSource;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.garneno.kingpharmacist.Constant;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BDAddressVO;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.data.manager.SettingsManager;
import com.garneno.kingpharmacist.ui.LightProgressDialog;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseActivity extends FragmentActivity implements Constant, LocationSource, AMapLocationListener,BaseView {
  /**
   * Used as the log tag and as the page name in the enter and leave statistics.
   */
  public final String TAG = getClass().getSimpleName();
  /**
   * Static, so shared by every screen. onStop sets it when another package's task is on top, and
   * it is cleared after each location callback and by clearCaching.
   */
  protected static boolean isActive=false;
  /**
   * Set together with isActive when the app goes to the background; in this class it is only reset
   * by clearCaching.
   */
  public static boolean isShowAddresses=false;
  protected View action;
  protected ImageView back;
  private int layoutID;
  private TextView title;
  private View divider_line;
  private AlertDialog progressDialog;
  private statisRecivier sRecivier;
  /**
   * Starts false and is flipped once and never reset, so the "进入界面" statistic is sent only on this
   * instance's first onResume.
   */
  private boolean hasGone;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is inflated before the subclass hooks run, so they can look up its views.
    setContentView(setContentLayout());
    Log.i(TAG, "onCreate()");
    initView();
    initLisenter();
    initPresenter();
    // This receiver is unregistered in onDestroy; the register and unregister calls must stay
    // paired.
    sRecivier = new statisRecivier();
    IntentFilter i = new IntentFilter();
    i.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
    Log.i(TAG, "onCreate()");
    registerReceiver(sRecivier, i);
  }

  protected abstract void initView();

  protected abstract void initLisenter();
  protected abstract void initPresenter();

  protected abstract int setContentLayout();
  public void showDialog(){
    // The dialog is created lazily and reused until delDialog drops it.
    if(progressDialog==null){
      progressDialog= LightProgressDialog.create(this);
    }
    progressDialog.show();
  }

  public void delDialog(){
    if(progressDialog!=null){
      progressDialog.dismiss();
      // Nulling it makes the next showDialog build a fresh dialog.
      progressDialog=null;
    }
  }
  private class statisRecivier extends BroadcastReceiver{

    @Override
    public void onReceive(Context context, Intent intent) {
      // The appBackground check sends the "进入后台" statistic once per background period; onResume
      // clears the flag again.
      if(intent.getAction().equals("android.intent.action.CLOSE_SYSTEM_DIALOGS") && !QmyApplication.appBackground){
        StatisticsUtil.setStatistics("进入后台","app");
        QmyApplication.appBackground=true;
      }

    }
  }

  private void chattingMsgReceive(){

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    Log.i(TAG, "onDestroy()");
    // The client is normally already null here, because deactivate runs in onPause.
    if (mlocationClient != null) {
      mlocationClient.onDestroy();
    }
    unregisterReceiver(sRecivier);
  }

  @Override
  protected void onPause() {
    super.onPause();
    Log.i(TAG,"onPause()");
    StatisticsUtil.setStatistics("离开界面", TAG);
    MobclickAgent.onPause(this);
    // Stops any running fix and destroys the client whenever the screen leaves the foreground.
    deactivate();
  }

  @Override
  protected void onResume() {
    super.onResume();
    if (!hasGone) {
      StatisticsUtil.setStatistics("进入界面", TAG);
      hasGone = !hasGone;
    }
    // Resetting this on every resume lets the receiver record the next trip to the background.
    QmyApplication.appBackground=false;
    MobclickAgent.onResume(this);
  }

  @Override
  protected void onStart() {
    super.onStart();
    Log.i(TAG, "onStart()");

  }


  @Override
  protected void onStop() {
    super.onStop();
    Log.i(TAG,"onStop()");
    // isBackground compares the top task's package with this app's package.
    if(isBackground(this)){
      isActive=true;
      isShowAddresses=true;
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    Log.i(TAG, "onSaveInstanceState()");
  }

  @Override
  protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    Log.i(TAG, "onRestoreInstanceState()");
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    boolean handled;
    if (item.getItemId() == R.id.qmy_search) {
      RedirectUtils.redirectToSearch(this);
      handled = true;
    } else {
      handled = super.onOptionsItemSelected(item);
    }
    return handled;
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * 设置标题
   *
   * @param text 标题
   */
  public void setTitle(String text) {
    // Precondition: the layout must contain R.id.action with title, divider_line and back
    // children, or the lookups below return null and the next calls fail.
    action = findViewById(R.id.action);
    title = (TextView) action.findViewById(R.id.title);
    divider_line = action.findViewById(R.id.divider_line);
    back = (ImageView) action.findViewById(R.id.back);
    title.setText(text);
    // The back icon simply finishes the activity.
    back.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  @Override
  public void setTitle(int titleId) {
    action = findViewById(R.id.action);
    title = (TextView) action.findViewById(R.id.title);
    divider_line = action.findViewById(R.id.divider_line);
    back = (ImageView) action.findViewById(R.id.back);
    title.setText(getText(titleId));
    back.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        finish();
      }
    });
  }

  public void clearDivider() {
    // divider_line is only assigned by setTitle, so setTitle must be called first.
    divider_line.setVisibility(View.GONE);
  }

  //声明mListener对象，定位监听器
  public OnLocationChangedListener mListener;
  //声明mLocationClient对象，定位服务
  private AMapLocationClient mlocationClient;
  //声明mLocationOption对象，定位参数
  private AMapLocationClientOption mLocationOption;
  /**
   * These fields are overwritten only on a successful fix and keep their old values after a
   * failure.
   */
  public double locLat;            //地理纬度
  public double locLon;    //地理经度
  public String locCity;               //所在的城市名
  public String locAddress;        //定位得到的地址。
  public long cityID;
  public LocationInfo currentLocation;

  @Override
  public void onLocationChanged(AMapLocation amapLocation) {
    Log.v("zc", "onLocationChanged => " + getClass().getName());
    // An error code of 0 with a city code is a successful fix; every other result is only logged.
    if (amapLocation != null && amapLocation.getErrorCode() == 0 && !TextUtils.isEmpty(amapLocation.getCityCode())) {
      Log.v("zc", "BaseActivity->onLocationChanged");
      Log.e("AmapAddress",
              amapLocation.getAddress() + "\n经纬度：" + amapLocation.getLatitude() + "," + amapLocation.getLongitude());

      //定位成功回调信息，设置相关消息
      locLat = amapLocation.getLatitude();
      locLon = amapLocation.getLongitude();
      // The province is used when the fix has no city name.
      locCity = TextUtils.isEmpty(amapLocation.getCity())?amapLocation.getProvince():amapLocation.getCity();
      locAddress = amapLocation.getAddress();
      // The city code is parsed as a number, so a non-numeric code throws NumberFormatException.
      cityID = Long.valueOf(amapLocation.getCityCode());
      currentLocation = new LocationInfo(locLat, locLon, cityID, locCity, locAddress);
      // This is published before settingLocalInfo, which copies the manager's getLocationInfo()
      // into CityManager and SettingsManager.
      AddressLocationManager.getInstance().setCurrentLocation(currentLocation);
      settingLocalInfo();
      //当前位置的POI查找
      new MyPoiSearchListener() {
        @Override
        public void onPoiSearched(PoiResult result, int rCode) {
          // An rCode of 0 with a matching query counts as success; results for any other query
          // object are ignored.
          if (rCode == 0 &&result!=null
                  && result.getQuery() != null && result.getQuery().equals(query)) {
            List<PoiItem> poiItems = result.getPois();
            if (poiItems != null && poiItems.size() > 0) {
              // Only the first POI is used, and only if its title isn't blank and it has
              // coordinates; the enriched location is then published again.
              PoiItem poiInfo = poiItems.get(0);
              if(!TextUtils.isEmpty(poiInfo.getTitle().trim()) && poiInfo.getLatLonPoint() != null){
                currentLocation.setPoiInfo(setBDAddressVO(poiInfo));
                AddressLocationManager.getInstance().setCurrentLocation(currentLocation);
              }
            }
          }

        }
      }.init(this,locLat,locLon);
    } else {
      String errText = amapLocation == null ? "定位失败"
              : "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
      Log.e("AmapErr", errText);
    }
    // Runs after both success and failure, so each activate yields at most one handled fix.
    isActive=false;
    deactivate();
  }

  /**
   * Converts a PoiItem into a BDAddressVO. The city falls back to the province name, the address
   * is set only when the snippet is non-null, and the city code is parsed as a Long.
   */
  public BDAddressVO setBDAddressVO(PoiItem poiInfo){
    String name = poiInfo.getTitle();
    String cityName = TextUtils.isEmpty(poiInfo.getCityName())?poiInfo.getProvinceName():poiInfo.getCityName();

    BDAddressVO bdAddressVO = new BDAddressVO();
    bdAddressVO.setName(name);
    if(poiInfo.getSnippet()!=null){
      bdAddressVO.setAddress(poiInfo.getSnippet());
    }
    bdAddressVO.setCity(cityName);
    bdAddressVO.setCityId(Long.valueOf(poiInfo.getCityCode()));
    bdAddressVO.setProvince(poiInfo.getProvinceName());
    bdAddressVO.setDistrict(poiInfo.getAdName());
    bdAddressVO.setLatLon(new LatLon(poiInfo.getLatLonPoint().getLatitude(),
            poiInfo.getLatLonPoint().getLongitude()));
    return bdAddressVO;
  }

  protected void settingLocalInfo(){
    LocationInfo nowLoc = AddressLocationManager.getInstance().getLocationInfo();
    if (nowLoc != null) {
      CityManager.getInstance().setCityId(nowLoc.getCityId());
      CityManager.getInstance().setCityName(nowLoc.getCityName());
      SettingsManager.setLocation(nowLoc.getAddressInfo(),
              String.valueOf(nowLoc.getLat()), String.valueOf(nowLoc.getLon()), nowLoc.getCityName());
    }
  }

  /**
   * Repeated calls while a client exists only replace the listener. The first call builds a
   * high-accuracy client that reports to onLocationChanged.
   */
  @Override
  public void activate(OnLocationChangedListener listener) {
    mListener = listener;
    if (mlocationClient == null) {
      //初始化定位
      mlocationClient = new AMapLocationClient(this);
      //初始化定位参数
      mLocationOption = new AMapLocationClientOption();
      //设置定位回调监听
      mlocationClient.setLocationListener(this);
      //设置为高精度定位模式
      mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
      //设置定位参数
      mlocationClient.setLocationOption(mLocationOption);
      // 启动定位，由deactivate()停止并销毁
      mlocationClient.startLocation();
    }
  }

  /**
   * Starts locating and forces a stop after 10000 ms (10 s) if no fix has ended it first. The
   * timed deactivate runs on the Timer's own thread.
   */
  public void startGDLocation(){
    activate(mListener);
    // Each call creates a new Timer.
    new Timer().schedule(new TimerTask() {
      public void run() {
        deactivate();
      }
    }, 10000);
  }

  @Override
  public void deactivate() {
    mListener = null;
    if (mlocationClient != null) {
      mlocationClient.stopLocation();
      mlocationClient.onDestroy();
    }
    mlocationClient = null;
  }

  public static boolean isBackground(Context context) {
    ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    // Only the single topmost task is inspected; if the task list is empty, the method reports
    // foreground.
    List<ActivityManager.RunningTaskInfo> appProcesses = activityManager.getRunningTasks(1);
    if(!appProcesses.isEmpty()){
      ComponentName cn = appProcesses.get(0).topActivity;
      if(!cn.getPackageName().equals(context.getPackageName())){
        Log.i("后台",context.getPackageName());
        Log.v("zc", "后台 -> " + context.getPackageName());
        return true;
      }
    }
    Log.i("前台",context.getPackageName());
    Log.v("zc","前台 -> " + context.getPackageName());
    return false;
  }

  /**
   * Subclasses supply onPoiSearched. init stores the query so the callback can tell its own
   * results apart.
   */
  public abstract class MyPoiSearchListener implements PoiSearch.OnPoiSearchListener {
    public PoiSearch.Query query;
    public PoiSearch poiSearch;

    /**
     * Nearby search: empty keyword and type, 10 results per page, first page, limited to a 1000 m
     * radius around the given point.
     */
    public void init(Context context, double lat, double lon) {
      query = new PoiSearch.Query("", "");
      query.setPageSize(10);
      query.setPageNum(0);
      poiSearch = new PoiSearch(context, query);
      poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lon), 1000));
      poiSearch.setOnPoiSearchListener(this);
      poiSearch.searchPOIAsyn();
    }

    /**
     * Keyword search within a city: 9 results per page, first page, with no distance bound.
     */
    public void init(Context context, String search, String city) {
      query = new PoiSearch.Query(search, "", city);
      query.setPageSize(9);
      query.setPageNum(0);
      poiSearch = new PoiSearch(context, query);
      poiSearch.setOnPoiSearchListener(this);
      poiSearch.searchPOIAsyn();
    }
  }

  public static boolean isActive(){
    return isActive;
  }

  /**
   * Resets both shared flags to their initial false state.
   */
  public static void clearCaching(){
    isActive=false;
    isShowAddresses=false;
  }

  public static void setIsActive(boolean isActive) {
    BaseActivity.isActive = isActive;
  }


}
