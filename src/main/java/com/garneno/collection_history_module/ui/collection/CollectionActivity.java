/*
 * Hosts the collection screen: a tab bar wired to a non-swiping pager whose pages come from
 * CollectionPagerAdapter. The title's right button toggles edit mode for the current page through
 * the adapter. Tab clicks are disabled while editing, so the page cannot change mid-edit. Page
 * fragments report whether they have data through the Callbacks methods, which show or hide that
 * button, and page changes ask the adapter the same question. Every touch is also handed to a
 * registered OnActivityTouchListener before normal dispatch.
 */
package com.garneno.collection_history_module.ui.collection;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.collection_history_module.R;
import com.garneno.collection_history_module.ui.CollectionPagerAdapter;
import com.garneno.userinfo.collection_history.ui.collection.CollectionFragment;
import com.garneno.widgetmodule.widget.NoScrollViewPager;
import com.garneno.userinfo.collection_history.ui.infomation.InformationFragment;
import com.garneno.utilsmodule.DensityUtil;
import com.garneno.widgetmodule.widget.recyclerviewtouch.OnActivityTouchListener;
import com.garneno.widgetmodule.widget.recyclerviewtouch.RecyclerTouchListener;

/**
 * 收藏
 */
public class CollectionActivity extends BaseActivity implements CollectionFragment.Callbacks
        , InformationFragment.Callbacks
        , RecyclerTouchListener.RecyclerTouchListenerHelper {
    private NoScrollViewPager mViewPager;
    private TabLayout mTabLayout;
    private CollectionPagerAdapter mCollectionPagerAdapter;

    /**
     * Page index captured when the edit button is pressed; it decides which page's edit mode is
     * toggled.
     */
    private int currentIndex;

    /**
     * True while the current page is in edit mode; flipped on each right-button press and reset to
     * false when a page hides the button.
     */
    private boolean isEditStats;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200037";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.ac_collection;
    }

    @Override
    protected void initView() {
        mTabLayout = (TabLayout) findViewById(R.id.tab_layout);
        mViewPager = (NoScrollViewPager) findViewById(R.id.ns_view_pager);
        // Keeps up to two pages on each side of the current one alive, so page fragments are not
        // destroyed when switching tabs.
        mViewPager.setOffscreenPageLimit(2);
        mCollectionPagerAdapter = new CollectionPagerAdapter(getSupportFragmentManager(), CollectionActivity.this);
        mViewPager
                .setAdapter(mCollectionPagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // Relies on the TabLayout's first child being the strip that holds one view per tab, and
        // on each tab's second child being its TextView; another layout would fail the casts.
        ViewGroup slidingTabStrip = (ViewGroup) mTabLayout.getChildAt(0);

        for (int i = 0; i < slidingTabStrip.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) slidingTabStrip.getChildAt(i);
            tab.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tab.getLayoutParams();
            TextView mTextView = (TextView) tab.getChildAt(1);
            mTextView.setTextSize(14);
            // Measuring with zero (unspecified) specs gives the text's natural width at the new
            // 14sp size.
            mTextView.measure(0, 0);
            int width = mTextView.getMeasuredWidth();
            // Side margin is half of (half the DensityUtil height value minus the text width)
            // minus 300; e.g. with 1920 and a width of 100, (960 - 100) / 2 - 300 = 130. The
            // result can be negative.
            int negtvieWide = (int) ((DensityUtil.getHeightInPx() / 2f - width) / 2f - 300);
            layoutParams.setMargins(negtvieWide, 0, negtvieWide, 0);
        }
        showCollection();
        currentIndex = this.mViewPager.getCurrentItem();
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The button is shown only for pages the adapter reports as having data, and only
                // if tRightBtn is not null.
                if (tRightBtn != null) {
                    if (mCollectionPagerAdapter.hasData(position)) {
                        tRightBtn.setVisibility(View.VISIBLE);
                    } else {
                        tRightBtn.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void showCollection() {
        initTitle(4, R.string.collectiont_title_name, new titleClick() {
            @Override
            public void leftClick() {
                CollectionActivity.this.finish();
            }

            @Override
            public void rightClick(View v) {
                // Both branches pass the negated flag to the adapter before flipping it, so the
                // adapter gets the new state: true enters edit mode, false leaves it. The button
                // is disabled during the switch, and tabs are re-enabled only when leaving edit
                // mode.
                currentIndex = mViewPager.getCurrentItem();
                if (isEditStats) {
                    tabEnable(true);
                    v.setEnabled(false);
                    mCollectionPagerAdapter.setEditStats(currentIndex, !isEditStats);
                    isEditStats = !isEditStats ? true : false;
                    tRightBtn.setText("编辑");
                    v.setEnabled(true);
                } else {
                    tabEnable(false);
                    v.setEnabled(false);
                    mCollectionPagerAdapter.setEditStats(currentIndex, !isEditStats);
                    isEditStats = !isEditStats ? true : false;
                    tRightBtn.setText("完成");
                    v.setEnabled(true);
                }
            }
        }, R.string.title_edit);
        titleColor(R.color.white);
        ((TextView) titlePLayout.findViewById(R.id.tv_base_right)).setTextColor(getResources().getColor(R.color.base_color_button_bg_stroke));
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private OnActivityTouchListener touchListener;

    /**
     * Hands the coordinates of every touch on the window to the registered listener before normal
     * dispatch, so it also sees touches outside the list.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (touchListener != null) {
            touchListener.getTouchCoordinates(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    @Override
    public void setOnActivityTouchListener(OnActivityTouchListener listener) {
        this.touchListener = listener;
    }

    /**
     * Toggles clickability of every tab view; unlike the loop in initView, it casts the strip to
     * LinearLayout.
     */
    private void tabEnable(boolean enable) {
        // 找到TabLayout中的标签条布局
        LinearLayout tabStrip = (LinearLayout) mTabLayout.getChildAt(0);
        // 获取到tab的个数
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tabView = tabStrip.getChildAt(i);
            // 设置每一个tab是否可点击
            if (tabView != null) {
                tabView.setClickable(enable);
            }
        }
    }

    /**
     * Only changes the button when the reporting page is the one showing. Hiding it also clears
     * the edit flag and restores the edit label. Tabs are re-enabled in every case, even for a
     * report from another page.
     */
    @Override
    public void showEditBtnGoods(boolean isShow, int pos) {
        if (pos == this.mViewPager.getCurrentItem()) {
            if (isShow) {
                tRightBtn.setVisibility(View.VISIBLE);
            } else {
                tRightBtn.setVisibility(View.GONE);
                isEditStats = false;
                tRightBtn.setText("编辑");
            }
        }
        tabEnable(true);
    }

    /**
     * Same handling as showEditBtnGoods, for the information page's reports.
     */
    @Override
    public void showEditBtnInformation(boolean isShow, int pos) {
        if (pos == this.mViewPager.getCurrentItem()) {
            if (isShow) {
                tRightBtn.setVisibility(View.VISIBLE);
            } else {
                tRightBtn.setVisibility(View.GONE);
                isEditStats = false;
                tRightBtn.setText("编辑");
            }
        }
        tabEnable(true);
    }

}
