/*
 * Hosts two swipeable pages, a CartFragment and a CartRxFragment, under a styled tab strip, with a
 * back arrow, an edit toggle and a login bar above them. The page fragments are found through the
 * fragment manager by the pager's tag format. That lookup first runs after a delay and again
 * lazily in editCart, so every call that forwards work to a page checks for null first. Edit mode
 * is kept here and forwarded to whichever page is current, while per-page flags decide whether the
 * edit label is shown.
 */
package com.garneno.shopping.cart;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.hubert.guide.NewbieGuide;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.shopping.R;
import com.garneno.support.http.api.pharmacygoods_api.CartNumModel;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.ToastUtil;
import com.garneno.utilsmodule.AppTools;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.PagerSlidingTabStrip;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.ArrayList;

public class TabCartFragment extends BaseFragment<BaseActivity> implements View.OnClickListener {

    private View v_tab_rx;
    private ViewPager vp_cart;

    private ImageView ivBack;
    private PagerSlidingTabStrip tl_tabs;
    private View v_tabs;
    private TextView tvEdit;
    /**
     * Toggled only by editCart; refresh relies on a second editCart call to leave edit mode.
     */
    private boolean isEdit = false;
    private View btn_login, ll_login;

    private ArrayList<Fragment> frags = new ArrayList<>();
    /**
     * Tab titles in page order: index 0 is the CartFragment page and index 1 is the CartRxFragment
     * page.
     */
    private String[] tabTxts = new String[]{"购物车", "需求清单"};
    private FragmentPagerItemAdapter mPagerAdapter;

    @Override
    protected void initPresenter() {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_cart_tab;
    }

    /**
     * Relies on initView having already assigned these four views; this fragment dispatches every
     * click in onClick by view id.
     */
    @Override
    protected void initListener() {
        ivBack.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        v_tabs.setOnClickListener(this);
        btn_login.setOnClickListener(this);
    }

    /**
     * When editing, editCart flips isEdit back to false, restores the label and hides v_tabs; when
     * not editing it does nothing.
     */
    public void refresh() {
        if (isEdit) {
            editCart();
        }
    }

    /**
     * Only pages whose references are already resolved are reloaded; before the delayed lookup,
     * both checks fail and nothing happens.
     */
    public void reLoad() {
        if (fCart != null) fCart.initPresenter();
        if (fCartRx != null) fCartRx.initPresenter();
    }


    public void setCurrentTab(int index) {
        vp_cart.setCurrentItem(index);
    }


    //标识值
    private boolean isEditEnable_1;
    /**
     * One flag per page, kept so the page-change listener can reapply the right edit-label
     * visibility after a swipe.
     */
    private boolean isEditEnable_2;

