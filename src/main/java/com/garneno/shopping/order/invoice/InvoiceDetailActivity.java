/*
 * Loads one order's invoice data from the server and shows its status, type, title and tax number,
 * then lets the user preview the invoice files or have them emailed. initPresenter starts the
 * request and is called again by the retry handler. A successful response goes to setView, which
 * fills the text views, stores the model in invoiceModel and sets row and button visibility. The
 * open button later reads that stored model: one detail is previewed directly, and several open a
 * bottom-sheet chooser built by showInvoices. The email button and the chooser's rows both go
 * through showSendEmail, which validates the address before reqSendEmail posts it.
 */
package com.garneno.shopping.order.invoice;

import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.constants.BaseModel;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.order_api.InvoiceModel;
import com.garneno.support.http.api.order_api.OrderHttpApi;
import com.garneno.support.router.Router;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.NumberUtils;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 发票详情
 */
public class InvoiceDetailActivity extends BaseActivity {

    /**
     * Retrofit proxy for the order endpoints; both requests on this screen go through it.
     */
    private OrderHttpApi api = HttpUtils.getInstance().getRetrofit().create(OrderHttpApi.class);

    private TextView tv_company_id;

    private TextView tv_invoice_title;

    private TextView tv_invoice_sort;

    private TextView tv_order_time;

    private TextView tv_order_id;

    private TextView tv_order_status;

    private TextView tv_invoice_status;

    private Button btn_open;

    private Button btn_send_email;

    /**
     * Holds the dialog most recently built by showSendEmail, so the cancel button and a successful
     * reqSendEmail both dismiss that same instance.
     */
    private AlertDialog emailDialog;

    /**
     * Order number from the launching intent; used for the invoice request, shown as the order id
     * and used as the default email target.
     */
    private String orderId;

    private String phoneNum;

    /**
     * Stays null until the first successful load, then holds the response that the open button
     * reads.
     */
    private InvoiceModel invoiceModel;

    private DefaultLayout layout_def;

    /**
     * The chooser sheet built by showInvoices; its close handler checks this field before
     * dismissing it.
     */
    DialogPlus dialogPlus;

    private View ll_btns;

    private View ll_invoice_status;

    private View ll_company_id;

    @Override
    protected void initData() throws NullPointerException {
        orderId = getIntent().getStringExtra("orderId");
        phoneNum = getIntent().getStringExtra("phoneNum");
        // A missing or empty extra becomes "", so later reads never see null.
        if (TextUtils.isEmpty(phoneNum)) phoneNum = "";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_invoice;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.invoice_title);

        ll_invoice_status = findViewById(R.id.ll_invoice_status);

        this.layout_def = findViewById(R.id.layout_def);

