/*
 * Shows one after-sale service order. The intent supplies the order number and application type.
 * initPresenter fetches the detail through OrderHttpApi.getRefundDetial, and the success callback
 * stores it in refundDetialModel. initGoods then fills the text rows and goods list, and
 * setOrderStatus draws the three-step progress bar. refundDetialModel stays null until that
 * callback runs, which is why the description click checks it before opening
 * RefundScheduleActivity.
 */
package com.garneno.shopping.aftersale;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.shopping.R;
import com.garneno.shopping.order.orderdetail.OrderTitleViewUtils;
import com.garneno.shopping.order.orderdetail.TitleBean;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.order_api.AfterOrderListModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.RefundDetialModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.support.utils.StringUtils;
import com.garneno.utilsmodule.NumberUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class RefundDetialActivity extends BaseActivity {

    private LinearLayout ll_goods_return_type;
    private TextView tv_goods_return_type;
    private LinearLayout ll_goods;
    private TextView tv_tips;
    private TextView tv_pharmacy_name;//商家名
    private TextView tv_total_price;//商品总价
    private Button btn_to_service;
    private TextView tv_no;
    private TextView tv_copy_no;
    private TextView tv_time;
    private TextView tv_type;
    private TextView tv_money_return_type;
    private TextView tv_reason;
    private TextView tv_des;
    private LinearLayout ll_order_logistics;

    private RefundDetialModel refundDetialModel;
    private String afterOrderNumber;
    /**
     * Sent to the server unchanged as the "type" request parameter; it is 0 when the intent
     * carries no "type" extra.
     */
    private int type;//申请类型 0 退货 1 退款

    /**
     * Built once per activity instance from the shared Retrofit client and reused for the detail
     * request.
     */
    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);

    @Override
    protected void initData() throws NullPointerException {
        // Null when the launching intent has no AFTER_ORDER_ID extra; the request in initPresenter
        // still sends whatever value is here.
        afterOrderNumber = getIntent().getStringExtra("AFTER_ORDER_ID");
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_refund_detial;
    }

    @Override
    protected void initView() {
        initTitle(2, -1);
        setTitleText("服务单详情");

        tv_goods_return_type = findViewById(R.id.tv_goods_return_type);
        ll_goods_return_type = findViewById(R.id.ll_goods_return_type);

        ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_pharmacy_name = (TextView) findViewById(R.id.tv_pharmacy_name);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        btn_to_service = (Button) findViewById(R.id.btn_to_service);
        tv_no = (TextView) findViewById(R.id.tv_no);
        tv_copy_no = (TextView) findViewById(R.id.tv_copy_no);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_type = (TextView) findViewById(R.id.tv_type);
        tv_money_return_type = (TextView) findViewById(R.id.tv_money_return_type);
        tv_reason = (TextView) findViewById(R.id.tv_reason);
        tv_des = (TextView) findViewById(R.id.tv_des);
        ll_order_logistics = (LinearLayout) findViewById(R.id.ll_order_logistics);
        // The tips string resource is parsed as HTML so markup inside it renders as styled text.
        tv_tips.setText(Html.fromHtml(getResources().getString(R.string.after_sale_tips)));
    }

    /**
     * Builds the three-step progress bar (submit, review, done) from the after-sale status and
     * puts it in ll_order_logistics. Only the icons, text colors and the two connector colors
     * differ between the two branches.
     */
    public void setOrderStatus(long status) {
        View mView;
        List<TitleBean> titleBeanList = new ArrayList();
        // Statuses 4 and 6 light all three steps and mark the final step with the large icon. Both
        // connector colors are white.
        if (status == 4 || status == 6) {
            TitleBean titleBean1 = new TitleBean("提交申请", R.color.base_color_special_text, R.drawable.progress_light_icon);
            titleBeanList.add(titleBean1);
            TitleBean titleBean2 = new TitleBean("审核中", R.color.base_color_special_text, R.drawable.progress_light_icon);
            titleBeanList.add(titleBean2);

            TitleBean titleBean3 = new TitleBean("完成    ", R.color.base_color_special_text, R.drawable.progress_light_icon_big);
            titleBeanList.add(titleBean3);
            Integer color[] = {R.color.white, R.color.white};
            mView = OrderTitleViewUtils.getTitleView(this, 0, "", "", titleBeanList, color);
            // Clearing the container first means a repeated call replaces the bar rather than
            // adding a second one.
            ll_order_logistics.removeAllViews();
            ll_order_logistics.addView(mView);
        } else {
            TitleBean titleBean1 = new TitleBean("提交申请", R.color.base_color_special_text, R.drawable.progress_light_icon);
            titleBeanList.add(titleBean1);
            TitleBean titleBean2 = new TitleBean("审核中", R.color.base_color_special_text, R.drawable.progress_light_icon_big);
            titleBeanList.add(titleBean2);

            TitleBean titleBean3 = new TitleBean("完成    ", R.color.base_color_common_text, R.drawable.progress_gray_icon);
            titleBeanList.add(titleBean3);
            Integer color[] = {R.color.white, R.color.order_status_line};
            mView = OrderTitleViewUtils.getTitleView(this, 0, "", "", titleBeanList, color);
            ll_order_logistics.removeAllViews();
            ll_order_logistics.addView(mView);
        }
    }

    /**
     * Called only from the request's success callback and reads refundDetialModel.getData()
     * throughout, so it depends on that response having data.
     */
    private void initGoods() {
        tv_pharmacy_name.setText(refundDetialModel.getData().getPharmacyName());
        tv_total_price.setText("¥ " + NumberUtils.subTwoAfterDotF(refundDetialModel.getData().getBothAmount()));
        // Prepends a bold dark label to the server's remark; the combined string is parsed as
        // HTML.
        Spanned des = Html.fromHtml("<strong><font color=#333333>售后申请进度：</font></strong>" + refundDetialModel.getData().getAfterSaleRemark());
        tv_des.setText(des);
        tv_no.setText(refundDetialModel.getData().getAfterOrderNumber());
        tv_time.setText(refundDetialModel.getData().getCreateTime());
        // afterOrderType 1 shows 退款, and every other value, including 0, shows 退货.
        tv_type.setText(refundDetialModel.getData().getAfterOrderType() == 1 ? "退款" : "退货");
        tv_reason.setText(refundDetialModel.getData().getAfterReason());
        tv_money_return_type.setText(refundDetialModel.getData().getRefundMethodStr());

        // TextUtils.isEmpty treats null and "" alike, so the return-method row is hidden in both
        // cases.
        if (TextUtils.isEmpty(refundDetialModel.getData().getReturnMethodStr())) {
            ll_goods_return_type.setVisibility(View.GONE);
        } else {
            ll_goods_return_type.setVisibility(View.VISIBLE);
            tv_goods_return_type.setText(refundDetialModel.getData().getReturnMethodStr());
        }

        // Running sum of each item's total price; it decides the final total text.
        float totalPrice = 0f;
        // Removing old rows first keeps a reload from duplicating the goods list.
        ll_goods.removeAllViews();
        for (int i = 0; i < refundDetialModel.getData().getItemList().size(); i++) {
            AfterOrderListModel.DataBean.ItemListBean goods = refundDetialModel.getData().getItemList().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_good, null);
            ImageView ivGoodsImg = view.findViewById(R.id.iv_goods_img);

            TextView tvGoodsName = view.findViewById(R.id.tv_goods_name);
            TextView tvGoodsNum = view.findViewById(R.id.tv_goods_num);
            TextView tvGoodsSpec = view.findViewById(R.id.tv_goods_spec);
            TextView tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
            // The prescription badge shows only when prescriptionType is exactly 1.
            view.findViewById(R.id.ll_rx).setVisibility(goods.getPrescriptionType() == 1 ? View.VISIBLE : View.GONE);

            GlideHelper.setImage(ivGoodsImg, goods.getAttachUrl());
            tvGoodsName.setText(goods.getItemName());
            tvGoodsNum.setText("x" + goods.getItemQuantity());
            tvGoodsSpec.setText("规格：" + goods.getItemSpec());
            tvGoodsPrice.setText("¥ " + NumberUtils.subTwoAfterDotF(goods.getItemUnitPrice()));
            totalPrice += goods.getItemTotalPrice();
            ll_goods.addView(view);
        }
        // Replaces the text set from getBothAmount above with the summed item totals. For example,
        // items with totals 12.5 and 7.5 pass 20.0 to NumberUtils.subTwoAfterDotF.
        tv_total_price.setText("¥ " + NumberUtils.subTwoAfterDotF(totalPrice));
    }

    @Override
    protected void initListener() {
        btn_to_service.setOnClickListener(this);
        tv_copy_no.setOnClickListener(this);
        tv_des.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        // The id checks are independent ifs; each view id matches at most one of them.
        if (id == R.id.btn_to_service) {
            HlyjManager.getInstance().toHlyjH5(this);
        }
        if (id == R.id.tv_copy_no) {
            //复制编号
            StringUtils.copyClipboard(this, tv_no.getText().toString());
        }
        // Ignored until the detail has loaded. The next screen gets the same order number, with
        // the server's afterOrderType in place of this screen's intent type.
        if (id == R.id.tv_des && refundDetialModel != null) {
            startActivity(new Intent(this, RefundScheduleActivity.class)
                    .putExtra("AFTER_ORDER_ID", afterOrderNumber).putExtra("type",refundDetialModel.getData().getAfterOrderType()));
        }
    }

    @Override
    protected void initPresenter() {
        showDialog();
        // The public parameter map gets a single extra key, "type", holding the int as text; for
        // example, type 1 is sent as "1".
        Call<RefundDetialModel> call = api.getRefundDetial(afterOrderNumber, PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type"), Arrays.asList(type + "")));
        call.enqueue(new JztNetCallback<RefundDetialModel>().setJztNetExecute(new JztNetExecute<RefundDetialModel>() {
            @Override
            public void onSuccess(Call call, Response<RefundDetialModel> response, int flag) throws Exception {
                // The loading dialog opened above is dismissed on all three callback paths.
                delDialog();
                refundDetialModel = response.body();
                initGoods();
                // The progress bar is drawn after the text fields, from the same response.
                setOrderStatus(refundDetialModel.getData().getAfterSaleStatus());
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();
            }

            @Override
            public void onSpecial(Response<RefundDetialModel> response, int type, int flag) {
                delDialog();
            }
        }).build());
    }
}
