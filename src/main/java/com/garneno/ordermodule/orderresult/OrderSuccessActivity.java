/*
 * Shows the result screen after an order is submitted. It reads a payment flag, the order result
 * model and an entry-source code from the launching Intent, then lays out a two-column goods grid
 * that the presenter fills through setAdapter and reloads on pull-to-refresh. The result data
 * decides whether a red-bag share icon and a wheel-activity banner appear; showDialogs pops up the
 * wheel dialog or the red-bag dialog from the same data. The activity is also the share listener,
 * and it reports an error or cancel to the presenter with the order uuid. initView, the dialogs
 * and the share callbacks all dereference succ, so initData must have set it first.
 */
package com.garneno.ordermodule.orderresult;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.link.LinkManager;
import com.garneno.basemodule.share.ShareFactory;
import com.garneno.basemodule.share.SharePop;
import com.garneno.constantresmodule.constants.DividerGridItemDecoration;
import com.garneno.constantresmodule.constants.Urls;
import com.garneno.ordermodule.R;
import com.garneno.utilsmodule.PrintLog;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.lang.ref.WeakReference;

public class OrderSuccessActivity extends BaseActivity implements OrderSuccContract.View, UMShareListener {
    /**
     * Boxed, but initData gives it a false default when the "type" extra is absent.
     */
    private Boolean paymentType;
    /**
     * Deserialized from the "success" extra; initData dereferences it at once, so launching
     * without that extra throws NullPointerException there.
     */
    private OrderSuccModel succ;
    private RecyclerView rvGoods;
    private DefaultLayout dlError;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    private OrderSuccContract.Presenter mPresenter;
    private ImageView ivRedBag;
    //标记从哪里进入此功能
    private int from;

