/*
 * Hosts the coupon choice for the order screen as two pages, usable and unusable coupons. Each
 * page is a UseCouponFragment that gets the launching intent's extras plus its tab index. The
 * activity also serves as the fragments' callback: showCouponGoods asks the server which goods a
 * coupon applies to and shows them in a dialog, while clickUseCoupon records the chosen coupon.
 * That choice goes back to the caller as the activity result only when leaving through
 * onBackPressed.
 */
package com.garneno.couponmodule.usecoupon;

import android.content.Context;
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
import com.garneno.support.constants.CouponBean;
import com.garneno.couponmodule.CouponHttpApi;
import com.garneno.couponmodule.R;
import com.garneno.support.http.api.coupon_api.CouponGoodsBean;
import com.garneno.couponmodule.usecoupon.useunable.CouponGoodsDialogUtils;
import com.garneno.httpmodule.HttpUtils_2;
import com.garneno.httpmodule.JztNetCallback;
import com.garneno.httpmodule.JztNetExecute;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;

import retrofit2.Call;
import retrofit2.Response;

/**
 * <pre>
 *     desc   : 订单确认页面 -> 选择优惠券页面
 * </pre>
 */

public class UseCouponActivity extends BaseActivity implements UseCouponContract.UnableCouponListCallback
        , JztNetExecute {

    private ViewGroup fl_coupon_tab;
    private SmartTabLayout stl_coupon;
    private ViewPager vp_coupon_pager;
    private FragmentPagerItemAdapter mAdapter;
    /**
     * Tab labels; their count also sets the number of pages and the offscreen limit.
     */
    private static final String[] tabs = {"可用优惠券", "不可用优惠券"};
    /**
     * Result extras built by clickUseCoupon; null until then, which is why onBackPressed checks
     * isUseCouponClick first.
     */
    private Bundle bundle;
    private CouponHttpApi api = HttpUtils_2.getInstance().getRetrofit().create(CouponHttpApi.class);//优惠券的apis引用

    private boolean isUseCouponClick = false;

    @Override
    protected int setContentLayout() {
        return R.layout.activity_use_coupon;
    }

    @Override
    protected void initData() throws NullPointerException {
        this.tag = "200030";
    }

    @Override
    protected void initView() {
        // The title's back button goes through onBackPressed, so it also delivers the chosen
        // coupon.
        initTitle(2, R.string.title_UseCouponActivity, new BaseActivity.titleClick() {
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

        // The tab strip is inflated into the container first; findViewById can only find
        // stl_coupon after this addView.
        fl_coupon_tab.addView(LayoutInflater.from(this).inflate(R.layout.layout_stl_coupon_unable, fl_coupon_tab, false));
        stl_coupon = (SmartTabLayout) findViewById(R.id.stl_coupon);
        // A limit equal to the tab count keeps both fragments alive while switching tabs.
        vp_coupon_pager.setOffscreenPageLimit(tabs.length);

        stl_coupon.setCustomTabView( new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View v =  LayoutInflater.from(UseCouponActivity.this).inflate(R.layout.layout_stl_coupon_item, container, false);
                TextView tv_tab = (TextView) v.findViewById(R.id.tv_tab);
                // The custom tab view supplies the label, so the pages below are added with empty
                // titles.
                tv_tab.setText(tabs[position]);
                return v;
            }
        });

        FragmentPagerItems pages = new FragmentPagerItems(this);

        for (int i = 0; i < tabs.length; i++) {

            Bundle bundle = new Bundle();

            // The intent extras, such as the pharmacyId and goodIds read in showCouponGoods,
            // become the fragment's arguments with tabIndex 0 or 1 added.
            if(getIntent() != null && getIntent().getExtras() != null){
                bundle = getIntent().getExtras();
            }

            bundle.putInt("tabIndex", i);

            pages.add(FragmentPagerItem.of("", UseCouponFragment.class, bundle));
        }

        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);

        // The adapter is set before the tab strip is bound, since the strip builds its tabs from
        // the pager's adapter.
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
     * The Context the presenter works with.
     */
    public Context getViewSelf(){
        return this;
    }

    /**
     * 不可用的优惠券，商品页面
     * @param couponId
     */
    @Override
    public void showCouponGoods(int couponId) {
        // Both ids come from the launching intent's extras; the response arrives in onSuccess with
        // flag 1.
        String pharmacyId = getIntent().getExtras().getString("pharmacyId");
        String goodIds = getIntent().getExtras().getString("goodIds");
        Call<CouponGoodsBean> call = api.getOrderCouponUseableGoods(goodIds, couponId, pharmacyId);
        call.enqueue(
                new JztNetCallback<CouponGoodsBean>()
                        .setJztNetExecute(this).setFlag(1).build()
        );
    }

    @Override
    public void clickUseCoupon(CouponBean.Coupon c, boolean isCancel) {
        // A new bundle is made on each click, so only the latest choice and its isCancel flag are
        // returned.
        bundle = new Bundle();
        //Serializable序列化对象
        bundle.putSerializable("coupon", c);
        bundle.putBoolean("isCancel", isCancel);
        isUseCouponClick = true;
    }

    @Override
    public void onBackPressed() {
        // Without a click, no result is set here.
        if(isUseCouponClick){
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        }
        super.onBackPressed();
    }

    @Override
    public void onSuccess(Call call, Response response, int flag) {
        switch (flag){
            case 1:
                CouponGoodsBean bean = (CouponGoodsBean)response.body();
                // Shows the goods the coupon applies to in a dialog over this activity.
                CouponGoodsDialogUtils.showDialog(UseCouponActivity.this, bean);
                break;
        }
    }

    @Override
    public void onFailure(Call call, Throwable t, int flag) {
        if (flag == 1) {
            // A failed goods request only shows a toast, and no dialog opens.
            Toast.makeText(UseCouponActivity.this, "获取商品失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSpecial(Response response, int type, int flag) {

    }
}
