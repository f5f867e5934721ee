/*
 * Hosts a flash-sale topic page with a title taken from the arguments, a back button, a drop-down
 * menu that routes to other parts of the app, and a ViewPager of ThematicFragment pages.
 * initPresenter, and each later moment the fragment becomes visible, request scene data for
 * seckillTypeId; showGoodListData then rebuilds the pager, using the two tabs only when both
 * started and not-started purchases exist. showThematicGoods overlays a ThematicGoodsFragment in a
 * child container on the back stack, and onThematicGoodsFinish hides that container and requests
 * the data again. currentSelected carries the last clicked tab across these rebuilds.
 */
package com.melralia.onehourdelivery.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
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
import com.ogaclejapan.smarttablayout.SmartTabLayout;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItem;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItems;

import java.util.Arrays;
import java.util.List;

public class ThematicContentFragment extends BaseFragment<PromotionActivity> implements View.OnClickListener, PromotionContract.View {
    private static final String ARG_SECKILL_TYPE_ID = "seckillTypeId";
    private static final String ARG_SECKILL_TYPE_NAME = "seckillTypeName";

    /**
     * The tab labels read "ongoing" and "flash-sale preview". showGoodListData pairs index 0 with
     * isStart 1 and index 1 with isStart 0, and createTabView indexes this array by page position.
     */
    private static final String[] tabs = {"正在进行", "秒杀预告"};
    private TextView tv_title;
    private ImageButton iv_back, im_thematic_menu;
    private ViewPager vp_thematic_content;
    private SmartTabLayout stl_thematic_tab_content;
    private int seckillTypeId;
    private PromotionPresenter presenter;
    private View fl_fragment_content;
    /**
     * -1 means no tab is to be restored: either none was clicked yet, or the pager was last built
     * as a single page.
     */
    private int currentSelected = -1;
    private CustomPopWindow mCustomPopWindow;

    public static ThematicContentFragment newInstance() {
        return new ThematicContentFragment();
    }

    @Override
    protected void initData(Bundle pBundle) {
        super.initData(pBundle);
        // The title argument is read separately, in initView.
        seckillTypeId = getArguments().getInt(ARG_SECKILL_TYPE_ID);
    }


    @Override
    protected void initPresenter() {
        presenter = new PromotionPresenter(this);
        presenter.startLoadScenesData(seckillTypeId);
    }

    @Override
    protected int setContentLayout() {
        return R.layout.fragment_thematic_content;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before initPresenter, so the reload runs only once the presenter
        // exists.
        if (isVisibleToUser && presenter != null) {
            presenter.startLoadScenesData(seckillTypeId);
        }
    }

    public void refreshCurrPage() {

    }

    @Override
    protected void initListener() {
        iv_back.setOnClickListener(this);
        im_thematic_menu.setOnClickListener(this);
    }


