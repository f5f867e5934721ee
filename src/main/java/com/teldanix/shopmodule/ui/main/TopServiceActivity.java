/*
 * Shows a paged list of top-service goods inside a GoodsListFragment and fetches each page from
 * the network. initView reads a barCode extra and adds the fragment, whose callback stores the
 * wanted page in currpage and then calls setDataToView. That method requests 20 items per page on
 * an IO thread and hands the result or the error back to the fragment on the main thread. The
 * lifecycle overrides wrap the base calls with NBS tracing hooks.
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

public class TopServiceActivity extends BaseShopActivity {
    /**
     * Starts at 1 and is overwritten by the fragment callback before each load; page 1 is the only
     * page that shows the loading dialog.
     */
    private int currpage = 1;
    private String barCode;
    private GoodsListFragment goodsListFragment;

    @Override
    public int getHeaderTitle() {
        return R.string.title_top_service;
    }

    @Override
    public boolean isNeedHeader() {
        return true;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_result;
    }


    @Override
    public void initView() {
        barCode = getIntent().getStringExtra("barCode");
        goodsListFragment = new GoodsListFragment(new GoodsListFragment.Callback() {
            @Override
            public void getList(int page) {
                // setDataToView takes no parameter and reads this field, so it must be set before
                // the call.
                currpage = page ;
                setDataToView();
            }
        },"抱歉，没有找到您想要的商品～\n您也可以联系药师咨询","联系药师",2);
        goodsListFragment.setFromPage("精选服务页");

        // The fragment goes into the R.id.ll_view container of activity_scan_result.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.ll_view,goodsListFragment);
        fragmentTransaction.commit();

    }



    @Override
    public void setDataToView() {
        // Later pages load without a blocking dialog; success and error both dismiss it.
        if (currpage == 1) showLoadingDialog(getBaseAct());
        // Keeps the page this request asked for, so a later callback that changes currpage before
        // the reply arrives does not change what is reported. For example, page 2 is requested,
        // then page 3 is requested before the reply: this response still reports page 2.
        final int requestedPage = currpage;
        // Keys and values are listed in matching order: userId gets the stored uid, page gets
        // currpage as text, and size gets "20".
        ApiFactory.MAIN_API_SERVICE.getTopServiceList(ApiFactory.getPublicMap(Arrays.asList(new String[]{"userId", "page", "size"}),
                Arrays.asList(new String[]{AppConfig.getInstance().getHysUid(), ""+currpage, "20"})))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<BaseModel<GoodsModel>>() {
                    @Override
                    public void onSuccess(BaseModel<GoodsModel> t) {
                        super.onSuccess(t);
                        dismissDialog();
                        // The page this request asked for is passed with totalPage so the fragment
                        // can place the results.
                        goodsListFragment.onSuccess(t.pageData,t.pageInfo.totalPage,requestedPage);
                    }

                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        dismissDialog();
                        goodsListFragment.onError();
                    }
                });
    }

    @Override
    public boolean isShowLine() {
        return true;
    }
    /**
     * Returns this activity so the loading dialog gets the activity as its context.
     */
    public TopServiceActivity getBaseAct(){
        return this;
    }



    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the span covers the base
        // class's creation work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported before super.onStop runs, and no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();


    }
}
