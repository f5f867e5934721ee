/*
 * Drives the search-result list. It keeps the current keyword, starts a LocationUtils query, and
 * answers each result by building a new highlighting adapter and handing it to the view. A clear
 * sets the keyword to null and installs an empty adapter, so a response that arrives later is
 * dropped. The initial load path does no work.
 */
package com.garneno.addressmodule.selectresult;

import android.text.TextUtils;

import com.garneno.utilsmodule.location.LocationUtils;
import com.garneno.utilsmodule.utilModel.BDAddressVO;

import java.util.ArrayList;

/**
 * 搜索结果
 */

public class SelectAddressResultPresenter extends SelectAddressResultContract.Presenter {

    // 搜索结果列表适配器
    private SelectAddressResultAdapter mAddressResultListAdapter;
    // 当前搜索的文本内容
    private String currSearchText;

    public SelectAddressResultPresenter(SelectAddressResultContract.View pBaseView) {
        super(pBaseView);
    }

    /**
     * No data types are handled, so this does nothing.
     */
    @Override
    protected void executeDataToView(int type) {
    }

    @Override
    public void startToloadData() {
        // The chain getdata to initLayout ends in an empty method.
        getdata();
    }

    @Override
    public void searchAddress(String searchText ,String city) {
        // The keyword is stored before the query so that searchResultSuccess can both highlight it
        // and tell whether a search is still active.
        currSearchText = searchText;

        // 请求网络并把搜索结果返回
        LocationUtils.getInstance().doSearchQuery(getPView().getViewSelf().get().getActivity(), searchText,city);
    }

    /**
     * 清空搜索结果
     */
    @Override
    public void searchResultClear() {
        // A null keyword marks "no active search", so searchResultSuccess ignores any response
        // still in flight.
        currSearchText = null;
        // The empty adapter gets "" as its keyword, so no highlighting is tried.
        mAddressResultListAdapter = new SelectAddressResultAdapter(getPView().getViewSelf().get().getActivity(), new ArrayList<BDAddressVO>(), "");
        getPView().setAddressResultAdapter(mAddressResultListAdapter);
    }

    @Override
    public void searchResultSuccess(ArrayList<BDAddressVO> bdAddressVOList) {
        // If a clear ran between the query and its reply, currSearchText is null and the list
        // stays empty.
        if (!TextUtils.isEmpty(currSearchText)){
            mAddressResultListAdapter = new SelectAddressResultAdapter(getPView().getViewSelf().get().getActivity(), bdAddressVOList, currSearchText);
            getPView().setAddressResultAdapter(mAddressResultListAdapter);
        }
    }

    /**
     * getdata only calls initLayout, which is empty.
     */
    private void getdata() {
        initLayout();
    }

    private void initLayout() {


    }

}
