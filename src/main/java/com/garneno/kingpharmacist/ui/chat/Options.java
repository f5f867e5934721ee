/*
 * Builds the Universal Image Loader display options for round avatar images, with one profile
 * placeholder for all cases.
 */
package com.garneno.kingpharmacist.ui.chat;

import com.garneno.kingpharmacist.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

public class Options {
    public static DisplayImageOptions getRoundOptions(){
        // Each call builds a new options object. The same placeholder shows while loading, for an
        // empty URI and on failure, and the image is cached in memory and on disk. A corner radius
        // of 360 px makes any square image up to 720 px wide look circular.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.f_profile_header_avater)          // 设置图片下载期间显示的图片
                .showImageForEmptyUri(R.drawable.f_profile_header_avater)  // 设置图片Uri为空或是错误的时候显示的图片
                .showImageOnFail(R.drawable.f_profile_header_avater)       // 设置图片加载或解码过程中发生错误显示的图片
                .cacheInMemory(true)                        // 设置下载的图片是否缓存在内存中
                .cacheOnDisc(true)                          // 设置下载的图片是否缓存在SD卡中
                .displayer(new RoundedBitmapDisplayer(360))  // 设置成圆角图片
                .build();
        return  options;
    }
}
