/*
 * Shows one online prescription, fetched by the code passed in the intent, and offers the next
 * step for it. initView binds the views, reads the intent extras and sets up empty diagnosis and
 * drug lists. Each onResume then requests the detail and, on the main thread, fills patient,
 * doctor and pharmacist labels and both lists. It then derives the buy button, countdown and
 * status stamp from the boxed numeric prescription status. For statuses 2, 4, 5, 6 and 8 a second
 * request loads the hospital seal image, and other screens are opened by class name resolved at
 * run time.
 */
package com.jk.libbase.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.utils.NotNull;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.jk.libbase.R;
import com.jk.libbase.adapter.DiagnosisRvAdapter;
import com.jk.libbase.adapter.RpRvAdapter;
import com.jk.libbase.http.ApiFactory;
import com.jk.libbase.listener.AddTimeChangeListener;
import com.jk.libbase.model.RecipeInvalidSuccessMessageEvent;
import com.jk.libbase.prescription.OnlineHospitalConfig;
import com.jk.libbase.prescription.PrescriptionDetailEntity;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.CommonUrlConstants;
import com.jk.libbase.utils.DateUtil;
import com.jk.libbase.utils.GlideUtil;
import com.jk.libbase.utils.MyFlexboxLayoutManager;
import com.jk.libbase.utils.StatusBarUtil;
import com.jk.libbase.utils.ToastUtil;
import com.jk.libbase.weiget.DsCountDownView;
import com.jk.libbase.weiget.DsCountDownViewForPres;
import com.jk.libbase.weiget.ToVoidDialog;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * Keeps the request keys read from the intent and the view references that the lifecycle methods
 * and the asynchronous response callbacks share. Every view field is filled by initViewId, so code
 * that touches views depends on that lookup having run first.
 */
public class PrescriptionDetailActivity extends HealthBaseActivity {
    public NBSTraceUnit _nbs_trace;
    private TextView doctorName, createTime, prescriptionCode, name, sex, age, deptName, patientOnlineHospitalCode, doctorNameCheck, doctorNameDeploy, doctorNameOffer;
    private TextView prescriptionStatus, tvPay;
    private RecyclerView rpRv, diagnosisRv;
    private RpRvAdapter rpRvAdapter;
    private TextView btBuy;
    private DiagnosisRvAdapter diagnosisRvAdapter;
    private int prescriptionOnlineId;
    /**
     * prescriptionOnlineCode is the key for the detail request and the cancel request, and is
     * forwarded to pharmacy selection. prescriptionType only decides whether update_ll is shown.
     */
    private String prescriptionOnlineCode, prescriptionType;
    private TextView commit, tvRight;
    /**
     * Read with a default of true, so a caller that omits the extra gets the visible state for
     * tvRight in status 2.
     */
    private boolean isShowPrescription;
    private DsCountDownView timeDownTv;
    private DsCountDownViewForPres timeDownTvBuy;
    private TextView tipTv;
    private LinearLayout timeDownLayout, llTimeDown;
    private ImageButton back;
    private TextView tvHospital;
    private LinearLayout toBuy, updateLl;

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

    @Override
    public boolean isShowLine() {
        return false;
    }

