/*
 * Screen for choosing a coupon for an order, with two tabs of UseCouponFragment pages, one for
 * usable and one for unusable coupons. Each tab gets the activity's intent extras plus a
 * "tabIndex". The fragments call back through UnableCouponListCallback: showCouponGoods requests
 * the goods a coupon applies to and opens a dialog listing them, and clickUseCoupon closes the
 * screen. Leaving by either route goes through onBackPressed, which returns the selection held by
 * the first tab's model as RESULT_OK data.
 */
package com.garneno.pharmacyandgoodsmodule.coupon.usecoupon;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.garneno.basemodule.BaseActivity;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.coupon.usecoupon.useunable.CouponGoodsDialogUtils;
import com.garneno.support.constants.CouponBean;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.http.JztNetCallback;
import com.garneno.support.http.JztNetExecute;
import com.garneno.support.http.PublicHeaderParamsUtils;
import com.garneno.support.http.api.coupon_api.CouponGoodsBean;
import com.garneno.support.http.api.coupon_api.CouponHttpApi;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

public class UseCouponActivity extends BaseActivity implements UseCouponContract.UnableCouponListCallback, JztNetExecute {
    /**
     * Tab titles; their count sets both the number of pages and the offscreen page limit.
     */
    private static final String[] tabs = new String[]{"可用优惠券", "不可用优惠券"};

    private CouponHttpApi api = HttpUtils.getInstance().getRetrofit().create(CouponHttpApi.class);
    private ViewGroup fl_coupon_tab;
    private ViewPager vp_coupon_pager;
    private SmartTabLayout stl_coupon;
    private FragmentPagerItemAdapter mAdapter;
    private Bundle bundle;
    private boolean isUseCouponClick = false;

    @Override
    protected void initData() throws NullPointerException {
        tag = "200030";
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void initView() {
        initTitle(2, R.string.title_UseCouponActivity, new titleClick() {
            @Override
            public void leftClick() {
                onBackPressed();
            }
            @Override
            public void rightClick(View view) {
            }
        });
        dividerLine.setVisibility(View.GONE);
        fl_coupon_tab = (ViewGroup) findViewById(R.id.fl_coupon_tab);
        vp_coupon_pager = (ViewPager) findViewById(R.id.vp_coupon_pager);
        //不可用时优惠券提示文字
        fl_coupon_tab.addView(LayoutInflater.from(UseCouponActivity.this).inflate(R.layout.layout_stl_coupon_unable, fl_coupon_tab, false));
        //优惠券分类tab
        stl_coupon = (SmartTabLayout) findViewById(R.id.stl_coupon);
        // Keeps both pages alive, so the first tab's fragment and model still exist when
        // onBackPressed reads them while the second tab is shown.
        vp_coupon_pager.setOffscreenPageLimit(tabs.length);
        // Each tab view is inflated from a custom layout and labelled from tabs by its position.
        stl_coupon.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View v = LayoutInflater.from(UseCouponActivity.this).inflate(R.layout.layout_stl_coupon_item, container, false);
                ((TextView) v.findViewById(R.id.tv_tab)).setText(tabs[position]);
                return v;
            }
        });
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (int i = 0; i < tabs.length; i++) {
            Bundle bundle = new Bundle();
            // When the intent has extras, that bundle replaces the empty one, so each page
            // receives the caller's extras, such as couponId, pharmacyId and goodIds, alongside
            // its tabIndex.
            if(getIntent() != null && getIntent().getExtras() != null)
                bundle = getIntent().getExtras();
            bundle.putInt("tabIndex", i);
            pages.add(FragmentPagerItem.of("", UseCouponFragment.class, bundle));
        }
        // onBackPressed later reads the first page back from this adapter through getPage(0).
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        vp_coupon_pager.setAdapter(mAdapter);
        stl_coupon.setViewPager(vp_coupon_pager);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    /**
     * Each call wraps this activity in a new WeakReference.
     */
    public WeakReference<UseCouponActivity> getViewSelf() {
        return new WeakReference<>(this);
    }

    @Override
    public void showCouponGoods(int couponId) {
        // Assumes the intent carries extras; the caller's pharmacyId and goodIds are sent with the
        // coupon id to fetch the goods the coupon applies to.
        String pharmacyId = getIntent().getExtras().getString("pharmacyId");
        String goodIds = getIntent().getExtras().getString("goodIds");
        Call<CouponGoodsBean> call = api.getOrderCouponUseableGoods(new HashMap<String, Object>() {{
            putAll(PublicHeaderParamsUtils.getPublicParams4Map());
            put("channelSkuIds", goodIds);
            put("couponId", couponId);
            put("pharmacyId", pharmacyId);
        }});
        call.enqueue(new JztNetCallback<CouponGoodsBean>()
                .setJztNetExecute(this)
                .setFlag(1)
                .build());
    }

    @Override
    public void clickUseCoupon(CouponBean.Coupon c, boolean isCancel) {
        // The bundle is filled here, but onBackPressed builds a new one from the first tab's
        // model, so the returned result comes from that model.
        bundle = new Bundle();
        bundle.putSerializable("coupon", c);
        bundle.putBoolean("isCancel", isCancel);
        isUseCouponClick = true;
        onBackPressed();
    }
    //当前页面点击返回
    @Override
    public void onBackPressed() {
        // Requires initView to have run and the first page to exist; the selection is always read
        // from tab 0's model, whichever tab is shown.
        UseCouponModelImpl impl = ((UseCouponFragment)mAdapter.getPage(0)).getModel();
        bundle = new Bundle();
        if(impl.hasCouponSelect()) {
            //已选择优惠券
            bundle.putSerializable("coupon", impl.getSelectCoupon());
            bundle.putBoolean("isCancel", false);
        } else {
            // With no current selection, an original couponId above 0 means the caller's coupon
            // was dropped, so that id goes back under "coupon" with isCancel true; when there is
            // neither, the result bundle is empty.
            if(getIntent().getIntExtra("couponId", 0) > 0) {
                //原来有选中的优惠券，现已取消
                bundle.putSerializable("coupon", getIntent().getIntExtra("couponId", 0));
                bundle.putBoolean("isCancel", true);
            }
        }
        // The result is set first so that it is in place before super.onBackPressed runs the
        // normal back handling.
        setResult(Activity.RESULT_OK, new Intent().putExtras(bundle));
        super.onBackPressed();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag) {
            case 1:
                CouponGoodsBean bean = (CouponGoodsBean) response.body();
                // Only a successful flag 1 call opens the goods dialog. A failure is toasted and
                // special responses are ignored.
                CouponGoodsDialogUtils.showDialog(UseCouponActivity.this, bean);
            break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        if (flag == 1) {
            Toast.makeText(UseCouponActivity.this, "获取商品失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {

    }

}
