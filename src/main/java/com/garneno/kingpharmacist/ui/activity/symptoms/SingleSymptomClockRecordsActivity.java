/*
 * Lists every clock-in record of one symptom for one patient, grouped under month headers, and
 * lets the user select records and delete them. Patient and symptom come from the launching
 * intent; loadData fetches the records and showListData flattens each month into a header followed
 * by its records. The flag isCanEdit, toggled from the title-bar menu, gates selection: while it
 * is on, row taps and select-all change each record's isChecked and the counter text is
 * recomputed. Deleting or adding a record refetches the list and sets RESULT_OK for the caller.
 */
package com.garneno.kingpharmacist.ui.activity.symptoms;

import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.ui.activity.IActivity;
import com.jk.libbase.utils.StatusBarUtil;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.weiget.SelectTypeDialog;
import com.jk.personal.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.MonthTypeEntity;
import com.garneno.kingpharmacist.models.SymptomClockAllDataEntity;
import com.garneno.kingpharmacist.models.SymptomDetailRequestEntity;
import com.garneno.kingpharmacist.ui.adapter.SingleSymptomClockRecordListAdapter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc : 单个体征所有记录
 */
public class SingleSymptomClockRecordsActivity extends HealthBaseActivity implements View.OnClickListener, OnItemClickListener {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.cl_all_delete)
    ConstraintLayout clAllDelete;
    @BindView(R.id.tv_edit)
    TextView tvEdit;

    @BindView(R.id.cb_check_all)
    CheckBox cbCheckAll;

    private View emptyView; // 记录为空的时候显示

    private String patientId;
    private String symptomCode;
    private String symptomName;

    private boolean isCanEdit; // 是否可以编辑
    private SingleSymptomClockRecordListAdapter recordListAdapter;

    /**
     * A single text menu in the title bar; its click arrives in onMenuClick, which toggles edit
     * mode.
     */
    @Override
    public IActivity.HeadMenu[] getHeadMenus() {
        IActivity.HeadMenu headMenu = new IActivity.HeadMenu();
        headMenu.menuType = IActivity.MenuType.TEXT;
        headMenu.id = R.id.tv_edit;
        headMenu.colorSrc = com.garneno.kingpharmacist.R.color.color_333333;
        headMenu.titleResId = com.garneno.kingpharmacist.R.string.edit;
        headMenu.textSize = 16;
        return new IActivity.HeadMenu[]{headMenu};
    }

    @Override
    public void onMenuClick(View v) {
        super.onMenuClick(v);
        clickEditOrFinish();
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, com.garneno.kingpharmacist.R.color.white);
        // Extras are read first because loadData, run later from setDataToView, sends patientId
        // and symptomCode in its request.
        getPutData();
        initEmptyView();
        initRecyclerView();

    }

    @Override
    public void setDataToView() {
        loadData();
    }

    private void getPutData(){
        patientId = getIntent().getStringExtra("patientId");
        symptomCode = getIntent().getStringExtra("symptomCode");
        symptomName = getIntent().getStringExtra("symptomName");
    }

    private void initEmptyView() {
        // Inflated against rvContent's parent only for layout parameters (attachToRoot false); the
        // adapter attaches it when the list comes back empty. Its add button is routed into
        // onClick.
        emptyView = LayoutInflater.from(this).inflate(com.garneno.kingpharmacist.R.layout.layout_symptom_clock_records_empty, (ViewGroup) rvContent.getParent(), false);
        emptyView.findViewById(com.garneno.kingpharmacist.R.id.bt_add).setOnClickListener(this);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvContent.setLayoutManager(linearLayoutManager);
        // Created with null data, so the list stays empty until loadData returns.
        recordListAdapter = new SingleSymptomClockRecordListAdapter(com.garneno.kingpharmacist.R.layout.item_symptom_clock_record_month, com.garneno.kingpharmacist.R.layout.item_symptom_clock_record, null);
        rvContent.setAdapter(recordListAdapter);
        recordListAdapter.setOnItemClickListener(this);
    }

    private void loadData() {
        showLoadingDialog(this);
        // Refetches the whole list each time; it runs at start, after a successful delete and
        // after a record is added. Results are observed on the main thread so the callbacks can
        // touch views.
        ApiFactory.HEALTH_API_SERVICE.getSymptomAllClockData(new SymptomDetailRequestEntity(patientId ,symptomCode , 2))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponse<List<SymptomClockAllDataEntity>>() {
                    @Override
                    public void onSuccess(List<SymptomClockAllDataEntity> symptomClockAllDataEntities) {
                        dismissDialog();
                        showListData(symptomClockAllDataEntities);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dismissDialog();
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    /**
     * Flattens the months into one mixed list: two months with 3 and 2 records give [header, r, r,
     * r, header, r, r] and the total 合计：5条, since headers are not counted.
     */
    private void showListData(List<SymptomClockAllDataEntity> symptomClockAllDataEntityList){
        if (NotNull.isNotNull(symptomClockAllDataEntityList)) {
            int recordCount = 0;
            List entityList = new ArrayList<>();
            for (SymptomClockAllDataEntity symptomClockAllDataEntity : symptomClockAllDataEntityList) {
                MonthTypeEntity monthTypeEntity = new MonthTypeEntity();
                monthTypeEntity.monthText = symptomClockAllDataEntity.time;
                entityList.add(monthTypeEntity);
                entityList.addAll(symptomClockAllDataEntity.respList);
                recordCount += symptomClockAllDataEntity.respList.size();
            }
            recordListAdapter.setList(entityList);
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText("合计：" + recordCount + "条");
            // After a reload in edit mode the select counter is recomputed for the new rows.
            if (isCanEdit) {
                showSelectCountText();
            }
        } else { // 空记录
            // Leaves edit mode when the list comes back empty, for example after deleting every
            // record, so the select-and-delete bar is not left over the empty view.
            if (isCanEdit) {
                clAllDelete.setVisibility(View.GONE);
                tvEdit.setText("编辑");
                isCanEdit = false;
                recordListAdapter.setCanChecked(false); // 隐藏选择框
            }
            tvCount.setVisibility(View.GONE);
            recordListAdapter.setList(null);
            recordListAdapter.setEmptyView(emptyView);
        }
    }

    private void clickEditOrFinish() {
        if (!isCanEdit) { // 进入编辑，
            // Edit mode cannot be entered with no rows, so the checkboxes and delete bar never
            // appear over an empty list.
            if (recordListAdapter == null || recordListAdapter.getData().size() <= 0) {
                return;
            }
            isCanEdit = !isCanEdit;
            changePageEditStatus();
        } else { // 完成
            isCanEdit = false;
            changePageEditStatus();
        }
    }

    /**
     * Applies the current isCanEdit to the title text, the select/delete bar and the adapter's
     * checkboxes.
     */
    private void changePageEditStatus() {
        if (isCanEdit) {
            tvEdit.setText("完成");
            clAllDelete.setVisibility(View.VISIBLE);
            recordListAdapter.setIsCanCheckedAndNotifyDataSetChange(true); // 显示选择框
            showSelectCountText();
        } else {
            tvEdit.setText("编辑");
            clAllDelete.setVisibility(View.GONE);
            // 全不选中
            for (SectionEntity sectionEntity : recordListAdapter.getData()) {
                // Leaving edit mode unchecks every record, so entering it again starts at 0
                // selected.
                if (!sectionEntity.isHeader()) {
                    SymptomClockAllDataEntity.RespListDTO respListDTO = (SymptomClockAllDataEntity.RespListDTO) sectionEntity;
                    respListDTO.isChecked = false;
                }
            }
            recordListAdapter.setIsCanCheckedAndNotifyDataSetChange(false); // 隐藏
        }
    }

    /**
     * Counts record rows only, skipping headers. Select-all is checked only when at least one
     * record exists and all are selected: 2 of 5 checked shows 全选 2/5 with the box unchecked, and
     * an empty list shows 0/0 unchecked.
     */
    private void showSelectCountText() {
        int totalCount = 0;
        int selectedCount = 0;
        for (SectionEntity sectionEntity : recordListAdapter.getData()) {
            if (!sectionEntity.isHeader()) {
                totalCount ++;
                SymptomClockAllDataEntity.RespListDTO respListDTO = (SymptomClockAllDataEntity.RespListDTO) sectionEntity;
                if (respListDTO.isChecked) {
                    selectedCount ++;
                }
            }
        }
        cbCheckAll.setChecked(totalCount > 0 && selectedCount == totalCount);
        cbCheckAll.setText("全选\n" + selectedCount + "/" + totalCount);
    }

    /**
     * bt_add is not in this annotation; it reaches here through the listener set in initEmptyView.
     */
    @OnClick({com.garneno.kingpharmacist.R.id.cb_check_all, com.garneno.kingpharmacist.R.id.bt_delete})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == com.garneno.kingpharmacist.R.id.bt_add) {
            navigationToSymptomsClock();
        } else if (id == com.garneno.kingpharmacist.R.id.bt_delete) {
            clickDelete();
        } else if (id == com.garneno.kingpharmacist.R.id.cb_check_all) {
            clickCheckedAll();
        }
    }

    private void navigationToSymptomsClock() {
        Intent intent = new Intent(this, SymptomsOfClockActivity.class);
        // The same patient and symptom are passed on; the result comes back under request code
        // 100.
        intent.putExtra("isSingle", true);
        intent.putExtra("parent_id", patientId);
        intent.putExtra("symptomCode", symptomCode);
        intent.putExtra("symptomName", symptomName);
        startActivityForResult(intent, 100);
    }

    private void clickCheckedAll() {
        // The CheckBox has already toggled itself when the click arrives, so its new state is
        // copied to every record.
        boolean isCheck = cbCheckAll.isChecked();
        for (SectionEntity sectionEntity : recordListAdapter.getData()) {
            if (!sectionEntity.isHeader()) {
                SymptomClockAllDataEntity.RespListDTO respListDTO = (SymptomClockAllDataEntity.RespListDTO) sectionEntity;
                respListDTO.isChecked = isCheck;
            }
        }
        // The whole list is redrawn because every record row may have changed.
        recordListAdapter.notifyDataSetChanged();
        showSelectCountText();
    }

    private void clickDelete() {
        // Collects the ids of checked records in list order; nothing is sent until the user
        // confirms in the dialog, and with no selection only a toast is shown.
        List<SectionEntity> sectionEntityList = recordListAdapter.getData();
        List<Integer> ids = new ArrayList<>();
        for (SectionEntity sectionEntity : sectionEntityList) {
            if (!sectionEntity.isHeader()) {
                SymptomClockAllDataEntity.RespListDTO respListDTO = (SymptomClockAllDataEntity.RespListDTO) sectionEntity;
                if (respListDTO.isChecked) {
                    ids.add(respListDTO.id);
                }
            }
        }
        if (ids.size() > 0) {
            showDeleteDialog(ids);
        } else {
            ToastUtil.showCenterToast("请选择要删除的记录");
        }
    }

    private void showDeleteDialog(List<Integer> ids) {
        SelectTypeDialog selectTypeDialog = new SelectTypeDialog(this, Gravity.BOTTOM);
        selectTypeDialog.setTvSure(com.garneno.kingpharmacist.R.string.delete);
        selectTypeDialog.setTvNoSave(com.garneno.kingpharmacist.R.string.cancel);
        selectTypeDialog.setTvNotice(com.garneno.kingpharmacist.R.string.alert_confirm_delete);
        selectTypeDialog.setTvSureColor(com.garneno.kingpharmacist.R.color.c_FF3A30);
        selectTypeDialog.setOnSelectCallBack(new SelectTypeDialog.OnSelectCallBack() {
            @Override
            public void onCallBack(boolean isSure) {
                if (isSure) {
                    // The ids list captured when the dialog opened is sent unchanged; cancelling
                    // sends nothing and keeps the selection.
                    requestDeleteRecords(ids);
                }
            }
        });
        selectTypeDialog.show();
    }

    private void requestDeleteRecords(List<Integer> ids) {
        showLoadingDialog(this);
        ApiFactory.HEALTH_API_SERVICE.deleteSymptomClockRecords(ids)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponse<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        dismissDialog();
                        // RESULT_OK tells the launcher that data changed; the refetch that follows
                        // also leaves edit mode if no records remain.
                        setResult(Activity.RESULT_OK);
                        ToastUtil.showCenterToast("删除成功");
                        loadData();
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dismissDialog();
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from navigationToSymptomsClock are handled; on success the list is
        // refetched and the change is passed on to this activity's caller.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK){
                loadData();
                setResult(Activity.RESULT_OK);
            }
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (!isCanEdit) { // 只有编辑，才能选中
            return;
        }
        // Only rows of the compared type are cast to records; any other row, such as a month
        // header, leaves the selection unchanged.
        SectionEntity sectionEntity = recordListAdapter.getItem(position);
        if (sectionEntity.getItemType() == -100) { // 记录条目，选中
            SymptomClockAllDataEntity.RespListDTO respListDTO = (SymptomClockAllDataEntity.RespListDTO) sectionEntity;
            respListDTO.isChecked = !respListDTO.isChecked;
            // Only the tapped row is redrawn, while the counter is recomputed over the whole list.
            recordListAdapter.notifyItemChanged(position);
            showSelectCountText();
        }
    }


    @Override
    public int getContentLayoutId() {
        // This layout must contain every view bound with @BindView above, since ButterKnife fails
        // on a missing required binding.
        return com.garneno.kingpharmacist.R.layout.activity_single_symptom_clock_records;
    }

    @Override
    public int getHeaderTitle() {
        return com.garneno.kingpharmacist.R.string.all_records_data;
    }

    @Override
    public boolean isShowLine() {
        return true;
    }

}
