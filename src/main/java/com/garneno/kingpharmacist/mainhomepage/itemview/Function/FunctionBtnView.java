/*
 * Shows a paged grid of function buttons: each child module in the module's list becomes one
 * ViewPager page of rows, with funcbtnNum buttons per row. A row of dots marks the selected page.
 * On a bind the container is sized from the screen width and the module ratio, the pages are built
 * and the dots and page listener are set up, then a background is applied. pageCount keeps a
 * running item total while the pages are built, so each button's tracked position carries on from
 * earlier pages. showFunctionFlip posts flipRunnable, which moves the pager every 500 ms until it
 * lands on page 0, then clears the first-meet setting.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.Function;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.garneno.support.manager.SettingsManager;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FunctionBtnView extends RecyclerView.ViewHolder {
    private ViewGroup viewGroup;
    private FrameLayout mFlContent;
    private ViewPager mVpContent;
    private LinearLayout mLlpoint;
    /**
     * Pager side padding; it is also taken off twice from the width given to each page.
     */
    private int margin = DensityUtil.dip2px(7);
    /**
     * Running count of buttons on earlier pages. getViews resets it to 0 and each page stores its
     * start as pageStart.
     */
    private int pageCount = 10;
    private ImageView imvBg;
    /**
     * Index of the dot last marked selected, written by the page listener.
     */
    private int pageSelect = 0;
    /**
     * Bound to the main looper, so flipRunnable moves views on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public FunctionBtnView(ViewGroup viewGroup, MainContract.Presenter presenter) {
        super(creadOriView(viewGroup));
        this.viewGroup = viewGroup;
        mFlContent = (FrameLayout) itemView.findViewById(R.id.fl_content);
        mVpContent = (ViewPager) itemView.findViewById(R.id.vp_content);
        mLlpoint = (LinearLayout) itemView.findViewById(R.id.ll_point);
        imvBg=itemView.findViewById(R.id.im_bg);
    }

    public void initView(MainHomeModules mainHomeModules, int pos) {
        int fullWidth = QmyApplication.getWidth();
        initFunctionView(mainHomeModules, fullWidth);
    }

    protected static View creadOriView(ViewGroup viewGroup) {
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.function_view, viewGroup, false);
    }

    public void initFunctionView(MainHomeModules mainHomeModules, int fullWidth) {
        // Height uses the width minus 28dp: if that is 84 of 1080 px, 996 × 200 / 600 gives 332
        // for a 600 × 200 module.
        int viewHight = Math.round((fullWidth - DensityUtil.dip2px(28)) * mainHomeModules.getHeight() / mainHomeModules.getWidth());
        SoftReference<FrameLayout> frameLayoutSoftReference = new SoftReference<FrameLayout>(mFlContent);
        // The container spans the full width, with 14dp padding inside on each side.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(fullWidth,viewHight);
        mFlContent.setLayoutParams(layoutParams);
        mFlContent.setPadding(DensityUtil.dip2px(14),0,DensityUtil.dip2px(14),0);
        mVpContent.setPadding(margin, 0, margin, 0);
        // Pages get the full width minus both pager margins, not the padded container width.
        List<ViewGroup> views = getViews(mainHomeModules, fullWidth - margin * 2, viewHight);
        if (!views.isEmpty()) {
            mVpContent.setAdapter(new FunctionAdapter(views));
            // Dots and the page listener are set only when there are at least two pages; a single
            // page clears stale dots.
            if (views.size() > 1) {
                ceartPoint(views.size());
                mVpContent.setOnPageChangeListener(new GuidePageChangeListener());
            } else {
                mLlpoint.removeAllViews();
            }
        } else {
            // No pages: the pager's adapter and the dots from an earlier bind are cleared.
            mVpContent.setAdapter(null);
            mLlpoint.removeAllViews();
        }
        // The background is applied on every bind, whether or not any pages were built.
        getBgImg(mainHomeModules,imvBg,fullWidth,viewHight);
    }

    private Runnable flipRunnable = new Runnable() {
        @Override
        public void run() {
            // Stops if the pager or its adapter is gone by the time the post runs.
            if (mVpContent == null || mVpContent.getAdapter() == null) {
                return;
            }
            PagerAdapter adapter = mVpContent.getAdapter();
            if (adapter.getCount() >= 2) {
                // isAttachedToWindow exists only from API 19. A detached pager drops every pending
                // callback on the handler and ends the flip.
                if (android.os.Build.VERSION.SDK_INT > 18) {
                    if (!mVpContent.isAttachedToWindow()){
                        handler.removeCallbacksAndMessages(null);
                        return;
                    }
                }
                int current = mVpContent.getCurrentItem();
                // From the last page it steps back, otherwise forward, and it reposts until it
                // lands on page 0. With two pages it goes 0 to 1 to 0 and then clears the setting.
                if (current == (adapter.getCount() - 1))
                    current--;
                else
                    current++;

                mVpContent.setCurrentItem(current,true);
                if (current!=0){
                    handler.postDelayed(this, 500);
                }
                else {
                    SettingsManager.getInstance().setFirstMeetFunctionItme(false);
                }
            }
        }
    };

    private void showFunctionFlip() {
        // Posts the flip only while the first-meet setting is on and the pager has more than one
        // page.
        if (SettingsManager.getInstance().isFirstMeetFunctionItme() && mVpContent != null && mVpContent.getAdapter() != null && mVpContent.getAdapter().getCount() > 1)
            handler.postDelayed(flipRunnable, 500);
    }

    private List<ViewGroup> getViews(MainHomeModules mainHomeModules, int fullWidhth, int viewHight) {
        int num = mainHomeModules.getModules().size();
        final List<ViewGroup> viewGroups = new ArrayList();
        // With no modules or a button count of 0 or less, the list stays empty and pageCount keeps
        // its old value.
        if (num > 0 && mainHomeModules.getFuncbtnNum() > 0) {
            pageCount = 0;
            for (int i = 0; i < mainHomeModules.getModules().size(); i++) {
                // One page without links drops every page already built, so the pager shows
                // nothing instead of partial pages.
                if (mainHomeModules.getModules().get(i).getLinkList().size() <= 0) {
                    viewGroups.clear();
                    return viewGroups;
                }
                viewGroups.add(creadOnePageView(mainHomeModules.getModules().get(i), fullWidhth, viewHight, mainHomeModules.getFuncbtnNum(), i));
            }
        }
        return viewGroups;
    }

    private ImageView[] mImageViews = null;

    /**
     * The first dot starts focused and 20dp wide, the rest 8dp. The sizes and margins match what
     * the page listener applies.
     */
    public void ceartPoint(int size) {
        mLlpoint.removeAllViews();
        mImageViews = new ImageView[size];
        for (int i = 0; i < size; i++) {
            LinearLayout.LayoutParams layoutParams;
            ImageView mImageView = new ImageView(viewGroup.getContext());
            mImageViews[i] = mImageView;
            if (i == 0) {
                mImageViews[i].setBackgroundResource(R.mipmap.function_dian_focus);
                layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(20), DensityUtil.dip2px(4));
            } else {
                mImageViews[i].setBackgroundResource(R.mipmap.function_dian_blur);
                layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(8), DensityUtil.dip2px(4));
            }
            layoutParams.setMargins(DensityUtil.dip2px(2), DensityUtil.dip2px(16), DensityUtil.dip2px(2),DensityUtil.dip2px(9));
            // 执行layout方法
            mImageView.setLayoutParams(layoutParams);
            mLlpoint.addView(mImageViews[i]);
        }
    }

    private void getBgImg(MainHomeModules mainHomeModules,ImageView imageView,int fullWidhth,int viewHight){
        // Only a path containing "http" is loaded into the container. Otherwise the container
        // turns transparent and imvBg shows the white rounded drawable.
        if (!TextUtils.isEmpty(mainHomeModules.getBgImgPath()) && mainHomeModules.getBgImgPath().contains("http")) {
            GlideHelper.loadViewImg(mainHomeModules.getBgImgPath(), mFlContent);
            imvBg.setImageResource(R.drawable.trans_bg);
        } else {
            mFlContent.setBackgroundColor(viewGroup.getContext().getResources().getColor(R.color.trans));
            imvBg.setImageResource(R.drawable.bg_corners_white_10);
        }
    }

    public ViewGroup creadOnePageView(MainHomeModules mainHomeModules, int fullWidhth, int viewHight, int funcbtnNum, int currIndex) {
        // pageStart is taken before this page's count is added. With pages of 10 and 8 buttons,
        // the second page's third button logs 10 + 3 = 13.
        int pageItmeCount = mainHomeModules.getLinkList().size();
        final int pageStart = pageCount;
        pageCount += pageItmeCount;
        LinearLayout rootView = new LinearLayout(viewGroup.getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);
        rootView.setOrientation(LinearLayout.VERTICAL);

        // Rows round up and the last row holds the remainder: 7 buttons at 4 per row make 2 rows
        // of 4 and 3.
        int rows = (int) Math.ceil((double) pageItmeCount / funcbtnNum);
        int remainder = pageItmeCount % funcbtnNum;

// 遍历行
        for (int i = 0; i < rows; i++) {
            LinearLayout rowLayout = new LinearLayout(viewGroup.getContext());
            rowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);

// 当前行的列数
            int columns = (i == rows - 1 && remainder != 0) ? remainder : funcbtnNum;

// 遍历列
            for (int j = 0; j < columns; j++) {
                // Index within this page, used to read the link and, with pageStart, as the
                // tracked position.
                int index = i * funcbtnNum + j; // 计算item索引
                MainHomeModules item = mainHomeModules.getLinkList().get(index);

// 创建item的视图
                View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.main_function_item, rowLayout, false);
                ImageView function_img = itemView.findViewById(R.id.function_img);
                TextView function_name = itemView.findViewById(R.id.function_Name);
                TextView function_tag = itemView.findViewById(R.id.function_tag);
                GlideHelper.loadmainNoPlaceholderImg(viewGroup.getContext(), item.getImgPath(), function_img);
                function_name.setText(item.getTitle());

                // A colour that fails to parse falls back to #333333, the same as when no colour
                // is given.
                if (!(TextUtils.isEmpty(mainHomeModules.getTextColor()))){
                    try {
                        function_name.setTextColor(Color.parseColor(mainHomeModules.getTextColor()));
                    }catch (Exception e){
                        function_name.setTextColor(Color.parseColor("#333333"));
                    }
                }else {
                    function_name.setTextColor(Color.parseColor("#333333"));
                }

                // The tag shows only when the subtitle has non-blank text.
                if (item.getSubtitle() != null && item.getSubtitle().trim().length() > 0) {
                    function_tag.setVisibility(View.VISIBLE);
                    function_tag.setText(item.getSubtitle());
                } else {
                    function_tag.setVisibility(View.GONE);
                }
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ZhugeUtils.getInstance() != null)
                            ZhugeUtils.getInstance().eventTrack("头图icon_首页", Arrays.asList("位置名称", "位置序号"), Arrays.asList(item.getTitle(), (pageStart + (index + 1)) + ""));
                        LinkManager.linkProcess(viewGroup.getContext(), item, "6", item.getTitle(), true);
                    }
                });
                int width = Math.round(item.getHeight() * fullWidhth / (item.getWidth() * funcbtnNum));
