/*
 * Previews the imageValue passed in the intent in full screen. A value ending in .pdf is
 * downloaded on an io thread, and its first page is drawn into a bitmap shown in imageView1. Any
 * other value, null included, is loaded into imageView2. The download subscription is kept so that
 * onDestroy can dispose it.
 */
package com.teldanix.shopmodule.ui.b2c

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.util.Log
import android.view.View

import com.teldanix.shopmodule.R
import com.teldanix.shopmodule.widget.photoview.PhotoView
import com.jk.libbase.ui.activity.HealthBaseActivity
import com.jk.libbase.utils.DownloadUtil
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.utils.StatusBarUtil

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.io.File

class PreImageViewActivity : HealthBaseActivity() {
    /**
     * Holds the PDF download subscription; it stays null on the image branch.
     */
    var dis: Disposable?=null

    override fun initView() {
    }

    override fun setDataToView() {
    }
    override fun isNeedHeader(): Boolean {
        return false
    }
    override fun getHeaderTitle(): Int {
       return -1
    }

    /**
     * The content view is set directly in onCreate with setContentView rather than through this
     * value.
     */
    override fun getContentLayoutId(): Int {
        return -1
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        StatusBarUtil.transparencyBar(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pre_image_view)
        val imageView1:PhotoView = findViewById(R.id.imageView1)
        val imageView2:PhotoView = findViewById(R.id.imageView2)
        val imageValue:String?= intent.getStringExtra("imageValue")

        // The check is case-sensitive, so a value ending in .PDF takes the image branch.
        if(imageValue?.endsWith(".pdf") == true){

            imageView1.visibility = View.VISIBLE
            imageView2.visibility = View.GONE
            val observable = Observable.create(object : ObservableOnSubscribe<String> {
                override fun subscribe(emitter: ObservableEmitter<String>) {
                    // The returned string is treated as a local file path; anything this call
                    // throws reaches the error handler below.
                    val download = DownloadUtil.get().download2(imageValue)
                    emitter.onNext(download)
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
             // The handler runs on the main thread, so opening the file and rendering also happen
             // there; exceptions thrown in it are passed to the error handler.
             dis = observable.subscribe(
               {
                   // 设置源文件
              val fileDescriptor = ParcelFileDescriptor.open(File(it), ParcelFileDescriptor.MODE_READ_ONLY)
              if(fileDescriptor!=null){
                  var pdfRenderer: PdfRenderer? = null
                  pdfRenderer = PdfRenderer(fileDescriptor)
                 // 创建PdfRenderer实例
                   val page = pdfRenderer.openPage(0) // 渲染第一页 (index starts at 0)
                  // 将渲染的内容写入Bitmap
                  val bitmap = Bitmap.createBitmap(720, 1080, Bitmap.Config.ARGB_8888)
                  // With no clip and no transform, the whole page is scaled to the fixed 720x1080
                  // bitmap, so pages of other proportions are stretched.
                  page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
                  // The page is closed first, because the renderer cannot be closed while a page
                  // is still open.
                  page.close()
                  // Closing the renderer also closes the file descriptor it was given.
                  pdfRenderer.close()
                  // 将Bitmap显示到ImageView中
                  GlideUtil.loadImage(this@PreImageViewActivity,bitmap ?: "",imageView1)
              }
               },{
                   // Download and render failures are only logged, and imageView1 stays empty.
                   Log.e("PreImageViewActivity", "Could not show pdf", it)
               })

        }else{
            imageView1.visibility = View.GONE
            imageView2.visibility = View.VISIBLE
            GlideUtil.loadImage(this@PreImageViewActivity,imageValue ?: "",imageView2)
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Disposing keeps a late download from touching views after the activity is gone.
        dis?.dispose()
    }
}
