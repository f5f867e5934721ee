/*
 * Fetches the payment request data (WxPreReqVO) for an order and a payment config through
 * WxpayManager, inside a ProgressDialogTask.
 */
package com.garneno.kingpharmacist.ui.wxpay;

import android.content.Context;

import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.WxPreReqVO;
import com.garneno.kingpharmacist.data.manager.WxpayManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

/**
 * <p>获取微信支付信息任务</p>
 *
 */
public class GainWxpayTask extends ProgressDialogTask<ObjectResult<WxPreReqVO>> {


    private String orderId;
    private Integer paymentCfgId;

    public GainWxpayTask(Context context, String orderId,Integer paymentCfgId) {
        super(context);
        this.orderId = orderId;
        this.paymentCfgId = paymentCfgId;
    }

    @Override
    protected ObjectResult<WxPreReqVO> run() throws Exception {
        // This is the task's work body; any exception thrown here is left for ProgressDialogTask
        // to handle.
        return WxpayManager.getInstance().gainWxpayInfo(orderId,paymentCfgId);
    }

    /**
     * The progress dialog is shown before execute so it is visible while run works. Returning this
     * lets callers chain.
     */
    public GainWxpayTask start() {
        showIndeterminate("加载中....");
        execute();
        return this;
    }
}
