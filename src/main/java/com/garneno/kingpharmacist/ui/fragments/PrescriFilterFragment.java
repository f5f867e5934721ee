/*
 * Shows a dialog pinned to the top of the window where the user picks one patient, any number of
 * diagnoses and a prescription type, then hands those choices to the host activity through
 * OnSeleFilter. onActivityCreated builds two horizontal lists and fills them from the network.
 * Each list gets a synthetic "全部" row with id -1, placed first and preselected. Choosing a patient
 * stores its id in patientId and reloads the diagnosis list for that patient. Confirm reads the
 * selected rows and the checked radio button, reports them and dismisses, while reset asks the
 * host to clear and dismisses.
 */
package com.garneno.kingpharmacist.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.teldanix.lib.http.HttpResponse;
import com.teldanix.lib.http.response.BaseResponse;
import com.jk.libbase.ui.adapter.HealthBaseAdapter;
import com.jk.libbase.utils.LogUtil;
import com.garneno.kingpharmacist.R;
import com.garneno.kingpharmacist.common.http.ApiFactory;
import com.garneno.kingpharmacist.common.http.server.HealthApiService;
import com.garneno.kingpharmacist.models.DiseaseListEntity;
import com.garneno.kingpharmacist.models.PatientEntity;
import com.garneno.kingpharmacist.ui.adapter.DiagnosisFilterAdapter;
import com.garneno.kingpharmacist.ui.adapter.PatientsFilterAdapter;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.ruffian.library.widget.RTextView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class PrescriFilterFragment extends DialogFragment {

    /**
     * Tracing unit field used by the instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.filter_tv)
    TextView filter_tv;
    @BindView(R.id.radio_group)
    RadioGroup radio_group;
    @BindView(R.id.reset)
    RTextView reset;
    @BindView(R.id.comfrim)
    RTextView comfrim;
    @BindView(R.id.patients_list)
    RecyclerView patients_list;
    @BindView(R.id.diagnosis_list)
    RecyclerView diagnosis_list;

    private PatientsFilterAdapter patientsFilterAdapter;
    private DiagnosisFilterAdapter diagnosisFilterAdapter;

    /**
     * Host callback, assigned in onAttach only when the context implements OnSeleFilter; otherwise
     * it stays null.
     */
    private OnSeleFilter onSeleFilter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement the interface is tolerated: the cast failure is
            // swallowed and the field keeps its previous value.
            onSeleFilter = (OnSeleFilter) context;
        } catch (ClassCastException e) {
            //忽略该异常
        }
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.PrescriFilterFragment");
        super.onStart();
        // Vertical offset passed by the caller under the key "offetHeight"; it defaults to 0, so
        // without arguments the dialog sits at the very top.
        int offsetHeight = 0;
        Bundle args = getArguments();
        if (args != null) {
            offsetHeight = args.getInt("offetHeight");
        }
        // The window is adjusted in onStart because the dialog window exists by then. With TOP
        // gravity, y is measured from the top edge, so an offetHeight of 200 places the dialog 200
        // pixels down, spanning the full width.
        Window dialogWindow = getDialog().getWindow();
        //可以设置显示的位置
        dialogWindow.setGravity(Gravity.TOP);
        //获取对话框当前的参值
        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = offsetHeight;//设置y坐标
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;//宽度
        dialogWindow.setAttributes(layoutParams);
        NBSFragmentSession.fragmentStartEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.PrescriFilterFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.PrescriFilterFragment", container);
        // Inflates prescri_filter and binds the annotated views; the bound view fields are usable
        // only after ButterKnife.bind.
        View view = inflater.inflate(R.layout.prescri_filter, container, false);
        ButterKnife.bind(this, view);
        NBSFragmentSession.fragmentOnCreateViewEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.PrescriFilterFragment");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must come first, because setDataToView and setListener both use the adapters it
        // creates.
        initView();
        setDataToView();
        setListener();
    }

    private void initView() {
        // Both lists scroll horizontally and start with null data until their requests complete.
        patients_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        patientsFilterAdapter = new PatientsFilterAdapter(getContext(), null);
        patients_list.setAdapter(patientsFilterAdapter);

        diagnosis_list.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        diagnosisFilterAdapter = new DiagnosisFilterAdapter(getContext(), null);
        diagnosis_list.setAdapter(diagnosisFilterAdapter);
    }

    private void setDataToView() {
        getPatList();
        getDisList();
    }


    private void getPatList() {
        // Patients are fetched on an IO thread and delivered on the main thread, so the adapter is
        // updated on the UI thread.
        ApiFactory.HEALTH_API_SERVICE.patientList().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponse<List<PatientEntity>>() {
            @Override
            public void onSuccess(List<PatientEntity> patientList) {
                super.onSuccess(patientList);
                // Prepends a selected "全部" patient with id -1, so position 0 means no specific
                // patient. The received list is changed in place before it goes to the adapter.
                PatientEntity patientEntity = new PatientEntity();
                patientEntity.setName("全部");
                patientEntity.setId(-1);
                patientEntity.setSele(true);
                patientList.add(0, patientEntity);
                patientsFilterAdapter.setList(patientList);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

    /**
     * Called once at start and again on each patient change. patientId -1 requests the unfiltered
     * disease list, and any other id requests that patient's diseases.
     */
    private void getDisList() {
        HealthApiService healthApiService = ApiFactory.HEALTH_API_SERVICE;
        Observable<BaseResponse<List<DiseaseListEntity>>> observable;
        if (patientId == -1) {
            observable = healthApiService.diseaseList();
        } else {
            observable = healthApiService.diseaseList(patientId);
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new HttpResponse<List<DiseaseListEntity>>() {
            @Override
            public void onSuccess(List<DiseaseListEntity> list) {
                super.onSuccess(list);
                // Same head-row scheme as the patient list: a selected "全部" entry with id -1 at
                // position 0, which setToResult treats as no diagnosis filter. Replacing the list
                // drops any diagnoses ticked for the previous patient.
                DiseaseListEntity diseaseListEntity = new DiseaseListEntity();
                diseaseListEntity.setDiseaseName("全部");
                diseaseListEntity.setId(-1);
                diseaseListEntity.setSele(true);
                list.add(0, diseaseListEntity);
                diagnosisFilterAdapter.setList(list);
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }
        });
    }

    /**
     * Position of the last patient row handled by the click listener. It starts at -1, so the
     * first click on any row is processed.
     */
    private int oldPos = -1;

    private void setListener() {
        // Single-choice patient selection: only the clicked row is marked, its id is recorded, and
        // the diagnoses are reloaded for it.
        patientsFilterAdapter.setItemClickListener((position, item, v) -> {
            if (oldPos == position) {
                return;//如果选择的还是同一个条目，则不进行任何操作
            }
            List<PatientEntity> list = patientsFilterAdapter.getDatas();
            for (int i = 0; i < list.size(); i++) {
                if (i == position) {
                    patientId = list.get(i).getId();
                    list.get(i).setSele(true);
                } else {
                    list.get(i).setSele(false);
                }
            }
            // Row 0 is the "全部" head row; patientId is pinned to -1 for it regardless of the id
            // read above.
            if(position == 0){
                patientId = -1;
            }
            patientsFilterAdapter.notifyDataSetChanged();
            oldPos = position;
            getDisList();
        });

        // Diagnoses are multi-choice. Tapping the head row clears every other row, and tapping any
        // other row toggles it and unselects the head row. For example, ticking rows 2 and 3
        // leaves both on and row 0 off; tapping row 0 then leaves only row 0 on.
        diagnosisFilterAdapter.setItemClickListener(new HealthBaseAdapter.OnItemClickListener<DiseaseListEntity>() {
            @Override
            public void onItemClick(int position, DiseaseListEntity item, View v) {
                List<DiseaseListEntity> list = diagnosisFilterAdapter.getDatas();
                if (position == 0) {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == position) {
                            list.get(i).setSele(true);
                        } else {
                            list.get(i).setSele(false);
                        }
                    }
                } else {
                    list.get(0).setSele(false);
                    // Unticking the last specific row leaves no row selected, and setToResult then
                    // reports null, the same as choosing "全部".
                    list.get(position).setSele(!list.get(position).getSele());
                }

                diagnosisFilterAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Filter state reported to the host. patientId is also written by the patient click listener
     * and read by getDisList to choose which disease list to request.
     */
    private int patientId = -1;
    private String name = "";
    private int sex = 0;
    private String age = "";

    /**
     * Display names for prescriptionType codes 0 to 2, one per radio button.
     */
    private static final HashMap<Integer, String> typeMap = new HashMap<>();

    /**
     * Display names for the gender codes 0 and 1, looked up with the selected patient's gender.
     */
    private static final HashMap<Integer, String> sexMap = new HashMap<>();

    static {
        typeMap.put(0, "全部");
        typeMap.put(1, "电子处方");
        typeMap.put(2, "上传处方");

        sexMap.put(0, "男");
        sexMap.put(1, "女");
    }

    /**
     * Set to 0, 1 or 2 for rb1, rb2 or rb3; if no button is checked, the previous value is kept.
     */
    private int prescriptionType = 0;


    /**
     * Gathers the selections and reports them to the host: the first selected patient, the
     * prescription type with its name, and the selected diagnoses, or null when no diagnosis
     * filter applies.
     */
    private void setToResult() {
        // Takes the first row marked selected; for the head row this gives id -1 and the name
        // "全部". If no row is marked, the fields keep their earlier values.
        for (PatientEntity patientEntity : patientsFilterAdapter.getDatas()) {
            if (patientEntity.getSele()) {
                patientId = patientEntity.getId();
                name = patientEntity.getName();
                age = patientEntity.getAgeDesc();
                sex = patientEntity.getGender();
                break;
            }
        }
        switch (radio_group.getCheckedRadioButtonId()) {
            case R.id.rb1:
                //全部类型
                prescriptionType = 0;
                break;
            case R.id.rb2:
                //电子处方
                prescriptionType = 1;
                break;
            case R.id.rb3:
                //上传处方
                prescriptionType = 2;
                break;
        }
        String prescriptionTypeName = typeMap.get(prescriptionType).toString();

        List<DiseaseListEntity> list = diagnosisFilterAdapter.getDatas();
        // A null list, or a selected head row, means no diagnosis filter, so the host is called at
        // once with null and no background work.
        if(list == null || (list.get(0).getDiseaseName().equals("全部") && list.get(0).getSele())){
            onSeleFilter.onSeleFilter(patientId, name, age, sexMap.get(sex).toString(), prescriptionType, prescriptionTypeName, null);
            dismiss();
        } else {
            // Otherwise the selected rows are collected off the main thread, and the callback and
            // dismiss run back on the main thread. An empty selection is also reported as null.
            Observable.fromIterable(list)
                    .subscribeOn(Schedulers.io())
                    .filter(diseaseListEntity -> diseaseListEntity.getSele())
                    .toList()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(selectedList -> {
                        LogUtil.d("-----",selectedList.toString());
                        onSeleFilter.onSeleFilter(patientId, name, age, sexMap.get(sex).toString(), prescriptionType, prescriptionTypeName, selectedList.isEmpty() ? null : selectedList);
                        dismiss();
                    });
        }
    }

    /**
     * Reset leaves clearing to the host and closes without reading selections. Confirm closes only
     * after setToResult reports, which happens asynchronously when specific diagnoses are
     * selected.
     */
    @OnClick({R.id.reset, R.id.comfrim})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.reset:
                onSeleFilter.reset();
                dismiss();
                break;
            case R.id.comfrim:
                setToResult();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This and the remaining lifecycle overrides only wrap the super calls with tracing and
        // analytics hooks; they change no dialog state.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(getClass().getName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.PrescriFilterFragment");
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
        NBSFragmentSession.fragmentSessionResumeEnd(getClass().getName(),
                "com.garneno.kingpharmacist.ui.fragments.PrescriFilterFragment");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        NBSFragmentSession.setUserVisibleHint(isVisibleToUser, getClass().getName());
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Implemented by the hosting activity. onSeleFilter receives the patient id (-1 for all),
     * name, age text, gender label, type code and its label, and the selected diagnoses or null.
     * reset is invoked by the reset button.
     */
    public interface OnSeleFilter {
        void onSeleFilter(int patientId, String name, String age, String sex, int prescriptionType,
                          String prescriptionTypeName, List<DiseaseListEntity> list);

        void reset();
    }
}
