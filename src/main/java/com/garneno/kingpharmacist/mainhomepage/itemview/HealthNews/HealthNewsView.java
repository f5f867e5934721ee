/*
 * A RecyclerView row that shows one health news module: a title bar with a subtitle and icon, and
 * either a tabbed pager of news categories or a loading indicator. initHealthNewsItem hides and
 * collapses the row when the module is flagged as deleted. Otherwise it sizes the row and binds
 * the title bar. If the module already holds a category list, it builds a
 * HealthNewsViewPagerAdapter, a page-change tracker and the tabs. If not, it shows the loading
 * view and asks the presenter, after a one-second delay, to load data for that module and
 * position. The presenter's view must be a MainFragment, because its child fragment manager hosts
 * the pages.
 */
package com.garneno.kingpharmacist.mainhomepage.itemview.HealthNews;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.app.QmyApplication;
import com.garneno.kingpharmacist.mainhomepage.MainContract;
import com.garneno.kingpharmacist.mainhomepage.MainFragment;
import com.garneno.support.http.api.homepage_api.MainHomeModules;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.widgetmodule.widget.DensityUtil;

import java.util.Arrays;

public class HealthNewsView extends RecyclerView.ViewHolder {

    private View rootView;
    private View loadingView;
    private MainContract.Presenter presenter;

    private ViewPager newsPager;
    private SlidingTabLayout tabs;
    private View llNewsContent;
    private TextView ac_title;
    private ImageView iv_title;
    private View rl_title;

    /**
     * Reference width for the layout: proportion is the screen width divided by 1041, so a 1080 px
     * screen gives about 1.037.
     */
    private final float fullWidthProportion=1041f;//布局满宽比例
    /**
     * Row height in pixels from 359 dp. Subtracting titleHightProportion (84 dp) gives the 275 dp
     * page height handed to the pager adapter.
     */
    private final int itemHeightProportion= DensityUtil.dip2px(359);
    private final int titleHightProportion=DensityUtil.dip2px(84);
    private final int fullWidth;
    private final float proportion;
    private HealthNewsViewPagerAdapter healthNewsViewPagerAdapter;
    private Handler handler;
    private Context context;
    /**
     * Kept so that a rebind of this recycled holder can remove the previous listener before adding
     * a new one. Otherwise listeners would pile up on the same pager, and each page selection
     * would be tracked once per earlier bind.
     */
    private ViewPager.OnPageChangeListener newsPageChangeListener;

    public HealthNewsView(ViewGroup viewGroup, final MainContract.Presenter presenter) {
        super(creadOriView(viewGroup));
        this.presenter = presenter;
        this.context=viewGroup.getContext();

        rootView = itemView.findViewById(R.id.fl_root);
        loadingView=itemView.findViewById(R.id.pb_loading);
        llNewsContent=itemView.findViewById(R.id.ll_news_content);
        tabs= (SlidingTabLayout) itemView.findViewById(R.id.pts_tabs);
        newsPager= (ViewPager) itemView.findViewById(R.id.news_pager);
        ac_title = (TextView) itemView.findViewById(R.id.ac_title);
        iv_title= (ImageView) itemView.findViewById(R.id.iv_title);
        rl_title=itemView.findViewById(R.id.rl_title);
        // Screen width from the application, used as the row width in every visible bind.
        fullWidth= QmyApplication.getWidth();
        proportion=fullWidth/fullWidthProportion;
        // Bound to the Looper of the thread that builds the holder. It carries the delayed load
        // request, so pending requests can be cancelled on a rebind.
        handler=new Handler();
    }

