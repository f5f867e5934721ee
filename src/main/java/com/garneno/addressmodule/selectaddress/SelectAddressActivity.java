/*
 * Screen for picking an address: it shows the user's saved addresses and places near the current
 * location, and swaps between that content, a search-result fragment and a city-picker fragment.
 * The presenter fills the two lists through setMyAddressAdapter and setNearbyAddressAdapter and
 * receives row actions. The location helper singleton reports a fix to locationSuccess, which
 * starts a POI search whose results are handed to the presenter. currViewId records which of the
 * three panes is visible and changes only through setCurrView; back and the title's left button
 * return to the content pane before leaving. Picking the located address or a search result
 * finishes with RESULT_OK and the address under the "BDADDRESSVO" extra.
 */
package com.garneno.addressmodule.selectaddress;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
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
import com.garneno.addressmodule.selectcity.SelectCityFragment;
import com.garneno.addressmodule.selectresult.SelectAddressResultFragment;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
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

/**
 * Implementing RecyclerTouchListenerHelper lets the row touch listener register itself through
 * setOnActivityTouchListener, so dispatchTouchEvent can feed it every touch the activity sees.
 */
public class SelectAddressActivity extends BaseActivity implements SelectAddressContract.View, RecyclerTouchListener.RecyclerTouchListenerHelper {


    //列表触摸监听
    private RecyclerTouchListener onTouchListener;
    //背景
    private View ll_select_address_content, fl_select_address_city,
            fl_select_address_search_result, ll_city;
    //控件
    private TextView
            tv_city,
            tv_my_address_title,
            tv_nearby_address_title,
            tv_location_address;
    private ImageView iv_city_arrow, iv_update_location, iv_search_clear;
    private EditText et_search;
    private RecyclerView rc_my_address_list, rc_nearby_address_list;

    //Fragment
    private SelectCityFragment selectCityFragment;
    private SelectAddressResultFragment selectResultFragment;

    //逻辑层
    private SelectAddressPresenter iPresenter;

    //当前view Id
    private int currViewId = VIEW_CONTENT;
    /**
     * The three pane ids accepted by setCurrView; any other value is stored in currViewId but
     * changes no visibility.
     */
    public static final int VIEW_CONTENT = 0;
    public static final int VIEW_SEARCH_RESULT = 1;
    public static final int VIEW_CITY = 2;

    //定位后的地址信息
    private LocationInfo currLocInfo;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200008";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        super.initTitle(2, R.string.title_SelectAddressActivity, new titleClick() {
                    @Override
                    public void leftClick() {
                        // Like onBackPressed this returns to the content pane from search or city,
                        // but it keeps the search text, so the query is still in the box
                        // afterwards.
                        if (currViewId == VIEW_SEARCH_RESULT || currViewId == VIEW_CITY) {
                            setCurrView(VIEW_CONTENT);
                            KeyBoardUtils.hideSoftInput(getViewSelf().get());
                            et_search.clearFocus();
                        } else {
                            SelectAddressActivity.this.onBackPressed();
                        }
                    }

