/*
 * Shows a grid of advertisement images, with one image view per AdvList item, each loaded from the
 * image domain joined with the item's path.
 */
package com.garneno.kingpharmacist.adapter;

import android.content.Context;

import com.github.kevinsawicki.wishlist.SingleTypeAdapter;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.AdvList;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;

public class MainAdGvItemAdapter extends SingleTypeAdapter<AdvList> {

    private Context mContext;
    private AdvList[] advLists;


    public MainAdGvItemAdapter(Context context, AdvList[] advLists) {
        super(context, R.layout.ad_mian_other_gv_item);
        setItems(advLists);
        this.mContext = context;
        this.advLists = advLists;

    }

    @Override
    protected int[] getChildViewIds() {
        return new int[]{R.id.ad_gv_img};
    }

    @Override
    protected void update(int position, AdvList item) {
        String picUrl = item.getImgPath();
        // The URL is Urls.IMAGE_DOMAIN followed directly by the item's image path, with no
        // separator added.
        ImageLoadingManager.getInstance().loadImg(Urls.IMAGE_DOMAIN + picUrl, imageView(0));

    }
}
