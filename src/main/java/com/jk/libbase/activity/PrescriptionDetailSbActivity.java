/*
 * Shows one prescription's details, reloaded from the network each time the screen resumes.
 * initView looks up the views, wires both back paths and sets up a wrapping diagnosis list.
 * onResume then calls initGetNetDate, which shows a loading dialog, requests the detail for the
 * "prescriptionOnlineCode" intent extra on an IO thread and fills the text fields on the main
 * thread. For some prescription statuses a second request fetches the hospital config and shows or
 * hides the sign image from it. Both back paths report RESULT_OK before finishing.
 */
package com.jk.libbase.activity;

import android.app.Activity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.jk.libbase.R;
import com.jk.libbase.adapter.DiagnosisRvAdapter;
import com.jk.libbase.http.ApiFactory;
import com.jk.libbase.prescription.OnlineHospitalConfig;
import com.jk.libbase.prescription.PrescriptionDetailEntity;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.DateUtil;
import com.jk.libbase.utils.GlideUtil;
import com.jk.libbase.utils.MyFlexboxLayoutManager;
import com.jk.libbase.utils.StatusBarUtil;
import com.jk.libbase.utils.ToastUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PrescriptionDetailSbActivity extends HealthBaseActivity {

    private TextView createTime, prescriptionCode, name, sex, age, deptName, patientOnlineHospitalCode;
    private RecyclerView diagnosisRv;
    private ImageButton back;

    private DiagnosisRvAdapter diagnosisRvAdapter;
    private TextView tvRight;
    private TextView doctorName;
    private TextView doctorNameCheck, doctorNameDeploy, doctorNameOffer;
    private LinearLayout updateLl;
    private TextView tipTv;
    private LinearLayout toBuy;
    private TextView tvHospital;
    ImageView ivSign;
    private LinearLayout llTimeDown;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_prescription_detail;
    }

    @Override
    public int getHeaderLayoutId() {
        return R.layout.layout_head_prescription_detail;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }


    /**
     * Left empty: the views are filled from the network response in initGetNetDate instead.
     */
    @Override
    public void setDataToView() {

    }

    @Override
    public boolean isShowLine() {
        return false;
    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.c_FFF2F2F2);
        // initViewId has to run first, because initHead and initDiagnosisList use the back and
        // diagnosisRv fields it assigns, and they would be null before it.
        initViewId();
        initHead();
        initDiagnosisList();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than in initView means every return to the foreground shows the
        // dialog again, sends a new request and redraws the fields.
        initGetNetDate();
    }

    private void initHead() {
        back.setOnClickListener(v -> {
            // RESULT_OK is set before finish so the calling screen gets it once this one closes;
            // the click is then reported to Sensors analytics.
            setResult(Activity.RESULT_OK);
            finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // The base activity's back callback gets the same result-and-finish steps, so both ways of
        // leaving report the same result.
        setBackListener(() -> {
            setResult(Activity.RESULT_OK);
            finish();
        });
    }

    private void initDiagnosisList() {
        // Starts with no data; setList fills it once a response with a diagnosis arrives.
        diagnosisRvAdapter = new DiagnosisRvAdapter(null);
        diagnosisRv.setAdapter(diagnosisRvAdapter);
        // Row direction with wrapping lets short diagnosis items flow left to right and continue
        // on the next line like running text.
        MyFlexboxLayoutManager myFlexboxLayoutManager = new MyFlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        diagnosisRv.setLayoutManager(myFlexboxLayoutManager);
    }

    private void initViewId() {
        createTime = findViewById(R.id.createTime);
        prescriptionCode = findViewById(R.id.prescriptionCode);
        name = findViewById(R.id.name);
        sex = findViewById(R.id.sex);
        age = findViewById(R.id.age);
        deptName = findViewById(R.id.deptName);
        patientOnlineHospitalCode = findViewById(R.id.patientOnlineHospitalCode);
        diagnosisRv = findViewById(R.id.diagnosis_rv);
        doctorName = findViewById(R.id.doctor_name);
        doctorNameCheck = findViewById(R.id.doctor_name_check);
        doctorNameDeploy = findViewById(R.id.doctor_name_deploy);
        doctorNameOffer = findViewById(R.id.doctor_name_offer);
        back = findViewById(R.id.btn_back);
        tvRight = findViewById(R.id.tv_right);
        updateLl = findViewById(R.id.update_ll);
        tipTv = findViewById(R.id.tip_tv);
        toBuy = findViewById(R.id.to_buy);
        tvHospital = findViewById(R.id.tv_hospital);
        ivSign = findViewById(R.id.iv_sign);
        llTimeDown = findViewById(R.id.ll_time_down);
    }

    private void initGetNetDate() {
        showLoadingDialog(this);
        ApiFactory.BASIC_API_SERVICE.getPrescriptionDetailEntity(getIntent().getStringExtra("prescriptionOnlineCode"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<PrescriptionDetailEntity>() {
                    @Override
                    public void onSuccess(PrescriptionDetailEntity entity) {
                        super.onSuccess(entity);
                        // The dialog closes before the views are filled, so it is gone even if the
                        // filling below throws.
                        dismissDialog();
                        // 基本信息
                        createTime.setText("时间：" + DateUtil.getTimeFormat(entity.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        prescriptionCode.setText("No：" + entity.getPrescriptionCode());
                        name.setText("姓名：" + entity.getPatientName());
                        // Gender code 0 maps to 男; every other value maps to 女.
                        sex.setText("性别：" + (entity.getPatientGender() == 0 ? "男" : "女"));
                        age.setText("年龄：" + entity.getPatientAge());
                        deptName.setText("科室：" + entity.getDeptName());
                        patientOnlineHospitalCode.setText("住院（门诊）：" + entity.getPatientOnlineHospitalCode());
                        //机构名称
                        tvHospital.setText(entity.getOnlineHospitalName());

                        // 诊断信息
                        String diagnosis = entity.getDiagnosis();
                        // A diagnosis of "a,b,c" splits into three items, which the adapter shows
                        // as "a、b、c"; when it is null the list keeps whatever an earlier load put
                        // there.
                        if (diagnosis != null) {
                            List<String> strings = new ArrayList<>();
                            Collections.addAll(strings, diagnosis.split(","));
                            diagnosisRvAdapter.setList(strings);
                        }
                        // 医生签名
                        String partnerName = entity.getPartnerName() == null ? "-" : entity.getPartnerName();
                        doctorName.setText("医师：" + partnerName);
                        // 审核药师
                        String checkNameUrl = entity.getCheckNameUrl() == null ? "-" : entity.getCheckNameUrl();
                        doctorNameCheck.setText("审核药师：" + checkNameUrl);
                        // 调配药师
                        String deployNameUrl = entity.getDeployNameUrl() == null ? "-" : entity.getDeployNameUrl();
                        doctorNameDeploy.setText("调配药师：" + deployNameUrl);
                        // 发药药师
                        String offerNameUrl = entity.getOfferNameUrl() == null ? "-" : entity.getOfferNameUrl();
                        doctorNameOffer.setText("发药药师：" + offerNameUrl);

                        tipTv.setText("后失效，请及时购买。");

                        // The status is a boxed value, so the null check has to come before the
                        // comparisons, which unbox it; only statuses 2, 4, 5, 6 and 8 trigger the
                        // hospital lookup, and for any other status ivSign keeps the visibility it
                        // already had.
                        if (entity.getPrescriptionStatus() != null && (entity.getPrescriptionStatus() == 2 || entity.getPrescriptionStatus() == 4
                                || entity.getPrescriptionStatus() == 5 || entity.getPrescriptionStatus() == 6
                                || entity.getPrescriptionStatus() == 8)) {
                            ApiFactory.BASIC_API_SERVICE.queryOnlineHospitalByCode(entity.getOnlineHospitalCode())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new HttpResponse<OnlineHospitalConfig>() {
                                        @Override
                                        public void onSuccess(OnlineHospitalConfig bean) {
                                            super.onSuccess(bean);
                                            // The sign image is shown and loaded only when the
                                            // hospital has an image URL; otherwise it is hidden so
                                            // no stale image stays on screen.
                                            if (NotNull.isNotNull(bean.onlineHospitalImgUrl)) {
                                                ivSign.setVisibility(View.VISIBLE);
                                                GlideUtil.loadImage(PrescriptionDetailSbActivity.this, bean.onlineHospitalImgUrl, ivSign, -1, -1);
                                            } else {
                                                ivSign.setVisibility(View.GONE);
                                            }
                                        }

                                        @Override
                                        public void onError(String msg) {
                                            super.onError(msg);
                                            // A failed hospital lookup closes the dialog and shows
                                            // the server message as a toast, while the detail
                                            // fields filled above stay on screen.
                                            dismissDialog();
                                            ToastUtil.showToast(PrescriptionDetailSbActivity.this, msg);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        // On failure the fields keep what they showed before, which is the layout
                        // defaults on the first load.
                        dismissDialog();
                        ToastUtil.showToast(PrescriptionDetailSbActivity.this, msg);
                    }
                });
    }
}
