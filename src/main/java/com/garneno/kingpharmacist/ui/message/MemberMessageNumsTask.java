/*
 * Wraps one call to MessageManager.getMemberMessageNums in a ProgressDialogTask. The showDialog
 * flag is handed to the base class, and start() runs execute() and returns the task so the call
 * can be chained.
 */
package com.garneno.kingpharmacist.ui.message;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.MessageManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class MemberMessageNumsTask extends ProgressDialogTask<ObjectResult<Integer>> {
    public MemberMessageNumsTask(Context context, boolean showDialog) {
        super(context, showDialog);
    }

    @Override
    protected ObjectResult<Integer> run() throws Exception {
        return MessageManager.getInstance().getMemberMessageNums();
    }

    public MemberMessageNumsTask start() {
        execute();
        return this;
    }
}
