/*
 * Lets the user choose between no invoice and entering invoice details, then returns that choice
 * to the calling screen. The incoming "PARAM_INVOICE" extra sets the starting state. The two
 * option rows change the shared check field and redraw through setCheck. The confirm button turns
 * check into a result. Either result uses the same "PARAM_INVOICE" key: it holds the fixed
 * no-invoice string or the typed text, so the caller reads one string and tells the cases apart by
 * comparing it with that fixed value.
 */
package com.garneno.kingpharmacist.ui.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.kevinsawicki.wishlist.Toaster;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class InvoiceActivity extends BaseActivity {
    private View noInvoice;
    private ImageView noInvoiceCheck;
    private View hasInvoice;
    private ImageView hasInvoiceCheck;
    private ImageView back;
    private TextView sure;
    private EditText invoice_content;
    private String content;
    /**
     * Only onCreate and the two option listeners write this field. The confirm handler reads it to
     * decide what result, if any, to send.
     */
    private int check = 0;//0: 未点击 1：不开发票 2：发票信息

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_invoice);
         invoice_content = (EditText) findViewById(R.id.invoice_content);
        noInvoice = findViewById(R.id.no_invoice);
        hasInvoice = findViewById(R.id.has_invoice);
        noInvoiceCheck = (ImageView) findViewById(R.id.no_invoice_check);
        hasInvoiceCheck = (ImageView) findViewById(R.id.has_invoice_check);
        back = (ImageView) findViewById(R.id.back);
        sure = (TextView) findViewById(R.id.sure);
        content = getIntent().getStringExtra("PARAM_INVOICE");
        // Any non-null value other than the exact no-invoice string is taken as earlier invoice
        // text and put back into the field. setSelection then moves the cursor to the end of that
        // text.
        if (content != null) {
            if("不开发票".equals(content)){
                check = 1;
            }else {
                check = 2;
                invoice_content.setText(content);
                invoice_content.setSelection(content.length());

            }
        }else check = 0;
        // Draws the checkbox images and field visibility for the starting state. Without this call
        // the screen would show the layout's defaults whatever the extra says.
        setCheck(check);

        noInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = 1;
                setCheck(check);
            }
        });
        hasInvoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                check = 2;
                setCheck(check);
            }
        });
        // Back closes without setResult, so the caller gets RESULT_CANCELED and no data, the same
        // as confirming with nothing chosen.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                // Only states 1 and 2 set RESULT_OK. In state 2 an empty field shows a toast and
                // keeps the screen open, so the caller never receives an empty invoice text.
                switch (check){
                    case 0:
                        finish();
                        break;
                    case 1:
                        data.putExtra("PARAM_INVOICE", "不开发票");
                        setResult(RESULT_OK, data);
                        finish();
                        break;
                    case 2:
                        if(!TextUtils.isEmpty(invoice_content.getText().toString())){
                            data.putExtra("PARAM_INVOICE", invoice_content.getText().toString());
                            setResult(RESULT_OK, data);
                            finish();
                        } else Toaster.showShort(InvoiceActivity.this, "请填写发票信息");
                        break;
                    default:
                        finish();
                        break;
                }

            }
        });
    }

    /**
     * The parameter shadows the field of the same name; this method only redraws and never changes
     * the stored state. In state 1 or 2 exactly one checkbox is drawn checked. The text field is
     * visible only in state 2, so typed text stays hidden while no invoice is chosen and reappears
     * if the user switches back.
     */
    private void setCheck(int check){
        switch (check){
            case 0:
                noInvoiceCheck.setBackgroundResource(R.drawable.checkbox_uncheck);
                hasInvoiceCheck.setBackgroundResource(R.drawable.checkbox_uncheck);
                invoice_content.setVisibility(View.GONE);
                break;
            case 1:
                noInvoiceCheck.setBackgroundResource(R.drawable.checkbox_checked);
                hasInvoiceCheck.setBackgroundResource(R.drawable.checkbox_uncheck);
                invoice_content.setVisibility(View.GONE);
                break;
            case 2:
                hasInvoiceCheck.setBackgroundResource(R.drawable.checkbox_checked);
                noInvoiceCheck.setBackgroundResource(R.drawable.checkbox_uncheck);
                invoice_content.setVisibility(View.VISIBLE);
                break;
            // Any value outside 0 to 2 is drawn the same as state 0.
            default:
                noInvoiceCheck.setBackgroundResource(R.drawable.checkbox_uncheck);
                hasInvoiceCheck.setBackgroundResource(R.drawable.checkbox_uncheck);
                invoice_content.setVisibility(View.GONE);
                break;
        }

    }
}
