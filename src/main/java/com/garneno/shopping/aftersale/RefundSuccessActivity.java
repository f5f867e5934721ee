/*
 * Shows the confirmation screen after an after-sale request is submitted. The screen is filled
 * from a RefundSuccessModel.DataBean and an int type passed in the launching intent. initView
 * reads both, so initData must have filled them first. Type 0 is a goods return and type 1 a
 * refund; for a return, the screen shows either the return-method section or one card per return
 * shipment, built by initExpress. Leaving by the back key or the title's left button finishes the
 * screen and opens the order list with its refresh flag set.
 */
package com.garneno.shopping.aftersale;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.shopping.R;
import com.garneno.shopping.order.orderlist.OrderListActivity;
import com.garneno.support.http.api.order_api.RefundSuccessModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.StringUtils;

public class RefundSuccessActivity extends BaseActivity {

    private int type;
    private RefundSuccessModel.DataBean model;

    @Override
    protected void initData() throws NullPointerException{
        // getExtras() returns null when the intent carries no extras, so the launcher must attach
        // a bundle holding this key; ReturnExpressActivity puts the submit response data under it.
        model = (RefundSuccessModel.DataBean) getIntent().getExtras().getSerializable("RefundSuccessModel");
        // Defaults to 0, the return branch, when the extra is absent.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_refund_success;
    }

    @Override
    protected void initView() {
        initTitle(2, -1, new titleClick() {
            @Override
            public void leftClick() {
                RefundSuccessActivity.this.onBackPressed();
            }

            @Override
            public void rightClick(View v) {

            }
        });
        dividerLine.setVisibility(View.GONE);
        ll_express = (LinearLayout) findViewById(R.id.ll_express);
        btn_to_service = (Button) findViewById(R.id.btn_to_service);
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_copy_no = (TextView) findViewById(R.id.tv_copy_no);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_type = (TextView) findViewById(R.id.tv_type);
        ll_goods_return_type_bar = (LinearLayout) findViewById(R.id.ll_goods_return_type_bar);
        ll_goods_return_type = (LinearLayout) findViewById(R.id.ll_goods_return_type);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_des = (TextView) findViewById(R.id.tv_des);
        // A type other than 0 or 1 matches no case, so section visibility stays as the layout
        // defines it while the common fields below are still filled.
        switch (type) {
            case 0:
                setTitleText("提交成功");
                tv_type.setText("退货");
                ll_express.setVisibility(View.VISIBLE);
                // A null or empty shipment list means no return shipment has been entered yet, so
                // the return-method section shows instead of the express cards.
                if (model.getReturnExpressList() == null || model.getReturnExpressList().size() <= 0) {
                    ll_goods_return_type.setVisibility(View.VISIBLE);
                    ll_express.setVisibility(View.GONE);
                    tv_des.setText("您已成功发起退货申请，请耐心等待商家处理");
                } else {
                    ll_goods_return_type.setVisibility(View.GONE);
                    ll_express.setVisibility(View.VISIBLE);
                    tv_des.setText("您已填写退回商品信息，请等待商家审核");
                    initExpress();
                }
                break;
            case 1:
                setTitleText("申请成功");
                tv_type.setText("退款");
                tv_des.setText("您已成功发起退款申请，请耐心等待商家处理");
                ll_express.setVisibility(View.GONE);
                ll_goods_return_type.setVisibility(View.GONE);
                break;
        }
        tv_no.setText(model.getAfterOrderNumber());
        tv_time.setText(model.getNowTime());
        // The type label carried in the model replaces the one set in the switch.
        tv_type.setText(model.getAfterOrderTypeStr());
        tv_reason.setText(model.getAlfterReason());
    }

    private LinearLayout ll_express;
    private LinearLayout ll_goods_return_type;
    private Button btn_to_service;
    private TextView tv_no, tv_time, tv_type, tv_des, tv_reason, tv_copy_no;
    private LinearLayout ll_goods_return_type_bar;

    /**
     * Rebuilds the express cards from scratch; removing the old views first keeps a repeat call
     * from stacking duplicates. initView calls it only when the list is non-empty.
     */
    public void initExpress() {
        ll_express.removeAllViews();
        if (model.getReturnExpressList().size() > 0) {
            ll_goods_return_type_bar.setVisibility(View.VISIBLE);
        }
        for (int i = 0; i < model.getReturnExpressList().size(); i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.item_express, null);
            TextView tv_express_name_title = (TextView) view.findViewById(R.id.tv_express_name_title);
            TextView tv_express_name = (TextView) view.findViewById(R.id.tv_express_name);
            TextView tv_express_no_title = (TextView) view.findViewById(R.id.tv_express_no_title);
            TextView tv_express_no = (TextView) view.findViewById(R.id.tv_express_no);
            TextView tv_copy_express_no = (TextView) view.findViewById(R.id.tv_copy_express_no);
            // Titles are numbered only when there is more than one shipment: two entries read
            // 回寄快递1 and 回寄快递2, while a single entry reads plain 回寄快递.
            tv_express_name_title.setText("回寄快递" + (model.getReturnExpressList().size() > 1 ? (i + 1) : ""));
            tv_express_name.setText(model.getReturnExpressList().get(i).getReturnExpressCompanyName());
            tv_express_no_title.setText("回寄运单号" + (model.getReturnExpressList().size() > 1 ? (i + 1) : ""));
            tv_express_no.setText(model.getReturnExpressList().get(i).getReturnExpressNo());
            tv_copy_express_no.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each listener captures its own card's number view, so each copy button
                    // copies that card's tracking number.
                    StringUtils.copyClipboard(RefundSuccessActivity.this, tv_express_no.getText().toString());
                }
            });
            ll_express.addView(view);
        }
    }

    @Override
    protected void initListener() {
        // Both views route to onClick below, which branches on the view id.
        btn_to_service.setOnClickListener(this);
        tv_copy_no.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the title's left button end here, so every exit lands on the order
        // list; the static flag is set before the list is started so that it reloads.
        finish();
        OrderListActivity.isRefresh = true;
        Intent intent = (Intent) Router.invoke(this, "melralia://jzt.jump.com/myOrder");
        startActivity(intent);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.btn_to_service) {
            HlyjManager.getInstance().toHlyjH5(this);
        }
        if (i == R.id.tv_copy_no) {
            StringUtils.copyClipboard(this, tv_no.getText().toString());
        }
    }
}
