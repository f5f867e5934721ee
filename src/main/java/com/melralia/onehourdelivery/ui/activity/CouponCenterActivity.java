/*
 * Shows the coupon center as four swipeable tabs, each a CouponListFragment given its tab index
 * and a source flag of 1. Each fragment reports through setPageEmpty whether its list is empty,
 * and once as many reports as tabs have arrived, the pager jumps to the first tab that has
 * coupons. The pager adapter is rebuilt on every onResume, and currPageIndex, updated by the tab
 * listener, carries the selected tab across that rebuild. A drop-down menu built in initView
 * routes to other app screens, and the my-coupon button opens either the coupon list or login,
 * depending on account state.
 */
package com.melralia.onehourdelivery.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.ui.fragment.CouponListFragment;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.widgetmodule.widget.viewpager.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

public class CouponCenterActivity extends BaseActivity {

    /**
     * Tab titles; their order fixes each fragment's pageIndex and the positions used in
     * onPageSelected, and their count is the number of reports setPageEmpty waits for.
     */
    private static final String[] tabs = new String[]{"全场", "单品券", "品牌特惠", "品类"};

    private ImageButton iv_back;
    private TextView btn_my_coupon;
    private FrameLayout fl_coupon_tab;
    private CustomViewPager vp_coupon_pager;

    private SmartTabLayout stl_coupon;
    private ImageButton im_my_coupon_menu;

    private FragmentPagerItemAdapter mAdapter;

    private int currPageIndex = 0;
    /**
     * Empty flag per tab index, filled with false in onResume and overwritten by setPageEmpty.
     */
    private ArrayList<Boolean> listPageEmpty = new ArrayList<Boolean>();
    /**
     * Number of setPageEmpty calls so far; it counts calls, not distinct pages, so a page that
     * reports twice is counted twice.
     */
    private int setPageEmptyNum = 0;

