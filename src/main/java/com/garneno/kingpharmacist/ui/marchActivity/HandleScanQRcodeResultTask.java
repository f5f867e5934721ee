/*
 * Passes a scanned QR URL to the red-envelope manager on a background task and returns the
 * server's BaseResult.
 */
package com.garneno.kingpharmacist.ui.marchActivity;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.manager.ReceiveRedEnvelopesActivitiesManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * 扫二维码后，处理结果
 */

public class HandleScanQRcodeResultTask extends ProgressDialogTask<BaseResult> {
    private String qrUrl;


    public HandleScanQRcodeResultTask(Context context, String qrUrl) {
        super(context);
        this.qrUrl = qrUrl;
    }

    @Override
    protected BaseResult run() throws Exception {
        return ReceiveRedEnvelopesActivitiesManager.getInstance().handleScanQRcodeResult(qrUrl);
    }

    /**
     * Unlike tasks that call showIndeterminate first, this one starts without showing a progress
     * dialog.
     */
    public HandleScanQRcodeResultTask start() {
        execute();
        return this;
    }

}
