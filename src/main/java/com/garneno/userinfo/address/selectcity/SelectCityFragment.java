/*
 * Hosts the city picker screen: a located-city row, the scrollable city list and a letter side
 * bar. initView finds the views and initListener wires them, while initPresenter creates a
 * SelectCityPresenter and starts the request. The presenter later calls back setSelectCityAdapter,
 * setCity and showDefaultLayout. Taps on the located city or a list row go to whichever of
 * SelectAddressActivity or RoughAddressActivity hosts the fragment, and side-bar letters are
 * passed to the presenter with the shared layoutManager for scrolling.
 */
package com.garneno.userinfo.address.selectcity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.support.http.api.address_api.City;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.SideLetterBar;
import com.garneno.userinfo.address.roughaddress.RoughAddressActivity;
import com.garneno.userinfo.address.selectaddress.SelectAddressActivity;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

/**
 * class:选择地址的城市列表Fragment
 */
public class SelectCityFragment extends BaseFragment<SelectAddressActivity> implements SelectCityContract.View {
    private View ll_loaction_city;
    private TextView tv_loaction_city, tv_city_info;
    private RecyclerView rc_city_list;
    private SideLetterBar slb_letter_bar;
    private SelectCityContract.Presenter iPresenter;
    /**
     * Decides whether a tap on the located city is passed on and which hint setCity shows; it
     * starts as true.
     */
    private boolean isCityService = true; //是否为服务城市 默认可以
    private DefaultLayout layout_def;
    /**
     * The same instance is set on the list and handed to scrollByLetter, so letter scrolling moves
     * the visible list.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Stays null until setCity receives a city with a non-empty name.
     */
    private City currCity;

    public static SelectCityFragment newInstance() {
        return new SelectCityFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new SelectCityPresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_select_city;
    }


    @Override
    protected void initListener() {
        layoutManager = new LinearLayoutManager(getContext());
        rc_city_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(35, 75)
                .build());
        rc_city_list.setLayoutManager(layoutManager);
        // Only taps made while isCityService is true reach the host activity.
        ll_loaction_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCityService) {
                    Context context = getContext();
                    if (context instanceof SelectAddressActivity) {
                        ((SelectAddressActivity) context).clickCityItem(currCity);
                    }
                    if (context instanceof RoughAddressActivity) {
                        ((RoughAddressActivity) context).clickCityItem(currCity);
                    }
                }
            }
        });
        slb_letter_bar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String letter) {
                iPresenter.scrollByLetter(layoutManager, letter);
            }
        });
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView(View pParentView) {
        layout_def = pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {

            @Override
            public void click(int id) {
                // Retrying from the default layout builds a fresh presenter and sends the request
                // again.
                initPresenter();
            }
        });
        ll_loaction_city = pParentView.findViewById(R.id.ll_loaction_city);
        tv_loaction_city = pParentView.findViewById(R.id.tv_loaction_city);
        tv_city_info = pParentView.findViewById(R.id.tv_city_info);
        rc_city_list = pParentView.findViewById(R.id.rc_city_list);
        slb_letter_bar = pParentView.findViewById(R.id.slb_letter_bar);
        // The side bar shows the chosen letter in this overlay TextView.
        slb_letter_bar.setOverlay((TextView) pParentView.findViewById(R.id.tv_letter_overlay));
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        // Cleared after release, so the fragment holds no presenter until initPresenter runs
        // again.
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onRelease();
    }

    @Override
    public SelectAddressActivity getBaseAct() {
        return (SelectAddressActivity) getActivity();
    }

    @Override
    public void setSelectCityAdapter(SelectCityAdapter val) {
        // Called by the presenter once the city data has arrived.
        rc_city_list.setAdapter(val);

    }

    @Override
    public void setCity(City city) {
        // The row is made visible for both outcomes; only the city text and the hint differ.
        ll_loaction_city.setVisibility(View.VISIBLE);
        // A null city, or one with an empty name, counts as a failed location and hides the city
        // text.
        if (city != null && !TextUtils.isEmpty(city.getCityName())){
            currCity = city;
            tv_loaction_city.setVisibility(View.VISIBLE);
            tv_loaction_city.setText(city.getCityName());
            tv_city_info.setText(isCityService ? "当前定位城市" : "您当前城市暂未开通服务");
        }else {
            tv_loaction_city.setVisibility(View.GONE);
            tv_city_info.setText("定位失败，未获取当前城市");
        }
    }

}