    /**
     * Only the current page's flag is applied now. Example: on page 1 with (true, false), the
     * label becomes INVISIBLE, and swiping to page 0 makes it VISIBLE. INVISIBLE keeps the label's
     * layout space.
     */
    public void setEditEnable(boolean isEnable_1, boolean isEnable_2) {
        this.isEditEnable_1 = isEnable_1;
        this.isEditEnable_2 = isEnable_2;
        if (vp_cart.getCurrentItem() == 0) {
            tvEdit.setVisibility(isEditEnable_1 ? View.VISIBLE : View.INVISIBLE);
        } else if (vp_cart.getCurrentItem() == 1) {
            tvEdit.setVisibility(isEditEnable_2 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private View activity_cart;

    /**
     * Called again from onResume, so the login bar hides once the user returns logged in.
     */
    public void refreshLoginBar() {
        ll_login.setVisibility(AccountManager.getInstance().hasLogin() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshLoginBar();
    }

    @Override
    protected void initView(View pParentView) {
        activity_cart = pParentView.findViewById(R.id.ll_bar);

        // The translucent status flag and the bar padding are both gated on KitKat, so the top bar
        // is only padded where the window draws under the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getBaseAct().getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        getBaseAct().setImmersiveStatusBar(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppTools.setStatusPadding(getContext(), activity_cart);
        }

        ll_login = pParentView.findViewById(R.id.ll_login);
        btn_login = pParentView.findViewById(R.id.btn_login);
        refreshLoginBar();

        v_tab_rx = pParentView.findViewById(R.id.v_tab_rx);
        v_tabs = pParentView.findViewById(R.id.v_tabs);
        ivBack = (ImageView) pParentView.findViewById(R.id.iv_back);
        tvEdit = (TextView) pParentView.findViewById(R.id.tv_edit_all);
        // The back arrow works only inside CartActivity; elsewhere it is disabled and invisible,
        // which keeps its space in the bar.
        if (getBaseAct() instanceof CartActivity) {
            ivBack.setVisibility(View.VISIBLE);
        } else {
            ivBack.setEnabled(false);
            ivBack.setVisibility(View.INVISIBLE);
        }
        tl_tabs = (PagerSlidingTabStrip) pParentView.findViewById(R.id.tl_tabs);
        vp_cart = (ViewPager) pParentView.findViewById(R.id.vp_cart);
        FragmentPagerItems pages = new FragmentPagerItems(getBaseAct());
        // Each page receives its own position as "tabIndex".
        Bundle bundle = new Bundle();
        bundle.putInt("tabIndex", 0);
        pages.add(FragmentPagerItem.of(tabTxts[0], CartFragment.class, bundle));
        Bundle bundle1 = new Bundle();
        bundle1.putInt("tabIndex", 1);
        pages.add(FragmentPagerItem.of(tabTxts[1], CartRxFragment.class, bundle1));
        mPagerAdapter = new FragmentPagerItemAdapter(
                getBaseAct().getSupportFragmentManager(), pages);
        vp_cart.setAdapter(mPagerAdapter);
        // A limit equal to the page count (2) keeps both pages alive, so getFragmentAt can find
        // both and the cached references do not point at destroyed fragments.
        vp_cart.setOffscreenPageLimit(pages.size());
        tl_tabs.setViewPager(vp_cart);
        // The pager creates its pages asynchronously, so both page references are read 1000 ms
        // later. Until this runs, fCart and fCartRx may be null, which is why the other callers check
        // them first.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the lookup if the fragment was detached during the delay.
                if (getActivity() == null) return;
                fCart = (CartFragment) getFragmentAt(0);
                fCartRx = (CartRxFragment) getFragmentAt(1);
            }
        }, 1000);
        setTabsValue();
        vp_cart.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Reapplies the stored edit flag for the newly shown page and asks that page, if
                // resolved, to refresh its count.
                if (position == 0) {
                    tvEdit.setVisibility(isEditEnable_1 ? View.VISIBLE : View.INVISIBLE);
                    //统计购物车Tab点击事件
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("点击购物车Tab Bars_购物车页", null, null);
                    }
                    if (fCart != null) {
                        fCart.setNum(-1);//刷新数量
                    }
                } else if (position == 1) {
                    tvEdit.setVisibility(isEditEnable_2 ? View.VISIBLE : View.INVISIBLE);
                    //统计需求清单Tab点击事件
                    if (ZhugeUtils.getInstance() != null) {
                        ZhugeUtils.getInstance().eventTrack("点击需求清单Tab Bars_购物车页", null, null);
                    }
                    if (fCartRx != null) {
                        fCartRx.setNum(-1);//刷新数量
                    }

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // A missing "isRx" key reads as false and selects page 0.
        if (getArguments() != null) {
            boolean isRx = getArguments().getBoolean("isRx");
            setCurrentTab(isRx ? 1 : 0);
        }
        // 引导
        NewbieGuide.with(getBaseAct())
                .setLabel("guide1")
                .addGuidePage(GuidePage.newInstance()
                        .addHighLight(v_tab_rx, HighLight.Shape.ROUND_RECTANGLE, 18, 0, null)
                        .setLayoutRes(R.layout.view_guide_cart_tab)
                )
                .show();
    }

    /**
     * Rebuilds the tag FragmentPagerAdapter gives its pages, "android:switcher:" plus the pager id
     * plus ":" plus the position. It searches the same manager passed to the adapter in initView
     * and returns null before that page has been added.
     */
    public Fragment getFragmentAt(int position) {
        String tag = "android:switcher:" + R.id.vp_cart + ":" + position;
        return getBaseAct().getSupportFragmentManager().findFragmentByTag(tag);
    }