// 将item添加到行布局中
                int pageHight = Math.round(viewHight / 2) - DensityUtil.dip2px(10);
                // Cell width is (page width − 28dp) / funcbtnNum in integer division: 954 / 5
                // gives 190.
                rowLayout.addView(itemView, new LinearLayout.LayoutParams(Math.round((fullWidhth - DensityUtil.dip2px(28)) / funcbtnNum), pageHight));
            }

// 将行布局添加到父布局中
            rootView.addView(rowLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The page is a vertical stack of its rows; the pager adapter shows it as one page.
        return rootView;
    }

    public FrameLayout getmFlContent() {
        return mFlContent;
    }

    public void setmFlContent(FrameLayout mFlContent) {
        this.mFlContent = mFlContent;
    }

    public ViewPager getmVpContent() {
        return mVpContent;
    }

    public void setmVpContent(ViewPager mVpContent) {
        this.mVpContent = mVpContent;
    }


    /**
     * Keeps the dot row in step with the pager; only page selection is handled.
     */
    private final class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The modulo keeps the index within the dot array, whose length is the page count set
            // in ceartPoint.
            int i = position % mImageViews.length;
            pageSelect = i;
            // The selected dot is widened to 20dp and every other dot is reset to 8dp, with the
            // same margins ceartPoint uses.
            mImageViews[i]
                    .setBackgroundResource(R.mipmap.function_dian_focus);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(20), DensityUtil.dip2px(4));
            layoutParams.setMargins(DensityUtil.dip2px(2), DensityUtil.dip2px(16), DensityUtil.dip2px(2),DensityUtil.dip2px(9));
            // 执行layout方法
            mImageViews[i].setLayoutParams(layoutParams);
            for (int j = 0; j < mImageViews.length; j++) {
                if (i != j) {
                    mImageViews[j].setBackgroundResource(R.mipmap.function_dian_blur);
                    LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(DensityUtil.dip2px(8), DensityUtil.dip2px(4));
                    layoutParams1.setMargins(DensityUtil.dip2px(2), DensityUtil.dip2px(16), DensityUtil.dip2px(2), DensityUtil.dip2px(9));
                    // 执行layout方法
                    mImageViews[j].setLayoutParams(layoutParams1);
                }
            }

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

    }
}
