/*
 * Recomputes the total product count of the cart and stores it through setCachedCartSum. Given a
 * result, it counts that one. Without a result, run loads the cart from the server when logged in,
 * or else from the local store. A cart is counted from its plain goods list, or from the goods of
 * each activity group when that list is null. getSize does the same count synchronously and also
 * returns it.
 */
package com.garneno.kingpharmacist.ui.cart;

import com.garneno.kingpharmacist.AuthenticateAsyncTask;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.ListAc;
import com.garneno.kingpharmacist.data.ListResult;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.CartManager;

import java.util.List;

public class RefreshCartTask extends AuthenticateAsyncTask<Void> {
    /**
     * Cleared at the end of run.
     */
    ListResult<Cart> result = null;

    public RefreshCartTask() {
    }

    public RefreshCartTask(ListResult<Cart> result) {
        this.result = result;
    }

    /**
     * Returns 0 for a null or failed result, and only an ok result updates the cache. Example: one
     * cart with goods of 2 and 3, plus another whose single activity holds goods of 4, gives 9.
     */
    public static int getSize(ListResult<Cart> result) {
        int size = 0;
        if (result != null && result.ok()) {
            List<Cart> carts = result.getData();
            if (carts != null) {
                // A cart with a non-null plain list is counted only from that list; its activity
                // groups are skipped.
                for (Cart cart : carts) {
                    //非活动商品
                    if (cart.getListCart() != null) {
                        //遍历提取每个商品的数目
                        for (Goods goods : cart.getListCart()) {
                            size += goods.getProductNum();
                        }
                    }
                    //活动商品
                    else if (cart.getListActivity() != null) {
                        //遍历提取活动商品
                        List<ListAc> activities = cart.getListActivity();
                        for (ListAc activity : activities) {
                            List<Goods> goodses = activity.getListCart();
                            for (Goods goods : goodses) {
                                size += goods.getProductNum();
                            }
                        }
                    }
                }
            }
            //缓存购物车商品总数
            CartManager.getInstance().setCachedCartSum(size);
        }
        return size;
    }

    @Override
    protected Void run() throws Exception {
        // Fetches only when no result was handed in, choosing the server or local list by login
        // state.
        if (result == null) {
            if (AccountManager.getInstance().hasLogin()) {
                result = CartManager.getInstance().cartList();
            } else {
                result = CartManager.getInstance().localCartList();
            }
        }
        // A null or failed result leaves the cached sum as it was.
        if (result != null && result.ok()) {
            List<Cart> carts = result.getData();
            int size = 0;
            if (carts != null) {
                for (Cart cart : carts) {
                    //非活动商品
                    if (cart.getListCart() != null) {
                        //遍历提取每个商品的数目
                        for (Goods goods : cart.getListCart()) {
                            size += goods.getProductNum();
                        }
                    }
                    //活动商品
                    else if (cart.getListActivity() != null) {
                        //遍历提取活动商品
                        List<ListAc> activities = cart.getListActivity();
                        for (ListAc activity : activities) {
                            List<Goods> goodses = activity.getListCart();
                            for (Goods goods : goodses) {
                                size += goods.getProductNum();
                            }
                        }
                    }
                }
            }
            CartManager.getInstance().setCachedCartSum(size);
        }
        result = null;
        return null;
    }
}
