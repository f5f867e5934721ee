/*
 * Sends an order review in the background while a progress dialog is shown. The constructor stores
 * the pharmacy level and text, the order and pharmacy ids and the per-product entries, and run
 * passes them unchanged to OrderEvaluateManager.
 */
package com.garneno.kingpharmacist.ui.evaluate;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.OrderGoodsEvaluate;
import com.garneno.kingpharmacist.data.manager.OrderEvaluateManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

public class SubmitOrderEvaluateTask extends ProgressDialogTask<BaseResult> {
    private String orderId;
    private Long pharmacyId;
    /**
     * Passed exactly as given; the fragment guarantees a value from 1 to 5 only when the rating
     * bar goes no higher than 5.
     */
    private Integer commentLevel;
    private String comment;
    /**
     * The same list the review screen's listeners edit, not a copy.
     */
    private List<OrderGoodsEvaluate> listOrderGoodsEvaluate;

    public SubmitOrderEvaluateTask(Context context, String orderId, Long pharmacyId,
                                   Integer commentLevel, String comment,
                                   List<OrderGoodsEvaluate> listOrderGoodsEvaluate) {
        super(context);
        this.orderId = orderId;
        this.pharmacyId = pharmacyId;
        this.commentLevel = commentLevel;
        this.comment = comment;
        this.listOrderGoodsEvaluate = listOrderGoodsEvaluate;
    }

    @Override
    protected BaseResult run() throws Exception {
        return OrderEvaluateManager.getInstance().submitOrderEvaluate(orderId, pharmacyId, commentLevel, comment, listOrderGoodsEvaluate);
    }

    public SubmitOrderEvaluateTask start() {
        // The dialog is shown before execute so that it is already up while the request runs;
        // returning this lets the caller chain on the task.
        showIndeterminate("订单评论中...");
        execute();
        return this;
    }
}
