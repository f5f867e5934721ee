/*
 * Shows a centered dialog that lists the goods of a coupon, and builds a fixed list of goods
 * entries. In showDialog, the dialog is built first, then its holder view is used to find the
 * cancel button and the list, and the dialog is shown only after the list has its adapter and
 * footer. getData needs no other call; each of its entries differs from the others only in name
 * length.
 */
package com.garneno.couponmodule.usecoupon.useunable;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garneno.couponmodule.R;
import com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.useunable.CouponGoodsAdapter;
import com.garneno.support.http.api.coupon_api.CouponGoodsBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponGoodsDialogUtils {
    public static void showDialog(Context context, final CouponGoodsBean bean) {
        // The dialog is cancelable, so it can close without the cancel button; its background uses
        // the trans color resource.
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_coupon_goods))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(R.color.trans)
                .create();
        // All the lookups below read this holder view, so they find the views of
        // dialog_coupon_goods and not the activity's views.
        View dialogView = dialogPlus.getHolderView();
        dialogView.findViewById(R.id.btn_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The isShowing check means a second click after the dialog has closed does
                // nothing.
                if (dialogPlus != null && dialogPlus.isShowing()) {
                    dialogPlus.dismiss();
                }
            }
        });
        // Inflated with a null parent because the footer is attached to the ListView later, not to
        // a view group here.
        View footerView = LayoutInflater.from(context).inflate(R.layout.foot_coupon_goods, null);
        ListView lv_coupon_goods = (ListView) dialogView.findViewById(R.id.lv_coupon_goods);
        // With footer dividers off, no divider line is drawn between the last goods row and the
        // footer.
        lv_coupon_goods.setFooterDividersEnabled(false);
        // The raw List cast passes bean.getData() to the adapter whatever element type it
        // declares.
        lv_coupon_goods.setAdapter(new CouponGoodsAdapter(context, (List) bean.getData()));
        lv_coupon_goods.addFooterView(footerView);
        // Shown last, so the list already has its adapter and footer when the dialog first
        // appears.
        dialogPlus.show();
    }

    /**
     * Returns five new GoodBean objects with the same prices, spec and picture path. Each name is
     * picked by index: 0, 2 and 4 pass i % 2 == 0 and get the medium name, 3 passes i % 3 == 0 and
     * gets the longest name, and 1 falls through to the short one.
     */
    public static List<GoodModel.DataBean.GoodBean> getData() {
        List<GoodModel.DataBean.GoodBean> goodBeans = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            GoodModel.DataBean.GoodBean good = new GoodModel.DataBean.GoodBean();
            if (i % 2 == 0) {
                good.setGoodsName("精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉");
            } else if (i % 3 == 0) {
                good.setGoodsName("精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉");
            } else {
                good.setGoodsName("精装奶粉精装奶粉");
            }
            // Each entry gets buying price 299.99 and price 388.
            good.setBuyingPrice(299.99);
            good.setPrice(388.f);
            good.setSpec("规格:99G/罐");
            good.setSmallPic("images/goods/pic/370041/20150323/small_3C944FE79CB048B807CC593861D29EC9.jpg");
            goodBeans.add(good);
        }
        return goodBeans;
    }
}
