/*
 * Sets the selection state of the given cart entries through CartManager behind a progress dialog.
 * The isSelect value is passed unchanged. The returned list then goes to RefreshCartTask, so the
 * cached item count is recomputed without another fetch.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.content.Context;

import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.List;

public class SelectedCartTask extends ProgressDialogTask<ListResult<Cart>> {
    private List<String> cartIds;
    private int isSelect;

    protected SelectedCartTask(Context context, List<String> cartIds, int isSelect) {
        super(context);
        this.cartIds = cartIds;
        this.isSelect = isSelect;
    }

    @Override
    protected ListResult<Cart> run() throws Exception {
        ListResult<Cart> result = CartManager.getInstance().selectedCart(cartIds, isSelect);
        // Passing the result lets RefreshCartTask count without reloading the cart.
        new RefreshCartTask(result).execute();
        return result;
    }

    public SelectedCartTask start() {
        showIndeterminate("处理中...");
        execute();
        return this;
    }
}