    protected static View creadOriView(ViewGroup viewGroup) {
        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the layout params from the XML are resolved.
        return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.health_news_view, viewGroup, false);
    }

    public void initHealthNewsItem(final MainHomeModules mainHomeModules, final int position) {
        if (mainHomeModules.isdelect()){
            itemView.setVisibility(View.GONE);
            // A zero height together with GONE makes the row take no space. This relies on
            // rootView already having layout params.
            getRootView().getLayoutParams().height=0;
        }else {
            itemView.setVisibility(View.VISIBLE);
            // New params are set on every visible bind, which restores the full size if this
            // holder was earlier bound to a deleted module and shrunk to height 0.
            getRootView().setLayoutParams(new ViewGroup.LayoutParams(fullWidth, itemHeightProportion));

        // The text is cleared when the subtitle is null or empty, so a recycled holder does not
        // keep the previous module's subtitle.
        if(!TextUtils.isEmpty(mainHomeModules.getSubtitle())){
            ac_title.setText(mainHomeModules.getSubtitle());
        }else{
            ac_title.setText("");
        }
        // The module's image replaces the default title icon; the same icon is shown while loading
        // and if the load fails.
        Glide.with(iv_title.getContext())
                .load(mainHomeModules.getModuleImgUrl())
                .placeholder(R.mipmap.title_module_news)
                .error(R.mipmap.title_module_news)
                .into(iv_title);
        rl_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Router.invoke returns an object that is cast to Intent and started from the
                // holder's context.
                context.startActivity((Intent) Router.invoke(context,"melralia://jzt.jump.com/toHealthNewsList"));
            }
        });
            // A non-null list counts as loaded, even when it is empty. In that case the pager gets
            // an adapter with zero pages and no tabs are bound.
            if(mainHomeModules.getResultHealthDataList()!=null){
                loadingView.setVisibility(View.GONE);
                llNewsContent.setVisibility(View.VISIBLE);
                // Pages get the row height minus the title height. position + 1 is passed as a
                // 1-based index of this module in the list.
                healthNewsViewPagerAdapter=new HealthNewsViewPagerAdapter(((MainFragment)presenter.getPView()).getChildFragmentManager(),mainHomeModules.getResultHealthDataList(),itemHeightProportion-titleHightProportion,position+1);
                // Keeps up to ten neighbouring pages alive. For example, 3 categories give a limit
                // of 3, and 15 categories give 10.
                newsPager.setOffscreenPageLimit(Math.min(mainHomeModules.getResultHealthDataList().size(), 10));
                newsPager.setAdapter(healthNewsViewPagerAdapter);
                if (newsPageChangeListener != null) {
                    newsPager.removeOnPageChangeListener(newsPageChangeListener);
                }
                newsPageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        if(ZhugeUtils.getInstance()!=null) {
                            // Logs the name of the selected category, reading it from the list
                            // captured at this bind, so page i maps to list entry i.
                            ZhugeUtils.getInstance().eventTrack("点击健康资讯", Arrays.asList(new String[]{"分类名称"}), Arrays.asList(new String[]{mainHomeModules.getResultHealthDataList().get(position).getName()}));
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
                newsPager.addOnPageChangeListener(newsPageChangeListener);
                if(mainHomeModules.getResultHealthDataList()!=null&&mainHomeModules.getResultHealthDataList().size()>0){


                    //以分类名称作为Tab标签
                    String[] tabTitles = new String[mainHomeModules.getResultHealthDataList().size()];
                    // Tab titles are built in list order so that tab i names the same category as
                    // pager page i.
                    for(int i=0;i<mainHomeModules.getResultHealthDataList().size();i++){
                        String title = mainHomeModules.getResultHealthDataList().get(i).getName();
                        tabTitles[i] = title;
                    }
                    tabs.setViewPager(newsPager, tabTitles);
                    // Styling is applied after setViewPager so that it covers the tabs just
                    // created.
                    setTabsValue();

                }
                }else{
                //请求数据
                llNewsContent.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                // No new request is scheduled while the module reports that it is loading.
                if (!mainHomeModules.isLoading()){
                    //开始请求
                    handler.removeCallbacksAndMessages(null);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            presenter.loadHealthNewsData(mainHomeModules,position);
                        }
                    },1000);

                }
            }
        }
    }
    /**
     * 标签栏样式
     */
    private void setTabsValue() {
        // 默认未选中颜色

        tabs.setTextUnselectColor(context.getResources().getColor(R.color.base_color_title_hint_text));
        // 选中颜色
        tabs.setTextSelectColor(context.getResources().getColor(R.color.base_color_title_hint_text));
        // 默认为蓝色
        tabs.setIndicatorColor(context.getResources().getColor(R.color.base_blue));
        // 滑动条的宽度
        tabs.setIndicatorWidth(15);
        tabs.setIndicatorCornerRadius(2f);
        // 滑动条的高度
        tabs.setIndicatorHeight(3f);

        // 字体大小
        tabs.setTextsize(14f);

        // 是否加粗
        tabs.setTextBold(2);

    }

    /**
     * Holds a tab title and the selected and unselected icon resource ids, and returns them
     * through the CustomTabEntity getters.
     */
    class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }
    public View getLoadingView() {
        return loadingView;
    }

    public void setLoadingView(View loadingView) {
        this.loadingView = loadingView;
    }

    public View getLlNewsContent() {
        return llNewsContent;
    }

    public void setLlNewsContent(View llNewsContent) {
        this.llNewsContent = llNewsContent;
    }

    public ViewPager getNewsPager() {
        return newsPager;
    }

    public void setNewsPager(ViewPager newsPager) {
        this.newsPager = newsPager;
    }

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }
}
