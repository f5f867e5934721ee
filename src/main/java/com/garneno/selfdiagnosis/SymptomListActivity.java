/*
 * Shows body areas on the left and a fragment listing disease labels for the chosen area. initData
 * starts from a default woman/head selection and overrides it from intent extras. initView then
 * needs that selection to create the fragment and to highlight the matching area. Picking another
 * area updates the adapter's checked row, asks the fragment to reload and records a tracker event.
 */
package com.garneno.selfdiagnosis;

import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.selfdiagnosis.modle.BodyButton;
import com.garneno.selfdiagnosis.modle.BodyType;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;

public class SymptomListActivity extends BaseActivity {
    private ListView lvAreaList;
    private BodyButton selectType;
    private SymptomAreaAdapter symptomAreaAdapter;
    private SymptomListFragment symptomListFragment;
    private String currentArea;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_symptom;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.body_title);
        lvAreaList = (ListView) findViewById(R.id.lv_area);
        // Relies on selectType and currentArea set by initData; both must be ready before this
        // runs.
        symptomListFragment = SymptomListFragment.newInstance(selectType.getBodyType(), currentArea);
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(R.id.fl_disease, symptomListFragment).commit();
        symptomAreaAdapter = new SymptomAreaAdapter(this, currentArea);
        lvAreaList.setAdapter(symptomAreaAdapter);
    }

    @Override
    protected void initData() throws NullPointerException {
        // Defaults are set first, so each extras branch below overrides only what it carries.
        creadDefaultBodyButton();

        // Only the first matching branch runs: a serialized BodyButton under info replaces the
        // default whole, else a non-empty symptom name sets the area only, else name and sex each
        // apply when present.
        if (getIntent().hasExtra("info")) {
            selectType = (BodyButton) getIntent().getSerializableExtra("info");
        } else if (getIntent().hasExtra("PARAM_SYMPTOM_NAME") && !TextUtils.isEmpty(getIntent().getStringExtra("PARAM_SYMPTOM_NAME"))) {
            selectType.setName(getIntent().getStringExtra("PARAM_SYMPTOM_NAME"));
        } else if (getIntent().hasExtra("sex") || getIntent().hasExtra("name")) {
            if (getIntent().getStringExtra("name") != null) {
                selectType.setName(getIntent().getStringExtra("name"));
            }
            if (getIntent().getStringExtra("sex") != null) {
                selectType.setSex(getIntent().getStringExtra("sex"));
                // A sex string outside the three handled values is still stored but keeps the
                // default Woman body type.
                switch (getIntent().getStringExtra("sex")) {
                    case "男性":
                        selectType.setBodyType(BodyType.Man);
                        break;
                    case "女性":
                        selectType.setBodyType(BodyType.Woman);
                        break;
                    case "儿童":
                        selectType.setBodyType(BodyType.Child);
                        break;
                    default:
                        break;
                }
            }
        }
        // The trimmed name must equal an area name in SymptomAreaAdapter for a row to be
        // highlighted.
        currentArea = selectType.getName().trim();
        tag = "200064";
    }

    private void creadDefaultBodyButton() {
        selectType = new BodyButton();
        selectType.setSex(BodyType.Woman.getName());
        selectType.setBodyType(BodyType.Woman);
        selectType.setName("头部");
    }

    @Override
    protected void initListener() {
        lvAreaList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // 有数据且不能全部显示时，选中项不可见则滚动到选中项
                if (visibleItemCount != 0 && totalItemCount > visibleItemCount
                        && symptomAreaAdapter.getSelectID() >= firstVisibleItem + visibleItemCount - 1) {
                    // Runs on each scroll callback until it fires once. Example: rows 0 to 7
                    // visible of 15 with selectID 10 gives 10 >= 0 + 8 - 1, so the list scrolls to
                    // row 10 and the listener is dropped; with selectID 3 nothing happens and the
                    // listener stays.
                    lvAreaList.smoothScrollToPosition(symptomAreaAdapter.getSelectID());
                    lvAreaList.setOnScrollListener(null);
                }
            }
        });
        lvAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicking the area already chosen does nothing, so there is no reload and no
                // tracking event.
                if (!currentArea.equals(symptomAreaAdapter.getSympAreas()[position].getAreaName())) {
                    currentArea = symptomAreaAdapter.getSympAreas()[position].getAreaName();
                    symptomAreaAdapter.changeArrye(position);
                    symptomAreaAdapter.notifyDataSetChanged();
                    symptomListFragment.changeArea(currentArea);
                    if (TrackerUtils.getInstance() != null) {
                        // The tracker position is 1-based, so the first row is reported as 1.
                        TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "1", "" + (position + 1), "-1", tag));
                        TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("4", currentArea, "-1"));
                        TrackerUtils.getInstance().addTrackerDataByLastTPAndTC("-1", tag, false);
                    }
                }
            }
        });
    }
}
