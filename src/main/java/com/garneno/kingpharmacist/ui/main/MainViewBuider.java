/*
 * Builds the home screen's module views from MainHomeModules descriptions: an image carousel,
 * grids of function buttons, nested ad images, title bars, and several fixed layouts inflated into
 * a parent. Most sizes come from a module's width/height ratio, scaled either to the screen width
 * held in fullWidth or to a size the caller passes in. Tappable views send the tapped module and
 * its link type to LinkManager.linkProcess. The activity is read from the presenter's view once,
 * in the constructor. Grid items are inflated through that activity, and links run through it.
 * Other views are built with the application context.
 */
package com.garneno.kingpharmacist.ui.main;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.Urls;
import com.garneno.kingpharmacist.data.MainHomeModules;
import com.garneno.kingpharmacist.data.manager.ImageLoadingManager;
import com.garneno.kingpharmacist.data.manager.LinkManager;
import com.garneno.kingpharmacist.ui.QmyApplication;
import com.garneno.kingpharmacist.ui.utils.StatisticsUtil;
import com.garneno.kingpharmacist.ui.widget.ImageCycleViewForRecyclerView;
import com.garneno.kingpharmacist.ui.widget.ImageViewStroke;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.SoftReference;

public class MainViewBuider {
    private MainHomeModules mainHomeModules;
    private Activity activity;
    /**
     * Application context used to build plain views and to start Glide requests, so those requests
     * are tied to the application's lifecycle rather than the activity's.
     */
    private Context context = QmyApplication.getInstance().getApplicationContext();
    private MainPrsenter mainPrsenter;
    /**
     * Screen width in pixels. It is computed once, when the class is first initialized, so later
     * changes to the display width do not change it.
     */
    public static final int fullWidth = QmyApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
    public MainViewBuider(MainPrsenter mainPrsenter) {
        this.mainPrsenter = mainPrsenter;
        // Stored for the life of the builder; grid inflation and every click handler use this
        // activity.
        activity = mainPrsenter.getPView().getViewAct().get();
    }

