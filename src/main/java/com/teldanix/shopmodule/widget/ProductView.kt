/*
 * Draws an image clipped to a rounded rectangle and stacks optional layers on top: a full-area
 * tint, a border stroke, a bottom caption strip, and a centred circle with text. onDraw replaces
 * the ImageView's own drawing. drawRoundByXfermode paints the drawable first, then each flag,
 * checked in a fixed order, adds its layer, so later layers cover earlier ones. The public setters
 * only flip those flags, store text and call invalidate, so all drawing state lives in the fields.
 * Sizes start as dp values, are converted to pixels once in each constructor through dp2px, and
 * then init may replace the corner radius from XML.
 */
package com.teldanix.shopmodule.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.drawable.toBitmap

import com.teldanix.shopmodule.R

import kotlin.math.max
import kotlin.math.min

class ProductView : AppCompatImageView {
    /**边框画笔 */
    val paint = Paint()

    /**底部文字背景与中间圆形背景画笔 */
    val paintC = Paint()

    /**中间文字画笔 */
    val paintT = Paint()
    /**
     * Draws the bottom caption; its size comes from textSize2.
     */
    val paintT2 = Paint()
    /**
     * Reset and reconfigured inside drawRoundByXfermode on every draw, so settings made on it
     * elsewhere do not survive a frame.
     */
    val paintI = Paint()
    /**
     * Fills the whole rounded area when isDrawCAll is set.
     */
    val paintCAll = Paint()

    /**文本内容 */
    var text = "hahaha"

    /**
     * Written only by setOverlayBottomText; blank input hides the strip but keeps the last caption
     * here.
     */
    private var bottomText = "hahaha"

    /**是否画线 */
    var isRoundLine = true

    /**边框的线宽 */
    var lineWidth = 1f

    /**文本大小 */
    var textSize = 14f

    var textSize2 = 12f


    /**
     * Corner radius in pixels after construction; the XML round_corner attribute may replace it in
     * init.
     */
    var roundConner = 8f

    /**是否画笼罩颜色 */
    var isDrawCAll = false
    var isDrawText = false
    var showBottom = false

    val path = Path()

    constructor(context: Context) : super(context) {
        // These fields start as dp values and are converted in place, so this must run exactly
        // once per instance; a second pass would scale them again.
        lineWidth = dp2px(lineWidth).toFloat()
        textSize = dp2px(textSize).toFloat()
        textSize2 = dp2px(textSize2).toFloat()
        roundConner = dp2px(roundConner).toFloat()
        paint.setColor(Color.parseColor("#0D333333"))
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(lineWidth)
        paint.setAntiAlias(true)
        paint.setStrokeJoin(Paint.Join.ROUND)
        paintC.setColor(Color.parseColor("#99000000"))
        paintC.setStyle(Paint.Style.FILL_AND_STROKE)
        paintC.setAntiAlias(true)
        paintC.setStrokeJoin(Paint.Join.ROUND)
        paintCAll.setColor(Color.parseColor("#99ffffff"))
        paintCAll.setStyle(Paint.Style.FILL_AND_STROKE)
        paintCAll.setAntiAlias(true)
        paintCAll.setStrokeJoin(Paint.Join.ROUND)
        paintT.setColor(Color.parseColor("#FFFFFF"))
        paintT.setAntiAlias(true)
        // Set after the conversion above so the paint gets the pixel size, not the raw dp number.
        paintT.setTextSize(textSize)
        paintT.setTextAlign(Paint.Align.CENTER)
        paintI.setAntiAlias(true)
        paintT2.setColor(Color.parseColor("#FFFFFF"))
        paintT2.setAntiAlias(true)
        paintT2.setTextSize(textSize2)
        paintT2.setTextAlign(Paint.Align.CENTER)
        paintT2.setAntiAlias(true)
        // Runs last so an XML radius overrides the converted default.
        init(context, null)
    }

