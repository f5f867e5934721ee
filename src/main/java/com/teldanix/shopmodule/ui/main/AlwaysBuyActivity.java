/*
 * Shows the current user's frequently bought goods as a paged list inside a hosted
 * GoodsListFragment. The fragment asks for a page through its callback, which stores the page
 * number and calls setDataToView. setDataToView requests that page (20 items) on an IO thread and
 * hands the result back to the fragment on the main thread. The lifecycle overrides wrap each
 * super call with NBS instrumentation calls.
 */
package com.teldanix.shopmodule.ui.main;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.shopmodule.R;
import com.teldanix.shopmodule.base.BaseShopActivity;
import com.teldanix.shopmodule.http.ApiFactory;
import com.teldanix.shopmodule.model.BaseModel;
import com.teldanix.shopmodule.model.GoodsModel;
import com.teldanix.shopmodule.ui.search.GoodsListFragment;
import com.jk.libbase.utils.AppConfig;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;

public class AlwaysBuyActivity extends BaseShopActivity {

    public NBSTraceUnit _nbs_trace;

    private String barCode;

    /**
     * Pages start at 1, and page 1 is the only page that shows a loading dialog.
     */
    private int currpage = 1;
    private GoodsListFragment goodsListFragment;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initView() {
        barCode = getIntent().getStringExtra("barCode");
        // Only the fragment decides which page to load: each load-more or refresh arrives here as
        // a page number.
        goodsListFragment = new GoodsListFragment(new GoodsListFragment.Callback() {
            @Override
            public void getList(int page) {
                currpage = page;
                setDataToView();
            }
        },"抱歉，没有找到您想要的商品～\n您也可以联系药师咨询", "联系药师", 2);
        goodsListFragment.setFromPage("常购药品页");
        // The fragment is placed into the R.id.ll_view container of the content layout.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.ll_view, goodsListFragment);
        transaction.commit();
    }

    @Override
    public int getHeaderTitle() {
        return R.string.title_always_buy;
    }

    @Override
    public boolean isNeedHeader() {
        return true;
    }
    @Override
    public boolean isShowLine() {
        return true;
    }
    @Override
    public void setDataToView() {
        // Later pages load without the blocking dialog, but dismissDialog still runs on every
        // success and error.
        if (currpage==1){
            showLoadingDialog(getBaseAct());
        }
        // The page is copied at request time, so a later callback that changes currpage before
        // this response arrives cannot mislabel the result.
        final int requestedPage = currpage;
        // The key and value lists pair up by position; for page 3 the query is userId=uid,
        // page="3", size="20".
        ApiFactory.MAIN_API_SERVICE.getAlwaysBuyList(ApiFactory.getPublicMap(
                Arrays.asList("userId","page","size"), Arrays.asList(AppConfig.getInstance().getHysUid(),currpage+"","20")))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<BaseModel<GoodsModel>>() {
                    @Override
                    public void onSuccess(BaseModel<GoodsModel> model) {
                        super.onSuccess(model);
                        dismissDialog();
                        // The fragment gets the items, the server's total page count and the page
                        // this request asked for, so it can tell whether more pages remain.
                        goodsListFragment.onSuccess(model.pageData,model.pageInfo.totalPage,requestedPage);
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dismissDialog();
                        // On failure the fragment is told to show its error state; no page number
                        // is passed.
                        goodsListFragment.onError();
                    }
                });
    }

    /**
     * Returns this activity with its concrete type; it is used as the context for the loading
     * dialog.
     */
    public AlwaysBuyActivity getBaseAct() {
        return this;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate so the base class's setup falls inside the traced
        // span.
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
        // The begin and end calls bracket super so the time spent in the base class is measured.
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
