/*
 * Hosts two address lists in a ViewPager with custom tabs: MyAddressFragment at index 0 and
 * MyAddressB2cFragment at index 1. The title's right button flips one shared edit mode, which is
 * pushed to the page fragments, and leaving that mode refreshes the visible page. A bottom
 * add-address bar shows only outside edit mode, and only when the current page's stored flag
 * allows it; pages set these flags through setAddAddrBottomShow. Editors are started with request
 * code 1, and a successful result refreshes the current page.
 */
package com.garneno.addressmodule.myaddress;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.garneno.addressmodule.R;
import com.garneno.addressmodule.myaddress.b2c.MyAddressB2cFragment;
import com.garneno.addressmodule.newaddress.NewAddressActivity;
import com.garneno.addressmodule.newaddress.b2c.NewAddressB2CActivity;
import com.garneno.basemodule.BaseActivity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

public class MyAddressActivity extends BaseActivity {

    private ViewGroup fl_tab;
    private ViewPager vp_pager;
    private static final String[] tabs = {"定位地址", "快递地址"};
    private SmartTabLayout stl_tab;
    private boolean isEdit = false;//编辑状态
    private View fl_bottom_add_addresss;
    private Button btn_add_addresss;
    private FragmentPagerItemAdapter mAdapter;
    //根据tab切换添加新地址按钮显示
    private boolean isB2CAddAddrBottomShow = true;
    private boolean isO2OAddAddrBottomShow = true;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200033";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_my_address;
    }

    /**
     * type=0 -> isO2OAddAddrBottomShow
     *
     * @param isShow
     * @param type
     */
    public void setAddAddrBottomShow(boolean isShow, int type) {
        // Any type other than 0 counts as the B2C tab. Visibility follows the current page and
        // edit mode.
        if (type == 0) {
            isO2OAddAddrBottomShow = isShow;
        } else {
            isB2CAddAddrBottomShow = isShow;
        }
        // Uses the flag of whichever page is current, which need not be the caller. A report from
        // a hidden page therefore only takes effect when onPageSelected later reads it.
        fl_bottom_add_addresss.setVisibility(!isEdit & getAddAddrBottomShow() ? View.VISIBLE : View.GONE);
    }

    /**
     * Reads the stored flag for the current page index; an index other than 0 or 1 falls through
     * to true. Example: on page 1 with isB2CAddAddrBottomShow false, it returns false and the bar
     * is hidden.
     */
    private boolean getAddAddrBottomShow() {
        boolean b = true;
        if (vp_pager.getCurrentItem() == 0) {
            b = isO2OAddAddrBottomShow;
        } else if (1 == vp_pager.getCurrentItem()) {
            b = isB2CAddAddrBottomShow;
        }
        return b;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_MyAddressActivity, new BaseActivity.titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }

            // The button's current label is the state. If it shows the plain
            // title_MyAddressActivity_right text, this click enters edit mode; otherwise it leaves
            // it. The label is then swapped so the next click reverses. onActivityResult relies on
            // this when it calls callOnClick to leave edit mode.
            @Override
            public void rightClick(View v) {
                //切换编辑状态
                isEdit = getResources().getString(R.string.title_MyAddressActivity_right).equals(tRightBtn.getText());
                //头部bar
                setRightText(isEdit ? R.string.title_MyAddressActivity_right_clicked : R.string.title_MyAddressActivity_right, -1);
                //底部添加新地址按钮
                fl_bottom_add_addresss.setVisibility(!isEdit & getAddAddrBottomShow() ? View.VISIBLE : View.GONE);
                // Passes the new mode to the page at each index below the pager's child count,
                // testing both fragment classes because index 0 and index 1 hold different types.
                for (int i = 0; i < vp_pager.getChildCount(); i++) {
                    if (getCurrPageFrag(i) instanceof MyAddressFragment) {
                        ((MyAddressFragment) getCurrPageFrag(i)).setListEdit(isEdit);
                    }
                    if (getCurrPageFrag(i) instanceof MyAddressB2cFragment) {
                        ((MyAddressB2cFragment) getCurrPageFrag(i)).setListEdit(isEdit);
                    }
                }
                //刷新页面
                if (!isEdit) {
                    // Runs only when leaving edit mode, and refreshes only the visible page (index
                    // -1 means current).
                    if (getCurrPageFrag(-1) instanceof MyAddressFragment) {
                        ((MyAddressFragment) getCurrPageFrag(-1)).refreshPage();
                    }
                    if (getCurrPageFrag(-1) instanceof MyAddressB2cFragment) {
                        ((MyAddressB2cFragment) getCurrPageFrag(-1)).refreshPage();
                    }
                }
            }
        }, R.string.title_MyAddressActivity_right);
        //不显示标题底部横线
        dividerLine.setVisibility(View.GONE);
        setRightText(-1, getResources().getColor(R.color.main_color));
        fl_bottom_add_addresss = findViewById(R.id.fl_bottom_add_addresss);
        btn_add_addresss = (Button) findViewById(R.id.btn_add_addresss);
        fl_tab = (ViewGroup) findViewById(R.id.fl_tab);
        vp_pager = (ViewPager) findViewById(R.id.vp_pager);
        // The tab strip layout is inflated into fl_tab first, so stl_tab can only be found after
        // this addView.
        fl_tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_stl_my_address, fl_tab, false));
        stl_tab = (SmartTabLayout) findViewById(R.id.stl_tab);
        // A limit equal to the tab count keeps both page fragments alive, so switching tabs does
        // not destroy either one.
        vp_pager.setOffscreenPageLimit(tabs.length);
        stl_tab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view = LayoutInflater.from(MyAddressActivity.this).inflate(R.layout.layout_stl_item, container, false);
                TextView tv_tab = (TextView) view.findViewById(R.id.tv_tab);
                tv_tab.setText(tabs[position]);
                return view;
            }
        });
        // Page order fixes the indices assumed by addAddrBtn, getAddAddrBottomShow and
        // onPageSelected. The items get empty titles because each custom tab view takes its text
        // from tabs[position].
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("", MyAddressFragment.class, new Bundle()));
        pages.add(FragmentPagerItem.of("", MyAddressB2cFragment.class, new Bundle()));
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        vp_pager.setAdapter(mAdapter);
        stl_tab.setViewPager(vp_pager);
        vp_pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes the bar from the newly selected page's stored flag, so the bar
                // follows each tab as the user swipes.
                if (position == 0) {
                    fl_bottom_add_addresss.setVisibility(!isEdit & isO2OAddAddrBottomShow ? View.VISIBLE : View.GONE);
                } else {
                    fl_bottom_add_addresss.setVisibility(!isEdit & isB2CAddAddrBottomShow ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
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
        if (v.getId() == R.id.btn_add_addresss) {
            addAddrBtn();
        }
    }

    /**
     * 添加地址按钮
     */
    public void addAddrBtn() {
        // Chooses the editor by page. Both editors use request code 1, which onActivityResult
        // expects.
        if (vp_pager.getCurrentItem() == 0) {
            Intent intent = new Intent(MyAddressActivity.this, NewAddressActivity.class);
            startActivityForResult(intent, 1);
        } else if (1 == vp_pager.getCurrentItem()) {
            Intent intent = new Intent(MyAddressActivity.this, NewAddressB2CActivity.class);
            startActivityForResult(intent, 1);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == this.RESULT_OK && requestCode == 1) {
            if (isEdit) {
                // In edit mode, simulating the right-button click leaves edit mode, and that
                // handler already refreshes the current page. No separate refresh is done here.
                tRightBtn.callOnClick();
            } else {
                if (getCurrPageFrag(-1) instanceof MyAddressFragment) {
                    ((MyAddressFragment) getCurrPageFrag(-1)).refreshPage();
                }
                if (getCurrPageFrag(-1) instanceof MyAddressB2cFragment) {
                    ((MyAddressB2cFragment) getCurrPageFrag(-1)).refreshPage();
                }
            }
        }
    }

    /**
     * 获取Fragment
     *
     * @param currIndex
     * @return
     */
    private Fragment getCurrPageFrag(int currIndex) {
        // A negative index means the current page; any index from 0 up selects that page directly.
        // Example: on tab 1, getCurrPageFrag(-1) returns page 1 and getCurrPageFrag(0) returns
        // page 0.
        Fragment mFragment = mAdapter.getPage(vp_pager.getCurrentItem());
        if (currIndex > -1) {
            mFragment = mAdapter.getPage(currIndex);
        }
        return mFragment;
    }

}
