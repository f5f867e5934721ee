/*
 * Fetches the member-rank info from AccountManager inside ProgressDialogTask's run step, returning
 * it wrapped in ObjectResult.
 */
package com.garneno.kingpharmacist.ui.main;

import android.content.Context;

import com.garneno.kingpharmacist.data.MemberRankInfo;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class MemberRankTask extends ProgressDialogTask<ObjectResult<MemberRankInfo>> {
    public MemberRankTask(final Context context) {
        super(context);
    }

    @Override
    protected ObjectResult<MemberRankInfo> run() throws Exception {
        return AccountManager.getInstance().getMemberRankInfo();
    }
    /**
     * Calls execute() and returns this, so creating and launching the task can be chained in one
     * expression.
     */
    public MemberRankTask start() {
        execute();
        return this;
    }
}
