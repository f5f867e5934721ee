/*
 * Binds each invoice entry to an ImageView. It uses the preview image URL and falls back to the
 * PDF URL. A URL not ending in ".pdf" goes straight to Glide. A ".pdf" URL is downloaded on the IO
 * scheduler, and then, on the main thread, its first page is rendered into a screen-wide bitmap
 * that Glide shows. The view tag holds the URL bound last, so a recycled row drops a download that
 * finished for an earlier item.
 */
package com.teldanix.shopmodule.ui.order

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.widget.ImageView

import com.alibaba.android.arouter.utils.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.model.InvoicePicEntity
import com.teldanix.shopmodule.util.DensityUtil
import com.jk.libbase.utils.DownloadUtil
import com.jk.libbase.utils.GlideUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class InvoicePicAdapter(data: ArrayList<InvoicePicEntity>?) :
        BaseQuickAdapter<InvoicePicEntity, BaseViewHolder>(R.layout.item_invoice_pic, data) {

    override fun convert(holder: BaseViewHolder, item: InvoicePicEntity) {
        val imageView = holder.getView<ImageView>(R.id.invoice_img)
        // pdfImageUrl wins, and pdfUrl is used only when it is null or empty.
        var  pdfImageUrl = item.pdfImageUrl
        if(TextUtils.isEmpty(item.pdfImageUrl)) {
            pdfImageUrl = item.pdfUrl
        }
        imageView.setTag(R.id.invoice_img, pdfImageUrl)
        if (pdfImageUrl?.endsWith(".pdf") == true) {
            // Download the PDF, then render its first page as the preview image
            Observable.create<String> {
                // The download runs blocking inside create, so it must stay on the IO scheduler
                // set below.
                it.onNext(DownloadUtil.get().download2(pdfImageUrl))
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
                if (imageView.getTag(R.id.invoice_img) != pdfImageUrl) return@subscribe
                var file_descriptor = ParcelFileDescriptor.open(
                    File(it),
                    ParcelFileDescriptor.MODE_READ_ONLY)
                file_descriptor?.run {
                    val renderer = PdfRenderer(file_descriptor)
                    try {
                    // A PDF with no pages renders nothing and leaves the view's current image.
                    if (renderer.pageCount > 0) {
                        val page = renderer.openPage(0)
                        try {
                        val realCanvasW = DensityUtil.getScreenWidth(context)
                        // Height keeps the page's aspect ratio: a 1080 px screen and a 612x792
                        // page give 1080*792/612 = 1397.6, truncated to 1397.
                        val realCanvasH:Int = (realCanvasW* page.height/ page.width.toFloat()).toInt()
                        val bitmap = Bitmap.createBitmap(
                            realCanvasW,
                            realCanvasH,
                            Bitmap.Config.ARGB_8888
                        )
                        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                        GlideUtil.loadImage(
                            context,
                            bitmap ?: "",
                            imageView,
                            R.drawable.default_img,
                            R.drawable.default_img,
                        )
                        } finally {
                            // Closed in finally because PdfRenderer allows only one open page, and
                            // a throwing render must not leave it open.
                            page.close()
                        }
                    }
                    } finally {
                        renderer.close()
                    }

                }

            }, {
                // Failed downloads, and exceptions thrown while rendering in onNext, all end here
                // and are only logged.
                it.printStackTrace()
            })
        } else {
            // A null URL is passed as an empty string.
            GlideUtil.loadImage(
                    context, pdfImageUrl ?: "", imageView, R.drawable.default_img, R.drawable.default_img)
        }
    }
}
