/*
 * Lets the user send feedback text with a phone number that starts out filled from the account. A
 * click on the submit button copies both fields into strings and hands them to a
 * SubmitFeedbackTask. A result with status 0 shows a thank-you toast and closes the screen, and
 * any other status shows the result's message and keeps the screen open.
 */
package com.garneno.kingpharmacist.ui.feedback;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.BaseActivity;

public class FeedbackActivity extends BaseActivity implements View.OnClickListener{
    private Button submit_feedback;
    private EditText content;
    private EditText mobile;
    private String content_;//反馈内容
    private String mobile_;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        content = (EditText) findViewById(R.id.feed_back);
        mobile = (EditText) findViewById(R.id.feedback_phone);//手机号
        submit_feedback = (Button) findViewById(R.id.submit_feedback);

        // Prefilled from the account but still editable, so the number sent is whatever the field
        // holds at submit time.
        mobile.setText(AccountManager.getInstance().getMobile());
        submit_feedback.setOnClickListener(this);

        setTitle(R.string.ac_feedback_title);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_feedback://提交反馈
                // Read at click time into fields that doFeedback then passes to the task; empty
                // fields are passed on as empty strings.
                content_ = content.getText().toString();
                mobile_ = mobile.getText().toString();
                doFeedback();
                break;
        }
    }

    private void doFeedback() {
        new SubmitFeedbackTask(this, content_, mobile_) {
            @Override
            protected void onSuccess(BaseResult e) throws Exception {
                super.onSuccess(e);
                // A null result shows nothing and leaves the screen open.
                if (e != null) {
                    if (e.getStatus() == 0) {
                        Toast.makeText(FeedbackActivity.this.getApplicationContext(), "非常谢谢您的反馈", Toast.LENGTH_SHORT).show();
                        FeedbackActivity.this.finish();
                    } else {
                        Toast.makeText(FeedbackActivity.this.getApplicationContext(), e.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }.start();
    }
}
