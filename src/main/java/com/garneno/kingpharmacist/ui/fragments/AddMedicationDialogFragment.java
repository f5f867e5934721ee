/*
 * Shows a full-height bottom dialog for entering one medication's dose, optional extra dose and
 * frequency, and submits it to the health API. onViewCreated reads the fragment arguments into
 * singleDosageRegimenEntity and isUpdate, then fills the text views from the entity's first usage
 * plan and builds two picker dialogs whose callbacks write back into those same text views. The
 * text views are the shared state: the pickers write them and
 * getDosageRegimenDosageInsertRequestEntity reads and validates them when confirm is tapped. In
 * update mode the request is copied into a change request and posted through dosageNormalInsert,
 * and the registered listener is notified; otherwise dosageRegimenDosageInsert is posted and the
 * result is broadcast on EventBus.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.tu.loadingdialog.LoadingDailog;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.DateUtil;
import com.teldanix.lib.utils.NotNull;
import com.jk.libbase.model.BusEvent;
import com.jk.libbase.utils.ToastUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.ChangeDosageRegimenEntity;
import com.garneno.kingpharmacist.models.event.ChangeDosageRegimenRequestEntity;
import com.garneno.kingpharmacist.models.DosageRegimenDosageInsertEntity;
import com.garneno.kingpharmacist.models.DosageRegimenDosageInsertRequestEntity;
import com.garneno.kingpharmacist.models.PeriodSimpleEntity;
import com.garneno.kingpharmacist.models.SingleDosageRegimenEntity;
import com.garneno.kingpharmacist.models.TreatmentPurposeCardVoEntity;
import com.garneno.kingpharmacist.models.UsagePlanEntity;
import com.garneno.kingpharmacist.ui.dialog.PopPresBaseDialog;
import com.garneno.kingpharmacist.ui.dialog.PopPresFrequencyOfNoTittleDialog;
import com.garneno.kingpharmacist.ui.dialog.PopPrescriptionOfNoTittleDialog;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * Callers supply arguments (a "type" string plus a serializable SingleDosageRegimenEntity) and,
 * for update mode, a listener via setUpdateMedicationSuccess before the dialog is shown.
 */
