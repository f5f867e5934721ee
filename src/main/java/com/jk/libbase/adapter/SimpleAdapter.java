/*
 * Banner adapter that shows each string as an image URL: every page inflates item_carousel and
 * loads the URL into its banner_image with GlideUtil, using the context given at construction.
 */
package com.jk.libbase.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.jk.libbase.R;
import com.jk.libbase.utils.GlideUtil;
import com.zhpan.bannerview.BaseBannerAdapter;
import com.zhpan.bannerview.BaseViewHolder;

public class SimpleAdapter extends BaseBannerAdapter<String> {

    private final Context mContext;

    public SimpleAdapter(Context context) {
        mContext = context;
    }

    @Override
    protected void bindData(BaseViewHolder<String> holder, String data, int position, int pageSize) {
        // The image view is looked up on every bind, since the holder keeps no reference to it.
        ImageView imageView = holder.itemView.findViewById(R.id.banner_image);
        GlideUtil.loadImage(mContext, data, imageView, -1, -1);
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_carousel;
    }
}
