/*
 * Lets the user pick a rough delivery address from an AMap map: each time the camera stops moving,
 * a POI search runs around the map center and its results fill the bottom list through the
 * presenter. Tapping a list item either writes that POI into the passed-in DeliveryAddress and
 * submits it, or returns the POI to the caller as the activity result. A search box and a city
 * picker switch the bottom area between three panels through setCurrView. The field flag controls
 * whether a camera stop starts a nearby search: a keyword search turns it off, and a nearby search
 * result or an empty keyword turns it back on. The first locate starts only after the map has
 * loaded.
 */
package com.garneno.userinfo.address.roughaddress;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.City;
import com.garneno.support.http.api.address_api.DeliveryAddress;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.location.locate.LocateManage;
import com.garneno.support.location.locate.LocateType;
import com.garneno.support.location.locate.impl.LocationChangedListener;
import com.garneno.support.manager.AddressLocationManager;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.MapLocationManager;
import com.garneno.userinfo.address.selectcity.SelectCityFragment;
import com.garneno.userinfo.address.selectresult.SelectAddressResultFragment;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 粗略的收货地址选择
 */
public class RoughAddressActivity extends BaseActivity implements RoughAddressContract.View ,AMap.OnMarkerClickListener, MapLocationManager.MapLocationCallback,LocationChangedListener
{
	/**
	 * Values for currViewId; setCurrView shows exactly one panel for each value.
	 */
	public static final int VIEW_CONTENT = 0;//内容
	public static final int VIEW_SEARCH_RESULT = 1;//搜索结果
	public static final int VIEW_CITY = 2;//城市选择
	//右边poi列表的状态
	private static final int POI_RESULT = 1;//有数据
	/**
	 * Values for currPoiViewId, the state of the POI list area handled by setPoiResultView.
	 */
	private static final int NO_POI_RESULT = 2;//没有数据
	private static final int SHOW_PROGRESS = 3;//加载

	/**
	 * Zoom used by every animated camera move in this activity.
	 */
	private static final int ZOOM_LEVEL = 14; //地图缩放比例

	private View ll_city,fl_select_address_search_result,ll_rough_address_content;
	private ImageView iv_back,iv_search_clear,iv_city_arrow;
	private TextView tv_city;
	private EditText et_search;
	private RecyclerView rc_rough_address;
	
	private SelectAddressResultFragment selectResultFragment;
	
	/** 城市选择View*/
	private View fl_select_address_city;
	private SelectCityFragment selectCityFragment;
	
	/** 地图View*/
	private MapView mMapView;
	private AMap mMap;
	  /** 中心点*/
	private View fl_loc_center;

	private View fl_progress,fl_empty;

	/**
	 * currPoiViewId starts at SHOW_PROGRESS, so a first setPoiResultView(SHOW_PROGRESS) changes no
	 * visibility; both setters do nothing when the requested state equals the current one.
	 */
	private int currPoiViewId = SHOW_PROGRESS,currViewId = VIEW_CONTENT;
	
	private RoughAddressPresenter iPresenter;

	/** 地址*/
	private DeliveryAddress address;
	/**
	 * Fallback map center taken from the "LatLon" extra; it is used only when the address has no
	 * usable coordinates.
	 */
	private LatLon latLon;
	// 更新地址
	private boolean updateAddress;

	/** 为false时，地图移动结束后不再请求poi*/
	private boolean flag=true;

	/**
	 * Assigned near the end of initListener; the camera and locate callbacks read these fields
	 * when they fire, not when they are registered.
	 */
	private LocationUtils.GDPOISearchListener mGDPOISearchListener;
	private LocationUtils.DoSearchQueryListener mDoSearchQueryListener;
	private String currentCityName;
	private ImageView iv_return_position;
	/**
	 * The list most recently given to the presenter, either from a nearby search or from a keyword
	 * search; clickRoughAddressItem indexes it by list position, so it must stay the same list the
	 * adapter shows.
	 */
	private List<BDAddressVO> mAddressVOList;
	/**
	 * Becomes true once the map has loaded; until then, camera stops do not start a POI search.
	 */
	private boolean isLocationed;

	/**
	 * When PARAM_UPDATE_ADDRESS is true, the caller must also pass PARAM_DELIVERY_ADDRESS, because
	 * clickRoughAddressItem writes into that object without a null check.
	 */
	@Override
	protected void initData() throws NullPointerException
	{
		updateAddress = getIntent().getBooleanExtra("PARAM_UPDATE_ADDRESS",false);
		address = (DeliveryAddress) getIntent().getSerializableExtra("PARAM_DELIVERY_ADDRESS");
		latLon = (LatLon) getIntent().getSerializableExtra("LatLon");

		tag = "200010";
	}