    /**
     * The order matters: initViewId must run first because initGetIntent and initHead call methods
     * on the fields it assigns. The two lists get adapters with no data here and receive their
     * items when the detail response arrives.
     */
    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.c_FFF2F2F2);
        initViewId();
        initGetIntent();
        initHead();
        initDiagnosisList();
        initRpRecyc();
    }

    /**
     * The detail is fetched on every resume, not once in onCreate, so coming back from a screen
     * opened here (edit, pay, pharmacy choice) refetches the data and redraws status and buttons.
     */
    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        initGetNetDate();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * The header back button and the base class back listener both set RESULT_OK before finishing,
     * so the caller sees the same result whichever way the user leaves.
     */
    private void initHead() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                setResult(RESULT_OK);
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        setBackListener(new OnBackListener() {
            @Override
            public void OnBackClick() {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @SuppressLint("WrongConstant")
    private void initDiagnosisList() {
        diagnosisRvAdapter = new DiagnosisRvAdapter(null);
        diagnosisRv.setAdapter(diagnosisRvAdapter);
        MyFlexboxLayoutManager myFlexboxLayoutManager = new MyFlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP);
        diagnosisRv.setLayoutManager(myFlexboxLayoutManager);
    }

    /**
     * The drug list is a plain vertical list and is filled in the detail response with
     * getPrescriptionOnlineDrugInfoList.
     */
    private void initRpRecyc() {
        rpRvAdapter = new RpRvAdapter(null);
        rpRv.setAdapter(rpRvAdapter);
        rpRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }

    /**
     * ivSign is declared further down the class but is assigned here with the others. Any new view
     * used by the response handlers must also be looked up here, or its handler will call a method
     * on null.
     */
    private void initViewId() {
        commit = findViewById(R.id.commit);
        createTime = findViewById(R.id.createTime);
        prescriptionCode = findViewById(R.id.prescriptionCode);
        name = findViewById(R.id.name);
        sex = findViewById(R.id.sex);
        age = findViewById(R.id.age);
        deptName = findViewById(R.id.deptName);
        patientOnlineHospitalCode = findViewById(R.id.patientOnlineHospitalCode);
        rpRv = findViewById(R.id.rp_rv);
        diagnosisRv = findViewById(R.id.diagnosis_rv);
        doctorName = findViewById(R.id.doctor_name);
        doctorNameCheck = findViewById(R.id.doctor_name_check);
        doctorNameDeploy = findViewById(R.id.doctor_name_deploy);
        doctorNameOffer = findViewById(R.id.doctor_name_offer);
        prescriptionStatus = findViewById(R.id.prescription_status);
        timeDownLayout = findViewById(R.id.time_down_layout);
        timeDownTv = findViewById(R.id.time_down_tv);
        back = findViewById(R.id.btn_back); // 返回
        tvRight = findViewById(R.id.tv_right);
        updateLl = findViewById(R.id.update_ll);
        tipTv = findViewById(R.id.tip_tv);
        toBuy = findViewById(R.id.to_buy);
        timeDownTvBuy = findViewById(R.id.time_down_tv_buy);
        btBuy = findViewById(R.id.bt_buy);
        tvHospital = findViewById(R.id.tv_hospital);
        tvPay = findViewById(R.id.tv_pay);
        ivSign = findViewById(R.id.iv_sign);
        llTimeDown = findViewById(R.id.ll_time_down);
    }

    /**
     * update_ll is shown for PrescriptionUpdate and hidden for PrescriptionDetail. A missing or
     * different type leaves whatever visibility the layout gives it. The id extra defaults to -1
     * when absent.
     */
    private void initGetIntent() {
        Intent intent = getIntent();
        prescriptionType = intent.getStringExtra("PrescriptionType");  //处方类型
        isShowPrescription = intent.getBooleanExtra("is_show_prescription", true);
        prescriptionOnlineCode = intent.getStringExtra("prescriptionOnlineCode");
        prescriptionOnlineId = intent.getIntExtra("PrescriptionOnlineId", -1);
        if (prescriptionType != null && prescriptionType.equals("PrescriptionUpdate")) {
            updateLl.setVisibility(View.VISIBLE);
        } else if (prescriptionType != null && prescriptionType.equals(("PrescriptionDetail"))) {
            updateLl.setVisibility(View.GONE);
        }
        commit.setVisibility(View.VISIBLE);
        // The commit button is always made visible. Its click opens the add-prescription screen in
        // update mode, resolved by class name, and passes no prescription key along.
        commit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                Intent intent = null;
                try {
                    intent = new Intent(PrescriptionDetailActivity.this, Class.forName("com.teldanix.server.ui.activity.prescription.AddPrescriptionActivity"));
                    intent.putExtra("PrescriptionType", "PrescriptionUpdate");
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }


    /**
     * Shows a loading dialog, runs the request on the io scheduler and delivers the result on the
     * main thread, where the views may be touched. Both success and error dismiss the dialog.
     */
    private void initGetNetDate() {
        showLoadingDialog(this);
        ApiFactory.BASIC_API_SERVICE.getPrescriptionDetailEntity(prescriptionOnlineCode).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<PrescriptionDetailEntity>() {
                    @Override
                    public void onSuccess(PrescriptionDetailEntity prescriptionDetailEntity) {
                        super.onSuccess(prescriptionDetailEntity);
                        dismissDialog();
                        // The creation time goes through DateUtil with a full date-and-time
                        // pattern. A new SimpleDateFormat is built per call, so no formatter is
                        // shared between threads.
                        createTime.setText("时间：" + DateUtil.getTimeFormat(prescriptionDetailEntity.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")));
                        prescriptionCode.setText("No：" + prescriptionDetailEntity.getPrescriptionCode());
                        name.setText("姓名：" + prescriptionDetailEntity.getPatientName());
                        // Gender 0 maps to the male label. Any other value, including unknown
                        // codes, shows the female label.
                        sex.setText("性别：" + (prescriptionDetailEntity.getPatientGender() == 0 ? "男" : "女"));
                        age.setText("年龄：" + prescriptionDetailEntity.getPatientAge());
                        deptName.setText("科室：" + prescriptionDetailEntity.getDeptName());
                        patientOnlineHospitalCode.setText("住院（门诊）：" + prescriptionDetailEntity.getPatientOnlineHospitalCode());
                        tvHospital.setText(prescriptionDetailEntity.getOnlineHospitalName());
                        // The comma-separated diagnosis becomes one list entry per part. For
                        // example, "Cough,Fever" gives two entries. A trailing comma adds nothing
                        // because String.split drops trailing empty strings. A null diagnosis
                        // skips setList, so the adapter keeps its previous list.
                        String diagnosis = prescriptionDetailEntity.getDiagnosis();
                        if (diagnosis != null) {
                            ArrayList<String> diagnosisList = new ArrayList<>();
                            Collections.addAll(diagnosisList, diagnosis.split(","));
                            diagnosisRvAdapter.setList(diagnosisList);
                        }
                        rpRvAdapter.setList(prescriptionDetailEntity.getPrescriptionOnlineDrugInfoList());
                        // Null names are replaced by "-" because string concatenation would
                        // otherwise print "null" after the label. The same substitution is applied
                        // to the three pharmacist fields below.
                        String partnerName = prescriptionDetailEntity.getPartnerName() == null ? "-" : prescriptionDetailEntity.getPartnerName();
                        doctorName.setText("医师：" + partnerName);
                        String checkNameUrl = prescriptionDetailEntity.getCheckNameUrl() == null ? "-" : prescriptionDetailEntity.getCheckNameUrl();
                        doctorNameCheck.setText("审核药师：" + checkNameUrl);
                        String deployNameUrl = prescriptionDetailEntity.getDeployNameUrl() == null ? "-" : prescriptionDetailEntity.getDeployNameUrl();
                        doctorNameDeploy.setText("调配药师：" + deployNameUrl);
                        String offerNameUrl = prescriptionDetailEntity.getOfferNameUrl() == null ? "-" : prescriptionDetailEntity.getOfferNameUrl();
                        doctorNameOffer.setText("发药药师：" + offerNameUrl);
                        // Buttons, countdown and stamp are set from the status before the tip
                        // text. The tip is written for every status, even when its countdown row
                        // is hidden.
                        initPrescriptionStatus(prescriptionDetailEntity);
                        tipTv.setText("后失效，请及时购买。");

                        // The null check comes first because getPrescriptionStatus returns a boxed
                        // value, and comparing null with an int literal would throw on unboxing.
                        // Only statuses 2, 4, 5, 6 and 8 trigger the seal request. For the rest
                        // ivSign keeps the visibility the layout gives it.
                        if (prescriptionDetailEntity.getPrescriptionStatus() != null && (prescriptionDetailEntity.getPrescriptionStatus() == 2 || prescriptionDetailEntity.getPrescriptionStatus() == 4 ||
                                prescriptionDetailEntity.getPrescriptionStatus() == 5 || prescriptionDetailEntity.getPrescriptionStatus() == 6 || prescriptionDetailEntity.getPrescriptionStatus() == 8)) {
                            // 查询互联网医院配置，显示其签章图片
                            ApiFactory.BASIC_API_SERVICE.queryOnlineHospitalByCode(prescriptionDetailEntity.getOnlineHospitalCode()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponse<OnlineHospitalConfig>() {
                                @Override
                                public void onSuccess(OnlineHospitalConfig onlineHospitalConfig) {
                                    super.onSuccess(onlineHospitalConfig);
                                    // The seal is shown only when NotNull accepts the image URL.
                                    // Otherwise it is hidden, so a hospital without an image
                                    // leaves no empty frame.
                                    if (NotNull.isNotNull(onlineHospitalConfig.onlineHospitalImgUrl)) {
                                        ivSign.setVisibility(View.VISIBLE);
                                        GlideUtil.loadImage(PrescriptionDetailActivity.this, onlineHospitalConfig.onlineHospitalImgUrl, ivSign, -1, -1);
                                    } else {
                                        ivSign.setVisibility(View.GONE);
                                    }
                                }

                                @Override
                                public void onError(String error) {
                                    // The loading dialog was already dismissed by the outer
                                    // success handler. Here the only visible effect is the toast
                                    // with the error text.
                                    super.onError(error);
                                    dismissDialog();
                                    ToastUtil.showToast(PrescriptionDetailActivity.this, error);
                                }
                            });

                        }
                    }

                    @Override
                    public void onError(String error) {
                        super.onError(error);
                        dismissDialog();
                        ToastUtil.showToast(PrescriptionDetailActivity.this, error);
                    }
                });
    }

    /**
     * 倒计时初始化
     */

    private void initTimeDown(PrescriptionDetailEntity prescriptionDetailEntity) {
        long time = prescriptionDetailEntity.getApproveTime() + 24 * 60 * 60 * 1000;
        timeDownTv.setData(time);
    }

    /**
     * Package-private, unlike the other views. It is assigned in initViewId and made visible only
     * by the seal response.
     */
    ImageView ivSign;

    /**
     * 处方状态展示初始化
     */

    private void initPrescriptionStatus(PrescriptionDetailEntity prescriptionDetailEntity) {

        // Without a status nothing below runs: the buy bar, its click listener, the purchase
        // countdown and the stamp keep their previous state. The later switch unboxes the status,
        // so this early return also avoids an exception on null.
        if (prescriptionDetailEntity.getPrescriptionStatus() == null) {
            return;
        }
        // Status 5 hides the whole buy bar. Status 2 shows the countdown with the buy label.
        // Status 6 hides the countdown and picks the pay or renew label from isPay. Every other
        // status shows the renew label. For example, status 6 with isPay 1 shows the renew label
        // and no countdown.
        if (prescriptionDetailEntity.getPrescriptionStatus() == 5) { //已作废
            toBuy.setVisibility(View.GONE);
            llTimeDown.setVisibility(View.GONE);
        } else {
            toBuy.setVisibility(View.VISIBLE);
            //去购买逻辑
            if (prescriptionDetailEntity.getPrescriptionStatus() == 2) {
                llTimeDown.setVisibility(View.VISIBLE);
                btBuy.setText("去购买");
            } else {
                if (prescriptionDetailEntity.getPrescriptionStatus() == 6) {
                    llTimeDown.setVisibility(View.GONE);
                    if (prescriptionDetailEntity.getIsPay() == 0) {
                        btBuy.setText("去支付");
                    } else {
                        btBuy.setText("复诊续方");
                    }
                } else {
                    llTimeDown.setVisibility(View.GONE);
                    btBuy.setText("复诊续方");
                }
            }

        }
        // The listener is attached for every non-null status, including 5, where toBuy is hidden
        // and the button cannot be reached.
        btBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Intent intent = new Intent();
                // The click branches on the same status values as the button label above. Status 2
                // opens pharmacy selection, 6 opens the prescription's order to pay when isPay is 0
                // (as the prescription list's 去支付 does) and the doctor page otherwise, and any
                // other status opens the doctor page.
                if (prescriptionDetailEntity.getPrescriptionStatus() == 2) {
                    try {
                        intent.setClass(PrescriptionDetailActivity.this, Class.forName("com.garneno.kingpharmacist.ui.activity.ChosePharmacyActivity"));
                        // The extra named prescriptionOnlineId carries the prescription code
                        // string, not the int id. The empty-string prefix turns the value into a
                        // String, so a null code arrives as "null".
                        intent.putExtra("prescriptionOnlineId", "" + prescriptionOnlineCode);
                        intent.putExtra("patientId", "" + prescriptionDetailEntity.getPatientId());
                        intent.putExtra("onlineHospitalImgUrl", prescriptionDetailEntity.getImgUrl());
                        intent.putExtra("distributorId", prescriptionDetailEntity.distributorId);
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else if (prescriptionDetailEntity.getPrescriptionStatus() == 6) {
                    try {
                        if (prescriptionDetailEntity.getIsPay() != 0) {
                            intent = new Intent(PrescriptionDetailActivity.this, Class.forName("com.garneno.kingpharmacist.BrowserActivity"));
                            // The doctor page URL is DOCTOR_INDEX_ followed directly by the
                            // partner id, then "&source=" with a fixed label. The constant must
                            // therefore end where the partner id value belongs.
                            intent.putExtra("url", CommonUrlConstants.DOCTOR_INDEX_ + prescriptionDetailEntity.getPartnerId() + "&source=卡片列表");
                        } else {
                            intent = new Intent(PrescriptionDetailActivity.this, Class.forName("com.teldanix.shopmodule.ui.order.OrderDetailActivity"));
                            // The order id is sent as a String under orderCode, and tabIndex 0
                            // selects the first tab of the order screen.
                            intent.putExtra("orderCode", "" + prescriptionDetailEntity.getOrderId());
                            intent.putExtra("tabIndex", 0);
                        }
                    } catch (ClassNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // This branch catches every Exception, not just ClassNotFoundException, so any
                    // failure while building the intent is only printed.
                    try {
                        intent = new Intent(PrescriptionDetailActivity.this, Class.forName("com.garneno.kingpharmacist.BrowserActivity"));
                        intent.putExtra("url", CommonUrlConstants.DOCTOR_INDEX_ + prescriptionDetailEntity.getPartnerId() + "&source=卡片列表");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                startActivity(intent);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        //初始化失效时间倒计时
        initTimeDownBuy(prescriptionDetailEntity);
        // The status is unboxed here, which the null return at the top of the method guards.
        // Statuses 1, 7, 9 and any unlisted value leave the stamp view as it was.
        switch (prescriptionDetailEntity.getPrescriptionStatus()) {
            case 1:
                break;
            case 2:
                prescriptionStatus.setVisibility(View.GONE);
                tvRight.setVisibility(isShowPrescription ? View.VISIBLE : View.GONE);
                // Confirming the void dialog sends the cancel request with the prescription code.
                // On success it toasts, posts RecipeInvalidSuccessMessageEvent for any EventBus
                // subscriber and finishes without setting a result. On error it only toasts, and
                // the screen stays open.
                tvRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        ToVoidDialog toVoidDialog = new ToVoidDialog(PrescriptionDetailActivity.this, 80);
                        toVoidDialog.setTvNoSave(R.string.cancel);
                        toVoidDialog.setTvNotice(R.string.to_void_text);
                        toVoidDialog.setTvSure(R.string.to_void);
                        toVoidDialog.setTvSureColor(R.color.c_D34747);
                        toVoidDialog.setTvSureStyle(true);
                        toVoidDialog.show();
                        toVoidDialog.setOnSelectCallBack(selected -> {
                            if (selected) {
                                initShowDialog();
                                showLoadingDialog(PrescriptionDetailActivity.this);
                                ApiFactory.BASIC_API_SERVICE.cancelPrescription(prescriptionOnlineCode).subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new HttpResponse<Object>() {
                                            @Override
                                            public void onSuccess(Object s) {
                                                super.onSuccess(s);
                                                dismissDialog();
                                                ToastUtil.showToast(PrescriptionDetailActivity.this, "作废成功!");
                                                // The event is posted before finish so subscribers
                                                // such as list screens get it while this screen
                                                // still exists. Its handling lives in those
                                                // subscribers.
                                                EventBus.getDefault().post(new RecipeInvalidSuccessMessageEvent());
                                                finish();
                                            }

                                            @Override
                                            public void onError(String error) {
                                                super.onError(error);
                                                dismissDialog();
                                                ToastUtil.showToast(PrescriptionDetailActivity.this, error);
                                            }
                                        });
                            }
                        });
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                tvRight.setVisibility(View.GONE);
                break;
            // Statuses 3, 4 and 5 each show the stamp with a fixed background and change nothing
            // else.
            case 3:
                prescriptionStatus.setVisibility(View.VISIBLE);
                prescriptionStatus.setBackground(getResources().getDrawable(R.mipmap.chapter_userd));
                break;
            case 4:
                prescriptionStatus.setVisibility(View.VISIBLE);
                prescriptionStatus.setBackground(getResources().getDrawable(R.mipmap.chapter_invalid));
                break;
            case 5://已作废
                prescriptionStatus.setVisibility(View.VISIBLE);
                prescriptionStatus.setBackground(getResources().getDrawable(R.mipmap.chapter_to_void));
                break;
            // For status 6, isPay 0 shows the same stamp as status 3 and hides tvPay. A non-zero
            // isPay shows the pay stamp and tvPay.
            case 6:
                prescriptionStatus.setVisibility(View.VISIBLE);
                if (prescriptionDetailEntity.getIsPay() == 0) {
                    prescriptionStatus.setBackground(getResources().getDrawable(R.mipmap.chapter_userd));
                } else {
                    prescriptionStatus.setBackground(getResources().getDrawable(R.mipmap.chapter_pay));
                }
                if (prescriptionDetailEntity.getIsPay() == 0) {
                    tvPay.setVisibility(View.GONE);
                } else {
                    tvPay.setVisibility(View.VISIBLE);
                }
                break;
            case 7:
                break;
            // Status 8 reuses the status-3 stamp and turns tvPay into a cancelled-order note. The
            // #99 alpha byte is 153 of 255, drawing black at about 60% opacity.
            case 8: //订单已取消
                prescriptionStatus.setVisibility(View.VISIBLE);
                prescriptionStatus.setBackground(getResources().getDrawable(R.mipmap.chapter_userd));
                tvPay.setVisibility(View.VISIBLE);
                tvPay.setText("订单已取消");
                tvPay.setTextColor(Color.parseColor("#99000000"));
                break;
            case 9:
                break;
        }
    }

    /**
     * The expiry is one day after approval: 24 * 60 * 60 * 1000 = 86,400,000 ms. This fits in an
     * int before it is added to the long approve time. For example, an approve time of 1,000 ms
     * gives an expiry of 86,401,000 ms.
     */
    private void initTimeDownBuy(PrescriptionDetailEntity prescriptionDetailEntity) {

        long time = prescriptionDetailEntity.getApproveTime() + 24 * 60 * 60 * 1000;
        timeDownTvBuy.setData(time);
        // The finish callback does nothing, so reaching zero changes no button or status here. Any
        // effect of expiry comes from the next server refresh.
        timeDownTvBuy.addTimeChange(new AddTimeChangeListener() {
            @Override
            public void addTimeChange(boolean isFinish) {
            }
        });
    }

    private void initShowDialog() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Tracing starts before super.onCreate so the creation work done by the base class is
     * measured. The end marker follows once it returns.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * This and the lifecycle methods below only wrap the superclass call with performance-tracing
     * hooks and add no screen behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    /**
     * Left empty because the data is loaded and bound in onResume through initGetNetDate.
     */
    @Override
    public void setDataToView() {
    }
}
