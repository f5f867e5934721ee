/*
 * Shows a two-column grid of goods after an evaluation is submitted, acting as the view for
 * EvaluateSuccPresenter through OrderSuccContract.View. Intent extras supply orderId,
 * isAllEvaluated and a title, and public getters expose them. The presenter loads page 1 on
 * creation and again on each pull-to-refresh, and it toggles the refresh spinner through
 * showRefresh and cancelRefresh. Leaving the screen always reports RESULT_OK to the caller.
 */
package com.garneno.shopping.evaluate;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.shopping.order.orderresult.OrderSuccContract;
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import java.util.Arrays;

/**
 * @name 评价成功，去逛逛界面
 */
public class EvaluateSuccessActivity extends BaseActivity implements OrderSuccContract.View {

    private OrderSuccContract.Presenter mPresenter;
    private RecyclerView rvGoods;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    private boolean isAllEvaluated;
    private String orderId, title;

    @Override
    protected void initData() throws NullPointerException {
        orderId = getIntent().getStringExtra("orderId");
        // A missing extra reads as false. GoodsEvaluateActivity sets this extra from the submit
        // response.
        isAllEvaluated = getIntent().getBooleanExtra("isAllEvaluated", false);
        title = getIntent().getStringExtra("title");
        // GoodsEvaluateActivity never sends a title extra, so after a submit the title falls back
        // to this default.
        if (TextUtils.isEmpty(title)) {
            title = "评价";
        }
    }

    public String getOrderId() {
        return orderId;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_evaluate_success;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_evaluate_goods, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                EvaluateSuccessActivity.this.onBackPressed();
            }

            @Override
            public void rightClick(View v) {
            }
        });
        rvGoods = findViewById(R.id.rv_goods);
        // Two goods per row. The adapter itself comes from the presenter through setAdapter.
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        vsrlRefresh = findViewById(R.id.vsrl_refresh);
        // The header text is replaced only when the title extra equals this exact value. Otherwise
        // the string resource passed to initTitle stays.
        if ("确认收货".equals(title)) {
            setTitleText(title);
        }
    }

    public String getTitleText() {
        return title;
    }

    @Override
    public void onBackPressed() {
        // The result is set before super finishes the activity, because a result set after
        // finishing would not reach the caller.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // mPresenter is read when the refresh fires, so initPresenter must already have
                // run. It is also null after onRelease.
                mPresenter.startToLoadGoods(1);
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EvaluateSuccPresenter(this);
        mPresenter.startToLoadGoods(1);
    }

    @Override
    public void hasGoods(boolean hasGoods, int totalSize) {

    }

    @Override
    public void toGoodsDetail(final long pharmacyId, final long goodsId) {
        if (ZhugeUtils.getInstance() != null) {
            // The event is sent only when the tracker instance exists. The goods id is sent as a
            // string.
            ZhugeUtils.getInstance().eventTrack("进入商品详情页_评价完成页", Arrays.asList("药品名称"), Arrays.asList(goodsId + ""));
        }
        // Router.invoke resolves the route into an Intent. Both ids go out as strings, so the
        // detail screen must read them as strings.
        startActivity(((Intent) Router.invoke(this, "melralia://jzt.jump.com/goods"))
                .putExtra("pharmacyId", pharmacyId + "")
                .putExtra("goodsId", goodsId + ""));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvGoods.setAdapter(adapter);
    }

    public void addToCart(long pharmacyId, long goodsId) {
        mPresenter.addToCart(pharmacyId, goodsId);
    }

    @Override
    public void cancelRefresh() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showRefresh() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(true);
        }
    }

    @Override
    public Boolean getPaymentType() {
        // These contract methods return null because this screen has no payment or order-success
        // data.
        return null;
    }

    public boolean isAllEvaluated() {
        return isAllEvaluated;
    }

    @Override
    public OrderSuccModel getSucc() {
        return null;
    }

    @Override
    public void showDialogs() {
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        // The presenter is nulled after release, so a later refresh callback would hit a null
        // reference.
        mPresenter = null;
    }
}