	@Override
	protected int setContentLayout()
	{
		return R.layout.activity_rough_address;
	}

	/**
	 * mMap is fetched here, so initListener, which registers map listeners on it, must run after
	 * this method.
	 */
	@Override
	public void initMapView(Bundle savedInstanceState)
	{
		super.initMapView(savedInstanceState);
		mMapView = (MapView) findViewById(R.id.mv_map);
		try {
			mMapView.onCreate(savedInstanceState);
		} catch (Exception e) {
		}
		mMap = mMapView.getMap();
		mMapView.setFocusable(true);
		mMapView.setFocusableInTouchMode(true);
		mMapView.requestFocus();
		mMapView.requestFocusFromTouch();

		MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_select_address_location));//设置定位蓝点的Style
		myLocationStyle.strokeColor(Color.TRANSPARENT);//设置圆形的边框颜色 - 透明
		myLocationStyle.strokeWidth(0.0f);//设置圆形的边框粗细 - 0
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);//设置圆形的填充颜色 - 透明
		mMap.setMyLocationStyle(myLocationStyle);
		mMap.setLocationSource(LocateManage.getLocationSource());
		mMap.getUiSettings().setMyLocationButtonEnabled(false);//设置默认定位按钮是否显示
		mMap.getUiSettings().setZoomControlsEnabled(false);//设置缩放按钮是否显示
		mMap.setMyLocationEnabled(true);
		mMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
	}

	@Override
	protected void initView()
	{
		iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_city_arrow = (ImageView) findViewById(R.id.iv_city_arrow);
		iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
		tv_city = (TextView) findViewById(R.id.tv_city);
		et_search = (EditText) findViewById(R.id.et_search);
		ll_city = findViewById(R.id.ll_city);

		fl_select_address_search_result = findViewById(R.id.fl_select_address_search_result);
		//搜索结果
		selectResultFragment = SelectAddressResultFragment.newInstance();
		// Both fragments stay attached; setCurrView only toggles the visibility of their
		// containers.
		getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_search_result,selectResultFragment).commit();
		
		fl_progress = findViewById(R.id.fl_progress);
		fl_empty = findViewById(R.id.fl_empty);
		// 城市选择
		fl_select_address_city = findViewById(R.id.fl_select_address_city);
		selectCityFragment = SelectCityFragment.newInstance();
		getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_city,selectCityFragment).commit();

		//底部
		ll_rough_address_content = findViewById(R.id.ll_rough_address_content);
		rc_rough_address = (RecyclerView) findViewById(R.id.rc_rough_address);
		rc_rough_address.setLayoutManager(new LinearLayoutManager(this));
		rc_rough_address.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
				.color(getResources().getColor(R.color.base_color_line))
				.size(1)
				.margin(100, 26)
				.build());
		
		// 中心点
		fl_loc_center = findViewById(R.id.fl_loc_center);
		iv_return_position = (ImageView) findViewById(R.id.iv_return_position);
	}

	@Override
	protected void initListener()
	{
		iv_back.setOnClickListener(this);
		ll_city.setOnClickListener(this);
		// 清除
		iv_search_clear.setOnClickListener(this);
		// Focusing the search box opens the search panel; losing focus only hides the keyboard.
		et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if(hasFocus)
				{
					setCurrView(VIEW_SEARCH_RESULT);
				}
				else
				{
					// 隐藏键盘
					KeyBoardUtils.hideSoftInput(RoughAddressActivity.this);
				}
			}
		});
		et_search.addTextChangedListener(new TextWatcher()
		{
			@Override
			public void beforeTextChanged(final CharSequence s, int start, int count, int after) {

			}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}
			@Override
			public void afterTextChanged(Editable s)
			{
				String keyword = s.toString();
				// An empty keyword clears the results but leaves the current panel as it is; a
				// non-empty keyword searches in the city currently shown in tv_city.
				if(TextUtils.isEmpty(keyword))
				{
					iv_search_clear.setVisibility(View.GONE);
					selectResultFragment.searchResultClear();
					return;
				}
				iv_search_clear.setVisibility(View.VISIBLE);
				setCurrView(VIEW_SEARCH_RESULT);
				selectResultFragment.searchAddress(keyword,tv_city.getText().toString());
			}
		});
		// 定位
		iv_return_position.setOnClickListener(this);
		mMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				isLocationed = true;
				// The activity's hashCode is the key for this locate request; the fix arrives in
				// onLocationChanged.
				LocateManage.getLocateManage().startLocate(RoughAddressActivity.this.hashCode(),RoughAddressActivity.this);
			}
		});
		mMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}

			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {

				// After a keyword search, flag is false, so the camera stop at the found point
				// keeps the keyword results instead of replacing them with a nearby search.
				if(isLocationed&&flag)
				{
					if(mMap.getCameraPosition()!=null)
					{
						LatLng mTarget = mMap.getCameraPosition().target;
						LocationUtils.getInstance().GDPOISearch(RoughAddressActivity.this,mTarget.latitude,mTarget.longitude,mGDPOISearchListener);
					}
				}
			}
		});
		mGDPOISearchListener = new LocationUtils.GDPOISearchListener() {
			@Override
			public void GDPOISearchBefore() {
				setPoiResultView(SHOW_PROGRESS);
			}

			@Override
			public void GDPOISearchSuccess(final String currentCity, final ArrayList<BDAddressVO> bdAddressVOList) {
				// The presenter is null after onRelease, so results that arrive late are dropped.
				if (iPresenter == null) return;
				mAddressVOList = bdAddressVOList;
				// The city name is posted to the UI thread; the later steps in this callback use
				// the list and the presenter directly.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						RoughAddressActivity.this.currentCityName = currentCity;
						tv_city.setText(currentCityName);
					}
				});
				// A nearby search re-enables searching on camera stops.
				flag = true;
				iPresenter.updateAddressVOs(bdAddressVOList);
				rc_rough_address.smoothScrollToPosition(0);//滚到指定位置
				// For example, an empty list shows the empty view, and a list of 5 items shows the
				// RecyclerView.
				setPoiResultView(bdAddressVOList.size()<=0? NO_POI_RESULT : POI_RESULT);
			}
			@Override
			public void GDPOISearchFailure() {
				setPoiResultView(NO_POI_RESULT);
			}
		};
		mDoSearchQueryListener = new LocationUtils.DoSearchQueryListener() {
			@Override
			public void DoSearchBefore() {

			}

			@Override
			public void DoSearched() {
				// clear(true) removes map overlays but keeps the my-location dot.
				mMap.clear(true);//poi搜索时把整个地图清空
			}

			@Override
			public void DoSearchSuccess(final LatLng latLng, ArrayList<BDAddressVO> bdAddressVOList) {
				if (iPresenter == null) return;
				mAddressVOList = bdAddressVOList;
				fl_loc_center.setVisibility(View.GONE);
				mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, ZOOM_LEVEL),1000, LocationUtils.getInstance().cancelableCallbackDef);
				flag = false;

				iPresenter.updateAddressVOs(bdAddressVOList);
				rc_rough_address.smoothScrollToPosition(0);//滚到指定位置
			}

			@Override
			public void DoSearchFailure() {

			}
		};
	}

	/**
	 * Starts the POI search in onFinish no matter what flag is; if the 1000 ms animation is
	 * cancelled, for example by another camera move, no search runs from here.
	 */
	public void moveToPoiSearch(final double lat, final double lon) {
		mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(lat,lon), ZOOM_LEVEL),1000, new AMap.CancelableCallback() {
			@Override
			public void onFinish() {
				LocationUtils.getInstance().GDPOISearch(RoughAddressActivity.this,lat,lon,mGDPOISearchListener);
			}
			@Override
			public void onCancel() {

			}
		});
	}
	// 设置view状态
	void setCurrView(int currentViewId)
	{
		// The city arrow points up only while the city panel is open.
		if(currViewId != currentViewId)
		{
			currViewId = currentViewId;
			switch (currViewId)
			{
				case VIEW_CONTENT:
					ll_rough_address_content.setVisibility(View.VISIBLE);
					fl_select_address_search_result.setVisibility(View.GONE);
					fl_select_address_city.setVisibility(View.GONE);
					iv_city_arrow.setImageResource(R.mipmap.ic_arrow_down);
					break;
				case VIEW_SEARCH_RESULT:
					fl_select_address_search_result.setVisibility(View.VISIBLE);
					ll_rough_address_content.setVisibility(View.GONE);
					fl_select_address_city.setVisibility(View.GONE);
					iv_city_arrow.setImageResource(R.mipmap.ic_arrow_down);
					break;
				case VIEW_CITY:
					fl_select_address_city.setVisibility(View.VISIBLE);
					fl_select_address_search_result.setVisibility(View.GONE);
					ll_rough_address_content.setVisibility(View.GONE);
					iv_city_arrow.setImageResource(R.mipmap.ic_arrow_up);
					break;
			}
		}
	}
	void setPoiResultView(int currentViewId)
	{
		// Shows exactly one of the progress, empty and list views.
		if (currPoiViewId != currentViewId) {
			currPoiViewId = currentViewId;
			switch (currPoiViewId) {
				case SHOW_PROGRESS:
					fl_progress.setVisibility(View.VISIBLE);
					rc_rough_address.setVisibility(View.GONE);
					fl_empty.setVisibility(View.GONE);
					break;
				case NO_POI_RESULT:
					fl_empty.setVisibility(View.VISIBLE);
					rc_rough_address.setVisibility(View.GONE);
					fl_progress.setVisibility(View.GONE);
					break;
				case POI_RESULT:
					rc_rough_address.setVisibility(View.VISIBLE);
					fl_progress.setVisibility(View.GONE);
					fl_empty.setVisibility(View.GONE);
					break;
			}
		}
	}



	@Override
	protected void initPresenter()
	{
		// The presenter must exist before any POI callback, since those callbacks pass results
		// through it.
		iPresenter = new RoughAddressPresenter(this);
		iPresenter.startToloadData();
	}

	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		int viewId = v.getId();
		if(viewId==R.id.iv_back)
		{
			onBackPressed();
		}

		if(viewId==R.id.ll_city)
		{
			// The city button toggles between the city panel and the content panel.
			if(currViewId == VIEW_CITY)
				setCurrView(VIEW_CONTENT);
			else
				setCurrView(VIEW_CITY);
		}

		if(viewId==R.id.iv_search_clear)
		{
			KeyBoardUtils.hideSoftInput(this);
			et_search.setText("");
			et_search.clearFocus();
			iv_search_clear.setVisibility(View.GONE);
			setCurrView(VIEW_CONTENT);
		}

		if(viewId==R.id.iv_return_position)
		{
			LocationInfo locationInfo = AddressLocationManager.getInstance().getCurrentLocation();
			if(locationInfo!=null&&locationInfo.hasLocation())
			{
				//移动到当前点，并锁定该点为poi搜索中心点
				mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(locationInfo.getLat(),locationInfo.getLon()), ZOOM_LEVEL),1000, LocationUtils.getInstance().cancelableCallbackDef);
				// Clearing the text fires afterTextChanged with an empty keyword, which clears the
				// search results; moveToPoiSearch then searches around the current fix.
				et_search.setText("");
				moveToPoiSearch(locationInfo.getLat(),locationInfo.getLon());
			}
		}
	}

	@Override
	public Context getViewSelf() {
		return this;
	}

	@Override
	public void onRelease()
	{
		// Nulling the presenter makes the POI callbacks above return early.
		iPresenter.onRelease();
		iPresenter = null;
	}

	@Override
	protected void onDestroy()
	{
		// MapView.onDestroy is forwarded here; onPause and onResume below are forwarded in the
		// same way so that the map follows the activity lifecycle.
		super.onDestroy();
		onRelease();
		mMapView.onDestroy();
	}

	@Override
	protected void onPause() {
		mMapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	@Override
	public void onBackPressed()
	{
		// Back first closes the search or city panel and clears the keyword; only on the content
		// panel does it leave the activity.
		if(currViewId==VIEW_SEARCH_RESULT||currViewId==VIEW_CITY)
		{
			KeyBoardUtils.hideSoftInput(this);
			setCurrView(VIEW_CONTENT);
			et_search.setText("");
			et_search.clearFocus();
		}
		else
			super.onBackPressed();
	}
	@Override
	public void clickRoughAddressItem(int position)
	{
		KeyBoardUtils.hideSoftInput(RoughAddressActivity.this);

		// position is an index into mAddressVOList, not into any other list.
		BDAddressVO bdAddressVO = mAddressVOList.get(position);
		if(updateAddress)
		{
			address.setAddr(bdAddressVO.getName());
			address.setGdXcoord(bdAddressVO.getLatLon().lon);
			address.setGdYcoord(bdAddressVO.getLatLon().lat);
			address.setCity(bdAddressVO.getCity());
			// Concatenating with an empty string turns the numeric city id into text.
			address.setCityCode(bdAddressVO.getCityId()+"");
			address.setDistrict(bdAddressVO.getDistrict());
			address.setProvince(bdAddressVO.getProvince());

			iPresenter.submitAddress(address);
		}
		else
		{
			// In select mode the chosen POI goes back as the "BDADDRESSVO" extra with RESULT_OK.
			Intent intent = new Intent();
			intent.putExtra("BDADDRESSVO",bdAddressVO);
			setResult(Activity.RESULT_OK,intent);
			finish();
		}
	}

	@Override
	public void setAdapter(RoughListAdapter adapter)
	{
		rc_rough_address.setAdapter(adapter);
	}

	@Override
	public void clickCityItem(City city)
	{
		//当前地址切换
		tv_city.setText(city.getCityName());
		// With a keyword present, the search is run again in the new city; otherwise onBackPressed
		// returns from the city panel to the content panel.
		if(et_search.getText().length()>0)
		{
			setCurrView(VIEW_SEARCH_RESULT);
			selectResultFragment.searchResultClear();
			selectResultFragment.searchAddress(et_search.getText().toString(),tv_city.getText().toString());
		}
		else
		{
			onBackPressed();
		}
		//地图切换
		try {
			// The city's coordinates are strings; if they do not parse, the exception is swallowed
			// and the map does not move.
			moveToPoiSearch(Double.parseDouble(city.getLatitude()),Double.parseDouble(city.getLongitude()));
		} catch (Exception e) {}

	}

	@Override
	public void clickSearchResultItem(BDAddressVO addressVO) {

		PrintLog.i("clickSearchResultItem",addressVO.toString());
		Intent intent = new Intent();
		intent.putExtra("BDADDRESSVO",addressVO);
		setResult(Activity.RESULT_OK,intent);
		finish();
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}


	@Override
	public void todo(String keyword) {
		// A non-empty keyword is searched in currentCityName, the city from the last nearby
		// search, which is null until one succeeds.
		if(!TextUtils.isEmpty(keyword))
		{
			LocationUtils.getInstance().doSearchQuery(this,keyword,currentCityName,mDoSearchQueryListener);
		}
		else
		{
			// An empty keyword restores the center pin, clears the map and re-enables nearby
			// searches, then recenters by priority: stored AMap coordinates, other stored
			// coordinates, the LatLon extra, the last known fix, and finally the current camera
			// target. For example, an address with GdXcoord 0 but Xcoord and Ycoord set moves to
			// (Ycoord, Xcoord).
			fl_loc_center.setVisibility(View.VISIBLE);
			mMap.clear(true);
			flag = true;
			if (address != null && address.getGdXcoord() != 0 && address.getGdYcoord() != 0)
				moveToPoiSearch(address.getGdYcoord(), address.getGdXcoord());
			else if (address != null && address.getXcoord() != 0 && address.getYcoord() != 0)
				moveToPoiSearch(address.getYcoord(), address.getXcoord());
			else if (latLon != null)
				moveToPoiSearch(latLon.lat, latLon.lon);
			else if (AddressLocationManager.getInstance().getCurrentLocation() != null && AddressLocationManager.getInstance().getCurrentLocation().hasLocation())
				moveToPoiSearch(AddressLocationManager.getInstance().getCurrentLocation().getLat(), AddressLocationManager.getInstance().getCurrentLocation().getLon());
			else {
				LatLng mTarget = mMap.getCameraPosition().target;
				moveToPoiSearch(mTarget.latitude, mTarget.longitude);
			}
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (address != null && address.getGdXcoord() != 0 && address.getGdYcoord() != 0)
			moveToPoiSearch(address.getGdYcoord(), address.getGdXcoord());
		else if (address != null && address.getXcoord() != 0 && address.getYcoord() != 0)
			moveToPoiSearch(address.getYcoord(), address.getXcoord());
		else if (latLon != null)
			moveToPoiSearch(latLon.lat, latLon.lon);
		else if (aMapLocation != null && aMapLocation.getErrorCode() == 0)
			moveToPoiSearch(aMapLocation.getLatitude(), aMapLocation.getLongitude());
		else
			ToastUtil.showToast("定位失败，请重试",500);
		// The city picker is offered the fix's city with its coordinates as strings, or null when
		// the locate failed.
		if(aMapLocation!=null&&aMapLocation.getErrorCode()==0)
		{
			City city = new City();
			city.setLatitude(aMapLocation.getLatitude()+"");
			city.setLongitude(aMapLocation.getLongitude()+"");
			city.setCityName(aMapLocation.getCity());
			selectCityFragment.setCity(city);
		}
		else
			selectCityFragment.setCity(null);//没有定位成功，那么城市也清空
	}

	@Override
	public void onLocationCancel(LocateType locateType) {
		// Only a timeout shows a message; other cancel types are ignored.
		if (locateType == LocateType.TimeOut) {//定位超时
			ToastUtil.showToast("定位超时，请重试",500);
		}
	}
}