    /**
     * A count is forwarded only for index 0 or 1 and only if that page is resolved; otherwise it
     * is dropped.
     */
    public void setCartTabNum(int index, int num) {
        Bundle b = new Bundle();
        if (index == 0 && fCart != null) {
            b.putInt("tabIndex", index);
            b.putInt("num", num);
            fCart.setNum(num);
        }
        if (index == 1 && fCartRx != null) {
            Bundle b1 = new Bundle();
            b1.putInt("tabIndex", 1);
            b1.putInt("num", num);
            fCartRx.setNum(num);
        }
    }

    /**
     * Callback shape for delivering a CartNumModel to a caller.
     */
    public interface GetNumCallback {
        void getCartNum(CartNumModel cartNumModel);
    }


    /**
     * Sizes go through DensityUtil: 35 dp tab padding, a 3 dp indicator, 14 sp text, and 20 sp
     * bold text for the selected tab.
     */
    private void setTabsValue() {

        tl_tabs.setShouldExpand(true);
        tl_tabs.setDividerColor(Color.TRANSPARENT);
        tl_tabs.setUnderlineHeight(0);
        tl_tabs.setPadding(DensityUtil.dip2px(35));
        tl_tabs.setIndicatorHeight(DensityUtil.dip2px(3));
        tl_tabs.setTextSize(DensityUtil.sp2px(14));
        tl_tabs.setIndicatorColorResource(R.color.base_color_button_bg_stroke);
        tl_tabs.setSelectedTextColorResource(R.color.base_color_title_hint_text);
        tl_tabs.setUseSelectedTextSize(true);
        tl_tabs.setSelectedTextSize(DensityUtil.sp2px(20));
        tl_tabs.setTypeface(null, Typeface.BOLD);
        tl_tabs.setTextColorResource(R.color.base_color_title_text);
        tl_tabs.setTabBackground(R.color.trans);
    }


    /**
     * Both stay null until the delayed lookup in initView or the lazy lookup in editCart finds
     * them.
     */
    private CartFragment fCart;
    private CartRxFragment fCartRx;


    /**
     * Returns null once detached, and throws ClassCastException if the host is not a BaseActivity.
     */
    @Override
    public BaseActivity getBaseAct() {
        return (BaseActivity) getActivity();
    }

    /**
     * v_tabs is visible only while editing, so tapping it shows a toast asking the user to finish
     * editing first.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_edit_all) {
            //编辑
            editCart();
        } else if (id == R.id.iv_back) {
            getBaseAct().finish();
        } else if (id == R.id.v_tabs) {
            ToastUtil.showToast("请先完成编辑");
        } else if (id == R.id.btn_login) {
            // The router's result is cast to an Intent and started as the login screen, and the
            // tap is then tracked.
            startActivity((Intent) Router.invoke(getContext(), "melralia://jzt.jump.com/toLogin"));
            if (ZhugeUtils.getInstance() != null) {
                ZhugeUtils.getInstance().eventTrack("点击登录_购物车页", null, null);//点击购物车去登陆埋点
            }
        }

    }

    /**
     * Both sides call the current page's editCart, so the page toggles its own state. Example: not
     * editing on page 1 gives isEdit true, a red "完成" label, visible v_tabs and a call to
     * fCartRx.editCart().
     */
    public void editCart() {
        //编辑
        if (fCart == null) fCart = (CartFragment) getFragmentAt(0);
        if (fCartRx == null) fCartRx = (CartRxFragment) getFragmentAt(1);
        // Only the current page's fragment has to exist; if it does not, the toggle is skipped and
        // isEdit stays in step with the pages.
        if (vp_cart.getCurrentItem() == 0 ? fCart == null : fCartRx == null) return;
        isEdit = !isEdit;
        if (isEdit) {
            tvEdit.setText("完成");
            tvEdit.setTextColor(getResources().getColor(R.color.red));
            v_tabs.setVisibility(View.VISIBLE);
            if (vp_cart.getCurrentItem() == 0) {
                fCart.editCart();
            } else if (vp_cart.getCurrentItem() == 1) {
                fCartRx.editCart();
            }
        } else {
            tvEdit.setText("编辑");
            tvEdit.setTextColor(getResources().getColor(R.color.base_color_title_hint_text));
            v_tabs.setVisibility(View.GONE);

            if (vp_cart.getCurrentItem() == 0) {
                fCart.editCart();
            } else if (vp_cart.getCurrentItem() == 1) {
                fCartRx.editCart();
            }

        }
    }
}
