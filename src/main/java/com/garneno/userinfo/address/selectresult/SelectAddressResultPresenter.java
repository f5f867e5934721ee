/*
 * Runs address searches through LocationUtils, using the fragment's listener, and remembers the
 * query text. When results arrive, it builds a new adapter that tints that text and hands it to
 * the fragment. Clearing sets the query to null, so results that arrive after a clear are ignored.
 */
package com.garneno.userinfo.address.selectresult;

import android.text.TextUtils;

import com.garneno.support.http.api.address_api.BDAddressVO;
import com.garneno.support.location.LocationUtils;

import java.util.ArrayList;

/**
 * 选择地址页 -> 搜索结果 -> P层
 */
public class SelectAddressResultPresenter extends SelectAddressResultContract.Presenter {

    private SelectAddressResultAdapter mAddressResultListAdapter;
    /**
     * The query shown on screen. It is set by `searchAddress`, set to null by `searchResultClear`,
     * and decides whether results are shown.
     */
    private String currSearchText;
    SelectAddressResultPresenter(SelectAddressResultContract.View pBaseView) {
        super(pBaseView);

    }
    @Override
    protected void executeDataToView(int showDataType) {

    }


    @Override
    public void startToloadData() {
        getdata();
    }

    @Override
    //根据搜索内容及当前定位城市搜索
    public void searchAddress(String address, String cityName) {
        currSearchText=address;
        // The fragment's activity and listener are passed along, so the results come back to this
        // presenter through the fragment.
        LocationUtils.getInstance().doSearchQuery(getPView().getActivity(),address,cityName,getPView().mDoSearchQueryListener);
    }

    @Override
    public void searchResultClear() {
        // Set to null first, so a search still in flight can no longer show its results.
        currSearchText=null;
        //清除列表
        mAddressResultListAdapter = new SelectAddressResultAdapter(getPView().getActivity(), new ArrayList<BDAddressVO>(),"");
        getPView().setAddressResultAdapter(mAddressResultListAdapter);
    }

    @Override
    public void searchResultSuccess(ArrayList<BDAddressVO> data) {
        //如果搜索文字不为空，就表示有界面显示
        if (TextUtils.isEmpty(currSearchText)) {
        } else {
            // Reached only while the query is non-empty. The query becomes the highlight text for
            // the new adapter.
            mAddressResultListAdapter = new SelectAddressResultAdapter(getPView().getActivity(), data, currSearchText);
            getPView().setAddressResultAdapter(mAddressResultListAdapter);
        }
    }

    private void getdata() {
        initLayout();
    }

    private void initLayout() {
    }

    @Override
    public SelectAddressResultFragment getPView() {
        return (SelectAddressResultFragment) super.getPView();
    }


}
