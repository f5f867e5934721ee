package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailFragment extends BaseFragment<GoodsActivity> implements GoodsDetailContract.View, View.OnClickListener {

    /*-顶部区域-*/

    private View ll_to_purchase;

    /**
     * 滚动
     */
    private CustScrollView mSvContent;

    /**
     * 商品图片/视频
     */
    private com.garneno.widgetmodule.widget.NoScrollViewPager mVpImages;
    private GoodsDetailImagePagerAdapter pagerAdapter;
    private TextView tv_img_index;
    private View ll_rx_mark;
    private View ll_video_time;
    private View ll_spec;

    /*-6.推荐-*/
    /**
     * 买了又买
     */
    private TextView tv_sameclass_more;
    /*-6.推荐-*/

    /*-7.问大家-*/
    private TextView tv_asks_all;
    /**
     * Comments
     */
    private LinearLayout mLlComments;


    private GoodsDetailContract.Presenter presenter;
    /**
     * Restarts loading of the goods data after a failed load.
     */
    public void errorClick() {
        presenter.startLoadGoodsInfo();
    }


    private Button mBtGoodsCollection;


    /*-9.匹配推荐-*/
    private ViewPagerAdapter adapter;
    private SlidingTabLayout tl_match;
    private View ll_match;
    private LinearLayout ll_match_frag;
    /*-9.匹配推荐-*/

    /**
     * 仅作为标签页占位的空页面
     */
    @SuppressLint("ValidFragment")
    public static class SimpleCardFragment extends Fragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        /**
         * Returns an empty TextView so a tab has a page without showing anything.
         */
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View v = new TextView(getContext());
            return v;
        }
    }

    /**
     * mFragmentList and mFragmentTitleList are kept index-aligned by addFrag. getPageTitle relies
     * on this for every position below getCount().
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

        /**
         * Adds the page and its title together so both lists keep the same length.
         */
        public void addFrag(Fragment fragment, String title) {
            try {
                mFragmentList.add(fragment);
                mFragmentTitleList.add(title);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * 匹配推荐：标签只用于切换，内容由 ll_match_frag 中的单个 Fragment 显示
     */
    private void setViewpageMatchByOnlyFrag(ViewPager viewPager,
                                            List<GoodsTreatmentModel.DataBean.CombinationListBean> list) {
        // A null or empty list hides the whole match section and adds no fragments.
        if (list != null && list.size() > 0) {
            ll_match.setVisibility(View.VISIBLE);
            FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
            // The first combination is shown straight away, because the tab listener runs only
            // when a tab is selected.
            GoodsMatchOneFragment goodsMatchFragment = new GoodsMatchOneFragment(0, list.get(0));
            fragmentTransaction.add(R.id.ll_match_frag, goodsMatchFragment);
            fragmentTransaction.commit();

            // This pager holds only empty placeholder pages, one per combination, so the tab bar
            // gets titles. The real content lives in ll_match_frag.
            ViewPagerAdapter adapter = new ViewPagerAdapter(getBaseAct().getSupportFragmentManager());
            for (int i = 0; i < list.size(); i++) {
                adapter.addFrag(new SimpleCardFragment(), list.get(i).getUnionMealTitle());
            }
            viewPager.setAdapter(adapter);
            tl_match.setViewPager(viewPager);
            // Each tab selection replaces the content with a new fragment for that index. position
            // matches list order, since tabs were added in list order.
            tl_match.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
                    GoodsMatchOneFragment goodsMatchFragment = new GoodsMatchOneFragment(position, list.get(position));
                    fragmentTransaction.replace(R.id.ll_match_frag, goodsMatchFragment);
                    fragmentTransaction.commit();
                }

                // Reselecting the current tab keeps the fragment that is already shown.
                @Override
                public void onTabReselect(int position) {
                }
            });
        } else {
            ll_match.setVisibility(View.GONE);
        }
    }


    /* 顶部 topBar 渐变 */
    private int height = 0;





    /**
     * 设置渐变 顶部bar透明渐变
     * @param isTrans 是否透明
     */
    public void setTopBar(boolean isTrans) {
        // Sets the same end states the scroll listener uses at y <= 0 (transparent) and y > height
        // (opaque).
        if (isTrans) {
            getBaseAct().getTopBar().setBackgroundColor(Color.argb(0, 0, 0, 0));

            getBaseAct().getTopBarBack().setAlpha(0f);
            getBaseAct().getTopBarGoods().setAlpha(0f);
            getBaseAct().getTopBarInstruction().setAlpha(0f);
            getBaseAct().getTopBarAsks().setAlpha(0f);
            getBaseAct().getTopBarMore().setAlpha(0f);
            getBaseAct().getTopBarShare().setAlpha(0f);

            getBaseAct().getTopBarBackGray().setAlpha(1f);
            getBaseAct().getTopBarShareGray().setAlpha(1f);
            getBaseAct().getTopBarMoreGray().setAlpha(1f);
            getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
        } else {
            getBaseAct().getTopBar().setBackgroundColor(Color.argb(255, 255, 255, 255));

            getBaseAct().getTopBarBack().setAlpha(1f);
            getBaseAct().getTopBarGoods().setAlpha(1f);
            getBaseAct().getTopBarInstruction().setAlpha(1f);
            getBaseAct().getTopBarAsks().setAlpha(1f);
            getBaseAct().getTopBarMore().setAlpha(1f);
            getBaseAct().getTopBarShare().setAlpha(1f);

            getBaseAct().getTopBarBackGray().setAlpha(0f);
            getBaseAct().getTopBarShareGray().setAlpha(0f);
            getBaseAct().getTopBarMoreGray().setAlpha(0f);
            // In the opaque state the video close button shows only when a video exists and page 0
            // is current.
            if (hasVideo && mVpImages.getCurrentItem() == 0) {
                getBaseAct().getTopBarVideoClose().setVisibility(View.VISIBLE);
            }else {
                getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
            }
        }
    }

    /**
     * Read by the scroll and page listeners. When true, page 0 of mVpImages is a video.
     */
    private boolean hasVideo = false;
    @Override
    protected void initListener() {

     /*-顶部区域-*/
        //顶部透明渐变
        // 1.监听TopBar的高度
        // 2.当滚动了一个TopBar的高度的时候TopBar UI完全显示


        final ViewTreeObserver vto = getBaseAct().getTopBar().getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Runs only once: the listener removes itself before reading the height, because
                // the top bar's height is only known after its first layout. Until then no scroll
                // listener is set and the bar does not fade.
                getBaseAct().getTopBar().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                int topBarHeight = getBaseAct().getTopBar().getHeight();
                // Stays 0 until the first layout of the top bar. It is the scroll distance over
                // which the bar goes from transparent to opaque.
                height = topBarHeight;

                // The scroll listener is set only here, so the fade always uses the measured
                // height. If height is 0, no y satisfies 0 < y <= height, so that branch never
                // divides by zero.
                mSvContent.setScrollViewListener(new CustScrollView.ScrollViewListener() {
                    @Override
                    public void onScrollChanged(CustScrollView scrollView, int x, int y,
                                                int oldx, int oldy) {

                        //因为y的偏移量是不断累积的最终达到的是一个topBarHeight,
                        //所以y偏移量到topBarHeight的时候就显示完全了


                        //TopBar UI完全透明
                        if (y <= 0) {
                            // This end state must stay in step with setTopBar(true). The video
                            // close button shows only when a video exists and page 0 is on screen.
                            getBaseAct().getTopBar().setBackgroundColor(Color.argb(0, 0, 0, 0));

                            getBaseAct().getTopBarBack().setAlpha(0f);
                            getBaseAct().getTopBarGoods().setAlpha(0f);
                            getBaseAct().getTopBarInstruction().setAlpha(0f);
                            getBaseAct().getTopBarAsks().setAlpha(0f);
                            getBaseAct().getTopBarMore().setAlpha(0f);
                            getBaseAct().getTopBarShare().setAlpha(0f);

                            getBaseAct().getTopBarBackGray().setAlpha(1f);
                            getBaseAct().getTopBarShareGray().setAlpha(1f);
                            getBaseAct().getTopBarMoreGray().setAlpha(1f);

                            if (hasVideo && mVpImages.getCurrentItem() == 0) {
                                getBaseAct().getTopBarVideoClose().setVisibility(View.VISIBLE);
                            }else {
                                getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
                            }

                        } else if (y > 0 && y <= height) {
                            //TopBar UI变化状况 (由不可见在完全显示)
                            //当手指我们滚动的偏移量y大于0小于topBarHeight的时候
                            //该界面随着y的值逐渐显示，y越大，显示的越完全
                            //动态设置我们的颜色的透明度
                            //255 * （y / topBarHeight）
                            float scale = (float) y / height;
                            // Example: height 120 and y 60 give scale 0.5 and alpha 127.5, which
                            // the int cast below turns into 127.
                            float alpha = (255 * scale);

                            getBaseAct().getTopBar().setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
                            //根据我们的UI变化范围设置透明度梯度进行改变
                            //该UI的alpha透明度可以由0变化为1
                            getBaseAct().getTopBarBack().setAlpha(scale);
                            getBaseAct().getTopBarGoods().setAlpha(scale);
                            getBaseAct().getTopBarInstruction().setAlpha(scale);
                            getBaseAct().getTopBarAsks().setAlpha(scale);
                            getBaseAct().getTopBarMore().setAlpha(scale);
                            getBaseAct().getTopBarShare().setAlpha(scale);

                            // The gray icons fade the other way (1 - scale), so they cross-fade
                            // with the normal icons as the bar turns opaque.
                            getBaseAct().getTopBarBackGray().setAlpha((1 - scale));
                            getBaseAct().getTopBarShareGray().setAlpha((1 - scale));
                            getBaseAct().getTopBarMoreGray().setAlpha((1 - scale));

                            getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
                        } else {
                            //TopBar UI完全显示
                            getBaseAct().getTopBar().setBackgroundColor(Color.argb(255, 255, 255, 255));

                            getBaseAct().getTopBarBack().setAlpha(1f);
                            getBaseAct().getTopBarGoods().setAlpha(1f);
                            getBaseAct().getTopBarInstruction().setAlpha(1f);
                            getBaseAct().getTopBarAsks().setAlpha(1f);
                            getBaseAct().getTopBarMore().setAlpha(1f);
                            getBaseAct().getTopBarShare().setAlpha(1f);

                            getBaseAct().getTopBarBackGray().setAlpha(0f);
                            getBaseAct().getTopBarShareGray().setAlpha(0f);
                            getBaseAct().getTopBarMoreGray().setAlpha(0f);

                            getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
                        }
                    }
                });

            }
        });


        mVpImages.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only IllegalStateException is caught; any other exception from the views or
                // adapter still propagates.
                try {
                    if (hasVideo) {
                        //第0页是视频，不计入图片序号
                        tv_img_index.setText(position + "/" + (pagerAdapter.getCount() - 1));
                        // With a video, page 0 is the video, so the counter leaves it out.
                        // Example: 5 pages (1 video + 4 images), position 2 shows "2/4". The
                        // counter is hidden on page 0.
                        if (position == 0) {
                            tv_img_index.setVisibility(View.GONE);
                            ll_rx_mark.setVisibility(View.GONE);
                            ll_video_time.setVisibility(View.GONE);
                            getBaseAct().getTopBarVideoClose().setVisibility(View.VISIBLE);
                            // The adapter gets a different status when page 0 is selected than
                            // when the pager leaves it.
                            pagerAdapter.setVideoStatus(3);
                        } else {
                            tv_img_index.setVisibility(View.VISIBLE);
                            ll_rx_mark.setVisibility(View.VISIBLE);
                            getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);

                            ll_video_time.setVisibility(View.VISIBLE);
                            pagerAdapter.setVideoStatus(4);
                        }
                    } else {
                        getBaseAct().getTopBarVideoClose().setVisibility(View.GONE);
                        tv_img_index.setVisibility(View.VISIBLE);
                        // Without a video, the counter is 1-based. Example: 5 images, position 0
                        // shows "1/5".
                        tv_img_index.setText((position + 1) + "/" + pagerAdapter.getCount());
                    }
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // All the click listeners below send events to this fragment's onClick.
        ll_video_time.setOnClickListener(this);
        tv_tab_video.setOnClickListener(this);
        tv_tab_img.setOnClickListener(this);



        iv_set_notice_salebar_prepare.setOnClickListener(this);



        tv_sameclass_more.setOnClickListener(this);


        tv_asks_all.setOnClickListener(this);

        //一键购买
        ll_to_purchase.setOnClickListener(this);
        ll_spec.setOnClickListener(this);

        mLlFlash.setOnClickListener(this);
        tv_goods_instruction.setOnClickListener(this);
        mBtGoodsCollection.setOnClickListener(this);
        tv_goods_instruction_namebar.setOnClickListener(this);
        bt_goods_collection_namebar.setOnClickListener(this);

        mLlCoupons.setOnClickListener(this);
        mLlPromotions.setOnClickListener(this);
        mLlPharmacy.setOnClickListener(this);
        mLlPharmacyServices.setOnClickListener(this);
        mLlUnions.setOnClickListener(this);
        mLlComments.setOnClickListener(this);
    }












    private Button bt_goods_collection_namebar;
    private TextView tv_goods_instruction;
    private TextView tv_goods_instruction_namebar;


    /**
     * 闪购
     */
    private LinearLayout mLlFlash;

    /**
     * Coupons
     */
    private LinearLayout mLlCoupons;

    /**
     * Promotions
     */
    private LinearLayout mLlPromotions;

    /**
     * Pharmacy
     */
    private LinearLayout mLlPharmacy;

    /**
     * PharmacyServices
     */
    private LinearLayout mLlPharmacyServices;




    /**
     * Unions
     */
    private LinearLayout mLlUnions;



    /**
     * 图文详情toggle
     */
    private TextView tv_tab_video;
    private TextView tv_tab_img;

    private ImageView iv_set_notice_salebar_prepare;
}
