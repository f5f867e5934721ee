/*
 * Builds and shows a centered, cancelable DialogPlus that lists the goods of one CouponGoodsBean,
 * with a close button and a footer row below the list. It also has a helper that builds a fixed
 * list of five GoodBean entries with set names, prices, spec and picture path.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.useunable;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.coupon_api.CouponGoodsBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CouponGoodsDialogUtils {

    public static void showDialog(Context context, CouponGoodsBean bean) {
        final DialogPlus dialogPlus = DialogPlus.newDialog(context)
                .setContentHolder(new ViewHolder(R.layout.dialog_coupon_goods))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setBackgroundColorResId(R.color.trans).create();
        View dialogView = dialogPlus.getHolderView();
        View btn_dialog_cancel = dialogView.findViewById(R.id.btn_dialog_cancel);
        btn_dialog_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only while the dialog is showing, so a second tap during the close
                // does nothing.
                if (dialogPlus != null && dialogPlus.isShowing()) dialogPlus.dismiss();
            }
        });
        // The footer is inflated with no parent, so its root layout params from the XML are not
        // applied.
        View footerView = LayoutInflater.from(context).inflate(R.layout.foot_coupon_goods, null);
        ListView lv_coupon_goods = (ListView) dialogView.findViewById(R.id.lv_coupon_goods);
        // Removes the divider that would otherwise be drawn between the last goods row and the
        // footer.
        lv_coupon_goods.setFooterDividersEnabled(false);
        lv_coupon_goods.setAdapter(new CouponGoodsAdapter(context, bean.getData()));
        lv_coupon_goods.addFooterView(footerView);
        dialogPlus.show();
    }

    public static List<GoodModel.DataBean.GoodBean> getData() {
        List<GoodModel.DataBean.GoodBean> goodBeans = new ArrayList<>();
        // The names depend on the index: i = 0, 2 and 4 pass i % 2 == 0 and get the medium name, i
        // = 3 fails that but passes i % 3 == 0 and gets the long name, and i = 1 gets the short
        // name.
        for (int i = 0; i < 5; i++) {
            GoodModel.DataBean.GoodBean good = new GoodModel.DataBean.GoodBean();
            if (i % 2 == 0) good.setGoodsName("精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉");
            else if (i % 3 == 0)
                good.setGoodsName("精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉精装奶粉");
            else good.setGoodsName("精装奶粉精装奶粉");
            good.setBuyingPrice(299.99);
            good.setPrice(388);
            good.setSpec("规格:99G/罐");
            good.setSmallPic("images/goods/pic/370041/20150323/small_3C944FE79CB048B807CC593861D29EC9.jpg");
            goodBeans.add(good);
        }
        return goodBeans;
    }


}
