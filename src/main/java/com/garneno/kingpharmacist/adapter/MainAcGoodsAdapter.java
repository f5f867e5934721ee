/*
 * Binds promotional goods into list rows: each row shows a remote image, the sale price, the
 * struck-through normal price, the name with its spec, and an optional label. The constructor
 * passes the array to setItems, and update fills the five child views by their index in
 * getChildViewIds.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.GoodsActivityList_Goods;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;

public class MainAcGoodsAdapter extends SingleTypeAdapter<GoodsActivityList_Goods> {

    private Context mContext;
    private GoodsActivityList_Goods[] mGoodsActivityList_Goods;

    public MainAcGoodsAdapter(final Context context, GoodsActivityList_Goods[] goodsActivityList_Goods) {
        super(context, R.layout.main_ac_goods_item);
        setItems(goodsActivityList_Goods);
    }

    @Override
    protected int[] getChildViewIds() {
        // Order matters because update reads these views by index: 0 is the image, 1 the sale
        // price, 2 the normal price, 3 the name and 4 the label.
        return new int[]{R.id.ac_goods_Img, R.id.price, R.id.restriction_ori_price_tv, R.id.ac_goods_tag,
                R.id.tv_lable_name};
    }

    @Override
    protected void update(int position, GoodsActivityList_Goods item) {
        String picUrl = item.getImgPath();
        imageView(0);
        ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + picUrl, imageView(0));
        textView(1).setText("¥" + item.getBuyingPrice());
        textView(2).setText("¥" + item.getNormalPrice());
        textView(2).getPaint().setStrikeThruText(true);
        textView(3).setText(item.getName() + " " + item.getSpec());
        // Rows are reused, so both branches set visibility; a null or empty label hides the view
        // instead of keeping an earlier row's label.
        if (!TextUtils.isEmpty(item.getLabelName())) {
            textView(4).setVisibility(View.VISIBLE);
            textView(4).setText(item.getLabelName());
        } else {
            textView(4).setVisibility(View.GONE);
        }
    }
}
