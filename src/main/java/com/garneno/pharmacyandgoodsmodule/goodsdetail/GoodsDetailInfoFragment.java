/*
 * Hosts the goods detail page as two child fragments inside a SlideDetailsLayout:
 * GoodsDetailFragment goes in one container and GoodsInstructionsFragment in another. initView
 * creates and attaches both, wires the error layout and the back-to-top button, and registers this
 * fragment for slide status changes. When the panel opens, the instructions fragment is
 * initialised once, the activity title and its scrolling are switched off, and the back-to-top
 * button appears; closing reverses these steps. Most public methods forward to
 * GoodsDetailFragment, and only some of them check that it exists.
 */
package com.garneno.pharmacyandgoodsmodule.goodsdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneno.basemodule.BaseFragment;
import com.garneno.pharmacyandgoodsmodule.R;
import com.garneno.pharmacyandgoodsmodule.ask.AskBean;
import com.garneno.support.http.api.pharmacygoods_api.GoodsTreatmentModel;
import com.garneno.widgetmodule.widget.DefaultLayout;

import java.util.ArrayList;

/**
 * 商品详情模块中的商品详情片段
 * 自定义滑动操作
 */

public class GoodsDetailInfoFragment extends BaseFragment<GoodsActivity> implements View.OnClickListener, SlideDetailsLayout.OnSlideDetailsListener {
    // 这个解决是否是初始化的判断,所以不重复
    private boolean isInitGoodsInstructions = false;
    // 说明页是否显示
    private boolean isGoodsInstructionsShow = false;
    private View mainView;
    private SlideDetailsLayout slideDetailsLayout;
    private GoodsDetailFragment goodsDetailFragment;
    private GoodsInstructionsFragment goodsInstructionsFragment;

    private DefaultLayout dlError;
    private ImageView toTopImageView;
    private LinearLayout ll_bg;
    /**
     * setAsks, getCurrTreatmentNum and getCurrTreatment check for a missing child, so before
     * initView has run they do nothing or return 0 or null.
     */
    public void setAsks(ArrayList<AskBean.DataBean> askList){
        if(goodsDetailFragment!=null){
            goodsDetailFragment.setAsks(askList);
        }
    }
    public int getCurrTreatmentNum(){
        if(goodsDetailFragment!=null){
            return goodsDetailFragment.getCurrTreatmentNum();
        }else{
            return 0;
        }
    }
    public GoodsTreatmentModel.DataBean.TreatmentListBean getCurrTreatment(){
        if(goodsDetailFragment!=null){
            return goodsDetailFragment.getCurrTreatment();
        }else{
            return null;
        }
    }
    /**
     * There is no null check here, so call it only after initView has created the child.
     */
    public void setPageHeight(int h,int m){
        goodsDetailFragment.setPageHeight(h,m);
    }
    /**
     * 开始进行Presenter的创建
     */
    @Override
    protected void initPresenter ( ) {
    }

    /**
     * 设置当前片段所使用的视图
     */
    @Override
    protected int setContentLayout ( ) {
        return R.layout.f_goods_detail_info;
    }

    /**
     * 开始进行事件的注册工作
     */
    @Override
    protected void initListener ( ) {
    }

    /**
     * 开始加载初始化界面控件
     */
    @Override
    protected void initView (View view) {
        mainView = view;
        toTopImageView = view.findViewById(R.id.iv_to_top);
        ll_bg = view.findViewById(R.id.ll_bg);
        toTopImageView.setOnClickListener(this);
        // 加载商品详情界面
        goodsDetailFragment = new GoodsDetailFragment();
        // The child gets a reference back to this fragment before it is added.
        goodsDetailFragment.setParentFragment(this);
        // 加载商品说明界面
        goodsInstructionsFragment = new GoodsInstructionsFragment();
        try {
            // 将两个片段加入到当前界面中去
            getBaseAct().getSupportFragmentManager().beginTransaction().add(R.id.fl_goods_info, goodsDetailFragment).add(R.id.fl_goods_detail, goodsInstructionsFragment).commit();
        } catch (Exception e) {
        }
        slideDetailsLayout = view.findViewById(R.id.dl_draglayout);
        dlError = view.findViewById(R.id.dl_error);
        // Tapping the error layout hands the retry to goodsDetailFragment.errorClick.
        dlError.setClick(new DefaultLayout.defaultClick() {
            @Override
            public void click(int id) {
                goodsDetailFragment.errorClick();
            }
        });

        // pageId is not declared in this class, so it comes from the base class; pharmacy id 12
        // and goods id 3456 give "12-3456".
        pageId = getBaseAct().getPharmacyId() + "-" + getBaseAct().getGoodsId();
        // 初始化当前的滑动界面情况
        initSlide();
    }

    public GoodsActivity getBaseAct ( ) {
        return (GoodsActivity) getActivity();
    }

