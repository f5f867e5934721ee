/*
 * Wraps Glide image loading for views, turning relative image paths into full URLs before each
 * request. Many ImageView loaders pass the path through isHttpInside and prefix
 * UrlsType.getImgUrls() when no "http" appears, then differ only in placeholder, error image,
 * animation, disk cache strategy, size override or transformation. GlideRoundTransform supplies
 * rounded corners and is chained after CenterCrop by the corner loaders. The downloadImg pair
 * fetches the original file through Glide on a background AsyncTask, copies it into the public
 * Pictures folder with copy and asks the media scanner to index it. saveImageToGallery writes an
 * in-memory Bitmap to storage and requests the same scan, while the cache and pause/resume helpers
 * act through ApplicationForModule.appContext.
 */
package com.garneno.support.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.garneno.support.ApplicationForModule;
import com.garneno.support.R;
import com.garneno.support.constants.Urls;
import com.garneno.support.constants.UrlsType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Glide的简单封装类
 */
public class GlideHelper {

    /**
     * Default loader: relative paths get the image base prefixed, default_img shows while loading
     * and on failure, and dontAnimate drops Glide's fade so the result replaces the placeholder
     * directly.
     */
    public static void setImage(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Loads a drawable resource id and forces GIF decoding with asGif, so a resource that is not a
     * GIF takes the failure path instead of showing as a still image.
     */
    public static void loadLocalGif(ImageView imageView, Integer ResourceId) {
        Glide.with(imageView.getContext())
                .load(ResourceId)
                .asGif()
                .into(imageView);
    }


    /**
     * No placeholder is set here, and only a failure swaps in the larger default_img_big.
     */
    public static void setBigHolderImage(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .error(R.drawable.default_img_big)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * asBitmap decodes the source to a single static bitmap, and SOURCE caches only the original
     * downloaded bytes, so the same URL at other sizes is decoded from disk without another
     * download.
     */
    public static void setImageAsBitmap(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imageView);
    }

    public static String getImageUrl(String imgUrl) {
        return isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl;
    }

    /**
     * The caller picks the loading placeholder, but failures still fall back to default_img, and
     * Glide's default fade stays on.
     */
    public static void setImage(ImageView imageView, String imgUrl, int placeholderResId) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .placeholder(placeholderResId)
                .error(R.drawable.default_img)
                .into(imageView);
    }

