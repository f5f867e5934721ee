/*
 * Search screen where typing a city prefix queries the server and lists the matching areas, and
 * tapping one hands it back to the caller as a CityData extra under "city_data" with result code
 * SearchCityActivity.SEARCH_CODE. Each text change clears the previous request in the shared
 * CompositeDisposable before a new one starts, so only the newest prefix's response updates the
 * list. Empty text needs no request: it hides the list, the no-result label and the clear button.
 * Cancel finishes with no result, and the disposables are cleared again in onDestroy.
 */
package com.garneno.kingpharmacist.ui.activity.inspection;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.teldanix.lib.http.HttpResponse;
import com.jk.libbase.ui.activity.HealthBaseActivity;
import com.jk.libbase.utils.StatusBarUtil;
import com.jk.libbase.utils.ToastUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiClient;
import com.garneno.kingpharmacist.common.http.server.BasicApiService;
import com.garneno.kingpharmacist.models.CityData;
import com.garneno.kingpharmacist.models.CitySearchListBean;
import com.garneno.kingpharmacist.ui.activity.inspection.adapter.CitySearchListAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CitySearchListActivity extends HealthBaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    private ImageView searchImg;
    private TextView noTv;
    private EditText editText;
    private CitySearchListAdapter citySearchListAdapter;
    private RecyclerView recycler;
    private ImageView imageClear;
    /**
     * Holds at most the in-flight search subscription, since it is cleared before each new query
     * and on destroy; clear disposes what it held, so cancelled responses never reach the views.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_city_search_list;
    }

    @Override
    public int getHeaderTitle() {
        return -1;
    }

    @Override
    public boolean isNeedHeader() {
        return false;
    }

    @Override
    public void setDataToView() {

    }

    @Override
    public void initView() {
        StatusBarUtil.setStatusBarColor(this, R.color.c_FFF2F2F2);
        // Must run first: initRecycle and initEdiNet dereference the view fields that initViewId
        // assigns.
        initViewId();
        initRecycle();
        initEdiNet();
    }

    /**
     * 监听键盘及edittext的动作
     */

    private void initEdiNet() {
        // The keyboard is shown and the field focused so the user can type as soon as the screen
        // opens.
        KeyboardUtils.showSoftInput();
        editText.requestFocus();
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文本变化之前
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本变化过程中
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Cancels the request for the previous text so a slower, older response cannot
                // overwrite results for the current text.
                disposables.clear();
                // Empty text resets the screen to its idle state and restores the idle search icon
                // instead of querying.
                if (editText.getText() == null || editText.getText().toString().equals("")) {
                    recycler.setVisibility(View.GONE);
                    noTv.setVisibility(View.GONE);
                    imageClear.setVisibility(View.GONE);
                    searchImg.setImageResource(R.mipmap.icon_search_city_search);
                } else {
                    // Any non-empty text triggers a query, even a single character; each keystroke
                    // replaces the previous request.
                    initNet(s.toString());
                    imageClear.setVisibility(View.VISIBLE);
                    searchImg.setImageResource(R.mipmap.icon_search_city);

                }
            }
        });
    }

    private void initRecycle() {
        citySearchListAdapter = new CitySearchListAdapter(null);
        citySearchListAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the clicked bean straight from the adapter's data, guarded so an empty
                // list does nothing.
                List<CitySearchListBean> data = (List<CitySearchListBean>) adapter.getData();
                if (null != data && data.size() > 0) {
                    CitySearchListBean cityBean = data.get(position);
                    Intent intent = new Intent();
                    // The name and gdAreaCode are passed to the constructor and set again through
                    // the setters, so both paths hold the same values.
                    CityData cityData = new CityData(cityBean.getAreaName(), cityBean.getGdAreaCode());
                    cityData.setCityName(cityBean.getAreaName());
                    cityData.setCityId(cityBean.getGdAreaCode());
                    intent.putExtra("city_data", cityData);
                    // Uses SEARCH_CODE as the result code rather than RESULT_OK;
                    // SearchCityActivity checks only the request code and the extra, so either
                    // works there.
                    CitySearchListActivity.this.setResult(SearchCityActivity.SEARCH_CODE, intent);
                    finish();
                }
            }
        });
        recycler.setAdapter(citySearchListAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

    }

    /**
     * Runs the prefix query on the io scheduler and delivers results on the main thread;
     * doOnSubscribe registers the subscription so the next text change or onDestroy can dispose
     * it.
     */
    private void initNet(String s) {
        ApiClient.getInstance().getApiService(BasicApiService.class)
                .queryCityByPrefix(s)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        disposables.add(disposable);
                    }
                })
                .subscribe(new HttpResponse<List<CitySearchListBean>>() {
                    @Override
                    public void onSuccess(List<CitySearchListBean> data) {
                        dismissDialog();
                        // A non-empty response replaces the adapter contents and shows the list;
                        // an empty one hides the list and shows the no-result label.
                        if (data.size() > 0) {
                            recycler.setVisibility(View.VISIBLE);
                            citySearchListAdapter.setList(data);
                            noTv.setVisibility(View.GONE);
                        } else {
                            recycler.setVisibility(View.GONE);
                            noTv.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        dismissDialog();
                        recycler.setVisibility(View.GONE);
                        noTv.setVisibility(View.VISIBLE);
                        ToastUtil.showToast(CitySearchListActivity.this, msg);
                    }
                });
    }

    /**
     * Finds the views (some ids come from the com.jk.personal module's R) and routes cancel and
     * clear taps to onClick.
     */
    private void initViewId() {
        editText = findViewById(R.id.edit_search);
        TextView cancel = findViewById(R.id.text_cancel);
        imageClear = findViewById(com.jk.personal.R.id.image_clear);
        recycler = findViewById(com.jk.personal.R.id.recycler);
        noTv = findViewById(R.id.no_tv);
        searchImg = findViewById(R.id.search_img);
        cancel.setOnClickListener(this);
        imageClear.setOnClickListener(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Tracing starts before super.onCreate and ends after it, so the instrumentation brackets
        // the base-class setup; the other lifecycle overrides follow the same begin/super/end
        // order.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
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

    @Override
    public void onDestroy() {
        // Disposes any pending search so its callbacks cannot touch views after the activity is
        // destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Cancel finishes without setting a result. Clear empties the field, which fires
        // afterTextChanged and so resets the list, labels and icons.
        switch (v.getId()) {
            case R.id.text_cancel:
                finish();
                break;
            case com.jk.personal.R.id.image_clear:
                editText.setText("");
                break;
            default:
                break;
        }
        // Click tracking runs after the click has been handled, for every view id including the
        // default case.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }
}
