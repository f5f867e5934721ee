/*
 * Lists the progress records of one after-sale order. The intent supplies the order number and
 * type. initPresenter requests the schedule and switches the DefaultLayout between states by
 * outcome: 50 while requesting, 4 for no records, 2 on failure, 1 on the special response. On
 * success it hides that layout and builds the list. Tapping the default layout calls initPresenter
 * again, so each retry re-requests and, on success, builds a fresh adapter.
 */
package com.garneno.shopping.aftersale;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.RefundScheduleModel;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.zhy.adapter.recyclerview.wrapper.HeaderAndFooterWrapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RefundScheduleActivity extends BaseActivity {
    private RecyclerView rv_list;
    private ScheduleListAdapter adapter;
    HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    private DefaultLayout layout_def;//默认样式布局
    private RefundScheduleModel refundScheduleModel;
    private String afterOrderNumber;
    /**
     * Sent unchanged as the "type" request parameter; it is 0 when the intent lacks the extra.
     */
    private int type;//申请类型 0 退货 1 退款

    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);

    @Override
    protected void initData() throws NullPointerException {
        afterOrderNumber = getIntent().getStringExtra("AFTER_ORDER_ID");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_refund_schedule;
    }

    /**
     * Passes the state code and visibility straight through to the DefaultLayout found in
     * initView, so it must not run before initView.
     */
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView() {
        initTitle(2, -1);
        setTitleText("取消/退款进度");
        layout_def = (DefaultLayout) findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                // Every tap on the default layout, whatever its id, retries the whole request.
                initPresenter();
            }
        });
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // With no item animator, RecyclerView skips change animations for this list.
        rv_list.setItemAnimator(null);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {
        // Shown before the request is sent and replaced by one of the outcome states in the
        // callbacks.
        showDefaultLayout(50, true);
        Call<RefundScheduleModel> call = api.getRefundSchedule(afterOrderNumber, PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type"), Arrays.asList(type + "")));
        call.enqueue(new JztNetCallback<RefundScheduleModel>().setJztNetExecute(new JztNetExecute<RefundScheduleModel>() {
            @Override
            public void onSuccess(Call call, Response<RefundScheduleModel> response, int flag) throws Exception {
                delDialog();
                refundScheduleModel = response.body();
                // A fresh list is filled instead of using the server list directly. A response
                // without data therefore leaves it empty and falls to state 4.
                List<RefundScheduleModel.DataBean.SrvAftersaleProgressDOListBean> list = new ArrayList<>();
                if (refundScheduleModel.getData() != null)
                    list.addAll(refundScheduleModel.getData().getSrvAftersaleProgressDOList());
                if (list == null || list.isEmpty()) {
                    showDefaultLayout(4, true);
                } else {
                    // -1 with false hides the default layout so the list underneath is visible.
                    showDefaultLayout(-1, false);
                    setListAdapter(list);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                showDefaultLayout(2, true);
            }

            @Override
            public void onSpecial(Response<RefundScheduleModel> response, int type, int flag) {
                showDefaultLayout(1, true);
            }
        }).build());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Builds a new adapter each time it is called. The header shows the order number and
     * after-sale status description from refundScheduleModel, so that model must already hold
     * data.
     */
    public void setListAdapter(List<RefundScheduleModel.DataBean.SrvAftersaleProgressDOListBean> list) {
        adapter = new ScheduleListAdapter(this, list);
        View headView = LayoutInflater.from(this).inflate(R.layout.head_schedule, null, false);
        TextView tv_order_id = headView.findViewById(R.id.tv_order_id);
        TextView tv_status = headView.findViewById(R.id.tv_status);

        tv_order_id.setText(refundScheduleModel.getData().getOrderNumber());
        tv_status.setText(refundScheduleModel.getData().getAfterSaleStatusDesc());

        LinearLayout footView = new LinearLayout(this);
        footView.setBackgroundColor(getResources().getColor(R.color.trans));
        // Footer is a transparent spacer 15 dip tall, converted to pixels by DensityUtil.dip2px.
        footView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(15)));

        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The wrapper adds the header and footer positions around the adapter's rows and is what
        // the RecyclerView actually displays.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(adapter);
        mHeaderAndFooterWrapper.addHeaderView(headView);
        mHeaderAndFooterWrapper.addFootView(footView);
        rv_list.setAdapter(mHeaderAndFooterWrapper);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }

    /**
     * Only valid after setListAdapter has run, because mHeaderAndFooterWrapper is created there.
     */
    public void notifyList() {
        mHeaderAndFooterWrapper.notifyDataSetChanged();
    }
}
