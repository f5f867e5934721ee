/*
 * Deletes cart entries behind a progress dialog, then passes the returned list to RefreshCartTask
 * so the cached item count follows the deletion. The server path deletes by cart id, while the
 * local path removes goods objects from the locally kept cart.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.content.Context;

import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

public class
DeleteCartTask extends ProgressDialogTask<ListResult<Cart>> {
    private List<String> cartIds;
    private List<Goods> goodses;
    /**
     * Chooses the branch in run; the id constructor leaves it false, so run uses cartIds, while
     * the other constructor's value decides between the two paths.
     */
    private boolean locale;
    protected DeleteCartTask(Context context, List<String> cartIds) {
        super(context);
        this.cartIds = cartIds;
    }

    protected DeleteCartTask(Context context, List<Goods> goodses,boolean locale) {
        super(context);
        this.goodses = goodses;
        this.locale=locale;
    }

    @Override
    protected ListResult<Cart> run() throws Exception {
        ListResult<Cart> result;
        if (!locale) {
            result = CartManager.getInstance().deleteCart(cartIds);
        }else {
            result = CartManager.getInstance().deleteLocaleCart(goodses);
        }
        // Refreshes from the returned list instead of reloading the cart.
        new RefreshCartTask(result).execute();
        return result;
    }

    public DeleteCartTask start() {
        showIndeterminate("正在删除...");
        execute();
        return this;
    }
}
