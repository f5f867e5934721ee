/*
 * Wraps one feedback submission in a ProgressDialogTask. The constructor keeps the content and
 * phone number, start() shows an indeterminate progress message and then executes, and run()
 * returns FeedbackManager's result for the stored pair.
 */
package com.garneno.kingpharmacist.ui.feedback;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.FeedbackManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class SubmitFeedbackTask extends ProgressDialogTask<BaseResult> {
    private String content;
    private String mobile;
    public SubmitFeedbackTask(Context context, String content, String mobile) {
        super(context);
        this.content = content;
        this.mobile = mobile;
    }

    @Override
    protected BaseResult run() throws Exception {
        return FeedbackManager.getInstance().submitFeedback(content, mobile);
    }

    public SubmitFeedbackTask start() {
        showIndeterminate("提交反馈中...");
        execute();
        return this;
    }
}
