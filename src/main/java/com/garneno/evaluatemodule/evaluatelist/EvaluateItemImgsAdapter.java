/*
 * Binds a RecyclerView of evaluation pictures. It inflates one image cell per item and loads each
 * image through Glide with placeholder and error icons.
 */
package com.garneno.evaluatemodule.evaluatelist;

import android.annotation.TargetApi;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.garneno.evaluatemodule.R;
import com.garneno.utilsmodule.ApplicationForModule;

import java.util.Random;

public class EvaluateItemImgsAdapter extends RecyclerView.Adapter {
    private Context mContext;
    /**
     * Fixed when the adapter is built, somewhere from 0 to 9. getItemCount returns it unchanged.
     */
    final int count = new Random().nextInt(10);

    public EvaluateItemImgsAdapter(Context pContext) {
        this.mContext = pContext;
    }

    @Override
    public mViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new mViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_evaluate_imgs_list, parent, false));
    }

    @TargetApi(16)
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mViewHolder mHolder = (mViewHolder) holder;

        loadImg(mHolder.iv_evaluate_img, "http://pic.58pic.com/58pic/14/02/56/54c58PICwND_1024.jpg");
    }

    public void loadImg(ImageView image, String url) {
        // Glide is given the application context, so a load is not tied to this adapter's Context.
        // The source image is decoded as a bitmap and cached on disk in its original form.
        Glide.with(ApplicationForModule.appContext)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.mipmap.share_appicon)
                .error(R.mipmap.share_appicon_small)
                .into(image);
    }


    @Override
    public int getItemCount() {
        return count;
    }

    /**
     * Looks up the image view once per cell so binding can skip findViewById.
     */
    private class mViewHolder extends RecyclerView.ViewHolder {
        public ImageView iv_evaluate_img;

        public mViewHolder(View itemView) {
            super(itemView);
            iv_evaluate_img = (ImageView) itemView.findViewById(R.id.iv_evaluate_img);
        }
    }
}