    private ImageView iv_wheel_activity;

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
        paymentType = getIntent().getBooleanExtra("type", false);
        succ = (OrderSuccModel) getIntent().getSerializableExtra("success");
        // Defaults to 1 when the caller passes no "from" extra.
        from = getIntent().getIntExtra("from", 1);
        tag = "200028";
        // The inherited tag and pageId are filled here, with pageId taken from the order id inside
        // the result model.
        pageId = succ.getData().getOrder().getOrderId();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_order_success;
    }

    @Override
    protected void initView() {
        initTitle(4, R.string.default_title, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                // Entry sources 1 and 2 both report RESULT_OK; for source 3, or any other value,
                // no result is set before finish.
                if (from == 2) {
                    setResult(RESULT_OK);
                } else if (from == 1) {
                    setResult(RESULT_OK);
                } else if (from == 3) {
                }
                finish();
            }
        }, R.string.default_title);
        tRightBtn.setText("完成");
        tRightBtn.setTextColor(getResources().getColor(R.color.base_color_special_text));
        setTitleText("提交成功");
        rvGoods = (RecyclerView) findViewById(R.id.rv_goods);
        // Two goods per row.
        rvGoods.setLayoutManager(new GridLayoutManager(this, 2));
        rvGoods.addItemDecoration(new DividerGridItemDecoration(this));
        dlError = (DefaultLayout) findViewById(R.id.dl_error);
        vsrlRefresh = (VerticalSwipeRefreshLayout) findViewById(R.id.vsrl_refresh);
        ivRedBag = (ImageView) findViewById(R.id.iv_red_bag);
        iv_wheel_activity = (ImageView) findViewById(R.id.iv_wheel_activity);
        // INVISIBLE rather than GONE keeps the icon's space in the layout, so the screen's layout
        // is the same whether or not sharing is offered.
        ivRedBag.setVisibility(succ.getData().getShareFlag() == 1 ? View.VISIBLE : View.INVISIBLE);
        iv_wheel_activity.setVisibility(succ.getData().getActivityAdMode() == null ? View.INVISIBLE : View.VISIBLE);
        if (succ.getData().getActivityAdMode() != null) {
            // The background path is prefixed with Urls.IMAGE_DOMAIN; the local wheel icon shows
            // until the image loads.
            Glide.with(this).load(Urls.IMAGE_DOMAIN + succ.getData().getActivityAdMode().getActivityBackground()).dontAnimate().placeholder(R.drawable.wheel_activity_icon).into(iv_wheel_activity);
        }
    }

    @Override
    public void onBackPressed() {
        // Back reports RESULT_OK as well, matching what the Done button sends for sources 1 and 2.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void initListener() {
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Reloads with the same argument, 1, as the first load in initPresenter.
                mPresenter.startToLoadGoods(1);
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });
        ivRedBag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Loading starts as soon as the presenter exists, so the grid fills without any user
        // action.
        mPresenter.startToLoadGoods(1);
    }

    @Override
    public void hasGoods(boolean has, int type) {
    }

    @Override
    public void toGoodsDetail(long pharmacyId, long goodsId) {
        // The ids travel as strings, e.g. goodsId 42L becomes "42"; the object Router.invoke
        // returns is cast to Intent.
        startActivity(((Intent) Router.invoke(this, "melralia://toGoodsDetails")).putExtra("pharmacyId", (pharmacyId + "")).putExtra("goodsId", (goodsId + "")));
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        rvGoods.setAdapter(adapter);
    }

    @Override
    public void showDialogs() {
        // The wheel activity takes priority: when both an activity mode and shareFlag 1 are
        // present, only the wheel dialog is shown.
        if (succ.getData().getActivityAdMode() != null) {
            showWheelActivity();
        } else if (succ.getData().getShareFlag() == 1) {
            showRedBag();
        }
    }

    private void showRedBag() {
        DialogPlus dialogPlus = DialogPlus.newDialog(this).setContentHolder(new ViewHolder(R.layout.dialog_red_bag)).setGravity(Gravity.CENTER).setCancelable(true).create();
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.tv_red_bag).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    // The dialog is dismissed before sharing starts, so the share popup is not
                    // layered under it.
                    dialogPlus.dismiss();
                }
                // Every share field comes from the order result: title, text, url, uuid, key and
                // image path.
                ShareFactory shareFactory = ShareFactory.getShareFactory().setActContext(OrderSuccessActivity.this).getShareModel(true).setShareTitle(succ.getData().getShareTitle()).setShareText(succ.getData().getShareText()).setShareUrl(succ.getData().getShareUrl())
                        .setShareUuid(succ.getData().getUuid()).setShareKey(succ.getData().getKey()).setShareMedia(succ.getData().getImgPath());
                // The activity is passed twice, as the context and as the UMShareListener whose
                // callbacks are at the end of this class.
                SharePop.getInstance().startShare(shareFactory, OrderSuccessActivity.this, OrderSuccessActivity.this, mPresenter);
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogPlus.show();
    }

    private void showWheelActivity() {
        DialogPlus dialogPlus = DialogPlus.newDialog(this)
                .setContentHolder(new ViewHolder(R.layout.dialog_wheel_activity))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(android.R.color.transparent)
                .create();
        View dialogView = dialogPlus.getHolderView();
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.iv_icon);
        // With no activity mode the load target is null and the ad placeholder remains;
        // showDialogs only opens this dialog when the mode exists.
        Glide.with(this).load(succ.getData().getActivityAdMode() != null ? Urls.IMAGE_DOMAIN + succ.getData().getActivityAdMode().getActivityImage() : null).dontAnimate().placeholder(R.drawable.ad_icon).into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                // Tapping the image closes the dialog and follows the same link as the banner.
                gotoH5();
            }
        });
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogPlus.show();
    }

    private void gotoH5() {
        // Does nothing without an activity mode, so a click on a banner that has no link data is
        // ignored.
        if (succ.getData().getActivityAdMode() != null) {
            LinkManager.linkProcess(this, succ.getData().getActivityAdMode(), "9", "", false);
        }
    }

    @Override
    public void cancelRefresh() {
        // Guarded because the presenter may call this before initView has found the view.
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

    /**
     * This activity, as the Context its presenter works with.
     */
    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        // Releases the presenter and drops the reference, so no later callback can reach it
        // through this field.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {

    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        PrintLog.e("onResult", share_media + "");
        // The toast text is "成功" followed by the platform's enum name.
        ToastUtil.showToast("成功" + share_media, Toast.LENGTH_LONG);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        PrintLog.e("onError", throwable.getMessage() + "");
        ToastUtil.showToast(share_media + throwable.getMessage(), Toast.LENGTH_LONG);
        // A failed share is reported to the presenter with the same uuid that was put into the
        // share request.
        mPresenter.shareFail(succ.getData().getUuid());
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        PrintLog.e("onCancel", share_media + "");
        ToastUtil.showToast("取消" + share_media, Toast.LENGTH_LONG);
        // A cancelled share is reported to the presenter exactly like an error.
        mPresenter.shareFail(succ.getData().getUuid());
    }
}
