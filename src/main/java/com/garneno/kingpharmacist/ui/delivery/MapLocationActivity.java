package com.garneno.kingpharmacist.ui.delivery;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMap.CancelableCallback;
import com.amap.api.maps.AMap.OnCameraChangeListener;
import com.amap.api.maps.AMap.OnMapLoadedListener;
import com.amap.api.maps.AMap.OnMarkerClickListener;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.LocationAddressAdapter;
import com.garneno.kingpharmacist.data.BDAddressVO;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.support.http.api.address_api.LatLon;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AddressLocationManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.locate.LocateManage;
import com.garneno.kingpharmacist.locate.LocateType;
import com.garneno.kingpharmacist.locate.QmyPoiSearchListener;
import com.garneno.kingpharmacist.locate.impl.LocationChangedListener;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.ui.delivery.MapLocationManager.MapLocationCallback;
import com.garneno.kingpharmacist.ui.main.CityListActivity;
import com.garneno.kingpharmacist.utils.PermissionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description:地址列表选择 页面
 */
public class MapLocationActivity extends BaseActivity implements
		OnMarkerClickListener, MapLocationCallback, LocationChangedListener {
	/**
	 * Zoom used by every camera move in this activity, including recentring, city switches and
	 * search results.
	 */
	private static final int ZOOM_LEVEL = 14;

	/**
	 * These three are display states for resultShow, not result codes from the POI search.
	 */
	private static final int POI_RESULT = 1;// 成功
	private static final int NO_POI_RESULT = 2;// 失败
	private static final int SHOW_PROGRESS = 3;

	private boolean flag = true;
	private MapView mMapView;// 高德地图
	private AMap mMap;// 高德地图显示
	private MyLocationStyle myLocationStyle;// 地图显示相关

	private PoiResult poiResult; // poi返回的结果
	/**
	 * Parallel lists filled by addPoiToMap: markerRows.get(i) is the list row shown for the POI
	 * behind listMarkers.get(i).
	 */
	private List<Marker> listMarkers = new ArrayList<Marker>();
	private List<Integer> markerRows = new ArrayList<Integer>();
	private ListView addressListView;
	/**
	 * Item clicks index this list by position, so it must always be replaced together with the
	 * adapter built from it.
	 */
	private List<BDAddressVO> bdAddressVOList;
	private BDAddressVO bdAddressVO;
	private EditText etSearch;
	private TextView title;

	private City currentCity;// 当前城市
	private PoiSearch.Query query;// Poi查询条件类
	private PoiSearch poiSearch;// POI搜索

	private DeliveryAddress address;
	private View locCenter;

	/**
	 * Pin drawables chosen by marker index in ImageNormal, so marker i gets imageRes[i].
	 */
	private int[] imageRes = {
			R.drawable.pin_01, R.drawable.pin_02,
			R.drawable.pin_03, R.drawable.pin_04,
			R.drawable.pin_05, R.drawable.pin_06,
			R.drawable.pin_07, R.drawable.pin_08,
			R.drawable.pin_09
			};

	private View progressView;
	private TextView noResult;

	private ImageView returnPositionIcon;// 定位按钮
	private LocationAddressAdapter adapter;
	/**
	 * Start point from the "LatLon" extra, used only when the address extra has no non-zero
	 * coordinates.
	 */
	private LatLon latLon;

	/**
	 * From the "PARAM_UPDATE_ADDRESS" extra; when true, tapping a row edits and saves address
	 * instead of just returning the choice.
	 */
	private boolean updateAddress;

	/**
	 * Set once the map has loaded; until then finished camera moves do not search.
	 */
	private boolean isLocationed;

	/**
	 * City for keyword searches and the title; set by the city picker or by the first POI of a
	 * nearby search.
	 */
	private String currentCityName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map_location);
		// Missing permission only shows a warning; the rest of the setup still runs.
		if (!PermissionUtils.checkGPSPermission(this)) {
			Toaster.showShort(this, "定位权限未开启，无法使用定位功能");
		}
		setIsNeedLocate(false);
		mMapView = (MapView) findViewById(R.id.mapview);
		// The MapView gets its lifecycle from this activity; this call pairs with the forwarding
		// in onPause, onResume and onDestroy.
		mMapView.onCreate(savedInstanceState);
		updateAddress = getIntent().getBooleanExtra("PARAM_UPDATE_ADDRESS", false);
		address = (DeliveryAddress) getIntent().getSerializableExtra("PARAM_DELIVERY_ADDRESS");
		latLon = (LatLon) getIntent().getSerializableExtra("LatLon");
		locCenter = findViewById(R.id.loc_center);
		returnPositionIcon = (ImageView) findViewById(R.id.return_position);
		addressListView = (ListView) findViewById(R.id.address_list);
		noResult = (TextView) findViewById(R.id.no_result);
		progressView = findViewById(R.id.qmy_progress_view);
		action = findViewById(R.id.action);
		title = (TextView) action.findViewById(R.id.title);
		back = (ImageView) action.findViewById(R.id.back);
		// The title opens the city picker with request code 2, the code onActivityResult checks
		// for.
		title.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						MapLocationActivity.this,
						CityListActivity.class);
				startActivityForResult(intent, 2);
			}
		});
		back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		etSearch = (EditText) findViewById(R.id.search_et);
		etSearch.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Both the keyboard's search action and a hardware Enter submit; returning true
				// consumes the event.
				if (actionId == EditorInfo.IME_ACTION_SEARCH
						|| (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
					todo(etSearch.getText().toString().trim());
					// 隐藏软键盘
					InputMethodManager imm = (InputMethodManager) v
							.getContext().getSystemService(
									Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.hideSoftInputFromWindow(
								v.getApplicationWindowToken(), 0);
						// Focus moves to the map so the search box gives it up once the keyboard
						// is hidden.
						mMapView.requestFocus();
					}
					return true;
				}
				return false;
			}
		});
		mMap = mMapView.getMap();
		mMapView.setFocusable(true);
		mMapView.setFocusableInTouchMode(true);
		mMapView.requestFocus();
		mMapView.requestFocusFromTouch();
		myLocationStyle = new MyLocationStyle();
		myLocationStyle.myLocationIcon(BitmapDescriptorFactory
				.fromResource(R.drawable.marker_my_location));
		myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置定位蓝点精度圆圈的边框颜色
		myLocationStyle.strokeWidth(0);
		myLocationStyle.radiusFillColor(Color.TRANSPARENT);
		mMap.setMyLocationStyle(myLocationStyle);
		// The location dot comes from LocateManage's source; the built-in button is turned off and
		// returnPositionIcon provides recentring instead.
		mMap.setLocationSource(LocateManage.getLocationSource());
		mMap.getUiSettings().setMyLocationButtonEnabled(false);
		mMap.setMyLocationEnabled(true);
		mMap.setMyLocationType(1);
		mMap.setOnMapLoadedListener(new OnMapLoadedListener() {
			@Override
			public void onMapLoaded() {
				// Camera-triggered searches and location updates start only after the map has
				// loaded.
				isLocationed = true;
				// Registers this activity, keyed by its hashCode, as the listener whose
				// onLocationChanged and onLocationCancel receive the result.
				LocateManage.getLocateManage().startLocate(MapLocationActivity.this.hashCode(), MapLocationActivity.this);
			}
		});
		addressListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position matches bdAddressVOList because the adapter array is built from that
				// same filtered list.
				bdAddressVO = bdAddressVOList.get(position);
				// The warning does not stop the selection; an unserved or unknown city still
				// proceeds below.
				if (TextUtils.isEmpty(currentCityName)
						|| !CityManager.getInstance()
								.isServerCityByName(currentCityName)) {
					Toaster.showShort(MapLocationActivity.this, "当前城市未开通服务，正在努力拓展中");
				}
				if (updateAddress) {
					address.setAddr(bdAddressVO.getName());
					address.setGdXcoord(bdAddressVO.getLatLon().lon);
					address.setGdYcoord(bdAddressVO.getLatLon().lat);
					address.setCity(bdAddressVO.getCity());
					address.setCityId(bdAddressVO.getCityId());
					address.setDistrict(bdAddressVO.getDistrict());
					address.setProvince(bdAddressVO.getProvince());
					// The activity finishes only after the save succeeds, inside updateAddress.
					updateAddress(address);
				} else {
					// Select mode: the chosen POI goes back under "BDADDRESSVO" with RESULT_OK.
					Intent intent = new Intent();
					intent.putExtra("BDADDRESSVO", bdAddressVO);
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		mMap.setOnCameraChangeListener(new OnCameraChangeListener() {
			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				// Searches only after map load and outside keyword mode, so dragging the map over
				// keyword results keeps their markers and list.
				if(isLocationed && flag){
					if (mMap.getCameraPosition() != null) {
						LatLng latLng = mMap.getCameraPosition().target;
						GDPOISearch(latLng.latitude, latLng.longitude);
					}
				}
			}

			@Override
			public void onCameraChange(CameraPosition cameraPosition) {

			}
		});
		returnPositionIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Recentres on the last known location from AddressLocationManager; with no
				// location the click does nothing.
				LocationInfo currentLocation = AddressLocationManager
						.getInstance().getCurrentLocation();
				if (currentLocation != null && currentLocation.hasLocation()) {
					mMap.animateCamera(
							CameraUpdateFactory
									.newLatLngZoom(
											new LatLng(currentLocation.getLat(),
													currentLocation.getLon()),
											ZOOM_LEVEL), 1000,
							cancelableCallback);
					// Clearing the box leaves keyword text behind; moveToPoiSearch then animates
					// to the same point and runs a nearby search regardless of flag, and a
					// non-empty result sets flag back to true.
					etSearch.setText("");
					moveToPoiSearch(currentLocation.getLat(),
							currentLocation.getLon());
				}
			}
		});
	}

	/**
	 * 开始进行poi搜索
	 */
	@Override
	public void todo(String title) {
		// A non-empty keyword is searched in currentCityName, which may still be null if no city
		// is known yet.
		if (!TextUtils.isEmpty(title)) {
			doSearchQuery(title, currentCityName);
		} else {
			// Leaving keyword mode: show the centre pin, clear the result markers, re-enable
			// camera searches, then recentre on the first available point. For example, an address
			// with GdXcoord 0 but non-zero Xcoord and Ycoord recentres on (Ycoord, Xcoord).
			locCenter.setVisibility(View.VISIBLE);
			// The true argument asks AMap to keep the my-location overlay while removing the other
			// markers.
			mMap.clear(true);
			flag = true;
			if (address != null && address.getGdXcoord() != 0
					&& address.getGdYcoord() != 0) {
				moveToPoiSearch(address.getGdYcoord(), address.getGdXcoord());
			} else if (address != null && address.getXcoord() != 0
					&& address.getYcoord() != 0) {
				moveToPoiSearch(address.getYcoord(), address.getXcoord());
			} else if (latLon != null) {
				moveToPoiSearch(latLon.lat, latLon.lon);
			} else if(AddressLocationManager.getInstance().getCurrentLocation() != null && AddressLocationManager.getInstance().getCurrentLocation().hasLocation()){
				moveToPoiSearch(AddressLocationManager.getInstance().getCurrentLocation().getLat(), AddressLocationManager.getInstance().getCurrentLocation().getLon());
			} else {
				// Last resort: search around wherever the camera already points.
				LatLng target = mMap.getCameraPosition().target;
				moveToPoiSearch(target.latitude, target.longitude);
			}
		}
	}

	/**
	 * 切换POI结果的显示状态
	 */
	public void resultShow(int flag) {
		// Any value other than the three state constants changes nothing.
		switch (flag) {
		case POI_RESULT:
			progressView.setVisibility(View.GONE);
			addressListView.setVisibility(View.VISIBLE);
			noResult.setVisibility(View.GONE);
			break;

		case NO_POI_RESULT: {
			addressListView.removeAllViewsInLayout();
			addressListView.invalidate();
			progressView.setVisibility(View.GONE);
			addressListView.setVisibility(View.GONE);
			noResult.setVisibility(View.VISIBLE);
			break;
			}

		case SHOW_PROGRESS:
			progressView.setVisibility(View.VISIBLE);
			addressListView.setVisibility(View.GONE);
			noResult.setVisibility(View.GONE);
			addressListView.removeAllViewsInLayout();
			addressListView.invalidate();
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only an OK result from the city picker's request code 2 is handled here.
		if (requestCode == 2 && resultCode == RESULT_OK) {
			currentCity = (City) data.getSerializableExtra("PARAM_CITY");
			// The chosen city's name becomes the title and the city for later keyword searches.
			currentCityName = currentCity.getCityName();
			title.setText(currentCityName);
			// Because the box is cleared just above, the choice below depends only on whether the
			// chosen city matches the located city's name.
			etSearch.setText("");
			// 判断当前切换的城市是否和定位的城市一致，并且有无当前搜索的地方例如搜索了银泰然后切换到上海则会定位到上海而不是银泰
			try {
				LocationInfo currentLocation = AddressLocationManager
						.getInstance().getCurrentLocation();
				if (currentCityName.equals(currentLocation.getCityName()) && TextUtils.isEmpty(etSearch.getText().toString().trim())) {
					mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(currentLocation.getLat(), currentLocation
									.getLon()), ZOOM_LEVEL));
				} else {
					mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(Double.valueOf(currentCity.getLatitude()),
									Double.valueOf(currentCity.getLongitude())), ZOOM_LEVEL));
				}
			} catch (Exception e) {
				// Fixed fallback coordinate, shown at ZOOM_LEVEL.
				mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
						new LatLng(30.5927504277, 114.3052418195), ZOOM_LEVEL));
			}
			
		}
	}

	@Override
	public void onLocationChanged(AMapLocation aMapLocation) {
		if (address != null && address.getGdXcoord() != 0
				&& address.getGdYcoord() != 0) {
			moveToPoiSearch(address.getGdYcoord(), address.getGdXcoord());
		} else if (address != null && address.getXcoord() != 0
				&& address.getYcoord() != 0) {
			moveToPoiSearch(address.getYcoord(), address.getXcoord());
		} else if (latLon != null) {
			moveToPoiSearch(latLon.lat, latLon.lon);
		} else {
			// A fix with a non-zero error code or no fix at all gives a toast and leaves the map
			// where it is.
			if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
				moveToPoiSearch(aMapLocation.getLatitude(),
						aMapLocation.getLongitude());
			} else {
				Toaster.showShort(this, "定位失败，请重试");
			}
		}
	}

	@Override
	public void onLocationCancel(LocateType locateType) {
		// Only a timeout is reported; other cancel types pass silently.
		if (locateType == LocateType.TimeOut) {
			Toaster.showShort(MapLocationActivity.this, "定位超时，请重试");
		}
	}

	/**
	 * 移动到poi查询
	 */
	public void moveToPoiSearch(double lat, double lon) {
		// The nearby search runs only in onFinish after the 1000 ms animation, so a cancelled
		// animation triggers no search.
		mMap.animateCamera(
				CameraUpdateFactory.newLatLngZoom(new LatLng(lat, lon),
						ZOOM_LEVEL), 1000, new CancelableCallback() {

					@Override
					public void onFinish() {
						GDPOISearch(lat, lon);
					}

					@Override
					public void onCancel() {
					}
				});
	}

	/**
	 * 高德查询
	 * 
	 * @param lat
	 * @param lon
	 */
	public void GDPOISearch(double lat, double lon) {
		// The progress state shows until the listener's callback replaces it.
		resultShow(SHOW_PROGRESS);
		// Started below via init with a coordinate pair; onPSearched arrives later and decides the
		// list contents.
		QmyPoiSearchListener qmyPoiSearchListener = new QmyPoiSearchListener() {

			@Override
			public void onPoiSearched(PoiResult result, int rCode) {
				// rCode 0 is the only success; a non-zero code, a missing result or query, a query
				// that does not equal the query field, or an empty POI list all end in the same
				// no-result message.
				if (rCode == 0) {
					if (result != null && result.getQuery() != null) {
						if (result.getQuery().equals(query)) {
							poiResult = result;
							List<PoiItem> poiItems = poiResult.getPois();
							if (poiItems != null && poiItems.size() > 0) {
								// The first POI names the city, falling back to its province when
								// the city name is empty, e.g. a POI with an empty city name and
								// province P sets P.
								currentCityName = TextUtils.isEmpty(poiItems
										.get(0).getCityName()) ? poiItems.get(0)
										.getProvinceName() : poiItems.get(0)
										.getCityName();
								runOnUiThread(new Runnable() {
									@Override
									public void run() {
										title.setText(currentCityName);
									}
								});
								// A non-empty nearby result turns camera-change searches back on.
								flag = true;
								bdAddressVOList = new ArrayList<BDAddressVO>();
								for (int i = 0; i < poiItems.size(); ++i) {
									PoiItem poiInfo = poiItems.get(i);
									// POIs with a blank title or no LatLonPoint are dropped, so
									// the list can be shorter than poiItems.
									if (!TextUtils.isEmpty(poiInfo.getTitle()
											.trim())
											&& poiInfo.getLatLonPoint() != null) {
										bdAddressVOList.add(new BDAddressVO(
												poiInfo));
									}
								}
								BDAddressVO[] addresses = bdAddressVOList
										.toArray(new BDAddressVO[bdAddressVOList
												.size()]);
								// Nearby results pass true as the adapter's third argument;
								// keyword results pass false.
								adapter = new LocationAddressAdapter(
										getLayoutInflater(), addresses, true);
								addressListView.setAdapter(adapter);
								resultShow(POI_RESULT);
							} else {
								resultShow(NO_POI_RESULT);
								noResult.setText("身边无热点信息，换个位置试试");
							}
						} else {
							resultShow(NO_POI_RESULT);
							noResult.setText("身边无热点信息，换个位置试试");
						}
					} else {
						resultShow(NO_POI_RESULT);
						noResult.setText("身边无热点信息，换个位置试试");
					}
				} else {
					resultShow(NO_POI_RESULT);
					noResult.setText("身边无热点信息，换个位置试试");
				}
			}

		};
		qmyPoiSearchListener.init(this, lat, lon);
	}

	/**
	 * 搜索关键词（keyword）的结果
	 * 
	 */
	protected void doSearchQuery(String keyword, String currentCityName) {
		resultShow(SHOW_PROGRESS);
		QmyPoiSearchListener qmyPoiSearchListener = new QmyPoiSearchListener() {

			@Override
			public void onPoiSearched(PoiResult result, int rCode) {
				// Result markers are cleared on every keyword callback, including failures, before
				// any new ones are added.
				mMap.clear(true);
				if (rCode == 0) {
					if (result != null && result.getQuery() != null) {
						if (result.getQuery().equals(query)) {
							poiResult = result;
							List<PoiItem> poiItems = poiResult.getPois();
							Log.d(TAG, "poiItems---->" + poiItems.toString());
							if (poiItems != null && poiItems.size() > 0) {
								// The centre pin is hidden because numbered markers now mark the
								// results.
								locCenter.setVisibility(View.GONE);
								addPoiToMap(poiItems);
								// The no-op cancelableCallback means this animation starts no
								// nearby search, and flag = false below keeps the camera listener
								// from starting one either.
								mMap.animateCamera(CameraUpdateFactory
										.newLatLngZoom(
												new LatLng(poiItems.get(0)
														.getLatLonPoint()
														.getLatitude(),
														poiItems.get(0)
																.getLatLonPoint()
																.getLongitude()),
												ZOOM_LEVEL), 1000,
										cancelableCallback);
								flag = false;
								bdAddressVOList = new ArrayList<BDAddressVO>();
								for (int i = 0; i < poiItems.size(); ++i) {
									PoiItem poiInfo = poiItems.get(i);
									if (!TextUtils.isEmpty(poiInfo.getTitle()
											.trim())
											&& poiInfo.getLatLonPoint() != null) {
										bdAddressVOList.add(new BDAddressVO(
												poiInfo));
									}
								}

								// Same filter as the nearby path, so list rows line up with the
								// row numbers in markerRows.
								BDAddressVO[] addresses = bdAddressVOList
										.toArray(new BDAddressVO[bdAddressVOList
												.size()]);
								adapter = new LocationAddressAdapter(
										getLayoutInflater(), addresses, false);
								addressListView.setAdapter(adapter);
								resultShow(POI_RESULT);
							} else {
								resultShow(NO_POI_RESULT);
								noResult.setText("搜索结果为空，建议更换搜索词试试");
							}
						} else {
							resultShow(NO_POI_RESULT);
							noResult.setText("搜索结果为空，建议更换搜索词试试");
						}
					} else {
						resultShow(NO_POI_RESULT);
						noResult.setText("搜索结果为空，建议更换搜索词试试");
					}
				} else {
					resultShow(NO_POI_RESULT);
					noResult.setText("搜索结果为空，建议更换搜索词试试");
				}
			}

		};
		qmyPoiSearchListener.init(this, keyword, currentCityName);
	}

	/**
	 * 在地图上添加marker
	 */
	private void addPoiToMap(List<PoiItem> lst) {
		// Each POI gets a marker, including ones left out of the list; row only advances for
		// non-blank titles. With titles "A", " ", "B" the rows are 0, 1, 1, so tapping marker "B"
		// selects list row 1.
		listMarkers.clear();
		markerRows.clear();
		int row = 0;
		for (int index = 0; index < lst.size(); index++) {
			MarkerOptions markerOption = new MarkerOptions();
			markerOption
					.position(
							new LatLng(lst.get(index).getLatLonPoint()
									.getLatitude(), lst.get(index)
									.getLatLonPoint().getLongitude()))
					.icon(ImageNormal(index))
					.title((index + 1) + "、" + lst.get(index).getTitle())
					.snippet(lst.get(index).getSnippet());
			listMarkers.add(mMap.addMarker(markerOption));
			markerRows.add(row);
			if (!TextUtils.isEmpty(lst.get(index).getTitle().trim())) {
				row++;
			}
		}
		// Marker clicks go to onMarkerClick, which uses the two lists filled above.
		mMap.setOnMarkerClickListener(this);
	}

	private BitmapDescriptor ImageNormal(int i) {
		// The pin layout is inflated, given this index's drawable as background, and turned into a
		// bitmap marker icon.
		View markerIcon = getLayoutInflater().inflate(R.layout.poi_view, null);
		ImageView mImage = (ImageView) markerIcon
				.findViewById(R.id.poi_mark_img);
		mImage.setBackgroundResource(imageRes[i]);
		return BitmapDescriptorFactory.fromView(markerIcon);
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		marker.showInfoWindow();
		// The list row chosen is the row that addPoiToMap recorded for the marker, counting only
		// POIs that became list rows.
		int markerIndex = listMarkers.indexOf(marker);
		// indexOf gives -1 for a marker not in listMarkers, and that -1 goes to setSelection
		// unchanged; returning true marks the click as handled.
		addressListView.setSelection(markerIndex < 0 ? markerIndex : markerRows.get(markerIndex));
		return true;
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onPause() {
		// The map view is paused before the activity; onResume and onDestroy forward the same way.
		mMapView.onPause();
		super.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onResume() {
		mMapView.onResume();
		super.onResume();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	protected void onDestroy() {
		mMapView.onDestroy();
		super.onDestroy();
	}

	/**
	 * 当前地图动画监听器回调
	 */
	private CancelableCallback cancelableCallback = new CancelableCallback() {

		// Both callbacks of this shared listener do nothing, so animations that use it (recentring
		// and keyword results) never start a search themselves.
		@Override
		public void onCancel() {

		}

		@Override
		public void onFinish() {

		}
	};

	/**
	 * 修改当前配送地址
	 * 
	 * @param address
	 */
	public void updateAddress(final DeliveryAddress address) {
		// Saves the edited address; the activity stays open until the save reports success.
		new CreateDeliveryAddressTask(MapLocationActivity.this, address) {
			@Override
			protected void onSuccess(ObjectResult<DeliveryAddress> result)
					throws Exception {
				// The base handling runs first, then an ok result returns the saved address under
				// "PARAM_DELIVERY_ADDRESS" and any other result shows its message in a long toast.
				super.onSuccess(result);
				if (result.ok()) {
					Intent data = new Intent();
					DeliveryAddress savedAddress = result.getData();
					data.putExtra("PARAM_DELIVERY_ADDRESS", savedAddress);
					setResult(RESULT_OK, data);
					finish();
				} else {
					Toaster.showLong(MapLocationActivity.this, result.getMsg());
				}
			}
		}.start();
	}
}
