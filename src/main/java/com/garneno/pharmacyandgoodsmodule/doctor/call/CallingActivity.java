/*
 * Shows the waiting screen while a patient is queued for a doctor consultation, and hands the
 * queue work to CallingPresenter. initData reads the intent extras, initView binds the views and
 * shows placeholder doctor details, and initPresenter passes the extras to the presenter and
 * starts the requests, so it depends on initData having filled those fields. The presenter then
 * pushes doctor details and the queue count back through setDoctor and setCallStatus. The cancel
 * button and the back key both go to the presenter's cancelQueue. A broadcast carrying
 * isCallingFinish=true closes the page, and onDestroy releases the presenter and unregisters that
 * broadcast listener.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.call;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.CustomBroadCast;

/**
 * 排队相关
 */
public class CallingActivity extends BaseActivity implements CallingContract.View,CustomBroadCast.OnCustomBroadCastListener{

    private CallingContract.Presenter iPresenter;// MVP  P层接口
    private View ll_doctor;// 医生信息布局
    private View iv_cancel_call;// 取消按钮
    private ImageView iv_doctor_head;// 医生头像
    private TextView tv_doctor_name, tv_doctor_job,
            tv_doctor_type, tv_call_status;// 医生姓名，职务，类型，排队状态
    private RatingBar rb_evaluate;// 评价 五角星

    private String doctorId = "" ;//医生id
    /**
     * The concatenation turns whatever memberId() returns into a String once, when the activity
     * object is created.
     */
    private String patientid = ""+ SettingsManager.getInstance().memberId();//用户id
    private String patientname = "";//病人姓名
    private String familyId = "" ;//家庭关系id
    /**
     * Stays 5 in fast mode and when no doctor_info extra is present, so the placeholder rating in
     * initView shows five stars.
     */
    private float stars = 5 ;//医生星级
    private boolean isFastQueue = false;//是否快速排队

    /**
     * 初始化页面数据
     */
    @Override
    protected void initData() throws NullPointerException {
        //判断是快速排队
        isFastQueue = getIntent().getBooleanExtra("is_fast_queue",false);
        // In fast mode doctorId and familyId stay "", and the presenter learns the doctor id from
        // the fast-queue response instead.
        if(isFastQueue){
            patientname = getIntent().getStringExtra("doctor_user_name");
        }else{
            DoctorListBean.Data doctorlistBean = (DoctorListBean.Data) getIntent().getSerializableExtra("doctor_info");
            // Without a doctor_info extra every field keeps its default, including an empty
            // patientname.
            if (doctorlistBean != null){
                doctorId = doctorlistBean.getDoctorid();
                stars = doctorlistBean.getStars();
                patientname = getIntent().getStringExtra("doctor_user_name");
                familyId = getIntent().getStringExtra("family_id");
            }
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_call;
    }

    /**
     * 初始化控件
     */
    @Override
    protected void initView() {
        // Registered before any request starts so an isCallingFinish broadcast is not missed;
        // onDestroy unregisters it.
        CustomBroadCast.newInstance().registerAction(this);

        ll_doctor = findViewById(R.id.ll_doctor);
        iv_cancel_call=findViewById(R.id.iv_cancel_call);
        iv_doctor_head = findViewById(R.id.iv_doctor_head);
        tv_doctor_name = findViewById(R.id.tv_doctor_name);
        tv_doctor_job = findViewById(R.id.tv_doctor_job);
        tv_doctor_type = findViewById(R.id.tv_doctor_type);
        tv_call_status = findViewById(R.id.tv_call_status);
        rb_evaluate= findViewById(R.id.rb_evaluate);
        // Placeholder until the doctor request answers; a null url goes to GlideHelper, and stars
        // (5 by default) is applied because it is above 0.
        setDoctor(null,"医生","","",stars);
        // Zero selects the "connecting" text until the presenter reports a queue count.
        setCallStatus(0);
    }

    /**
     * 设置 医生信息
     * @param headUrl 头像 图片url
     * @param drName 姓名
     * @param drJob 职位
     * @param drType 科室医院
     * @param star 星级
     */
    @Override
    public void setDoctor(String headUrl, String drName, String drJob, String drType, float star) {
        GlideHelper.setImageBj(iv_doctor_head,headUrl);
        tv_doctor_name.setText(drName);
        tv_doctor_job.setText(drJob);
        tv_doctor_type.setText(drType);
        // The presenter passes 0 here, so the rating set from the intent extra is kept rather than
        // reset.
        if(star >0){
            rb_evaluate.setStar(star);
        }
        ll_doctor.setVisibility(View.VISIBLE);
    }

    @Override
    public void setCallStatus(int currQueueNum) {
        // The wait estimate is five minutes per person, so 3 gives "当前排队3人，大约等待15分钟……"; zero or a
        // negative count shows the connecting text instead.
        if(currQueueNum>0){
            tv_call_status.setText("当前排队" + currQueueNum + "人，大约等待"
                    + currQueueNum*5 + "分钟……");
        }else{
            tv_call_status.setText("视频连接中……");
        }
    }

    /**
     * 点击事件绑定
     */
    @Override
    protected void initListener() {
        iv_cancel_call.setOnClickListener(this);
    }

    /**
     * 初始化PresenterImp 请求数据
     */
    @Override
    protected void initPresenter() {
        iPresenter =new CallingPresenter(this);// 绑定 v，p层接口
        iPresenter.startToloadData(isFastQueue,doctorId,patientid,patientname,familyId);
    }

    @Override
    public void onBackPressed() {
        // The back key first runs the default back handling, then triggers the cancel button so
        // the presenter can cancel the queue entry on the server.
        super.onBackPressed();
        // 点击返回键时 调用 取消连接
        iv_cancel_call.callOnClick();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_cancel_call) {// 取消
            iPresenter.cancelQueue();
        }
    }

    @Override
    public Activity getViewSelf() {
        return this;
    }

    /**
     * 所有 回掉监听 置空，释放
     */
    @Override
    public void onRelease() {
        // Runs from onDestroy; afterwards iPresenter is null, so any later cancel click has no
        // presenter to call.
        iPresenter.onRelease();// 调用p层  释放接口
        iPresenter = null;// p层接口置空
    }

    /**
     * 结束当前页面
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放
        onRelease();
        CustomBroadCast.newInstance().unRegister(this);
    }

    @Override
    public void onIntentListener(Intent intent) {
        // Other components end this screen by sending a broadcast with this extra set to true; a
        // missing extra counts as false and is ignored.
        boolean isCallingFinish = intent.getBooleanExtra("isCallingFinish",false);
        if(isCallingFinish)
            finish();
    }
}
