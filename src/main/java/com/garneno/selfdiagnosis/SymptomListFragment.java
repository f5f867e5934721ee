/*
 * Lists disease labels for one body type and area, and opens a search for the label the user taps.
 * newInstance packs the body type's int value and the area into arguments, and initView reads them
 * back. initPresenter needs bodyType already set; it creates SymptomPresenter and loads the first
 * list. The presenter then calls showData, showDefaultView or showMainView, and changeArea reloads
 * when the activity picks another area.
 */
package com.garneno.selfdiagnosis;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.selfdiagnosis.modle.BodyType;
import com.garneno.support.http.api.self_api.DiseaseInfo;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;

import java.util.ArrayList;

public class SymptomListFragment extends BaseFragment<BaseActivity> implements SymptomContract.View {

    private BodyType bodyType;
    private String areaName;
    private ListView lvDisease;
    private SymptomContract.Presenter presenter;
    private FrameLayout mFlDefault;

    public static SymptomListFragment newInstance(BodyType bodyType, String areaName) {
        SymptomListFragment symptomListFragment = new SymptomListFragment();
        Bundle bundle = new Bundle();
        // Stored as its int value and turned back into a BodyType by getBodyType in initView.
        bundle.putInt("bodyType", bodyType.getValue());
        bundle.putString("areaName", areaName);
        symptomListFragment.setArguments(bundle);
        return symptomListFragment;
    }

    @Override
    protected void initPresenter() {
        presenter = new SymptomPresenter(this);
        // bodyType must already be restored by initView; a null bodyType would throw here.
        presenter.loadAreaDiseaseInfo(areaName, bodyType.getName());
    }


    @Override
    protected int setContentLayout() {
        return R.layout.f_area_disease;
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView(View pParentView) {
        Bundle bundle = getArguments();
        // Without arguments, bodyType and areaName stay null.
        if (bundle != null) {
            bodyType = BodyType.getBodyType(bundle.getInt("bodyType"));
            areaName = bundle.getString("areaName");
        }
        lvDisease = (ListView) pParentView.findViewById(R.id.lv_area_disease);
        mFlDefault = (FrameLayout) pParentView.findViewById(R.id.fl_default);
    }

    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void showData(ArrayList<DiseaseInfo> diseaseInfos) {
        // Each load sets a new adapter, replacing the previous list.
        DiseaseLableAdapter diseaseLableAdapter = new DiseaseLableAdapter(getContext(), diseaseInfos);
        lvDisease.setAdapter(diseaseLableAdapter);

        lvDisease.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                DiseaseInfo diseaseInfo = ((DiseaseLableAdapter) parent.getAdapter()).getItem(position);
                if (TrackerUtils.getInstance() != null) {
                    TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "2", "" + (position + 1), "-1", getBaseAct().getTag()));
                    TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", diseaseInfo.getLabelName(), "-1"));
                }
                // Router.invoke's result is cast to Intent and given the label name as the search
                // keyword.
                Intent intent = (Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/searchResult");
                intent.putExtra("keyword", diseaseInfo.getLabelName());
                intent.putExtra("keyword_type", "lable");
                getBaseAct().startActivity(intent);
            }
        });

    }

    @Override
    public void showDefaultView(View view) {
        // The placeholder frame is emptied before the add so only the latest view shows; the
        // list's visibility is left unchanged here.
        mFlDefault.setVisibility(View.VISIBLE);
        mFlDefault.removeAllViews();
        mFlDefault.addView(view);
    }

    @Override
    public void showMainView() {
        mFlDefault.setVisibility(View.GONE);
        lvDisease.setVisibility(View.VISIBLE);
    }

    public void changeArea(String area) {
        areaName = area;
        // Before initPresenter runs, only areaName is updated, and the first load then uses it.
        if (presenter != null) {
            presenter.loadAreaDiseaseInfo(area, bodyType.getName());
        }
    }
}