public class AddMedicationDialogFragment extends DialogFragment {
    private static final String TAG = AddMedicationDialogFragment.class.getName();
    public NBSTraceUnit _nbs_trace;
    /**
     * Set only by initIntent; initShow and initCommit dereference it without a null check, so the
     * arguments must carry an entity under the key that matches the chosen mode.
     */
    SingleDosageRegimenEntity singleDosageRegimenEntity;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.fragment_add_medication_dialog_time)
    TextView fragmentAddMedicationDialogTime;

    @BindView(R.id.fragment_add_medication_dialog_frequency)
    TextView fragmentAddMedicationDialogFrequency;
    @BindView(R.id.fragment_add_medication_dialog_frequency_unit)
    TextView fragmentAddMedicationDialogFrequencyUnit;
    @BindView(R.id.fragment_add_medication_dialog_frequency_layout)
    RelativeLayout fragmentAddMedicationDialogFrequencyLayout;

    @BindView(R.id.fragment_add_medication_dialog_metering)
    TextView fragmentAddMedicationDialogMetering;
    @BindView(R.id.fragment_add_medication_dialog_metering_unit)
    TextView fragmentAddMedicationDialogMeteringUnit;
    @BindView(R.id.fragment_add_medication_dialog_metering_layout)
    RelativeLayout fragmentAddMedicationDialogMeteringLayout;
    @BindView(R.id.fragment_add_medication_dialog_metering_other_tv)
    TextView fragmentAddMedicationDialogMeteringOtherTv;
    @BindView(R.id.fragment_add_medication_dialog_metering_other_tv_unit)
    TextView fragmentAddMedicationDialogMeteringOtherTvUnit;


    @BindView(R.id.fragment_add_medication_dialog_metering_other_tv_layout)
    RelativeLayout fragmentAddMedicationDialogMeteringOtherTvLayout;

    @BindView(R.id.fragment_add_medication_dialog_metering_other)
    TextView fragmentAddMedicationDialogMeteringOther;
    @BindView(R.id.fragment_add_medication_dialog_metering_other_layout)
    LinearLayout fragmentAddMedicationDialogMeteringOtherLayout;
    @BindView(R.id.fragment_add_medication_dialog_metering_other_add_layout)
    LinearLayout fragmentAddMedicationDialogMeteringOtherAddLayout;

    private Context mContext;
    private SingleDosageRegimenEntity mEntity;
    /**
     * Chooses both the argument key read in initIntent and which endpoint initCommit posts to.
     */
    boolean isUpdate;
    private Unbinder bind;
    private PopPresBaseDialog popPresFrequencyOfNoTittleDialog;
    private PopPresBaseDialog popPrescriptionOfNoTittleDialog;
    /**
     * Set by the click handler just before the dose picker opens, so the picker's single callback
     * knows whether to fill the main dose pair or the extra dose pair.
     */
    boolean isOther;
    /**
     * Invoked only from the update path in postUpdate; the insert path reports through EventBus
     * instead.
     */
    private OnUpdateMedicationSuccess onUpdateMedicationSuccess;

    public void setUpdateMedicationSuccess(OnUpdateMedicationSuccess onUpdateMedicationSuccess) {
        this.onUpdateMedicationSuccess = onUpdateMedicationSuccess;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for inflating the layout and building the pickers; onDestroy sets it back to null.
        mContext = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.AddMedicationDialogFragment", container);
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_add_medication_dialog, container, false);
        // The returned Unbinder is released in onDestroy.
        bind = ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.AddMedicationDialogFragment");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initIntent must run first because every init method called from initShow reads
        // singleDosageRegimenEntity.
        initIntent();
        initShow();
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    private void initIntent() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            String type = arguments.getString("type");
            // Update mode only when "type" equals "SingleDosageRegimenEntity" exactly; for example
            // type "SingleDosageRegimenEntity" reads the entity stored under
            // "addMedicationDialogFragment", while any other or missing type reads it from the
            // "SingleDosageRegimenEntity" key.
            isUpdate = NotNull.isNotNull(type) && type.equals("SingleDosageRegimenEntity") ? true : false;
            if (isUpdate) {
                singleDosageRegimenEntity = (SingleDosageRegimenEntity) arguments.getSerializable("addMedicationDialogFragment");
            } else {
                singleDosageRegimenEntity = (SingleDosageRegimenEntity) arguments.getSerializable("SingleDosageRegimenEntity");
            }
        }
    }

    /**
     * 页面显示
     */
    private void initShow() {
        // Order is display only: the date first, then the frequency pair and its picker, then the
        // dose pair and its picker.
        initTime();
        initPopPresFrequencyOfNoTittleDialog();
        initPopPrescriptionOfNoTittleDialog();
    }

    /**
     * 初始化用量的选择框
     */
    private void initPopPrescriptionOfNoTittleDialog() {
        List<UsagePlanEntity> usagePlanEntityVoList = singleDosageRegimenEntity.getUsagePlanEntityVoList();
        UsagePlanEntity usagePlanEntity;
        // Only the first usage plan is shown; with a null or empty list a new UsagePlanEntity
        // stands in so the fields below can still be set.
        if (usagePlanEntityVoList != null && usagePlanEntityVoList.size() > 0) {
            usagePlanEntity = usagePlanEntityVoList.get(0);
        } else {
            usagePlanEntity = new UsagePlanEntity();
        }
        // 单位
        // 剂量
        fragmentAddMedicationDialogMetering.setText(usagePlanEntity.getUsageDose() == null ? "" : usagePlanEntity.getUsageDose());
        fragmentAddMedicationDialogMeteringUnit.setText(usagePlanEntity.getUsageDoseUnit() != null ? usagePlanEntity.getUsageDoseUnit() : "");
        // 剂量
        popPrescriptionOfNoTittleDialog = new PopPrescriptionOfNoTittleDialog(usagePlanEntity.getUsageDoseUnit(),
                getActivity(), mContext, Gravity.BOTTOM, new PopPresBaseDialog.OnPresPopClickText() {
            @Override
            public void onChange(String text1, String text2) {
                if (isOther) {
                    fragmentAddMedicationDialogMeteringOtherTv.setText(text1);
                    fragmentAddMedicationDialogMeteringOtherTvUnit.setText(text2);
                } else {
                    fragmentAddMedicationDialogMetering.setText(text1);
                    fragmentAddMedicationDialogMeteringUnit.setText(text2);
                }
            }
        });
    }

    /**
     * 初始化频率的选择框
     */

    private void initPopPresFrequencyOfNoTittleDialog() {
        List<UsagePlanEntity> usagePlanEntityVoList = singleDosageRegimenEntity.getUsagePlanEntityVoList();
        UsagePlanEntity usagePlanEntity;
        if (usagePlanEntityVoList != null && usagePlanEntityVoList.size() > 0) {
            usagePlanEntity = usagePlanEntityVoList.get(0);
        } else {
            usagePlanEntity = new UsagePlanEntity();
        }
        // 次数
        // 频率
        if (usagePlanEntity.getUsageTimes() != null) {
            fragmentAddMedicationDialogFrequency.setText(usagePlanEntity.getUsageTimes() + "/");
        } else {
            fragmentAddMedicationDialogFrequency.setText("");
        }
        fragmentAddMedicationDialogFrequencyUnit.setText(usagePlanEntity.getUsageFrequency() != null ? usagePlanEntity.getUsageFrequency() : "");

        popPresFrequencyOfNoTittleDialog = new PopPresFrequencyOfNoTittleDialog(getContext(), Gravity.BOTTOM,
                new PopPresBaseDialog.OnPresPopClickText() {
                    @Override
                    public void onChange(String text1, String text2) {
                        // The argument order is swapped compared with the dose picker: text2 is
                        // the count, shown with a slash, and text1 is the frequency unit.
                        fragmentAddMedicationDialogFrequency.setText(text2 + "/");
                        fragmentAddMedicationDialogFrequencyUnit.setText(text1);
                    }
                });
    }


    /**
     * 初始化显示当前时间
     */

    private void initTime() {
        // Today's date is shown for display only; it is not read back when the request is built.
        String timeFormat = DateUtil.getTimeFormat(System.currentTimeMillis(), DateUtil.YEAR_DATE_CHINA_FORMAT);
        fragmentAddMedicationDialogTime.setText(timeFormat);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings created in onCreateView.
        bind.unbind();
        mContext = null;
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.AddMedicationDialogFragment");
        super.onStart();
        // Resizing happens after super.onStart, when the dialog's window is available to be
        // changed.
        changWindowSize();
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.AddMedicationDialogFragment");
    }

    private void changWindowSize() {
        Dialog dialog = getDialog();
        // Throws if the fragment is not being shown as a dialog, since the window below comes from
        // it.
        Objects.requireNonNull(dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(null);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;//全屏宽
        int statusBarHeight = BarUtils.getStatusBarHeight();
        int screenHeight = ScreenUtils.getScreenHeight();
        // The height leaves room for the status bar, so a 2340 px screen with an 80 px bar yields
        // a 2260 px tall window.
        lp.height = screenHeight - statusBarHeight;
        // Anchored to the bottom and animated with the BottomToTopAnim style so it slides up like
        // a sheet.
        lp.gravity = Gravity.BOTTOM;
        lp.windowAnimations = R.style.BottomToTopAnim;
        window.setAttributes(lp);
    }


    @OnClick({R.id.fragment_add_medication_dialog_metering_other_add_layout,
            R.id.fragment_add_medication_dialog_metering_other_tv_layout,
            R.id.fragment_add_medication_dialog_metering_layout,
            R.id.fragment_add_medication_dialog_frequency_layout,
            R.id.fragment_add_medication_dialog_metering_other_tv,
            R.id.tv_cancel,
            R.id.tv_confirm,
            R.id.fragment_add_medication_dialog_frequency,
            R.id.fragment_add_medication_dialog_metering,
            R.id.fragment_add_medication_dialog_metering_other})
    public void onViewClicked(View view) {
        // Each text view and its surrounding layout map to the same branch, so a tap anywhere on a
        // row behaves the same.
        switch (view.getId()) {
            case R.id.fragment_add_medication_dialog_frequency:
            case R.id.fragment_add_medication_dialog_frequency_layout:
                // The flag is cleared before recoloring so the frequency pair counts as visited
                // from now on.
                isFirstClickFrequency = false;
                initChangeColor(fragmentAddMedicationDialogFrequency, fragmentAddMedicationDialogFrequencyUnit);
                if (popPresFrequencyOfNoTittleDialog != null) {
                    popPresFrequencyOfNoTittleDialog.show();
                }
                break;
            case R.id.fragment_add_medication_dialog_metering:
            case R.id.fragment_add_medication_dialog_metering_layout:
                // Routes the shared dose picker's result to the main dose pair.
                isOther = false;
                isFirstClickMetering = false;
                initChangeColor(fragmentAddMedicationDialogMetering, fragmentAddMedicationDialogMeteringUnit);
                if (popPrescriptionOfNoTittleDialog != null) {
                    popPrescriptionOfNoTittleDialog.show();
                }
                break;
            case R.id.fragment_add_medication_dialog_metering_other_tv:
            case R.id.fragment_add_medication_dialog_metering_other_tv_layout:
                // Routes the shared dose picker's result to the extra dose pair instead.
                isOther = true;
                isFirstClickMeteringOther = false;
                initChangeColor(fragmentAddMedicationDialogMeteringOtherTv, fragmentAddMedicationDialogMeteringOtherTvUnit);
                if (popPrescriptionOfNoTittleDialog != null) {
                    popPrescriptionOfNoTittleDialog.show();
                }
                break;
            case R.id.tv_cancel:
                // 关闭
                dismiss();
                break;
            case R.id.tv_confirm:
                // 进行数据的提交
                initCommit();
                break;
            case R.id.fragment_add_medication_dialog_metering_other_add_layout:
            case R.id.fragment_add_medication_dialog_metering_other:
                // Both the add button and the extra row itself only reveal the extra dose row.
                initAddOther();
                break;
        }

    }

    private void initCommit() {
        // The patient id is read from a SharedPreferences file and key that are both named
        // "evaluationPatientid".
        Long patId = SPUtils.getInstance("evaluationPatientid").getLong("evaluationPatientid");
        // Returns null after showing a toast when the dose, frequency unit or count is empty; both
        // branches below stop on null.
        DosageRegimenDosageInsertRequestEntity dosageRegimenDosageInsertRequestEntity = getDosageRegimenDosageInsertRequestEntity(singleDosageRegimenEntity, patId);
        if (isUpdate) {
            List<PeriodSimpleEntity> periodVoList = new ArrayList<>();
            // Only treatment purpose cards whose sourceType is 1 become period entries; cards of
            // other source types are left out of the change request.
            if (NotNull.isNotNull(singleDosageRegimenEntity.getTreatmentPurposeCardVoList())) {
                for (TreatmentPurposeCardVoEntity treatmentPurposeCardVoEntity : singleDosageRegimenEntity.getTreatmentPurposeCardVoList()) {
                    if (treatmentPurposeCardVoEntity.getSourceType() == 1) {
                        periodVoList.add(new PeriodSimpleEntity(treatmentPurposeCardVoEntity.getTreatmentCode(), treatmentPurposeCardVoEntity.getTreatmentPurpose()));
                    }
                }
            }
            List<ChangeDosageRegimenRequestEntity> changeDosageRegimenRequestEntities = new ArrayList<>();
            ChangeDosageRegimenRequestEntity changeDosageRegimenRequestEntity = new ChangeDosageRegimenRequestEntity();
            // A null request means validation failed and a toast has already been shown, so
            // nothing is posted.
            if (dosageRegimenDosageInsertRequestEntity == null) {
                return;
            }
            // Only the brand name is defaulted to an empty string when null; the other fields are
            // copied as they are.
            changeDosageRegimenRequestEntity.setBrandName(dosageRegimenDosageInsertRequestEntity.getBrandName() == null ? "" : dosageRegimenDosageInsertRequestEntity.getBrandName());
            changeDosageRegimenRequestEntity.setDoseId(dosageRegimenDosageInsertRequestEntity.getDoseId());
            changeDosageRegimenRequestEntity.setExtraDose(dosageRegimenDosageInsertRequestEntity.getExtraDose());
            changeDosageRegimenRequestEntity.setExtraDoseUnit(dosageRegimenDosageInsertRequestEntity.getExtraDoseUnit());
            changeDosageRegimenRequestEntity.setGenericName(dosageRegimenDosageInsertRequestEntity.getGenericName());
            // The change request takes its id as a String, so the value is converted by
            // concatenating it with an empty string.
            changeDosageRegimenRequestEntity.setId(dosageRegimenDosageInsertRequestEntity.getId() + "");
            changeDosageRegimenRequestEntity.setSkuId(dosageRegimenDosageInsertRequestEntity.getSkuId());
            changeDosageRegimenRequestEntity.setUsageDose(dosageRegimenDosageInsertRequestEntity.getUsageDose());
            changeDosageRegimenRequestEntity.setUsageDoseUnit(dosageRegimenDosageInsertRequestEntity.getUsageDoseUnit());
            changeDosageRegimenRequestEntity.setUsageFrequency(dosageRegimenDosageInsertRequestEntity.getUsageFrequency());
            changeDosageRegimenRequestEntity.setUsageTimes(dosageRegimenDosageInsertRequestEntity.getUsageTimes());
            changeDosageRegimenRequestEntities.add(changeDosageRegimenRequestEntity);

            // The change request always carries a list with exactly one medication, plus the
            // patient id, the regimen id and the collected periods.
            ChangeDosageRegimenEntity changeDosageRegimenEntity = new ChangeDosageRegimenEntity(changeDosageRegimenRequestEntities,
                    patId, singleDosageRegimenEntity.getDosageRegimenId(),
                    periodVoList);
            postUpdate(changeDosageRegimenEntity);
        } else {
            postNormalUpdate(dosageRegimenDosageInsertRequestEntity);
        }
    }

    private void postUpdate(ChangeDosageRegimenEntity changeDosageRegimenEntity) {
        if (changeDosageRegimenEntity == null) {
            return;
        }
        // Work runs on the io scheduler and results come back on the main thread, where the
        // callbacks touch views and show toasts.
        ApiFactory.HEALTH_API_SERVICE
                .dosageNormalInsert(changeDosageRegimenEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<Integer>() {

                    @Override
                    public void onSuccess(Integer number) {
                        super.onSuccess(number);
                        // Without a registered listener a successful update neither closes the
                        // dialog nor reports the result.
                        if (onUpdateMedicationSuccess != null) {
                            // isAdded skips the dismissal once the fragment is detached, and
                            // dismissAllowingStateLoss still dismisses after the state has been
                            // saved.
                            if (isAdded()) dismissAllowingStateLoss();
                            onUpdateMedicationSuccess.onMedicationSuccess(number);
                        }
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        ToastUtil.showToast(getContext(), message);
                    }
                });
    }

    private void postNormalUpdate(DosageRegimenDosageInsertRequestEntity dosageRegimenDosageInsertRequestEntity) {
        if (dosageRegimenDosageInsertRequestEntity == null) {
            return;
        }
        // The loading dialog shown here is dismissed in both the success and error callbacks.
        showLoadingDialog(getContext());
        ApiFactory.HEALTH_API_SERVICE
                .dosageRegimenDosageInsert(dosageRegimenDosageInsertRequestEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<DosageRegimenDosageInsertEntity>() {

                    @Override
                    public void onSuccess(DosageRegimenDosageInsertEntity responseObject) {
                        super.onSuccess(responseObject);
                        // Subscribers receive a BusEvent whose message is "success" and whose
                        // payload is the server response.
                        BusEvent<DosageRegimenDosageInsertEntity> eventBus = new BusEvent<>();
                        eventBus.setMessage("success");
                        eventBus.setT(responseObject);
                        EventBus.getDefault().post(eventBus);
                        dismissDialog();
                        if (isAdded()) dismissAllowingStateLoss();
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        dismissDialog();
                        ToastUtil.showToast(getContext(), message);
                    }
                });
    }

    /**
     * Builds the insert request from the entity and the current text views; checks run in the
     * order dose, frequency unit, count, and the first empty one shows a toast and returns null.
     */
    private DosageRegimenDosageInsertRequestEntity getDosageRegimenDosageInsertRequestEntity(SingleDosageRegimenEntity singleDosageRegimenEntity, Long patId) {
        DosageRegimenDosageInsertRequestEntity dosageRegimenDosageInsertRequestEntity = new DosageRegimenDosageInsertRequestEntity();
        // The request id comes from the entity's medicine id, not its regimen id.
        dosageRegimenDosageInsertRequestEntity.setId(singleDosageRegimenEntity.getMedicineId());
        dosageRegimenDosageInsertRequestEntity.setBrandName(singleDosageRegimenEntity.getBrandName());
        // The dose id is set only when a first usage plan exists and is otherwise left unset.
        if (singleDosageRegimenEntity.getUsagePlanEntityVoList() != null && singleDosageRegimenEntity.getUsagePlanEntityVoList().size() > 0) {
            dosageRegimenDosageInsertRequestEntity.setDoseId(singleDosageRegimenEntity.getUsagePlanEntityVoList().get(0).getId());
        }
        // 其他剂量
        String extraDose = !fragmentAddMedicationDialogMeteringOtherTv.getText().equals("") ? fragmentAddMedicationDialogMeteringOtherTv.getText().toString().trim() : "";
        dosageRegimenDosageInsertRequestEntity.setExtraDose(extraDose);
        // 其他剂量的单位
        String extraDoseUnit = (!fragmentAddMedicationDialogMeteringOtherTv.getText().equals("") && !fragmentAddMedicationDialogMeteringOtherTvUnit.getText().equals("")) ? fragmentAddMedicationDialogMeteringOtherTvUnit.getText().toString().trim() : "";
        dosageRegimenDosageInsertRequestEntity.setExtraDoseUnit(extraDoseUnit);
        //  通用名
        dosageRegimenDosageInsertRequestEntity.setGenericName(singleDosageRegimenEntity.getGenericName());
        // 病人Id
        dosageRegimenDosageInsertRequestEntity.setPatientId(patId);
        // skuId
        dosageRegimenDosageInsertRequestEntity.setSkuId(singleDosageRegimenEntity.getSkuId());
        // 服用剂量
        if (fragmentAddMedicationDialogMetering.getText().toString().equals("")) {
            ToastUtil.showCenterToast(getContext(), "服用剂量不能为空！");
            return null;
        }
        dosageRegimenDosageInsertRequestEntity.setUsageDose(fragmentAddMedicationDialogMetering.getText().toString());
        // 服用剂量的单位
        String meteringUnit = fragmentAddMedicationDialogMeteringUnit.getText().toString();
        dosageRegimenDosageInsertRequestEntity.setUsageDoseUnit(meteringUnit);
        // 服用频率
        if (fragmentAddMedicationDialogFrequencyUnit.getText().toString().equals("")) {
            ToastUtil.showCenterToast(getContext(), "服用频率不能为空！");
            return null;
        }
        dosageRegimenDosageInsertRequestEntity.setUsageFrequency(fragmentAddMedicationDialogFrequencyUnit.getText().toString().trim());
        // 次数
        if (fragmentAddMedicationDialogFrequency.getText().toString().equals("")) {
            ToastUtil.showCenterToast(getContext(), "服用次数不能为空！");
            return null;
        }
        String trim = fragmentAddMedicationDialogFrequency.getText().toString().trim();
        // Removes the last character, which is the slash appended for display, so "3/" is sent as
        // "3".
        String substring = trim.substring(0, trim.length() - 1);
        dosageRegimenDosageInsertRequestEntity.setUsageTimes(substring);
        return dosageRegimenDosageInsertRequestEntity;
    }


    /**
     * 其他显示
     */

    private void initAddOther() {
        // One-way switch: the extra dose row appears and its add button disappears, with no path
        // here that hides the row again.
        fragmentAddMedicationDialogMeteringOtherLayout.setVisibility(View.VISIBLE);
        fragmentAddMedicationDialogMeteringOtherAddLayout.setVisibility(View.GONE);
    }

    /**
     * Each flag starts true and becomes false the first time its row is tapped; initChangeColor
     * reads them to pick each pair's color.
     */
    boolean isFirstClickFrequency = true;
    boolean isFirstClickMetering = true;
    boolean isFirstClickMeteringOther = true;


    /**
     * Recolors all three pairs from their flags and then overrides the tapped pair with the
     * highlight color; for example, after tapping frequency and then dose, frequency takes the
     * visited color, dose is highlighted and the extra pair keeps the untouched color.
     */
    private void initChangeColor(TextView textView1, TextView textView2) {
        initSetColor(isFirstClickFrequency, fragmentAddMedicationDialogFrequency, fragmentAddMedicationDialogFrequencyUnit);
        initSetColor(isFirstClickMetering, fragmentAddMedicationDialogMetering, fragmentAddMedicationDialogMeteringUnit);
        initSetColor(isFirstClickMeteringOther, fragmentAddMedicationDialogMeteringOtherTv, fragmentAddMedicationDialogMeteringOtherTvUnit);
        textView1.setTextColor(Color.parseColor("#63D58E"));
        textView2.setTextColor(Color.parseColor("#63D58E"));

    }

    /**
     * isFirst selects the untouched color and false selects the visited color, with both views of
     * a pair always set together.
     */
    private void initSetColor(boolean isFirst, TextView textView1, TextView textView2) {
        if (isFirst) {
            textView1.setTextColor(Color.parseColor("#ADADAD"));
            textView2.setTextColor(Color.parseColor("#ADADAD"));
        } else {
            textView1.setTextColor(Color.parseColor("#333333"));
            textView2.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 展示加载对话框
     */
    private LoadingDailog dialog = null;

    public void showLoadingDialog(Context context) {
        // The context is used only on the first call after a reset, when the dialog is built as
        // non-cancelable, including by outside touches.
        if (dialog == null) {
            dialog = new LoadingDailog.Builder(context)
                    .setMessage(getString(R.string.loading))
                    .setCancelable(false)
                    .setCancelOutside(false)
                    .create();
        }
        // Showing is skipped when the dialog is already visible, so repeated calls do not stack
        // dialogs.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 取消加载对话框
     */
    public void dismissDialog() {
        // Exceptions from dismissing are swallowed, and the finally block still clears the field
        // so the next show starts fresh.
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // ignore
        } finally {
            dialog = null;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing hooks wrap each lifecycle call, some placed before super and others after, as
        // the call order shows.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.AddMedicationDialogFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.AddMedicationDialogFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Receives the Integer returned by the update endpoint once the update succeeds.
     */
    public interface OnUpdateMedicationSuccess {
        void onMedicationSuccess(Integer integer);
    }
}
