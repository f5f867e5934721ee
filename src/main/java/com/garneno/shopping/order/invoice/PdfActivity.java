/*
 * Shows an invoice as an image in a titled screen. The image url comes from the intent's "imgUrl"
 * extra, which InvoiceDetailActivity fills with a detail's image url, and GlideHelper loads it
 * into the only image view once the view is found.
 */
package com.garneno.shopping.order.invoice;

import android.widget.ImageView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.shopping.R;
import com.garneno.support.utils.GlideHelper;

public class PdfActivity extends BaseActivity {

    private ImageView iv_invoice;

    private String pdfUrl;

    private String imgUrl;

    @Override
    protected void initData() throws NullPointerException {
        pdfUrl = getIntent().getStringExtra("pdfUrl");
        imgUrl = getIntent().getStringExtra("imgUrl");
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_pdf;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.invoice_content_title);

        iv_invoice = (ImageView) findViewById(R.id.iv_invoice);
        GlideHelper.loadmainImg(imgUrl, iv_invoice);

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }
}
