/*
 * A bottom dialog that shows a patient's photos in a three-column grid under a count header;
 * tapping a cell opens a preview. onViewCreated runs initView, then initListener, then initData,
 * so the adapter already exists when initData fills it and attaches the click handler. Photo urls
 * come from the fragment arguments. Thumbnails fill the grid when they are given, while imgList
 * supplies the count and the preview. onStart then sizes the window so that it never grows taller
 * than the screen below the status bar.
 */
package com.garneno.kingpharmacist.ui.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.teldanix.lib.utils.NotNull
import com.jk.libbase.activity.PicPreviewActivity
import com.jk.libbase.utils.GlideUtil
import com.garneno.kingpharmacist.R

class ShowPatientPhotoFragment : DialogFragment() {

    /**
     * Full-size urls from the "imgList" argument. They supply the count text and the preview, and
     * also the grid when no thumbnails are given.
     */
    var imgList: ArrayList<String>? = null
    /**
     * Optional thumbnail urls from the "thumbnailImages" argument; when present they take the
     * place of imgList as the grid's data.
     */
    var thumbnailImages: ArrayList<String>? = null
    var mPatientPhotoAdapter: PatientPhotoAdapter? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_show_patient_photo, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        initData()
    }

    // the adapter's data setter is internal to the library
    @Suppress("INVISIBLE_SETTER", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    private fun initData() {
        // let is called without ?., so the block still runs when arguments is absent and sets
        // imgList to null.
        arguments?.getStringArrayList("imgList").let {
            imgList = it
        }
        arguments?.getStringArrayList("thumbnailImages").let {
            thumbnailImages = it
        }
        requireView().findViewById<TextView>(R.id.tv_photo_num).text =
            "${imgList?.size}张图片"
        // Thumbnails take priority. Either way the adapter gets a new mutable copy, so the
        // argument lists themselves are never changed by the grid.
        if (NotNull.isNotNull(thumbnailImages)) {
            mPatientPhotoAdapter?.data = thumbnailImages!!.toMutableList()
        } else {
            mPatientPhotoAdapter?.data = imgList!!.toMutableList()
        }
        // The position comes from the list the grid shows but is used as an index into imgList,
        // e.g. tapping the fourth cell opens imgList[3].
        mPatientPhotoAdapter?.setOnItemClickListener { _, _, position ->
            PicPreviewActivity.launch(context, imgList, position)
        }
    }

    private fun initView() {
        // Three cells per row, e.g. seven photos take three rows of 3, 3 and 1.
        requireView().findViewById<RecyclerView>(R.id.rv_patient_photo).layoutManager =
            GridLayoutManager(context, 3)
        mPatientPhotoAdapter = PatientPhotoAdapter()
        requireView().findViewById<RecyclerView>(R.id.rv_patient_photo).adapter =
            mPatientPhotoAdapter
    }

    private fun initListener() {
        requireView().findViewById<ImageView>(R.id.iv_close_dialog).setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        // The window is sized here, where the dialog window is available; this repeats each time
        // the dialog starts again.
        changWindowSize()
    }

    private fun changWindowSize() {
        val dialog = dialog!!
        val window = dialog.window!!
        // 背景透明
        window.setBackgroundDrawable(null)

        // 获取布局参数
        val layoutParams = window.attributes

        // 设置宽度为屏幕宽度
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置高度
        val decorMeasuredHeight = SizeUtils.getMeasuredHeight(view)
        // The height available below the status bar. Example: a 2400 px screen with a 100 px
        // status bar gives 2300. Content measuring 2500 is capped at 2300, while content of 1200
        // stays WRAP_CONTENT.
        val screenHeight = ScreenUtils.getScreenHeight() - BarUtils.getStatusBarHeight()
        if (decorMeasuredHeight > screenHeight) {
            layoutParams.height = screenHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // 显示位置，底部
        layoutParams.gravity = Gravity.BOTTOM
        // Assigning the attributes back to the window is what applies the changed width, height
        // and gravity.
        window.attributes = layoutParams
        // 去除可能会有的内边距
        window.decorView.setPadding(0, 0, 0, 0)
    }


    class PatientPhotoAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_patient_photo), LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: String) {
            val imageView = holder.getView<ImageView>(R.id.iv_patient_photo)
            // view_patient_photo is visible only in the last cell and hidden in every other cell.
            holder.setGone(R.id.view_patient_photo, holder.layoutPosition != data.size - 1)
            // Loads the url into the cell and passes ic_deufult_patient_photo as both trailing
            // drawable arguments.
            GlideUtil.loadImage(
                context,
                item,
                imageView,
                R.drawable.ic_deufult_patient_photo,
                R.drawable.ic_deufult_patient_photo
            )
        }
    }
}
