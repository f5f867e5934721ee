/*
 * Moves a cart entry into another activity through CartManager behind a progress dialog. The
 * returned cart list is handed to RefreshCartTask, which recomputes the cached item count from it.
 * Use start() to get the dialog shown before execution.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.content.Context;

import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class ChangeGoodsAcTask extends ProgressDialogTask<ListResult<Cart>> {
    private Long activityId;
    private Long cartId;

    public ChangeGoodsAcTask(Context context,Long activityId,Long cartId) {
        super(context);
        this.activityId=activityId;
        this.cartId=cartId;
    }

    @Override
    protected ListResult<Cart> run() throws Exception {
        ListResult<Cart> result = CartManager.getInstance().changeGoodsAc(activityId,cartId);
        // Passing the result avoids a second fetch, since RefreshCartTask reloads the cart only
        // when given null.
        new RefreshCartTask(result).execute();
        return result;
    }

    public ChangeGoodsAcTask start() {
        showIndeterminate("处理中...");
        execute();
        return this;
    }
}
