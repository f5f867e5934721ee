/*
 * Hosts the address list screen: a single-tab pager holding the B2C address fragment, a title
 * button that toggles edit mode, and a bottom add-address area. Edit mode is kept in isEdit and
 * pushed into every pager fragment through setListEdit, and leaving it refreshes the current page.
 * Fragments report back through setAddAddrBottomShow and the load setters, which gate the add
 * area, the manage button, the tab bar and paging. Adding or editing starts another screen with
 * request code 1, and a successful result either refreshes the list or leaves edit mode.
 */
package com.garneno.userinfo.address.myaddress;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.userinfo.R;
import com.garneno.userinfo.address.myaddress.b2c.MyAddressB2cFragment;
import com.garneno.userinfo.address.newaddress.NewAddressActivity;
import com.garneno.userinfo.address.newaddress.b2c.NewAddressB2CActivity;
import com.garneno.widgetmodule.widget.NoClickLayout;
import com.garneno.widgetmodule.widget.NoScrollViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 我的地址页面
 * --已经用zhuge添加
 */

public class MyAddressActivity extends BaseActivity {


    private Button btn_add_addresss;//新建地址
    private View fl_bottom_add_addresss;//新建地址整个按钮区域【用于隐藏显示】
    private NoScrollViewPager vp_pager;
    private ViewGroup fl_tab;
    private NoClickLayout fl_tab_bar;
    private static final String[] tabs = {"快递地址"};
    private FragmentPagerItemAdapter mAdapter;
    private SmartTabLayout stl_tab;
    /**
     * Tab clicks and swiping are enabled only after both flags are set true; each setter
     * re-evaluates this.
     */
    boolean isB2CLoad = false;
    boolean isO2OLoad = false;

    public void setB2CLoad(boolean b2CLoad) {
        isB2CLoad = b2CLoad;
        allLoadView();
    }

    public void setO2OLoad(boolean o2OLoad) {
        isO2OLoad = o2OLoad;
        allLoadView();
    }

