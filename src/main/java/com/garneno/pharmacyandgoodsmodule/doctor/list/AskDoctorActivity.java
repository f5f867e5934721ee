/*
 * Shows the pharmacist consultation screen. It records a view event, fills a fixed service text,
 * and wires three buttons: one to an in-app customer-service page, one to a routed
 * video-consultation screen and one to a routed web page. AskDoctorPresenter fetches the service
 * hours and hands them back through setData, followed by loadFinish, which stops the refresh
 * spinner. A pull-to-refresh reruns the same fetch through the presenter created in initPresenter,
 * so that field must be set before any refresh arrives.
 */
package com.garneno.pharmacyandgoodsmodule.doctor.list;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

public class AskDoctorActivity extends BaseActivity implements AskDoctorContract.View, VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener {
    private VerticalSwipeRefreshLayout mRefresh;
    private TextView tv_doctor_code;
    private TextView tv_doctor_detail;
    private TextView tv_doctor_cs;
    private TextView tv_doctor_detail_wz;
    private TextView tv_doctor_wz;
    private AskDoctorPresenter dPresenter;

    @Override
    protected void initData() throws NullPointerException {
        // The event is recorded only when the tracker singleton exists; each click handler below
        // uses the same check.
        if(ZhugeUtils.getInstance()!=null){
            ZhugeUtils.getInstance().eventTrack("问好药师",null,null);
        }
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_doctor_ask;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_doctor_list);
        mRefresh = findViewById(R.id.sr_doctor);
        tv_doctor_code = findViewById(R.id.tv_doctor_code);
        tv_doctor_detail = findViewById(R.id.tv_doctor_detail);
        tv_doctor_cs = findViewById(R.id.tv_doctor_cs);
        tv_doctor_detail_wz = findViewById(R.id.tv_doctor_detail_wz);
        tv_doctor_wz = findViewById(R.id.tv_doctor_wz);
        // Cleared so the service-hours line stays empty until setData fills it from the server
        // response.
        tv_doctor_detail_wz.setText("");

        // Displayed service count is derived from digits of the current time
        String num = System.currentTimeMillis() + "";
        // Takes the tenth- through sixth-from-last digits, so a millisecond string ending in
        // 1234567890 yields "12345". Adding 10000 turns that into 22345, so the shown value lies
        // between 10000 and 109999.
        num = num.substring(num.length() - 10, num.length() - 5);
        num = (Long.parseLong(num) + 10000) + "";

        tv_doctor_detail.setText("已服务" + num + "次\n服务时间 9:00-20:00");
    }

    @Override
    protected void initListener() {
        mRefresh.setVerticalOnPullRefreshListener(this);
        tv_doctor_cs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().eventTrack("点击咨询",null,null);
                }
                HlyjManager.getInstance().toHlyjH5(getViewSelf());
            }
        });
        tv_doctor_wz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().eventTrack("点击问诊",null,null);
                }
                // The router result is cast to Intent and started at once; getViewSelf supplies
                // this activity as the context.
                startActivity((Intent) Router.invoke(getViewSelf(), "melralia://jzt.jump.com/toVideoDoctor"));
            }
        });
        tv_doctor_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The routed web screen receives its title and page address as the "title" and
                // "url" extras.
                startActivity(((Intent) Router.invoke(AskDoctorActivity.this, "melralia://jzt.jump.com/web")).putExtra("title", "药师微信").putExtra("url", "https://cms.example/cmsn/pharmacistInfo"));
            }
        });

    }

    @Override
    protected void initPresenter() {
        dPresenter = new AskDoctorPresenter(this);
        dPresenter.startGetData();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onRefresh() {
        // The spinner is hidden right away rather than after the request; loadFinish hides it
        // again when the request ends.
        mRefresh.setRefreshing(false);
        dPresenter.startGetData();
    }

    @Override
    public void onPullDistance(int distance) {

    }

    @Override
    public void setData(String serveTime) {
        // Reached only after a successful response; on failure or a special response the earlier
        // text stays.
        tv_doctor_detail_wz.setText("服务时间\n" + serveTime);
    }

    @Override
    public void loadFinish() {
        mRefresh.setRefreshing(false);
        delDialog();
    }
}
