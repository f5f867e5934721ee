/*
 * Lists the member's own code row and the order rows held by the presenter's model, and the
 * adapter keeps no rows itself but asks rows() on every call. The presenter drives the screen
 * through the public view methods: initDataView and refresDataView redraw the whole list, the two
 * error views swap it for a message, updataItem redraws one row after an upload, and
 * cancalSwipeRefreshView stops the pull spinner. Paging starts from binding: when the loading
 * footer row is bound, it asks the presenter for the next page.
 */
package com.garneno.setting.ui.promotion;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.setting.R;
import com.garneno.support.http.api.setting_api.PromotionOrderModel;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

import java.util.ArrayList;

/**
 * 我的推广码 (Settings): the member's own invite code (or a field to set it) and, below, the orders
 * that can still take a promotion code; pull to refresh, more pages load when the footer shows.
 */
public class PromotionCodeActivity extends BaseActivity implements PromotionCodeContract.View {

    private PromotionCodePresenter presenter;
    private VerticalSwipeRefreshLayout srl_promotion;
    private RecyclerView rv_promotion;
    private TextView tv_promotion_empty;
    /**
     * Created with the activity, before the presenter exists; rows() returns an empty list until
     * then, so an early layout pass shows nothing.
     */
    private final PromotionAdapter adapter = new PromotionAdapter();

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_promotion_code;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.promotion_code_title);
        srl_promotion = findViewById(R.id.srl_promotion);
        rv_promotion = findViewById(R.id.rv_promotion);
        tv_promotion_empty = findViewById(R.id.tv_promotion_empty);
        rv_promotion.setLayoutManager(new LinearLayoutManager(this));
        rv_promotion.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        srl_promotion.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull only asks the presenter to refresh; the spinner keeps turning until
                // cancalSwipeRefreshView is called.
                presenter.refreshData();
            }

            @Override
            public void onPullDistance(int distance) {
            }
        });
    }

    @Override
    protected void initPresenter() {
        // The presenter is created here and asked for the first data at once; its results come
        // back through the view methods below.
        presenter = new PromotionCodePresenter(this);
        presenter.initData();
    }

    /**
     * Hides the empty message and redraws every row from the model's current list.
     */
    public void initDataView() {
        tv_promotion_empty.setVisibility(View.GONE);
        rv_promotion.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    /**
     * A refresh result is shown the same way as the first load.
     */
    public void refresDataView() {
        initDataView();
    }

    /**
     * Shows the no-data message in place of the list.
     */
    public void dataErrorView() {
        tv_promotion_empty.setText("暂无推广信息");
        tv_promotion_empty.setVisibility(View.VISIBLE);
        rv_promotion.setVisibility(View.GONE);
    }

    /**
     * The same swap as dataErrorView, with the network-error message.
     */
    public void netErrorView() {
        tv_promotion_empty.setText("网络异常，请稍后重试");
        tv_promotion_empty.setVisibility(View.VISIBLE);
        rv_promotion.setVisibility(View.GONE);
    }

    public void cancalSwipeRefreshView() {
        srl_promotion.setRefreshing(false);
    }

    /**
     * Redraws a single row, given the adapter position captured when that row was bound.
     */
    public void updataItem(int index) {
        adapter.notifyItemChanged(index);
    }

    /**
     * Hides the keyboard from the focused view's window; does nothing when no view has focus.
     */
    public void closeSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (imm != null && getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
    }

    /**
     * Reads the list from the presenter's model on each call, so the adapter always sees the
     * model's current rows; a missing presenter or list yields a new empty list rather than null.
     */
    private ArrayList<PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean> rows() {
        ArrayList<PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean> rows = presenter == null ? null
                : presenter.getPModelImpl().getPromoGoodsBeanArrayList();
        return rows == null ? new ArrayList<PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean>() : rows;
    }

    /** One row layout: the code row (own or an order's), a title, or the loading/ending footer. */
    private class PromotionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The ViewType ordinal is the view type, so recycled views are reused only for the
            // same kind of row.
            return rows().get(position).getViewType().ordinal();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every kind of row shares one layout; onBindViewHolder shows or hides its parts by
            // type.
            View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_promotion_code, parent, false);
            return new RecyclerView.ViewHolder(item) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Captured for the upload callbacks, which pass it to the presenter along with the
            // code.
            final int index = holder.getAdapterPosition();
            final PromotionOrderModel.PromotionOrderBean.ListPromoGoodsBean row = rows().get(position);
            View v = holder.itemView;
            TextView tv_title = v.findViewById(R.id.tv_promotion_title);
            View ll_order = v.findViewById(R.id.ll_promotion_order);
            TextView tv_order = v.findViewById(R.id.tv_promotion_order);
            TextView tv_code = v.findViewById(R.id.tv_promotion_code);
            final EditText et_code = v.findViewById(R.id.et_promotion_code);
            TextView tv_submit = v.findViewById(R.id.tv_promotion_submit);
            PromotionOrderModel.ViewType type = row.getViewType();
            // The title shows on every row except an order row, and the order block only on order
            // rows and the own-code row. The title, loading and end rows return before touching
            // the order block, which stays hidden for them.
            tv_title.setVisibility(type == PromotionOrderModel.ViewType.PromotionOrderView ? View.GONE : View.VISIBLE);
            ll_order.setVisibility(type == PromotionOrderModel.ViewType.PromotionOrderView
                    || type == PromotionOrderModel.ViewType.PromotionAppView ? View.VISIBLE : View.GONE);
            switch (type) {
                case titleView:
                    tv_title.setText("订单推广码");
                    return;
                case loadingView:
                    tv_title.setText("加载中...");
                    // The paging trigger: each time the footer row is bound, as it scrolls into
                    // view, the presenter is asked for the next page.
                    presenter.loadMoreData();
                    return;
                case endView:
                    tv_title.setText("");
                    return;
                case PromotionAppView:
                    tv_title.setText("我的推广码");
                    // The own-code row reuses the order block for its code field but hides the
                    // order text.
                    tv_order.setVisibility(View.GONE);
                    bindCode(row.getAppPromoCode(), tv_code, et_code, tv_submit, new Runnable() {
                        @Override
                        public void run() {
                            presenter.uploadAppCode(et_code.getText().toString().trim(), index);
                        }
                    });
                    return;
                // Every other type, that is, the order rows. Example: order 1001 with 2 goods at
                // 12.5 shows the pharmacy name, then "订单号：1001  共2件  ¥12.50", then the order time.
                default:
                    tv_order.setVisibility(View.VISIBLE);
                    tv_order.setText(row.getPharmacyName() + "\n订单号：" + row.getOrderId() + "  共" + row.getGoodsNumber()
                            + "件  ¥" + String.format("%.2f", row.getOrderPrice()) + "\n" + row.getCreateOrderTime());
                    bindCode(row.getPromoCode(), tv_code, et_code, tv_submit, new Runnable() {
                        @Override
                        public void run() {
                            presenter.uploadOrderCode(et_code.getText().toString().trim(), index);
                        }
                    });
            }
        }

        private void bindCode(String code, TextView tv_code, final EditText et_code, TextView tv_submit, final Runnable upload) {
            // An existing code is shown read-only, and an empty or null one shows the input field
            // and submit button instead; for example, code "A1B2" shows "推广码：A1B2".
            boolean has = !TextUtils.isEmpty(code);
            tv_code.setVisibility(has ? View.VISIBLE : View.GONE);
            tv_code.setText(has ? "推广码：" + code : "");
            et_code.setVisibility(has ? View.GONE : View.VISIBLE);
            tv_submit.setVisibility(has ? View.GONE : View.VISIBLE);
            // The listener is set even when the button is hidden, so a reused view always carries
            // the handler for its current row.
            tv_submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = et_code.getText().toString().trim();
                    // The presenter's check gates every upload; rejected input only shows a toast
                    // and leaves the field as typed.
                    if (!presenter.verificationOrderCode(input)) {
                        ToastUtil.showToast("请输入正确的推广码");
                        return;
                    }
                    // The keyboard is closed before the upload starts; the upload runnable reads
                    // the field again and sends the same trimmed text.
                    presenter.closeSoftInput();
                    upload.run();
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows().size();
        }
    }
}
