/*
 * Shows one promotion type as a tab strip of sessions above a ViewPager with one ScenesFragment
 * page per session, plus a pop-up shortcut menu. initData reads the type id from the
 * "seckillTypeId" argument. initPresenter, each time the fragment becomes visible, and each
 * onScenesFragmentGoodsFinish call pass that id to presenter.startLoadScenesData. showGoodListData
 * rebuilds the tabs, pages and logo from a goods list. currPageIndex is updated on each page
 * selection and reapplied after a rebuild, so the same session stays selected. Dialogs and back
 * navigation are delegated to the host PromotionActivity.
 */
package com.melralia.onehourdelivery.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.zhouwei.library.CustomPopWindow;
import com.melralia.onehourdelivery.R;
import com.melralia.onehourdelivery.contract.PromotionContract;
import com.melralia.onehourdelivery.presenter.PromotionPresenter;
import com.melralia.onehourdelivery.ui.activity.PromotionActivity;
import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.support.http.api.promotion_api.PromotionScenesModel;
import com.garneno.support.http.api.promotion_api.PurchaseGoodsListModel;
import com.garneno.support.http.api.promotion_api.PurchaseLGoodsListModel;
import com.garneno.support.router.Router;
import com.garneno.support.tracker.ZhugeUtils;
import com.garneno.support.utils.GlideHelper;
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

public class SceneContentFragment extends BaseFragment<PromotionActivity> implements PromotionContract.View, View.OnClickListener {

    private ImageView iv_back;
    private ImageView im_scenes_logo;
    private ImageButton im_scenes_menu;
    private CustomPopWindow mCustomPopWindow;
    private SmartTabLayout stl_scenes_tab_content;
    private TextView tv_title;
    private ViewPager vp_scenes_content;
    private int seckillTypeId;

    /**
     * The index of the selected session page. showGoodListData reapplies it after the tabs and
     * pages are rebuilt.
     */
    private int currPageIndex = 0;//标记当前页面

    public int getCurrPageIndex() {
        return currPageIndex;
    }

    private static final String ARG_SECKILL_TYPE_NAME = "seckillTypeName";
    private static final String ARG_SECKILL_TYPE_ID = "seckillTypeId";

    public static SceneContentFragment newInstance() {
        return new SceneContentFragment();
    }

    @Override
    protected void initData(Bundle b) {
        super.initData(b);
        if (getArguments() != null) {
            // getInt gives 0 when the key is absent.
            seckillTypeId = getArguments().getInt(ARG_SECKILL_TYPE_ID);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // presenter is null until initPresenter runs, so a visibility change before that only
        // records the hint. After that, every time the fragment becomes visible, the scenes data
        // for this type is requested again.
        if (isVisibleToUser && presenter != null) {
            presenter.startLoadScenesData(seckillTypeId);
        }
    }

    /**
     * Null until initPresenter. The page listener and onScenesFragmentGoodsFinish expect it to be
     * set.
     */
    private PromotionPresenter presenter = null;

    @Override
    protected void initPresenter() {

        presenter = new PromotionPresenter(this);
        presenter.startLoadScenesData(seckillTypeId);

    }

    /**
     * 当ScenesFragment数据加载完毕的回调
     */
    public void onScenesFragmentGoodsFinish()
    {
        // A child page calls this to request the scenes data for this type again.
        presenter.startLoadScenesData(seckillTypeId);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_scene_content;
    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        im_scenes_menu.setOnClickListener(this);

    }

    @Override
    protected void initView(View pParentView) {
        iv_back = pParentView.findViewById(R.id.iv_back);
        im_scenes_logo = pParentView.findViewById(R.id.im_scenes_logo);

        im_scenes_menu = pParentView.findViewById(R.id.im_scenes_menu);
        stl_scenes_tab_content = pParentView.findViewById(R.id.stl_scenes_tab_content);
        vp_scenes_content = pParentView.findViewById(R.id.vp_scenes_content);
        tv_title = pParentView.findViewById(R.id.tv_title);
        // The title comes from ARG_SECKILL_TYPE_NAME when an arguments bundle is set.
        if (getArguments() != null) {
            // getString returns null for a missing key, so the title is then left empty.
            tv_title.setText(getArguments().getString(ARG_SECKILL_TYPE_NAME));
        }

        // The menu is inflated with no parent because it becomes the content of the pop-up window.
        // Its items are wired before the window is built, so mCustomPopWindow is still null at
        // that point. The click handler checks for that.
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.searh_pop_menu, null);
        handleLogic(contentView);

        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .create();

    }


    @Override
    public PromotionActivity getBaseAct() {
        return (PromotionActivity) getActivity();
    }

    @Override
    public void showDialog() {
        getBaseAct().showDialog();
    }

    @Override
    public void delDialog() {
        getBaseAct().delDialog();
    }


