package com.garneno.kingpharmacist.ui.share;

import com.garneno.kingpharmacist.AuthenticateAsyncTask;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.data.manager.ShareManager;

/**
 * Tells the server that the share being made (its uuid, kept in ShareManager) failed or was
 * cancelled.
 */
public class ShareFailTask extends AuthenticateAsyncTask<BaseResult> {

    @Override
    protected BaseResult run() throws Exception {
        return OrderManager.getInstance().shareFail(ShareManager.getInstance().getShareUuid());
    }

    public ShareFailTask start() {
        execute();
        return this;
    }
}