        this.tv_invoice_status = findViewById(R.id.tv_invoice_status);
        this.tv_order_status = findViewById(R.id.tv_order_status);
        this.tv_order_id = findViewById(R.id.tv_order_id);
        this.tv_order_time = findViewById(R.id.tv_order_time);
        this.tv_invoice_sort = findViewById(R.id.tv_invoice_sort);
        this.tv_invoice_title = findViewById(R.id.tv_invoice_title);
        this.tv_company_id = findViewById(R.id.tv_company_id);
        this.btn_open = findViewById(R.id.btn_open);
        this.btn_send_email = findViewById(R.id.btn_send_email);
        this.ll_btns = findViewById(R.id.ll_btns);
        this.ll_company_id = findViewById(R.id.ll_company_id);

    }

    /**
     * Fills the screen from one response. The invoice-status block runs before the invoice-type
     * block, and the type block can override the button-row visibility that the status block set.
     */
    private void setView(InvoiceModel model) {
        invoiceModel = model;
        tv_order_status.setText(model.getData().getOrderStatusText());
        tv_order_id.setText(orderId);
        tv_order_time.setText(model.getData().getCreatetime());
        tv_invoice_title.setText(model.getData().getInvoiceTitle());
        tv_company_id.setText(model.getData().getPayerRegisterNo());
        //发票的状态
        if (model.getData().getInvoiceDetailDTOList() != null && model.getData().getInvoiceDetailDTOList().size() > 0) {
            // Stays true unless at least one detail has a non-empty pdfUrl. For example, with two
            // details where only the second has a pdfUrl, the flag turns false and the issued text
            // is shown.
            boolean isPdfEmpty = true;
            for (InvoiceModel.DataBean.InvoiceDetailDTOListBean invoiceDetail : model.getData().getInvoiceDetailDTOList()) {
                if (!TextUtils.isEmpty(invoiceDetail.getPdfUrl())) {
                    isPdfEmpty = false;
                }
            }
            if (isPdfEmpty) {
                tv_invoice_status.setText("未开票");
            } else {
                // Only this branch shows the button row; no branch here hides it, so whatever
                // visibility the layout gives it stays until the type block below runs.
                ll_btns.setVisibility(View.VISIBLE);
                tv_invoice_status.setText("已开票");
            }
        } else {
            tv_invoice_status.setText("未开票");
        }
        //发票类型
        if ("00".equals(model.getData().getInvoiceType())) {
            tv_invoice_sort.setText("纸质发票");
            ll_company_id.setVisibility(View.GONE);
            ll_btns.setVisibility(View.GONE);
            ll_invoice_status.setVisibility(View.GONE);
        } else if ("01".equals(model.getData().getInvoiceType())) {
            tv_invoice_sort.setText("纸质发票");
            ll_company_id.setVisibility(View.VISIBLE);
            ll_invoice_status.setVisibility(View.GONE);
            ll_btns.setVisibility(View.GONE);
        } else if ("10".equals(model.getData().getInvoiceType())) {
            tv_invoice_sort.setText("电子发票");
            ll_company_id.setVisibility(View.GONE);
        } else if ("11".equals(model.getData().getInvoiceType())) {
            tv_invoice_sort.setText("电子发票");
            ll_company_id.setVisibility(View.VISIBLE);
        } else {
            // An unknown or null type clears the label and hides the tax-number row, but leaves
            // button and status visibility as set above.
            tv_invoice_sort.setText("");
            ll_company_id.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initListener() {
        // With more than one detail the chooser opens in preview mode. With exactly one, a
        // non-empty image url opens PdfActivity; otherwise the web route is opened with the
        // pdfUrl. With no details the click does nothing.
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (invoiceModel.getData().getInvoiceDetailDTOList().size() > 1) {
                    //弹出pdf多张
                    showInvoices(invoiceModel.getData().getInvoiceDetailDTOList(), false);
                } else if (invoiceModel.getData().getInvoiceDetailDTOList().size() > 0) {
                    if (!TextUtils.isEmpty(invoiceModel.getData().getInvoiceDetailDTOList().get(0).getPdfImagUrl())) {
                        startActivity(new Intent(InvoiceDetailActivity.this, PdfActivity.class).putExtra("imgUrl", invoiceModel.getData().getInvoiceDetailDTOList().get(0).getPdfImagUrl()));
                    } else {
                        startActivity(((Intent) Router.invoke(InvoiceDetailActivity.this, "melralia://jzt.jump.com/web")).putExtra("title", "发票预览").putExtra("url", invoiceModel.getData().getInvoiceDetailDTOList().get(0).getPdfUrl()));
                    }
                }
            }
        });

        btn_send_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends to the page's own order number; the chooser's email mode passes each row's
                // order number instead.
                showSendEmail(orderId);
            }
        });

        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int status) {
                // Retrying from the placeholder layout repeats the whole load, including the
                // loading indicator.
                initPresenter();
            }
        });

    }

    /**
     * Builds a new dialog on each call and overwrites emailDialog, so only the latest dialog is
     * reachable through the field.
     */
    private void showSendEmail(final String theOrderId) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_invoice_email, null);
        builder.setView(dialogView);
        builder.setCancelable(true);
        emailDialog = builder.create();

        TextView tv_cancel = dialogView.findViewById(R.id.tv_cancel);
        TextView tv_sure = dialogView.findViewById(R.id.tv_sure);
        final EditText et_email = dialogView.findViewById(R.id.et_email);

        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty input shows one toast; non-empty input that fails NumberUtils.isEmail
                // shows another. Only valid input reaches reqSendEmail, and the dialog stays open
                // until that request succeeds.
                if (TextUtils.isEmpty(et_email.getText().toString())) {
                    ToastUtil.showToast("请输入邮箱地址");
                } else if (!TextUtils.isEmpty(et_email.getText().toString())) {
                    if (!NumberUtils.isEmail(et_email.getText().toString())) {
                        ToastUtil.showToast("邮箱地址输入有误，请核对后重新录入");
                    } else {
                        reqSendEmail(et_email.getText().toString(), theOrderId);
                    }
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (emailDialog.isShowing()) {
                    emailDialog.dismiss();
                }
            }
        });

        // The dialog is not dismissed by the confirm button itself; a successful send in
        // reqSendEmail does that.
        emailDialog.show();
    }

    @Override
    protected void initPresenter() {
        // The indicator shown here is removed by delDialog in all three callback branches.
        showDialog();
        final Call<InvoiceModel> call = api.getInvoice(orderId, PublicHeaderParamsUtils.getPublicMap());
        call.enqueue(new JztNetCallback<InvoiceModel>().setJztNetExecute(new JztNetExecute<InvoiceModel>() {
            @Override
            public void onSuccess(Call call, Response<InvoiceModel> response, int requestId) throws Exception {
                delDialog();
                // Success switches the placeholder with -1 and false before setView fills the real
                // content.
                layout_def.showDefaultLayout(-1, false);
                setView(response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t, int requestId) {
                delDialog();
                layout_def.showDefaultLayout(2, true);
            }

            @Override
            public void onSpecial(Response<InvoiceModel> response, int ordinal, int requestId) {
                delDialog();
                // A message containing the invoice-query-failed text shows placeholder 24 with its
                // button text hidden; any other special response shows placeholder 1. A body or
                // message of null is not guarded here.
                if (response.body().getMsg().contains("查询发票失败")) {
                    layout_def.showDefaultLayout(24, true);
                    layout_def.setBtnTextVisible(false);
                } else {
                    layout_def.showDefaultLayout(1, true);
                }
            }
        }).setHideToast(true).build());
    }

    private void reqSendEmail(String mail, String orderId) {
        showDialog();
        // The public parameter map is built from two parallel lists paired by position:
        // orderNumber gets orderId and mailAddress gets mail.
        final Call<BaseModel> call = api.sendInvoice(PublicHeaderParamsUtils.getPublicMap(Arrays.asList("orderNumber", "mailAddress"), Arrays.asList(orderId, mail)));
        call.enqueue(new JztNetCallback<BaseModel>().setJztNetExecute(new JztNetExecute<BaseModel>() {
            @Override
            public void onSuccess(Call call, Response<BaseModel> response, int requestId) throws Exception {
                delDialog();
                ToastUtil.showToast("发送成功");
                // Only a successful send closes the email dialog; failure and special responses
                // just remove the indicator, leaving the dialog open with the typed address for
                // another try.
                if (emailDialog != null && emailDialog.isShowing()) {
                    emailDialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call call, Throwable t, int requestId) {
                delDialog();
            }

            @Override
            public void onSpecial(Response<BaseModel> response, int ordinal, int requestId) {
                delDialog();
            }
        }).build());
    }

    /**
     * Builds a bottom sheet with one row per invoice detail. In preview mode a row's button is
     * enabled only when that detail has a pdfUrl. In email mode every button is enabled and sends
     * to that row's own order number.
     */
    public void showInvoices(final List<InvoiceModel.DataBean.InvoiceDetailDTOListBean> list, final boolean isSendEmail) {
        dialogPlus = DialogPlus.newDialog(InvoiceDetailActivity.this)
                .setContentHolder(new ViewHolder(R.layout.dialog_show_invoices))
                .setGravity(Gravity.BOTTOM)
                .setCancelable(true)
                .create();

        View dialogView = dialogPlus.getHolderView();
        final LinearLayout ll_invoices = (LinearLayout) dialogPlus.findViewById(R.id.ll_invoices);
        // Rows are added only when the list has more than one entry; a shorter or null list leaves
        // the sheet's layout content unchanged.
        if (list != null && list.size() > 1) {
            // Clears any views the layout already holds before adding a row for each detail.
            ll_invoices.removeAllViews();
            for (int i = 0; i < list.size(); i++) {

                final InvoiceModel.DataBean.InvoiceDetailDTOListBean model = list.get(i);
                final String imgUrl = model.getPdfImagUrl();
                View view = LayoutInflater.from(InvoiceDetailActivity.this).inflate(R.layout.item_invoice, ll_invoices, false);
                TextView tv_id = view.findViewById(R.id.tv_id);
                TextView tv_status = view.findViewById(R.id.tv_status);
                TextView btn_open = view.findViewById(R.id.btn_open);

                tv_id.setText(model.getOrderNumber());
                if (!TextUtils.isEmpty(model.getPdfUrl())) {
                    btn_open.setEnabled(true);
                    tv_status.setText("已开票");
                } else {
                    btn_open.setEnabled(false);
                    tv_status.setText("未开票");
                }

                // Email mode overrides the enabled state set from pdfUrl, so rows that are not yet
                // issued can still be sent.
                if (isSendEmail) {
                    btn_open.setEnabled(true);
                }

                btn_open.setText(isSendEmail ? "发送邮箱" : "预览");
                btn_open.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//发送邮箱或查看发票
                        if (isSendEmail) {
                            showSendEmail(model.getOrderNumber());
                        } else {
                            // Same choice as the single-invoice path: the image url goes to
                            // PdfActivity, otherwise the pdfUrl goes to the web route.
                            if (!TextUtils.isEmpty(model.getPdfImagUrl())) {
                                startActivity(new Intent(InvoiceDetailActivity.this, PdfActivity.class).putExtra("imgUrl", imgUrl));
                            } else {
                                startActivity(((Intent) Router.invoke(InvoiceDetailActivity.this, "melralia://jzt.jump.com/web")).putExtra("title", "发票预览").putExtra("url", model.getPdfUrl()));
                            }
                        }
                    }
                });
                ll_invoices.addView(view);
            }
        }

        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null and showing checks keep a repeated close tap from calling dismiss on a
                // sheet that is already gone.
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        dialogPlus.show();
    }

}
