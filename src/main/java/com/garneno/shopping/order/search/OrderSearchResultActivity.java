/*
 * Shows order search results for the "keyword" extra. initPresenter creates
 * OrderSearchResultPresenter, which reads the keyword through getKeywords, hands the list adapter
 * back through setAdapter and shows empty or error states through getDlError. The callbacks from
 * list rows either open other screens with the order id in the extras or pass work to the
 * presenter. Tapping the search text reopens OrderSearchActivity with the same keyword and
 * finishes this screen, so the editor and the results replace each other instead of stacking.
 */
package com.garneno.shopping.order.search;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.shopping.evaluate.EvaluateCenterActivity;
import com.garneno.shopping.order.invoice.InvoiceDetailActivity;
import com.garneno.shopping.order.orderdetail.OrderDetailActivity;
import com.garneno.shopping.order.orderlist.OrderListContract;
import com.garneno.shopping.order.orderlist.OrderListItemCallBack;
import com.garneno.shopping.order.payment.PaymentActivity;
import com.garneno.support.constants.ToEvaluateInfoModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.api.order_api.CancelOrderReasonModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.http.api.order_api.OrderListModel;
import com.garneno.support.router.Router;
import com.garneno.utilsmodule.AppTools;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.math.BigDecimal;
import java.util.List;

public class OrderSearchResultActivity extends BaseActivity implements OrderListItemCallBack, OrderListContract.View {
    /**
     * A read-only TextView showing the keyword. Tapping it sends the user back to edit the search.
     */
    private TextView etSearch;
    private DefaultLayout dlError;
    private RecyclerView rv_order_list;
    private ImageView ivBack;
    /**
     * Set in initPresenter and cleared in onRelease. Callbacks that forward to it, such as
     * delOrder or toBuyAgain, need it to be non-null.
     */
    private OrderListContract.Presenter presenter;
    private View ll_list;
    private String keywords="";

    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);

    @Override
    protected void initData() throws NullPointerException {
        keywords= getIntent().getStringExtra("keyword");

    }

    /**
     * The presenter calls this for every page request to fill the "userInput" parameter. It
     * returns null when the screen was started without a "keyword" extra.
     */
    public String getKeywords() {
        return keywords;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_search_result;
    }

    @Override
    protected void initView() {
        ll_list = findViewById(R.id.ll_list);
        rv_order_list = findViewById(R.id.rv_order_list);
        rv_order_list.setLayoutManager(new LinearLayoutManager(this));
        etSearch = findViewById(R.id.et_search);
        ivBack=findViewById(R.id.iv_back);
        dlError = findViewById(R.id.dl_error);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(this, findViewById(R.id.ll_search));
        }

        if (!TextUtils.isEmpty(keywords))
            etSearch.setText(keywords);
    }

    @Override
    protected void initListener() {

        ivBack.setOnClickListener(this);
        etSearch.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {
        //获取订单列表
        presenter = new OrderSearchResultPresenter(this);
        // Starts the first-page load as soon as the presenter exists. The query is built from the
        // keyword, page index 1 and page size 10.
        presenter.startToLoadOrderList(0L);
    }

    @Override
    public Context getViewSelf() {
        return null;
    }

    @Override
    public void onRelease() {
        if (presenter != null)
            presenter.onRelease();
        presenter = null;
    }

    /**
     * Exposed so the presenter can switch the shared DefaultLayout between hidden, empty and error
     * states.
     */
    public DefaultLayout getDlError() {
        return dlError;
    }

    @Override
    public void onClick(View v) {

        // Two separate checks on the view id. Since the ids differ, at most one branch runs for a
        // click.
        if (v.getId() == R.id.iv_back) {
            finish();
        }
        if (v.getId() == R.id.et_search) {
            // Reopens the editor with the current keyword and finishes this screen, so going back
            // from the editor does not return to stale results.
            this.startActivity(new Intent(OrderSearchResultActivity.this, OrderSearchActivity.class)
                    .putExtra("keyword",etSearch.getText().toString()));
            finish();
        }
    }

    @Override
    public void getAllOrders() {

    }

    @Override
    public void getPayOrders() {

    }

    @Override
    public void getReceiveOrders() {

    }

    @Override
    public void getCommentOrders() {

    }

    @Override
    public void onItemClickListener(OrderListModel.DataBean order) {
        Intent intent = new Intent(OrderSearchResultActivity.this, OrderDetailActivity.class);
        intent.putExtra("orderId", order.getOrderId());
        // Opens the order detail with request code 0, the same code used when starting payment.
        startActivityForResult(intent, 0);
    }

    @Override
    public void toShowCancelReason(String orderId) {
        presenter.getCancelReasonList(orderId);
    }

    @Override
    public void showCancelReasons(List<CancelOrderReasonModel.DataBean> reasons, String orderId) {

    }

    @Override
    public void delOrder(String orderId) {
        presenter.deleteOrder(orderId);
    }

    @Override
    public void toPayOrder(String orderId, float orderPrice, BigDecimal minusAmount) {
        Intent pay = new Intent(OrderSearchResultActivity.this, PaymentActivity.class);
        // minusAmount is a BigDecimal and goes in as a Serializable extra. orderPrice goes in as a
        // float, and "from" is fixed at 1.
        pay.putExtra("minusAmount", minusAmount);
        pay.putExtra("orderId", orderId);
        pay.putExtra("orderPrice", orderPrice);
        pay.putExtra("from", 1);
        startActivityForResult(pay, 0);
    }

    @Override
    public void toLogistical(String orderId) {
        // The router result is cast to Intent before the order id is attached.
        startActivity(((Intent) Router.invoke(OrderSearchResultActivity.this, "melralia://jzt.jump.com/orderShipping"))
                .putExtra("orderId", orderId));
    }

    @Override
    public void toInvoice(String orderId, String phone) {
        // Passes both the order id and the phone number to the invoice screen.
        startActivity(new Intent(OrderSearchResultActivity.this, InvoiceDetailActivity.class)
                .putExtra("orderId", orderId)
                .putExtra("phoneNum", phone)
        );
    }

    @Override
    public void toBuyAgainNow(OrderListModel.DataBean dataBean) {
        // Only the first item of the order is bought again, with its own price and quantity. An
        // order with an empty item list would throw IndexOutOfBoundsException here.
        ToEvaluateInfoModel.OrderItem mGoods = dataBean.getList().get(0);
        presenter.buyNow(dataBean.getPharmacyId(), mGoods.getProductId(), mGoods.getPrice(), mGoods.getNums());
    }

    @Override
    public void toBuyAgain(OrderListModel.DataBean dataBean) {
        // Unlike toBuyAgainNow, this passes the whole order so that every item goes to the cart.
        presenter.buyAgain(dataBean);
    }

    @Override
    public void toEvaluate(OrderListModel.DataBean order) {
        // The evaluation screen reads its id under "ORDER_ID", not the "orderId" key used by the
        // other screens here.
        startActivity(new Intent(OrderSearchResultActivity.this, EvaluateCenterActivity.class)
                .putExtra("ORDER_ID", order.getOrderId()));
    }

    @Override
    public void toConfirmReceipt(OrderListModel.DataBean order) {

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        // Receives either the plain OrderListAdapter or a LoadMoreWrapper around it, depending on
        // how many pages the first response reported.
        rv_order_list.setAdapter(adapter);
    }

    @Override
    public void hasData(boolean hasData, int type) {

    }

    @Override
    public void cancelSwipeRefreshView() {

    }

    @Override
    public void refreshPage() {

    }
}
