/*
 * Static wrappers around Glide that load an ImageView with placeholder and error drawables. Most
 * methods prefix a relative path with a base URL before loading. The WithoutFirstUrls and loadmain
 * methods take a full URL as it is. The product-list setImage overload and both
 * setImageNoPlaceholderImg overloads use Urls.IMAGE_DOMAIN instead of UrlsType.getImgUrls(). Most
 * requests are bound to the application context, and cache and pause controls act on the same
 * Glide instance.
 */
package com.garneno.utilsmodule;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.garneno.constantresmodule.constants.Urls;
import com.garneno.constantresmodule.constants.UrlsType;

/**
 * Glide图片加载框架工具类封装
 */

public class GlideHelper {

    /**
     * 加载页面的图片
     */
    public static void setImage(ImageView imageView, String url) {
        // The path is appended to UrlsType.getImgUrls() with no separator, so it must start where
        // that base ends. dontAnimate shows the image without a fade.
        Glide.with(ApplicationForModule.appContext)
                .load(UrlsType.getImgUrls() + url)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .dontAnimate().into(imageView);

    }
    /**
     * 加载页面的图片
     */
    public static void setBigHolderImage(ImageView imageView, String url) {
        // Same as setImage, but uses the larger default drawable while loading and on failure.
        Glide.with(ApplicationForModule.appContext)
                .load(UrlsType.getImgUrls() + url)
                .placeholder(R.drawable.default_img_big)
                .error(R.drawable.default_img_big)
                .dontAnimate().into(imageView);
    }
    /**
     * 加载bitmap图片
     */
    public static void setImageAsBitmap(ImageView imageView, String url) {
        // asBitmap decodes a still bitmap, and DiskCacheStrategy.SOURCE caches the downloaded
        // original rather than resized results.
        Glide.with(ApplicationForModule.appContext)
                .load(UrlsType.getImgUrls() + url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imageView);
    }


    /**
     * 加载页面的图片
     */
    public static void setImage(ImageView imageView, String url, int placeholder) {
        // The caller's placeholder shows while loading, but a failed load always shows the default
        // drawable.
        Glide.with(ApplicationForModule.appContext)
                .load(UrlsType.getImgUrls() + url)
                .placeholder(placeholder)
                .error(R.drawable.default_img)
                .into(imageView);
    }

    /**
     * 加载页面的图片
     */
    public static void setBannerImage(ImageView imageView, String url, int placeholder) {
        // The caller's drawable serves as both placeholder and error image.
        Glide.with(ApplicationForModule.appContext)
                .load(UrlsType.getImgUrls() + url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }

    /**
     * 加载支付图片
     */
    public static void setPayImage(ImageView imageView, String url, int placeholder) {
        Glide.with(ApplicationForModule.appContext)
                .load(UrlsType.getImgUrls() + url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(imageView);
    }
    /**
     * 图片变换
     */
    public static void setTransformImage(ImageView imageView, String url,BitmapTransformation bitmapTransformation) {
        // Applies the given bitmap transformation to the loaded image and fades it in over 50 ms.
        Glide.with(ApplicationForModule.appContext)
                .load(UrlsType.getImgUrls() + url)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .bitmapTransform(bitmapTransformation)
                .crossFade(50)
                .into(imageView);
    }

    /**
     * 图片变换
     */
    public static void setTransformWithoutFirstUrls(ImageView imageView, String url,BitmapTransformation bitmapTransformation) {
        // The URL is loaded as given. No error drawable is set, unlike setImageWithoutFirstUrls.
        Glide.with(ApplicationForModule.appContext)
                .load(url)
                .placeholder(R.drawable.default_img)
                .bitmapTransform(bitmapTransformation)
                .dontAnimate()    // 这句是去除Glide图片加载的动画。
                .into(imageView);
    }
    /**
     * 加载完整地址的图片
     */
    public static void setImageWithoutFirstUrls(ImageView imageView, String url) {
        Glide.with(ApplicationForModule.appContext)
                .load(url)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .dontAnimate()    // 这句是去除Glide图片加载的动画。
                .into(imageView);
    }


//商品列表图片加载
    public static void setImage(ImageView imageView, String url,int whith,int height) {
        // override decodes the image at the given width and height instead of the view's measured
        // size.
        Glide.with(ApplicationForModule.appContext)
                .load(Urls.IMAGE_DOMAIN+url)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .override(whith, height)
                .crossFade(50)
                .into(imageView);
    }

    //商品列表图片加载，不设置占位图
    public static void setImageNoPlaceholderImg(ImageView imageView, String url,int whith,int height) {
        Glide.with(ApplicationForModule.appContext)
                .load(Urls.IMAGE_DOMAIN+url)
                .override(whith, height)
                .into(imageView);
    }

    /**
     * Same request as the overload above, still bound to the application context.
     */
    public static void setImageNoPlaceholderImg(Context context,ImageView imageView, String url,int whith,int height) {
        Glide.with(ApplicationForModule.appContext)
                .load(Urls.IMAGE_DOMAIN+url)
                .override(whith, height)
                .into(imageView);
    }

    /**
     * 加载主图片（自适应大小）
     */
    public static void loadmainImg(String url, ImageView image) {
        // fitCenter scales the image to fit inside the view and keeps its aspect ratio.
        Glide.with(ApplicationForModule.appContext).load(url)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(image);
    }
    /**
     * 加载图片，不设置占位图
     */
    public static void loadmainNoPlaceholderImg(String url, ImageView image) {
        Glide.with(ApplicationForModule.appContext).load(url)
                .dontAnimate()
                .into(image);
    }

    /**
     * 加载主图片
     */
    public static void loadmainImg(Context iContext,String url, ImageView image) {
        // Binding to the caller's context lets Glide tie the request to that context's lifecycle
        // when it is an Activity or similar.
        Glide.with(iContext).load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(image);
    }
    /**
     * 加载图片，不设置占位图
     */
    public static void loadmainNoPlaceholderImg(Context iContext,String url, ImageView image) {
        Glide.with(iContext).load(url)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(image);
    }

    /**
     * 清除本地缓存的图片
     */
    public static void clearDiskCache(){
        // Glide requires clearDiskCache to run on a background thread and clearMemory on the main
        // thread.
        Glide.get(ApplicationForModule.appContext).clearDiskCache();
    }
    /**
     * 清除内存中的图片
     */
    public static void clearMemory() {
        Glide.get(ApplicationForModule.appContext).clearMemory();
    }

    /**
     * 停止图片加载的方法（可用于listview处理快速滑动时产生卡顿现象）
     */
    public static void pauseLoading() {
        // Pauses or resumes every request made with the application context. Requests bound to
        // other contexts are not affected.
        Glide.with(ApplicationForModule.appContext).pauseRequests();
    }

    /**
     * 恢复图片加载
     */
    public static void resumeLoading() {
        Glide.with(ApplicationForModule.appContext).resumeRequests();
    }

}
