/*
 * Hosts the list of address search results and an empty-state layout. A search goes from
 * `searchAddress` to the presenter, then to LocationUtils, which reports back through
 * `mDoSearchQueryListener`. On success the presenter builds a new adapter and sends it back
 * through `setAddressResultAdapter`. On failure the empty-state layout is shown. `initView` must
 * run before any search, because the presenter passes this fragment's listener field to
 * LocationUtils. The presenter is released and set to null in `onDestroyView`.
 */
package com.garneno.userinfo.address.selectresult;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.amap.api.maps.model.LatLng;
import com.garneno.basemodule.BaseFragment;
import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.location.LocationUtils;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.selectaddress.SelectAddressActivity;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;

public class SelectAddressResultFragment extends BaseFragment<SelectAddressActivity> implements
        SelectAddressResultContract.View {

    private RecyclerView rc_address_search_result_list;
    private DefaultLayout layout_def;
    private SelectAddressResultContract.Presenter iPresenter;
    /**
     * Public because the presenter reads this field directly when it starts a search.
     */
    public LocationUtils.DoSearchQueryListener mDoSearchQueryListener;
    public static SelectAddressResultFragment newInstance() {
        return new SelectAddressResultFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new SelectAddressResultPresenter(this);
        iPresenter.startToloadData();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_select_address_search_result;
    }

    @Override
    protected void initListener() {
        rc_address_search_result_list.setLayoutManager(new LinearLayoutManager(getContext()));

        // Adds a 1-pixel divider between rows, inset by 26 at each side.
        rc_address_search_result_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getContext())
                .color(getResources().getColor(R.color.base_color_line))
                .size(1)
                .margin(26,26)
                .build());

    }

    @Override
    public void showDefaultLayout(int layoutType, boolean show) {
        layout_def.showDefaultLayout(layoutType,show);
    }

    @Override
    protected void initView(View mainView) {
        this.layout_def = (DefaultLayout) mainView.findViewById(R.id.layout_def);
        this.rc_address_search_result_list = (RecyclerView) mainView.findViewById(R.id.rc_address_search_result_list);
        mDoSearchQueryListener=new LocationUtils.DoSearchQueryListener() {
            @Override
            public void DoSearchBefore() {

            }

            @Override
            public void DoSearched() {

            }

            @Override
            public void DoSearchSuccess(LatLng mlatLng, ArrayList<BDAddressVO> lst) {
                // The presenter is null once the view has been destroyed, so results that arrive
                // after that are dropped.
                if (iPresenter != null) {
                    iPresenter.searchResultSuccess(lst);
                }
            }

            @Override
            public void DoSearchFailure() {
                // A failed search shows the empty-state layout instead of the list.
                showDefaultLayout(43,true);
            }
        };
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        // Sets the presenter to null afterwards. Only the search listener checks for that, so no
        // search or clear should come after this.
        iPresenter.onRelease();
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.onRelease();
    }

    @Override
    public SelectAddressActivity getBaseAct() {
        return (SelectAddressActivity) getActivity();
    }

    @Override
    public void setAddressResultAdapter(final SelectAddressResultAdapter addressResultAdapter) {
        rc_address_search_result_list.setAdapter(addressResultAdapter);
    }

    @Override
    public void searchAddress(String searchText, String city) {
        // Hides any earlier empty-state layout before the new search starts.
        showDefaultLayout(-1,false);
        iPresenter.searchAddress(searchText,city);
    }

    @Override
    public void searchResultClear() {
        // The list is cleared first, then the empty-state layout is hidden.
        iPresenter.searchResultClear();
        showDefaultLayout(-1,false);
    }
}
