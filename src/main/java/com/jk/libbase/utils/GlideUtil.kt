/*
 * Loads images into ImageViews with Glide. The three public entry points all end in load(), which
 * handles Bitmaps, empty addresses and finishing screens itself. Otherwise it builds one Glide
 * request, adding a centre-crop followed by a circle or rounded-corner transform when one is asked
 * for.
 */
package com.jk.libbase.utils

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Image loading of the live app (Glide). A placeholder or error drawable of -1 means none.
 */
object GlideUtil {

    @JvmStatic
    @JvmOverloads
    fun loadImage(context: Context?, url: Any?, imageView: ImageView?, placeholder: Int = -1, errorHolder: Int = -1) {
        load(context, url, imageView, placeholder, errorHolder, null)
    }

    @JvmStatic
    @JvmOverloads
    fun loadCircleImage(context: Context?, url: Any?, imageView: ImageView?, placeholder: Int = -1, errorHolder: Int = -1) {
        load(context, url, imageView, placeholder, errorHolder, CircleTransform(context ?: imageView?.context))
    }

    @JvmStatic
    fun loadRoundImage(context: Context?, url: Any?, imageView: ImageView?, placeholder: Int, errorHolder: Int, radiusDp: Int) {
        val ctx = context ?: imageView?.context
        // The radius is converted from dp to pixels with the screen density, using 1 when no
        // context is found. For example, 8 dp at density 3 gives 24 px.
        val radius = (ctx?.resources?.displayMetrics?.density ?: 1f) * radiusDp
        load(context, url, imageView, placeholder, errorHolder, RoundTransform(ctx, radius))
    }

    private fun load(context: Context?, url: Any?, imageView: ImageView?, placeholder: Int, errorHolder: Int,
                     transformation: BitmapTransformation?) {
        // Loading stops quietly when there is no view, or when the activity is finishing or
        // destroyed, because Glide.with on a destroyed activity throws.
        if (imageView == null) return
        val ctx = context ?: imageView.context
        if (ctx is Activity && (ctx.isFinishing || ctx.isDestroyed)) return
        // A Bitmap is shown directly, with no placeholder and no transform.
        if (url is Bitmap) {
            imageView.setImageBitmap(url)
            return
        }
        // An empty string counts as no image. The view's pending request is cleared, and the view
        // shows the placeholder, else the error drawable, else nothing.
        val model: Any? = if (url is String && url.isEmpty()) null else url
        if (model == null) {
            Glide.clear(imageView)
            if (placeholder != -1) imageView.setImageResource(placeholder)
            else if (errorHolder != -1) imageView.setImageResource(errorHolder)
            else imageView.setImageDrawable(null)
            return
        }
        val request = Glide.with(ctx).load(model)
        if (placeholder != -1) request.placeholder(placeholder)
        if (errorHolder != -1) request.error(errorHolder)
        // CenterCrop runs first, so the circle or the rounded corners are cut from an image
        // already cropped to the view's size.
        if (transformation != null) request.bitmapTransform(CenterCrop(ctx), transformation)
        request.into(imageView)
    }

    private class CircleTransform(context: Context?) : BitmapTransformation(context) {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            // Crops the largest centred square and paints it as a circle through a bitmap shader.
            // For example, 400x300 gives a 300 square taken from x=50, y=0, drawn with radius 150.
            val size = Math.min(toTransform.width, toTransform.height)
            val x = (toTransform.width - size) / 2
            val y = (toTransform.height - size) / 2
            val squared = Bitmap.createBitmap(toTransform, x, y, size, size)
            // Reuses a bitmap of this size from Glide's pool when there is one, else makes a new
            // one.
            val result = pool.get(size, size, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            val r = size / 2f
            Canvas(result).drawCircle(r, r, r, paint)
            return result
        }

        /**
         * The id keys Glide's cache, so circle results are cached apart from plain and rounded
         * ones.
         */
        override fun getId(): String = "com.jk.libbase.utils.GlideUtil.Circle"
    }

    private class RoundTransform(context: Context?, private val radius: Float) : BitmapTransformation(context) {
        override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
            val result = pool.get(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
                ?: Bitmap.createBitmap(toTransform.width, toTransform.height, Bitmap.Config.ARGB_8888)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.shader = BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            Canvas(result).drawRoundRect(
                RectF(0f, 0f, toTransform.width.toFloat(), toTransform.height.toFloat()), radius, radius, paint)
            return result
        }

        /**
         * The radius is part of the id, so images rounded with different radii are cached apart.
         */
        override fun getId(): String = "com.jk.libbase.utils.GlideUtil.Round$radius"
    }
}
