/*
 * Runs the inquiry-order screen: it loads the order categories from the order API, shows them in a
 * pull-down category list, and swaps in one order-list fragment per category type. setDataToView
 * fetches the categories on an IO thread and handles the result on the main thread. On success it
 * refills mList, which the category adapter also renders, names the known types, and marks type -1
 * as checked, which sets the title and shows that type's fragment. Taps on the title either retry
 * the load (while mList is empty) or open and close the category panel. Picking a row moves the
 * check mark, retitles the page and switches fragments through onTabSelected, which needs mManager
 * from initView.
 */
package com.garneno.kingpharmacist.ui.activity.order;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teldanix.lib.http.HttpResponse;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.ToastUtil;
import com.jk.personal.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.models.InquiryOrderListCategory;
import com.garneno.kingpharmacist.models.InquiryOrderListHead;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 问诊订单列表
 */
public class InquiryOrderListActivity extends HealthBaseActivity implements OnItemClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(7433)
    TextView mTitleView;
    @BindView(6689)
    RecyclerView mRecyclerView;
    @BindView(5915)
    LinearLayout mCategoryView;
    @BindView(5514)
    ImageView mEmptyImageView;
    @BindView(7295)
    TextView mEmptyTextView;
    @BindView(5928)
    LinearLayout mEmptyParentView;

    /**
     * mList is handed to the category adapter in initView and is only cleared and refilled in
     * place, so notifyDataSetChanged is enough to redraw it.
     */
    InquiryOrderListCategoryAdapter mAdapter;
    List<InquiryOrderListCategory> mList = new ArrayList<>();
    FragmentManager mManager;
    /**
     * There is one fragment per order type (-1, 1, 10), each null until its type is first
     * selected. After that it is kept and only hidden or shown.
     */
    Fragment 
            mAllFragment,//全部问诊
            mImageTextFragment,//图文问诊
            mQuickFragment;//快速问诊

    @Override
    public int getContentLayoutId() {
        return com.garneno.kingpharmacist.R.layout.activity_inquiry_order_list;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public void initView() {
        mManager = getSupportFragmentManager();

        // Switches the category list to a vertical linear layout. Item clicks come back to
        // onItemClick in this activity.
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new InquiryOrderListCategoryAdapter(mList);
        mAdapter.setOnItemClickListener(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void setDataToView() {
        // The loading dialog is dismissed in both callbacks, but only when the views are still
        // bound.
        showLoadingDialog(this);
        // The -1 argument is the same type value that the loop below treats as the all-inquiries
        // category.
        ApiFactory.ORDER_API_SERVICE
                .listHead(-1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<InquiryOrderListHead>() {
                    @Override
                    public void onSuccess(InquiryOrderListHead data) {
                        super.onSuccess(data);
                        // A null title view means the bound views are gone, so a late response
                        // returns before touching any view.
                        if (mTitleView == null) return;

                        dismissDialog();
                        if (data.orderTypeInfoList == null
                                || data.orderTypeInfoList.size() == 0) {
                            // An empty category list shows the no-orders picture and leaves mList
                            // as it was. After a first load mList stays empty, so a title tap
                            // retries.
                            showEmptyView(false);
                            return;
                        }

                        mEmptyParentView.setVisibility(View.GONE);
                        mList.clear();
                        mList.addAll(data.orderTypeInfoList);
                        // Each category is named from its orderType. For type -1 the title also
                        // shows its count: with orderNum 12 it reads "全部问诊 (12)". That type's
                        // fragment is then created, or shown if it already exists from an earlier
                        // load.
                        for (InquiryOrderListCategory item : mList) {
                            if (item.orderType == -1) {
                                item.name = "全部问诊";
                                item.checked = true;
                                mTitleView.setText(MessageFormat.format("{0} ({1})"
                                        , item.name
                                        , item.orderNum
                                ));
                                onTabSelected(item.orderType);
                            }
                            if (item.orderType == 1) {
                                item.name = "图文问诊";
                            }
                            if (item.orderType == 10) {
                                item.name = "快速问诊";
                            }
                        }
                        // The adapter is refreshed only after the names and checked flag are set,
                        // so the rows show the final labels.
                        mAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errTip) {
                        super.onError(errTip);
                        if (mTitleView == null) return;

                        dismissDialog();
                        ToastUtil.showCenterText(errTip);
                        // On failure the network-error picture is shown. Tapping it calls
                        // setDataToView again through onClick.
                        showEmptyView(true);
                    }
                });
    }

    /**
     * These are the four clickable views routed here; each is told apart by its id below.
     */
    @OnClick({4821
            , 7433
            , 8409
            , 5928
    })
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (v.getId() == R.id.image_back) {
            finish();
        } else if (v.getId() == R.id.text_title) {
            // mList is empty only when nothing has loaded, so the title acts as a retry. Otherwise
            // it toggles the category panel between GONE and VISIBLE.
            if (mList.size() == 0//获值失败，点击标题重试
            ) {
                setDataToView();
            } else if (mCategoryView.getVisibility() == View.GONE) {
                mCategoryView.setVisibility(View.VISIBLE);
            } else if (mCategoryView.getVisibility() == View.VISIBLE) {
                mCategoryView.setVisibility(View.GONE);
            }
        } else if (v.getId() == com.garneno.kingpharmacist.R.id.view_placeholder) {
            if (mCategoryView.getVisibility() == View.VISIBLE) {
                mCategoryView.setVisibility(View.GONE);
            }
        } else if (v.getId() == com.garneno.kingpharmacist.R.id.linear_empty_parent) {
            setDataToView();
        }
        // The analytics calls wrap every click, whichever branch ran.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // This keeps a single selection: every check is cleared first, then the tapped row is
        // checked.
        for (InquiryOrderListCategory item : mList) {
            item.checked = false;
        }
        InquiryOrderListCategory category = mList.get(position);
        category.checked = true;
        mTitleView.setText(MessageFormat.format("{0} ({1})"
                , category.name
                , category.orderNum
        ));
        onTabSelected(category.orderType);

        mAdapter.notifyDataSetChanged();
        // After a pick the panel is closed, so the chosen list is visible under the new title.
        if (mCategoryView.getVisibility() == View.VISIBLE) {
            mCategoryView.setVisibility(View.GONE);
        }
    }

    /**
     * isNoNet chooses the picture and message: true gives the network-error retry prompt, and
     * false gives the no-orders message.
     */
    private void showEmptyView(boolean isNoNet) {
        mEmptyParentView.setVisibility(View.VISIBLE);
        mEmptyImageView.setImageResource(isNoNet ? com.garneno.kingpharmacist.R.drawable.ic_empty_net
                : com.garneno.kingpharmacist.R.drawable.ic_empty_order);
        mEmptyTextView.setText(isNoNet ? "网络异常，点击屏幕重试" : "没有相关订单，望健康常伴你");
    }

    /**
     * Every existing fragment is hidden first, then the one for orderType is added on first use or
     * shown again. An orderType other than -1, 1 or 10 leaves them all hidden. The tag is the type
     * as text, for example "10".
     */
    public void onTabSelected(int orderType) {
        FragmentTransaction transaction = mManager.beginTransaction();
        hideFragment(transaction);

        switch (orderType) {
            case -1:
                if (mAllFragment == null) {
                    mAllFragment = InquiryOrderListFragment.newInstance(orderType);
                    transaction.add(com.garneno.kingpharmacist.R.id.frame, mAllFragment, String.valueOf(orderType));
                } else {
                    transaction.show(mAllFragment);

                }
                break;
            case 1:
                if (mImageTextFragment == null) {
                    mImageTextFragment = InquiryOrderListFragment.newInstance(orderType);
                    transaction.add(com.garneno.kingpharmacist.R.id.frame, mImageTextFragment, String.valueOf(orderType));
                } else {
                    transaction.show(mImageTextFragment);
                }
                break;
            case 10:
                if (mQuickFragment == null) {
                    mQuickFragment = InquiryOrderListFragment.newInstance(orderType);
                    transaction.add(com.garneno.kingpharmacist.R.id.frame, mQuickFragment, String.valueOf(orderType));
                } else {
                    transaction.show(mQuickFragment);
                }
                break;
        }
        // commitAllowingStateLoss lets this run even after the activity has saved its state, for
        // example when a response lands while the screen is in the background. In that case the
        // change may be missing from the saved state.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Only fragments that already exist are hidden; null ones are skipped.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (mAllFragment != null) transaction.hide(mAllFragment);
        if (mImageTextFragment != null) transaction.hide(mImageTextFragment);
        if (mQuickFragment != null) transaction.hide(mQuickFragment);
    }

    /**
     * The lifecycle overrides below only wrap the superclass calls with performance-monitoring
     * start and end hooks.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
