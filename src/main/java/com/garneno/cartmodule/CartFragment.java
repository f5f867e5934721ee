/*
 * Drives the shopping-cart screen as the view half of a presenter pair: it finds its widgets,
 * hands user actions to a CartPresenter, and redraws whatever the presenter pushes back (cart
 * lists, totals, discount text and empty or error states). Each resume checks the network and
 * login state, then either asks the presenter to load carts or shows a placeholder layout, and
 * builds a fresh swipe/long-press touch listener that onPause removes again. A shared isEdit flag
 * switches the bottom bar between the buy and delete rows and is passed into the adapter. Delete,
 * promotion and coupon choices open DialogPlus dialogs whose buttons call back into the presenter.
 */
package com.garneno.cartmodule;

import com.garneno.support.http.api.cart_api.CartModel;
import com.garneno.support.http.api.cart_api.GivingCouponModel;
import com.garneno.shopping.cart.CartActivity;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.tracker.TrackerParamsBean;
import com.garneno.basemodule.tracker.TrackerUtils;
import com.garneno.httpmodule.NetStatusChange;
import com.garneno.httpmodule.manager.AccountManager;
import com.garneno.utilsmodule.ToastUtil;
import com.garneno.utilsmodule.router.Router;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.OnDismissListener;
import com.orhanobut.dialogplus.ViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class CartFragment extends BaseFragment<BaseActivity> implements CartContract.View, View.OnClickListener {


    //初始化业务公共对象
    private CartContract.Presenter mPresenter;
    //初始化该view的UI控件
    private TextView tvEdit;
    private TextView tvTotalPrice;
    private TextView tvDiscount;
    private TextView tvNext;
    private RecyclerView rvCarts;
    private LinearLayout llBuy;
    private LinearLayout llDelete;
    private RadioButton rbCheckAll;
    private TextView tvDelete;
    //初始化该view的局部变量
    private boolean isEdit = false;
    /**
     * Stays null until the presenter first delivers a list through initData; editCart returns
     * early while it is null, and later lists go to refresh instead of a new adapter.
     */
    private CartNewAdapter adapter;
    /**
     * Rebuilt on every onResume and detached in onPause, so each resume registers exactly one
     * listener on rvCarts.
     */
    private RecyclerTouchListener onTouchListener;
    private ImageView ivBack;
    private LinearLayout llCarts;
    //初始化UI配置
    private DefaultLayout dlError;
    /**
     * Non-null only while a coupon dialog exists; its dismiss listener clears it so the next
     * showActivity builds a new dialog.
     */
    private DialogPlus dialogActivity;
    private VerticalSwipeRefreshLayout vsrlRefresh;
    private LinearLayout mllBar;


    /**
     * Sets the edit mode to a given value, unlike editCart, which flips it and also closes any
     * swiped-open row; the adapter must already exist.
     */
    public void setIsEdit(boolean def) {
        isEdit = def;
        if (isEdit) {
            tvEdit.setText("完成");
            llBuy.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
            adapter.setIsEdit(isEdit);
            // Entering edit mode syncs the select-all button with the adapter's current check
            // state, so it starts checked only if every item already is.
            rbCheckAll.setChecked(adapter.allCheckStatus());
        } else {
            tvEdit.setText("编辑");
            llBuy.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.GONE);
            adapter.setIsEdit(isEdit);
        }
    }

    @Override
    protected void initPresenter() {
        if (mPresenter == null) {
            // Created only once, so a later initPresenter keeps the existing presenter; onRelease
            // nulls it and the next call builds a new one.
            mPresenter = new CartPresenter(this);
        }
        // Page tag sent as the last TP field of the tracker event in toPrepare.
        tag = "200003";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_cart;
    }

    @Override
    protected void initListener() {
        vsrlRefresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh passes true to the loader, while the retry buttons in hasData
                // pass false and onResume uses the no-argument form.
                mPresenter.startToLoadCarts(true);
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        tvNext.setOnClickListener(this);
        // The select-all button has no branch of its own in onClick; it falls through to the final
        // else, which calls toCheckAll.
        rbCheckAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
    }

    @Override
    public void cancelSwipeRefreshView() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showSwipeRefreshView() {
        if (vsrlRefresh != null) {
            vsrlRefresh.setRefreshing(true);
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT_WATCH)
    @Override
    protected void initView(View pParentView) {
        //初始控件
        ivBack = pParentView.findViewById(R.id.iv_back);
        tvEdit = pParentView.findViewById(R.id.tv_edit);
        tvTotalPrice = pParentView.findViewById(R.id.tv_total_price);
        tvDiscount = pParentView.findViewById(R.id.tv_discount);
        tvNext = pParentView.findViewById(R.id.tv_next);
        mllBar = pParentView.findViewById(R.id.ll_bar);
        if (mllBar != null) {
            // Lets the top bar pad itself for the system status bar; onPause turns this off again
            // on KitKat and later.
            mllBar.setFitsSystemWindows(true);
            mllBar.requestFitSystemWindows();
        }
        rvCarts = pParentView.findViewById(R.id.rv_carts);
        rvCarts.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        llBuy = pParentView.findViewById(R.id.ll_buy);
        llDelete = pParentView.findViewById(R.id.ll_delete);
        rbCheckAll = pParentView.findViewById(R.id.rb_check_all);
        tvDelete = pParentView.findViewById(R.id.tv_delete);
        llCarts = pParentView.findViewById(R.id.ll_carts);
        dlError = pParentView.findViewById(R.id.dl_error);
        dlError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        vsrlRefresh = pParentView.findViewById(R.id.vsrl_refresh);
        //初始化UI配置
        if (getBaseAct() instanceof CartActivity) {
            // The back arrow is shown only when the host is CartActivity; otherwise it is disabled
            // and made INVISIBLE, which keeps its space in the layout.
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setEnabled(false);
            ivBack.setVisibility(View.INVISIBLE);
        }
        // A logged-out user gets the same empty layout as hasData type 1: the cart list is hidden,
        // and the placeholder's button routes to the main screen with extra type 1.
        if (!AccountManager.getInstance().hasLogin()) {
            tvEdit.setVisibility(View.INVISIBLE);
            //未登录
            dlError.setVisibility(View.VISIBLE);
            llCarts.setVisibility(View.GONE);
            dlError.setType(DefaultLayout.CART_EMPTY);
            dlError.setClick(new DefaultLayout.defaultClick() {
                @Override
                public void click(int id) {
                    Intent i = (Intent) Router.invoke(getBaseAct(), "melralia://toMain");
                    i.putExtra("type", 1);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
            });

        } else {
            tvEdit.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The network is checked first, so an offline user sees the network-error layout (type 2)
        // whether or not they are logged in; online and logged out gives type 1.
        if (!NetStatusChange.isNetworkAvailable(getContext())) {
            hasData(false, 2);
        } else if (AccountManager.getInstance().hasLogin()) {
            mPresenter.startToLoadCarts();
            if (getBaseAct() instanceof CartContract.CartGoodsNumCallback) {
                // Registers the host activity for goods-count updates only when it implements the
                // callback interface.
                mPresenter.setCartGoodsNumCallback((CartContract.CartGoodsNumCallback) getBaseAct());
            }
        } else if (NetStatusChange.isNetworkAvailable(getContext())) {
            hasData(false, 1);
        } else {
            hasData(false, 2);
        }
        // The listener is built after the load request but before it is attached; initData reads
        // it, so cart data must not arrive before this point.
        initRecyclerTouchListener();
        rvCarts.addOnItemTouchListener(onTouchListener);

    }

    private void initRecyclerTouchListener() {
        // Plain row clicks do nothing here; long presses and taps on the swipe option view both go
        // to the presenter's onRowLongClick with the adapter position.
        onTouchListener = new RecyclerTouchListener(getActivity(), rvCarts);
        onTouchListener
                .setClickable(new RecyclerTouchListener.OnRowClickListener() {
                    @Override
                    public void onRowClicked(int position) {
                    }

                    @Override
                    public void onIndependentViewClicked(int independentViewID, int position) {
                    }
                })
                .setLongClickable(false, new RecyclerTouchListener.OnRowLongClickListener() {
                    @Override
                    public void onRowLongClicked(int position) {
                        if (mPresenter != null) {
                            mPresenter.onRowLongClick(position);
                        }
                    }
                })
                .setSwipeOptionViews(R.id.rl_del)
                .setSwipeable(R.id.ll_item_above, R.id.ll_item_below, new RecyclerTouchListener.OnSwipeOptionsClickListener() {
                    // Tapping the revealed option behind a swiped row reuses the long-press
                    // handler, so both gestures lead to the same presenter action.
                    @Override
                    public void onSwipeOptionClicked(int viewID, int position) {
                        if (mPresenter != null) {
                            mPresenter.onRowLongClick(position);
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the system-window fitting set in initView, closes any row left swiped open, and
        // detaches the listener so the next onResume can attach a new one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mllBar.setFitsSystemWindows(false);
            mllBar.requestFitSystemWindows();
        }
        onTouchListener.closeVisibleBG();
        rvCarts.removeOnItemTouchListener(onTouchListener);
    }


    @Override
    public void onClick(View v) {
        // Dispatches by view id; only the five views registered in initListener use this listener.
        int i = v.getId();
        if (i == R.id.tv_edit) {
            editCart();
        } else if (i == R.id.tv_next) {
            toPrepare();
        } else if (i == R.id.tv_delete) {
            deleteCheck();
        } else if (i == R.id.iv_back) {
            getBaseAct().finish();
        } else {
            // Reached only by the select-all button, the one registered view without its own
            // branch.
            toCheckAll();
        }
    }

    @Override
    public void hasData(boolean has, int type) {
        // With has false the edit button is hidden and the placeholder shown; type picks its
        // content: 1 empty cart routing to the main screen, 2 network error and 3 service error
        // both retrying the load, 50 loading over a visible list. For any other value the
        // placeholder is shown but left with whatever content and click action it last had.
        if (!has) {
            tvEdit.setVisibility(View.INVISIBLE);
            dlError.setVisibility(View.VISIBLE);
            switch (type) {
                case 1:
                    llCarts.setVisibility(View.GONE);
                    dlError.setType(DefaultLayout.CART_EMPTY);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            Intent i = (Intent) Router.invoke(getBaseAct(), "melralia://toMain");
                            i.putExtra("type", 1);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                        }
                    });
                    break;

                case 2:
                    llCarts.setVisibility(View.GONE);
                    dlError.setType(DefaultLayout.NET_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            mPresenter.startToLoadCarts(false);
                        }
                    });
                    break;
                case 3:
                    llCarts.setVisibility(View.GONE);
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    dlError.setClick(new DefaultLayout.defaultClick() {
                        @Override
                        public void click(int id) {
                            mPresenter.startToLoadCarts(false);
                        }
                    });
                    break;
                // Unlike the error cases, the cart list stays visible while the placeholder shows
                // its loading state.
                case 50:
                    llCarts.setVisibility(View.VISIBLE);
                    dlError.showDefaultLayout(DefaultLayout.LOADING, true);
                    break;
            }

        } else {
            // Data present: the edit button and list are shown and the placeholder is hidden.
            tvEdit.setVisibility(View.VISIBLE);
            llCarts.setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
        }
    }

    @Override
    public void setTotalPrice(String val) {
        tvTotalPrice.setText(val);
    }

    @Override
    public void setDiscountAmount(String val) {
        tvDiscount.setText("已优惠 ¥ " + val);//0x00A5
    }

    @Override
    public void initData(List<CartModel.DataBean.ListCartClassBean> list) {
        // The first list creates the adapter with the current isEdit; it overrides
        // toActivityGoodsList to open search results with the activityId extra, and activityText
        // is not used.
        if (adapter == null) {
            adapter = new CartNewAdapter(list, this, mPresenter, isEdit) {
                @Override
                public void toActivityGoodsList(String activityId, String activityText) {
                    getBaseAct().startActivity(
                            ((Intent) Router.invoke(getBaseAct(), "melralia://toSearchResult"))
                                    .putExtra("activityId", activityId));

                }
            };
            rvCarts.setAdapter(adapter);
        } else {
            notifyAdapter(list);
        }

        // 赠品行不可侧滑
        List<CartExe> dataList = adapter.getDataList();
        ArrayList<Integer> unSwipeableIDList = new ArrayList<>();
        // Positions index the adapter's flattened list, so an item row of class type 2 with a
        // nonzero goods id is locked; for example, qualifying entries at positions 3 and 7 give
        // the array [3, 7].
        for (int i = 0; i < dataList.size(); i++) {
            final CartExe cartExe = dataList.get(i);
            if (cartExe.getCartClassType() == 2 && cartExe.getGoodsId() != 0)
                unSwipeableIDList.add(i);
        }
        Integer[] unSwipeables = new Integer[unSwipeableIDList.size()];
        // Replaces the listener's set of locked rows on every data update, because positions shift
        // whenever the list changes; onTouchListener must already exist.
        onTouchListener.setUnSwipeableRows(unSwipeableIDList.toArray(unSwipeables));

    }

    @Override
    public void notifyAdapter(List<CartModel.DataBean.ListCartClassBean> list) {
        // Requires an adapter; closing swiped rows afterwards keeps a stale open row from
        // lingering over reshuffled positions.
        adapter.refresh(list);
        if (onTouchListener != null) {
            onTouchListener.closeVisibleBG();
        }
    }

    public void deleteCheck() {
        // Shows the confirmation dialog only when at least one item is checked, otherwise a toast
        // asks the user to select items.
        if (adapter.hasCheckGood()) {
            showDeleteDialog(adapter.getAllCheck());
        } else {
            ToastUtil.showToast("请勾选商品", 0);
        }
    }

    /**
     * 删除dialog弹窗
     *
     * @param cartIds 购物车id
     */
    public void showDeleteDialog(List<String> cartIds) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_delete))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(R.drawable.bg_rect_radius)
                .create();
        final View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogView.findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
                // When a null id list was passed, the ids checked at the moment of confirming are
                // read from the adapter instead.
                if (cartIds == null) {
                    mPresenter.deleteMemberCart(adapter.getAllCheck());
                } else {
                    mPresenter.deleteMemberCart(cartIds);
                }
            }
        });
        dialogPlus.show();
    }

    /**
     * 全选按钮
     */
    public void toCheckAll() {
        // Toggling and redrawing are left to the adapter; the button's checked state is updated
        // through setRbCheckAll.
        adapter.selectPharmacyCheckAll();
    }

    public void setRbCheckAll(boolean flag) {
        rbCheckAll.setChecked(flag);
    }

    @Override
    public void editCart() {
        if (adapter == null) {
            return;
        }
        // Flips the mode, then applies the same view changes as setIsEdit and also closes any open
        // swipe row.
        isEdit = !isEdit;
        if (isEdit) {
            tvEdit.setText("完成");
            llBuy.setVisibility(View.GONE);
            llDelete.setVisibility(View.VISIBLE);
            adapter.setIsEdit(isEdit);
            rbCheckAll.setChecked(adapter.allCheckStatus());
        } else {
            tvEdit.setText("编辑");
            llBuy.setVisibility(View.VISIBLE);
            llDelete.setVisibility(View.GONE);
            adapter.setIsEdit(isEdit);
        }
        onTouchListener.closeVisibleBG();
    }

    @Override
    public void toPrepare() {
        // Checkout needs at least one selected item; tracker events are sent only when a tracker
        // instance exists, and the presenter's model serialises the selection as the cartJson
        // extra for the order screen.
        if (mPresenter.getPModelImpl().getSelectGoodsNum() > 0) {
            if (TrackerUtils.getInstance() != null) {
                TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1",
                        "-1", "-1", "-1", tag
                ));

                TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("1",
                        mPresenter.getPModelImpl().getProductIds(), "{btn=下一步}"));
            }

            startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://toPrepareOrder"))
                    .putExtra("cartJson", mPresenter.getPModelImpl().getCartJson())
            );
        } else {
            ToastUtil.showToast("您还未选择商品", 0);
        }
    }

    /**
     * 显示活动dialog
     *
     * @param cartId       购物车id
     * @param pharmacyId   店铺id
     * @param activityType 所参与的活动
     */
    @Override
    public void showPromotions(final long cartId, long pharmacyId, long activityType) {
        // A new bottom sheet is built on each call; choosing an activity sends the cartId and the
        // chosen activityId to the presenter and closes the sheet.
        final DialogPlus dialogPlus = DialogPlus.newDialog(getBaseAct())
                .setContentHolder(new ViewHolder(R.layout.dialog_show_activities))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();
        final View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        RecyclerView rvContent = dialogView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvContent.setAdapter(new CartPromotionAdapter(getBaseAct(), mPresenter, pharmacyId, activityType) {
            @Override
            void onItemClick(int activityId) {
                mPresenter.changeGoodsActivity(cartId, activityId);
                if (dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogPlus.show();
    }

    /**
     * 显示优惠券弹窗
     *
     * @param model 优惠券model
     */
    @Override
    public void showActivity(final GivingCouponModel model) {
        // Reuses a dialog that is still alive, so repeated calls swap the coupon list inside the
        // same sheet rather than stacking new ones.
        if (dialogActivity == null) {
            dialogActivity = DialogPlus.newDialog(getBaseAct())
                    .setContentHolder(new ViewHolder(R.layout.dialog_show_activities))
                    .setGravity(Gravity.BOTTOM)
                    .setCancelable(true)
                    .setOnDismissListener(new OnDismissListener() {
                        @Override
                        public void onDismiss(DialogPlus _dialog) {
                            dialogActivity = null;
                        }
                    })
                    .create();
        }

        final View dialogView = dialogActivity.getHolderView();
        // Looked up through the dialog itself, while the cancel button and list are found in the
        // holder view.
        TextView textView = (TextView) dialogActivity.findViewById(R.id.tv_dialog_title);
        textView.setText("本店优惠卷");
        dialogView.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogActivity != null && dialogActivity.isShowing()) {
                    dialogActivity.dismiss();
                    dialogActivity = null;
                }
            }
        });
        RecyclerView rvContent = dialogView.findViewById(R.id.rv_content);
        rvContent.setLayoutManager(new LinearLayoutManager(getBaseAct()));
        rvContent.setAdapter(new GivingCouponAdapter(model.getData(), new GivingCouponAdapter.OnCouponItemClickListener() {
            @Override
            public void onCouponItemClick(int position, View v) {
                // The click position indexes the model list, and the coupon id is sent to the
                // presenter as a string.
                GivingCouponModel.DataBean dataBean = model.getData().get(position);
                mPresenter.getCoupon(String.valueOf(dataBean.getCouponId()));
            }
        }));

        // Avoids calling show again on a sheet that is already open when the list is refreshed.
        if (!dialogActivity.isShowing()) {
            dialogActivity.show();
        }
    }

    @Override
    public void setTotalNum(int num) {
        // Fills the next-button format string resource with the selected count.
        tvNext.setText(getString(R.string.cart_next, num));
    }

    @Override
    public BaseActivity getBaseAct() {
        // Casts the hosting activity; it is null once the fragment is detached.
        return (BaseActivity) getActivity();
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }


    @Override
    public void onRelease() {
        // Releases the presenter and drops the reference, so initPresenter builds a new one later.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaching releases the presenter but keeps the reference, unlike onRelease.
        if (mPresenter != null) {
            mPresenter.onRelease();
        }

    }

}
