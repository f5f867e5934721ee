/*
 * Lays out the home page's general image-ad modules as nested views. Their sizes come from each
 * module's width and height, scaled to fullWidth, which is the screen width minus a margin on both
 * sides. initView picks one of three shapes: a three-image block, a recursive grid that alternates
 * row and column at each level of linkList, or an inflated title bar. Image taps send a Zhuge
 * event when the tracker exists and then call LinkManager.linkProcess; title taps only call
 * linkProcess. Every size is divided by a module width or height, so those must be non-zero.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.LinkManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.CornersLayout;

import java.util.Arrays;

/**
 * 图片通用布局
 */
public class DefaultAdsView extends VaryView {
    private int index = 0;
    private int fullWidth;

    public DefaultAdsView(Context context, MainContract.Presenter preseter) {
        super(context,preseter);
        // Content width: the screen width from QmyApplication minus margin on each side, matching
        // the left and right margins set on every child added below.
        fullWidth = QmyApplication.getWidth() - margin * 2;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void initView(MainHomeModules mainHomeModules, boolean istop, boolean isend, int pos){
        // The two-argument initView runs first; the item view is then cleared so a recycled holder
        // starts empty.
        initView(mainHomeModules,pos);
        ((ViewGroup) itemView).removeAllViews();

        // && binds tighter than ||, so the image layouts are used when both title and subtitle are
        // empty or when an image path is set. For example, title "A" with an image path still
        // shows images, while title "A" with no path gets the title bar.
        if(TextUtils.isEmpty(mainHomeModules.getTitle())&&TextUtils.isEmpty(mainHomeModules.getSubtitle())||
        !TextUtils.isEmpty(mainHomeModules.getImgPath())) {
            index = 0;
            // rowSpanType 1 selects the one-left, two-right block; any other value uses the nested
            // grid, starting with a horizontal row at fullWidth.
            if (mainHomeModules.getRowSpanType() == 1) {
                View chileView = creadThreeAdsView(mainHomeModules, fullWidth);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(margin, 0, margin, 0);
                ((ViewGroup) itemView).addView(chileView, layoutParams);
            } else {
                View chileView = creadDefaultAdsView(mainHomeModules, true, fullWidth);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(margin, 0, margin, 0);
                ((ViewGroup) itemView).addView(chileView, layoutParams);
            }
        }else {
            // Title bar, reached when there is a title or subtitle but no image path.
            View chileView = creadTitle((ViewGroup) itemView, mainHomeModules, fullWidth);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(margin, 0, margin, 0);
            ((ViewGroup) itemView).addView(chileView,layoutParams);
        }
    }

	/**
	 * Builds one fixed-size image cell for the three-image block. FIT_XY stretches the picture to
	 * exactly w by h, so the cells line up whatever the source image's ratio.
	 */
	private View createdImgView(final MainHomeModules mainHomeModules, final int w, final int h) {
		ImageView imageView = new ImageView(context);
		ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(w, h);
		imageView.setLayoutParams(vlp);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		GlideHelper.loadmainImg(context,mainHomeModules.getImgPath(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				if (ZhugeUtils.getInstance() != null) {
					ZhugeUtils.getInstance().eventTrack("通用广告（点击）_首页", Arrays.asList("图片链接"), Arrays.asList(GlideHelper.getImageUrl(mainHomeModules.getImgPath())));
				}

                LinkManager.linkProcess(context, mainHomeModules, "-1", mainHomeModules.getTitle(), false);
            }
        });
		return imageView;
	}

	/**
	 * Scales a size from the module data by fullWidth/1041 using integer arithmetic: fullWidth
	 * 1000 and worh 520 give 520000/1041 = 499.
	 */
	public int getFinalWH(int worh) {
		return Math.round(fullWidth * worh / 1041);
	}