    /**
     * Height keeps the module's aspect ratio at the given width; for example, a 750x300 module at
     * fullWith 1080 gives 300*1080/750 = 432 pixels.
     */
    public View creadCarouselAdsView(MainHomeModules mainHomeModules,int fullWith){
        ImageCycleViewForRecyclerView imageCycle = new ImageCycleViewForRecyclerView(this.activity);
        // Hands the presenter's view to the carousel, which takes it as its swipe-refresh status
        // holder.
        imageCycle.setmSwipeRefreshStatus(mainPrsenter.getPView());
        ViewGroup.LayoutParams vlp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(mainHomeModules.getHeight()*fullWith/ mainHomeModules.getWidth()));
        imageCycle.setLayoutParams(vlp);
        // With no child modules, the carousel is still returned at its computed height but has no
        // images.
        if (mainHomeModules.getModules() != null&&!mainHomeModules.getModules().isEmpty()) {
            imageCycle.setImageResources(mainHomeModules.getModules(), this.mAdCycleViewListener);
        }
        return imageCycle;
    }

    /**
     * Fixed-pixel version of the function grid: each row gets an equal share of the total height,
     * and each item keeps its own aspect ratio instead of sharing the row width.
     */
    public View creadFunctionView_2(MainHomeModules mainHomeModules){
        int size = mainHomeModules.getModules().size();
        final LinearLayout rootView = new LinearLayout(context);
        int viewHight = Math.round(fullWidth*mainHomeModules.getHeight()/ mainHomeModules.getWidth());
        // The Glide target below reads the layout only through this soft reference, so a pending
        // background load does not hold the layout strongly.
        final SoftReference<View> softReferenceView = new SoftReference<View>(rootView);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(fullWidth, viewHight));
        rootView.setOrientation(LinearLayout.VERTICAL);
        //添加功能按钮
        if(mainHomeModules.getFuncbtnNum()>0&&size>0){
            //创建行
            int rows = (int)Math.ceil((double)size/mainHomeModules.getFuncbtnNum());
            // Rows are the button count divided by buttons per row, rounded up; for example, 10
            // buttons at 4 per row give rows = 3 and remainder = 2.
            int remainder = size%mainHomeModules.getFuncbtnNum();
            // Each row gets an equal slice of the view height; for example, a height of 300 over 3
            // rows gives 100 pixels per row.
            int rowsHight = Math.round(viewHight/rows);
            for (int i=0;i<rows;i++){
                LinearLayout rowLayout    = new LinearLayout(context);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,rowsHight));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                int columns;
                // Only the last row can be partial, and only when the count does not divide
                // evenly; then it holds the remainder.
                if(i==rows-1&&remainder!=0){
                    columns = remainder;
                }else {
                    columns = mainHomeModules.getFuncbtnNum();
                }
                for (int column=0;column<columns;column++){
                    // Items are taken in row-major order; for example, with 4 per row, row 2
                    // column 1 reads index 4*2+1 = 9.
                    final MainHomeModules item = mainHomeModules.getModules().get(mainHomeModules.getFuncbtnNum()*i+column);
                    View itemView = activity.getLayoutInflater().inflate(R.layout.main_function_item, rowLayout, false);
                    ImageView function_img = (ImageView) itemView.findViewById(R.id.function_img);
                    TextView function_name =  (TextView)itemView.findViewById(R.id.function_Name);
                    TextView function_tag =  (TextView)itemView.findViewById(R.id.function_tag);
                    ImageLoadingManager.getInstance().loadmainNoPlaceholderImg(Urls.IMAGE_DOMAIN + item.getImgPath(),function_img);
                    function_name.setText(item.getTitle());
                    // The tag appears only when the subtitle has non-whitespace text; otherwise it
                    // is GONE and takes no space in the item.
                    if(item.getSubtitle()!=null&&item.getSubtitle().trim().length()>0){
                        function_tag.setVisibility(View.VISIBLE);
                        function_tag.setText(item.getSubtitle());
                    }else{
                        function_tag.setVisibility(View.GONE);
                    }

                    itemView.setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            LinkManager.linkProcess(activity, item.getLinkType(), item,activity);
                        }
                    });
                    // Item width follows its own ratio at the row height; for example, a row of
                    // 100 and an item of 150x100 give a width of 150.
                    rowLayout.addView(itemView,new LinearLayout.LayoutParams(Math.round(rowsHight*item.getWidth()/item.getHeight()),rowsHight));
                }
                rootView.addView(rowLayout,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,rowsHight));
            }
        }
        // When a background path is set, the bitmap is loaded asynchronously and applied only if
        // the layout is still reachable. Without a path, the layout is made transparent.
        if (!TextUtils.isEmpty(mainHomeModules.getBgImgPath())) {
            final SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if(softReferenceView.get()!=null){
                        softReferenceView.get().setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                }
            };
            Glide.with(context)
                    .load(Urls.IMAGE_DOMAIN + mainHomeModules.getBgImgPath())
                    .asBitmap()
                    .into(target);
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        return rootView;
    }

    /**
     * Weighted version of the function grid. Every row has a weight sum equal to the
     * buttons-per-row count, and each item has weight 1, so a partial last row leaves empty space
     * at its end. Rows also split the root height equally by weight.
     */
    public View creadFunctionView(MainHomeModules mainHomeModules){
        int size = mainHomeModules.getModules().size();
        final LinearLayout rootView = new LinearLayout(context);
        int viewHight = Math.round(fullWidth*mainHomeModules.getHeight()/ mainHomeModules.getWidth());
        final SoftReference<View> softReferenceView = new SoftReference<View>(rootView);
        rootView.setLayoutParams(new LinearLayout.LayoutParams(fullWidth, viewHight));
        rootView.setOrientation(LinearLayout.VERTICAL);
        //添加功能按钮
        if(mainHomeModules.getFuncbtnNum()>0&&size>0){
            //创建行
            int rows = (int)Math.ceil((double)size/mainHomeModules.getFuncbtnNum());
            int remainder = size%mainHomeModules.getFuncbtnNum();
            for (int i=0;i<rows;i++){
                LinearLayout rowLayout    = new LinearLayout(context);
                rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                rowLayout.setOrientation(LinearLayout.HORIZONTAL);
                // The weight sum is set to the full column count even for a short last row; with 4
                // per row and 2 items, each item takes a quarter of the width.
                rowLayout.setWeightSum(mainHomeModules.getFuncbtnNum());
                int columns;
                if(i==rows-1&&remainder!=0){
                    columns = remainder;
                }else {
                    columns = mainHomeModules.getFuncbtnNum();
                }
                for (int column=0;column<columns;column++){
                    final MainHomeModules item = mainHomeModules.getModules().get(mainHomeModules.getFuncbtnNum()*i+column);
                    View itemView = activity.getLayoutInflater().inflate(R.layout.main_function_item, rowLayout, false);
                    ImageView function_img = (ImageView) itemView.findViewById(R.id.function_img);
                    TextView function_name =  (TextView)itemView.findViewById(R.id.function_Name);
                    TextView function_tag =  (TextView)itemView.findViewById(R.id.function_tag);
                    // Uses loadmainImg here, where creadFunctionView_2 uses the no-placeholder
                    // loader.
                    ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + item.getImgPath(),function_img);
                    function_name.setText(item.getTitle());
                    if(item.getSubtitle()!=null&&item.getSubtitle().trim().length()>0){
                        function_tag.setVisibility(View.VISIBLE);
                        function_tag.setText(item.getSubtitle());
                    }else{
                        function_tag.setVisibility(View.GONE);
                    }

                    itemView.setOnClickListener(new OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            LinkManager.linkProcess(activity, item.getLinkType(), item,activity);
                        }
                    });
                    rowLayout.addView(itemView,new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.MATCH_PARENT,1));
                }
                // The zero height with weight 1 makes every row take an equal part of the root's
                // fixed height.
                rootView.addView(rowLayout,new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0,1));
            }
        }
        if (!TextUtils.isEmpty(mainHomeModules.getBgImgPath())) {
            final SimpleTarget<Bitmap> target = new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                    if(softReferenceView.get()!=null){
                        softReferenceView.get().setBackgroundDrawable(new BitmapDrawable(bitmap));
                    }
                }
            };
            Glide.with(context)
                    .load(Urls.IMAGE_DOMAIN + mainHomeModules.getBgImgPath())
                    .asBitmap()
                    .into(target);
        } else {
            rootView.setBackgroundColor(Color.TRANSPARENT);
        }
        return rootView;
    }
    /**
     * Builds nested ad blocks recursively. hightorwidth is the width when ishorizontal is true and
     * the height otherwise. A module with children becomes a LinearLayout in the given
     * orientation. Each child is built in the opposite orientation, with the parent's cross-axis
     * size as its own main-axis size. For example, a horizontal width of 1080 on a 750x300 module
     * gives 1080x432. Each child is then built vertically at height 432, so a 375x300 child is
     * 432*375/300 = 540 wide.
     */
    public View creadDefaultAdsView(final MainHomeModules mainHomeModules,boolean ishorizontal,int hightorwidth){
        View view;
        if(mainHomeModules.getModules()!=null&&!mainHomeModules.getModules().isEmpty()){
            LinearLayout.LayoutParams lp;
            if(ishorizontal){
                lp = new LinearLayout.LayoutParams(hightorwidth, Math.round(hightorwidth * mainHomeModules.getHeight()/ mainHomeModules.getWidth()));
            }else{
                lp = new LinearLayout.LayoutParams(Math.round(hightorwidth * mainHomeModules.getWidth() / mainHomeModules.getHeight()),hightorwidth);
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setLayoutParams(lp);
            if(ishorizontal){
                layout.setOrientation(LinearLayout.HORIZONTAL);
            }else{
                layout.setOrientation(LinearLayout.VERTICAL);
            }
            layout.setGravity(Gravity.CENTER);
            for (MainHomeModules mm:mainHomeModules.getModules()){
                if(ishorizontal){
                    // A row passes its computed height down, so each child fills the row's full
                    // height.
                    layout.addView(creadDefaultAdsView(mm,!ishorizontal,Math.round(hightorwidth*mainHomeModules.getHeight()/mainHomeModules.getWidth())));
                }else{
                    // A column passes its computed width down, so each child fills the column's
                    // full width.
                    layout.addView(creadDefaultAdsView(mm,!ishorizontal,Math.round(hightorwidth * mainHomeModules.getWidth()/ mainHomeModules.getHeight())));
                }
            }
            view = layout;
        }else{
            ViewGroup.LayoutParams vlp;
            // Leaves use ImageViewStroke, except a horizontal leaf exactly fullWidth wide, which
            // is replaced by a plain ImageView.
            ImageView imageView = new ImageViewStroke(context);
            if(ishorizontal){
                vlp = new ViewGroup.LayoutParams(hightorwidth, Math.round(hightorwidth * mainHomeModules.getHeight()/ mainHomeModules.getWidth()));
                if(hightorwidth==fullWidth){
                    imageView = new ImageView(context);
                }

            }else{
                vlp = new ViewGroup.LayoutParams(Math.round(hightorwidth * mainHomeModules.getWidth()/ mainHomeModules.getHeight()),hightorwidth);
            }
            imageView.setLayoutParams(vlp);
            // FIT_XY stretches the image to the computed box, so the module ratio sets the shape
            // rather than the image's own ratio.
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // With an empty image path, the view stays blank but still gets its click handler.
            if(!TextUtils.isEmpty(mainHomeModules.getImgPath())){
                ImageLoadingManager.getInstance().loadmainImg(Urls.IMAGE_DOMAIN + mainHomeModules.getImgPath(),imageView);
            }
            imageView.setOnClickListener(new OnClickListener(){
                @Override
                public void onClick(View v) {
                    LinkManager.linkProcess(activity, mainHomeModules.getLinkType(), mainHomeModules,activity);
                }
            });
            view = imageView;
        }

        return view;
    }

    /**
     * Empty full-width FrameLayout whose height wraps its content; callers fill it themselves.
     */
    public View creadOriView(){
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        FrameLayout view = new FrameLayout(context);
        view.setLayoutParams(lp);
        return view;
    }
    public View creadTitle(ViewGroup viewGroup,final MainHomeModules mainHomeModules){
        View view = LayoutInflater.from(context).inflate(R.layout.ad_main_item_title, viewGroup, false);
        // Text is set only when present, so an empty title or subtitle leaves the layout's default
        // text.
        if(!TextUtils.isEmpty(mainHomeModules.getTitle())){
            ((TextView)view.findViewById(R.id.ad_main_title)).setText(mainHomeModules.getTitle());
        }
        if(!TextUtils.isEmpty(mainHomeModules.getSubtitle())){
            ((TextView)view.findViewById(R.id.ad_secend_title)).setText(mainHomeModules.getSubtitle());
        }
        // The title bar spans the screen, and its height follows the module ratio the same way as
        // the carousel.
        int viewhight = Math.round(fullWidth * mainHomeModules.getHeight()/ mainHomeModules.getWidth());
        view.setLayoutParams(new ViewGroup.LayoutParams(fullWidth,viewhight));
        view.setOnClickListener(new OnClickListener(){
            @Override
            public void onClick(View v) {
                LinkManager.linkProcess(activity, mainHomeModules.getLinkType(), mainHomeModules,activity);
            }
        });
        return view;
    }
    /**
     * Shared listener for every carousel this builder creates. Each tap is recorded both by
     * StatisticsUtil and as a "banner" MobclickAgent event. The link is followed only when the
     * tapped module has a link type; the other click handlers in this class pass the link type
     * without that check.
     */
    private ImageCycleViewForRecyclerView.ImageCycleViewListener mAdCycleViewListener = new ImageCycleViewForRecyclerView.ImageCycleViewListener() {
        @Override
        public void onImageClick(MainHomeModules imageURL, View imageView) {
            StatisticsUtil.setStatistics("banner", "MainViewBuilder");
            MobclickAgent.onEvent(activity, "banner");
            if (imageURL.getLinkType() != null) {
                LinkManager.linkProcess(activity, imageURL.getLinkType(),imageURL,activity);
            }
        }
        @Override
        public void displayImage(MainHomeModules imageURL, ImageView imageView) {
            // Banner images go through loadBanner, with the image domain prefixed to the module's
            // path.
            ImageLoadingManager.getInstance().loadBanner(Urls.IMAGE_DOMAIN + imageURL.getImgPath(), imageView);
        }

    };

    /**
     * 创建抢购视图
     */
    public View creadPanicBuyingView(ViewGroup parent){
        // Inflated with the parent only for layout params and not attached; the caller adds the
        // view. The other fixed layouts below are inflated the same way.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.panic_buying_view, parent, false);
        return view;
    }
    public View creadBrandsGoodsView(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.brands_goods_view, parent, false);
        return view;
    }
    public View creadRecommendGoodsView(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_main_goods_itme, parent, false);
        return view;
    }

    public View creadLoadingView(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false);
        return view;
    }
    public View creadAtListEndView(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inlistend, parent, false);
        return view;
    }

    public View creadStepView(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_main_step_item, parent, false);
        return view;
    }

    public View creadAnnouncementView(ViewGroup parent){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.f_main_announcement_item, parent, false);
        return view;
    }

    /**
     * Single full-width row holding one centered, black, 50dp-high label showing the given text.
     */
    public View testCreadView(String date, Context context){
        LinearLayout view = new LinearLayout(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(lp);
        view.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dip2px(context,50));
        TextView textView = new TextView(context);
        textView.setLayoutParams(vlp);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setText(date);
        view.addView(textView);
        return view;
    }
    /**
     * Converts dp to pixels using the screen density, adding 0.5 before truncation to round. For
     * example, 33dp at density 1.5 gives 49.5+0.5 = 50. With a null context, the dp value is just
     * rounded and used as pixels.
     */
    public static int dip2px(Context context, float dpValue) {
        int pixels = 0;
        if (context != null) {
            final float scale = context.getResources().getDisplayMetrics().density;
            pixels = (int) (dpValue * scale + 0.5f);
        } else {
            pixels = Math.round(dpValue);
        }
        return pixels;
    }
}