    private CustomPopWindow mCustomPopWindow;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_coupon_center;
    }

    @Override
    protected void initData() throws NullPointerException {

    }

    @Override
    protected void initView() {
        iv_back = (ImageButton) findViewById(R.id.iv_back);
        btn_my_coupon = (TextView) findViewById(R.id.btn_my_coupon);
        fl_coupon_tab = (FrameLayout) findViewById(R.id.fl_coupon_tab);
        vp_coupon_pager = (CustomViewPager) findViewById(R.id.vp_coupon_pager);
        im_my_coupon_menu = (ImageButton) findViewById(R.id.im_my_coupon_menu);

        View vTemp = LayoutInflater.from(this).inflate(R.layout.item_coupon_tab, fl_coupon_tab, false);
        fl_coupon_tab.addView(vTemp);

        // viewpager和tab
        stl_coupon = (SmartTabLayout) findViewById(R.id.stl_coupon);
        // Keeping every tab alive off screen lets all four fragments be created and report
        // emptiness without the user visiting them.
        vp_coupon_pager.setOffscreenPageLimit(tabs.length);
        stl_coupon.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View vTab = LayoutInflater.from(CouponCenterActivity.this).inflate(R.layout.item_coupon_tab_text, container, false);
                TextView tv_tab = (TextView) vTab.findViewById(R.id.tv_tab);
                tv_tab.setText(tabs[position]);
                return vTab;
            }
        });

        stl_coupon.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Saved so onResume can reselect this tab after it rebuilds the adapter.
                currPageIndex = position;
                if (ZhugeUtils.getInstance() != null) {
                    // Default label for any position outside 0 to 3; the switch maps the four
                    // positions to the same titles as tabs.
                    String entryString = "全场";
                    switch (position) {
                        case 0:
                            entryString = "全场";
                            break;
                        case 1:
                            entryString = "单品券";
                            break;
                        case 2:
                            entryString = "品牌特惠";
                            break;
                        case 3:
                            entryString = "品类";
                            break;
                    }
                    ZhugeUtils.getInstance().eventTrack("点击【" + entryString + "】_领券中心", null, null);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //pop
        View contentView = LayoutInflater.from(this).inflate(R.layout.searh_pop_menu, null);
        // Listeners are wired before the popup exists, which is why the click handler checks
        // mCustomPopWindow for null before dismissing it.
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .create();
    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }

                int id = v.getId();
                if (id == R.id.tv_to_main) {
                    // All three home items resolve the same route and differ only in the type
                    // extra (1, 4 or 5) passed to the started screen.
                    startActivity(((Intent) Router.invoke(CouponCenterActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                } else if (id == R.id.tv_to_car) {
                    startActivity(((Intent) Router.invoke(CouponCenterActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 4));
                } else if (id == R.id.tv_to_my) {
                    startActivity(((Intent) Router.invoke(CouponCenterActivity.this, "melralia://jzt.jump.com/homepageVC")).putExtra("type", 5));
                } else if (id == R.id.tv_to_message) {
                    toDoSomethingWithLogin(new LoginOnResult() {
                        @Override
                        protected void todo() {
                            startActivity((Intent) Router.invoke(CouponCenterActivity.this, "melralia://jzt.jump.com/message"));
                        }
                    });
                }
            }
        };
        contentView.findViewById(R.id.tv_to_main).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_car).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_my).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_message).setOnClickListener(listener);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each resume makes four fresh pages and a new adapter, so the pager starts back at tab 0
        // and is then moved to currPageIndex; index 0 needs no move.
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < tabs.length; i++) {
            Bundle mbBundle = new Bundle();
            mbBundle.putInt("pageIndex", i);
            mbBundle.putInt("fromWhere", 1);

            // add(i, false) inserts at index i, marking each tab as not empty until its fragment
            // reports.
            listPageEmpty.add(i, false);
            pages.add(FragmentPagerItem.of("", CouponListFragment.class, mbBundle));
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        vp_coupon_pager.setAdapter(mAdapter);
        stl_coupon.setViewPager(vp_coupon_pager);
        if (currPageIndex > 0) {
            vp_coupon_pager.setCurrentItem(currPageIndex);
        }
    }

    public void setPageEmpty(int pageIndex, boolean bEmpty) {
        setPageEmptyNum++;
        // pageIndex must be a valid index into listPageEmpty, which is 0 to 3 for the fragments
        // built in onResume; otherwise set throws.
        listPageEmpty.set(pageIndex, bEmpty);
        //逻辑：所有页面都检测后，显示最前面一个有优惠券的页面
        if (setPageEmptyNum == tabs.length) {
            // Example: after four reports with flags true, false, true, false, the loop stops at i
            // = 1 and shows the second tab; if all four are true, no tab is selected and the pager
            // stays where it is.
            for (int i = 0; i < listPageEmpty.size(); i++) {
                Log.i("listPageEmpty" + i, "" + String.valueOf(listPageEmpty.get(i)));
                if (!listPageEmpty.get(i)) {
                    vp_coupon_pager.setCurrentItem(i);
                    break;
                }
            }
        }
    }

    /**
     * Moves the pager directly to the given tab index, without the empty-page check.
     */
    public void setPageCurr(int pageCurr) {
        vp_coupon_pager.setCurrentItem(pageCurr);
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        btn_my_coupon.setOnClickListener(this);
        im_my_coupon_menu.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_my_coupon) {
            if (ZhugeUtils.getInstance() != null)
                ZhugeUtils.getInstance().eventTrack("点击【我的优惠券】_领券中心", null, null);
            // Logged-in users go to their coupon list; otherwise only the login route is opened.
            if (AccountManager.getInstance().hasLogin()) {
                startActivity((Intent) Router.invoke(this, "melralia://jzt.jump.com/myCoupon"));
            } else {
                startActivity((Intent) Router.invoke(this, "melralia://jzt.jump.com/toLogin"));
            }
        } else if (v.getId() == R.id.im_my_coupon_menu) {
            // Shows the popup built in initView, anchored below the menu button with no offset.
            mCustomPopWindow.showAsDropDown(im_my_coupon_menu, 0, 0);
        }

    }
}