    /**
     * Same setup as the one-argument constructor, but attributes are passed to init.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        lineWidth = dp2px(lineWidth).toFloat()
        textSize = dp2px(textSize).toFloat()
        textSize2 = dp2px(textSize2).toFloat()
        roundConner = dp2px(roundConner).toFloat()
        paint.setColor(Color.parseColor("#0D333333"))
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(lineWidth)
        paint.setAntiAlias(true)
        paint.setStrokeJoin(Paint.Join.ROUND)
        paintC.setColor(Color.parseColor("#99000000"))
        paintC.setStyle(Paint.Style.FILL_AND_STROKE)
        paintC.setAntiAlias(true)
        paintC.setStrokeJoin(Paint.Join.ROUND)
        paintCAll.setColor(Color.parseColor("#99ffffff"))
        paintCAll.setStyle(Paint.Style.FILL_AND_STROKE)
        paintCAll.setAntiAlias(true)
        paintCAll.setStrokeJoin(Paint.Join.ROUND)
        paintT.setColor(Color.parseColor("#FFFFFF"))
        paintT.setAntiAlias(true)
        paintT.setTextSize(textSize)
        paintT.setTextAlign(Paint.Align.CENTER)
        paintI.setAntiAlias(true)
        paintT2.setColor(Color.parseColor("#FFFFFF"))
        paintT2.setAntiAlias(true)
        paintT2.setTextSize(textSize2)
        paintT2.setTextAlign(Paint.Align.CENTER)
        paintT2.setAntiAlias(true)
        init(context, attrs)
    }

    /**
     * Same setup again; defStyleAttr reaches only the superclass, not obtainStyledAttributes in
     * init.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        lineWidth = dp2px(lineWidth).toFloat()
        textSize = dp2px(textSize).toFloat()
        textSize2 = dp2px(textSize2).toFloat()
        roundConner = dp2px(roundConner).toFloat()
        paint.setColor(Color.parseColor("#0D333333"))
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeWidth(lineWidth)
        paint.setAntiAlias(true)
        paint.setStrokeJoin(Paint.Join.ROUND)
        paintC.setColor(Color.parseColor("#99000000"))
        paintC.setStyle(Paint.Style.FILL_AND_STROKE)
        paintC.setAntiAlias(true)
        paintC.setStrokeJoin(Paint.Join.ROUND)
        paintCAll.setColor(Color.parseColor("#99ffffff"))
        paintCAll.setStyle(Paint.Style.FILL_AND_STROKE)
        paintCAll.setAntiAlias(true)
        paintCAll.setStrokeJoin(Paint.Join.ROUND)
        paintT.setColor(Color.parseColor("#FFFFFF"))
        paintT.setAntiAlias(true)
        paintT.setTextSize(textSize)
        paintT.setTextAlign(Paint.Align.CENTER)
        paintI.setAntiAlias(true)
        paintT2.setColor(Color.parseColor("#FFFFFF"))
        paintT2.setAntiAlias(true)
        paintT2.setTextSize(textSize2)
        paintT2.setTextAlign(Paint.Align.CENTER)
        paintT2.setAntiAlias(true)
        init(context, attrs)
    }

    /**
     * 初始化一些自定义属性
     */
    private fun init(context: Context, attrs: AttributeSet?) {
        //通过这个方法，将你在atters.xml中定义的declare-styleable的所有属性的值存到TypedArray中
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductView)
            //从typedArray中取出对应的值来为要设置的属性赋值
            roundConner = typedArray.getDimension(R.styleable.ProductView_round_corner, roundConner)
            typedArray.recycle()

        } else {
            // Produces the same value the constructor already set.
            roundConner = dp2px(8f).toFloat()
        }
    }

    override fun onDraw(canvas: Canvas) {
        // super.onDraw is not called, so the drawable appears only through this method and its own
        // fit scaling.
        drawRoundByXfermode(canvas)

        if (isDrawCAll) {
            // Inset by half the line width so a stroke centred on the edge stays inside the view;
            // width 100 with lineWidth 3 gives 1.5 to 98.5.
            canvas.drawRoundRect(lineWidth / 2, lineWidth / 2, measuredWidth - lineWidth / 2, measuredHeight - lineWidth / 2, roundConner, roundConner, paintCAll)
        }

        if (isRoundLine) {
            canvas.drawRoundRect(lineWidth / 2, lineWidth / 2, measuredWidth - lineWidth / 2, measuredHeight - lineWidth / 2, roundConner, roundConner, paint)
        }


        if (showBottom) {
            path.reset()
            // The strip covers the bottom 20dp; the radii pairs run top-left, top-right,
            // bottom-right, bottom-left, so only the bottom corners round to match the border.
            path.addRoundRect(lineWidth / 2,
                    (measuredHeight - dp2px(20f)).toFloat(),
                    measuredWidth - lineWidth / 2,
                    measuredHeight - lineWidth / 2,
                    floatArrayOf(0f, 0f, 0f, 0f, roundConner, roundConner, roundConner, roundConner),
                    Path.Direction.CCW)
            canvas.drawPath(path, paintC)

            val fontMetrics = paintT2.getFontMetrics()

            //获取baseline
            val distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            // Ten dp up from the bottom is the middle of the 20dp strip.
            val baseline = (measuredHeight - dp2px(10f)) + distance
            canvas.drawText(bottomText, measuredWidth / 2f, baseline, paintT2)
        }

        if (isDrawText) {
            // Radius stays lineWidth inside half the width and uses the same paint as the bottom
            // strip.
            canvas.drawCircle(measuredWidth / 2f, measuredHeight / 2f, measuredWidth / 2f - lineWidth, paintC)
            val fontMetrics = paintT.getFontMetrics()
            //获取baseline
            val distance = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            val baseline = (measuredHeight / 2f) + distance
            canvas.drawText(text, measuredWidth / 2f, baseline, paintT)
        }
    }

    /**
     * 展示状态的
     * */
    fun setOverlayPic(isShow: Boolean) {
        isDrawCAll = isShow
        invalidate()
    }

    /**
     * 展示中间文字
     * */
    fun setOverlayText(text: String) {
        // Blank input hides the centre text but leaves the previous text stored.
        if (text.isBlank()) {
            isDrawText = false
            invalidate()
            return
        }
        this.isDrawText = true
        this.text = text
        invalidate()
    }

    /**
     * 展示底部文字
     * */
    fun setOverlayBottomText(text: String) {
        if (text.isBlank()) {
            showBottom = false
            invalidate()
            return
        }
        showBottom = true
        this.bottomText = text
        invalidate()
    }

    fun setShowRoundLine(roundLine: Boolean) {
        isRoundLine = roundLine
        invalidate()
    }

    /**
     * Clears both text layers; the tint and border flags are left as they are.
     */
    fun reSet() {
        this.showBottom = false
        this.isDrawText = false
        invalidate()
    }

    /**
     * Reused by drawRoundByXfermode and reset there before each use.
     */
    val mMatrix: Matrix = Matrix()

    private fun setShader() {
        val bitmap = drawable.toBitmap() ?: return
        // The larger ratio makes the bitmap cover the view: a 200x100 view with a 100x100 bitmap
        // gives scale 2.
        val scale = max(width * 1f / bitmap.width, height * 1f / bitmap.height)
        matrix.setScale(scale, scale)
        val bitmapShader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        bitmapShader.setLocalMatrix(matrix)
        paintI.setShader(bitmapShader)
    }

    private fun drawRoundByXfermode(canvas: Canvas) {
        if (drawable == null) {
            return
        }
        // A drawable without an intrinsic size, such as a colour, is rasterised at the view size;
        // otherwise at its own size. This runs on every draw.
        val bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) this.drawable.toBitmap() else this.drawable.toBitmap(width, height)
        val bWidth = bitmap.width
        val bHeight = bitmap.height
        val vWidth = this.width
        val vHeight = this.height
        // The smaller ratio fits the whole bitmap inside the view: a 200x100 view with a 400x400
        // bitmap gives 0.25, so 100x100.
        val scale = min(vWidth.toFloat() / bWidth, vHeight.toFloat() / bHeight)
        mMatrix.reset()
        mMatrix.setScale(scale, scale)
        paintI.setColor(Color.WHITE)
        val scaled = Bitmap.createBitmap(bitmap, 0, 0, bWidth, bHeight, mMatrix, true)
        // An offscreen layer keeps SRC_IN combining only with the mask below, not with whatever
        // the canvas already holds.
        val sc = canvas.saveLayer(0F, 0F, width.toFloat(), height.toFloat(), null)
        // The white rounded rectangle is the mask, inset by the full lineWidth so the image sits
        // inside the border stroke.
        canvas.drawRoundRect(lineWidth, lineWidth, measuredWidth - lineWidth, measuredHeight - lineWidth, roundConner, roundConner, paintI)
        // reset clears every earlier setting, including any shader, so anti-aliasing must be
        // turned on again.
        paintI.reset()
        paintI.setAntiAlias(true)
        paintI.setColor(Color.WHITE)
        paintI.setXfermode(PorterDuffXfermode(PorterDuff.Mode.SRC_IN))
        // SRC_IN keeps bitmap pixels only where the mask was drawn, which clips the corners; the
        // offsets centre it, e.g. (200 − 100) / 2 = 50.
        canvas.drawBitmap(scaled, (vWidth - scaled.width) / 2f, (vHeight - scaled.height) / 2f, paintI)
        // Cleared before restoring so later draws with paintI are not masked.
        paintI.setXfermode(null)
        // Restoring composites the masked layer onto the view's canvas.
        canvas.restoreToCount(sc)
    }

    fun dp2px(dpValue: Float): Int {
        val scale = Resources.getSystem().displayMetrics.density
        // Adding 0.5 rounds to the nearest pixel: 14dp at density 2.75 gives 38.5 + 0.5 = 39.
        return (dpValue * scale + 0.5f).toInt()
    }
}
