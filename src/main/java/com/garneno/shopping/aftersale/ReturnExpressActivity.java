/*
 * Lets the user enter a return courier and tracking number for each package of an after-sale
 * order, then submits them. initPresenter loads the packages and the courier list for the order
 * number taken from the intent. It hands the package list to ReturnExpressListAdapter, which
 * writes the user's choices into those same beans. On submit, onClick validates every package and
 * postSubmit sends the edited list. A successful reply opens RefundSuccessActivity as a return
 * (type 0) before this screen closes.
 */
package com.garneno.shopping.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.RefundExpressModel;
import com.garneno.support.http.api.order_api.RefundSuccessModel;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

// 申请退货
public class ReturnExpressActivity extends BaseActivity {

    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);
    private String afterOrderNumber;
    private RecyclerView rv_list;
    private Button btn_submit;
    private RefundExpressModel refundExpressModel;
    private ReturnExpressListAdapter adapter;

    /**
     * The adapter reads the courier list through this getter when building its picker; it returns
     * null until the load in initPresenter succeeds.
     */
    public RefundExpressModel getRefundExpressModel() {
        return refundExpressModel;
    }

    @Override
    protected void initData() throws NullPointerException{
        afterOrderNumber = getIntent().getStringExtra("AFTER_ORDER_ID");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_return_express;
    }

    @Override
    protected void initView() {
        initTitle(2, -1);
        setTitleText("申请退货");
        dividerLine.setVisibility(View.GONE);
        rv_list = (RecyclerView) findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(this));
        // A transparent 10dp divider, also drawn after the last item, spaces the package cards
        // apart.
        rv_list.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .color(getResources().getColor(R.color.trans))
                .size(DensityUtil.dip2px(10.0F))
                .showLastDivider()
                .build());
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        // The tips string resource holds HTML markup, so it is parsed rather than set as plain
        // text.
        tv_tips.setText(Html.fromHtml(getResources().getString(R.string.after_sale_tips)));
        btn_submit = (Button) findViewById(R.id.btn_submit);
    }

    private TextView tv_tips;

    @Override
    protected void initListener() {
        btn_submit.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        // http获取物流信息
        showDialog();
        Call<RefundExpressModel> call = api.getRefundExpress(afterOrderNumber);
        // Every callback path closes the dialog opened above.
        call.enqueue(new JztNetCallback<RefundExpressModel>().setJztNetExecute(new JztNetExecute<RefundExpressModel>() {
            @Override
            public void onSuccess(Call call, Response<RefundExpressModel> response, int FLAG) throws Exception {
                delDialog();
                refundExpressModel = response.body();
                // The adapter keeps the list it is given, so edits made in the rows land in these
                // beans, and those beans are what submit later sends.
                adapter = new ReturnExpressListAdapter(ReturnExpressActivity.this, refundExpressModel.getData().getReturnExpressList());
                rv_list.setAdapter(adapter);
                returnExpressList = new ArrayList<>();
            }

            @Override
            public void onFailure(Call call, Throwable t, int FLAG) {
                delDialog();
            }

            @Override
            public void onSpecial(Response<RefundExpressModel> response, int exception, int FLAG) {
                delDialog();
            }
        }).build());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_submit) {
            // adapter stays null until the load succeeds, and a null list leads to the
            // incomplete-information toast.
            returnExpressList = adapter != null ? adapter.getData() : null;
            if (returnExpressList != null && returnExpressList.size() > 0) {
                // Stops at the first gap, checking the courier before the number. For example, if
                // package 2 has a courier but no number, the toast asks for 包裹2's tracking number
                // and nothing is sent.
                for (int j = 0; j < returnExpressList.size(); j++) {
                    if(TextUtils.isEmpty(returnExpressList.get(j).getReturnExpressCompanyId())){
                        ToastUtil.showToast("请选择包裹" + (j + 1) + "的回寄快递");
                        return;
                    }
                    if(TextUtils.isEmpty(returnExpressList.get(j).getReturnExpressNo())){
                        ToastUtil.showToast("请输入包裹" + (j + 1) + "的快递单号");
                        return;
                    }
                }
                postSubmit();
            } else {
                ToastUtil.showToast("请完整填写回寄信息");
            }
        }
    }

    private List<RefundExpressModel.DataBean.ReturnExpressListBean> returnExpressList;

    // 提交
    public void postSubmit() {
        showDialog();
        // DataBean is an inner class of RefundExpressModel, so an outer instance is created only
        // to construct it; the list is the only field set on the request body.
        RefundExpressModel.DataBean reqBody = new RefundExpressModel().new DataBean();
        reqBody.setReturnExpressList(returnExpressList);
        Call<RefundSuccessModel> call = api.postRefundExpressSubmit(afterOrderNumber, reqBody);
        call.enqueue(new JztNetCallback<RefundSuccessModel>().setJztNetExecute(new JztNetExecute<RefundSuccessModel>() {
            @Override
            public void onSuccess(Call call, Response<RefundSuccessModel> response, int FLAG) throws Exception {
                delDialog();
                Bundle b = new Bundle();
                b.putSerializable("RefundSuccessModel", response.body().getData());
                // Type 0 makes the success screen show the return layout, and the response data
                // travels in the bundle under the key that screen reads. finish() removes this
                // form from the back stack.
                startActivity(new Intent(ReturnExpressActivity.this, RefundSuccessActivity.class).putExtra("type",0).putExtras(b));
                finish();
            }

            @Override
            public void onFailure(Call call, Throwable t, int FLAG) {
                delDialog();
            }

            @Override
            public void onSpecial(Response<RefundSuccessModel> response, int exception, int FLAG) {
                delDialog();
            }
        }).build());
    }
}
