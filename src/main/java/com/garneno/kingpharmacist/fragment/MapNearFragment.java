/*
 * Shows nearby pharmacies either as markers on a Baidu map or as a paged list, and one button
 * switches between the two. A LocationClient reports the device position every 5000 ms. The first
 * fix centers the map, reverse-geocodes the address, saves the position and requests pharmacies;
 * later fixes only update ll. Map pans either query the local database, when App.pharmacies holds
 * entries, or fetch from the server, and refreshOverlay redraws markers from listMap. Requests go
 * through getpharmacy, and result routes each response by key into listMap for markers or into
 * list for the list view, using page and clear to track paging.
 */
package com.garneno.kingpharmacist.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectPullRefresh;
import com.android.pc.ioc.inject.InjectView;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.PullToRefreshManager;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.util.Handler_Inject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfigeration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.NearDRAdapter;
import com.garneno.kingpharmacist.app.App;
import com.garneno.kingpharmacist.bean.Pharmacy;
import com.garneno.kingpharmacist.db.DBManage;
import com.garneno.kingpharmacist.preferences.PreferencesUtil;
import com.garneno.kingpharmacist.ui.drugstoreintro.DrugStoreIntroActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;
import com.garneno.kingpharmacist.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 地图药房
 * 
 */
public class MapNearFragment extends BaseFragment implements OnGetGeoCoderResultListener {
	@InjectView
	RelativeLayout rl_map_all;
	@InjectView
	MapView map_bmapView;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "clicks"))
	Button btn_map_list;
	@InjectView(binders = @InjectBinder(listeners = OnClick.class, method = "clicks"))
	Button btn_map_location;
	@InjectView
	TextView tv_map_address;

	NearDRAdapter adapter;
	@InjectView(pull = true, down = true)
	ListView map_neards_list;

	public MyLocationListenner myListener = new MyLocationListenner();
	GeoCoder mSearch = null;// 地址反向解析
	BaiduMap mBaiduMap;
	/**
	 * Marker icon for pharmacies whose league is 1; locationn below is used for every other league
	 * value.
	 */
	BitmapDescriptor locationt = null;
	BitmapDescriptor locationn = null;
	BitmapDescriptor mCurrentMarker = null;
	private InfoWindow mInfoWindow;

	/**
	 * Latest location fix. It stays null until the first non-null fix arrives, and the location
	 * button, pull-refresh and first list load are all skipped while it is null.
	 */
	LatLng ll;
	/**
	 * Pharmacies drawn as markers. Each marker's zIndex is its index here, so onMarkerClick looks
	 * a pharmacy up by zIndex and this list must not be replaced without refreshOverlay redrawing.
	 */
	List<Pharmacy> listMap = new ArrayList<Pharmacy>();
	/**
	 * Rows shown in the list view, accumulated page by page; the adapter is built over this same
	 * list.
	 */
	List<Pharmacy> list = new ArrayList<Pharmacy>();

	/**
	 * Next page for a pull-up load; result advances it after each successful list response.
	 */
	private int page = 1;
	private final static int ROWS = 10;

	/**
	 * True while the map panel is visible; getpharmacy reads it to choose request type 0 for the
	 * map or 1 for the list.
	 */
	boolean mapState = true;
	LocationClient mLocClient;
	private MyLocationConfigeration.LocationMode mCurrentMode;
	MarkerOptions Overlays = new MarkerOptions();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.inflater = inflater;
		View view = inflater.inflate(R.layout.frag_map_near, container, false);
		Handler_Inject.injectFragment(this, view);// 加载注解
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	}

	@InjectInit
	private void init() {
		loadView();
		initMapView();
	}

	private void loadView() {
		locationt = BitmapDescriptorFactory.fromResource(R.drawable.overlay_t);
		locationn = BitmapDescriptorFactory.fromResource(R.drawable.overlay_n);
		mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.location_red);

	}

	/**
	 * The list button toggles between the map and list panels and relabels itself with the panel
	 * it would switch to. The location button re-centers on the latest fix and refreshes the
	 * address.
	 */
	private void clicks(View v) {
		switch (v.getId()) {
		case R.id.btn_map_list:
			if (rl_map_all.getVisibility() == View.VISIBLE) {
				mapState = false;
				rl_map_all.setVisibility(View.GONE);
				map_neards_list.setVisibility(View.VISIBLE);
				btn_map_list.setText(this.getString(R.string.main_store_map));
				// The adapter is created on the first switch to the list. The first page is
				// requested only when a fix exists and nothing is loaded yet, so toggling back and
				// forth does not refetch.
				if (adapter == null) {
					adapter = new NearDRAdapter(activity, list);
					map_neards_list.setAdapter(adapter);
				}
				if (ll != null && list.size() == 0)
					getpharmacy(String.valueOf(ll.longitude), String.valueOf(ll.latitude), String.valueOf(1),
							String.valueOf(ROWS), String.valueOf("J027"));
			} else {
				mapState = true;
				rl_map_all.setVisibility(View.VISIBLE);
				map_neards_list.setVisibility(View.INVISIBLE);
				btn_map_list.setText(this.getString(R.string.main_store_list));
			}
			break;
		case R.id.btn_map_location:
			if (ll != null) {
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
				mBaiduMap.animateMapStatus(u);
				SearchButtonProcess(ll);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Enables the location layer, starts periodic location updates, registers this fragment for
	 * reverse-geocode results, and installs listeners for map pans, marker taps and map load.
	 */
	@SuppressWarnings("deprecation")
	private void initMapView() {
		mBaiduMap = map_bmapView.getMap();
		map_bmapView.setVisibility(View.VISIBLE);

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		// 定位初始化
		mLocClient = new LocationClient(activity);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		// Each fix is delivered to myListener at this interval until onDestroy stops the client.
		option.setScanSpan(5000);// 每隔5000ms请求一次位置
		mLocClient.setLocOption(option);
		mLocClient.start();// 开始定位

		// 地址反向解析
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		mBaiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
			public void onMapStatusChangeStart(MapStatus status) {
			}

			// After each pan or zoom, pharmacies around the new center are reloaded. When
			// App.pharmacies is non-empty they come from DBManage within radius "5000"; otherwise
			// page 1 is requested from the server through getpharmacy.
			public void onMapStatusChangeFinish(MapStatus status) {
				LatLng latlng = mBaiduMap.getMapStatus().target;
				double lats = latlng.latitude;
				double lons = latlng.longitude;
				if (App.pharmacies != null && App.pharmacies.size() > 0) {
					List<Pharmacy> pharmacies = DBManage.getPharmacies(latlng, String.valueOf(5000));
					if (pharmacies != null) {
						listMap = pharmacies;
						refreshOverlay();
					}
				} else {
					getpharmacy(String.valueOf(lons), String.valueOf(lats), String.valueOf(1), String.valueOf(ROWS),
							String.valueOf("J027"));
				}
			}

			public void onMapStatusChange(MapStatus status) {
			}
		});

		mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			public boolean onMarkerClick(final Marker marker) {
				mBaiduMap.hideInfoWindow();
				// A marker whose zIndex is past the end of listMap has no pharmacy to show, so the
				// tap is not consumed.
				if (listMap.size() <= marker.getZIndex()) {
					return false;
				}
				LatLng ll = marker.getPosition();
				// The info window is anchored at the marker's screen point shifted 47 pixels up
				// and 40 pixels right, then converted back to map coordinates. For example, a
				// marker at screen (300, 500) anchors the window at (340, 453).
				android.graphics.Point p = mBaiduMap.getProjection().toScreenLocation(ll);
				p.y -= 47;
				p.x += 40;
				LatLng llInfo = mBaiduMap.getProjection().fromScreenLocation(p);

				View view;

				// 获得当前点
				final Pharmacy pharmacy = listMap.get(marker.getZIndex());

				// 创建infoWindow展示的view
				LayoutInflater.from(activity).inflate(R.layout.windowt, null);
				// League 1 pharmacies use the windowt layout and all others use windown. The label
				// shows the short name when present, else the full name.
				if (pharmacy.getLeague() == 1) {
					view = LayoutInflater.from(activity).inflate(R.layout.windowt, null);
				} else {
					view = LayoutInflater.from(activity).inflate(R.layout.windown, null);
				}
				TextView add = (TextView) view.findViewById(R.id.window_address);
				if (!Utils.isNull(pharmacy.getPharmShortName()))
					add.setText(pharmacy.getPharmShortName());
				else
					add.setText(pharmacy.getPharmName());
				// 创建InfoWindow点击事件监听者
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {
					// Tapping the window opens DrugStoreIntroActivity with the pharmacy under
					// "Pharmacy" and type 1, then hides the window.
					public void onInfoWindowClick() {
						Intent intent = new Intent(activity, DrugStoreIntroActivity.class);
						Bundle bundle = new Bundle();
						bundle.putSerializable("Pharmacy", pharmacy);
						bundle.putInt("type", 1);
						intent.putExtras(bundle);
						startActivity(intent);
						mBaiduMap.hideInfoWindow();
					}
				};
				// 创建InfoWindow
				mInfoWindow = new InfoWindow(view, llInfo, listener);
				// 显示InfoWindow
				mBaiduMap.showInfoWindow(mInfoWindow);

				return true;
			}
		});
		// Centering waits until the map has finished loading.
		mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
			public void onMapLoaded() {
				mapCenter();
			}
		});
	}

	/**
	 * Centers the map at zoom 16 on the saved location, which is split on the comma and parsed as
	 * latitude then longitude. If App.pharmacies is null, the first page is fetched from the
	 * server; otherwise nearby pharmacies come from the local database. Without a saved location
	 * only the zoom is set. Parse failures, such as a string without a comma, are caught and
	 * printed.
	 */
	private void mapCenter() {

		try {
			if (map_bmapView != null) {
				MapStatusUpdate u;
				if (!(Utils.isNull(PreferencesUtil.getLocation(activity)))) {
					String[] sl = PreferencesUtil.getLocation(activity).split(",");
					LatLng g = new LatLng(Double.parseDouble(sl[0]), Double.parseDouble(sl[1]));
					u = MapStatusUpdateFactory.newLatLngZoom(g, 16);
					mBaiduMap.animateMapStatus(u);
					if (App.pharmacies == null)
						getpharmacy(String.valueOf(g.longitude), String.valueOf(g.latitude), String.valueOf(1),
								String.valueOf(ROWS), String.valueOf("J027"));
					else {
						List<Pharmacy> pharmacies = DBManage.getPharmacies(g, String.valueOf(5000));
						if (pharmacies != null) {
							listMap = pharmacies;
							refreshOverlay();
						}
					}
				} else {
					u = MapStatusUpdateFactory.zoomTo(16);
					mBaiduMap.animateMapStatus(u);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Clears the map's overlays and adds one marker per listMap entry in list order, with zIndex
	 * set to the index so taps map back to the pharmacy. A malformed lat or lon string throws
	 * NumberFormatException, which is caught below and leaves only the markers added before it.
	 */
	public void refreshOverlay() {
		try {
			if (listMap != null) {// 标记药店
				if (Overlays == null) {
					Overlays = new MarkerOptions();
				}
				mBaiduMap.clear();
				LatLng pharmacyLatLng;
				for (int i = 0; i < listMap.size(); i++) {
					pharmacyLatLng = new LatLng(Double.parseDouble(listMap.get(i).getLat()), Double.parseDouble(listMap.get(i)
							.getLon()));
					Overlays = new MarkerOptions().position(pharmacyLatLng).zIndex(i);

					if (listMap.get(i).getLeague() == 1) {
						Overlays.icon(locationt);
					} else {
						Overlays.icon(locationn);
					}

					mBaiduMap.addOverlay(Overlays);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 反Geo搜索
	 */
	public void SearchButtonProcess(LatLng ll) {
		// Starts an asynchronous reverse-geocode of ll; the address arrives in
		// onGetReverseGeoCodeResult.
		ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
		reverseGeoCodeOption.location(ll);
		mSearch.reverseGeoCode(reverseGeoCodeOption);
	}

	/**
	 * Pull-refresh callback for the list. what 1 (pull up) requests the current page and appends
	 * it; what 2 (pull down) requests page 1 and sets clear so result empties the list first.
	 * Nothing is requested before the first fix.
	 */
	@InjectPullRefresh
	private void call(int what) {
		if (ll != null) {
			switch (what) {
			case 1:// 向上拉刷新
				clear = false;

				getpharmacy(String.valueOf(ll.longitude), String.valueOf(ll.latitude), String.valueOf(page),
						String.valueOf(ROWS), String.valueOf("J027"));

				break;
			case 2:// 向下拉刷新
				clear = true;

				getpharmacy(String.valueOf(ll.longitude), String.valueOf(ll.latitude), String.valueOf(1),
						String.valueOf(ROWS), String.valueOf("J027"));

				break;
			}
		}
	}

	boolean clear = false;

	/**
	 * Both refresh indicators are completed and re-enabled whichever one fired, and the progress
	 * dialog is hidden before the response is checked. Key 0 replaces listMap and redraws markers;
	 * key 1 appends a page to the list.
	 */
	@InjectHttp
	private void result(ResponseEntity r) {
		Ioc.getIoc().getLogger().s(r.getContentAsString());
		PullToRefreshManager.getInstance().onFooterRefreshComplete();
		PullToRefreshManager.getInstance().onHeaderRefreshComplete();
		PullToRefreshManager.getInstance().headerUnable();
		PullToRefreshManager.getInstance().headerEnable();
		PullToRefreshManager.getInstance().footerUnable();
		PullToRefreshManager.getInstance().footerEnable();
		OnHidePD();
		switch (r.getKey()) {
		case 0:
			if (connectUtil.validateResponseContent(r, false)) {
				listMap = (List<Pharmacy>) connectUtil.parseArray(r, Pharmacy.class);
				refreshOverlay();
			}
			break;
		case 1:
			if (connectUtil.validateResponseContent(r, false)) {
				// On a pull-down the list is emptied and page reset to 1. Because clear is already
				// false when checked below, page still advances, going from 1 to 2 after the
				// reload of page 1.
				if (clear) {
					list.clear();
					page = 1;
					adapter.notifyDataSetChanged(list);
					clear = false;
				}
				List<Pharmacy> l = (List<Pharmacy>) connectUtil.parseArray(r, Pharmacy.class);
				if (!clear) {
					page++;
				}
				list.addAll(l);
				adapter.notifyDataSetChanged(list);
			}
			break;
		}
	}

	/**
	 * Only the first non-null fix, guarded by isFirstLoc, moves the map, shows the position,
	 * reverse-geocodes it, fetches page 1 of pharmacies and saves latitude and longitude. Each
	 * later fix only replaces ll.
	 */
	public class MyLocationListenner implements BDLocationListener {
		int locationCount = 0;

		public void onReceiveLocation(BDLocation location) {
			// The failure toast appears only if the very first callback has no location.
			if (locationCount == 0 && location == null) {
				activity.showToast("定位失败，正在重新定位中");
			}
			locationCount++;
			// Once onDestroy sets map_bmapView to null, fixes fall through to the waiting text
			// instead of updating ll.
			if (location != null && map_bmapView != null) {
				String tvs = "";
				tvs = tv_map_address.getText().toString().trim();
				// The address label changes from the waiting text to the fetching text until a
				// reverse-geocode result replaces it.
				if (Utils.isNull(tvs) || tvs.equals("正在定位，请稍后"))
					tv_map_address.setText("正在获取位置信息");
				ll = new LatLng(location.getLatitude(), location.getLongitude());
				if (isFirstLoc) {
					// 构造定位数据
					MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius())
							.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();
					// 设置定位数据
					mBaiduMap.setMyLocationData(locData);
					MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
					isFirstLoc = false;
					mBaiduMap.animateMapStatus(u);
					SearchButtonProcess(ll);
					getpharmacy(String.valueOf(locData.longitude), String.valueOf(locData.latitude), String.valueOf(1),
							String.valueOf(ROWS), String.valueOf("J027"));
					PreferencesUtil.setLocation(String.valueOf(locData.latitude), String.valueOf(locData.longitude),
							activity);

				}
			} else {
				tv_map_address.setText("正在定位，请稍后");
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}

	@Override
	public void onPause() {
		map_bmapView.onPause();
		super.onPause();
	}

	/**
	 * Stops location updates, releases the geocoder, disables the location layer and destroys the
	 * map view. Nulling map_bmapView makes the location listener and mapCenter skip later work.
	 * Any exception is printed so super.onDestroy still runs.
	 */
	@Override
	public void onDestroy() {
		try {
			mLocClient.stop();
			mSearch.destroy();
			// 关闭定位图层
			mBaiduMap.setMyLocationEnabled(false);
			map_bmapView.onDestroy();
			map_bmapView = null;
			if (locationn != null)
				locationt.recycle();
			if (locationt != null)
				locationn.recycle();
			mCurrentMarker.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}

		super.onDestroy();
	}

	@Override
	public void onResume() {
		map_bmapView.onResume();
		super.onResume();
	}

	/**
	 * Cleared by the first non-null fix so later fixes do not re-center the map.
	 */
	boolean isFirstLoc = true;// 是否首次定位

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {

	}

	/**
	 * Set after the first out-of-area toast so it appears only once per fragment instance.
	 */
	boolean showCityPro = false;

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		// Failed or null reverse-geocode results leave the address label unchanged. When the
		// resolved city is not 武汉市, a one-time toast says the physical pharmacy service is not
		// open in this area.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
		} else {// 说明有定位点,给地址
			tv_map_address.setText(result.getAddress());
			if (result.getAddressDetail() != null && !result.getAddressDetail().city.equals("武汉市") && !showCityPro) {
				showCityPro = true;
				activity.showToast("抱歉，当前区域尚未开放实体药店服务");
			}
		}

	}

	/**
	 * Sends the parameters in insertion order: lon, lat, page, pagesize and cityId, where the
	 * cityId value sent is the literal 420100. The type is 0 while the map is showing and 1 while
	 * the list is showing, matching the keys result switches on.
	 */
	public void getpharmacy(String lon, String lat, String page, String pagesize, String cityId) {
		try {
			LinkedHashMap<String, String> hash = new LinkedHashMap<String, String>();
			hash.put("lon", lon);
			hash.put("lat", lat);
			hash.put("page", String.valueOf(page));
			hash.put("pagesize", pagesize);

			hash.put("cityId", "420100");
			int type = 0;
			if (!mapState) {
				type = 1;
			}
			connectUtil.connect(ConstantUrls.Pharmacy.PHARMCY_STORE, type, hash, new boolean[] { false });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
