/*
 * Screen for picking a city from a list with a side letter bar, plus a row for the located city.
 * initPresenter creates a SelectCityPresenter and starts loading, and the presenter calls back
 * into setSelectCityAdapter and showDefaultLayout. Touching a letter asks the presenter to scroll
 * the shared LinearLayoutManager. Tapping the located-city row hands currCity to the host
 * activity, and only the two address activity types act on it.
 */
package com.garneno.addressmodule.selectcity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garneno.addressmodule.R;
import com.garneno.addressmodule.SideLetterBar;
import com.garneno.addressmodule.roughaddress.RoughAddressActivity;
import com.garneno.addressmodule.selectaddress.SelectAddressActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.utilsmodule.utilModel.City;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;

public class SelectCityFragment extends BaseFragment<SelectAddressActivity> implements SelectCityContract.View {

    private DefaultLayout layout_def;
    private RecyclerView rc_city_list;
    private SideLetterBar slb_letter_bar;
    private View ll_loaction_city;
    private TextView tv_loaction_city;
    private TextView tv_city_info;
    private SelectCityContract.Presenter iPresenter;

    /**
     * Holds the last city passed to setCity with a non-empty name. It is null until then and keeps
     * its value when a later setCity gets no usable city.
     */
    private City currCity;
    private LinearLayoutManager layoutManager;

    /**
     * Starts true and is not reassigned in this class; it gates the located-city click and picks
     * the info text in setCity.
     */
    private boolean isCityService = true;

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
        ll_loaction_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host is looked up at click time, and checking both activity types lets the
                // fragment serve either screen.
                if (isCityService) {
                    Context context = getViewSelf().get().getActivity();
                    if ((context instanceof SelectAddressActivity)) {
                        ((SelectAddressActivity) context).clickCityItem(currCity);
                    }
                    if ((context instanceof RoughAddressActivity)) {
                        ((RoughAddressActivity) context).clickCityItem(currCity);
                    }
                }
            }
        });
        slb_letter_bar.setOnLetterChangedListener(new SideLetterBar.OnLetterChangedListener() {
            @Override
            public void onLetterChanged(String character) {
                // layoutManager is the one attached to rc_city_list in initView, so the scroll
                // moves this list.
                iPresenter.scrollByLetter(layoutManager, character);
            }
        });
    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView(android.view.View pParentView) {
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        // Any click on the default layout builds a new presenter and starts a fresh load.
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initPresenter();
            }
        });

        ll_loaction_city = (android.view.View) pParentView.findViewById(R.id.ll_loaction_city);
        tv_loaction_city = (TextView) pParentView.findViewById(R.id.tv_loaction_city);
        tv_city_info = (TextView) pParentView.findViewById(R.id.tv_city_info);
        rc_city_list = (RecyclerView) pParentView.findViewById(R.id.rc_city_list);
        layoutManager = new LinearLayoutManager(getViewSelf().get().getActivity());
        rc_city_list.setLayoutManager(layoutManager);
        // Draws 1-pixel separator lines in the line colour, inset 35 on the left and 75 on the
        // right.
        rc_city_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getViewSelf().get().getActivity())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(35, 75)
                .build());
        slb_letter_bar = (SideLetterBar) pParentView.findViewById(R.id.slb_letter_bar);
        slb_letter_bar.setOverlay((TextView) pParentView.findViewById(R.id.tv_letter_overlay));

    }

    @Override
    public WeakReference<SelectCityFragment> getViewSelf() {
        // Wraps this fragment in a new WeakReference on every call.
        return new WeakReference<>(this);
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing right after the base onDestroyView ties the presenter's lifetime to this
        // fragment's view.
        onRelease();
    }

    @Override
    public SelectAddressActivity getBaseAct() {
        return (SelectAddressActivity) getActivity();
    }


    @Override
    public void setSelectCityAdapter(SelectCityAdapter adapter) {
        rc_city_list.setAdapter(adapter);
    }

    @Override
    public void setCity(City city) {
        // The located-city row is shown on every call, whether or not a city came back; on failure
        // only the name text is hidden.
        ll_loaction_city.setVisibility(android.view.View.VISIBLE);
        if ((city != null) && (!TextUtils.isEmpty(city.getCityName()))) {
            currCity = city;
            tv_loaction_city.setVisibility(android.view.View.VISIBLE);
            tv_loaction_city.setText(city.getCityName());
            // With a valid city the info line shows a located-city label while isCityService is
            // true, or a not-yet-served notice otherwise; the else branch shows a location-failed
            // message instead.
            tv_city_info.setText(isCityService ? "当前定位城市" : "您当前城市暂未开通服务");
        } else {
            tv_loaction_city.setVisibility(android.view.View.GONE);
            tv_city_info.setText("定位失败，未获取当前城市");
        }
    }


}