    @Override
    protected void initView(View pParentView) {
        tv_title = pParentView.findViewById(R.id.tv_title);
        iv_back = pParentView.findViewById(R.id.iv_back);
        im_thematic_menu = pParentView.findViewById(R.id.im_thematic_menu);
        stl_thematic_tab_content = pParentView.findViewById(R.id.stl_thematic_tab_content);
        vp_thematic_content = pParentView.findViewById(R.id.vp_thematic_content);
        fl_fragment_content = pParentView.findViewById(R.id.fl_fragment_content);
        tv_title.setText(getArguments().getString(ARG_SECKILL_TYPE_NAME));
        // Each tab is inflated from item_thematic_tab_text and labelled from tabs by position; it
        // is used only in the two-page layout, where the tab strip is attached to the pager.
        stl_thematic_tab_content.setCustomTabView(new SmartTabLayout.TabProvider() {
            @Override
            public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
                View view;
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_thematic_tab_text, container, false);
                ((TextView) view.findViewById(R.id.tv_thematic_tab)).setText(tabs[position]);
                return view;
            }
        });

        //处理popWindow
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.searh_pop_menu, null);
        // handleLogic wires listeners before the window below exists; they read mCustomPopWindow
        // only on click, after the assignment has run.
        handleLogic(contentView);
        mCustomPopWindow = new CustomPopWindow.PopupWindowBuilder(getContext())
                .setView(contentView)
                .create();
        stl_thematic_tab_content.setOnTabClickListener(new SmartTabLayout.OnTabClickListener() {
            @Override
            public void onTabClicked(int position) {
                // Remembered so showGoodListData can reselect this tab after the pager is rebuilt.
                currentSelected = position;
                // Tracking is skipped when getInstance() returns null; the event name embeds the
                // tab label and sends the current title as the purchase-type property.
                if (ZhugeUtils.getInstance() != null) {
                    ZhugeUtils.getInstance().eventTrack("查看【" + tabs[position] + "】专场_抢购专题页", Arrays.asList("抢购类型"), Arrays.asList(tv_title.getText().toString()));
                }
            }
        });
    }

    private void handleLogic(View contentView) {
        // One shared listener serves all four menu entries and branches on the clicked view's id.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the menu before navigating away.
                if (mCustomPopWindow != null) {
                    mCustomPopWindow.dissmiss();
                }
                int Id = v.getId();
                if (Id == R.id.tv_to_main) {
                    // The home, cart and profile entries all open the same homepage route and
                    // differ only in the "type" extra (1, 4 or 5).
                    startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 1));
                } else if (Id == R.id.tv_to_car) {
                    startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 4));

                } else if (Id == R.id.tv_to_my) {
                    startActivity(((Intent) Router.invoke(getBaseAct(), "melralia://jzt.jump.com/homepageVC")).putExtra("type", 5));

                } else if (Id == R.id.tv_to_message) {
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
    public PromotionActivity getBaseAct() {
        return (PromotionActivity) getActivity();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            getBaseAct().onBackPressed();
        } else if (v.getId() == R.id.im_thematic_menu) {
            // Opens the menu directly below the menu button with no offset.
            mCustomPopWindow.showAsDropDown(im_thematic_menu, 0, 0);
        }
    }

    /**
     * Shows a ThematicGoodsFragment over the pager, passing the activity id, the name, and this
     * page's seckillTypeId.
     */
    public void showThematicGoods(int seckillActivityId, String seckillTypeName) {
        FragmentTransaction ft2 = getChildFragmentManager().beginTransaction();
        ThematicGoodsFragment thematicGoodsFragment = new ThematicGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("seckillActivityId", seckillActivityId);
        bundle.putString("seckillTypeName", seckillTypeName);
        bundle.putInt("seckillTypeId", seckillTypeId);
        thematicGoodsFragment.setArguments(bundle);
        ft2.replace(R.id.fl_fragment_content, thematicGoodsFragment);
        // Because the transaction is on the child back stack, Back pops the overlay first; the
        // container is made visible only after commit is queued.
        ft2.addToBackStack(null);
        ft2.commit();
        fl_fragment_content.setVisibility(View.VISIBLE);
    }

    public void onThematicGoodsFinish() {
        fl_fragment_content.setVisibility(View.GONE);
        // Hides the overlay and requests the scene data again so the pager is rebuilt.
        presenter.startLoadScenesData(seckillTypeId);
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

    @Override
    public void showGoodListData(PurchaseLGoodsListModel goodList) {
        // Dismisses the loading dialog before the pages are rebuilt.
        delDialog();
        int isStartIng = 0, isNotStartEdIng = 0;
        // Any isStart other than 1 counts as not started.
        for (PurchaseLGoodsListModel.PurchaseInfo data : goodList.getData().getPurchaseInfo()) {
            if (data.getIsStart() == 1) {
                isStartIng++;
            } else {
                isNotStartEdIng++;
            }
        }
        FragmentPagerItems pages = new FragmentPagerItems(getContext());
        // If only one kind exists, a single untitled page is built and the tab strip is hidden.
        // With 3 started and 0 not started, the page gets isStart 1; with 0 and 2 it gets 0. An
        // empty list (0 and 0) also gets isStart 1.
        if (isStartIng <= 0 || isNotStartEdIng <= 0) {
            currentSelected = -1;
            stl_thematic_tab_content.setVisibility(View.GONE);
            Bundle bundle = new Bundle();
            bundle.putInt("isStart", isNotStartEdIng == 0 ? 1 : 0);
            bundle.putInt("seckillTypeId", seckillTypeId);
            pages.add(FragmentPagerItem.of("", ThematicFragment.class, bundle));
            vp_thematic_content.setAdapter(new FragmentPagerItemAdapter(getChildFragmentManager(), pages));
            return;
        }
        stl_thematic_tab_content.setVisibility(View.VISIBLE);
        for (int i = 0; i < tabs.length; i++) {
            Bundle bundle = new Bundle();
            if (i == 0) {
                bundle.putInt("isStart", 1);
            } else {
                bundle.putInt("isStart", 0);
            }
            bundle.putInt("seckillTypeId", seckillTypeId);
            pages.add(FragmentPagerItem.of("", ThematicFragment.class, bundle));
        }
        // ViewPager raises a limit below 1 to 1, so one neighbouring page is still kept alive.
        vp_thematic_content.setOffscreenPageLimit(0);
        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(getChildFragmentManager(), pages);
        vp_thematic_content.setAdapter(adapter);
        // Attaches the tabs only after the adapter is set, because the strip builds its tabs from
        // the pager's adapter.
        stl_thematic_tab_content.setViewPager(vp_thematic_content);
        // Restores the tab the user last clicked, if any.
        if (currentSelected != -1) {
            vp_thematic_content.setCurrentItem(currentSelected);
        }
    }

    @Override
    public void showPurchaseGoodsInfo(PurchaseGoodsListModel.DataBean dataBeans) {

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

    @Override
    public void showInfoDialog(String pTitle, String pContent, String pLeftContent, String pRightContent, BaseActivity.DialogInfoClick pDialogInfoClick, boolean pIsShowInCenter) {

    }

    @Override
    public Context getViewSelf() {
        return null;
    }

    @Override
    public void onRelease() {

    }
}
