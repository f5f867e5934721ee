/*
 * Lets the user pick an address from one of three panels: the main content (current location,
 * saved addresses, nearby places), a search-result fragment and a city-picker fragment. currViewId
 * and setCurrView track which panel is showing. At the end of initListener the refresh icon is
 * clicked to start locating. The LocationUtils callbacks then fill in the city and location text
 * and start a POI search, whose results reach the presenter as nearby addresses. Typing runs a
 * search in the shown city, and picking a result returns it with RESULT_OK. Saved addresses get an
 * edit/delete menu on long press, and coming back from NewAddressActivity reloads the data.
 */
package com.garneno.addressmodule.selectaddr;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.garneno.addressmodule.FullyLinearLayoutManager;
import com.garneno.addressmodule.R;
import com.garneno.addressmodule.newaddress.NewAddressActivity;
import com.garneno.addressmodule.selectaddress.SelectMyAddressAdapter;
import com.garneno.addressmodule.selectaddress.SelectNearbyAddressAdapter;
import com.garneno.addressmodule.selectcity.SelectCityFragment;
import com.garneno.addressmodule.selectresult.SelectAddressResultFragment;
import com.garneno.basemodule.BaseActivity;
import com.garneno.utilsmodule.AnimUtil;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.location.LocationUtils;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.utilsmodule.utilModel.City;
import com.garneno.utilsmodule.utilModel.LocationInfo;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class SelectAddrActivity extends BaseActivity implements SelectAddrContract.View, RecyclerTouchListener.RecyclerTouchListenerHelper {

    /**
     * These panel ids are the only values setCurrView acts on; any other value is stored but
     * changes no visibility.
     */
    public static final int VIEW_CONTENT = 0;
    public static final int VIEW_SEARCH_RESULT = 1;
    public static final int VIEW_CITY = 2;

    private RecyclerView rc_my_address_list;
    private TextView tv_city, tv_my_address_title;
    private TextView tv_nearby_address_title, tv_location_address;
    private ImageView iv_update_location;
    private ImageView iv_search_clear, iv_city_arrow;
    private EditText et_search;
    private RecyclerView rc_nearby_address_list;
    private View fl_select_address_search_result, fl_select_address_city, ll_select_address_content;
    private SelectAddrPresenter iPresenter;
    private SelectAddressResultFragment selectResultFragment;
    private View ll_city;
    private SelectCityFragment selectCityFragment;
    private OnActivityTouchListener touchListener;
    private RecyclerTouchListener onTouchListener;
    /**
     * Starts at VIEW_CONTENT, so the layout's initial visibility is assumed to already be the
     * content state; setCurrView(VIEW_CONTENT) does nothing until another panel has been shown.
     */
    private int currViewId = VIEW_CONTENT;

    @Override
    protected void initData() throws NullPointerException {
        //可在此进行传值

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_address;
    }


    @Override
    protected void initView() {
        initTitle(2, R.string.title_SelectAddressActivity, new titleClick() {
            @Override
            public void leftClick() {
                // The title's back button first leaves a search or city panel and hides the
                // keyboard. It closes the screen only from the content panel.
                if (currViewId == VIEW_SEARCH_RESULT || currViewId == VIEW_CITY) {
                    setCurrView(VIEW_CONTENT);
                    KeyBoardUtils.hideSoftInput((Activity) getViewSelf().get());
                    et_search.clearFocus();
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void rightClick(View v) {
                Intent intent = new Intent((Context) getViewSelf().get(), NewAddressActivity.class);
                // Request code 1 is matched in onActivityResult, which reloads the data after a
                // new address is saved.
                startActivityForResult(intent, 1);
            }
        }, R.string.title_SelectAddressActivity_right);
        tRightBtn.setTextColor(getResources().getColor(R.color.main_color));

        iv_city_arrow = (ImageView) findViewById(R.id.iv_city_arrow);
        iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_city = findViewById(R.id.ll_city);

//顶部定位地址布局
        iv_update_location = (ImageView) findViewById(R.id.iv_update_location);
        ll_select_address_content = findViewById(R.id.ll_select_address_content);
        tv_location_address = (TextView) findViewById(R.id.tv_location_address);

//我的地址布局
        tv_my_address_title = (TextView) findViewById(R.id.tv_my_address_title);
        rc_my_address_list = (RecyclerView) findViewById(R.id.rc_my_address_list);
        // Nested scrolling is off for this list, so it does not take part in nested scrolling with
        // a scrolling parent and flings are handled by that parent.
        rc_my_address_list.setLayoutManager(new FullyLinearLayoutManager(getViewSelf().get()));
        rc_my_address_list.setNestedScrollingEnabled(false);
        rc_my_address_list.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.base_color_line))
                        .size(1).margin(26, 26).build());

//附近地址布局
        tv_nearby_address_title = (TextView) findViewById(R.id.tv_nearby_address_title);
        rc_nearby_address_list = (RecyclerView) findViewById(R.id.rc_nearby_address_list);
        rc_nearby_address_list.setLayoutManager(new FullyLinearLayoutManager(getViewSelf().get()));
        rc_nearby_address_list.setNestedScrollingEnabled(false);
        rc_nearby_address_list.addItemDecoration(
                new HorizontalDividerItemDecoration.Builder(this)
                        .color(getResources().getColor(R.color.base_color_line))
                        .size(1).margin(26, 26).build());
//搜索结果布局
        fl_select_address_search_result = findViewById(R.id.fl_select_address_search_result);
        selectResultFragment = SelectAddressResultFragment.newInstance();
        // Both fragments are added once here and stay attached; switching panels only toggles the
        // visibility of their containers, so search results and city state survive panel changes.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_search_result, selectResultFragment).commit();
        //选择城市布局
        fl_select_address_city = findViewById(R.id.fl_select_address_city);
        selectCityFragment = SelectCityFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_city, selectCityFragment).commit();
    }

    private void addrManagerDialog(final int position) {
        String[] stringItems = new String[]{"编辑", "删除"};

        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, ll_select_address_content);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.isTitleShow(false).show();

        // which: index of the chosen menu entry; position: the long-clicked address row
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int which, long id) {
                // The index of the chosen entry follows the order of stringItems: 0 is edit and 1
                // is delete. The dialog is dismissed after either choice.
                switch (which) {
                    case 0: {
                        iPresenter.editItem(position);
                        break;
                    }
                    case 1: {
                        iPresenter.delItem(position);
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
    }


    @TargetApi(15)
    @Override
    protected void initListener() {
        ll_city.setOnClickListener(this);
        iv_search_clear.setOnClickListener(this);
        iv_update_location.setOnClickListener(this);

        // Plain row clicks on saved addresses are left empty here; a long press opens the
        // edit/delete menu for that row's position.
        onTouchListener = new RecyclerTouchListener(this, rc_my_address_list);
        onTouchListener.setClickable(new RecyclerTouchListener.OnRowClickListener() {
            @Override
            public void onRowClicked(int position) {

            }

            @Override
            public void onIndependentViewClicked(int independentViewID, int position) {

            }
        }).setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
            @Override
            public void onRowLongClicked(int position) {
                addrManagerDialog(position);
            }
        }).setSwipeOptionViews(R.id.rl_del)
                .setSwipeable(R.id.ll_item_above, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (viewID == R.id.rl_del) {
                            iPresenter.delItem(position);
                        }
                    }
                });
        // Swiping is set up above with rl_del as a delete option but switched off here, so the
        // swipe delete cannot be reached while this stays false.
        onTouchListener.setSwipeable(false);