                    @Override
                    public void rightClick(View v) {
                        // Adding an address requires login; request code 1 is the one
                        // onActivityResult checks before reloading the saved list.
                        toDoSomethingWithLogin(new LoginOnResult() {
                            @Override
                            protected void todo() {
                                Intent intent = new Intent(getViewSelf().get(), NewAddressActivity.class);
                                startActivityForResult(intent, 1);
                            }
                        });


                    }
                }
                , R.string.title_SelectAddressActivity_right);
        tRightBtn.setTextColor(getResources().getColor(R.color.main_color));
        iv_city_arrow = findViewById(R.id.iv_city_arrow);
        iv_search_clear = findViewById(R.id.iv_search_clear);
        tv_city = findViewById(R.id.tv_city);
        et_search = findViewById(R.id.et_search);

        ll_city = findViewById(R.id.ll_city);
        iv_update_location = findViewById(R.id.iv_update_location);
        ll_select_address_content = findViewById(R.id.ll_select_address_content);

        tv_location_address = findViewById(R.id.tv_location_address);
        tv_my_address_title = findViewById(R.id.tv_my_address_title);

        rc_my_address_list = findViewById(R.id.rc_my_address_list);
        rc_my_address_list.setLayoutManager(new FullyLinearLayoutManager(getViewSelf().get()));
        rc_my_address_list.setNestedScrollingEnabled(false);
        // Both lists get the same divider: a 1-unit line in the base line colour, inset 26 on each
        // side.
        rc_my_address_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26, 26)
                .build());


        tv_nearby_address_title = findViewById(R.id.tv_nearby_address_title);

        rc_nearby_address_list = findViewById(R.id.rc_nearby_address_list);
        rc_nearby_address_list.setLayoutManager(new FullyLinearLayoutManager(getViewSelf().get()));
        rc_nearby_address_list.setNestedScrollingEnabled(false);
        rc_nearby_address_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26, 26)
                .build());

        fl_select_address_search_result = findViewById(R.id.fl_select_address_search_result);
        // Both fragments are added once here and then shown or hidden only by toggling their
        // container views in setCurrView, never by further fragment transactions.
        selectResultFragment = SelectAddressResultFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_search_result, selectResultFragment).commit();

        fl_select_address_city = findViewById(R.id.fl_select_address_city);
        selectCityFragment = SelectCityFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_city, selectCityFragment).commit();
    }

    /**
     * 长按后 编辑删除弹框
     */
    private void addrManagerDialog(final int index) {
        String[] stringItems = {"编辑", "删除"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, ll_select_address_content);
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        iPresenter.editItem(index);
                        break;
                    case 1:
                        iPresenter.delItem(index);
                        break;
                }
                dialog.dismiss();
            }
        });
    }


    @Override
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    protected void initListener() {
        ll_city.setOnClickListener(this);
        iv_search_clear.setOnClickListener(this);
        iv_update_location.setOnClickListener(this);
        tv_location_address.setOnClickListener(this);
        // The listener covers only the saved-address list and is attached in onResume and detached
        // in onPause; row taps do nothing here, a long press opens the edit/delete sheet, and the
        // swipe views name rl_del as the delete option before setSwipeable(false) is applied last.
        onTouchListener = new RecyclerTouchListener(this, rc_my_address_list);
        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {

                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {

                    }
                })
                .setLongClickable(true, new RecyclerTouchListener.OnRowLongClickListener() {
                    @Override
                    public void onRowLongClicked(int position) {
                        addrManagerDialog(position);
                    }
                })
                .setSwipeOptionViews(R.id.rl_del)
                .setSwipeable(R.id.ll_item_above, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (viewID == R.id.rl_del) {
                            iPresenter.delItem(position);
                        }
                    }
                }).setSwipeable(false);

        //搜索框处理
        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    setCurrView(VIEW_SEARCH_RESULT);
                } else {
                    KeyBoardUtils.hideSoftInput(getViewSelf().get());
                }
            }
        });

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit: typing "a" then "ab" issues two searches, the second
                // being searchAddress("ab", current city label). Emptying the box clears results
                // and hides the clear button but does not leave the search pane.
                String keyword = s.toString();
                if (TextUtils.isEmpty(keyword)) {
                    iv_search_clear.setVisibility(View.GONE);
                    selectResultFragment.searchResultClear();
                } else {
                    selectResultFragment.searchAddress(keyword, tv_city.getText().toString());
                    iv_search_clear.setVisibility(View.VISIBLE);
                    setCurrView(VIEW_SEARCH_RESULT);
                }

            }
        });

        // The singleton keeps this listener until onDestroy clears it, so callbacks stop reaching
        // this activity once it is destroyed.
        LocationUtils.getInstance().setLocationChangedListener(new LocationUtils.LocationChangedListener() {
            @Override
            public void locationSuccess(LocationInfo locInfo) {
                // On a fix, a POI search starts around the coordinates; nearby places arrive later
                // through GDPOISearchSuccess. currLocInfo is set only here and cleared on a
                // failed fix, so tapping the location text then does nothing.
                AnimUtil.getInstance().stopAnimation();

                LocationUtils.getInstance().GDPOISearch(getViewSelf().get(), locInfo.getLat(), locInfo.getLon());
                tv_city.setText(locInfo.getCityName());
                City city = new City();
                city.setCityName(locInfo.getCityName());
                selectCityFragment.setCity(city);
                tv_location_address.setText(locInfo.getAddressInfo());
                currLocInfo = locInfo;
            }

            @Override
            public void locationFailure() {
                // Both callbacks stop the refresh animation, which also releases the guard in
                // onClick that blocks a second location request.
                AnimUtil.getInstance().stopAnimation();
                tv_location_address.setText("读取地址失败，请重试");
                // A failed fix falls back to a fixed default city label and passes a null city to
                // the city fragment.
                tv_city.setText("北京市");
                selectCityFragment.setCity(null);
                currLocInfo = null;
            }

            @Override
            public void poiSearchSuccess(LocationInfo locInfo) {

            }

            @Override
            public void poiSearchFailure(LocationInfo locInfo) {

            }
        });
        LocationUtils.getInstance().setGDPOISearchListener(new LocationUtils.GDPOISearchListener() {
            @Override
            public void GDPOISearchBefore() {

            }

            @Override
            public void GDPOISearchSuccess(String currentCity, ArrayList<BDAddressVO> bdAddressVOList) {
                // iPresenter is null once onRelease has run, so a POI result arriving after that
                // is dropped.
                if (iPresenter != null) {
                    iPresenter.showNearbyAddress(bdAddressVOList);
                }
            }

            @Override
            public void GDPOISearchFailure() {
                ToastUtil.showToast("身边无热点信息，换个位置试试");
            }
        });

        // Simulating a tap on the refresh icon starts the first location request; it comes after
        // both listeners are registered so the result has somewhere to go.
        iv_update_location.callOnClick();
    }

    @Override
    protected void initPresenter() {
        // The presenter loads the saved addresses straight away; onActivityResult calls the same
        // load again after an address is added.
        iPresenter = new SelectAddressPresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    public void onClick(View v) {
        // Each id is tested in its own if, so exactly the branch matching the tapped view runs.
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.ll_city) {
            // The city row toggles: tapped while the city pane is open it returns to content,
            // otherwise it opens the city pane.
            if (currViewId == VIEW_CITY) {
                setCurrView(VIEW_CONTENT);
            } else {
                setCurrView(VIEW_CITY);
            }
        }
        if (i == R.id.iv_search_clear) {
            // Setting empty text also fires afterTextChanged, which clears results and hides the
            // clear button; clearing focus then fires the focus listener's keyboard hide.
            et_search.setText("");
            et_search.clearFocus();
            iv_search_clear.setVisibility(View.GONE);
            setCurrView(VIEW_CONTENT);
            KeyBoardUtils.hideSoftInput(getViewSelf().get());
        }

        if (i == R.id.iv_update_location) {
            // While the rotation animation runs a request is already in flight, so further taps
            // are ignored until a location callback stops it.
            if (!AnimUtil.getInstance().isAnimRunning()) {
                AnimUtil.getInstance().startAnimation(getViewSelf().get(), iv_update_location, R.anim.img_roation);
                tv_location_address.setText("正在定位……");
                LocationUtils.getInstance().initGps();
            }
        }
        if (i == R.id.tv_location_address) {
            // currLocInfo is non-null only after a successful fix, so before that or after a
            // failure the tap does nothing.
            if (currLocInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("BDADDRESSVO", currLocInfo.getAddrVo());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public WeakReference<SelectAddressActivity> getViewSelf() {
        return new WeakReference<>(this);
    }

    @Override
    public void onRelease() {
        // After this iPresenter is null, which the POI result callback checks for.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both singleton listeners are cleared before the presenter is released.
        LocationUtils.getInstance().setLocationChangedListener(null);
        LocationUtils.getInstance().setGDPOISearchListener(null);
        onRelease();
    }

    void setCurrView(int currentViewId) {
        // Requesting the pane already shown does nothing; otherwise exactly one of the three
        // containers is made visible, and the city arrow points up only for the city pane.
        if (currViewId != currentViewId) {
            currViewId = currentViewId;
            switch (currViewId) {
                case VIEW_CONTENT:
                    ll_select_address_content.setVisibility(View.VISIBLE);
                    fl_select_address_search_result.setVisibility(View.GONE);
                    fl_select_address_city.setVisibility(View.GONE);
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_down);
                    break;
                case VIEW_SEARCH_RESULT:
                    fl_select_address_search_result.setVisibility(View.VISIBLE);
                    ll_select_address_content.setVisibility(View.GONE);
                    fl_select_address_city.setVisibility(View.GONE);
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_down);
                    break;
                case VIEW_CITY:
                    fl_select_address_city.setVisibility(View.VISIBLE);
                    fl_select_address_search_result.setVisibility(View.GONE);
                    ll_select_address_content.setVisibility(View.GONE);
                    iv_city_arrow.setImageResource(R.mipmap.ic_arrow_up);
                    break;

            }

        }
    }

    @Override
    public void setMyAddressAdapter(SelectMyAddressAdapter adapter) {
        rc_my_address_list.setAdapter(adapter);
    }

    @Override
    public void setNearbyAddressAdapter(SelectNearbyAddressAdapter adapter) {
        rc_nearby_address_list.setAdapter(adapter);
    }

    @Override
    public void clickCityItem(City city) {
        tv_city.setText(city.getCityName());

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
        KeyBoardUtils.hideSoftInput(getViewSelf().get());
        Bundle bundle = new Bundle();
        bundle.putSerializable("BDADDRESSVO", addressVO);
        setResult(RESULT_OK, new Intent().putExtras(bundle));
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
        // From the search or city pane back returns to content and clears the search text; only
        // from the content pane does it leave the activity.
        if (currViewId == VIEW_SEARCH_RESULT || currViewId == VIEW_CITY) {
            KeyBoardUtils.hideSoftInput(getViewSelf().get());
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
        // Paired with the removal in onPause so the row touch listener is attached once, only
        // while the screen is in the foreground.
        rc_my_address_list.addOnItemTouchListener(onTouchListener);

    }

    @Override
    protected void onPause() {
        super.onPause();
        rc_my_address_list.removeOnItemTouchListener(onTouchListener);
    }

    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch is reported to the registered listener before normal dispatch; with none
        // registered it is passed on unchanged.
        if (touchListener != null) touchListener.getTouchCoordinates(ev);
        return super.dispatchTouchEvent(ev);
    }

    private OnActivityTouchListener touchListener;
    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        this.touchListener = listener;
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for request code 1, the add-address screen, reloads the saved list; other
        // results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    iPresenter.startToloadData();
                    break;
            }
        }

    }
}