	private View creadThreeAdsView(MainHomeModules mainHomeModules, int hightorwidth) {
		// The container height keeps the module's aspect ratio at the given width.
		int round = Math.round(mainHomeModules.getHeight() * hightorwidth / mainHomeModules.getWidth());

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(hightorwidth, round);
		LinearLayout view = new LinearLayout(context);
		view.setLayoutParams(lp);
		view.setOrientation(LinearLayout.HORIZONTAL);
		view.setGravity(Gravity.CENTER);
		// Children are added only when linkList has exactly three entries; otherwise the container
		// keeps its size but stays empty.
		if (mainHomeModules.getLinkList() != null && !mainHomeModules.getLinkList().isEmpty() && mainHomeModules.getLinkList().size() == 3) {
			// Entry 0 fills the left side at its scaled width and height.
			view.addView(createdImgView(mainHomeModules.getLinkList().get(0), getFinalWH(mainHomeModules.getLinkList().get(0).getWidth()), getFinalWH(mainHomeModules.getLinkList().get(0).getHeight())));
			LinearLayout right = new LinearLayout(context);
			// The right column is as wide as entry 1 and as tall as entries 1 and 2 together, so
			// the two stack exactly. Heights of 260 and 260 with fullWidth 1041 give a column 520
			// tall.
			right.setLayoutParams(new LinearLayout.LayoutParams(getFinalWH(mainHomeModules.getLinkList().get(1).getWidth()), getFinalWH(mainHomeModules.getLinkList().get(1).getHeight() + mainHomeModules.getLinkList().get(2).getHeight())));
			right.setOrientation(LinearLayout.VERTICAL);
			right.addView(createdImgView(mainHomeModules.getLinkList().get(1), getFinalWH(mainHomeModules.getLinkList().get(1).getWidth()), getFinalWH(mainHomeModules.getLinkList().get(1).getHeight())));
			right.addView(createdImgView(mainHomeModules.getLinkList().get(2), getFinalWH(mainHomeModules.getLinkList().get(2).getWidth()), getFinalWH(mainHomeModules.getLinkList().get(2).getHeight())));
			view.addView(right);
		}
		return view;
	}

	/**
	 * Creates a CornersLayout rounded by radian at the top when istop and at the bottom when
	 * isend, adds it to the item view with the side margins, and returns it.
	 */
	private ViewGroup initCornersLayout(boolean istop, boolean isend) {
		CornersLayout cornersLayout = new CornersLayout(context);
		if (istop) {
			cornersLayout.setLefttop_fillet(radian);
			cornersLayout.setRighttop_fillet(radian);
		}
		if (isend) {
			cornersLayout.setLeftbottom_fillet(radian);
			cornersLayout.setRightbottom_fillet(radian);
		}
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(margin, 0, margin, 0);
		((ViewGroup) itemView).addView(cornersLayout, layoutParams);
		return cornersLayout;
	}

