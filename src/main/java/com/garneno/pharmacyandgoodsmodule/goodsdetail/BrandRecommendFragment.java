/*
 * Shows brand-recommended goods from the GoodsRecommendModel passed to the constructor as a
 * swipeable pager of child pages, with three goods per page. In initView the pager and its circle
 * indicator are looked up. If the model and its data list exist, initViewPage slices the list into
 * groups of three, packs each group into a Bundle and adds one BrandRecommendPageFragment per
 * group. The indicator is hidden when there is at most one page.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.goodsdetail.viewpagerindicator.CirclePageIndicator;
import com.garneno.support.http.api.pharmacygoods_api.GoodModel;
import com.garneno.support.http.api.pharmacygoods_api.GoodsRecommendModel;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 品牌推荐父fragment 实现viewpager切换
 */
public class BrandRecommendFragment extends BaseFragment<GoodsActivity> {

    private ViewPager vp_brand_recommend_goods;
    private CirclePageIndicator c_pager_indicator;
    private WeakReference<BrandRecommendFragment> weakReference;

    public BrandRecommendFragment() {
    }

    private GoodsRecommendModel model;

    /**
     * Keeps the model for initView. The no-argument constructor leaves model null, so initView
     * then builds no pages.
     */
    @SuppressLint("ValidFragment")
    public BrandRecommendFragment(GoodsRecommendModel model) {
        this.model = model;
    }

    @Override
    protected void initPresenter() {

    }

    public void setData() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_brandrecommend;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initView(View mainView) {
        vp_brand_recommend_goods = (ViewPager) mainView.findViewById(R.id.vp_brand_recommend_goods);
        c_pager_indicator = (CirclePageIndicator) mainView.findViewById(R.id.c_pager_indicator);

        ArrayList<GoodModel.DataBean.GoodBean> goods = new ArrayList<>();
        GoodModel.DataBean.GoodBean goodBean = new GoodModel.DataBean.GoodBean();

        for (int i = 0; i<new Random().nextInt(4)+9; i++) {
            goodBean = new GoodModel.DataBean.GoodBean();
            goodBean.setGoodsName(i+"江中牌胖大海菊花乌梅桔红糖（原亮嗓）12粒");
            goodBean.setSpec("规格：12粒*5盒");
            goodBean.setPrice(48f);
            goodBean.setGoodsId(65126L);
            goodBean.setPharmacyId(1L);
            goodBean.setSmallPic("mogfile/onimage/small_water_651261497344277668ED1628B1C19BF2F93C433D99F87E8885.jpg");
            goods.add(goodBean);
        }
        // initViewPage calls goods.size() and model.getType(), so both the model and its data list
        // must be non-null before it runs; otherwise the pager is left without an adapter.
        if(model!=null&&model.getData()!=null){
            initViewPage(model.getData());
        }
    }


    /**
     * 初始化 viewpage，每页三个商品
     *
     * @param goods
     */
    private void initViewPage(List<GoodsRecommendModel.DataBean> goods) {
        FragmentPagerItems pages = new FragmentPagerItems(getViewSelf());
        // Page count is the ceiling of size / 3. For example, 7 goods give 7 / 3 = 2 plus 1 for
        // the remainder, so 3 pages; 6 goods give exactly 2; an empty list gives 0 pages.
        int totalPage = 0;
        if (goods.size() % 3 == 0) {
            totalPage = goods.size() / 3;
        } else {
            totalPage = goods.size() / 3 + 1;
        }
        for (int j = 0; j < totalPage; j++) {
            Bundle bundle = new Bundle();
            // Every page gets its own index plus the same model type. The child page reads only
            // the type back.
            bundle.putInt("index",j);
            bundle.putInt("type", model.getType());
            // The slot guards hold exactly when item j*3+k exists. With 7 goods the last page (j =
            // 2) passes only 6 < 7, so it gets good_1 alone and the child hides its other two
            // slots.
            if (j * 3 < goods.size()) {
                bundle.putSerializable("good_1", goods.get(j * 3));
            }
            if (j * 3 < goods.size() - 1) {
                bundle.putSerializable("good_2", goods.get(j * 3 + 1));
            }
            if (j * 3 < goods.size() - 2) {
                bundle.putSerializable("good_3", goods.get(j * 3 + 2));
            }
            // The page title is the index as text. The pager-item helper creates
            // BrandRecommendPageFragment with this bundle as its arguments.
            pages.add(FragmentPagerItem.of(j + "", BrandRecommendPageFragment.class, bundle));
        }
        FragmentPagerItemAdapter mAdapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        vp_brand_recommend_goods.setAdapter(mAdapter);
        //设置ViewPager缓存界面数为全部
        vp_brand_recommend_goods.setOffscreenPageLimit(vp_brand_recommend_goods.getAdapter().getCount());
        // With zero or one page the indicator has nothing to switch between, so it is hidden
        // instead of being bound to the pager.
        if (mAdapter != null && mAdapter.getCount() <= 1) {
            c_pager_indicator.setVisibility(View.GONE);
        } else {
            c_pager_indicator.setViewPager(vp_brand_recommend_goods);
        }
    }

    @Override
    public GoodsActivity getBaseAct() {
        return (GoodsActivity) getActivity();
    }

    /**
     * Used to build the page list, so initViewPage must run while the fragment is attached;
     * Fragment.getContext returns null when it is not.
     */
    public Context getViewSelf() {
        return getContext();
    }
}
