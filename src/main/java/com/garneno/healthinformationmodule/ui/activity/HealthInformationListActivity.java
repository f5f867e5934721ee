/*
 * Shows health news categories as scrollable tabs over a ViewPager, with one
 * HealthInformationFragment per category. initPresenter creates the presenter and requests the
 * category list behind a progress dialog. The result arrives through setClassificationList, which
 * builds the pages, and through hasData, which switches between the tabs and the DefaultLayout
 * error view. Only the first fragment loads its articles when it is created; every other page
 * loads when it is selected.
 */
package com.garneno.healthinformationmodule.ui.activity;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.healthinformationmodule.R;
import com.garneno.healthinformationmodule.contract.HealthInformationContract;
import com.garneno.healthinformationmodule.presenter.HealthInformationPresenter;
import com.garneno.healthinformationmodule.ui.fragment.HealthInformationFragment;
import com.garneno.support.http.api.homepage_api.ResultHealthNews;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 健康资讯列表页面
 */

public class HealthInformationListActivity extends BaseActivity implements HealthInformationContract.View {

    /**
     * Created in initPresenter and set to null in onRelease.
     */
    private HealthInformationContract.Presenter mPresenter;
    private DefaultLayout dlError;
    private TabLayout info_tabs;
    private ViewPager info_viewpager;

    /**
     * Holds the category list last passed to setClassificationList; it fixes the number, order and
     * tab titles of the pages.
     */
    private List<ResultHealthNews.ResultHealthData> dataBeanList;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200065";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.act_health_information_list;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.information_list_title);
        dlError = (DefaultLayout) findViewById(R.id.dl_error);
        info_tabs = (TabLayout) findViewById(R.id.info_tabs);
        info_viewpager = (ViewPager) findViewById(R.id.info_viewpager);
    }

    /**
     * For three categories this builds fragments at positions 0 to 2, each tabbed with its
     * category name, and only position 0 gets its load flag. The adapter and the local fragments
     * list are filled in the same order, which onPageSelected depends on. A null or empty list
     * leaves the adapter with no pages.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        final ArrayList<HealthInformationFragment> fragments = new ArrayList<>();

        if (dataBeanList != null && dataBeanList.size() > 0) {
            for (int i = 0; i < dataBeanList.size(); i++) {
                fragments.add(new HealthInformationFragment(dataBeanList.get(i).getId(), (i == 0)));
                adapter.addFrag(fragments.get(i), dataBeanList.get(i).getName());
            }
        }

        viewPager.setAdapter(adapter);
        // Because the limit equals the page count, every page fragment stays alive, so a page that
        // has loaded keeps its data when the user swipes away.
        viewPager.setOffscreenPageLimit(viewPager.getAdapter().getCount());
        info_tabs.setupWithViewPager(viewPager);
        info_tabs.setTabMode(TabLayout.MODE_SCROLLABLE);

        // 切换到某页时才加载该页数据
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A position maps straight to its fragment. This listener is attached after
                // setAdapter, so the initial page is never reported here, which is why position 0
                // loads through its constructor flag instead.
                fragments.get(position).setData();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    protected void initListener() {
        // Needs dlError to have been found by initView. The retry shows the dialog again before it
        // repeats the category request.
        dlError.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                showDialog();
                mPresenter.getClassificationList();
            }
        });
    }

    @Override
    protected void initPresenter() {
        mPresenter = new HealthInformationPresenter(this);
        showDialog();
        mPresenter.getClassificationList();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {
        if (mPresenter != null) {
            mPresenter.onRelease();
        }
        mPresenter = null;
    }

    /**
     * type picks the error style: 2 shows the network error, 3 the service error, and any other
     * value keeps the layout's current type. The retry handler is registered again here with the
     * same behavior as in initListener.
     */
    @Override
    public void hasData(boolean hasData, int type) {
        if (!hasData) {
            info_tabs.setVisibility(View.GONE);
            info_viewpager.setVisibility(View.GONE);
            dlError.setVisibility(View.VISIBLE);
            dlError.setClick(new DefaultLayout.defaultClick() {
                @Override
                public void click(int id) {
                    showDialog();
                    mPresenter.getClassificationList();
                }
            });
            switch (type) {
                case 2:
                    dlError.setType(DefaultLayout.NET_ERROR);
                    break;
                case 3:
                    dlError.setType(DefaultLayout.SERVICE_ERROR);
                    break;
                default:
                    break;
            }
        } else {
            info_tabs.setVisibility(View.VISIBLE);
            info_viewpager.setVisibility(View.VISIBLE);
            dlError.setVisibility(View.GONE);
        }
    }

    @Override
    public void setClassificationList(List<ResultHealthNews.ResultHealthData> data) {
        // Each call replaces the stored list and builds a new adapter and new fragments from it.
        dataBeanList = data;
        setupViewPager(info_viewpager);
    }

    /**
     * Fragments and titles sit in two parallel lists that addFrag fills together, so getItem and
     * getPageTitle stay aligned by position.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFrag(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
