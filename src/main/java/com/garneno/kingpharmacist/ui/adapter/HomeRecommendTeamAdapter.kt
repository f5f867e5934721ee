/*
 * Lists recommended teams with one position, selectPosition, shown expanded and the rest
 * collapsed. convert loads the name and icon into the full layout (root) and the compact icon
 * layout (img_layout_show). It then resets visibility and runs an expand or collapse animation on
 * the name view. setShowItem changes the selection and rebinds every row, which reruns all the
 * animations.
 */
package com.garneno.kingpharmacist.ui.adapter

import android.view.View
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jk.libbase.utils.GlideUtil
import com.jk.libbase.weiget.CircleImageView
import com.garneno.kingpharmacist.R
import com.garneno.kingpharmacist.models.RecommendListEntity
import com.garneno.kingpharmacist.ui.widget.ViewSizeChangeAnimation
import com.ruffian.library.widget.RRelativeLayout

class HomeRecommendTeamAdapter(data: MutableList<RecommendListEntity>) : BaseQuickAdapter<RecommendListEntity, BaseViewHolder>(R.layout.item_home_recommend_team,data) {
    /**
     * Starts at 0, so the first row is expanded before any selection is made.
     */
    var selectPosition = 0
    lateinit var animation: ViewSizeChangeAnimation
    /**
     * Milliseconds, passed to both expand and collapse.
     */
    var animationDuration = 300L

    init {
        // Taps on main_root reach the adapter's child-click listener.
        addChildClickViewIds(R.id.main_root)
    }

    override fun convert(holder: BaseViewHolder, item: RecommendListEntity) {
        val name=holder.getView<TextView>(R.id.name);
        val root=holder.getView<LinearLayout>(R.id.root);
        val img=holder.getView<CircleImageView>(R.id.img);
        val imgShow=holder.getView<CircleImageView>(R.id.img_show);
        val imgLayoutShow=holder.getView<RRelativeLayout>(R.id.img_layout_show);

        name.text = item.centerName
        GlideUtil.loadImage(context, item.diseaseIcon, img, placeholder = R.drawable.ic_social_image_default, errorHolder = R.drawable.ic_social_image_default)
        // The same icon goes into both image views so that either layout can be the visible one.
        GlideUtil.loadImage(context, item.diseaseIcon, imgShow, placeholder = R.drawable.ic_social_image_default, errorHolder = R.drawable.ic_social_image_default)

        //布局显示,动画展开
        root.visibility = View.VISIBLE
        // Reset before animating, since a recycled holder may still hold the compact state left by
        // an earlier collapse.
        imgLayoutShow.visibility= View.GONE
        //展开
        if (holder.absoluteAdapterPosition==selectPosition){
            ViewSizeChangeAnimation.expand(name,animationDuration,object :Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {

                }

                override fun onAnimationEnd(animation: Animation?) {
                    root.visibility = View.VISIBLE
                    imgLayoutShow.visibility= View.GONE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }else{
            //收缩
            ViewSizeChangeAnimation.collapse(name,animationDuration,object :Animation.AnimationListener{
                override fun onAnimationStart(animation: Animation?) {
                    root.visibility = View.VISIBLE
                    imgLayoutShow.visibility= View.GONE

                }

                // Only when the collapse finishes is the full layout swapped for the compact icon
                // layout. While it runs, root stays visible.
                override fun onAnimationEnd(animation: Animation?) {
                    root.visibility = View.GONE
                    imgLayoutShow.visibility= View.VISIBLE
                }

                override fun onAnimationRepeat(animation: Animation?) {

                }
            })
        }
    }

    fun setShowItem(position: Int) {
        this.selectPosition = position
        // Rebinds all rows, not just the old and new selection.
        notifyDataSetChanged()
    }
}
