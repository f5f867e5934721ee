/*
 * Shows one pager page per flash-sale scene under a custom tab strip. initPresenter creates a
 * presenter and starts the scene request; the presenter calls back into setViewpager with the
 * model, and setViewpager builds a page for each scene, passes the scene to it in a Bundle, and
 * opens on the scene whose id the activity was started with. The retry button of the default
 * layout calls initPresenter again to reload. onDestroyView releases the presenter and clears the
 * field.
 */
package com.garneno.pharmacyandgoodsmodule.flashsale;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.flashsale.pages.FlashSaleFragment;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

/**
 * 闪购-主页-tab
 */
public class FlashSaleTabFragment extends BaseFragment<FlashSaleActivity> implements FlashSaleTabContract.View {
    private DefaultLayout layout_def;
    private FlashSaleActivity activity;
    private ViewPager viewPager;
    private SmartTabLayout viewPagerTab;
    private ViewGroup tab;
    /**
     * Replaced on each initPresenter call and set to null by onRelease.
     */
    FlashSaleTabPresenter iPresenter;

    /**
     * Stays at its last value, 0 at first, when no scene id matches the activity's firstRushId.
     */
    private int firstPageIndex = 0;

    public FlashSaleTabFragment() {
    }

    public static FlashSaleTabFragment newInstance() {
        return new FlashSaleTabFragment();
    }

    @Override
    protected void initPresenter() {
        iPresenter = new FlashSaleTabPresenter(this);
        // The presenter reads the activity through getBaseAct, which returns the field set in
        // initView.
        iPresenter.startToloadData();
    }

    @Override
    protected int setContentLayout() {
        return R.layout.f_flash_sale_tab;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showDefaultLayout(int type, boolean isShow) {
        layout_def.showDefaultLayout(type, isShow);
    }

    @Override
    protected void initView(View pParentView) {
        activity = (FlashSaleActivity) getActivity();
        layout_def = (DefaultLayout) pParentView.findViewById(R.id.layout_def);
        layout_def.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                initPresenter();
            }
        });
        tab = (ViewGroup) pParentView.findViewById(R.id.tab);
        // The tab bar stays hidden until the scenes have been loaded.
        showTab(false);
        viewPager = (ViewPager) pParentView.findViewById(R.id.pager);
        // The tab strip layout is inflated into the tab container; the SmartTabLayout is then
        // found from the parent view.
        tab.addView(LayoutInflater.from(getBaseAct()).inflate(R.layout.stl_flash_sale,
                tab, false));
        viewPagerTab = (SmartTabLayout) pParentView.findViewById(R.id.tabs);
    }

    @Override
    public void showTab(boolean isShow) {
        tab.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void changePageByIndex(int index) {
        viewPager.setCurrentItem(index);
    }

    @Override
    public FlashSaleActivity getBaseAct() {
        return activity;
    }

    @Override
    public Context getViewSelf() {
        return getContext();
    }

    @Override
    public void onRelease() {
        iPresenter.onRelease();
        // Cleared so the next initPresenter call creates a fresh presenter.
        iPresenter = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        onRelease();
    }

    @Override
    public void setViewpager(final FlashSaleTabModelImpl pImpl) {
        try {
            // The tab bar is shown only with two or more scenes, the same rule the presenter
            // applies through showTab.
            tab.setVisibility(pImpl.getTabSize() > 1 ? View.VISIBLE : View.GONE);
            // The offscreen limit equals the tab count, so every page is kept alive once created.
            viewPager.setOffscreenPageLimit(pImpl.getTabSize());
            viewPagerTab.setCustomTabView(new SmartTabLayout.TabProvider() {
                @Override
                public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                    View v = LayoutInflater.from(getBaseAct()).inflate(R.layout.custom_tab_flash_sale, container,
                            false);
                    TextView tv_flash_sale_time = (TextView) v.findViewById(R.id.tv_flash_sale_time);
                    TextView tv_flash_sale_status = (TextView) v.findViewById(R.id.tv_flash_sale_status);
                    tv_flash_sale_time.setText(pImpl.getTabTime(position));
                    tv_flash_sale_time.setText(pImpl.getSceneName(position));
                    tv_flash_sale_status.setText(pImpl.getTabDesc(position));
                    return v;
                }
            });
            FragmentPagerItems pages = new FragmentPagerItems(getBaseAct());
            for (int i = 0; i < pImpl.getTabSize(); i++) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("FlashSaleNo", pImpl.getBean().getData().get(i));
                // pageIndex is 1-based: the third scene gets pageIndex 3 but pager position 2.
                bundle.putInt("pageIndex", i + 1);
                pages.add(FragmentPagerItem.of("", FlashSaleFragment.class, bundle));

                // With three scenes where the third one's sceneId equals firstRushId,
                // firstPageIndex becomes 2.
                if (getBaseAct().getFirstRushId() == pImpl.getBean().getData().get(i).getSceneId()) {
                    firstPageIndex = i;
                }
            }
            FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                    getBaseAct().getSupportFragmentManager(), pages);

            viewPager.setAdapter(adapter);
            viewPagerTab.setViewPager(viewPager);
            // Goes through the activity, which moves the pager of the tab fragment it added
            // itself.
            getBaseAct().changePageByIndex(firstPageIndex);
        } catch (IllegalStateException e) {
            getBaseAct().finish();
        } catch (Exception e) {
            getBaseAct().finish();
        }
    }

}
