/*
 * Shows a tabbed pager of sale scenes. initPresenter creates the presenter and starts loading
 * tabs. showTabData then builds one custom tab view and one fragment page per scene, and links the
 * tab strip to the pager. Each tab view holds its scene bean as its tag, and the page-change
 * listener reads that tag back to switch every tab icon between the selected logo and the
 * unselected logo. The listener sizes its loop from the scene list held in the presenter's model,
 * so that list has to line up with the tabs built in showTabData.
 */
package com.melralia.onehourdelivery.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.PromotionContract;
import com.melralia.onehourdelivery.presenter.PromotionPresenter;
import com.melralia.onehourdelivery.ui.fragment.SceneContentFragment;
import com.melralia.onehourdelivery.ui.fragment.ThematicContentFragment;
import com.garneno.basemodule.BaseActivity;
import com.garneno.support.http.api.promotion_api.PromotionScenesModel;
import com.garneno.support.http.api.promotion_api.PurchaseGoodsListModel;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.garneno.widgetmodule.widget.viewpager.CustomViewPager;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

/**
 * @desc 限时秒杀
 */
public class PromotionActivity extends BaseActivity<PromotionContract.View> implements PromotionContract.View {

    /**
     * Created in initPresenter. The page-change listener reads its model's scene list to get the
     * number of tabs to redraw.
     */
    private PromotionPresenter presenter;
    private SmartTabLayout stl_promotion_tab;
    private CustomViewPager vp_content;
    private FragmentPagerItemAdapter mAdapter;

    @Override
    protected void initData() throws NullPointerException {
    }

    @Override
    protected int setContentLayout() {
        return R.layout.activity_promotion;
    }

    @Override
    protected void initView() {
        vp_content = findViewById(R.id.vp_content);
        // Turns off scrolling on the pager, so page changes come from the tab click handler's
        // setCurrentItem.
        vp_content.setScrollable(false);
        stl_promotion_tab = findViewById(R.id.stl_promotion_tab);
    }

    public void refreshCurrPage() {

    }

    @Override
    protected void initListener() {
        // Set on the tab layout rather than the pager, because SmartTabLayout passes the pager's
        // page events on to this listener.
        stl_promotion_tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Redraws every tab icon on each selection. For example, with three scenes and
                // position 1, tab 1 gets getMobileLogo and tabs 0 and 2 get getMobileLogoNot. The
                // loop count comes from the presenter's list, while the tabs are looked up by
                // index in the tab strip.
                for (int i = 0; i < presenter.getPModelImpl().getScenesList().size(); i++) {
                    if (i == position) {
                        // The tag holds the scene bean that createTabView stored on the tab view.
                        PromotionScenesModel.DataBean dataBean = (PromotionScenesModel.DataBean) stl_promotion_tab.getTabAt(position).getTag();
                        GlideHelper.loadmainImg(dataBean.getMobileLogo(), (ImageView) stl_promotion_tab.getTabAt(position).findViewById(R.id.im_promotion_icon));
                    } else {
                        PromotionScenesModel.DataBean dataBean = (PromotionScenesModel.DataBean) stl_promotion_tab.getTabAt(i).getTag();
                        GlideHelper.loadmainImg(dataBean.getMobileLogoNot(), (ImageView) stl_promotion_tab.getTabAt(i).findViewById(R.id.im_promotion_icon));
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new PromotionPresenter(this);
        // Starts the tab load as soon as the presenter exists.
        presenter.startLoadPromoTab();
    }

    @Override
    public Context getViewSelf() {
        return this;
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void showTabData(final List<PromotionScenesModel.DataBean> scenesList) {
        // The provider must be set before setViewPager below, because SmartTabLayout builds its
        // tab views when the pager is attached.
        stl_promotion_tab.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, final int position, final PagerAdapter adapter) {
                View v = LayoutInflater.from(PromotionActivity.this).inflate(R.layout.item_promotion_tab, container, false);
                TextView textView = v.findViewById(R.id.tv_promotion_tab);
                // The position indexes scenesList directly, and the pages below are built from the
                // same list in the same order, so tab i and page i are the same scene.
                textView.setText(scenesList.get(position).getSeckillTypeName());
                // Only the text view reacts to a tap. The tracking event, which carries the scene
                // name, is sent only when the tracker instance exists, and then the pager moves to
                // this tab's page.
                v.findViewById(R.id.tv_promotion_tab).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ZhugeUtils.getInstance() != null) {
                            ZhugeUtils.getInstance().eventTrack("切换抢购类型_抢购专题页", Arrays.asList("抢购类型"), Arrays.asList(scenesList.get(position).getSeckillTypeName()));
                        }
                        vp_content.setCurrentItem(position);
                    }
                });
                // Page 0 is the current page right after setup, so only tab 0 starts with the
                // selected logo. The other tabs show the unselected logo until onPageSelected
                // redraws them.
                GlideHelper.loadmainImg(position == 0 ? scenesList.get(position).getMobileLogo() : scenesList.get(position).getMobileLogoNot(), (ImageView) v.findViewById(R.id.im_promotion_icon));
                // onPageSelected reads this tag back to find the logo URLs.
                v.setTag(scenesList.get(position));
                return v;
            }
        });
        FragmentPagerItems pages = new FragmentPagerItems(this);
        for (PromotionScenesModel.DataBean dataBean : scenesList) {
            Bundle bundle = new Bundle();
            bundle.putInt("seckillTypeId", dataBean.getSeckillTypeId());
            bundle.putString("seckillTypeName", dataBean.getSeckillTypeName());
            //真实抢购为0
            if (dataBean.getDisplayMode() == 0) {
                // Display mode 0 uses SceneContentFragment, and any other value uses
                // ThematicContentFragment. Both get the same two bundle keys. The page title is
                // the name followed by the id, so name "A" with id 7 gives "A7". The visible tab
                // text comes from the provider, not from this title.
                pages.add(FragmentPagerItem.of(dataBean.getSeckillTypeName() + dataBean.getSeckillTypeId() + "", SceneContentFragment.class, bundle));
            } else {//专题
                pages.add(FragmentPagerItem.of(dataBean.getSeckillTypeName() + dataBean.getSeckillTypeId() + "", ThematicContentFragment.class, bundle));
            }
        }
        mAdapter = new FragmentPagerItemAdapter(getSupportFragmentManager(), pages);
        vp_content.setAdapter(mAdapter);
        stl_promotion_tab.setViewPager(vp_content);
        //只有一个Tab，就隐藏
        if (mAdapter.getCount() <= 1) {
            stl_promotion_tab.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGoodListData(PurchaseLGoodsListModel goodList) {

    }

    @Override
    public void showPurchaseGoodsInfo(PurchaseGoodsListModel.DataBean dataBean) {

    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {

    }

    @Override
    public void onRemindMeSuccess() {

    }

    @Override
    public void onAddToCartSuccess() {

    }
}
