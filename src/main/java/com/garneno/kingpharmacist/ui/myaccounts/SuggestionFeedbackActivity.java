/*
 * Collects a feedback message and a contact detail, checks that both are filled in, and posts them
 * to the message endpoint under key 0. A click on the submit button reaches clicks through the
 * injected Views, and result closes the screen once the server reply validates; if it does not,
 * the user stays on the form.
 */
package com.garneno.kingpharmacist.ui.myaccounts;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttp;
import com.android.pc.ioc.inject.InjectInit;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.ui.BaseActivity;
import com.garneno.kingpharmacist.utils.ConstantUrls;

import java.util.LinkedHashMap;

/**
 * 意见反馈
 */
@InjectLayer(parent = R.id.body, value = R.layout.ac_more_suggestion_feedback)
public class SuggestionFeedbackActivity extends BaseActivity {

    @InjectAll(@InjectBinder(listeners = { OnClick.class }, method = "clicks"))
    Views v;

    @InjectInit
    private void init() {
        setLogoHide();
        setRightHide();
        myActivity = this;
        setTitle(getString(R.string.more_suggestion_feedback));
    }

    private void clicks(View v) {
        // Compares by identity with the injected button, so only that view triggers a submit.
        if (v == this.v.btn_commit_suggestion) {
            commitMsg();
        }
    }

    public void commitMsg() {
        String msgContent = v.et_suggestion_content.getText().toString();
        String contactInfo = v.et_contact_info.getText().toString();
        // Fields are checked in order, message first; the first empty field gets a toast and
        // focus, and nothing is sent.
        if (TextUtils.isEmpty(msgContent)) {

            showToast("请输入您的问题");
            v.et_suggestion_content.requestFocus();
        }
        else if (TextUtils.isEmpty(contactInfo)) {

            showToast("请输入您的联系方式");
            v.et_contact_info.requestFocus();
        }
        else {
            LinkedHashMap<String, String> par = new LinkedHashMap<String, String>();
            par.put("content", msgContent);
            // The sex and age fields are sent as fixed values with every submission.
            par.put("sex", "男");
            par.put("age", "22");
            par.put("tel", contactInfo);
            connectUtil.connect(ConstantUrls.Message.COMMIT_MSG, 0, par);
        }
    }

    @InjectHttp
    public void result(ResponseEntity entity) {
        switch (entity.getKey()) {
        case 0:
            // Passes true as the second argument to validateResponseContent; the screen closes
            // only when it returns true.
            boolean flag = connectUtil.validateResponseContent(entity, true);
            if (flag) {
                finish();
            }
            break;
        }
    }

    class Views {
        EditText et_suggestion_content, et_contact_info;
        Button btn_commit_suggestion;
    }
}