    @Override
    public void showTabData(List<PromotionScenesModel.DataBean> scenesList) {

    }

    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                int id = v.getId();
                if (id == R.id.tv_to_main) {
                    // Router.invoke returns an Object, which is cast to Intent before the extra is
                    // added.
                    startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                } else if (id == R.id.tv_to_car) {
                    startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 4));
                } else if (id == R.id.tv_to_my) {
                    startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 5));
                } else if (id == R.id.tv_to_message) {

                    toDoSomethingWithLogin(new LoginOnResult() {

                        @Override
                        protected void todo() {
                            startActivity((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/message"));
                        }
                    });

                }
            }
        };
        contentView.findViewById(R.id.tv_to_main).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_car).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_my).setOnClickListener(listener);
        contentView.findViewById(R.id.tv_to_message).setOnClickListener(listener);
    }

    @Override
    public void showGoodListData(PurchaseLGoodsListModel goodList) {
        // Tab views read goodList by position, so tab i shows the same session as page i built in
        // the loop below. The first tab starts at 18sp and the others at 14sp. An isStart of 0
        // shows "即将开始" (starting soon); any other value shows "进行中" (in progress).
        stl_scenes_tab_content.setCustomTabView(new SmartTabLayout.TabProvider() {

            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View v = LayoutInflater.from(getBaseAct()).inflate(R.layout.item_scenes_tab, container, false);
                ((TextView) v.findViewById(R.id.tv_scenes_time)).setText(goodList.getData().getPurchaseInfo().get(position).getSeckillActivityName());
                ((TextView) v.findViewById(R.id.tv_scenes_time)).setTextSize(TypedValue.COMPLEX_UNIT_SP, position == 0 ? 18 : 14);
                ((TextView) v.findViewById(R.id.tv_scenes_state)).setText(goodList.getData().getPurchaseInfo().get(position).getIsStart() == 0 ? "即将开始" : "进行中");


                return v;
            }
        });


        // Builds one ScenesFragment page per purchase-info entry, each with its own activity id
        // and type id. The page title is the session name followed by the type id.
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        for (PurchaseLGoodsListModel.PurchaseInfo purchaseInfo : goodList.getData().getPurchaseInfo()) {
            Bundle bundle = new Bundle();
            bundle.putInt("seckillActivityId", purchaseInfo.getSeckillActivityId());
            bundle.putInt("seckillTypeId", purchaseInfo.getSeckillTypeId());
            pages.add(FragmentPagerItem.of(purchaseInfo.getSeckillActivityName() + purchaseInfo.getSeckillTypeId(), ScenesFragment.class, bundle));
        }

        // ViewPager treats a limit below 1 as 1, so one neighbouring page on each side is still
        // kept alive.
        vp_scenes_content.setOffscreenPageLimit(0);

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        // Clears page listeners left by an earlier call of this method before the tab strip and
        // the listener below are attached again. Without this they would pile up on every reload.
        vp_scenes_content.clearOnPageChangeListeners();
        vp_scenes_content.setAdapter(adapter);

        stl_scenes_tab_content.setViewPager(vp_scenes_content);

        vp_scenes_content.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // The loop length comes from the goods list stored in the presenter's model, not
                // from goodList, and there is one tab per entry. Example with three sessions:
                // selecting position 2 sets tab 2 to 18sp and tabs 0 and 1 to 14sp, matching how
                // createTabView styles the first tab.
                for (int i = 0; i < presenter.getPModelImpl().getGoodList().getData().getPurchaseInfo().size(); i++) {

                    if (i == position)
                    {
                        ((TextView) (stl_scenes_tab_content.getTabAt(position).findViewById(R.id.tv_scenes_time))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
                    } else {
                        ((TextView) (stl_scenes_tab_content.getTabAt(i).findViewById(R.id.tv_scenes_time))).setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);

                    }
                }
                // Stored so the selection can be restored after the next reload.
                currPageIndex = position;

                // Tracking is sent only when the ZhugeUtils singleton exists. The event records
                // the type name, the session name and the same state label shown on the tab.
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("切换场次_抢购专题页",
                            Arrays.asList("抢购类型", "场次名称", "场次状态"),
                            Arrays.asList(goodList.getData().getSeckillTypeName(),
                                    goodList.getData().getPurchaseInfo().get(position).getSeckillActivityName(),
                                    goodList.getData().getPurchaseInfo().get(position).getIsStart() == 0 ? "即将开始" : "进行中")
                    );
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        GlideHelper.loadmainImgCorner(getBaseAct(), goodList.getData().getMobileImage(), im_scenes_logo, 4);
        // A new adapter already starts at page 0, so only a later page needs setCurrentItem. If
        // the reloaded list is shorter, ViewPager clamps the index to the last page.
        if (currPageIndex > 0) {
            vp_scenes_content.setCurrentItem(currPageIndex);
        }
    }

    @Override
    public void showPurchaseGoodsInfo(PurchaseGoodsListModel.DataBean dataBean) {

    }

    @Override
    public Context getViewSelf() {
        // Returns the host activity, not the fragment's own context.
        return getBaseAct();
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onClick(View view) {
        // Back goes through the activity's normal back handling. The menu button opens the pop-up
        // directly below itself with no offset.
        if (view.getId() == R.id.iv_back) {
            getBaseAct().onBackPressed();
        } else if (view.getId() == R.id.im_scenes_menu) {
            mCustomPopWindow.showAsDropDown(im_scenes_menu, 0, 0);
        }
    }

    @Override
    public void setAdapter(RecyclerView.Adapter val) {

    }

    @Override
    public void onRemindMeSuccess() {

    }

    @Override
    public void onAddToCartSuccess() {

    }

    @Override
    public void showInfoDialog(String title, String constent, String yestext, String notext, BaseActivity.DialogInfoClick dialogInfoClick, boolean isShowInCenter) {
        // Dialog requests are passed unchanged to the host PromotionActivity, just as showDialog
        // and delDialog are.
        getBaseAct().showInfoDialog(title, constent, yestext, notext, dialogInfoClick, isShowInCenter);
    }
}
