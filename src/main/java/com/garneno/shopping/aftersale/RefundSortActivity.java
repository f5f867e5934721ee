/*
 * Lets the user pick between refunding money and returning goods for one order. The order number
 * comes from the ORDER_ID extra or from a serialized list model, which takes precedence.
 * initPresenter fetches the refundable items with getRefund and rebuilds model from the response.
 * initGoods then shows the goods and creates modelBundle. Both choice rows open RefundActivity
 * with a type of 1 or 0 plus that bundle, or the original extras if the bundle does not exist yet.
 */
package com.garneno.shopping.aftersale;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.order_api.AfterOrderListModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.RefundModel;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Response;

public class RefundSortActivity extends BaseActivity {

    private TextView tv_tips;
    private TextView tv_pharmacy_name;//商家名
    private TextView tv_total_price;//商品总价
    private LinearLayout ll_goods;

    private String orderId;
    /**
     * Starts as the model passed in by the caller, if any, and is replaced by one built from the
     * refund response on success.
     */
    private AfterOrderListModel.DataBean model;
    private Bundle modelBundle;//用来在页面间传递

    private RefundModel refundModel;

    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);

    @Override
    protected void initData() throws NullPointerException {
        orderId = getIntent().getStringExtra("ORDER_ID");
        // getExtras() is dereferenced directly, so this screen expects to be launched with at
        // least one extra.
        model = (AfterOrderListModel.DataBean) getIntent().getExtras().getSerializable("AfterOrderListModel");
        // A passed model overrides the ORDER_ID extra, so the list model's order number is the one
        // requested.
        if (model != null) orderId = model.getOrderNumber();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_refund_sort;
    }

    @Override
    protected void initView() {
        initTitle(2, -1);
        setTitleText("选择服务类型");
        // Hides the base activity's divider line under the title on this screen.
        dividerLine.setVisibility(View.GONE);
        // modelBundle is created only in initGoods, after the refund request has succeeded. Until
        // then RefundActivity gets this screen's own extras (ORDER_ID or the list's model), which
        // it reads the same way and loads the refund from.
        findViewById(R.id.ll_refund_money).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The money-refund row sends type 1 to RefundActivity.
                startActivity(new Intent(RefundSortActivity.this, RefundActivity.class).putExtra("type", 1).putExtras(modelBundle != null ? modelBundle : getIntent().getExtras()));
            }
        });
        findViewById(R.id.ll_refund_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The goods-return row sends type 0 to RefundActivity.
                startActivity(new Intent(RefundSortActivity.this, RefundActivity.class).putExtra("type", 0).putExtras(modelBundle != null ? modelBundle : getIntent().getExtras()));
            }
        });
        ll_goods = (LinearLayout) findViewById(R.id.ll_goods);
        tv_tips = (TextView) findViewById(R.id.tv_tips);
        tv_pharmacy_name = (TextView) findViewById(R.id.tv_pharmacy_name);
        tv_total_price = (TextView) findViewById(R.id.tv_total_price);
        tv_tips.setText(Html.fromHtml(getResources().getString(R.string.after_sale_tips)));
    }

    /**
     * Runs only after a successful refund response. It packs the rebuilt model into modelBundle
     * under the same key initData reads, so RefundActivity receives it in that form.
     */
    private void initGoods() {
        modelBundle = new Bundle();
        modelBundle.putSerializable("AfterOrderListModel", model);
        tv_pharmacy_name.setText(model.getPharmacyName());
        float totalPrice = 0f;
        ll_goods.removeAllViews();
        // One inflated row per item, added in server order after the old rows are cleared.
        for (int i = 0; i < model.getItemList().size(); i++) {
            AfterOrderListModel.DataBean.ItemListBean goods = model.getItemList().get(i);
            View view = LayoutInflater.from(this).inflate(R.layout.item_order_list_good, null);
            ImageView ivGoodsImg = view.findViewById(R.id.iv_goods_img);
            TextView tvGoodsName = view.findViewById(R.id.tv_goods_name);
            TextView tvGoodsNum = view.findViewById(R.id.tv_goods_num);
            TextView tvGoodsSpec = view.findViewById(R.id.tv_goods_spec);
            TextView tvGoodsPrice = view.findViewById(R.id.tv_goods_price);
            view.findViewById(R.id.ll_rx).setVisibility(goods.getPrescriptionType() == 1 ? View.VISIBLE : View.GONE);

            GlideHelper.setImage(ivGoodsImg, goods.getAttachUrl());
            tvGoodsName.setText(goods.getItemName());
            tvGoodsNum.setText("x" + goods.getItemQuantity());
            tvGoodsSpec.setText("规格：" + goods.getItemSpec());
            tvGoodsPrice.setText("¥ " + NumberUtils.subTwoAfterDotF(goods.getItemUnitPrice()));
            totalPrice += goods.getItemTotalPrice();
            ll_goods.addView(view);
        }
        // The total shown is the order total from the refund response, not the item sum
        // accumulated in the loop.
        tv_total_price.setText("¥ " + NumberUtils.subTwoAfterDotF(refundModel.getData().getOrderTotalAmount()));
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initPresenter() {
        showDialog();
        // The request always sends "0" as the type parameter, whichever option the user later
        // picks.
        Call<RefundModel> call = api.getRefund(orderId, PublicHeaderParamsUtils.getPublicMap(Arrays.asList("type"), Arrays.asList("0")));
        call.enqueue(new JztNetCallback<RefundModel>().setJztNetExecute(new JztNetExecute<RefundModel>() {
            @Override
            public void onSuccess(Call call, Response<RefundModel> response, int flag) throws Exception {
                delDialog();
                refundModel = response.body();
                // Copies only the order number, pharmacy name and item list from the response into
                // a new model. Any other field from a model passed in by the intent is dropped.
                model = new AfterOrderListModel.DataBean();
                model.setOrderNumber(refundModel.getData().getOrderNumber());
                model.setPharmacyName(refundModel.getData().getPharmacyName());
                model.setItemList(refundModel.getData().getItemList());
                initGoods();
            }

            @Override
            public void onFailure(Call call, Throwable t, int flag) {
                delDialog();
            }

            @Override
            public void onSpecial(Response<RefundModel> response, int type, int flag) {
                delDialog();
            }
        }).build());
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }


}
