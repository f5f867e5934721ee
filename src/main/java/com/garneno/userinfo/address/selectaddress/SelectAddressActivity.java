/*
 * Runs the address picker screen, which has three panes: the main content (located address, my
 * addresses, nearby addresses), search results and a city list. Only one pane is visible at a
 * time; currViewId records it and setCurrView switches it. The end of initListener starts
 * locating. A located position starts a POI search whose results go to the presenter, and it sets
 * the city shown here and in the city fragment. Tapping the located address or a search result
 * returns a BDADDRESSVO extra with RESULT_OK. Back and the title's left button first go back from
 * a search or city pane to the main content.
 */
package com.garneno.userinfo.address.selectaddress;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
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
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.http.api.address_api.City;
import com.garneno.support.http.api.address_api.LocationInfo;
import com.garneno.support.location.LocationUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.FullyLinearLayoutManager;
import com.garneno.userinfo.address.newaddress.NewAddressActivity;
import com.garneno.userinfo.address.selectcity.SelectCityFragment;
import com.garneno.userinfo.address.selectresult.SelectAddressResultFragment;
import com.garneno.utilsmodule.AnimUtil;
import com.garneno.utilsmodule.KeyBoardUtils;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class SelectAddressActivity extends BaseActivity implements SelectAddressContract.View, RecyclerTouchListener.RecyclerTouchListenerHelper {
    /**
     * 选择地址主界面
     */
    public  static final int VIEW_CONTENT = 0;
    /**
     * 搜索结果
     */
    public  static final int VIEW_SEARCH_RESULT = 1;
    /**
     * 城市列表
     */
    public  static final int VIEW_CITY = 2;
    /**
     * setCurrView ignores a request for the current pane. The layout's starting visibility must
     * therefore already match VIEW_CONTENT, or the panes stay wrong until the first real switch.
     */
    private int currViewId = VIEW_CONTENT;

    private AnimUtil animUtil;
    /**
     * 定位回来的信息 主要是地址之类的
     */
    private LocationInfo currLocInfo;
    /**
     * 城市标记view
     */
    private ImageView iv_city_arrow;
    private ImageView iv_search_clear;
    private TextView tv_city;
    private View ll_city;
    private ImageView iv_update_location;
    private View ll_select_address_content;
    private TextView tv_location_address;
    private TextView tv_my_address_title;
    private RecyclerView rc_my_address_list;
    private TextView tv_nearby_address_title;
    private RecyclerView rc_nearby_address_list;
    private EditText et_search;
    private View fl_select_address_search_result;
    private View fl_select_address_city;

    private SelectAddressPresenter iPresenter;
    private OnActivityTouchListener touchListener;
    private SelectCityFragment selectCityFragment;
    private SelectAddressResultFragment selectResultFragment;
    private LocationUtils.GDPOISearchListener mGDPOISearchListener;
    private TextWatcher textWatcher;
    private RecyclerTouchListener onTouchListener;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200008";
        animUtil = new AnimUtil();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView() {
        //标题部分
        initTitle(2, R.string.title_SelectAddressActivity, new titleClick() {
            @Override
            public void leftClick() {
                // Like onBackPressed this returns from a side pane to the content, but it keeps
                // the typed search text instead of clearing it.
                if (currViewId == VIEW_SEARCH_RESULT || currViewId == VIEW_CITY) {
                    setCurrView(VIEW_CONTENT);
                    KeyBoardUtils.hideSoftInput(SelectAddressActivity.this);//隐藏软键盘
                    et_search.clearFocus();
                } else {
                    onBackPressed();
                }
            }

            @Override
            public void rightClick(View v) {
                //调用新建的地址
                toDoSomethingWithLogin(new LoginOnResult() {
                    @Override
                    protected void todo() {
                        Intent intent = new Intent(SelectAddressActivity.this, NewAddressActivity.class);
                        startActivityForResult(intent, 1);
                    }
                });
            }
        }, R.string.title_SelectAddressActivity_right);
        tRightBtn.setTextColor(getResources().getColor(R.color.main_color));

        iv_city_arrow = (ImageView) findViewById(R.id.iv_city_arrow);
        iv_search_clear = (ImageView) findViewById(R.id.iv_search_clear);
        tv_city = (TextView) findViewById(R.id.tv_city);
        et_search = (EditText) findViewById(R.id.et_search);
        ll_city = findViewById(R.id.ll_city);
        iv_update_location = (ImageView) findViewById(R.id.iv_update_location);
        ll_select_address_content = findViewById(R.id.ll_select_address_content);
        tv_location_address = (TextView) findViewById(R.id.tv_location_address);
        tv_my_address_title = (TextView) findViewById(R.id.tv_my_address_title);
        rc_my_address_list = (RecyclerView) findViewById(R.id.rc_my_address_list);
        rc_my_address_list.setLayoutManager(new FullyLinearLayoutManager(this));
        rc_my_address_list.setNestedScrollingEnabled(false);
        // Draws a 1-pixel line between rows, inset 26 pixels on each side; the nearby list below
        // uses the same divider.
        rc_my_address_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26, 26).build());


        tv_nearby_address_title = (TextView) findViewById(R.id.tv_nearby_address_title);
        rc_nearby_address_list = (RecyclerView) findViewById(R.id.rc_nearby_address_list);
        rc_nearby_address_list.setLayoutManager(new FullyLinearLayoutManager(this));
        rc_nearby_address_list.setNestedScrollingEnabled(false);
        rc_nearby_address_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26, 26).build());
        fl_select_address_search_result = findViewById(R.id.fl_select_address_search_result);

        //搜索的内容要加载
        selectResultFragment = SelectAddressResultFragment.newInstance();
        // Both fragments are added once and stay attached. Switching panes only toggles their
        // containers, so search results and the chosen city persist between switches.
        getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_search_result, selectResultFragment).commit();

        fl_select_address_city = findViewById(R.id.fl_select_address_city);
        //选择城市的时候要创建出来
        selectCityFragment = SelectCityFragment.newInstance();
        getSupportFragmentManager().beginTransaction().add(R.id.fl_select_address_city, selectCityFragment).commit();
    }

    /**
     * index is the long-pressed row position. Dialog item 0 edits it, item 1 deletes it, and the
     * dialog closes after either choice.
     */
    private void addrManagerDialog(final int index) {
        final String[] stringItems = {"编辑", "删除"};
        final ActionSheetDialog dialog = new ActionSheetDialog(this, stringItems, ll_select_address_content);
        //dialog设置
        dialog.itemTextColor(getResources().getColor(R.color.main_color));
        dialog.cancelText(getResources().getColor(R.color.main_color));
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://编辑
                        iPresenter.editItem(index);
                        break;
                    case 1://删除
                        iPresenter.delItem(index);
                        break;
                }
                dialog.dismiss();
            }
        });

    }

    /**
     * callOnClick, used at the end of this method, needs API 15.
     */
    @Override
    @TargetApi(15)
    protected void initListener() {
        ll_city.setOnClickListener(this);
        iv_search_clear.setOnClickListener(this);
        iv_update_location.setOnClickListener(this);
        tv_location_address.setOnClickListener(this);
        // This listener is attached to the list only while the activity is resumed; see onResume
        // and onPause.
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
                        //调用编辑长按菜单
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

        et_search.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus alone opens the search pane, even with empty text; losing focus only hides
                // the keyboard.
                if (hasFocus) {//输入框获取焦点
                    setCurrView(VIEW_SEARCH_RESULT);
                } else {//失去焦点
                    KeyBoardUtils.hideSoftInput(SelectAddressActivity.this);
                }
            }
        });

        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyword = s.toString();
                // Empty text clears the results and hides the clear icon but stays on the search
                // pane. Any other text searches again on every change, limited to the city
                // currently shown in tv_city.
                if (TextUtils.isEmpty(keyword)) {//输入的值为空
                    iv_search_clear.setVisibility(View.GONE);
                    selectResultFragment.searchResultClear();
                } else {
                    selectResultFragment.searchAddress(keyword, tv_city.getText().toString());
                    iv_search_clear.setVisibility(View.VISIBLE);
                    setCurrView(VIEW_SEARCH_RESULT);
                }
            }
        };
        et_search.addTextChangedListener(textWatcher);

        mGDPOISearchListener = new LocationUtils.GDPOISearchListener() {
            @Override
            public void GDPOISearchBefore() {
            }

            @Override
            public void GDPOISearchSuccess(String currentCity, ArrayList<BDAddressVO> bdAddressVOList) {
                // The presenter is null after onRelease, so POI results arriving late are dropped.
                if (iPresenter != null) {
                    iPresenter.showNearbyAddress(bdAddressVOList);
                }
            }

            @Override
            public void GDPOISearchFailure() {
                ToastUtil.showToast("身边无热点信息，换个位置试试");
            }
        };

        //定位成功或者失败时处理
        LocationUtils.getInstance().setLocationChangedListener(new LocationUtils.LocationChangedListener() {
            @Override
            public void locationSuccess(LocationInfo locInfo) {
                // Stopping the animation also clears the in-progress check in onClick, so the user
                // can refresh again.
                animUtil.stopAnimation();
                // The nearby search is asynchronous; its results come back through
                // mGDPOISearchListener.
                LocationUtils.getInstance().GDPOISearch(SelectAddressActivity.this, locInfo.getLat(), locInfo.getLon(), mGDPOISearchListener);
                tv_city.setText(locInfo.getCityName());
                City city = new City();
                city.setCityName(locInfo.getCityName());
                selectCityFragment.setCity(city);
                tv_location_address.setText(locInfo.getAddressInfo());
                currLocInfo = locInfo;
            }

            @Override
            public void locationFailure() {
                animUtil.stopAnimation();
                tv_location_address.setText("读取地址失败，请重试");
                // On failure the city falls back to a fixed name and the city fragment gets null.
                // currLocInfo is cleared so the address text cannot be returned as a result.
                tv_city.setText("北京市");
                selectCityFragment.setCity(null);
                currLocInfo = null;
            }

            @Override
            public void poiSearchSuccess(LocationInfo locationInfo) {

            }

            @Override
            public void poiSearchFailure(LocationInfo locationInfo) {

            }
        });
        //定位开启
        iv_update_location.callOnClick();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new SelectAddressPresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int viewId = v.getId();
        // These are separate ifs, not else-ifs, but each tests a different view id, so at most one
        // branch runs per click.
        if (viewId == R.id.ll_city) {//切换城市列表
            if (currViewId == VIEW_CITY) {
                setCurrView(VIEW_CONTENT);
            } else {
                setCurrView(VIEW_CITY);
            }
        }
        if (viewId == R.id.iv_search_clear) {//输入框清除
            // Setting empty text fires afterTextChanged, which clears the search results and hides
            // the icon.
            et_search.setText("");
            et_search.clearFocus();
            iv_search_clear.setVisibility(View.GONE);
            setCurrView(VIEW_CONTENT);
            KeyBoardUtils.hideSoftInput(this);//隐藏软键盘
        }
        if (viewId == R.id.iv_update_location) {//刷新当前位置
            // The running animation acts as the in-progress flag. Taps while locating are ignored
            // until locationSuccess or locationFailure stops it.
            if (!animUtil.isAnimRunning()) {
                //修改地址标记
                animUtil.startAnimation(this, iv_update_location, R.anim.img_roation);
                tv_location_address.setText("正在定位……");
                //重新定位
                LocationUtils.getInstance().initGps();
            }
        }
        if (viewId == R.id.tv_location_address) {
            // Uses the same BDADDRESSVO key as clickSearchResultItem, so the caller reads one key
            // for both ways of picking an address.
            if (currLocInfo != null) {
                Intent intent = new Intent();
                intent.putExtra("BDADDRESSVO", currLocInfo.getAddrVo());
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // After this iPresenter is null. delItem, editItem, clickListItem and the dialog handlers
        // dereference it without a check, so they must not run after release.
        iPresenter.onRelease();
        iPresenter = null;
        LocationUtils.getInstance().setLocationChangedListener(null);
        releaseClearEditText(et_search, textWatcher);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so the presenter and listeners are released last.
        onRelease();
    }

    private void releaseClearEditText(EditText clearEditText, TextWatcher editWather) {
        if (clearEditText != null) {
            clearEditText.clearFocus();
            clearEditText.removeTextChangedListener(editWather);
        }
    }

    /**
     * 设置当前
     *
     * @param currentViewId
     */
    void setCurrView(int currentViewId) {
        // A request for the current pane does nothing. Each case sets all three containers, and
        // the arrow points up only for the city pane. An id outside the three constants still
        // updates currViewId but changes no visibility.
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
    public void setMyAddressAdapter(SelectMyAddressAdapter val) {
        rc_my_address_list.setAdapter(val);
    }

    @Override
    public void setNearbyAddressAdapter(SelectNearbyAddressAdapter val) {
        rc_nearby_address_list.setAdapter(val);
    }

    @Override
    public void clickCityItem(City city) {
        tv_city.setText(city.getCityName());
        // With search text present, the search is run again in the newly chosen city. Otherwise
        // onBackPressed returns from the city pane to the main content.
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
        KeyBoardUtils.hideSoftInput(this);//隐藏软键盘
        Bundle bundle = new Bundle();
        bundle.putSerializable("BDADDRESSVO", addressVO);


        // Returns the search result under the same key as the located address, then finishes.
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

    /**
     * These three methods only pass the row position on to the presenter.
     */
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
        // From a side pane, back returns to the main content and empties the search box, which
        // also clears the results. Only from the main content does it leave the screen.
        if (currViewId == VIEW_SEARCH_RESULT || currViewId == VIEW_CITY) {
            KeyBoardUtils.hideSoftInput(this);//隐藏软键盘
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
        // The touch listener is added here and removed in onPause, so list touches are handled
        // only while the screen is in front.
        rc_my_address_list.addOnItemTouchListener(onTouchListener);
    }

    @Override
    protected void onPause() {
        super.onPause();
        rc_my_address_list.removeOnItemTouchListener(onTouchListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // touchListener is supplied through setOnActivityTouchListener. Each touch's coordinates
        // are passed to it before normal dispatch.
        if (touchListener != null)
            touchListener.getTouchCoordinates(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        this.touchListener = listener;
    }

    @RequiresApi(api = 15)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the new-address screen (request code 1) reloads the data; all
        // other results are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                //重新请求数据
                iPresenter.startToloadData();
            }
        }
    }
}
