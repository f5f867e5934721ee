/*
 * Builds its whole layout in code, a text field above two buttons, and leaves the starting screen
 * to read the outcome in onActivityResult.
 */
package com.garneno.kingpharmacist.ui.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.garneno.kingpharmacist.ui.BaseActivity;

/**
 * Asks for the promotion (invite) code of an order; confirming returns it as the "code" extra with
 * RESULT_OK, cancelling returns nothing.
 */
public class InviteCodeDialogActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText code = new EditText(this);
        code.setHint("请输入推广码");
        root.addView(code);
        Button ok = new Button(this);
        ok.setText("确定");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed, so an entry of only spaces comes back as an empty string
                // rather than being refused; the caller has to handle an empty code.
                setResult(RESULT_OK, new Intent().putExtra("code", code.getText().toString().trim()));
                finish();
            }
        });
        root.addView(ok);
        Button cancel = new Button(this);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes without setResult, so the caller receives the default cancelled result
                // and no intent.
                finish();
            }
        });
        root.addView(cancel);
        setContentView(root);
    }
}
