/*
 * Hosts the address search result list inside SelectAddressActivity. initPresenter creates the
 * presenter. initView sets up the list and registers a search listener on the LocationUtils
 * singleton, so query results reach the presenter and failures show a placeholder. searchAddress
 * and searchResultClear reset the placeholder and hand the work to the presenter, which answers by
 * installing a new adapter. When the view is destroyed the presenter is released and set to null,
 * and later callbacks are then ignored.
 */
package com.garneno.addressmodule.selectresult;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.garneno.addressmodule.R;
import com.garneno.addressmodule.selectaddress.SelectAddressActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.utilsmodule.location.LocationUtils;
import com.garneno.utilsmodule.utilModel.BDAddressVO;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 搜索结果
 */

public class SelectAddressResultFragment extends BaseFragment<SelectAddressActivity> implements SelectAddressResultContract.View{

    /**
     * This is null before initPresenter and after onRelease.
     */
    private SelectAddressResultContract.Presenter iPresenter;

    private DefaultLayout layout_def;
    private RecyclerView rc_address_search_result_list;

    public static SelectAddressResultFragment newInstance() {
        return new SelectAddressResultFragment();
    }

    @Override
    protected void initPresenter() {
        // The presenter is created before any search can be made, and startToloadData then runs
        // its initial load.
        iPresenter = new SelectAddressResultPresenter(this);

        iPresenter.startToloadData();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_select_address_search_result;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showDefaultLayout(int errorType, boolean showRefresh) {
        // The placeholder state is held entirely by DefaultLayout.
        layout_def.showDefaultLayout(errorType,showRefresh);
    }

    @Override
    protected void initView(View pParentView) {
        layout_def = (DefaultLayout)pParentView.findViewById(R.id.layout_def);
        rc_address_search_result_list = (RecyclerView)pParentView.findViewById(R.id.rc_address_search_result_list);

        // The fragment's own activity is reached through getViewSelf, and it is used for both the
        // layout manager and the divider.
        rc_address_search_result_list.setLayoutManager(new LinearLayoutManager(getViewSelf().get().getActivity()));
        rc_address_search_result_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getViewSelf().get().getActivity())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26, 26)
                .build());

        // 设置回调
        LocationUtils.getInstance().setDoSearchQueryListener(new LocationUtils.DoSearchQueryListener() {
            @Override
            public void DoSearchBefore() {

            }

            @Override
            public void DoSearched() {

            }

            @Override
            public void DoSearchSuccess(LatLng latLng, ArrayList<BDAddressVO> bdAddressVOList) {
                // The listener sits on a singleton, so it can fire after onDestroyView has nulled
                // the presenter; this check drops those results.
                if (iPresenter == null) {
                    return;
                }
                iPresenter.searchResultSuccess(bdAddressVOList);
            }

            @Override
            public void DoSearchFailure() {
                // On failure, placeholder id 43 is shown with the refresh button.
                showDefaultLayout(43,true);
            }
        });
    }

    @Override
    public WeakReference<SelectAddressResultFragment> getViewSelf() {
        // A new WeakReference is made on each call, and callers call get() on it right away.
        return new WeakReference<>(this);
    }

    @Override
    public void onRelease() {
        // The presenter is released first and then dropped, so the search listener's null check
        // ignores any later results.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releasing here ties the presenter's life to the fragment's view rather than to the
        // fragment.
        onRelease();
    }

    @Override
    public SelectAddressActivity getBaseAct() {
        // The cast assumes the fragment is always attached to SelectAddressActivity.
        return (SelectAddressActivity)getActivity();
    }

    @Override
    public void setAddressResultAdapter(SelectAddressResultAdapter val) {
        rc_address_search_result_list.setAdapter(val);
    }

    /**
     * 搜索
     * @param searchText
     */
    @Override
    public void searchAddress(String searchText ,String city) {
        // showDefaultLayout is called with -1 and no refresh before the query starts, so an
        // earlier failure placeholder does not stay over new results.
        showDefaultLayout(-1,false);
        iPresenter.searchAddress(searchText,city);
    }

    /**
     * 重置搜索栏
     */
    @Override
    public void searchResultClear() {
        // The empty adapter is installed first, and then the placeholder is reset.
        iPresenter.searchResultClear();
        showDefaultLayout(-1,false);
    }
}
