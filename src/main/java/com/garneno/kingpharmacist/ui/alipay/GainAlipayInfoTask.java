/*
 * Fetches Alipay payment data for an order through PaymentManager and returns it as an
 * ObjectResult of AliPayVO. Both the order id and the payment configuration id are fixed when the
 * task is built.
 */
package com.garneno.kingpharmacist.ui.alipay;

import android.content.Context;

import com.garneno.kingpharmacist.data.AliPayVO;
import com.garneno.kingpharmacist.data.ObjectResult;
import com.garneno.kingpharmacist.data.manager.PaymentManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class GainAlipayInfoTask extends ProgressDialogTask<ObjectResult<AliPayVO>> {

    private String orderId;
    private Integer paymentCfgId;


    public GainAlipayInfoTask(Context context, String orderId, Integer paymentCfgId) {
        super(context);
        this.orderId = orderId;
        this.paymentCfgId = paymentCfgId;
    }

    @Override
    protected ObjectResult<AliPayVO> run() throws Exception {
        return PaymentManager.getInstance().gainAlipayInfo(orderId, paymentCfgId);
    }

    /**
     * Unlike the other payment tasks shown, this start() sets no progress message before it calls
     * execute().
     */
    public GainAlipayInfoTask start() {
        execute();
        return this;
    }
}
