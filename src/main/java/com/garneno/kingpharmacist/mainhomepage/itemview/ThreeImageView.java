/*
 * Binds a home-page block that shows a background image with up to three tappable pictures laid
 * over it. The constructor inflates the item layout, finds the views and fixes the layout ratios.
 * initView then sizes the block from the screen width and the module's own width and height,
 * places the picture row inside it, and loads the images through GlideHelper. Each picture opens
 * its matching child module through LinkManager. A module with no size or no children hides the
 * block and collapses it to zero height.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.utils.GlideHelper;

public class ThreeImageView extends RecyclerView.ViewHolder {

    private ViewGroup viewGroup;
    private MainContract.Presenter presenter;

    private ImageView ivBg;
    private ImageView ivOne;
    private ImageView ivTwo;
    private ImageView ivThree;

    /**
     * Holds the three picture slots by index so initView can pair child module i with slot i; the
     * constructor fills every entry from the layout.
     */
    private ImageView[] ImageViews = {ivOne, ivTwo, ivThree};

    private LinearLayout ll_images;
    private final Context context;


    /**
     * Tracking parameters rebuilt on each successful bind, carrying the one-based position of this
     * block.
     */
    private TrackerParamsBean.TP tp;

    //图片区域到整个积木块的top
    private final  float marginsTop;
    //图片区域上的图标宽度到图片高度的比例
    private final float to_height;
    //积木块宽度到左右的间距与积木快宽度的比例
    private final float marginsrl;
    //积木块底部距离所以的结果比例
    private final float marginsbottom;

    /**
     * Pixel sizes derived on each bind from the block height and the screen width; they are
     * recalculated before every layout update.
     */
    private float ll_top,ll_bottom,ll_rl,ll_height;
    /**
     * Screen width read once at construction; every size in initView scales from it.
     */
    private int  fullWidth;

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the item itself, while the
     * parent still supplies the layout params that initView later edits.
     */
    protected static View creadOriView(ViewGroup viewGroup) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        return inflater.inflate(R.layout.f_main_three_image_item, viewGroup, false);
    }

    public ThreeImageView(ViewGroup viewGroup, MainContract.Presenter presenter) {
        super(creadOriView(viewGroup));
        this.presenter = presenter;
        this.viewGroup = viewGroup;

        ivBg = (ImageView) itemView.findViewById(R.id.iv_bg);
        ImageViews[0] = (ImageView) itemView.findViewById(R.id.iv_1);
        ImageViews[1] = (ImageView) itemView.findViewById(R.id.iv_2);
        ImageViews[2] = (ImageView) itemView.findViewById(R.id.iv_3);
        ll_images = (LinearLayout) itemView.findViewById(R.id.ll_images);
        context = viewGroup.getContext();

        // Fractions of the block height (top, bottom, picture row height) and of the screen width
        // (side margin); initView multiplies them out on every bind.
        marginsTop= 0.19786096f;
        marginsbottom= 0.09090909f;
        marginsrl = 30/1350f;

        to_height =  0.70053476f;

        fullWidth = QmyApplication.getWidth();


    }

    public void initView(final MainHomeModules mainHomeModules,  final int position) {
        // Both width and height must be non-zero, because height is divided by width and a zero
        // height would give an empty block; the child list must also be non-empty.
        if (mainHomeModules!=null&&mainHomeModules.getWidth()!=0&&mainHomeModules.getHeight()!=0&&mainHomeModules.getModules() != null && !mainHomeModules.getModules().isEmpty()) {
            itemView.setVisibility(View.VISIBLE);
            // Keeps the module's aspect ratio at full screen width using integer math, e.g. width
            // 1080 with a 750×374 module gives 1080*374/750 = 538, truncated from 538.56.
            int ViewHeight = fullWidth * mainHomeModules.getHeight() / mainHomeModules.getWidth();
            ll_top = marginsTop*ViewHeight;
            ll_bottom = marginsbottom*ViewHeight;
            ll_rl = marginsrl*fullWidth;
            // For that example: side margin 30/1350*1080 = 24, bottom 0.0909*538 ≈ 48 and row
            // height 0.7005*538 ≈ 376 after the int casts below.
            ll_height = to_height*ViewHeight;


            // Edits the existing params in place; the requestLayout call below makes the new
            // height take effect.
            itemView.getLayoutParams().height = ViewHeight;

            // The cast requires ll_images to sit directly inside a FrameLayout in the inflated
            // layout.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ll_images.getLayoutParams();
            layoutParams.height= (int) ll_height;
            layoutParams.setMargins((int) ll_rl , 0, (int) ll_rl , (int) ll_bottom);
            ll_images.setLayoutParams(layoutParams);
            itemView.requestLayout();

            if (!TextUtils.isEmpty(mainHomeModules.getBgImgPath())) {
                GlideHelper.loadmainNoPlaceholderImg(viewGroup.getContext(), mainHomeModules.getBgImgPath(), ivBg);
            }
            // A recycled holder may still show pictures and click handlers from an earlier module
            // with more children, so every slot is cleared first.
            for (ImageView slot : ImageViews) {
                slot.setImageDrawable(null);
                slot.setOnClickListener(null);
            }
            // Stops at three children even when the module has more; a child with an empty image
            // path leaves its slot blank and not clickable.
            for (int i = 0; i < mainHomeModules.getModules().size() && i <= 2; i++) {
                final MainHomeModules mm = mainHomeModules.getModules().get(i);
                if (!TextUtils.isEmpty(mm.getImgPath())) {
                    GlideHelper.loadmainImg(context, mm.getImgPath(), ImageViews[i]);
                    ImageViews[i].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LinkManager.linkProcess(context, mm, "12", mm.getTitle(), false);
                        }
                    });
                }
            }
            tp = new TrackerParamsBean.TP("1012",""+(position+1),"-1","-1","200001");
        } else {
            // Hidden items are also set to zero height so they take no space in the list.
            itemView.setVisibility(View.GONE);
            itemView.getLayoutParams().height = 0;
        }
    }

    public ImageView getIvBg() {
        return ivBg;
    }

    public void setIvBg(ImageView ivBg) {
        this.ivBg = ivBg;
    }

    public ImageView getIvOne() {
        return ivOne;
    }

    public void setIvOne(ImageView ivOne) {
        this.ivOne = ivOne;
    }

    public ImageView getIvTwo() {
        return ivTwo;
    }

    public void setIvTwo(ImageView ivTwo) {
        this.ivTwo = ivTwo;
    }

    public ImageView getIvThree() {
        return ivThree;
    }

    public void setIvThree(ImageView ivThree) {
        this.ivThree = ivThree;
    }

    public LinearLayout getLl_images() {
        return ll_images;
    }

    public void setLl_images(LinearLayout ll_images) {
        this.ll_images = ll_images;
    }

}
