/*
 * Shows a body-area list beside a SymptomListFragment for the BodyButton passed under the "info"
 * extra, starting with that button's trimmed name as the current area. Clicking another area
 * updates the adapter's selection and makes the fragment reload for it. A one-shot scroll listener
 * brings the initially selected area into view.
 */
package com.garneno.kingpharmacist.ui.selfdiagnosis;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.SymptomAreaAdapter;
import com.garneno.selfdiagnosis.modle.BodyButton;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class SymptomListActivity extends BaseActivity {

    private ListView lvAreaList;

    /**
     * 症状列表对象
     */
    private SymptomListFragment symptomListFragment;

    private SymptomAreaAdapter symptomAreaAdapter;

    /**
     * 选择的人体部位对象
     */
    private BodyButton selectType;

    /**
     * 当前选择人体部位名称
     */
    private String currentArea;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.legacys_symptom);
        setTitle("自诊找药");
        // initData runs first because initView needs selectType and currentArea. With no "info"
        // extra, selectType is null and getName throws.
        initData();
        initView();
    }

    private void initData() {
        selectType = (BodyButton) getIntent().getSerializableExtra("info");
        currentArea = selectType.getName().trim();
    }

    private void initView() {
        lvAreaList = (ListView) findViewById(R.id.lv_area);

        symptomListFragment = SymptomListFragment.newInstance(selectType.getBodyType(), currentArea);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fl_disease, symptomListFragment).commit();

        symptomAreaAdapter = new SymptomAreaAdapter(this, getLayoutInflater(), currentArea);
        lvAreaList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // No rows have been laid out yet, so there is nothing to compare.
                if (visibleItemCount == 0) {
                    return;
                }
                // Scrolls only when the list overflows and the selected row is at or past the last
                // visible one. For example, first 0 with 8 visible makes the last visible index 7,
                // so a selectID of 7 or more scrolls and removes the listener. A smaller selectID
                // keeps the listener checking on later scroll callbacks.
                if (totalItemCount > visibleItemCount) {
                    if (symptomAreaAdapter.getSelectID() >= (firstVisibleItem + visibleItemCount - 1)) { // 如果选定项位于最后一个可见元素或其之后
                        lvAreaList.smoothScrollToPosition(symptomAreaAdapter.getSelectID());
                        lvAreaList.setOnScrollListener(null);
                    }
                }
            }
        });

        lvAreaList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the current area does nothing. A new area moves the adapter's selected
                // row, redraws the list and makes the fragment reload.
                if (!currentArea.equals(symptomAreaAdapter.getSympAreas()[position].getAreaName())) {
                    currentArea = symptomAreaAdapter.getSympAreas()[position].getAreaName();
                    symptomAreaAdapter.changeArrye(position);
                    symptomAreaAdapter.notifyDataSetChanged();
                    symptomListFragment.changeArea(currentArea);
                }

            }
        });

        lvAreaList.setAdapter(symptomAreaAdapter);
    }
}