    private void allLoadView() {
        // Each call posts its own check, which runs 600 ms later against the values the flags have
        // at that moment.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (isB2CLoad && isO2OLoad) {
                    fl_tab_bar.setCanClick(true);
                    vp_pager.setIsCanScroll(true);
                } else {
                    fl_tab_bar.setCanClick(false);
                    vp_pager.setIsCanScroll(false);
                }
            }
        }, 600);
    }

    @Override
    protected void initData() throws NullPointerException {
        tag = "200033";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_my_address;
    }

    @Override
    protected void initView() {

        initTitle(2, R.string.title_MyAddressActivity, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            @Override
            public void rightClick(View v) {
                if (ZhugeUtils.getInstance()!=null){
                    ZhugeUtils.getInstance().eventTrack("点击管理",null,null);
                }
                // The button shows the manage text when not editing, so a matching text means this
                // click enters edit mode; the label then flips to the clicked text.
                isEdit = getResources().getString(R.string.title_MyAddressActivity_right).equals(tRightBtn.getText());//true是要编辑
                setRightText(isEdit ? R.string.title_MyAddressActivity_right_clicked : R.string.title_MyAddressActivity_right, getResources().getColor(R.color.base_color_title_hint_text));

                // The add area hides in edit mode and otherwise follows the flag chosen by
                // getAddAddrBottomShow.
                fl_bottom_add_addresss.setVisibility(!isEdit & getAddAddrBottomShow() ? View.VISIBLE : View.GONE);

                //此处设置fragment内的状态
                int count = vp_pager.getChildCount();
                // The count comes from the pager's child views, and each index is resolved to an
                // adapter page so every page gets the new mode, not only the visible one.
                for (int i = 0; i < count; i++) {
                    if (getCurrPageFrag(i) instanceof MyAddressFragment) {
                        ((MyAddressFragment) getCurrPageFrag(i)).setListEdit(isEdit);
                    }

                    if (getCurrPageFrag(i) instanceof MyAddressB2cFragment) {
                        ((MyAddressB2cFragment) getCurrPageFrag(i)).setListEdit(isEdit);
                    }
                }

                //如果是点击下的完成则刷新页面
                if (!isEdit) {
                    // Index -1 makes getCurrPageFrag return the fragment at the pager's current
                    // item.
                    if (getCurrPageFrag(-1) instanceof MyAddressFragment) {
                        ((MyAddressFragment) getCurrPageFrag(-1)).refreshPage();
                    }
                    if (getCurrPageFrag(-1) instanceof MyAddressB2cFragment) {
                        ((MyAddressB2cFragment) getCurrPageFrag(-1)).refreshPage();
                    }
                }

            }
        }, R.string.title_MyAddressActivity_right);

        dividerLine.setVisibility(View.GONE);
        setRightText(-1, getResources().getColor(R.color.base_color_title_hint_text));

        fl_bottom_add_addresss = findViewById(R.id.fl_bottom_add_addresss);
        btn_add_addresss = (Button) findViewById(R.id.btn_add_addresss);
        fl_tab_bar = (NoClickLayout) findViewById(R.id.fl_tab_bar);
        fl_tab = (ViewGroup) findViewById(R.id.fl_tab);
        vp_pager = (NoScrollViewPager) findViewById(R.id.vp_pager);
        fl_tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_stl_my_address, fl_tab, false));
        stl_tab = (SmartTabLayout) findViewById(R.id.stl_tab);

            //加载vp
            fl_tab_bar.setVisibility(View.GONE);
            fl_tab_bar.setCanClick(false);
            vp_pager.setIsCanScroll(false);
            // The limit equals the tab count, so every page's fragment stays attached.
            vp_pager.setOffscreenPageLimit(tabs.length);
            // Each tab is inflated from the item layout and labelled from tabs by position, so
            // tabs and pages must have the same count.
            stl_tab.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                    View v = LayoutInflater.from(MyAddressActivity.this).inflate(R.layout.layout_stl_item, container, false);

                    ((TextView) v.findViewById(R.id.tv_tab)).setText(tabs[position]);

                    return v;
                }
            });

            FragmentPagerItems pages = new FragmentPagerItems(this);
            // The only page is the B2C fragment, so the pager holds a single item at index 0.
            pages.add(FragmentPagerItem.of("b2c", MyAddressB2cFragment.class, new Bundle()));

            mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

            vp_pager.setAdapter(mAdapter);
            stl_tab.setViewPager(vp_pager);

        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                // Position 0 reads the O2O flag and any other position reads the B2C flag; edit
                // mode hides the area either way.
                fl_bottom_add_addresss.setVisibility(!isO2OAddAddrBottomShow | isEdit ? View.GONE : View.VISIBLE);
            } else {
                fl_bottom_add_addresss.setVisibility(!isB2CAddAddrBottomShow | isEdit ? View.GONE : View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });

    }

    public void setEditShow(boolean isShow) {
        // INVISIBLE keeps the button's space in the title bar.
        tRightBtn.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
    }

    private boolean isEdit = false;
    private boolean isB2CAddAddrBottomShow = true;
    private boolean isO2OAddAddrBottomShow = true;

    /**
     * Page 0 stores into the O2O flag and any other page into the B2C flag. It also shows or hides
     * the manage button; the add area follows the current page's flag and stays hidden in edit mode.
     */
    public void setAddAddrBottomShow(boolean isShow, int page) {
        if (page == 0) {
            isO2OAddAddrBottomShow = isShow;
        } else {
            isB2CAddAddrBottomShow = isShow;
        }

        setEditShow(isShow);

        fl_bottom_add_addresss.setVisibility(!isEdit & getAddAddrBottomShow() ? View.VISIBLE : View.GONE);

    }

    /**
     * Current item 1 returns the O2O flag, item 0 the B2C flag, and any other index true.
     */
    private boolean getAddAddrBottomShow() {
        if (1 == vp_pager.getCurrentItem()) {
            return isO2OAddAddrBottomShow;
        } else if (vp_pager.getCurrentItem() == 0) {
            return isB2CAddAddrBottomShow;
        }
        return true;
    }

    @Override
    protected void initListener() {
        btn_add_addresss.setOnClickListener(this);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

        int id = v.getId();
        if (id == R.id.btn_add_addresss) {//新增收货地址
            if (ZhugeUtils.getInstance()!=null){
                ZhugeUtils.getInstance().eventTrack("点击新建地址",null, null);
            }
            addAddrBtn();
        }
    }

    /**
     * Item 1 opens NewAddressActivity and item 0 NewAddressB2CActivity, both with request code 1;
     * other indexes do nothing. Also called from the fragment's default layout.
     */
    public void addAddrBtn() {
        if (1 == vp_pager.getCurrentItem()) {
            Intent intent = new Intent(MyAddressActivity.this, NewAddressActivity.class);
            startActivityForResult(intent, 1);
        } else if (vp_pager.getCurrentItem() == 0) {
            Intent intent = new Intent(MyAddressActivity.this, NewAddressB2CActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 covers both new-address and edit-address results.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // In edit mode a simulated click on the title button leaves edit mode, and that
                // path also refreshes the current page; otherwise the current page is refreshed
                // directly.
                case 1:
                    //刷新根据当前的是否显示编辑状态进行相应的刷新
                    if (isEdit){tRightBtn.callOnClick();}else{
                        //此处获取当前选中的fragment
                        if (getCurrPageFrag(-1) instanceof MyAddressFragment) {
                            ((MyAddressFragment) getCurrPageFrag(-1)).refreshPage();
                        }
                        if (getCurrPageFrag(-1) instanceof MyAddressB2cFragment) {
                            ((MyAddressB2cFragment) getCurrPageFrag(-1)).refreshPage();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A negative index returns the page at the current item; 0 or more returns that adapter page,
     * so getCurrPageFrag(0) gives the B2C fragment whichever page is shown.
     */
    private Fragment getCurrPageFrag(int currIndex) {
        Fragment fragment = mAdapter.getPage(vp_pager.getCurrentItem());
        if (currIndex > -1) {
            fragment = mAdapter.getPage(currIndex);
        }

        return fragment;
    }
}
