/*
 * Changes an entry's quantity. The server path works by cart id and the local path works on the
 * goods object, chosen by which constructor was used. Unlike the other cart tasks here, it does
 * not launch RefreshCartTask, so the cached item count is not recomputed by this task.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.content.Context;

import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

public class UpdateCartTask extends ProgressDialogTask<ListResult<Cart>> {
    private long cartId;
    private int productNum;
    private CartFragment cartFragment;
    private Goods goods;
    private int num;
    private boolean locale;

    public UpdateCartTask(Context context, long cartId, int productNum, CartFragment cartFragment) {
        super(context);
        this.cartId = cartId;
        this.productNum = productNum;
        this.cartFragment = cartFragment;
    }

    public UpdateCartTask(Context context, Goods goods, int num) {
        super(context);
        this.goods = goods;
        this.num = num;
        // Only this constructor sets locale, so the first constructor always takes the server path
        // with cartId and productNum.
        this.locale = true;
    }

    @Override
    protected ListResult<Cart> run() throws Exception {
        ListResult<Cart> result;
        if (!locale) {
            result = CartManager.getInstance().updateCart(cartId, productNum);
        } else {
            result = CartManager.getInstance().updateLocalCart(goods, num);
        }
        // The result is returned as-is; no count refresh follows.
        return result;
    }

    public UpdateCartTask start() {
        showIndeterminate("购买数量更新中...");
        execute();
        return this;
    }
}