	/**
	 * Recursive. A module with a non-empty linkList becomes a LinearLayout of its children, and
	 * one without becomes a leaf image. hightorwidth is the width when ishorizontal is true and
	 * the height otherwise; the other side follows the module's aspect ratio.
	 */
	private View creadDefaultAdsView(final MainHomeModules mainHomeModules,boolean ishorizontal,int hightorwidth) {
		View view;
		if (mainHomeModules.getLinkList() != null && !mainHomeModules.getLinkList().isEmpty()) {
			LinearLayout.LayoutParams lp;
			if (ishorizontal) {
				lp = new LinearLayout.LayoutParams(hightorwidth,Math.round(mainHomeModules.getHeight() * hightorwidth / mainHomeModules.getWidth()));
				Log.e("通用广告"+mainHomeModules.getModuleId(),"父横向"+mainHomeModules.getHeight()+"*"+hightorwidth+"/"+mainHomeModules.getWidth());
			}else {
				lp = new LinearLayout.LayoutParams(Math.round(mainHomeModules.getWidth() * hightorwidth / mainHomeModules.getHeight()),hightorwidth);
				Log.e("通用广告"+mainHomeModules.getModuleId(),"父纵向"+mainHomeModules.getWidth()+"*"+hightorwidth+"/"+mainHomeModules.getHeight());
			}
			LinearLayout layout = new LinearLayout(context);
			view =layout;
			layout.setLayoutParams(lp);
			if(ishorizontal) 	layout.setOrientation(LinearLayout.HORIZONTAL);
			else 	layout.setOrientation(LinearLayout.VERTICAL);
			layout.setGravity(Gravity.CENTER);
			for (MainHomeModules mm : mainHomeModules.getLinkList()) {
				// Each level flips orientation. A 750x300 row at width 1000 is 400 tall, so every
				// child column gets height 400; a 375x300 child then becomes 500 wide.
				if(ishorizontal){ //横布局
					layout.addView(creadDefaultAdsView(mm,!ishorizontal,Math.round(mainHomeModules.getHeight() * hightorwidth / mainHomeModules.getWidth())));
					Log.e("通用广告"+mainHomeModules.getModuleId(),"子纵向"+mainHomeModules.getHeight()+"*"+hightorwidth+"/"+mainHomeModules.getWidth());

				}else {   //纵向布局
					// In a column, each child becomes a row whose width is computed from this
					// module's ratio, the mirror of the row case.
					layout.addView(creadDefaultAdsView(mm,!ishorizontal,Math.round(mainHomeModules.getWidth() * hightorwidth / mainHomeModules.getHeight())));
					Log.e("通用广告"+mainHomeModules.getModuleId(),"子横向"+mainHomeModules.getWidth()+"*"+hightorwidth+"/"+mainHomeModules.getHeight());

				}

			}
		} else { //终端图片
			// Leaf: one image sized from its own aspect ratio along the given side and stretched
			// with FIT_XY.
			ImageView imageView = new  ImageView(context);
			ViewGroup.LayoutParams vlp;
			if (ishorizontal) {
				vlp = new ViewGroup.LayoutParams(hightorwidth, Math.round(mainHomeModules.getHeight() * hightorwidth / mainHomeModules.getWidth()));
				if(hightorwidth == fullWidth) imageView = new  ImageView(context);
			}else {
				vlp = new ViewGroup.LayoutParams(Math.round(mainHomeModules.getWidth() * hightorwidth / mainHomeModules.getHeight()), hightorwidth);
			}
			imageView.setLayoutParams(vlp);
			imageView.setScaleType(ImageView.ScaleType.FIT_XY);

			GlideHelper.loadmainImg(context,mainHomeModules.getImgPath(), imageView);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The Zhuge event fires only when the tracker instance exists; the link opens
					// either way.
					if (ZhugeUtils.getInstance() != null) {
						ZhugeUtils.getInstance().eventTrack("通用广告（点击）_首页", Arrays.asList("图片链接"), Arrays.asList(GlideHelper.getImageUrl(mainHomeModules.getImgPath())));
					}

					LinkManager.linkProcess(context, mainHomeModules, "-1", mainHomeModules.getTitle(), false);
				}
			});

			view = imageView;
		}
		return view;
	}

    /**
     * Inflates the title layout and sets the title only when it is non-empty; otherwise the text
     * view is left as inflated. The bar is sized from the module's aspect ratio at the fullWidth
     * argument, which shadows the field. A tap opens the link without a Zhuge event.
     */
    public View creadTitle(ViewGroup viewGroup, final MainHomeModules mainHomeModules, int fullWidth) {
        View view = LayoutInflater.from(context).inflate(R.layout.ad_main_item_title, viewGroup, false);
        if (!TextUtils.isEmpty(mainHomeModules.getTitle()))
            ((TextView) view.findViewById(R.id.ad_main_title)).setText(mainHomeModules.getTitle());
        int viewhight = Math.round(mainHomeModules.getHeight() * fullWidth / mainHomeModules.getWidth());
        view.setLayoutParams(new ViewGroup.LayoutParams(fullWidth, viewhight));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinkManager.linkProcess(context, mainHomeModules, "-1", mainHomeModules.getTitle(), false);
            }
        });
        return view;
    }
}