    /**
     * The given resource serves as both placeholder and error image, so a failed banner keeps
     * showing that same picture.
     */
    public static void setBannerImage(ImageView imageView, String imgUrl, int placeholderResId) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }

    /**
     * Same request as setBannerImage: one resource covers both loading and failure.
     */
    public static void setPayImage(ImageView imageView, String imgUrl, int placeholderResId) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .placeholder(placeholderResId)
                .error(placeholderResId)
                .into(imageView);
    }

    /**
     * Applies the caller's BitmapTransformation to the decoded bitmap and fades the result in over
     * 50 ms.
     */
    public static void setTransformImage(ImageView imageView, String imgUrl,
                                         BitmapTransformation transform) {

        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .bitmapTransform(transform)
                .crossFade(50)
                .into(imageView);
    }

    /**
     * imgUrl is loaded exactly as given, with no base prefix, so it must already be a full URL or
     * another model Glide accepts; no error image is configured.
     */
    public static void setTransformWithoutFirstUrls(ImageView imageView, String imgUrl,
                                         BitmapTransformation transform) {

        Glide.with(imageView.getContext())
                .load(imgUrl)
                .placeholder(R.drawable.default_img)
                .bitmapTransform(transform)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Same request as setImage(ImageView, String) except that the URL is used verbatim.
     */
    public static void setImageWithoutFirstUrls(ImageView imageView, String imgUrl) {
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Uses Urls.BEIJING_IMG_URL rather than UrlsType.getImgUrls() as the base for relative paths,
     * then hands the already complete URL to setImageWithoutFirstUrls so no second prefix is
     * added; the resolved URL is also logged.
     */
    public static void setImageBj(ImageView imageView, String imgUrl) {
        String url = isHttpInside(imgUrl) ? imgUrl : Urls.BEIJING_IMG_URL + imgUrl;
        setImageWithoutFirstUrls(imageView, url);
        String logUrl = isHttpInside(imgUrl) ? imgUrl : Urls.BEIJING_IMG_URL + imgUrl;
        PrintLog.e("setImageBj", logUrl);
    }

    public static boolean isHttpInside(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            return imgUrl.toLowerCase().indexOf("http") >= 0;
        }
        return false;
    }

    /**
     * override makes Glide decode at reWidth x reHeight pixels instead of the view's measured
     * size, for example 200 x 200 for a thumbnail whatever the layout.
     */
    public static void setImage(ImageView imageView, String imgUrl, int reWidth, int reHeight) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .override(reWidth, reHeight)
                .crossFade(50)
                .into(imageView);
    }

    /**
     * Sized load with no placeholder or error image and Glide's default animation.
     */
    public static void setImageNoPlaceholderImg(ImageView imageView, String imgUrl, int reWidth, int reHeight) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .override(reWidth, reHeight)
                .into(imageView);
    }

    public static void setImageNoPlaceholderImg(Context context, ImageView imageView, String imgUrl, int reWidth, int reHeight) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(imgUrl) ? imgUrl : UrlsType.getImgUrls() + imgUrl)
                .override(reWidth, reHeight)
                .into(imageView);
    }


    /**
     * fitCenter scales the whole image to fit inside the view while keeping its aspect ratio;
     * source-only disk caching and the default_img placeholders match the other loaders.
     */
    public static void loadmainImg(String img, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imageView);
    }

    /**
     * Bare request: no placeholder, error image or disk cache setting, and no animation.
     */
    public static void loadmainNoPlaceholderImg(String img, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * The request is bound to the lifecycle of the given context rather than the view's context,
     * so it pauses and is cleared along with that context.
     */
    public static void loadmainImg(Context context, String img, ImageView imageView) {
        Glide.with(context)
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imageView);
    }

    //设置圆角
    public static void setImageCorner(Context context, ImageView imageView, String img) {
        // CenterCrop runs first so the bitmap already matches the view's size, then
        // GlideRoundTransform rounds that cropped bitmap with a 4 dp radius; in the other order
        // the crop could cut away the rounded corners.
        Glide.with(context)
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 4))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imageView);
    }

    //设置圆角给头像直接
        public static void setImageCornerHead(Context context, ImageView imageView, String img) {
            // Same chain with a 15 dp radius, using ic_head_default as placeholder and error
            // image.
            Glide.with(context)
                    .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                    .dontAnimate()
                    .transform(new CenterCrop(context), new GlideRoundTransform(context, 15))
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.drawable.ic_head_default)
                    .error(R.drawable.ic_head_default)
                    .into(imageView);
        }
    /**
     * 10 dp corners, with no placeholder or error image.
     */
    public static void loadmainImgCorner(Context context, String img, ImageView imageView) {

        Glide.with(context)
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 10))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Caller-chosen radius in dp: a corner of 8 on a screen of density 2 rounds with 16 px.
     */
    public static void loadmainImgCorner(Context context, String img, ImageView imageView, int corner) {

        Glide.with(context)
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .transform(new CenterCrop(context), new GlideRoundTransform(context, corner))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imageView);
    }

    /**
     * override fixes the decode size to width x height, which CenterCrop then crops to before the
     * corners are rounded; only an error image is set, no placeholder.
     */
    public static void loadmainImgCorner(Context context, String img, ImageView imgV, int corner, int width, int height) {

        Glide.with(context)
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .transform(new CenterCrop(context), new GlideRoundTransform(context, corner))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .override(width, height)
                .error(R.drawable.default_img)
                .into(imgV);
    }

    /**
     * Equivalent to loadmainImgCorner(context, img, imgV, 4).
     */
    public static void loadmainImgCornerWithError(Context context, String img, ImageView imgV) {

        Glide.with(context)
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .transform(new CenterCrop(context), new GlideRoundTransform(context, 4))
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_img)
                .error(R.drawable.default_img)
                .into(imgV);
    }

    /**
     * default_version_img is used both while loading and on failure.
     */
    public static void loadVersionImg(String img, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.default_version_img)
                .error(R.drawable.default_version_img)
                .into(imageView);
    }

    /**
     * No placeholder or error image is configured.
     */
    public static void loadFriendsImg(String img, ImageView imageView) {
        Glide.with(imageView.getContext())
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * Loads into a layout's background: the ViewTarget waits for the layout's measured size, then
     * sets resource.getCurrent() as the background drawable. The URL is used as given, without the
     * base prefix.
     */
    public static void loadViewImg(String img, final LinearLayout imgV) {

        Glide.with(imgV.getContext())
                .load(img)
                .into(new ViewTarget<View, GlideDrawable>(imgV) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource.getCurrent());
                    }
                });
    }

    /**
     * Same background loading as the LinearLayout overload, for a FrameLayout.
     */
    public static void loadViewImg(String img, final FrameLayout imgV) {

        Glide.with(imgV.getContext())
                .load(img)
                .into(new ViewTarget<View, GlideDrawable>(imgV) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource.getCurrent());
                    }
                });
    }

    /**
     * Same background loading as the LinearLayout overload, for a RelativeLayout.
     */
    public static void loadViewImg(String img, final RelativeLayout imgV) {

        Glide.with(imgV.getContext())
                .load(img)
                .into(new ViewTarget<View, GlideDrawable>(imgV) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        this.view.setBackground(resource.getCurrent());
                    }
                });
    }

    /**
     * Context-bound variant of loadmainNoPlaceholderImg that also caches only the source data on
     * disk.
     */
    public static void loadmainNoPlaceholderImg(Context context, String img, ImageView imageView) {
        Glide.with(context)
                .load(isHttpInside(img) ? img : UrlsType.getImgUrls() + img)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(imageView);
    }

    /**
     * 删除缓存
     */

    public static void clearDiskCache() {
        // Glide requires clearDiskCache to run off the main thread, so callers must invoke this
        // from a background thread.
        Glide.get(ApplicationForModule.appContext).clearDiskCache();
    }

    public static void clearMemory() {
        // clearMemory, unlike clearDiskCache, must be called on the main thread.
        Glide.get(ApplicationForModule.appContext).clearMemory();
    }

    public static void pauseLoading() {
        // Only requests tracked by the RequestManager that Glide returns for
        // ApplicationForModule.appContext are paused; they stay paused until resumeLoading is
        // called.
        Glide.with(ApplicationForModule.appContext).pauseRequests();
    }

    public static void resumeLoading() {
        Glide.with(ApplicationForModule.appContext).resumeRequests();
    }

    /**
     * Rounds the corners of each bitmap Glide hands it while keeping the bitmap's size; the pixel
     * radius is fixed at construction.
     */
    public static class GlideRoundTransform extends BitmapTransformation {

        /**
         * Corner radius in pixels, computed from dp in the constructor and folded into getId.
         */
        private float radius = 0f;

        public GlideRoundTransform(Context context) {
            // Six dp by default.
            this(context, 6);
        }

        public GlideRoundTransform(Context context, int dp) {
            super(context);
            // Converts dp to pixels with the system display density rather than the passed
            // context's resources; 4 dp on a density-3 screen gives 12 px.
            this.radius = Resources.getSystem().getDisplayMetrics().density * dp;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are not read: the output always has the source's own size, so
            // sizing comes from whatever ran earlier in the chain, which is CenterCrop in the
            // loaders above.
            return roundCrop(pool, toTransform);
        }

        private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
            // A null source passes through as null.
            if (source == null) return null;

            // Reuses a pooled ARGB_8888 bitmap of the same size when Glide has one and allocates a
            // new one only otherwise.
            Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            if (result == null) {
                result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            }

            Canvas canvas = new Canvas(result);
            Paint paint = new Paint();
            // The source is painted through a shader, so drawRoundRect fills the rounded shape
            // with source pixels and draws nothing in the corners outside it; ARGB_8888 keeps
            // their alpha.
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            paint.setAntiAlias(true);
            RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
            canvas.drawRoundRect(rectF, radius, radius, paint);
            return result;
        }

        @Override
        public String getId() {
            // Glide puts this id into the cache key of transformed results, so including the
            // rounded radius keeps a 12 px and a 30 px version of the same image apart.
            return getClass().getName() + Math.round(radius);
        }
    }

    /**
     * Completion hooks for the three-argument downloadImg.
     */
    public interface DownloadImgCallback {
        /**
         * Receives file.getPath() of the File returned from doInBackground, called on the main
         * thread.
         */
        void onSuccessDown(String path);

        /**
         * Called inside doInBackground, on the worker thread, when any step throws.
         */
        void onFailDown();
    }

    /**
     * Saves a remote image into the public Pictures/Beauty folder and reports the outcome by
     * toast; the method returns at once while an AsyncTask does the work.
     */
    @SuppressLint("StaticFieldLeak")
    public static void downloadImg(final Context context, final String url) {
        // A background task is needed because futureTarget.get() blocks until Glide has fetched
        // the file.
        AsyncTask<Void, Integer, File> task = new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File target = null;
                try {
                    // downloadOnly with SIZE_ORIGINAL fetches the unmodified source into Glide's
                    // disk cache and yields that cached File without decoding it; url is loaded as
                    // given, with no base prefix.
                    FutureTarget<File> futureTarget = Glide
                            .with(context)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    target = futureTarget.get();

                    File sdRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File dir = new File(sdRoot, "Beauty");
                    // The mkdirs result is not checked, so a folder that cannot be created
                    // surfaces as a failure at the length check below.
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // A millisecond timestamp names the copy, so repeated saves get distinct files
                    // unless two land in the same millisecond; the .jpg extension is fixed
                    // whatever the source format is.
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File targetFile = new File(dir, fileName);
                    copy(target, targetFile);
                    // copy prints and swallows its own errors, so comparing lengths is what turns
                    // a missing or partial copy into a failure here.
                    if (targetFile.length() != target.length()) {
                        throw new IOException("copy incomplete");
                    }
                    // Asks the media scanner to index the new file so the gallery lists it.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(targetFile.getPath()))));
                } catch (Exception e) {
                    // A null result tells onPostExecute not to report success; the failure toast
                    // is shown here instead.
                    target = null;
                    ToastUtil.showToast("保存失败，请重试");
                }
                return target;
            }

            @Override
            protected void onPostExecute(File file) {
                // The success toast appears only when doInBackground returned a file.
                if (file != null) {
                    ToastUtil.showToast("保存成功，请在相册查看");
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        };
        task.execute();
    }

    /* 回调版 */
    @SuppressLint("StaticFieldLeak")
    public static void downloadImg(final Context context, final String url, final DownloadImgCallback callback) {
        // Same steps as the two-argument downloadImg, reporting through callback instead of
        // toasts; onFailDown runs on the worker thread and onSuccessDown on the main thread, and
        // callback must not be null.
        AsyncTask<Void, Integer, File> task = new AsyncTask<Void, Integer, File>() {
            @Override
            protected File doInBackground(Void... params) {
                File target = null;
                try {
                    FutureTarget<File> futureTarget = Glide
                            .with(context)
                            .load(url)
                            .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                    target = futureTarget.get();

                    File sdRoot = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsoluteFile();
                    File dir = new File(sdRoot, "Beauty");
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    String fileName = System.currentTimeMillis() + ".jpg";
                    File targetFile = new File(dir, fileName);
                    copy(target, targetFile);
                    if (targetFile.length() != target.length()) {
                        throw new IOException("copy incomplete");
                    }
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(targetFile.getPath()))));
                } catch (Exception e) {
                    target = null;
                    // This runs on the background thread, so an implementation that touches views
                    // has to post to the main thread itself.
                    callback.onFailDown();
                }
                return target;
            }

            @Override
            protected void onPostExecute(File file) {
                if (file != null) {
                    // Runs on the main thread, only after a successful save.
                    callback.onSuccessDown(file.getPath());
                }
            }

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
            }
        };
        task.execute();
    }

    /**
     * Streams src into dst in 1 KB chunks. Exceptions are printed, not thrown, so callers can
     * judge the result only by inspecting dst; a missing src leaves dst uncreated because the
     * input stream is opened first.
     */
    public static void copy(File src, File dst) {
        int BUFF_SIZE = 1024;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = new FileInputStream(src);
            out = new FileOutputStream(dst);
            byte[] buffer = new byte[BUFF_SIZE];
            int len;
            // read returns -1 at end of stream, which ends the loop; a 2500-byte file takes reads
            // of 1024, 1024 and 452 bytes.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The streams are closed in finally whether or not the copy succeeded.
            try {
                if (in != null) in.close();
                if (out != null) out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Writes bmp as a JPEG at quality 60 into a "hys" folder at the external storage root,
     * requests a media scan and returns what compress reported; an IOException yields false.
     */
    public static boolean saveImageToGallery(Context context, Bitmap bmp) {
        boolean isSuccess = false;

        String storePath = Environment.getExternalStorageDirectory().getAbsolutePath() +
                File.separator + "hys";
        File appDir = new File(storePath);
        if (!appDir.exists()) {
            // mkdir creates only this last folder and relies on the storage root existing.
            appDir.mkdir();
        }
        // 文件
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                // 把数据写入文件
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                fos.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws; that
                // IOException is then caught below.
                fos.close();
            }
            // 通知系统相册刷新
            Uri uriForFile = Uri.fromFile(file);
            // The scan request is sent whether or not compress succeeded; the return value carries
            // the outcome.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uriForFile));
            if (isSuccess) {
                return true;
            } else {
                return false;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }


        return false;
    }

}