    /**
     * 点击事件回调
     */
    @Override
    public void onClick (View view) {
        // Back to top resets both children's scroll positions and closes the slide panel with
        // animation.
        if (view.getId() == R.id.iv_to_top) {
            // 返回顶部调整
            goodsInstructionsFragment.scrollToTop();
            goodsDetailFragment.scrollToTop();
            slideDetailsLayout.smoothClose(true);
        }
        // 顶部 对于状态的点击回调事件
        if (view.getId() == R.id.tv_goods_image_title) {
            setTitleStatus(false);
        } else if (view.getId() == R.id.tv_goods_instructions_title) {
            setTitleStatus(true);
        }
    }

    /**
     * 设置说明页标题是否显示
     */
    public void setTitleShow(boolean isTitleShow){
        goodsInstructionsFragment.setTitleShow(isTitleShow);
    }

    /**
     * 用于将视频切换为关闭状态
     */
    public void setVideoClose(){
        goodsDetailFragment.setVideoClose();
    }

    /**
     * 设置顶部导航标题的状态并回调
     */
    private void setTitleStatus (boolean isTop) {
        // isTop true shows mImageL and hides mInfoL, false does the reverse; the child is then
        // told the same state.
        goodsInstructionsFragment.mImageL.setVisibility(isTop ? View.VISIBLE : View.GONE);
        goodsInstructionsFragment.mInfoL.setVisibility(isTop ? View.GONE : View.VISIBLE);
        goodsInstructionsFragment.setTitleStatus(isTop);
    }

    /**
     * 设置顶部的显示模块
     */
    public void showTopView (int isShow) {
        // isShow is a View visibility constant such as View.VISIBLE or View.GONE and is passed
        // straight through.
        toTopImageView.setVisibility(isShow);
    }

    /**
     * 显示或隐藏错误页
     */
    public void showErrorView (int isShow ,int type) {
        // 0 equals View.VISIBLE, so callers pass View.VISIBLE to show the error page in place of
        // the slide layout and bottom bar.
        if (isShow == 0) {
            dlError.setVisibility(View.VISIBLE);
            slideDetailsLayout.setVisibility(View.GONE);
            getBaseAct().showBottomView(View.GONE);
            if (getBaseAct() != null) {
                getBaseAct().hideTitle();
            }
            // Caller type 2 maps to error type 2 and type 3 maps to error type 1; any other type
            // leaves the layout's current type.
            switch (type){
                case 2:
                    dlError.setType(2);
                    break;
                case 3:
                    dlError.setType(1);
                    break;
            }
        } else {
            dlError.setVisibility(View.GONE);
            slideDetailsLayout.setVisibility(View.VISIBLE);
            getBaseAct().showBottomView(View.VISIBLE);
            if (getBaseAct() != null) {
                getBaseAct().showBaseTitle();
            }
        }
    }

    /**
     * 进行滑动时间的初始化 设置监听器
     */
    private void initSlide () {
        slideDetailsLayout.setOnSlideDetailsListener(this);
    }

    /**
     * 状态改变的回调
     */
    @Override
    public void onStatusChanged (boolean open) {
        if (open) {
            // The flag limits init(1) and setMoveLeftAndRight(false) to the first opening; later
            // openings only switch the title, scrolling and buttons.
            if (!isInitGoodsInstructions) {
                // 由于上面已经完成了初始化工作,所以在此只需要进行显示即可,以及对于上面的条件进行判断显示的状态
                goodsInstructionsFragment.init(1);
                // 不允许滑动商品参数界面,在无需滑动的情况下
                goodsInstructionsFragment.setMoveLeftAndRight(false);
                isInitGoodsInstructions = true;
            }
            getBaseAct().showTilte(false);
            getBaseAct().setNoScroll(true);
            isGoodsInstructionsShow = true;
            // 显示置顶按钮
            showTopView( View.VISIBLE);
            goodsDetailFragment.setTopBar(false);
        } else {
            // Undoes the open branch: the top bar returns, activity scrolling is restored, the
            // title is shown and the back-to-top button is hidden.
            goodsDetailFragment.setTopBar(true);
            getBaseAct().setNoScroll(false);// 恢复页面滑动
            getBaseAct().showTilte(true);// 显示顶部导航栏
            isGoodsInstructionsShow = false;
            // 返回顶部图标消失
            showTopView(View.GONE);
        }
    }

    /**
     * 销毁工作的调整
     */
    @Override
    public void onDestroy ( ) {
        // The slide layout is cleared before the base class tears the fragment down.
        slideDetailsLayout.clear();
        super.onDestroy();
    }

    public void toChat(){
        if(goodsDetailFragment!=null){
            goodsDetailFragment.toChat();
        }
    }
    /**
     * addToCart, buyNow and arrivalNotice forward without a null check, unlike toChat, so they
     * need initView to have run.
     */
    public void addToCart(long pharmacyId , long skuId , int cartNumber,boolean isPharmacyUnion){
        goodsDetailFragment.addToCart(pharmacyId, skuId, cartNumber,isPharmacyUnion);
    }
    public void buyNow(int pharmacyId){
        goodsDetailFragment.buyNow(pharmacyId);
    }
    public void arrivalNotice(){
        goodsDetailFragment.arrivalNotice();
    }
}
