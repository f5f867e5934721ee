/*
 * Home screen fragment that shows the home modules in a two-column grid. The grid is fed by
 * MainPrsenter, which the adapter also receives. It handles pull-to-refresh, load-more and end
 * footers, a back-to-top button and a floating ad. The ad slides almost off screen while the list
 * is dragged and slides back once scrolling goes idle. The presenter is created in onCreateView,
 * the views and the main-thread Handler are wired in onViewCreated, the scroll listener is added
 * in onResume and removed in onPause, and a pending ad animation is dropped in onDestroyView. On
 * first start, result 98 sets the guide flag and starts locating. The first data callback then
 * opens the guide, and the guide's result (119) leads to the address pop-in or the mask ad.
 */
package com.garneno.kingpharmacist.ui.main;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.adapter.FragmentMainRecyclerAdapter;
import com.garneno.kingpharmacist.data.BottomButton;
import com.garneno.kingpharmacist.data.City;
import com.garneno.kingpharmacist.data.DeliveryAddress;
import com.garneno.kingpharmacist.data.LocationInfo;
import com.garneno.support.http.api.homepage_api.ModuleType;
import com.garneno.kingpharmacist.data.ResultGoodsRecommend;
import com.garneno.kingpharmacist.data.manager.AccountManager;
import com.garneno.kingpharmacist.data.manager.AddressListPopinViewManager;
import com.garneno.kingpharmacist.data.manager.CityManager;
import com.garneno.kingpharmacist.ui.guide.GuideMainActivity;
import com.garneno.kingpharmacist.ui.widget.ImageCycleViewForRecyclerView;
import com.garneno.kingpharmacist.ui.widget.VerticalSwipeRefreshLayout;

import java.util.List;

/**
 * T is the element type of the lists passed to the adapter. ModuleType marker values are cast to T
 * and appended as footer rows.
 */
public class MainFragmentTest<T> extends MainBaseFragment implements VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener, ImageCycleViewForRecyclerView.SwipeRefreshStatus, AddressListPopinViewManager.AddressListPopinViewCallBack {
    private FragmentMainRecyclerAdapter mAdapter;
    private MainPrsenter mainPrsenter;
    /**
     * Height of the title address bar, measured after layout and passed to the guide screen as the
     * "distance" extra.
     */
    private int gudeViewDistance;

