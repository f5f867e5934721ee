/*
 * Shows a user's blood pressure record. fetchData asks a Retrofit service for the last 30 days of
 * readings and for two web page URLs, and the replies drive the rest of the screen.
 * initHistoryDatas turns the newest reading into three tiles (systolic, diastolic, pulse) in a
 * grid, marks values that KPIUtils reports as abnormal, and passes the readings to the inherited
 * chart code through handleCharList. The chart hooks add red dashed limit lines, shaded bands and
 * per-index colours. The refresh layout and the two web-page buttons belong to the host
 * BloodPressureActivity: initView stores them, and initListener and the fetch callbacks then use
 * those references.
 */
package com.garneno.kingpharmacist.healthcare.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.autonavi.amap.mapcore.Md5Utility;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LegendEntry;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IFillFormatter;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.healthcare.AnalysisH5Result;
import com.garneno.kingpharmacist.healthcare.CommonRecyclerAdapter;
import com.garneno.kingpharmacist.healthcare.CommonRecyclerAdapterHelper;
import com.garneno.kingpharmacist.healthcare.Custom_KPI_Dialog;
import com.garneno.kingpharmacist.healthcare.FoodRecommendResult;
import com.garneno.kingpharmacist.healthcare.KPIAllBean;
import com.garneno.kingpharmacist.healthcare.KPIUtils;
import com.garneno.kingpharmacist.healthcare.OmronService;
import com.garneno.kingpharmacist.healthcare.PressureHistoryData;
import com.garneno.kingpharmacist.healthcare.PressureHistoryListResult;
import com.garneno.kingpharmacist.healthcare.RecordInputDefaultData;
import com.garneno.kingpharmacist.healthcare.activity.BloodPressureActivity;
import com.garneno.support.constants.HealthRecordSubType;
import com.garneno.support.http.HttpUtils;
import com.garneno.support.manager.AccountManager;
import com.garneno.support.router.Router;
import com.garneno.support.utils.AbDensityUtils;
import com.garneno.support.utils.Conv;
import com.garneno.support.utils.MyAnimaionUtil;
import com.garneno.support.utils.ToastUtil;
import com.garneno.widgetmodule.widget.VerticalSwipeRefreshLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.ViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class PressureIndexFragment extends HealthRecordDataFragment<RecordInputDefaultData> {

    /**
     * Tip icon; tapping it opens the dialog built in showPointDialog.
     */
    private View pressure_tips;
    /**
     * Host activity, set by casting getActivity() in initView, so this fragment only works inside
     * a BloodPressureActivity.
     */
    private BloodPressureActivity bloodPressureActivity;
    /**
     * Last value shown in each tile, kept between binds as the start value of the rolling number
     * animation; "--" until the first bind.
     */
    private String oldValueSSY = "--";
    private String oldValueSZY = "--";
    private String oldValueXL = "--";
    TextView tv_time;
    LinearLayout ll_messure_data;
    View ll_celiang_time;
    RecyclerView mRecyclerView;
    private VerticalSwipeRefreshLayout xy_refresh;
    /**
     * Same reference as the last successful response's list: null when the server sent none, and
     * holding the -999 placeholder when the server sent an empty list.
     */
    private List<PressureHistoryData> list;
    /**
     * Web page URLs kept after the first successful fetch; once non-empty, fetchData stops
     * requesting them again.
     */
    private String recommendUrl;
    private String analysisUrl;
    /**
     * Handles to requests that may still be running; fetchData disposes them before it starts new
     * ones.
     */
    private Disposable historyDisposable;
    private Disposable h5FoodRecommendDisposable;
    private Disposable h5AnalysisDisposable;



    /**
     * Starts up to three requests: the reading history on every call, and each web URL only while
     * it has not been stored yet.
     */
    @Override
    public void fetchData() {
        // Dispose earlier requests so that callbacks from a previous refresh do not land on the
        // screen after the new ones.
        if(historyDisposable != null && !historyDisposable.isDisposed()){
            historyDisposable.dispose();
        }

        if(h5FoodRecommendDisposable != null && !h5FoodRecommendDisposable.isDisposed()){
            h5FoodRecommendDisposable.dispose();
        }

        if(h5AnalysisDisposable != null && !h5AnalysisDisposable.isDisposed()){
            h5AnalysisDisposable.dispose();
        }

        HttpUtils.getInstance();
        final OmronService omronService = HttpUtils.getOmronRetrofit().create(OmronService.class);

        //获取血压数据
        String format = "yyyy-MM-dd HH:mm:ss";
        String userId = AccountManager.getInstance().getUcenterMemberId();
        // The window runs from exactly 30 days before now up to now, both formatted as yyyy-MM-dd
        // HH:mm:ss, and asks for page 1 with up to 30 readings.
        DateTime now = new DateTime();
        DateTime fromDate = now.minusDays(30);
        String beginTime = fromDate.toString(format);
        String endTime = now.toString(format);
        String pageNum = "1";
        String pageSize = "30";
        String key = "YOUR_OMRON_SIGN_KEY";
        // Signature is the MD5 hex digest of the key followed by the same begin and end strings
        // sent as parameters, so changing the time format also changes the signature.
        String bpSource = Md5Utility.hexdigest(key + beginTime + endTime);

        // Network work runs on the IO scheduler and the callbacks run on the main thread, so they
        // can touch views; both the success and error paths turn the refresh spinner off.
        historyDisposable = omronService.fetchBloodPressureData(userId, beginTime, endTime, pageNum, pageSize, bpSource)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<PressureHistoryListResult>() {
                    @Override
                    public void accept(PressureHistoryListResult pressureHistoryListResult) throws Exception {
                        // A reply not marked as success only shows a toast and leaves the tiles
                        // from any earlier load untouched.
                        if(pressureHistoryListResult.isSuccess()) {
                            initHistoryDatas(pressureHistoryListResult.getData());
                        }else{
                            ToastUtil.showToast("服务器请求失败");
                        }
                        xy_refresh.setRefreshing(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        xy_refresh.setRefreshing(false);
                        ToastUtil.showToast("服务器请求失败");
                    }
                });


        //食谱推荐H5
        if(TextUtils.isEmpty(recommendUrl)){
            // This signature covers only the key and the current time string, not a time range.
            String endTimeRecommend = now.toString(format);
            String bloodPressureSource = Md5Utility.hexdigest(key + endTimeRecommend);
            h5FoodRecommendDisposable = omronService.fetchFoodRecommendationData(endTimeRecommend, bloodPressureSource)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FoodRecommendResult>() {
                        @Override
                        public void accept(FoodRecommendResult foodRecommendResult) throws Exception {
                            // Only the first entry's htmUrl is used, and only when the data list
                            // is present, non-empty and that URL is not empty; any other reply
                            // shows the failure toast.
                            if(foodRecommendResult != null & foodRecommendResult.getData() != null &&
                                    foodRecommendResult.getData().size() > 0 && !TextUtils.isEmpty(foodRecommendResult.getData().get(0).getHtmUrl())) {
                                initRecommendH5Datas(foodRecommendResult.getData().get(0).getHtmUrl());
                            }else{
                                ToastUtil.showToast("服务器请求失败");
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            ToastUtil.showToast("服务器请求失败");
                        }
                    });
        }


        //血压分析H5
        if(TextUtils.isEmpty(analysisUrl)) {
            // The analysis signature is built from the key and the user id.
            String bloodPressureSource = Md5Utility.hexdigest(key + userId);
            h5AnalysisDisposable = omronService.fetchAnalysisH5(userId, bloodPressureSource)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<AnalysisH5Result>() {
                                   @Override
                                   public void accept(AnalysisH5Result analysisH5Result) throws Exception {
                                       // A reply that succeeds but carries no URL is ignored
                                       // without a toast; only a thrown error shows one.
                                       if(analysisH5Result != null && analysisH5Result.isSuccess() &&
                                               analysisH5Result.getData() != null && analysisH5Result.getData().size() > 0){
                                           initAnalysisH5Datas(analysisH5Result.getData().get(0));
                                       }
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public void accept(Throwable throwable) throws Exception {
                                       ToastUtil.showToast("服务器请求失败");
                                   }
                               });
        }
    }



    @Override
    protected void initView(View parentView) {
        // Let the base class set up its views first; the chart field used at the end of this
        // method is inherited from it.
        super.initView(parentView);
        bloodPressureActivity = ((BloodPressureActivity) getActivity());
        tv_time = (TextView) parentView.findViewById(R.id.tv_time);
        pressure_tips = parentView.findViewById(R.id.pressure_tips);
        ll_messure_data = (LinearLayout) parentView.findViewById(R.id.ll_messure_data);
        ll_celiang_time = parentView.findViewById(R.id.ll_celiang_time);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.rv);
        // The pull-to-refresh layout belongs to the activity, not to this fragment's layout.
        xy_refresh = bloodPressureActivity.getRefresher();
        // Hands the activity's scroll view to the chart, so the chart can work with the page's
        // vertical scrolling.
        lineChart.setyScrollView(bloodPressureActivity.getYScrollView());
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected int setContentLayout() {
        return R.layout.pressure_index_fragment;
    }

    @Override
    protected void initListener() {
        bloodPressureActivity.getFood_recommend().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the activity's isMove() returns true.
                if(bloodPressureActivity.isMove()){

                }else {
                    // Router.invoke returns an Object that is cast to the web page Intent; the url
                    // extra is whatever recommendUrl holds at the time of the click.
                    Intent intent = (Intent) Router.invoke(getContext(), "melralia://jzt.jump.com/web");
                    intent.putExtra("url", recommendUrl);
                    intent.putExtra("hideLfteBtn", true);//隐去原左右按钮
                    intent.putExtra("hideRightBtn", true);
                    intent.putExtra("isChangeTitle",false);//是是否使用传的title
                    intent.putExtra("title", "健康食谱");
                    startActivity(intent);
                }

            }
        });

        // Unlike the recipe button, this one has no isMove() check; initAnalysisH5Datas enables it
        // once a URL has arrived.
        bloodPressureActivity.getFood_analysis().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = (Intent) Router.invoke(getContext(), "melralia://jzt.jump.com/web");
                intent.putExtra("url", analysisUrl);
                intent.putExtra("hideLfteBtn", true);//隐去原左右按钮
                intent.putExtra("hideRightBtn", true);
                intent.putExtra("isChangeTitle",false);//是是否使用传的title
                intent.putExtra("title", "血压分析图表说明");
                startActivity(intent);
            }
        });

        xy_refresh.setVerticalOnPullRefreshListener(new VerticalSwipeRefreshLayout.VerticalOnPullRefreshListener() {

            @Override
            public void onRefresh() {
                // Each pull reloads everything; fetchData cancels any request still in flight
                // first.
                fetchData();
            }

            @Override
            public void onPullDistance(int distance) {

            }
        });

        // After 333 ms, turns the spinner on unless the activity is already finishing; the Handler
        // is bound to the thread that runs initListener.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (getActivity()==null || !getActivity().isFinishing()) {
                    xy_refresh.setRefreshing(true);
                }
            }
        }, 333);



        pressure_tips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPointDialog();
            }
        });
    }

    @Override
    protected void customizeLineChart() {
        // After the base setup, chooses between a fixed two-entry legend and the chart's own
        // legend.
        super.customizeLineChart();
        // Covers a null response and the single -999 placeholder that initHistoryDatas adds for an
        // empty one. In both cases the legend shows the two series colours that
        // fetchCharAttributes uses, even though no real data is drawn.
        if (list == null || (list.size() <= 1 && list.get(0).getId() == -999)) {
            int[] colors = {Color.parseColor("#28c4af"), Color.parseColor("#84dd44")};
            String[] labels = {"收缩压", "舒张压"};
            Legend legend = lineChart.getLegend();
            legend.setExtra(colors, labels);
        } else {
            Legend legend = lineChart.getLegend();
            // Clears the extra entries so the legend comes from the datasets again.
            legend.setExtra((LegendEntry[]) null);
        }
    }

    @Override
    public BloodPressureActivity getBaseAct() {
        return null;
    }

    private void initHistoryDatas(List<PressureHistoryData> pressureHistoryData) {
        // list keeps the original reference, so it stays null for a null response but shares the
        // same list object that receives the placeholder below.
        list = pressureHistoryData;
        if (pressureHistoryData == null) {
            pressureHistoryData = new ArrayList<>();
        }
        // A placeholder with id -999 gives later code one element to read; its readings are
        // whatever a new PressureHistoryData holds by default.
        if (pressureHistoryData.isEmpty()) {
            PressureHistoryData newData = new PressureHistoryData();
            newData.setId(-999);
            pressureHistoryData.add(newData);
        }

        if(pressureHistoryData != null && pressureHistoryData.size() > 0) {
            data = new RecordInputDefaultData();
            // The last element is the reading shown in the tiles.
            PressureHistoryData dto = pressureHistoryData.get(pressureHistoryData.size() - 1);
            ll_celiang_time.setVisibility(View.VISIBLE);
            String timeStr = dto.getMeasureAt();
            // A null time shows only the label text; otherwise a space separates the label from
            // the server's time string.
            timeStr = (timeStr == null) ? "" : " " + timeStr;
            tv_time.setText("上次测量时间" + timeStr);

            final List<KPIAllBean.HistoryListBean.SingleVoListBean> mDatas = new ArrayList<>();
            KPIAllBean.HistoryListBean.SingleVoListBean singleVoListBean0 = new KPIAllBean.HistoryListBean.SingleVoListBean();
            singleVoListBean0.setValue(dto.getSystolic());
            mDatas.add(singleVoListBean0);
            KPIAllBean.HistoryListBean.SingleVoListBean singleVoListBean1 = new KPIAllBean.HistoryListBean.SingleVoListBean();
            singleVoListBean1.setValue(dto.getDiastolic());
            mDatas.add(singleVoListBean1);
            KPIAllBean.HistoryListBean.SingleVoListBean singleVoListBean2 = new KPIAllBean.HistoryListBean.SingleVoListBean();
            // A pulse of 0 counts as missing and ends up as "--" in the tile; for example, 72
            // becomes "72".
            singleVoListBean2.setValue(dto.getHeart() == 0 ? null : dto.getHeart() + "");
            mDatas.add(singleVoListBean2);
            // Start from the normal background for each load; showAbnormalValue switches it to the
            // alert background as soon as any tile is abnormal.
            ll_messure_data.setBackgroundResource(R.drawable.da_zb_bj_1);

            if (mDatas != null && mDatas.size() > 0) {
                // Two columns put systolic and diastolic on the first row and pulse alone on the
                // second.
                mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                CommonRecyclerAdapter<KPIAllBean.HistoryListBean.SingleVoListBean> mAdapter = new CommonRecyclerAdapter<KPIAllBean.HistoryListBean.SingleVoListBean>(getActivity(), mDatas, R.layout.item_celiang) {

                    @Override
                    public void convert(CommonRecyclerAdapterHelper helper, KPIAllBean.HistoryListBean.SingleVoListBean item) {
                        // The position (0, 1 or 2) matches the order mDatas was filled in, and it
                        // picks the label, the unit and the analysis type for the tile.
                        final int position = helper.getPosition();
                        TextView tv_title = helper.getView(R.id.tv_title);
                        TextView tv_unit = helper.getView(R.id.tv_unit);
                        final TextView tv_abnormal = helper.getView(R.id.tv_abnormal);
                        TextView tv_data = helper.getView(R.id.tv_data);
                        String rawValue = item.getValue();
                        // Missing values show as "--", and that same string is passed on to the
                        // abnormal check.
                        final String value = (rawValue == null) ? "--" : rawValue;
                        final String fValue = value;
                        int runDuration = 0;
                        switch (position) {
                            case 0:
                                tv_title.setText("收缩压");
                                tv_data.setTextSize(35f);
                                tv_unit.setText("mmHg");

                                // Outside manual-entry state the value is set at once; in
                                // manual-entry state it rolls from the previous value, and the
                                // abnormal marker is only applied in the animation callback.
                                if (!mIHealthRecord.getManualEntryState()) {
                                    tv_data.setText(value);
                                    showAbnormalValue(tv_abnormal, fValue,17, 1);
                                } else {
                                    MyAnimaionUtil.getInstance().showGundong(tv_data, oldValueSSY, value, runDuration, new MyAnimaionUtil.CallbackInterface() {
                                        @Override
                                        public void callBack() {
                                            showAbnormalValue(tv_abnormal, fValue,17, 1);
                                        }
                                    });

                                }
                                // Store what was shown so the next rebind animates from it.
                                oldValueSSY = value;
                                break;
                            case 1:
                                tv_title.setText("舒张压");
                                tv_data.setTextSize(35f);
                                tv_unit.setText("mmHg");
                                if (!mIHealthRecord.getManualEntryState()) {
                                    tv_data.setText(value);
                                    showAbnormalValue(tv_abnormal, fValue,17, 2);
                                } else {
                                    MyAnimaionUtil.getInstance().showGundong(tv_data, oldValueSZY, value, runDuration, new MyAnimaionUtil.CallbackInterface() {
                                        @Override
                                        public void callBack() {
                                            showAbnormalValue(tv_abnormal, fValue,17, 2);
                                        }
                                    });
                                }

                                oldValueSZY = value;
                                break;
                            case 2:
                                tv_title.setText("脉搏");
                                tv_data.setTextSize(35f);
                                tv_unit.setText("bpm");
                                if (!mIHealthRecord.getManualEntryState()) {
                                    mIHealthRecord.setManualEntryState(false);
                                    tv_data.setText(value);
                                    showAbnormalValue(tv_abnormal, fValue,17, 3);
                                } else {
                                    MyAnimaionUtil.getInstance().showGundong(tv_data, oldValueXL, value, runDuration, new MyAnimaionUtil.CallbackInterface() {
                                        @Override
                                        public void callBack() {
                                            showAbnormalValue(tv_abnormal, fValue,17, 3);
                                        }
                                    });
                                }
                                oldValueXL = value;

                                break;
                        }

                        // Tapping a title opens an explanation dialog for positions 0 and 1 only;
                        // the pulse title does nothing.
                        tv_title.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (position) {
                                    case 0:
                                        Custom_KPI_Dialog.showDialog(getActivity(), getResources().getString(R.string.new_index_ssy), getActivity().getResources().getString(R.string.kpi_ssy));
                                        break;
                                    case 1:
                                        Custom_KPI_Dialog.showDialog(getActivity(), getResources().getString(R.string.new_index_szy), getActivity().getResources().getString(R.string.kpi_ssy));
                                        break;

                                }
                            }
                        });

                    }
                };
                mRecyclerView.setAdapter(mAdapter);
            }

            // The chart code gets the same list, including the placeholder when there were no
            // readings.
            handleCharList(pressureHistoryData);
        }
    }

    /**
     * Shows the recipe button and stores the URL only when it is non-empty; otherwise it hides the
     * button.
     */
    private void initRecommendH5Datas(String foodRecommendResult) {
        if(TextUtils.isEmpty(foodRecommendResult))
        {
            bloodPressureActivity.getFood_recommend().setVisibility(View.GONE);
        }else {
            recommendUrl = foodRecommendResult;
            bloodPressureActivity.getFood_recommend().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the analysis button only for a non-empty URL; recommendation and analysis differ in
     * that one hides and the other disables.
     */
    private void initAnalysisH5Datas(String analysisH5Result) {
        if(TextUtils.isEmpty(analysisH5Result))
        {
            bloodPressureActivity.getFood_analysis().setEnabled(false);
        }else {
            analysisUrl = analysisH5Result;
            bloodPressureActivity.getFood_analysis().setEnabled(true);
        }
    }

    @Override
    protected void customizeLimitYAxis(YAxis leftYAxis) {

        float ll = 90;
        float ll1 = 139;
        LimitLine llXAxis;
        // The typeface is loaded from the app's assets each time this method runs.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "OpenSans-Regular.ttf");
        if (ll1 > 0) {
            String leftDesc = "收缩压最高值:" + ll1;
            llXAxis = new LimitLine(ll1, leftDesc);
            llXAxis.setLineWidth(1f);
            llXAxis.enableDashedLine(5, 2, 0);
            llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
            llXAxis.setTextSize(8f);
            llXAxis.setTypeface(tf);
            llXAxis.setTextColor(Color.RED);
            leftYAxis.addLimitLine(llXAxis);
        }
        if (ll > 0) {
            String leftDesc1 = "收缩压最低值:" + ll;
            llXAxis = new LimitLine(ll, leftDesc1);
            llXAxis.setLineWidth(1f);
            llXAxis.enableDashedLine(5, 2, 0);
            llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
            llXAxis.setTextSize(8f);
            llXAxis.setTypeface(tf);
            llXAxis.setTextColor(Color.RED);
            leftYAxis.addLimitLine(llXAxis);
        }

        ll = 60;
        ll1 = 89;
        if (ll1 > 0) {
            String leftDesc = "舒张压最高值:" + ll1;
            llXAxis = new LimitLine(ll1, leftDesc);
            llXAxis.setLineWidth(1f);
            llXAxis.enableDashedLine(5, 2, 0);
            llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_BOTTOM);
            llXAxis.setTextSize(8f);
            llXAxis.setTypeface(tf);
            llXAxis.setTextColor(Color.RED);
            leftYAxis.addLimitLine(llXAxis);
        }
        if (ll > 0) {
            String leftDesc1 = "舒张压最低值:" + ll;
            llXAxis = new LimitLine(ll, leftDesc1);
            llXAxis.setLineWidth(1f);
            llXAxis.enableDashedLine(5, 2, 0);
            llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.LEFT_TOP);
            llXAxis.setTextSize(8f);
            llXAxis.setTypeface(tf);
            llXAxis.setTextColor(Color.RED);
            leftYAxis.addLimitLine(llXAxis);
        }
    }

    @Override
    protected List<LineDataSet> generateAreaLineDataSet(int count) {
        List<LineDataSet> sets = new ArrayList<>();
        float val = 92;
        float maxVal = 139;
        // A final copy is needed because the anonymous fill formatter captures it, and maxVal is
        // reassigned below.
        final float fMaxVal = maxVal;
        List<Entry> values = new ArrayList<>();

        values.add(new Entry(0, val));

        values.add(new Entry(count, val));

        LineDataSet d1 = new LineDataSet(values, null);
        d1.setDrawCircles(false);//去掉点
        d1.setFillAlpha(30);//背景透明度
        d1.setDrawFilled(true);//背景填充
        d1.setFillColor(getResources().getColor(R.color.app_chart_area));//背景颜色
        d1.setDrawCircleHole(false);//点中心是否有空心
        d1.setHighlightEnabled(false);//点击焦点是否显示
        d1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return fMaxVal;
            }
        });
        // Transparent line, no legend form, no value labels and no highlight, so only the filled
        // band is visible.
        d1.setColor(Color.TRANSPARENT);
        d1.setForm(Legend.LegendForm.NONE);
        d1.setDrawValues(false);
        sets.add(d1);


        val = 60;
        maxVal = 88;
        final float tMaxVal = maxVal;

        values = new ArrayList<>();
        values.add(new Entry(0, val));
        values.add(new Entry(count, val));

        d1 = new LineDataSet(values, null);
        d1.setDrawCircles(false);//去掉点
        d1.setFillAlpha(30);//背景透明度
        d1.setDrawFilled(true);//背景填充
        d1.setFillColor(getResources().getColor(R.color.app_chart_area));//背景颜色
        d1.setDrawCircleHole(false);//点中心是否有空心
        d1.setHighlightEnabled(false);//点击焦点是否显示
        d1.setFillFormatter(new IFillFormatter() {
            @Override
            public float getFillLinePosition(ILineDataSet dataSet, LineDataProvider dataProvider) {
                return tMaxVal;
            }
        });
        d1.setColor(Color.TRANSPARENT);
        d1.setForm(Legend.LegendForm.NONE);
        d1.setDrawValues(false);
        sets.add(d1);

        return sets;
    }

    @Override
    protected boolean fetchCharAttributes(int indexCode) {
        switch (indexCode) {
            case 2:
                name = getActivity().getString(R.string.health_ss);
                lineColor = "#28c4af";
                circleColor = "#28c4af";
                healthRecordSubType = HealthRecordSubType.xy_ssy;
                break;
            case 3:
                name = getActivity().getString(R.string.health_sz);
                lineColor = "#84dd44";
                circleColor = "#84dd44";
                healthRecordSubType = HealthRecordSubType.xy_szy;
                break;
            default:
                return true;
        }
        return false;
    }

    void clickLog() {
        mIHealthRecord.getAccountId();
    }

    public void showPointDialog() {

        // Centred, cancelable dialog on a transparent background, so only the layout's own shape
        // is visible.
        final DialogPlus dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(new ViewHolder(R.layout.dialog_pressure_tips))
                .setGravity(Gravity.CENTER)
                .setCancelable(true)
                .setContentBackgroundResource(android.R.color.transparent)
                .create();

        View holderView = dialog.getHolderView();

        // The view with id bt_cancel is the only control wired up; it dismisses the dialog if it
        // is still showing.
        View bt_confirm = holderView.findViewById(R.id.bt_cancel);

        bt_confirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();

    }

    private void showAbnormalValue(TextView tv_abnormal, String newValue, int MarginTop, int type) {
        // type selects the analysis: 1 for systolic, 2 for diastolic, 3 for pulse; any other type
        // leaves info null. filterAbnormal decides whether the result counts as abnormal.
        String info = null;
        switch (type) {
            case 1:
                info = filterAbnormal(KPIUtils.analysisSSY(Conv.NDFloat(newValue)));
                break;
            case 2:
                info = filterAbnormal(KPIUtils.analysisSZY(Conv.NDFloat(newValue)));
                break;
            case 3:
                info = filterAbnormal(KPIUtils.analysisPulse(Conv.NDFloat(newValue)));
                break;
        }
        // For an abnormal value, switches the container to the alert background and places the
        // marker to the right of the number and below the title, with an 8 dp left margin and a
        // top margin of MarginTop dp (17 at every call here).
        if (info != null) {
            ll_messure_data.setBackgroundResource(R.drawable.da_zb_bj_2);
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.RIGHT_OF, R.id.tv_data);
            lp.addRule(RelativeLayout.BELOW, R.id.tv_title);
            lp.setMargins(AbDensityUtils.dip2px(getActivity(), 8), AbDensityUtils.dip2px(getActivity(), MarginTop), 0, 0);
            tv_abnormal.setLayoutParams(lp);
        }
        // Called even when info is null, so setAbnormalTextView is what handles the normal case.
        setAbnormalTextView(tv_abnormal, info);
    }

}
