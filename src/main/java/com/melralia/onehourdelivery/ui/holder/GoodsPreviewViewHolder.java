/*
 * Binds one goods item into a compact preview card showing image, name, label, current price and a
 * sold-out marker, and opens the goods detail screen on tap. The constructor finds the views once;
 * setData fills them and replaces the click listener on each bind.
 */
package com.melralia.onehourdelivery.ui.holder;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.support.router.Router;
import com.garneno.support.utils.GlideHelper;
import com.garneno.utilsmodule.NumberUtils;

public class GoodsPreviewViewHolder extends RecyclerView.ViewHolder {


    private ImageView im_goods_photo;
    private TextView tv_goods_name;
    private TextView tv_price;
    private TextView tv_empty;
    private TextView tv_original_price;
    private TextView tv_lable;
    public GoodsPreviewViewHolder(View itemView) {
        super(itemView);
        im_goods_photo = (ImageView) itemView.findViewById(R.id.im_goods_photo);
        tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_original_price = (TextView) itemView.findViewById(R.id.tv_original_price);
        tv_empty = (TextView) itemView.findViewById(R.id.tv_empty);
        tv_lable = (TextView) itemView.findViewById(R.id.tv_lable);
    }

    public void setData(final PurchaseLGoodsListModel.ItemInfo data) {

        GlideHelper.loadmainImg(data.getItemImage(), im_goods_photo);
        tv_goods_name.setText(data.getItemName());
        // An empty label name hides the label; the name must not be null because isEmpty is called
        // on it.
        tv_lable.setVisibility(data.getLableName().isEmpty() ? View.GONE : View.VISIBLE);
        tv_lable.setText(data.getLableName());
        NumberUtils.setFormatPrice(tv_price, String.format("¥ %s", NumberUtils.subTwoAfterDotF(data.getItemPrice() + "")));
        // Zero or negative stock shows the sold-out text; any positive stock hides it.
        tv_empty.setVisibility(data.getStock() > 0 ? View.GONE : View.VISIBLE);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The router result is cast to Intent, given goodsId and pharmacyId as strings
                // plus the item image under goodslistimg, and started from the row's context.
                itemView.getContext().startActivity(((Intent) Router.invoke(itemView.getContext(), "melralia://jzt.jump.com/goods")).
                        putExtra("goodsId", data.getGoodsId() + "").
                        putExtra("pharmacyId", data.getPharmacyId() + "").putExtra("goodslistimg", data.getItemImage()));
            }
        });
    }
}