//搜索栏点击事件
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focusing the search box moves to the search panel even before anything is typed;
                // losing focus only hides the keyboard and leaves the panel unchanged.
                if (hasFocus) {
                    setCurrView(VIEW_SEARCH_RESULT);
                } else {
                    KeyBoardUtils.hideSoftInput((Activity)getViewSelf().get());
                }
            }
        });
        //搜索栏输入框 text监听，输入开始搜索
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Emptying the box clears the results and hides the clear icon but stays on the
                // search panel. Any non-empty text searches again within the city name now shown,
                // so typing "ab" searches twice, once for "a" and once for "ab".
                if (TextUtils.isEmpty(keyword)) {
                    iv_search_clear.setVisibility(View.GONE);
                    selectResultFragment.searchResultClear();
                } else {
                    iv_search_clear.setVisibility(View.VISIBLE);
                    setCurrView(VIEW_SEARCH_RESULT);
                    selectResultFragment.searchAddress(keyword, tv_city.getText().toString());
                }
            }
        });

        // Each location result stops the refresh animation; this is what lets the refresh icon
        // start a new attempt. On success the coordinates start a POI search and the city name
        // goes to both the label and the city fragment.
        LocationUtils.getInstance().setLocationChangedListener(new LocationUtils.LocationChangedListener() {
            @Override
            public void locationSuccess(LocationInfo locInfo) {
                AnimUtil.getInstance().stopAnimation();
                LocationUtils.getInstance().GDPOISearch(getViewSelf().get(), locInfo.getLat(), locInfo.getLon());
                tv_city.setText(locInfo.getCityName());
                City city = new City();
                city.setCityName(locInfo.getCityName());
                selectCityFragment.setCity(city);
            }

            @Override
            public void locationFailure() {
                AnimUtil.getInstance().stopAnimation();
                tv_location_address.setText("读取地址失败，请重试");
                // When locating fails, a fixed default city is shown and the fragment gets null
                // instead of a City.
                tv_city.setText("北京市");
                selectCityFragment.setCity(null);

            }

            @Override
            public void poiSearchSuccess(LocationInfo locInfo) {
                tv_location_address.setText(locInfo.getPoiInfo().getName());
            }

            @Override
            public void poiSearchFailure(LocationInfo locInfo) {
                tv_location_address.setText(locInfo.getAddressInfo());
            }
        });

        LocationUtils.getInstance().setGDPOISearchListener(new LocationUtils.GDPOISearchListener() {
            @Override
            public void GDPOISearchBefore() {

            }

            @Override
            public void GDPOISearchSuccess(String currentCity, ArrayList<BDAddressVO> bdAddressVOList) {
                // POI results can arrive after onRelease has nulled the presenter, and this check
                // drops them in that case.
                if (iPresenter != null) {
                    iPresenter.showNearbyAddress(bdAddressVOList);
                }
            }

            @Override
            public void GDPOISearchFailure() {
                ToastUtil.showToast("身边无热点信息，换个位置试试");
            }
        });
        // Starts the first location attempt through the same onClick path the user triggers,
        // including the animation guard.
        iv_update_location.callOnClick();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new SelectAddrPresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();

        if (i == R.id.ll_city) {
            // Tapping the city selector toggles between the city panel and the content panel. From
            // the search panel it opens the city panel.
            if (currViewId == VIEW_CITY) {
                setCurrView(VIEW_CONTENT);
            } else {
                setCurrView(VIEW_CITY);
            }
        }
        if (i == R.id.iv_search_clear) {
            // Setting empty text fires afterTextChanged, which clears the fragment's results
            // before the view returns to the content panel.
            et_search.setText("");
            et_search.clearFocus();
            iv_search_clear.setVisibility(View.GONE);
            setCurrView(VIEW_CONTENT);
            KeyBoardUtils.hideSoftInput((Activity) getViewSelf().get());
        }
        if (i == R.id.iv_update_location) {
            // While the rotation animation runs, a location request is in progress, so repeated
            // taps are ignored until a success or failure callback stops it.
            if (!AnimUtil.getInstance().isAnimRunning()) {
                AnimUtil.getInstance().startAnimation(getViewSelf().get(), iv_update_location, R.anim.img_roation);
                tv_location_address.setText("正在定位……");
                LocationUtils.getInstance().initGps();
            }
        }
    }

    @Override
    public WeakReference<SelectAddrActivity> getViewSelf() {
        // A new WeakReference is created on every call, and callers use get() at once, so the
        // reference is never null while the activity is running.
        return new WeakReference<>(this);
    }

    @Override
    public void onRelease() {
        // The presenter is released and nulled here, so anything that calls iPresenter after
        // onDestroy must check for null as the POI callback does.
        iPresenter.onRelease();
        iPresenter = null;
    }

    /**
     * 退出时释放Presenter，防止内存泄漏
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        onRelease();
    }

    void setCurrView(int currentViewId) {
        // A request for the panel already shown does nothing. Otherwise each case sets all three
        // containers and the city arrow and colour, so exactly one panel is left visible.
        if (currViewId != currentViewId) {
            currViewId = currentViewId;
            switch (currViewId) {
                case VIEW_CONTENT: {
                    ll_select_address_content.setVisibility(View.VISIBLE);
                    fl_select_address_search_result.setVisibility(View.GONE);
                    fl_select_address_city.setVisibility(View.GONE);
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_down);
                    tv_city.setTextColor(getResources().getColor(R.color.base_color_title_text));
                    break;
                }
                case VIEW_SEARCH_RESULT: {
                    fl_select_address_search_result.setVisibility(View.VISIBLE);
                    ll_select_address_content.setVisibility(View.GONE);
                    fl_select_address_city.setVisibility(View.GONE);
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_down);
                    tv_city.setTextColor(getResources().getColor(R.color.base_color_title_text));
                    break;
                }
                case VIEW_CITY: {
                    fl_select_address_city.setVisibility(View.VISIBLE);
                    fl_select_address_search_result.setVisibility(View.GONE);
                    ll_select_address_content.setVisibility(View.GONE);
                    // The up arrow and main-colour city text appear only while the city panel is
                    // open.
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_up);
                    tv_city.setTextColor(getResources().getColor(R.color.main_color));
                    break;
                }
            }

        }

    }

    @Override
    public void setMyAddressAdapter(SelectMyAddressAdapter val) {
        this.rc_my_address_list.setAdapter(val);
    }

    @Override
    public void setNearbyAddressAdapter(SelectNearbyAddressAdapter val) {
        this.rc_nearby_address_list.setAdapter(val);
    }

    @Override
    public void clickCityItem(City city) {
        tv_city.setText(city.getCityName());
        // After a city is chosen, any search text is searched again in the new city. With no text,
        // onBackPressed leaves the city panel for the content panel instead of closing the screen.
        if (et_search.getText().length() > 0) {
            setCurrView(VIEW_SEARCH_RESULT);
            selectResultFragment.searchResultClear();
            selectResultFragment.searchAddress(et_search.getText().toString(), tv_city.getText().toString());
        } else {
            onBackPressed();
        }

    }

    @Override
    public void clickSearchResultItem(BDAddressVO addressVO) {
        Intent intent = new Intent();
        // Callers read the chosen address under this extra key.
        intent.putExtra("BDADDRESSVO", addressVO);
        setResult(RESULT_OK, intent);
        finish();

    }

    @Override
    public void showMyAddress(boolean isShow) {
        tv_my_address_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rc_my_address_list.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNearbyAddress(boolean isShow) {
        tv_nearby_address_title.setVisibility(isShow ? View.VISIBLE : View.GONE);
        rc_nearby_address_list.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void delItem(int position) {
        iPresenter.delItem(position);
    }

    @Override
    public void editItem(int position) {
        iPresenter.editItem(position);
    }

    @Override
    public void clickListItem(int position) {
        iPresenter.clickListItem(position);
    }

    @Override
    public void onBackPressed() {
        // Back from an overlay panel returns to content and empties the search box; the watcher
        // then clears the results.
        if (currViewId == VIEW_SEARCH_RESULT || currViewId == VIEW_CITY) {
            KeyBoardUtils.hideSoftInput((Activity)getViewSelf().get());
            setCurrView(VIEW_CONTENT);
            et_search.setText("");
            et_search.clearFocus();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The row touch listener is added on resume and removed on pause, so it acts only while
        // the screen is in the foreground and is never added twice.
        rc_my_address_list.addOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onPause() {
        super.onPause();

        rc_my_address_list.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch's coordinates go to the listener registered through
        // setOnActivityTouchListener before normal dispatch; until one is registered, touches pass
        // straight through.
        if (touchListener != null)
            touchListener.getTouchCoordinates(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        touchListener = listener;
    }

    @RequiresApi(api = 15)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return with request code 1 reloads; cancelled or other results leave
        // the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: {
                    iPresenter.startToloadData();
                }
            }
        }

    }
}
