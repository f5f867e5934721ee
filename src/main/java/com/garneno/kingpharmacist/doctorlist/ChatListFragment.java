/*
 * Shows a list of either pharmacists (type 0) or doctors (any other type) and starts a
 * consultation when a row asks for it. newInstance stores the type in the arguments and initData
 * reads it back. initView finds the views, and initPresenter builds a ChatChoosePresenter with the
 * model that matches the type and starts loading. The presenter then calls back through
 * setAdapterData, toChatting and toLogin. initPresenter passes chat_list_tips into the presenter,
 * so it needs initView and initData to have run first; otherwise the presenter gets null and type
 * 0.
 */
package com.garneno.kingpharmacist.doctorlist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.garneno.basemodule.BaseActivity;
import com.garneno.basemodule.BaseFragment;
import com.garneno.basemodule.BaseImpl;
import com.garneno.basemodule.LoginOnResult;
import com.garneno.basemodule.customerservice.HlyjManager;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.qiyu.QiyuUserInputActivity;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.tracker.TrackerParamsBean;
import com.garneno.support.tracker.TrackerUtils;
import android.widget.Toast;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.DefaultLayout;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;

/**
 * 描述： 咨询列表，分药师、医生
 */

public class ChatListFragment extends BaseFragment<BaseActivity> implements
    ChatChooseContract.View , VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener {
  /**
   * Built in initPresenter and handed to each adapter, which reads every row's data through it.
   */
  private ChatChoosePresenter iChoosePresenter;
  /**
   * 0 selects the pharmacist model, adapter and H5 consult path; every other value selects the
   * doctor ones.
   */
  private int type=0;
  /**
   * Created on the first load that has data; later loads only call notifyDataSetChanged on it.
   */
  private RecyclerView.Adapter adapter;
  private VerticalSwipeRefreshLayout chat_list_refresh;//下拉刷新
  private RecyclerView chat_list;//医生、药师列表
  private DefaultLayout chat_list_tips;

  /**
   * Keeping the type in the arguments bundle lets the framework restore it when it recreates the
   * fragment.
   */
  public static ChatListFragment newInstance(int type) {
    Bundle args = new Bundle();
    args.putInt("type", type);
    ChatListFragment fragment = new ChatListFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void initData(Bundle bundle) {
    super.initData(bundle);
    // A fragment made without newInstance has no arguments, so getArguments() returns null here.
    type = getArguments().getInt("type");
  }

  @Override
  protected void initPresenter() {
    if (type == 0) {
      iChoosePresenter = new ChatChoosePresenter<>(chat_list_tips, this, type,
          new ChatChoosePharmacistModelImpl());
    } else {
      iChoosePresenter = new ChatChoosePresenter<>(chat_list_tips, this, type,
          new ChatChooseDoctorModelImpl());
    }
    // onRefresh and the retry click call this same method to reload.
    iChoosePresenter.startToLoadData();

  }

  @Override
  protected int setContentLayout() {
    return R.layout.fragment_chat_list_layout;
  }

  @Override
  protected void initListener() {
    chat_list_refresh.setVerticalOnPullRefreshListener(this);
  }

  @Override
  protected void initView(View pParentView) {
    chat_list_refresh = (VerticalSwipeRefreshLayout) pParentView.findViewById(R.id.chat_list_refresh);
    chat_list = (RecyclerView) pParentView.findViewById(R.id.chat_list);
    LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
    chat_list.setLayoutManager(layoutManager);
    chat_list_tips = (DefaultLayout) pParentView.findViewById(R.id.chat_list_tips);
  }

  @Override
  public BaseActivity getBaseAct() {
    return (BaseActivity) getActivity();
  }

  @Override
  public Context getViewSelf() {
    return getContext();
  }

  @Override
  public void onRelease() {
  }

  @Override
  public void setAdapterData(boolean hasData, boolean init) {
    // The tips view is hidden first and is shown again only when the first load comes back empty.
    chat_list_tips.setVisibility(View.GONE);
    if (hasData) {
      // The first load with data attaches a new adapter; a later load reuses the existing one.
      if (init) {
        if (type == 0) {
          adapter = new ChatPharmacistAdapter(getContext(), iChoosePresenter);
        } else {
          adapter = new ChatDoctorAdapter(getContext(), iChoosePresenter);
        }
        chat_list.setAdapter(adapter);
      } else {
        adapter.notifyDataSetChanged();
      }
    } else {
      // A later load that comes back empty leaves the current list unchanged.
      if (init) {
        // no data on first load: show the tips view, click to retry
        chat_list_tips.setVisibility(View.VISIBLE);
        // The handler removes itself after one tap, so repeated taps while loading do not start
        // more loads.
        chat_list_tips.setClick(new DefaultLayout.defaultClick() {
          @Override
          public void click(int id) {
            iChoosePresenter.startToLoadData();
            chat_list_tips.setType(DefaultLayout.LOADING);
            chat_list_tips.setClick(null);
          }
        });
        chat_list_tips.setType(DefaultLayout.NET_ERROR);
      }
    }
    // Every branch ends here, so the pull-to-refresh spinner always stops.
    chat_list_refresh.setRefreshing(false);
  }

  @Override
  public void toChatting(int pos, String id, String dcImg, String dcName, boolean flag) {
    // pharmacist opens the Hlyj H5 page, otherwise login first and open QiyuUserInputActivity
    if (type == 0) {
      // Tracking is skipped when no tracker instance exists; the position is sent 1-based, so pos
      // 0 becomes "1".
      if (TrackerUtils.getInstance() != null) {
        TrackerUtils.getInstance().setTrackerTP(new TrackerParamsBean.TP("-1", "-1", (pos + 1) + "", "-1",tag));
        TrackerUtils.getInstance().setTrackerTC(new TrackerParamsBean.TC("17", id, "{btn=立即咨询}"));
        TrackerUtils.getInstance().addChatTracker(1);
      }
      HlyjManager.getInstance().toHlyjH5(getContext());
    } else {
      // The doctor path opens QiyuUserInputActivity through the base login helper instead of
      // opening it directly.
      toDoSomethingWithLogin(new LoginOnResult() {
        @Override protected void todo() {
          startActivity(new Intent(getContext(), QiyuUserInputActivity.class));
        }
      });
    }
  }

  /**
   * After the dialog reports success, the account state is checked again; only a real login goes
   * on to track and open the H5 page.
   */
  @Override public void toLogin() {
    BaseImpl.getBaseModule().toDialogLogin(getFragmentManager(), new BaseImpl.loginCallback() {
      @Override public void onSuccess() {
        if (!AccountManager.getInstance().hasLogin()) {
          ToastUtil.showToast("登录失败", Toast.LENGTH_LONG);
        } else {
          if (TrackerUtils.getInstance() != null) {
            TrackerUtils.getInstance().addChatTracker(1);
          }
          HlyjManager.getInstance().toHlyjH5(getContext());
        }
      }
    });
  }

  @Override public void setDcPromise(String promise) {
  }

  @Override public void onRefresh() {
    iChoosePresenter.startToLoadData();
  }

  @Override public void onPullDistance(int distance) {

  }
  /**
   * The null check covers calls made before initView has found the refresh layout.
   */
  public void cancelSwipeRefreshView() {
    if (chat_list_refresh != null) {
      chat_list_refresh.setRefreshing(false);
    }
  }
}
