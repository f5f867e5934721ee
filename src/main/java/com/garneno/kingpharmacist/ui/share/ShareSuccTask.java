package com.garneno.kingpharmacist.ui.share;

import com.garneno.kingpharmacist.AuthenticateAsyncTask;
import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.OrderManager;
import com.garneno.kingpharmacist.data.manager.ShareManager;

/**
 * Tells the server that the share being made (its uuid, key and target, kept in ShareManager)
 * went out.
 */
public class ShareSuccTask extends AuthenticateAsyncTask<BaseResult> {

    @Override
    protected BaseResult run() throws Exception {
        ShareManager share = ShareManager.getInstance();
        return OrderManager.getInstance().shareSucc(share.getShareUuid(), share.getShareKey(), share.getShareTo());
    }

    public ShareSuccTask start() {
        execute();
        return this;
    }
}
