/*
 * Fetches the disease labels for one body area and body type and lists them; a click opens the
 * goods search with the label as keyword and records it in search history. The area name and body
 * type arrive through the arguments bundle from newInstance and are read in onCreate. Loader 0,
 * started in onActivityCreated, calls getAreaDiseaseInfo to post the query and parse the JSON, and
 * onLoadFinished shows the list or the error view. changeArea swaps the area and restarts the same
 * loader.
 */
package com.garneno.kingpharmacist.ui.selfdiagnosis;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garneno.kingpharmacist.QmyRequest;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ThrowableLoader;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.WrappedHttpRequest;
import com.garneno.kingpharmacist.adapter.DiseaseLableAdapter;
import com.garneno.kingpharmacist.data.AreaDiseaseInfo;
import com.garneno.selfdiagnosis.modle.BodyType;
import com.garneno.kingpharmacist.data.DiseaseInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.KeywordsManager;
import com.garneno.kingpharmacist.ui.ProgressFragment;
import com.garneno.kingpharmacist.ui.utils.RedirectUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 症状列表
 */
public class SymptomListFragment extends ProgressFragment implements LoaderManager.LoaderCallbacks<ObjectResult<AreaDiseaseInfo>> {
    /**
     * bodyType:人/性别
     */
    private BodyType bodyType;
    /**
     * areaName:人体区域名称
     */
    private String areaName;

    private ListView lvDisease;

    public static SymptomListFragment newInstance(BodyType bodyType, String areaName) {

        SymptomListFragment symptomListFragment = new SymptomListFragment();
        Bundle bundle = new Bundle();
        // BodyType travels as its int value and is rebuilt with getBodyType(int) in onCreate.
        // bodyType must not be null here.
        bundle.putInt("bodyType", bodyType.getValue());
        bundle.putString("areaName", areaName);
        symptomListFragment.setArguments(bundle);
        return symptomListFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Bundle bundle = this.getArguments();
        // Without arguments both fields stay null, and getAreaDiseaseInfo would then throw on
        // bodyType.
        if (bundle != null) {
            bodyType = BodyType.getBodyType(bundle.getInt("bodyType"));
            areaName = bundle.getString("areaName");
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The super result is discarded. The view is inflated unattached because the fragment
        // manager adds it to container.
        return inflater.inflate(R.layout.f_area_disease, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lvDisease = (ListView) view.findViewById(R.id.lv_area_disease);
        lvDisease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 获取Adapter传递的症状病症数据
                DiseaseInfo diseaseInfo = ((DiseaseLableAdapter) parent.getAdapter()).getDiseaseInfos()[position];
                Bundle bundle = new Bundle();
                // The label name is both the search keyword passed under PARAM_GOODS_KEYWORDS and
                // the entry stored in search history.
                bundle.putString("PARAM_GOODS_KEYWORDS", diseaseInfo.getLabelName());
                RedirectUtils.jumpToGoodsSearchResult(getActivity(), bundle);

                // 加入搜索关键词
                KeywordsManager.getInstance().addHistoryKeywords(diseaseInfo.getLabelName());
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loader id 0 is shared with changeArea. initLoader reuses an existing loader with that id
        // and its last result instead of starting a new load.
        getLoaderManager().initLoader(0, null, this);
    }

    /**
     * Called from the loader's loadData. It blocks on the HTTP post and returns null when nothing
     * comes back.
     */
    public ObjectResult<AreaDiseaseInfo> getAreaDiseaseInfo() {
        ObjectResult<AreaDiseaseInfo> areaDiseaseInfo = null;
        // 区域Url
        StringBuffer params = new StringBuffer(Urls.AREA_DISEASE_LABLE);
        // The query is built by plain appending: area A and a type named N give
        // AREA_DISEASE_LABLE?parts=A&sex=N.
        params.append("?parts=").append(areaName).append("&");
        params.append("sex=").append(bodyType.getName());

        QmyRequest request = new QmyRequest(params.toString());
        String resp = WrappedHttpRequest.post(request);
        // An empty or null response leaves the result null, which onLoadFinished shows as an
        // error.
        if (!TextUtils.isEmpty(resp)) {
            // The anonymous TypeToken subclass keeps the generic ObjectResult<AreaDiseaseInfo>
            // type for Gson.
            Type type = new TypeToken<ObjectResult<AreaDiseaseInfo>>() {
            }.getType();
            areaDiseaseInfo = new Gson().fromJson(resp, type);
        }
        return areaDiseaseInfo;
    }

    @Override
    public Loader<ObjectResult<AreaDiseaseInfo>> onCreateLoader(int id, Bundle args) {
        return new ThrowableLoader<ObjectResult<AreaDiseaseInfo>>(getActivity(), null) {
            @Override
            public ObjectResult<AreaDiseaseInfo> loadData() throws Exception {
                return getAreaDiseaseInfo();
            }
        };
    }

    @Override
    public void onLoadFinished(Loader<ObjectResult<AreaDiseaseInfo>> loader, ObjectResult<AreaDiseaseInfo> resultData) {
        // A null result, or an ok result without labels, shows the error view. A failed result
        // shows its message and the error view.
        if (resultData != null) {
            if (resultData.ok()) {
                showContent();
                if (resultData.getData() != null && resultData.getData().getListLabel() != null && resultData.getData().getListLabel().size() > 0) {
                    ArrayList<DiseaseInfo> diseaseInfos = resultData.getData().getListLabel();
                    // The labels are copied into an array sized to the list, and the item click
                    // indexes this array by position. Each new adapter replaces the previous
                    // area's list.
                    DiseaseLableAdapter diseaseLableAdapter = new DiseaseLableAdapter(this.getContext(), this.getActivity().getLayoutInflater(), diseaseInfos.toArray(new DiseaseInfo[diseaseInfos.size()]));
                    lvDisease.setAdapter(diseaseLableAdapter);
                } else {
                    showError();
                }
            } else {
                Toaster.showLong(getActivity(), resultData.getMsg());
                showError();
            }
        } else {
            showError();
        }
    }

    @Override
    public void onLoaderReset(Loader<ObjectResult<AreaDiseaseInfo>> loader) {
    }

    /**
     * 人体部位更改
     */
    public void changeArea(String areaName) {
        // areaName is set before restartLoader so that the new load queries the new area.
        // restartLoader drops the pending result of the old load.
        this.areaName = areaName;
        getLoaderManager().restartLoader(0, null, this);
        // Progress shows until onLoadFinished switches to the content or the error view.
        showProgress();
    }
}
