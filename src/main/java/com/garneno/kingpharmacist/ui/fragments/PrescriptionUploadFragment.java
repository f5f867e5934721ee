/*
 * Shows a patient's prescriptions as a paged list with pull-to-refresh, automatic load-more and a
 * filter screen. initView reads the patient id from the arguments, sets up the list and loads page
 * 1. Refresh, load-more and filter results all call getDate, which builds the request with
 * takeRequest from the shared fields patientId, prescriptionType, diseaseList and pageNumber. The
 * filter screen's result either applies new values through seleFilter or clears them through
 * reset, and each refetches page 1 and rewrites the filter label. Tapping an item opens the detail
 * screen only when its prescription type is 2.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldanix.lib.http.HttpResponse;
import com.jk.libbase.ui.activity.HealthBaseFragment;
import com.jk.personal.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.common.util.RequestBodyUtil;
import com.garneno.kingpharmacist.models.DiseaseListEntity;
import com.garneno.kingpharmacist.models.DiseaseListRequest;
import com.garneno.kingpharmacist.models.PresciptListEntity;
import com.garneno.kingpharmacist.ui.activity.PrescriFilterActivity;
import com.garneno.kingpharmacist.ui.activity.UpPrescriptionDetailActivity;
import com.garneno.kingpharmacist.ui.adapter.PrescriptionUploadAdapter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import com.garneno.kingpharmacist.common.constants.Constants;

public class PrescriptionUploadFragment extends HealthBaseFragment {
    /**
     * Key under which newInstance stores the patient id and initView reads it back.
     */
    private static final String ARG_PARAM1 = "ARG_PARAM1";
    /**
     * 0 means no type filter, and takeRequest then leaves prescriptionType out of the request.
     */
    private int prescriptionType=0;
    //处方上传adapter
    private PrescriptionUploadAdapter mAdapter;
    //患者id
    private long patientId;
    /**
     * Holds only the most recently returned page and is replaced on every success; the adapter
     * keeps the accumulated rows.
     */
    private List<PresciptListEntity.PageDataBean> pageData;
    //病种集合
    private List<DiseaseListRequest> diseaseList;
    private TextView tv_upload_filter;
    /**
     * Page last requested: set by getDate, raised by loadMore, and stepped back when a load-more
     * fails.
     */
    private int pageNumber=1;
    private RecyclerView recyclerView;
    private int totalPage;
    public SmartRefreshLayout smartRefreshLayout;
    /**
     * The id goes into the arguments Bundle. initView reads it with a default of -1 when the key
     * is missing; with no Bundle at all it stays 0, which takeRequest still sends because it only
     * drops -1.
     */
    public static PrescriptionUploadFragment newInstance(long patientId) {
        PrescriptionUploadFragment fragment = new PrescriptionUploadFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_PARAM1,patientId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayoutId() {
        return com.garneno.kingpharmacist.R.layout.fragment_prescription_upload;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle!=null){
            patientId = bundle.getLong(ARG_PARAM1,-1);
        }
        smartRefreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        tv_upload_filter = rootView.findViewById(com.garneno.kingpharmacist.R.id.tv_upload_filter);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(mContext));
        recyclerView = rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new PrescriptionUploadAdapter();
        recyclerView.setAdapter(mAdapter);
        // Fetches page 1 first; the refresh and load-more listeners are attached afterwards.
        getDate(1);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            pageNumber = 1;
            getDate(pageNumber);
            // finishRefresh runs right after the request starts, so the header closes before the
            // new data arrives.
            refreshLayout.finishRefresh();
        });
        initLoadMore();
        // Only rows whose prescriptionType is 2 open the detail screen, with the row's id under
        // "id"; taps on other rows do nothing.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            int prescriptionId = mAdapter.getData().get(position).getId();
            Intent intent =new Intent();
            intent.putExtra("id",prescriptionId);
            if(mAdapter.getData().get(position).getPrescriptionType()==2){
                intent.setClassName(mContext, UpPrescriptionDetailActivity.class.getName());
                startActivity(intent);
            }
        });
        tv_upload_filter.setOnClickListener((view1) -> {
            Intent intent = new Intent(mContext, PrescriFilterActivity.class);
            // The patient id is sent as a String under "healthId", and the screen's result comes
            // back through onActivityResult with REQUEST_PRES_FILTER.
            intent.putExtra("healthId", String.valueOf(patientId));
            startActivityForResult(intent, Constants.REQUEST_PRES_FILTER);
            SensorsDataAutoTrackHelper.trackViewOnClick(view1);
        });
    }

    @Override
    public void setDataToView() {

    }
    /**
     * Load-more fires automatically at the list's end. Because it is disabled when a page does not
     * fill the screen, a short first page cannot trigger a request for page 2.
     */
    private void initLoadMore() {
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadMore();
        });
        mAdapter.getLoadMoreModule().setAutoLoadMore(true);
        mAdapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
    }
    private void loadMore() {
        // Raises the page before fetching; if the request fails, getDate's onError steps it back
        // so the same page is requested again.
        pageNumber++;
        getDate(pageNumber);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the filter screen are handled: one code applies the chosen filter,
        // another clears it, and any other code is ignored.
        switch (requestCode) {
            case Constants.REQUEST_PRES_FILTER:
                switch (resultCode) {
                    //筛选结果
                    case Constants.RESLUT_PRES_FILTER_CODE:
                        seleFilter(data);
                        break;
                    //重置
                    case Constants.RESLUT_PRES_FILTER_RESET_CODE:
                        reset();
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
    /**
     * 请求数据
     * @param page
     * @param size
     * @param patientId
     * @return
     */
    public static RequestBody takeRequest(
            int page, int size,long patientId, int prescriptionType, List<DiseaseListRequest> diseaseList  ) {
        // page and size are always sent, and each filter is added only when it is set. For
        // example, (2, 10, -1, 0, null) gives just page 2 and size 10, while (1, 10, 55, 2,
        // emptyList) adds patientId 55 and prescriptionType 2 but no diseaseList.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        if(patientId!=-1){
            params.put("patientId",patientId);
        }
        if (prescriptionType!=0){
            params.put("prescriptionType",prescriptionType);
        }
        if (diseaseList != null&&diseaseList.size()!= 0){
            params.put("diseaseList",diseaseList);
        }
        params.put("size", size);
        return RequestBodyUtil.INSTANCE.toRequestBody(params);
    }

    /**
     * 获取数据
     *
     * @param page
     */
    private void getDate(int page) {
        // Storing the page here keeps pageNumber in step when refresh or a filter calls with 1
        // directly. The page size is fixed at 10 and must match the size check in onSuccess.
        pageNumber = page;
        RequestBody body = takeRequest(page, 10, patientId,this.prescriptionType,this.diseaseList);
        // The request runs on the IO scheduler and its callbacks on the main thread, so the
        // adapter is only touched on the UI thread.
        ApiFactory.HEALTH_API_SERVICE.prescriptionPageQuery(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new HttpResponse<PresciptListEntity>() {
                    @Override
                    public void onSuccess(PresciptListEntity presciptListEntity) {
                        super.onSuccess(presciptListEntity);
                        totalPage = presciptListEntity.getPageInfo().getTotalPage();
                        pageData = presciptListEntity.getPageData();
                        // Page 1 replaces the adapter's contents (first load, refresh, filter),
                        // and any later page is appended.
                        if (1 == page) {
                            mAdapter.setNewInstance(pageData);
                        }else {
                            mAdapter.addData(pageData);
                        }
                        // A page shorter than 10 rows is taken as the last one and stops
                        // load-more; a full page allows the next request. With 23 records, pages 1
                        // and 2 return 10 rows each, and page 3 returns 3 and ends loading.
                        if (pageData.size() < 10) {
                            mAdapter.getLoadMoreModule().loadMoreEnd();
                        }else {
                            mAdapter.getLoadMoreModule().loadMoreComplete();
                        }
                    }
                    @Override
                    public void onError(String message) {
                        super.onError(message);
                        // Rolls back only when a later page failed and no newer request has
                        // changed pageNumber since. For example, if page 3 fails, pageNumber
                        // returns to 2 and the next load-more asks for 3 again, but a refresh that
                        // already set it to 1 is left alone.
                        if (page > 1 && pageNumber == page) {
                            pageNumber = page - 1;
                        }
                        // Load-more is re-enabled so scrolling to the end can retry.
                        mAdapter.getLoadMoreModule().setEnableLoadMore(true);
                    }
                });
    }
    /**
     * name and typeString are used only for the label. The patient id is read as an int extra with
     * -1 meaning none, and the type with 0 meaning none.
     */
    private void seleFilter(Intent data) {
        String name = data.getStringExtra("name");
        String typeString = data.getStringExtra("typeString");
        //患者id
       this.patientId = data.getIntExtra("patientId", -1);
        //处方类型
        this.prescriptionType = data.getIntExtra("prescriptionType", 0);
        List<DiseaseListEntity> disList =(List< DiseaseListEntity >) data.getExtras().getSerializable("disList");
        StringBuffer disStringBuffer = new StringBuffer();
        // When the first disease is named "全部", no disease filter is sent and the label shows the
        // all_text string. Otherwise each entry is copied into a request object with its code and
        // name, and the names are joined with "、", which also leaves one after the last name: A
        // and B give "A、B、".
        if (disList != null && !disList.get(0).getDiseaseName().equals("全部")) {
            this.diseaseList = new ArrayList<>();
            for (DiseaseListEntity disentity : disList) {
                DiseaseListRequest disreq = new DiseaseListRequest();
                disreq.setDiseaseCode(disentity.getDiseaseCode());
                disreq.setDiseaseName(disentity.getDiseaseName());
                this.diseaseList.add(disreq);
                disStringBuffer.append(disentity.getDiseaseName());
                disStringBuffer.append("、");
            }
        }else {
            this.diseaseList = null;
            disStringBuffer.append(getString(com.garneno.kingpharmacist.R.string.all_text));
        }
        // Reloads page 1 with the new filter before the label shows it, for example
        // "name、type、A、B、".
        getDate(1);
        String putStr =  name + "、" + typeString  + "、" + disStringBuffer.toString() ;
        tv_upload_filter.setText(putStr);
        tv_upload_filter.setTextColor(Color.parseColor("#44CC77"));
    }
    private void reset() {
        // Resetting to the same values takeRequest treats as unset means the next request carries
        // only page and size, so it drops the patient id this fragment was created with.
        this.patientId = -1;
        this.prescriptionType = 0;
        this.diseaseList = null;
        getDate(1);
        String putStr = "全部" ;
        tv_upload_filter.setText(putStr);
        tv_upload_filter.setTextColor(Color.parseColor("#333333"));
    }
}
