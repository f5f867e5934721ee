/*
 * Adds goods to a cart through CartManager. When locale is true, it adds one Goods with
 * addToLocaleCart. Otherwise run() turns exactly one source into Goods entries inside a single
 * Cart for pharmacyId and sends it with addToCart. It checks the OrderItemsVO list first, then the
 * GoodsPack list, then the single goodsId. After either path a new RefreshCartTask is executed
 * before the result is returned.
 */
package com.garneno.kingpharmacist.ui.cart;

import android.content.Context;

import com.garneno.kingpharmacist.data.BaseResult;
import com.garneno.kingpharmacist.data.Cart;
import com.garneno.kingpharmacist.data.Goods;
import com.garneno.kingpharmacist.data.GoodsPack;
import com.garneno.kingpharmacist.data.OrderItemsVO;
import com.garneno.kingpharmacist.data.manager.CartManager;
import com.garneno.kingpharmacist.ui.ProgressDialogTask;

import java.util.ArrayList;
import java.util.List;

/**
 * AddToCartTask
 */

public class AddToCartTask extends ProgressDialogTask<BaseResult> {

    private List<OrderItemsVO> list;
    private List<GoodsPack> goodsPackList;
    private Goods goods;
    private long pharmacyId;
    private long goodsId;

    /**
     * Only the Goods constructors set this, so every other constructor uses the remote cart path.
     */
    private boolean locale;
    private boolean show = true; // 默认显示提示

    protected AddToCartTask(Context context, long pharmacyId, long goodsId) {
        super(context);
        this.pharmacyId = pharmacyId;
        this.goodsId = goodsId;
    }

    protected AddToCartTask(Context context, long pharmacyId, long goodsId, boolean show) {
        super(context);
        this.pharmacyId = pharmacyId;
        this.goodsId = goodsId;
        this.show = show;
    }

    /**
     * This overload keeps show at its default of true.
     */
    protected AddToCartTask(Context context, long pharmacyId, List<OrderItemsVO> list) {
        super(context);
        this.pharmacyId = pharmacyId;
        this.list = list;
    }

    protected AddToCartTask(Context context, long pharmacyId, List<GoodsPack> list,boolean show) {
        super(context);
        this.pharmacyId = pharmacyId;
        this.goodsPackList = list;
        this.show = show;
    }

    /**
     * These constructors leave pharmacyId and goodsId at 0, which the local path never reads.
     */
    protected AddToCartTask(Context context, Goods goods, boolean locale) {
        super(context);
        this.locale = locale;
        this.goods = goods;
    }

    protected AddToCartTask(Context context, Goods goods, boolean locale,boolean show) {
        super(context);
        this.locale = locale;
        this.goods = goods;
        this.show = show;
    }

    @Override
    protected BaseResult run() throws Exception {
        BaseResult result = null;
        if (!locale) {
            Cart cartVo = new Cart();
            List<Goods> listCart = new ArrayList<Goods>();
            // An empty list falls through to the next branch in the same way as null.
            if (list != null && list.size() > 0) {
                for (OrderItemsVO orderItemsVO : list) {
                    Goods goods = new Goods();
                    // Gift items are skipped. For items with isGift 0, 1 and 0, two Goods are
                    // added. If every item is a gift, the cart is still sent with an empty list.
                    if(orderItemsVO.getIsGift() != 1 ){
                        goods.setProductId(orderItemsVO.getProductId());
                        goods.setProductNum(orderItemsVO.getNums());
                        listCart.add(goods);
                    }
                }
            } else if (goodsPackList != null && goodsPackList.size() > 0) {
                for (GoodsPack goodsPack : goodsPackList) {
                    Goods goods = new Goods();
                    goods.setProductId(Long.valueOf(goodsPack.getGoodsId()));
                    goods.setProductNum(Integer.valueOf(goodsPack.getNum()));
                    listCart.add(goods);
                }
            } else {
                // This fallback serves the goodsId constructors and adds one unit of that product.
                Goods goods = new Goods();
                goods.setProductId(goodsId);
                goods.setProductNum(1);
                listCart.add(goods);
            }

            cartVo.setPharmacyId(pharmacyId);
            cartVo.setListCart(listCart);

            List<Cart> cartList = new ArrayList<Cart>();
            cartList.add(cartVo);
            result = CartManager.getInstance().addToCart(cartList);
        } else {
            result = CartManager.getInstance().addToLocaleCart(goods);
        }
        // This runs after both paths, but it is not reached if the add call throws.
        new RefreshCartTask().execute();
        return result;
    }

    public AddToCartTask start() {
        // When show is false no message is set, but the task still executes.
        if (show) {
            showIndeterminate("努力中，请稍后..");
        }
        execute();
        return this;
    }
}
