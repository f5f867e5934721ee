/*
 * A RecyclerView adapter for the image strip under a review. Its row count is drawn at random
 * once, when the adapter is built. Every row that gets bound loads the same fixed image address
 * through Glide into that row's ImageView.
 */
package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.ApplicationForModule;

import java.util.Random;

/**
 * @file EvaluateItemImgsAdapter
 * @package com.garneno.pharmacyandgoodsmodule.evaluate.evaluatelist
 */

public class EvaluateItemImgsAdapter extends RecyclerView.Adapter {
    final int count;
    private Context mContext;

    public EvaluateItemImgsAdapter(Context pContext) {
        super();
        mContext = pContext;
        Random randomIndex = new Random();
        // nextInt(10) yields a value from 0 to 9, so the strip may be empty. The value then stays
        // fixed for the adapter's lifetime.
        count = randomIndex.nextInt(10);
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_imgs_list, parent, false));
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder mHolder = (mViewHolder) holder;
        // The position is ignored, so every row shows the identical image.
        String url = "http://pic.58pic.com/58pic/14/02/56/54c58PICwND_1024.jpg";
        loadImg(mHolder.iv_evaluate_img, url);
    }

    public void loadImg(ImageView image, String src) {
        // Uses the application context instead of mContext, so the load is tied to the
        // application's lifecycle, not to the hosting screen's. The placeholder shows while
        // loading and the smaller icon shows on failure.
        Glide.with(ApplicationForModule.appContext)
                .load(src)
                .asBitmap()
                //加载原始图
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.share_appicon)
                .error(R.mipmap.share_appicon_small)
                .into(image);
    }


    //此处返回条目的数量
    @Override
    public int getItemCount() {
        return count;
    }

    //内部类 自定义的ViewHolder
    private class mViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_evaluate_img;

        public mViewHolder(View itemView) {
            super(itemView);
            // The cast assumes item_evaluate_imgs_list contains an ImageView with id
            // iv_evaluate_img.
            iv_evaluate_img = (ImageView) itemView.findViewById(R.id.iv_evaluate_img);
        }
    }
}
