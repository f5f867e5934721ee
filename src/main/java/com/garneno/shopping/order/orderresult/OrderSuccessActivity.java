/*
 * Shows the order-success screen. It reads the order and payment details from the launching Intent
 * and creates the presenter that fills a two-column grid of recommended goods. For a paid order
 * with a known pharmacy, it also asks for a lottery count that may open a dialog. It acts as the
 * presenter's view, supplying the payment type, order model, refresh state and adapter, and it
 * opens goods-detail and web pages through the router. Share callbacks only log and show toasts.
 */
package com.garneno.shopping.order.orderresult;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.http.api.order_api.OrderSuccModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.PrintLog;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Arrays;

public class OrderSuccessActivity extends BaseActivity implements OrderSuccContract.View, UMShareListener {
    //描述：下单成功界面

    private long pharmacyId;
    /**
     * Filled from the "type" extra, defaulting to false. Together with pharmacyId it decides
     * whether the prize count is requested.
     */
    private Boolean paymentType;
    private OrderSuccModel succ;
    /**
     * Launch source from the "from" extra, defaulting to 1. Only values 1 and 2 set RESULT_OK when
     * the title's right button closes the screen.
     */
    private int from;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    private RecyclerView rvGoods;
    private ImageView ivRedBag;
    private ImageView iv_wheel_activity;
    private OrderSuccContract.Presenter mPresenter;

    @Override
    public Boolean getPaymentType() {
        return paymentType;
    }

    @Override
    public OrderSuccModel getSucc() {
        return succ;
    }

    @Override
    protected void initData() throws NullPointerException {
        // 描述：获取Intent
        pharmacyId = getIntent().getLongExtra("pharmacyId", -1);
        paymentType = getIntent().getBooleanExtra("type", false);
        succ = (OrderSuccModel) getIntent().getSerializableExtra("success");
        from = getIntent().getIntExtra("from", 1);

        //描述：诸葛埋点
        this.tag = "200028";
        // The "success" extra is required: without it succ is null and reading the order id
        // throws, as the method signature declares.
        this.pageId = succ.getData().getOrder().getOrderId();

    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_success;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title, new titleClick() {
            @Override
            public void leftClick() {
                // The left title button reuses onBackPressed, so it also returns RESULT_OK.
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                // For from == 3 no result is set, so the caller gets the activity's default
                // result.
                if (from == 2) {
                    setResult(RESULT_OK);
                } else if (from == 1) {
                    setResult(RESULT_OK);
                } else if (from == 3) {

                }
                finish();
            }
        });
        setTitleText("提交成功");

        rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        // Two goods per row.
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        vsrlRefresh = (VerticalSwipeRefreshLayout) findViewById(R.id.vsrl_refresh);
        ivRedBag = (ImageView) findViewById(R.id.iv_red_bag);//描述：红包活动入口
        iv_wheel_activity = (ImageView) findViewById(R.id.iv_wheel_activity);
    }

    @Override
    public void onBackPressed() {
        // Every back press, including the title's left button, reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads page 1 through startToLoadGoods directly. The
                // presenter's success, failure or special handler then stops the refresh
                // indicator.
                mPresenter.startToLoadGoods(1);
            }
        });

        ivRedBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRedBag();
            }
        });

        iv_wheel_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoH5();
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new OrderSuccPresenter(this);
        mPresenter.startToLoadGoods(1);
        // A pharmacyId of -1 (no extra) or an unpaid order skips the prize request. getPaymentType
        // unboxes the Boolean set in initData.
        if (pharmacyId > 0 && getPaymentType()) {
            mPresenter.getPrizeNum(pharmacyId + "");
        }
    }

    @Override
    public void hasGoods(boolean has, int type) {

    }

    @Override
    public void toGoodsDetail(long pharmacyId, long goodsId) {
        // The tracker instance may be null, in which case only the navigation happens.
        if (ZhugeUtils.getInstance() != null) {
            ZhugeUtils.getInstance().eventTrack("进入商品详情页_订单完成页", Arrays.asList("药品名称"), Arrays.asList(goodsId + ""));
        }
        // The router result is cast to Intent and carries both ids as strings.
        startActivity(
                ((Intent) Router.invoke(this, "melralia://jzt.jump.com/goods"))
                        .putExtra("pharmacyId", pharmacyId + "")
                        .putExtra("goodsId", goodsId + ""));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvGoods.setAdapter(adapter);
    }

    @Override
    public void showDialogs() {

    }

    /**
     * 描述：显示抽奖次数
     */
    public void showCJDialog(String numStr, final String url) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = getLayoutInflater().inflate(R.layout
                .dialog_choujiang, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        final AlertDialog cjDialog = builder.create();

        TextView tv_count_choujiang = (TextView) dialogView.findViewById(R.id.tv_count_choujiang);
        // An empty or null count message falls back to a default prompt text.
        tv_count_choujiang.setText(TextUtils.isEmpty(numStr) ? "获得抽奖的机会" : numStr);

        dialogView.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cjDialog.isShowing()) {
                    cjDialog.dismiss();
                }
            }
        });

        dialogView.findViewById(R.id.tv_to_choujiang).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cjDialog.isShowing()) {
                    cjDialog.dismiss();
                }
                // The dialog is closed before the web page opens, and the prize URL is passed as
                // the "url" extra.
                startActivity(((Intent) Router.invoke(OrderSuccessActivity.this, "melralia://jzt.jump.com/web")).putExtra("url", url));
            }
        });

        cjDialog.show();
        // The window is sized after show(): the width is fixed at 310 dp converted to pixels, and
        // the height wraps the content.
        cjDialog.getWindow().setLayout(DensityUtil.dip2px(310), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 描述：红包的一些操作
     */
    private void showRedBag() {
    }

    /**
     * 描述：大转盘的一些操作
     */
    private void showWheelActivity() {
    }

    /**
     * 去H5活动页
     */
    private void gotoH5() {
    }

    @Override
    public void cancelRefresh() {
        // The null check covers calls that arrive before the refresh layout has been looked up.
        if (vsrlRefresh != null)
            vsrlRefresh.setRefreshing(false);
    }

    @Override
    public void showRefresh() {
        if (vsrlRefresh != null)
            vsrlRefresh.setRefreshing(true);
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        if (mPresenter != null) {
            // The presenter is released first, then the reference is cleared.
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        //描述：友盟分享开始处理函数

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        //描述：友盟分享完成

        PrintLog.e("onResult", "" + share_media);
        // Share success, error and cancel each log the channel or error message and show a long
        // toast.
        ToastUtil.showToast("成功" + share_media, Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        //描述：友盟分享失败
        PrintLog.e("onError", "" + throwable.getMessage());

        ToastUtil.showToast(share_media + throwable.getMessage(), Toast.LENGTH_LONG);
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        //描述：友盟取消分享
        PrintLog.e("onCancel", "" + share_media);

        ToastUtil.showToast("取消" + share_media, Toast.LENGTH_LONG);
    }
}
