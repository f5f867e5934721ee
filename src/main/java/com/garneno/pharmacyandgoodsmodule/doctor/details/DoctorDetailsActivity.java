/*
 * Shows a doctor's details screen from the record passed in the "doctor_info" intent extra.
 * initView reads that record, shows or hides the queue-length line, and enables the video button
 * only for doctors with status "1". initPresenter creates DoctorPresenter with the doctor id,
 * hands it the record, and starts comment loading. The presenter then calls back through
 * setAdapter, toUserAttr or toUserList. A click on the video button runs, via the login helper, an
 * event track and the presenter's toUser step, and then shows a dialog.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.details;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.doctor.personattr.UserAttrActivity;
import com.garneno.pharmacyandgoodsmodule.doctor.personattr.UserListActivity;
import com.garneno.support.http.api.doctor_api.DoctorListBean;
import com.garneno.support.http.api.doctor_api.UserListBean;
import com.garneno.support.tracker.ZhugeUtils;
import com.netease.nim.avchatkit.avchatlogin.AVChatLoginUtil;

public class DoctorDetailsActivity extends BaseActivity implements DoctorContract.View {
    private DoctorPresenter dPresenter;
    private TextView tvGoVideo, tvMore, tvQueueNum;
    private RecyclerView rvComment;
    private DoctorListBean.Data doctorBean;
    /**
     * Set only from the doctor record's status; it stays false when no record was passed, so the
     * video button is then disabled.
     */
    private boolean canGo;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_details;
    }

    @Override
    protected void initView() {
        AVChatLoginUtil.getInstance().autoLogin(this);
        initTitle(2, R.string.title_doctor_details);

        rvComment = findViewById(R.id.rc_doctor_details_comment);
        tvGoVideo = findViewById(R.id.tv_doctor_details_toVideo);
        tvMore = findViewById(R.id.tv_doctor_details_more);
        tvQueueNum = findViewById(R.id.tv_doctor_details_queue);

        // When the extra is missing, the layout manager is not set and the queue line keeps its
        // layout default.
        doctorBean = (DoctorListBean.Data) getIntent().getSerializableExtra("doctor_info");
        if (doctorBean != null) {
            rvComment.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false));
            canGo = doctorBean.getStatus().equals("1");
            // Any queue count other than "0" shows the waiting message with that count, e.g. "3"
            // shows 3 people queued; exactly "0" hides the line.
            if (!"0".equals(doctorBean.getQUEUECOUNT())) {
                tvQueueNum.setText(String.format("当前排队%s人,请耐心等候...", doctorBean.getQUEUECOUNT()));
            } else {
                tvQueueNum.setVisibility(View.GONE);
            }
        }

        // The button's colour and enabled state both follow canGo, so a disabled button also looks
        // greyed.
        tvGoVideo.setBackgroundResource(canGo ? R.color.base_color_button_bg_stroke : R.color.base_color_line);
        tvGoVideo.setEnabled(canGo);
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected void initListener() {
        // Only the video button is registered here; onClick filters on its id after the base class
        // handles the click.
        tvGoVideo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.tv_doctor_details_toVideo) {
            toDoSomethingWithLogin(new LoginOnResult() {
                @Override
                protected void todo() {
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("点击立即视频咨询", null, null);
                    }
                    dPresenter.toUser();
                }
            });
            // Called on every click, right after the task is handed to the login helper.
            showDialog(true);
        }
    }

    @Override
    protected void initPresenter() {
        // The doctor id comes from a fresh read of the extra, falling back to "" when it is
        // absent.
        dPresenter = new DoctorPresenter(this, getIntent().getSerializableExtra("doctor_info") == null ? "" :
                ((DoctorListBean.Data) getIntent().getSerializableExtra("doctor_info")).getDoctorid());
        // Passes the field filled in initView, so this relies on initView having already run.
        dPresenter.setDoctorListBean(doctorBean);
        dPresenter.startToGetComment();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void setAdapter(RecyclerView.Adapter val) {
        rvComment.setAdapter(val);
    }

    @Override
    public void toUserAttr() {
        // Opens the user form with the same doctor extra and is_local_user set to true.
        startActivity(new Intent(this, UserAttrActivity.class).
                putExtra("doctor_info", getIntent().getSerializableExtra("doctor_info"))
                .putExtra("is_local_user", true));
    }

    @Override
    public void toUserList(UserListBean b) {
        // Forwards the presenter's user list under "doctor_user_info" along with the same doctor
        // extra.
        startActivity(new Intent(this, UserListActivity.class)
                .putExtra("doctor_user_info", b)
                .putExtra("doctor_info", getIntent().getSerializableExtra("doctor_info")));
    }
}
