/*
 * Hosts the combined-medication screen: a tab strip over a pager with one GoodsUnionFragment page
 * per comma-separated category id from the launching intent, plus a cart icon with a count badge.
 * initData reads pid and gid, initView shows the shared loading layout and builds the pager, and
 * the adapter hides that layout again when there is only one category. Each onResume asks
 * GetCartNumPresenter for the cart count and redraws the badge. Pages reach back through show and
 * setGoodsCount, and the adapter's pages read pid and gid, so initData must run before pages are
 * created.
 */
package com.garneno.pharmacyandgoodsmodule.union;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.cart.GetCartNumPresenter;
import com.garneno.support.http.api.pharmacygoods_api.GoodsUnionCategoryInfoModel;
import com.garneno.support.router.Router;
import com.garneno.widgetmodule.widget.BadgeView;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.DensityUtil;
import com.garneno.widgetmodule.widget.PagerSlidingTabStrip;

public class GoodsUnionActivity extends BaseActivity {

    private ViewPager mVpUnions;
    private DisplayMetrics displayMetrics;
    /**
     * Both ids default to -1 when the intent lacks them; pageId joins them, e.g. pid 12 and gid 5
     * give "12-5".
     */
    private long pid;
    private long gid;
    private PagerSlidingTabStrip tabs;
    private BadgeView hintView;
    /**
     * Last known cart count, written both by setGoodsCount and by the cart-count callback.
     */
    public int goodsCount = 0;
    private DefaultLayout goodsDefaultLayout;

    @Override
    protected void initData() throws NullPointerException {
        pid = getIntent().getLongExtra("goods_unions_pid", -1);
        gid = getIntent().getLongExtra("goods_unions_gid", -1);
        tag = "200006";
        pageId = pid + "-" + gid;
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_goods_union;
    }

    /**
     * Toggles the one loading layout shared by every page; fragments reach it through showLoading.
     */
    public void show(boolean b) {
        if (b) {
            goodsDefaultLayout.showDefaultLayout(50, true);
        } else {
            goodsDefaultLayout.showDefaultLayout(50, false);
        }
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.default_title);
        goodsDefaultLayout = findViewById(R.id.dl_f_union_goods);
        // The loading layout is shown before the adapter is built, so a single-category adapter
        // can switch it off straight away.
        show(true);
        dividerLine.setVisibility(View.GONE);
        setTitleText("联合用药");
        displayMetrics = getResources().getDisplayMetrics();
        tabs = findViewById(R.id.ps_union_tabs);
        mVpUnions = findViewById(R.id.vp_union);
        mVpUnions.setAdapter(new GoodsUnionPageAdapter(getSupportFragmentManager(), (GoodsUnionCategoryInfoModel) getIntent().getSerializableExtra("goods_unions_start"), getIntent().getStringExtra("goods_unions_label_content"), getIntent().getStringExtra("goods_unions_cid")));
        // Keeps every page alive after first load, e.g. cid "3,7,9" gives 3 pages and an offscreen
        // limit of 2; with one page the default limit is kept.
        int page = getIntent().getStringExtra("goods_unions_cid").split(",").length;
        if (page > 1)
            mVpUnions.setOffscreenPageLimit(page - 1);
        tabs.setViewPager(mVpUnions);
        ImageView cartView = findViewById(R.id.iv_union_cart);
        hintView = new BadgeView(this,cartView);
        setTabsValue();
    }

    /**
     * A zero count leaves the badge as it is, so callers hide it themselves first; 99 or more
     * shows "99+", e.g. 150 gives "99+" and 42 gives "42".
     */
    private void setBadge(int count) {
        if(count!=0){
            hintView.destroyDrawingCache();
            hintView.setBadgePosition(2);
            if(count>=99){
                hintView.setText("99+");
            }else{
                hintView.setText(""+count);
            }
            hintView.setTextAppearance(this,R.style.unionGoodsCount);
            hintView.show();
        }

    }

    /**
     * Unlike setBadge, a zero count hides the badge here, and the style and position set in
     * setBadge are not reapplied.
     */
    public void setGoodsCount(int count){
        if(count==0){
            hintView.hide();
        }else{
            if(count>=99){
                hintView.setText("99+");
            }else{
                hintView.setText(""+count);
            }
            hintView.show();
        }
        goodsCount = count;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume picks up cart changes made on the cart or order screens.
        getCartNum();
    }

    /**
     * Underline and indicator are zero-height and transparent, so the selected tab stands out only
     * by white text against main_color text; 12dp text size is converted to pixels with the screen
     * metrics.
     */
    private void setTabsValue() {
        tabs.setShouldExpand(false);
        // 设置Tab的分割线是透明的
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setDividerPadding(DensityUtil.dip2px(5));
        // 设置Tab底部线的高度
        tabs.setUnderlineHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                displayMetrics));
        tabs.setUnderlineColorResource(R.color.trans);
        tabs.setPadding(50);
        tabs.setTabPaddingLeftRight(DensityUtil.dip2px(5));
        tabs.setIndicatorHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0,
                displayMetrics));
        tabs.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                displayMetrics));
        // 设置Tab Indicator的颜色
        tabs.setIndicatorColorResource(R.color.trans);
        // 设置Tab标题文字的颜色
        tabs.setSelectedTextColorResource(R.color.white);
        tabs.setTextColorResource(R.color.main_color);
        tabs.setTabBackground(R.color.trans);
    }


    @Override
    protected void initListener() {
        findViewById(R.id.iv_union_cart).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The base handler runs first so shared title-bar clicks still work before the cart icon
        // is checked.
        super.onClick(v);
        if (v.getId() == R.id.iv_union_cart) {
            // Router.invoke returns an untyped object that is cast to Intent for the cart route.
            startActivity((Intent) Router.invoke(this, "melralia://jzt.jump.com/cart"));
        }
    }


    @Override
    protected void initPresenter() {

    }

    private void getCartNum(){
        new GetCartNumPresenter(new GetCartNumPresenter.GetNumCallback() {
            @Override
            public void getCartNum(int count,int UnrxNum,int rxNum) {
                goodsCount = count;
                if (count == 0) {
                    hintView.hide();
                }
                setBadge(goodsCount);
            }
        });
    }


    /**
     * Builds one page per entry of the label list, up to ten. cid must hold at least as many
     * entries as the page count, because getItem indexes it by the same position.
     */
    public class GoodsUnionPageAdapter extends FragmentPagerAdapter {

        private GoodsUnionCategoryInfoModel model;
        private String[] label;
        private String[] cid;

        public GoodsUnionPageAdapter(FragmentManager fm, GoodsUnionCategoryInfoModel model, String labelContent, String cid) {
            super(fm);
            this.model = model;
            this.cid = cid.split(",");
            this.label = labelContent.split(",");
            // A single category means no tab switching, so the loading layout is hidden as soon as
            // the adapter exists.
            if (this.cid.length == 1) {
                GoodsUnionActivity.this.show(false);
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return label[position];
        }

        @Override
        public int getCount() {
            // Caps the pager at ten pages, e.g. twelve labels still give ten tabs.
            return label.length > 10 ? 10 : label.length;
        }

        @Override
        public Fragment getItem(int position) {
            // Uses the outer activity's pid and gid, so the page's arguments carry whatever
            // initData read.
            return GoodsUnionFragment.newInstance(pid, gid, cid[position], model, position);
        }
    }

}