    private VerticalSwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageView toTopButtom;
    private ImageView imgFloatAd, imgMaskAd;
    private View adrootView;
    //------------------------首页动画借口--------------------- -----------------
    private Handler handler;
    private AnimatorSet animatorSet;
    /**
     * Direction of the last ad animation requested, true for shrink. It is compared with each new
     * request so repeated scroll events with the same direction are ignored.
     */
    private volatile boolean oldIsShrink = false;
    /**
     * The last scheduled ad animation, kept so it can be removed from the handler when the
     * direction changes or the view is destroyed.
     */
    private Runnable animatorRunnable;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The bar's height is only known after layout, so it is read in a global layout callback
        // instead of directly here.
        qmy_main_title_address_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                gudeViewDistance = qmy_main_title_address_layout.getHeight();
                qmy_main_search.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    private boolean isNeedMainGuide = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter must exist before onViewCreated, which hands it to the adapter.
        mainPrsenter = new MainPrsenter(this);
        return inflater.inflate(R.layout.f_main_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mSwipeRefreshLayout = (VerticalSwipeRefreshLayout) view.findViewById(R.id.qmy_Listcontent_view);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycv_list);
        mAdapter = new FragmentMainRecyclerAdapter(mainPrsenter, recyclerView);//首页面板块展示列表
        // Two spans per row; DividerMainItemDecoration receives the adapter, so it can draw
        // dividers for each row.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new DividerMainItemDecoration(getContext(), mAdapter));
        recyclerView.setAdapter(mAdapter);
        mSwipeRefreshLayout.setVerticalOnPullRefreshListener(this);
        toTopButtom = (ImageView) view.findViewById(R.id.main_to_top);
        toTopButtom.setOnClickListener(this);
        imgFloatAd = (ImageView) view.findViewById(R.id.img_floatAd);
        imgMaskAd = (ImageView) view.findViewById(R.id.img_maskAd);
        adrootView = view.findViewById(R.id.ll_ad_view);
        // The Handler uses the main looper, so posted ad animations run on the UI thread.
        // getActivity() must be non-null at this point.
        handler = new Handler(getActivity().getMainLooper());
    }


    /**
     * Schedules the ad animation for one direction. When a runnable already exists and the
     * direction matches the last request, it returns at once. For example, repeated DRAGGING
     * events during one drag call this with true, and only the first one schedules anything. When
     * the direction changes, any runnable still pending is removed before the new one is posted.
     */
    private synchronized void stratAdScrollAnimator(final boolean isShrink) {
        if (animatorRunnable != null) {
            if (oldIsShrink == isShrink) {
                oldIsShrink = isShrink;
                return;
            } else {
                handler.removeCallbacks(animatorRunnable);
                oldIsShrink = isShrink;
            }
        } else {
            oldIsShrink = isShrink;
        }
        animatorRunnable = new Runnable() {
            @Override
            public void run() {
                // Distance that leaves 20dp of the ad on screen. Example: at density 2, an ad
                // 200px wide moves 200 - 40 = 160px to the right.
                float adTranslationX = adrootView.getWidth() - MainViewBuider.dip2px(getContext(), 20);
                if (isShrink) {
                    ObjectAnimator animatorTX = ObjectAnimator.ofFloat(adrootView, "translationX", 0, adTranslationX);
                    ObjectAnimator alphaAr = ObjectAnimator.ofFloat(adrootView, "alpha", 1, 0.3f);
                    // 设置当前view为最小化状态
                    animatorSet = new AnimatorSet();
                    animatorSet.play(animatorTX).with(alphaAr);
                    animatorSet.setDuration(200);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            // The ad's direct children are disabled as the shrink starts, so taps
                            // on the shrunk ad do nothing. They are enabled again only on cancel
                            // or by the restore animation.
                            setViewChileEndle((ViewGroup) adrootView, false);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {

                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            setViewChileEndle((ViewGroup) adrootView, true);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {
                            setViewChileEndle((ViewGroup) adrootView, false);
                        }
                    });
                    animatorSet.start();
                } else {
                    ///出现
                    ObjectAnimator animatorTX = ObjectAnimator.ofFloat(adrootView, "translationX", adTranslationX, 0);
                    ObjectAnimator alphaAr = ObjectAnimator.ofFloat(adrootView, "alpha", 0.3f, 1);
                    // 设置当前view为正常状态
                    animatorSet = new AnimatorSet();
                    animatorSet.play(animatorTX).with(alphaAr);
                    animatorSet.setDuration(300);
                    animatorSet.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The children are enabled only when the restore finishes, so they
                            // cannot be tapped while the ad is still moving.
                            setViewChileEndle((ViewGroup) adrootView, true);
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            setViewChileEndle((ViewGroup) adrootView, true);
                        }

                        @Override
                        public void onAnimationRepeat(Animator animation) {

                        }
                    });
                    animatorSet.start();
                }
            }
        };
        // Shrink runs at once, but restore waits 600ms. A drag that starts within that delay
        // removes the pending restore. Example: idle at t=0 schedules a restore for t=600; a drag
        // at t=300 changes direction, removes it, and the ad stays shrunk.
        if (isShrink) {
            handler.post(animatorRunnable);
        } else {
            handler.postDelayed(animatorRunnable, 600);
        }
    }

    /**
     * Changes only the direct children of viewGroup; deeper descendants keep their enabled state.
     */
    private synchronized void setViewChileEndle(ViewGroup viewGroup, boolean isEndle) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            viewGroup.getChildAt(i).setEnabled(isEndle);
        }
    }

    /**
     * 刷新列表数据
     *
     * @param date
     */
    public void refreshAdapterDate(List<T> date) {
        //add FootToLoadMore
        date.add((T) ModuleType.FootToLoadMore);
        mAdapter.setList(date);
    }

    public View getAdrootView() {
        return adrootView;
    }

    public ImageView getImgMaskAd() {
        return imgMaskAd;
    }

    public ImageView getImgFloatAd() {
        return imgFloatAd;
    }

    /**
     * 刷新++列表数据
     *
     * @param date
     */
    public void addAdapterDate(List<T> date) {
        if (date != null) {
            // Precondition: a goods recommendation result must be stored. Footer choice: total
            // pages 0 gives AtEnd. Reaching the last page with non-empty goods gives AtEnd; for
            // example, with 3 total pages, page 3 gives AtEnd and page 2 gives FootToLoadMore. A
            // missing pagination object gives FootToLoadMore.
            if (mainPrsenter.getPModel().getGoodsRecommendDatas().getPagination() != null) {
                ResultGoodsRecommend.PaginationBean paginationBean = mainPrsenter.getPModel().getGoodsRecommendDatas().getPagination();
                if (paginationBean.getTotalPage() == 0) {
                    //add AtEnd
                    date.add((T) ModuleType.AtEnd);
                    mAdapter.append(date);
                    return;
                }

                if (mainPrsenter.getPModel().hasGoodsRecommend() && mainPrsenter.getmPageNum() == paginationBean.getTotalPage()) {
                    //add AtEnd
                    date.add((T) ModuleType.AtEnd);
                    mAdapter.append(date);
                    return;
                }
            }


            //add FootToLoadMore
            date.add((T) ModuleType.FootToLoadMore);
            mAdapter.append(date);

        }
    }

    public void cancalSwipeRefreshView() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void initBottomBtn(BottomButton buttom) {
        // The host must be MainActivity. Buttons 1 to 4 are applied to the home, find, cart and
        // profile radio buttons with index 1 to 4, and each missing button is skipped.
        if (buttom != null && getViewAct().get() != null) {
            MainActivity activity = (MainActivity) getViewAct().get();
            if (buttom.getButton1() != null) {
                buttom.getButton1().setButtonMaxStyle(activity.getRadio_home(), 1);
            }
            if (buttom.getButton2() != null) {

                buttom.getButton2().setButtonMaxStyle(activity.getRadio_find(), 2);
            }
            if (buttom.getButton3() != null) {
                buttom.getButton3().setButtonMaxStyle(activity.getRadio_cart(), 3);
            }
            if (buttom.getButton4() != null) {
                buttom.getButton4().setButtonMaxStyle(activity.getRadio_profile(), 4);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        mainPrsenter.onResume();
        // A new listener is added on each resume. onPause clears all scroll listeners, so
        // listeners do not pile up across pause and resume.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Ad animations run only while the ad view is not GONE. SETTLING is ignored, so a
                // fling keeps the ad shrunk until the list goes idle.
                if (adrootView.getVisibility() != View.GONE) {
                    switch (newState) {
                        case RecyclerView.SCROLL_STATE_IDLE:
                            Log.v("zc", "RecyclerView.SCROLL_STATE_IDLE");
                            stratAdScrollAnimator(false);
                            break;
                        case RecyclerView.SCROLL_STATE_DRAGGING:
                            Log.v("zc", "RecyclerView.SCROLL_STATE_DRAGGING");
                            stratAdScrollAnimator(true);
                            break;
                        case RecyclerView.SCROLL_STATE_SETTLING:
                            break;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
                // The button shows whenever item 0 is not the first visible item, even if item 0
                // is partly visible. It also shows when the list has no children, because the
                // position is then -1.
                int firstCompletelyVisibleItemPosition = manager.findFirstVisibleItemPosition();
                if (firstCompletelyVisibleItemPosition != 0) {
                    toTopButtom.setVisibility(View.VISIBLE);
                } else {
                    toTopButtom.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        mainPrsenter.stopImageCycle();
        recyclerView.clearOnScrollListeners();
    }

    @Override
    public void onDestroyView() {
        // Removes a pending ad animation so it does not run after the view is gone.
        if (handler != null && animatorRunnable != null) {
            handler.removeCallbacks(animatorRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding stops the image cycle, and showing again goes through the presenter's onResume,
        // the same as a normal resume.
        if (hidden) {
            //隐藏时候清理定时
            mainPrsenter.stopImageCycle();
        } else {
            mainPrsenter.onResume();
        }
    }

    /**
     * 重新加载数据
     */
    @Override
    protected void refresh(LocationInfo locationInfo) {
        // While the address view is visible, the data reloads with the loading view. Otherwise a
        // change of city reloads with refreshWithloadView(false), and the same city refreshes
        // silently. oldCityId is updated after either branch.
        if (address_view.getVisibility() == View.VISIBLE) {//先选地址
            mainPrsenter.refreshWithloadView();
        } else {
            long cityId = locationInfo.getCityId();
            if (oldCityId != cityId) {
                mainPrsenter.refreshWithloadView(false);
            } else {
                mainPrsenter.refreshwithNothing();
            }
        }
        oldCityId = locationInfo.getCityId();
    }

    /**
     * 首次请求data数据完成的回调
     */
    public void firstReqCallBack() {
        // Order after the first data request: the guide screen first if needed. Otherwise a
        // logged-in user with a new session result gets the address pop-in, and anyone else gets
        // the mask ad.
        if (isNeedMainGuide) {
            toGauideAc();
        } else {
            if (AccountManager.getInstance().hasLogin() && AddressListPopinViewManager.getInstance().isNewSessionResult()) {
                AddressListPopinViewManager.getInstance().showPopinView(getActivity(), this, this);
            } else {
                mainPrsenter.toShowMaskAd();
            }

        }
    }

    /**
     * 判断是否显示引导页
     */
    public void toShowGauideAc() {
        if (isNeedMainGuide) {
            toGauideAc();
        }
    }

    /**
     * show引导页
     */
    private void toGauideAc() {
        Intent i = new Intent(getActivity(), GuideMainActivity.class);
        i.putExtra("distance", gudeViewDistance);
        startActivityForResult(i, 119);
        // The flag is cleared after launching, so the 119 result that calls firstReqCallBack moves
        // on to the pop-in or the mask ad instead of opening the guide again.
        isNeedMainGuide = false;
    }

    /**
     * 更新步数
     */
    public void upDateStep(int stepNum) {
        // Ignored before onCreateView has created the presenter.
        if (mainPrsenter != null)
            mainPrsenter.updataStepNum(stepNum);
    }

    @Override
    protected void locationSussCallBack() {
        // && binds tighter than ||, so this reloads with the loading view when the adapter has no
        // home data, or when the status view and the error view are both visible.
        if (mAdapter.getHomeData().isEmpty() || v_main_status.getVisibility() == View.VISIBLE && v_error.getVisibility() == View.VISIBLE) {
            mainPrsenter.refreshWithloadView();
        } else {
            mainPrsenter.refreshwithNothing();
        }
    }

    @Override
    protected void onErrorViewClick() {
        mainPrsenter.refreshWithloadView();
    }

    @Override
    public void onRefresh() {
        mainPrsenter.refreshWithSwipeRefreshLayout();
    }

    @Override
    public void enableDisableSwipeRefresh(Boolean enable) {
        if (mSwipeRefreshLayout != null) {
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.main_to_top:
                recyclerView.smoothScrollToPosition(0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 2 stores the chosen city in CityManager, 11 shows the chosen delivery
        // address, 98 marks the guide as needed and starts locating, and 119 means the guide has
        // closed. Each needs RESULT_OK, and for 2 and 11 the intent must be non-null.
        if (requestCode == 2) {
            //地址栏城市选择
            if (resultCode == getActivity().RESULT_OK) {
                City selectCity = (City) data.getSerializableExtra("PARAM_CITY");
                CityManager.getInstance().setCityId(selectCity.getCityId());
                CityManager.getInstance().setCityName(selectCity.getCityName());
            }
        } else if (requestCode == 11) {
            //地址栏送货地址选择
            if (resultCode == getActivity().RESULT_OK) {
                DeliveryAddress deliveryAddress = (DeliveryAddress) data.getSerializableExtra("PARAM_DELIVERY_ADDRESS");
                setDelAddrtoView(deliveryAddress);
            }
        } else if (requestCode == 98) {
            if (resultCode == getActivity().RESULT_OK) {
                Log.v("zc", "fragment onActivityResult");
                isNeedMainGuide = true;
                firstLocate();
            }
        } else if (requestCode == 119) {
            if (resultCode == getActivity().RESULT_OK) {
                firstReqCallBack();
            }
        }
    }

    @Override
    public void noChooseCallBack() {
        // The address pop-in closed without a choice, so the first-request flow runs again.
        firstReqCallBack();
    }

    @Override
    public void showViewEventFinish() {
        // Called when the pop-in's show event finishes, and then the mask ad is shown.
        mainPrsenter.toShowMaskAd();
    }


    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
